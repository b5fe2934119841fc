/*
 * Shows a coin's price, market cap and trading volume history as charts, and falls back to a
 * sparkline when the history can't be loaded. onCreateView inflates the layout, reads the asset
 * id, builds a GraphCommand callback, wires the period list and the series toggle buttons, then
 * requests one week of data from CoinGeckoAPI. On success the callback runs updateGraph, which
 * reads the stored graph for that period, builds both line data sets and draws the volume bars.
 * redrawLineGraph rebuilds the line chart from the priceLine and mcapLine flags whenever either
 * changes. Tapping a point on either chart fills one shared tooltip with the date, price, cap and
 * volume at that index.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ralvanex.defioverview.GraphCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.CoinGraphPeriodRecycleAdapter;
import ralvanex.defioverview.enums.GraphPeriodEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.RealmEntry;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoGraph;
import ralvanex.defioverview.model.coingecko.CoinGeckoGraphDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.GraphUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.SparklineUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class CoinGraphFragment extends Fragment {

    /**
     * RGB triples that generateLine reads by index (0 red, 1 green, 2 blue); they are separate
     * from the R.color swatches set on the toggle buttons in onCreateView.
     */
    private static final int[] PRICE_COLOR = {100, 255, 100};
    private static final int[] MCAP_COLOR = {100, 100, 255};

    /**
     * Kept so updateGraph, drawBarChart, setGraphPeriods and fillDataTooltip can look up views
     * later; all of them dereference it, so they may run only after onCreateView has assigned it.
     */
    private View view;
    private View tooltip;
    private String assetId;
    private String currency;
    private Context context;
    private LineChart sparkline;
    private BarChart barChart;
    private CombinedChart priceChart;
    /**
     * Built once per updateGraph and reused on every toggle, so showing or hiding a series never
     * re-reads the graph.
     */
    private LineDataSet priceDataSet;
    private LineDataSet mCapDataSet;
    /**
     * The graph last loaded by updateGraph; the price x-axis formatter and the line chart's
     * tooltip read this field, so they follow whichever period was loaded last.
     */
    private CoinGeckoGraph graph;
    private GraphCommand graphCommand;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Resolved in updateGraph before either chart is styled; redrawLineGraph and drawBarChart read
     * them, so both hold 0 until a graph has loaded.
     */
    private int background;
    private int foreground;
    private ConstraintLayout constraintLayout;
    /**
     * Which line series are shown; both axis formatters and the tooltip condition in
     * redrawLineGraph depend on them.
     */
    private boolean mcapLine;
    private boolean priceLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Read once, then used for every fetch, DAO lookup and formatter, so a new main currency
        // only takes effect when the fragment is created again.
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.coin_graph_fragment, container, false);
        constraintLayout = view.findViewById(R.id.assetGraphCard);
        tooltip = view.findViewById(R.id.coin_graph_tooltip);
        sparkline = view.findViewById(R.id.assetSparkline);

        // Tapping the tooltip dismisses it; the chart listeners show it again on the next
        // selection.
        tooltip.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                tooltip.setVisibility(View.GONE);
            }
        });
        ViewUtils.setItemBackgroundForView(context, tooltip);

        // Without arguments, setup continues with assetId null. With arguments but no id, the view
        // is returned at once, with no callback, toggles, period list or request.
        Bundle arguments = getArguments();

        if (arguments != null) {
            assetId = arguments.getString("defioverview.asset.id");

            if (assetId == null) {
                return view;
            }

            View sources = view.findViewById(R.id.graphSourcesLine);
            sources.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    String url;
                    // An empty id falls back to the site root; otherwise the coin page path is
                    // built from the id.
                    if (assetId == null || assetId.isEmpty()) {
                        url = "https://www.coingecko.com/";
                    } else {
                        url = "https://coingecko.com/en/coins/" + assetId;
                    }
                    RequestUtils.websiteVisitRequest(context, url);
                }
            });
        }

        // One callback is shared by the first request and by the period adapter, so every period
        // change ends in updateGraph or the fallback below.
        graphCommand = new GraphCommand() {
            @Override
            public void success(GraphPeriodEnum period) {
                // The two cards are exclusive: success shows the full chart and hides the
                // sparkline, and fail does the reverse.
                view.findViewById(R.id.assetSparklineCard).setVisibility(View.GONE);
                view.findViewById(R.id.assetGraphCard).setVisibility(View.VISIBLE);
                updateGraph(period);
            }

            @Override
            public void fail() {
                // Falls back to the coin's stored record for a sparkline with a no-op click. With
                // no record, only a toast is shown, and only while the fragment still has an
                // activity.
                CoinGeckoCoin coin = CoinGeckoDao.getCoin(assetId);
                if (coin != null && sparkline != null) {
                    view.findViewById(R.id.assetGraphCard).setVisibility(View.GONE);
                    view.findViewById(R.id.assetSparklineCard).setVisibility(View.VISIBLE);
                    SparklineUtils.setGraph(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // do nothing
                        }
                    }, sparkline, coin, context, currency);
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.graph_data_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        // Must follow the graphCommand assignment, because the adapter is handed the field's
        // current value; calling it earlier would pass null.
        setGraphPeriods();

        view.findViewById(R.id.mcap_color).setBackgroundColor(context.getColor(R.color.coin_mcap));
        view.findViewById(R.id.price_color).setBackgroundColor(context.getColor(R.color.coin_price));

        // Starts with price shown and market cap hidden; a hidden series' button is drawn at half
        // opacity.
        mcapLine = false;
        priceLine = true;
        final View mcapButton = view.findViewById(R.id.mcap_button);
        final View priceButton = view.findViewById(R.id.price_button);

        mcapButton.setAlpha(0.5f);

        mcapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag, updates the opacity and redraws. Before any graph has
                // loaded, redrawLineGraph returns early, so the flag takes effect at the first
                // updateGraph.
                mcapLine = !mcapLine;
                mcapButton.setAlpha(mcapLine ? 1f : 0.5f);
                redrawLineGraph();
            }
        });
        priceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceLine = !priceLine;
                priceButton.setAlpha(priceLine ? 1f : 0.5f);
                redrawLineGraph();
            }
        });

        // The first load always asks for a week; the result arrives through graphCommand, not as a
        // return value.
        CoinGeckoAPI.getInstance().getGraph(assetId, currency, GraphPeriodEnum.WEEK, graphCommand);

        return view;
    }

    void updateGraph(GraphPeriodEnum period) {
        // Reads from local storage by asset, period param and currency; if nothing is stored, both
        // charts are left as they were.
        graph = CoinGeckoGraphDao.getGraph(assetId, period.param, currency);

        if (graph != null) {
            // When the fragment is detached, getActivity is null, so the context captured in
            // onCreate is used instead.
            Context c = getActivity() == null ? context : getActivity();
            background = ViewUtils.getColor(c, R.color.transparent);
            foreground = ViewUtils.getColor(c, R.color.chartForeground);

            // Prices
            priceChart = view.findViewById(R.id.priceChart);
            priceChart.getDescription().setEnabled(false);
            priceChart.setBackgroundColor(background);
            priceChart.setDrawGridBackground(false);
            priceChart.setDrawBarShadow(false);
            priceChart.setHighlightFullBarEnabled(false);
            priceChart.setDoubleTapToZoomEnabled(false);

            Legend legend = priceChart.getLegend();
            legend.setEnabled(false);

            XAxis xAxisPrice = priceChart.getXAxis();
            xAxisPrice.setPosition(XAxis.XAxisPosition.BOTTOM);
            // X values act as list indices, as the formatter and tooltip show: with 8 prices the
            // axis spans 0 to 7.
            xAxisPrice.setAxisMaximum(graph.realmGet$prices().size() - 1);
            // Forcing 4 labels spreads them evenly: for a 0 to 7 axis they fall at 0, 2.33, 4.67
            // and 7, which the formatter truncates to indices 0, 2, 4 and 7.
            xAxisPrice.setLabelCount(4, true);
            xAxisPrice.setAxisMinimum(0f);
            xAxisPrice.setGranularity(1f);
            xAxisPrice.setAxisLineColor(foreground);
            xAxisPrice.setTextColor(foreground);
            // Clamps out-of-range indices, giving the first point's date below 0 and the last
            // point's at or past the end. Each point's x is read as epoch milliseconds and
            // formatted yyyy-MM-dd in the device's default time zone.
            xAxisPrice.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (graph != null) {
                        if ((int) value < 0) {
                            return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) graph.realmGet$prices().get(0).realmGet$x()));
                        }
                        if ((int) value >= graph.realmGet$prices().size()) {
                            return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) graph.realmGet$prices().get(graph.realmGet$prices().size() != 0 ? graph.realmGet$prices().size() - 1 : 0).realmGet$x()));
                        }
                        return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) graph.realmGet$prices().get((int) value).realmGet$x()));
                    } else {
                        return "ERROR:null";
                    }
                }
            });
            // Price goes on the left axis and market cap on the right, so their very different
            // magnitudes are scaled separately.
            priceDataSet = generateLine(GraphUtils.convertToEntry(graph.realmGet$prices(), false), PRICE_COLOR, context.getString(R.string.coin_button_price), false);
            mCapDataSet = generateLine(GraphUtils.convertToEntry(graph.realmGet$caps(), false), MCAP_COLOR, context.getString(R.string.coin_button_marketcap), true);
            // Runs only after both data sets exist, since the redraw may add either one.
            redrawLineGraph();

            // Bar chart
            drawBarChart(graph);
        }
    }

    private void redrawLineGraph() {
        if (priceChart == null) {
            return;
        }
        // A fresh CombinedData is built on each call, holding only the line sets whose flags are
        // on.
        CombinedData combinedData = new CombinedData();
        LineData lineData = new LineData();

        // value axes
        YAxis rightAxis = priceChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Each axis uses its own series' formatter while that series is shown, and the other
        // formatter when it is hidden.
        rightAxis.setValueFormatter(mcapLine ? GraphUtils.getBigConvertedValueFormatter(currency) : SparklineUtils.getSparklineFormatter(ConvertRateUtils.getCurrecyRate(currency)));
        rightAxis.setMinWidth(50f);
        rightAxis.setMaxWidth(50f);
        rightAxis.setTextColor(foreground);
        YAxis leftAxis = priceChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(priceLine ? SparklineUtils.getSparklineFormatter(ConvertRateUtils.getCurrecyRate(currency)) : GraphUtils.getBigConvertedValueFormatter(currency));
        leftAxis.setMinWidth(50f);
        leftAxis.setMaxWidth(50f);
        leftAxis.setTextColor(foreground);

        if (priceLine) {
            lineData.addDataSet(priceDataSet);
        }
        if (mcapLine) {
            lineData.addDataSet(mCapDataSet);
        }

        combinedData.setData(lineData);

        priceChart.setData(combinedData);
        priceChart.invalidate();
        // The listener is replaced on every redraw. A tap does nothing while both lines are
        // hidden; otherwise the tooltip is anchored below the period list and filled at the
        // entry's x index.
        priceChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mcapLine || priceLine) {
                    fillDataTooltip(graph, R.id.graph_periods, (int) e.getX());
                }
            }

            @Override
            public void onNothingSelected() {
                tooltip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The graph is passed in and captured as final, so this formatter and listener keep the graph
     * they were built with even after the field changes.
     */
    private void drawBarChart(final CoinGeckoGraph graph) {
        barChart = view.findViewById(R.id.volumeChart);
        barChart.getDescription().setEnabled(false);
        barChart.setBackgroundColor(background);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setTextColor(foreground);

        // Both value axes get identical settings starting at 0, so the volume scale appears on
        // both sides.
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(3, true);
        leftAxis.setValueFormatter(GraphUtils.getBigConvertedValueFormatter(currency));
        leftAxis.setMinWidth(50f);
        leftAxis.setMaxWidth(50f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(foreground);
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMinimum(0f);
        rightAxis.setLabelCount(3, true);
        rightAxis.setValueFormatter(GraphUtils.getBigConvertedValueFormatter(currency));
        rightAxis.setMinWidth(50f);
        rightAxis.setMaxWidth(50f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(foreground);

        XAxis xAxisVolume = barChart.getXAxis();
        xAxisVolume.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisVolume.setAxisMinimum(0f);
        xAxisVolume.setGranularity(1f);
        xAxisVolume.setAxisLineColor(foreground);
        xAxisVolume.setTextColor(foreground);

        BarData volumeData = generateBarData(GraphUtils.convertToBarEntry(graph.realmGet$volumes()));

        // This axis ends at the data's largest x, while the price axis uses the list size minus
        // one.
        xAxisVolume.setAxisMaximum(volumeData.getXMax());
        xAxisVolume.setLabelCount(4, true);
        xAxisVolume.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if ((int) value < 0) {
                    return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) graph.realmGet$volumes().get(0).realmGet$x()));
                }
                if ((int) value >= graph.realmGet$volumes().size()) {
                    return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) graph.realmGet$volumes().get(graph.realmGet$volumes().size() != 0 ? graph.realmGet$volumes().size() - 1 : 0).realmGet$x()));
                }
                return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) graph.realmGet$volumes().get((int) value).realmGet$x()));
            }
        });

        // Volume taps place the tooltip below the price chart layout, a different anchor from the
        // line chart's.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                fillDataTooltip(graph, R.id.priceChartLayout, (int) e.getX());
            }

            @Override
            public void onNothingSelected() {
                tooltip.setVisibility(View.GONE);
            }
        });

        barChart.setData(volumeData);
        barChart.invalidate();
    }

    /**
     * One RGB triple drives the line, fill, circle and value-text colors. Circles and value labels
     * are off, so only the smoothed cubic line is drawn.
     */
    private LineDataSet generateLine(List<Entry> entries, int[] color, String label, boolean axisRight) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(Color.rgb(color[0], color[1], color[2]));
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);
        dataSet.setCircleColor(Color.rgb(color[0], color[1], color[2]));
        dataSet.setCircleRadius(0f);
        dataSet.setFillColor(Color.rgb(color[0], color[1], color[2]));
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(Color.rgb(color[0], color[1], color[2]));
        if (axisRight) {
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        } else {
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        }

        return dataSet;
    }

    private BarData generateBarData(List<BarEntry> entries) {
        BarDataSet volumeDataSet = new BarDataSet(entries, "Volume");
        int volumeColor = 220;
        // With volumeColor 220 this gives rgb(220, 220, 200) for both bars and value text.
        volumeDataSet.setColor(Color.rgb(volumeColor, volumeColor, volumeColor - 20));
        volumeDataSet.setValueTextColor(Color.rgb(volumeColor, volumeColor, volumeColor - 20));
        volumeDataSet.setDrawValues(false);
        volumeDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        return new BarData(volumeDataSet);
    }


    /**
     * The adapter gets every GraphPeriodEnum value in declaration order, plus the asset id,
     * currency and the shared callback. The layout manager uses the application context.
     */
    void setGraphPeriods() {
        RecyclerView mRecyclerView = view.findViewById(R.id.graph_periods);
        mRecyclerView.setHasFixedSize(true);
        Context c = getActivity() == null ? context : getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(c.getApplicationContext(), RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(new CoinGraphPeriodRecycleAdapter(context, assetId, currency, Arrays.asList(GraphPeriodEnum.values()), graphCommand));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs one analytics event each time the fragment resumes.
        mFirebaseAnalytics.logEvent("Coin_Detail__Graph_Fragment", null);
    }

    private void fillDataTooltip(CoinGeckoGraph graph, int below, int position) {

        // Clones the layout's current constraints, re-anchors the tooltip's top 20 pixels below
        // the given view, then applies them back. This lets each chart place the tooltip
        // differently.
        ConstraintSet set = new ConstraintSet();
        set.clone(constraintLayout);
        set.connect(R.id.coin_graph_tooltip, ConstraintSet.TOP, below, ConstraintSet.BOTTOM,20);
        set.applyTo(constraintLayout);

        TextView date = view.findViewById(R.id.coin_dialog_date);
        TextView price = view.findViewById(R.id.coin_dialog_price);
        TextView mcap = view.findViewById(R.id.coin_dialog_mcap);
        TextView volume = view.findViewById(R.id.coin_dialog_volume);

        // The three lists are bounds-checked separately, so a position past the end of any one of
        // them shows "-" for that field only.
        date.setText(graph.realmGet$prices().size() > position ? new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) graph.realmGet$prices().get(position).realmGet$x())) : "-");
        price.setText(graph.realmGet$prices().size() > position ? FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(graph.realmGet$prices().get(position).realmGet$y(), currency), currency) : "-");
        mcap.setText(graph.realmGet$caps().size() > position ? FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(graph.realmGet$caps().get(position).realmGet$y(), currency), currency) : "-");
        volume.setText(graph.realmGet$volumes().size() > position ? FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(graph.realmGet$volumes().get(position).realmGet$y(), currency), currency) : "-");
        tooltip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater menuInflater){
        menuInflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == R.id.menu_guide_info){
            // The guide link is opened, but the super result is still returned, so this method
            // doesn't mark the item as consumed itself.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.COIN_DETAIL_GRAPH.url());
        }
        return super.onOptionsItemSelected(item);
    }

}
