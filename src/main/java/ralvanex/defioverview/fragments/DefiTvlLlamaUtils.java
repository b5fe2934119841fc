/*
 * Builds the DeFi TVL screens from locally stored chain data: a line chart of TVL history per
 * chain with a date tooltip, a pie chart of current TVL shares, and the legend lists shown under
 * them. loadLlamaData reads each chain's history through DefiLlamaTvlDao and merges it by date.
 * The chart lines and the selection tooltip both read from that one date-sorted key list. The pie
 * path runs loadLlamaPieTvl into preparePieChart, while fakePieList and fakeTimelineList inflate
 * one legend row per chain and insert native ad rows through fillAdvertisement. Values pass
 * through ConvertRateUtils into the chosen currency before display.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import ralvanex.defioverview.GraphCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.adapters.DefiTvlGraphPeriodRecycleAdapter;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.enums.GraphPeriodEnum;
import ralvanex.defioverview.model.llama.DefiLlamaTvl;
import ralvanex.defioverview.model.llama.DefiLlamaTvlCurrent;
import ralvanex.defioverview.model.llama.DefiLlamaTvlDao;
import ralvanex.defioverview.type.MyPieEntry;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.GraphUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Holds only static helpers; most entry points return early, doing nothing, when
 * ViewUtils.isSafeContext rejects the context.
 */
public class DefiTvlLlamaUtils {

    /**
     * Parallel arrays: slot i of TOOLTIP_ROWS, TOOLTIP_LABELS and TOOLTIP_VALUES gives the row,
     * label and value views of one chain line in the tooltip, four slots in all.
     */
    private static int[] TOOLTIP_ROWS = {R.id.tvl_dialog_row1, R.id.tvl_dialog_row2,
            R.id.tvl_dialog_row3, R.id.tvl_dialog_row4};
    private static int[] TOOLTIP_LABELS = {R.id.tvl_dialog_1_label, R.id.tvl_dialog_2_label, R.id.tvl_dialog_3_label, R.id.tvl_dialog_4_label};
    private static int[] TOOLTIP_VALUES = {R.id.tvl_dialog_1, R.id.tvl_dialog_2, R.id.tvl_dialog_3, R.id.tvl_dialog_4};

