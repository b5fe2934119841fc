/*
 * Draws compact price charts. setGraph styles a LineChart and plots sparkline prices by index,
 * with the current price added as the last point. It then attaches a y-axis formatter from
 * getSparklineFormatter. Plotted values stay in the raw price unit, while the labels are scaled by
 * the currency rate and shortened with k, M and MM suffixes. The first setGraph overload only
 * unpacks a CoinGeckoCoin and hands everything to the second.
 */
package ralvanex.defioverview.utils;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoSparkline;

public class SparklineUtils {

    /**
     * Thresholds read by the label formatter; each bucket is chosen by a strict greater-than test
     * against these values.
     */
    public static float F_1 = 1f;
    public static float F_10 = 10f;
    public static float F_10B = 10000000000f;
    public static float F_10K = 10000f;
    public static float F_10M = 10000000f;
    public static float F_1B = 1000000000f;
    public static float F_1K = 1000f;
    public static float F_1M = 1000000f;

    static public void setGraph(View.OnClickListener listener, LineChart chart, CoinGeckoCoin item, Context context, String currency) {
        // The price BigDecimal is narrowed to double here and again to float when it is plotted.
        setGraph(listener, chart, item.realmGet$sparkline(), item.realmGet$price().doubleValue(), item.realmGet$symbol(), context, currency);
    }

    static public void setGraph(View.OnClickListener listener, LineChart chart, CoinGeckoSparkline sparklineData,
                                double price, String symbol, Context context, String currency) {

        int color = ViewUtils.getColor(context, R.color.transparent);
        int fontColor = ViewUtils.getColor(context, R.color.chartForeground);

        // disable description text
        chart.getDescription().setEnabled(false);

        // set background color
        chart.setBackgroundColor(color);

        // don't draw grid background
        chart.setDrawGridBackground(false);

        // don't use right bar
        chart.getAxisRight().setEnabled(false);

        // set color of left price axe labels
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(fontColor);
        leftAxis.setMinWidth(50f);
        leftAxis.setMaxWidth(50f);
        leftAxis.setLabelCount(5, true);
        // Labels show the raw price multiplied by the currency rate, so the plotted data itself is
        // never converted; equal min and max width keeps the axis width from changing with label
        // length.
        leftAxis.setValueFormatter(getSparklineFormatter(ConvertRateUtils.getCurrecyRate(currency)));

        // disable legend
        chart.getLegend().setEnabled(false);

        // set position of time axe labels
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The range 0..sparkline_count leaves room for the appended current price at x =
        // sparkline_count.
        int sparkline_count = sparklineData.realmGet$price().size();
        xAxis.setAxisMaximum(sparkline_count);
        xAxis.setLabelCount(Math.min(sparkline_count, 2));
        xAxis.setAxisMinimum(0);

        // Every x label is blank, so the label count of at most 2 only decides where empty labels
        // go and no time values are shown.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        // create custom data set
        List<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < sparkline_count; i++) {
            // Null prices are skipped but i still advances, so the line joins across the gap and
            // later points keep their own slot.
            if (sparklineData.realmGet$price() != null && sparklineData.realmGet$price().get(i) != null) {
                yValues.add(new Entry((float) i, sparklineData.realmGet$price().get(i).floatValue()));
            }
        }

        // The current price goes at x = sparkline_count, one slot after the last price slot, so it
        // always follows every point. For example, 168 prices give x 0..167 and the price lands at 168.
        yValues.add(new Entry((float) sparkline_count, (float) price));
        LineDataSet set1 = new LineDataSet(yValues, symbol.toUpperCase());
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(fontColor);
        set1.setLineWidth(1.5f);
        // Circles and values are switched off, so the circle and value-text settings below show
        // nothing while those stay off; the area under the line is filled with the font color.
        set1.setDrawCircles(false);
        set1.setCircleColor(fontColor);
        set1.setCircleRadius(0f);
        set1.setFillColor(fontColor);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setDrawValues(false);
        set1.setValueTextSize(10f);
        set1.setValueTextColor(fontColor);
        set1.setDrawFilled(true);

        // connect to line data
        LineData data = new LineData();
        data.addDataSet(set1);

        // add click listener if any
        if (listener != null)
            chart.setOnClickListener(listener);

        // set data
        chart.setData(data);
        chart.invalidate();
    }


    /**
     * The three DecimalFormat instances are created once and shared by every call of the returned
     * formatter; their decimal separator follows the default locale.
     */
    public static ValueFormatter getSparklineFormatter(final float rate) {
        final DecimalFormat df4 = new DecimalFormat("0.0000");
        final DecimalFormat df2 = new DecimalFormat("0.00");
        final DecimalFormat df1 = new DecimalFormat("0.0");
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Example with rate 1: 2,500,000 is above F_1M but not above F_10M, so df2 formats
                // 2.5 with M and gives 2.50M. 1000 is not above F_1K and falls to the F_10 bucket,
                // giving 1000.0. 0.5 gets four decimals, giving 0.5000. Values above F_1B are
                // scaled by 1e-9 and get the MM suffix.
                value *= rate;
                return value > SparklineUtils.F_10B ? df1.format(value * 1e-9) + "MM" :
                        value > SparklineUtils.F_1B ? df2.format(value * 1e-9) + "MM" :
                                value > SparklineUtils.F_10M ? df1.format(value * 1e-6) + "M" :
                                        value > SparklineUtils.F_1M ? df2.format(value * 1e-6) + "M" :
                                                value > SparklineUtils.F_10K ? df1.format(value * 1e-3) + "k" :
                                                        value > SparklineUtils.F_1K ? df2.format(value * 1e-3) + "k" :
                                                                value > SparklineUtils.F_10 ? df1.format(value) :
                                                                        value > SparklineUtils.F_1 ? df2.format(value) : df4.format(value);
            }
        };
    }

}
