// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