    /**
     * Fills the tooltip for one date. values maps chain name to that date's USD TVL, and the entry
     * under the null key goes to the main TVL field. layout is the view made visible at the end,
     * so it may differ from view, which holds the fields.
     */
    public static void fillDataTooltip(final Context context, final View view, View layout, final Long longDate,
                                       final List<String> tvlChainsName,
                                       final Map<String, Float> values, String currency) {
        // longDate is epoch milliseconds as java.util.Date expects; the day shown follows the
        // device's default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(longDate));

        TextView dateText = view.findViewById(R.id.tvl_dialog_date);
        dateText.setText(date);

        TextView tvlValue = view.findViewById(R.id.tvl_dialog_tvl);
        TextView tvlLabel = view.findViewById(R.id.tvl_dialog_tvl_label);
        tvlLabel.setText(context.getString(R.string.tvl_dialog_tvl, currency));
        // values.get(null) reads the entry stored under a null chain name, which loadLlamaData
        // creates when tvlChainsName contains null.
        tvlValue.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(values.get(null), "USD", currency), currency));

        // All four rows are hidden first, so only the rows filled by the loop below end up
        // visible.
        for (int row : TOOLTIP_ROWS) {
            View rowLayout = view.findViewById(row);
            rowLayout.setVisibility(View.GONE);
        }

        // Index 0 is skipped; each further chain fills the tooltip row before it
        for (int chain = 1; chain < tvlChainsName.size(); chain++) {
            // The chain at list position k fills slot k - 1; with chains [null, A, B], rows 1 and
            // 2 show A and B and rows 3 and 4 stay hidden.
            setChainTooltip(context, view,
                    TOOLTIP_ROWS[chain - 1], TOOLTIP_LABELS[chain - 1], TOOLTIP_VALUES[chain - 1],
                    tvlChainsName.get(chain), values.get(tvlChainsName.get(chain)), currency);
        }

        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows one chain row. A missing value, meaning the chain had no point on that date, is shown
     * as a plain zero in the target currency without conversion.
     */
    private static void setChainTooltip(Context context, View view,
                                        int rowID, int textID, int valueID, String chain, Float value, String asCurrency) {
        View row = view.findViewById(rowID);
        row.setVisibility(View.VISIBLE);
        TextView textView = view.findViewById(textID);
        textView.setText(context.getString(R.string.defi_tvl_chain_locked, chain));
        TextView valueText = view.findViewById(valueID);
        String valueTxt = value == null ? "0 " + asCurrency :
                FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(value, "USD", asCurrency), asCurrency);
        valueText.setText(valueTxt);
    }


    /**
     * Shows the horizontal period selector filled with GraphPeriodEnum.getTvlPeriods() and hands
     * gc to its adapter. Returns MONTH as the starting period, or null when the context check
     * fails, so callers must handle null.
     */
    public static GraphPeriodEnum setGraphPeriods(final Context context, final View view, final GraphCommand gc) {
        if (!ViewUtils.isSafeContext(context)) {
            return null;
        }

        final RecyclerView graphPeriodsView = view.findViewById(R.id.graph_periods);
        graphPeriodsView.setVisibility(View.VISIBLE);

        // Improve performance
        graphPeriodsView.setHasFixedSize(true);

        // use a linear layout manager
        graphPeriodsView.setLayoutManager(new LinearLayoutManager(context.getApplicationContext(), RecyclerView.HORIZONTAL, false));

        RecyclerView.Adapter recyclerViewAdapter = new DefiTvlGraphPeriodRecycleAdapter(context, Arrays.asList(GraphPeriodEnum.getTvlPeriods()), gc);
        graphPeriodsView.setAdapter(recyclerViewAdapter);

        return GraphPeriodEnum.MONTH;
    }

    /**
     * Draws one line per entry of tvlChainsName for period gpe and wires the selection tooltip.
     * Points sit at the index of their date in the sorted union of all chains' dates, not at the
     * timestamp, so points are evenly spaced even when dates are not.
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    public static void loadLlamaData(final Context context, final View view, final View tooltip, final CombinedChart mChart, final List<String> tvlChainsName, final GraphPeriodEnum gpe, int textColor, final String currency) {

        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        // LinkedHashMap keeps the order in which dates are first seen. Dates from the first chain
        // come first, and new dates from later chains are appended. For example, A = [d1, d3] and
        // B = [d2, d3] give keys [d1, d3, d2]; they are sorted below before becoming x indexes.
        Map<Long, Map<String, Float>> values = new LinkedHashMap<>();

        // getValues runs once per chain, including a null name if present; the same date from
        // several chains ends up in one inner map keyed by chain.
        for (String tvlChain : tvlChainsName) {
            List<DefiLlamaTvl> pricesList = DefiLlamaTvlDao.getValues(tvlChain, gpe);
            for (DefiLlamaTvl defiLlamaTvl : pricesList) {
                if (values.containsKey(defiLlamaTvl.realmGet$date())) {
                    Map<String, Float> coins = values.get(defiLlamaTvl.realmGet$date());
                    coins.put(tvlChain, defiLlamaTvl.realmGet$totalLiquidityUSD());
                } else {
                    Map<String, Float> coins = new HashMap<>();
                    coins.put(tvlChain, defiLlamaTvl.realmGet$totalLiquidityUSD());
                    values.put(defiLlamaTvl.realmGet$date(), coins);
                }
            }
        }

        // Ascending sort makes x index 0 the oldest date. keys is captured by the axis formatter
        // and the selection listener, so both map an x index back to the same date.
        List<Long> keys = new ArrayList<>(values.keySet());
        Collections.sort(keys);

        // LINE
        if (!keys.isEmpty()) {

            // Right axis
            YAxis rightAxis = mChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setValueFormatter(GraphUtils.getBigConvertedValueFormatter(currency));
            rightAxis.setMinWidth(50f);
            rightAxis.setMaxWidth(50f);
            rightAxis.setTextColor(textColor);

            // Left axis
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(GraphUtils.getBigConvertedValueFormatter(currency));
            leftAxis.setMinWidth(50f);
            leftAxis.setMaxWidth(50f);
            leftAxis.setTextColor(textColor);

            XAxis xAxis = mChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The axis runs from 0 to keys.size() - 1; with 3 dates the range is 0..2, and
            // granularity 1 keeps labels on whole indexes.
            xAxis.setAxisMaximum(keys.size() - 1);
            xAxis.setLabelCount(4, true);
            xAxis.setAxisMinimum(0f);
            xAxis.setGranularity(1f);

            xAxis.setAxisLineColor(textColor);
            xAxis.setTextColor(textColor);

            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The float is truncated toward zero; indexes below 0 show the first date and
                    // indexes past the end show the last, so the formatter never reads outside
                    // keys.
                    int index = (int) value;
                    if (index < 0) {
                        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(keys.get(0)));
                    } else if (index >= keys.size()) {
                        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(
                                keys.get(keys.size() != 0 ? keys.size() - 1 : 0)));
                    } else {
                        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(
                                keys.get(index)));
                    }
                }
            });

            CombinedData data = new CombinedData();
            LineData lineData = new LineData();

            // coloredChain follows position in tvlChainsName, so chain k always takes TVL_COLORS
            // entry k.
            int coloredChain = 0;

            for (String tvlChain : tvlChainsName) {

                    List<Entry> lineEntries = new ArrayList<>(keys.size());
                    for (int i = 0; i < keys.size(); i++) {
                        Map<String, Float> coins = values.get(keys.get(i));
                        // A chain with no point on a date gets 0 there, so every line has exactly
                        // keys.size() entries and x indexes line up across lines.
                        float r = 0;
                        if (coins != null) {
                            if (coins.containsKey(tvlChain)) {
                                r = coins.get(tvlChain);
                            }
                        }
                        lineEntries.add(new Entry(i, r));
                    }
                    // A null chain name is plotted against the left axis and named chains against
                    // the right; both axes use the same formatter and a fixed width of 50.
                    LineDataSet set = generateTvlLine(lineEntries, GraphUtils.TVL_COLORS.get(coloredChain), "", tvlChain != null);
                    lineData.addDataSet(set);

                coloredChain++;
            }

            data.setData(lineData);
            mChart.setData(data);

            mChart.invalidate();

            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry entry, Highlight h) {
                    // Entry x was set to the date index, so it indexes keys directly, and
                    // values.get(date) hands the tooltip that date's chain-to-value map.
                    int x = (int) entry.getX();
                    Long date = keys.get(x);
                    if (date != null) {
                        fillDataTooltip(context, view, tooltip, keys.get(x), tvlChainsName, values.get(date), currency);
                    }
                }

                @Override
                public void onNothingSelected() {
                    tooltip.setVisibility(View.GONE);
                }
            });

        } else {
            // No chain had any dates: the chart is left unchanged and a short failure toast is
            // shown.
            Toast.makeText(context, R.string.graph_data_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Styles a smooth cubic line with no circles or value labels; the right flag only chooses
     * which y axis scales this set.
     */
    public static LineDataSet generateTvlLine(List<Entry> entries, int color, String name, boolean right) {
        LineDataSet set = new LineDataSet(entries, name);
        set.setColor(color);
        set.setLineWidth(1.5f);
        set.setDrawCircles(false);
        set.setCircleColor(color);
        set.setCircleRadius(0f);
        set.setFillColor(color);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(color);
        if (right) {
            set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        } else {
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
        }

        return set;
    }

    /**
     * Builds one pie slice per chain whose value is its share of total in percent, e.g. tvl 25 of
     * a total of 200 gives 12.5; a null tvl gives a 0 slice. Each slice is a MyPieEntry carrying
     * the chain name and the converted display value used later for the center text.
     */
    static void loadLlamaPieTvl(final Context context, final List<DefiLlamaTvlCurrent> llamaTvls,
                                @NonNull List<Integer> chartColors, final String currency, PieChart tvlChart, View view, final BigDecimal total) {

        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        ArrayList<PieEntry> entries = new ArrayList<>();
        for (DefiLlamaTvlCurrent tvl : llamaTvls) {
            entries.add(new MyPieEntry(tvl.realmGet$tvl() == null ? 0 : tvl.realmGet$tvl().floatValue() * 100 / total.floatValue(),
                    tvl.realmGet$name(), tvl.realmGet$name(),
                    FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(tvl.realmGet$tvl(), currency), currency)));
        }

        PieDataSet set = new PieDataSet(entries, "");
        preparePieChart(context, set, chartColors, currency, tvlChart, total);
    }

    /**
     * Appends one timeline legend row per chain to the tvlLegend container without clearing it.
     * inc is the rank already shown, so rows are numbered from inc + 1 and a caller can add the
     * list in chunks.
     */
    static void fakeTimelineList(final Context context, final List<DefiLlamaTvlCurrent> tvls,
                                 @NonNull List<Integer> chartColors, final String currency, View curLayout,
                                 final BigDecimal total, int inc,
                                 final @NonNull BiConsumer<CheckBox, String> selectConsumeAssetAction,
                                 final @NonNull BiConsumer<NativeAd, AdMobNativeAdViewHolder> consumeNativeAds,
                                 final @NonNull Consumer<AdMobNativeAdViewHolder> defaultAdFiller,
                                 final String nativeAdKey) {

        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        LinearLayout container = curLayout.findViewById(R.id.tvlLegend);

        for (DefiLlamaTvlCurrent tvl : tvls) {

            // The check uses inc before it is incremented; with inc starting at 0, ad rows go in
            // before ranks 7, 14, 21 and so on. inc is a local copy, so the pattern carries across
            // calls only if the caller passes the running count.
            if (inc % 7 == 6) {
                fillAdvertisement(context, container, consumeNativeAds, defaultAdFiller, nativeAdKey);
            }

            View child = LayoutInflater.from(curLayout.getContext()).inflate(R.layout.defi_legend_tvl_item, container, false);

            // Set background for each item
            ViewUtils.setItemBackground(context, child);

            CheckBox checkBox = child.findViewById(R.id.leg_checkbox);
            ImageView symbol = child.findViewById(R.id.leg_icon);
            TextView name = child.findViewById(R.id.leg_name);
            TextView currencyView = child.findViewById(R.id.leg_currency);
            TextView value = child.findViewById(R.id.leg_amount);
            TextView valueShare = child.findViewById(R.id.leg_share);
            TextView actionButton = child.findViewById(R.id.leg_button);

            BigDecimal tokenAmount = tvl.realmGet$tvl() == null ? null : BigDecimal.valueOf(tvl.realmGet$tvl());

            DecimalFormat df = new DecimalFormat(
                    "#,###.########");
            // The converted amount is rounded to whole units and then formatted with grouping,
            // e.g. 1234567.6 becomes 1,234,568.
            String tokenAmountText = tokenAmount == null ? "" :  df.format(Double.parseDouble(ConvertRateUtils.convertedValueToDecimal(tokenAmount, currency).setScale(0, RoundingMode.HALF_UP).toPlainString()));

            // Pre-increment shows inc + 1 for the first row and leaves inc equal to this row's
            // rank for the next ad check.
            name.setText(++inc + ". " + tvl.realmGet$name());
            value.setText(tokenAmountText);
            currencyView.setText(currency);

            String valueShareString;
            if (total == null || tokenAmount == null) {
                valueShareString = "- %";
            } else {
                // The share uses the stored amount and total: divide to 6 decimals, multiply by
                // 100, then keep 2 decimals; 25 of 200 gives 0.125000 and then 12.50%.
                valueShareString = BigDecimal.valueOf(100).multiply(
                        tokenAmount.divide(total, 6, BigDecimal.ROUND_HALF_UP))
                                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "%";
            }
            valueShare.setText(valueShareString);

            LogoProvider.setLlamaChainLogo(context, symbol, tvl.realmGet$name());

            // Only chains with a gecko id get a working detail button; FLAG_ACTIVITY_NEW_TASK lets
            // the start work when context is not an Activity. The others keep a dimmed button with
            // no listener.
            if (tvl.realmGet$geckoId() != null) {
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("defioverview.asset.id", tvl.realmGet$geckoId());
                        context.startActivity(intent);
                    }
                });
            } else {
                actionButton.setAlpha(0.5f);
            }

            // The checkbox is disabled, so a tap on the row reaches selectConsumeAssetAction,
            // which gets the box and chain name and decides its state. Rows without a name hide
            // the box, and INVISIBLE keeps its space so columns stay aligned.
            if (tvl.realmGet$name() != null) {
                checkBox.setEnabled(false);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectConsumeAssetAction.accept(checkBox, tvl.realmGet$name());
                    }
                });
            } else {
                checkBox.setVisibility(View.INVISIBLE);
            }


            container.addView(child);
        }
    }

    /**
     * Styles the set, hides slice value labels and shows the converted total in the center.
     * Selecting a slice swaps the center text for that slice's details, and clearing the selection
     * restores the total.
     */
    static void preparePieChart(final Context context, PieDataSet set, @NonNull List<Integer> chartColors, final String currency, PieChart mChart, final BigDecimal total) {

        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        set.setDrawIcons(false);

        set.setSliceSpace(1f);
        set.setIconsOffset(new MPPointF(0, 40));
        set.setSelectionShift(5f);

        // The chart cycles this list when there are more slices than colors, which matches
        // fakePieList picking legend colors by index modulo the list size.
        set.setColors(chartColors);

        PieData data = new PieData(set);
        data.setDrawValues(false);

        mChart.setData(data);

        mChart.setEntryLabelTextSize(8f);

        // Clears any highlight left from earlier data before redrawing, so no stale slice stays
        // selected after a reload.
        mChart.highlightValues(null);
        mChart.invalidate();

        mChart.setCenterText(context.getString(R.string.totalDefi) + FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(total, currency), currency));

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null)
                    return;

                // The cast relies on every entry being a MyPieEntry, as loadLlamaPieTvl builds
                // them; getValue holds the percent, rounded here to two decimals.
                MyPieEntry pie = (MyPieEntry) e;

                mChart.setCenterText(pie.getName() + "\n" +
                        pie.getFormattedValue() + "\n" +
                        BigDecimal.valueOf(pie.getValue()).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
            }

            @Override
            public void onNothingSelected() {
                mChart.setCenterText(context.getString(R.string.totalDefi) + FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(total, currency), currency));
            }
        });
    }

    /**
     * Builds rows the same way as fakeTimelineList, with the same ad spacing and numbering from
     * inc + 1. Each row carries a color square matching its pie slice instead of a selection
     * checkbox, and the row itself gets no click listener.
     */
    static void fakePieList(final Context context, final List<DefiLlamaTvlCurrent> tvls,
                            @NonNull List<Integer> chartColors, final String currency, View curLayout,
                            final BigDecimal total, int inc,
                            final @NonNull BiConsumer<NativeAd, AdMobNativeAdViewHolder> consumeNativeAds,
                            final @NonNull Consumer<AdMobNativeAdViewHolder> defaultAdFiller,
                            final String nativeAdKey) {

        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        LinearLayout container = curLayout.findViewById(R.id.tvlLegend);

        for (DefiLlamaTvlCurrent tvl : tvls) {

            if (inc % 7 == 6) {
                fillAdvertisement(context, container, consumeNativeAds, defaultAdFiller, nativeAdKey);
            }

            View child = LayoutInflater.from(curLayout.getContext()).inflate(R.layout.defi_current_tvl_item, container, false);

            // Set background for each item
            ViewUtils.setItemBackground(context, child);

            TextView colorSquare = child.findViewById(R.id.leg_color);
            ImageView symbol = child.findViewById(R.id.leg_icon);
            TextView name = child.findViewById(R.id.leg_name);
            TextView currencyView = child.findViewById(R.id.leg_currency);
            TextView value = child.findViewById(R.id.leg_amount);
            TextView valueShare = child.findViewById(R.id.leg_share);
            TextView actionButton = child.findViewById(R.id.leg_button);

            BigDecimal tokenAmount = tvl.realmGet$tvl() == null ? null : BigDecimal.valueOf(tvl.realmGet$tvl());

            DecimalFormat df = new DecimalFormat(
                    "#,###.########");
            String tokenAmountText = tokenAmount == null ? "" :  df.format(Double.parseDouble(ConvertRateUtils.convertedValueToDecimal(tokenAmount, currency).setScale(0, RoundingMode.HALF_UP).toPlainString()));

            name.setText(++inc + ". " + tvl.realmGet$name());
            value.setText(tokenAmountText);
            currencyView.setText(currency);

            String valueShareString;
            if (total == null || tokenAmount == null) {
                valueShareString = "- %";
            } else {
                valueShareString = BigDecimal.valueOf(100).multiply(
                        tokenAmount.divide(total, 6, BigDecimal.ROUND_HALF_UP))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "%";
            }
            valueShare.setText(valueShareString);

            // inc is already this row's rank, so rank r takes color (r - 1) mod size; with 10
            // colors, rank 12 takes color 1, the same as the pie slice at index 11 when numbering
            // starts at 0.
            int color = chartColors.get((inc - 1) % chartColors.size());

            // Tint the legend square with the slice color
            Drawable background = colorSquare.getBackground().mutate();
            // mutate gives this view its own drawable state, so tinting one square does not
            // recolor others inflated from the same background; a background of any other type
            // keeps its original color.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable)background).getPaint().setColor(color);
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable)background).setColor(color);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(color);
            }
            colorSquare.setBackground(background);

            LogoProvider.setLlamaChainLogo(context, symbol, tvl.realmGet$name());

            if (tvl.realmGet$geckoId() != null) {
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("defioverview.asset.id", tvl.realmGet$geckoId());
                        context.startActivity(intent);
                    }
                });
            } else {
                actionButton.setAlpha(0.5f);
            }

            container.addView(child);
        }
    }

    /**
     * Inflates an ad row and adds it to container at once, so its place in the list is fixed
     * before any ad arrives. When AdMob.createNativeAdLoader returns null the default ad is filled
     * in; otherwise a request is loaded, with consumeNativeAds and defaultAdFiller handed to the
     * loader builder.
     */
    private static void fillAdvertisement(Context context, LinearLayout container,
                                          final @NonNull BiConsumer<NativeAd, AdMobNativeAdViewHolder> consumeNativeAds,
                                   final @NonNull Consumer<AdMobNativeAdViewHolder> defaultAdFiller,
                                   final String nativeAdKey) {
        View childAd = LayoutInflater.from(context).inflate(R.layout.admob_defi_current_tvl_item, container, false);
        ViewUtils.setItemBackground(context, childAd);
        AdMobNativeAdViewHolder holder = new AdMobNativeAdViewHolder(childAd);
        AdLoader.Builder builder = AdMob.createNativeAdLoader(
                context, holder, true, consumeNativeAds,
                defaultAdFiller, nativeAdKey);
        if (builder == null) {
            AdMob.fillDefaultAd(context, holder);
        } else {
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        container.addView(childAd);
    }
}
