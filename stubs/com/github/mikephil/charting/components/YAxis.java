// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency axisDependency;
    private float minWidth;
    private float maxWidth = Float.POSITIVE_INFINITY;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    /**
     * Stored only; MPAndroidChart sizes the axis by these, this stub doesn't.
     */
    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }
}
