// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting): the app subclasses
// it to turn axis values into labels.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
