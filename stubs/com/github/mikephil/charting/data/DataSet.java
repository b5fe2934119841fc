// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting): holds the entries and
// label of one series; colour and value-text options are kept but not drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    protected final String label;
    protected List<Integer> colors = new ArrayList<>();
    protected int valueTextColor;
    protected float valueTextSize;
    protected boolean drawValues = true;
    protected boolean drawIcons = true;
    protected MPPointF iconsOffset = new MPPointF(0, 0);
    protected YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    /**
     * Largest x of the entries, -Float.MAX_VALUE when there are none.
     */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T entry : entries) {
            max = Math.max(max, entry.getX());
        }
        return max;
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /**
     * The size is stored as given, whereas MPAndroidChart's data sets convert it from dp to
     * pixels.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    /**
     * This keeps the given object itself, while MPAndroidChart copies its x and y into its own
     * point.
     */
    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }
}
