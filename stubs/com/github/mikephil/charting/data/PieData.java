// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting): one data set of slices.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        addDataSet(dataSet);
    }
}
