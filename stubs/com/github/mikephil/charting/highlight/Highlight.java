// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting): only named as a
// parameter type by the app.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
