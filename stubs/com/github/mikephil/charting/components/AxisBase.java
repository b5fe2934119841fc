// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting): keeps the range, label
// settings and value formatter the app gives an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected float axisMinimum;
    protected float axisMaximum;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected float granularity = 1f;
    protected boolean drawGridLines = true;
    protected int axisLineColor;
    private ValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /**
     * This stores the count unclamped and leaves forceLabels as it was; MPAndroidChart clamps the
     * count to 2-25 and clears forcing.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
