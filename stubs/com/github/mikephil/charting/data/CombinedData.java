// Stand-in for MPAndroidChart's CombinedData (com.github.mikephil.charting): the app combines
// line data only, so this shows the data sets of the LineData it is given.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<LineDataSet> {

    public void setData(LineData data) {
        dataSets = data.getDataSets();
    }
}
