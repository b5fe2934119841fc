/*
 * Builds the DeFi TVL pie chart and the legend rows below it, using either per-project ranks or
 * market categories. setLlamaPieData and setLlamaPieMarket both read the overall total from
 * DefiLlamaTvlDao and turn each item into a MyPieEntry that holds its percent of that total. They
 * pass the data set to preparePieChart, which styles the chart and switches the centre text when a
 * slice is selected. The market path then rebuilds the pieLegend layout through fakeListCat and
 * setCatItem, while fakeList appends project rows and native ads into the same layout.
 * getCategoryName turns raw category keys into localized labels for both.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.DefiDetailActivity;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.model.llama.DefiLlamaMarket;
import ralvanex.defioverview.model.llama.DefiLlamaRank;
import ralvanex.defioverview.model.llama.DefiLlamaTvlDao;
import ralvanex.defioverview.type.MyPieEntry;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class DefiHomeLlamaUtils {
    /**
     * Intent extra keys that fakeList uses to open the detail screen: one carries the project id
     * and the other carries the formatted share string.
     */
    public static final String DEFI_PROJECT_ID = "defioverview.defi.project.symbol";
    public static final String DEFI_PROJECT_TVL_PERCENT = "defioverview.defi.project.tvl.percent";

    /**
     * Returns the total that the percentages are based on. It returns null, and leaves the chart
     * unchanged, when the context is unusable or the stored total is zero.
     */
    static BigDecimal setLlamaPieData(final Context context
            , List<DefiLlamaRank> defiLlamaRanks
            , List<Integer> colors
            , String currency
            , PieChart chart
            , View rootView) {

        if (!ViewUtils.isSafeContext(context)) {
            return null;
        }

        ArrayList<PieEntry> entries = new ArrayList<>();
        // Percentages are relative to the stored overall TVL, not to the sum of the given ranks,
        // so the slices need not add up to 100.
        BigDecimal valueTotal = BigDecimal.valueOf(DefiLlamaTvlDao.getTvl());
        if (valueTotal == null || valueTotal.compareTo(BigDecimal.ZERO) == 0) {
            return null;
        }
        // The label threshold is 2.5% of the total. For example, a total of 200,000,000 gives a
        // threshold of 5,000,000.00.
        BigDecimal valueTreshold = BigDecimal.valueOf(0.025).multiply(valueTotal).setScale(2, BigDecimal.ROUND_HALF_UP);

        for (DefiLlamaRank item : defiLlamaRanks) {
            // A missing tvl becomes a zero-sized slice.
            float value = item.tvl == null ? 0 : new BigDecimal(item.tvl).floatValue();
            String name = "";
            // Slices at or below the threshold get an empty label string, so only the larger
            // slices carry text on the chart.
            name = value > valueTreshold.floatValue() ? item.name : name;
            // The entry value is a percent. For example, a tvl of 50,000,000 out of 200,000,000
            // gives 25.0. The formatted value is converted from USD into the selected currency.
            entries.add(new MyPieEntry(100 * value / valueTotal.floatValue(), name, item.name, FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.tvl, "USD", currency), currency)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        preparePieChart(context, dataSet, colors, currency, chart, rootView, valueTotal);

        return valueTotal;
    }

    /**
     * Returns without drawing when the context is unusable or the stored total is zero.
     */
    static void setLlamaPieMarket(
            final Context context
            , List<DefiLlamaMarket> defiLlamaMarkets
            , List<Integer> colors
            , String currency
            , PieChart chart
            , View rootView
    ) {

        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        ArrayList<PieEntry> entries = new ArrayList<>();
        BigDecimal valueTotal = BigDecimal.valueOf(DefiLlamaTvlDao.getTvl());
        if (valueTotal.compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        // Each market is paired with its localized name, so sorting, slices and legend rows all
        // use the same label.
        List<Pair<String, DefiLlamaMarket>> categories = new ArrayList<>(defiLlamaMarkets.size());
        for (DefiLlamaMarket item : defiLlamaMarkets) {
            String name = getCategoryName(context, item.name);
            categories.add(new Pair<>(name, item));
        }
        // Sorts by value, largest first. The legend is built from this same list, so row i is
        // numbered i + 1 and uses the same position in colors as slice i.
        Collections.sort(categories, new Comparator<Pair<String, DefiLlamaMarket>>() {
            @Override
            public int compare(final Pair<String, DefiLlamaMarket> lhs, Pair<String, DefiLlamaMarket> rhs) {
                return rhs.second.value.compareTo(lhs.second.value);
            }
        });
        for (Pair<String, DefiLlamaMarket> categ : categories) {
            // The localized category name serves both as the slice label and as the name shown in
            // the centre text.
            entries.add(new MyPieEntry(100 * categ.second.value.floatValue() / valueTotal.floatValue(), categ.first, categ.first, FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(categ.second.value, currency), currency)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        preparePieChart(context, dataSet, colors, currency, chart, rootView, valueTotal);
        // The legend is rebuilt from the sorted pairs only after the chart is set up.
        fakeListCat(context, categories, colors, rootView, currency, valueTotal);
    }

    /**
     * Styles the data set, attaches it to the chart, and installs a selection listener. The centre
     * text shows the overall total until a slice is tapped.
     */
    static void preparePieChart(final Context context, PieDataSet dataSet, List<Integer> colors, String currency, PieChart chart, View rootView, BigDecimal valueTotal){
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(1f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Values are not drawn on the slices; the share appears only in the centre text on
        // selection.
        data.setDrawValues(false);
        chart.setData(data);
        chart.setEntryLabelTextSize(8);
        // Clears any highlight left over from earlier data, so the centre text and the selected
        // slice stay in agreement.
        chart.highlightValues(null);
        chart.invalidate();

        chart.setCenterText(context.getString(R.string.totalDefi) + FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(valueTotal, currency), currency));

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null)
                    return;
                // The cast relies on every entry being a MyPieEntry, which holds for both builders
                // above.
                MyPieEntry entry = (MyPieEntry) e;
                // getValue is the slice percent, rounded half-up to two places; for example,
                // 12.3456 is shown as "12.35%". Names that are not category keys pass through
                // getCategoryName unchanged.
                chart.setCenterText(getCategoryName(context, entry.getName()) + "\n" + entry.getFormattedValue() + "\n" + BigDecimal.valueOf(entry.getValue()).setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
            }

            @Override
            public void onNothingSelected() {
                // Restores the same total text that was set before the listener was attached.
                chart.setCenterText(context.getString(R.string.totalDefi) + FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(valueTotal, currency), currency));
            }
        });
    }

    /**
     * Appends one legend row per rank without clearing the legend, so each call adds after any
     * rows already there. first is the zero-based rank of the first item in this batch and sets
     * the row number, the colour and where ads go.
     */
    static void fakeList(final Context context,
                         List<DefiLlamaRank> defiLlamaRanks,
                         List<Integer> colors,
                         String currency,
                         View rootView,
                         BigDecimal totalValue,
                         int first,
                         BiConsumer<NativeAd, AdMobNativeAdViewHolder> adConsumer,
                         Consumer<AdMobNativeAdViewHolder> holderConsumer,
                         String nativeAdKey) {

        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        LinearLayout legend = rootView.findViewById(R.id.pieLegend);

        for (DefiLlamaRank rank : defiLlamaRanks) {
            // a native ad is inserted before every seventh entry
            if(first%7==6){
                fillAdvertisement(context, legend, adConsumer, holderConsumer, nativeAdKey);
            }
            View item = LayoutInflater.from(rootView.getContext()).inflate(R.layout.defi_legend_item, legend, false);
            ViewUtils.setItemBackground(context, item);

            TextView legColor = item.findViewById(R.id.leg_color);
            TextView name = item.findViewById(R.id.leg_name);
            TextView legCurrency = item.findViewById(R.id.leg_currency);
            TextView amount = item.findViewById(R.id.leg_amount);
            TextView share = item.findViewById(R.id.leg_share);
            TextView category = item.findViewById(R.id.leg_category);
            TextView chain = item.findViewById(R.id.leg_chain);
            TextView change = item.findViewById(R.id.leg_change);
            ImageView changeFlag = item.findViewById(R.id.leg_change_flag);

            // A missing tvl leaves the amount blank and makes the share "- %".
            BigDecimal value = rank.tvl == null ? null : BigDecimal.valueOf(rank.tvl);
            // A missing daily change is shown as 0.
            BigDecimal variation24h = rank.change1d == null ? BigDecimal.ZERO : new BigDecimal(rank.change1d);

            // The value is rounded to whole units before formatting, so only the thousands
            // grouping applies. For example, 1234567.8 becomes "1,234,568".
            DecimalFormat formatter = new DecimalFormat("#,###.########");

            String amountString = value == null ? "" : formatter.format(Double.parseDouble(ConvertRateUtils.convertedValueToDecimal(value, currency).setScale(0, RoundingMode.HALF_UP).toPlainString()));
            name.setText((first + 1) + ". " + rank.name);
            chain.setText(rank.chain);
            category.setText(getCategoryName(context, rank.category));
            change.setText(variation24h.toPlainString());
            amount.setText(amountString);
            legCurrency.setText(currency);
            // The share uses the unconverted tvl against the total. For example, 25,000,000 /
            // 200,000,000 gives 0.125000, which times 100 is "12.50%". The same string is also
            // passed to the detail screen.
            String dominance = totalValue == null || value == null ? "- %" : BigDecimal.valueOf(100).multiply(value.divide(totalValue, 6, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "%";
            share.setText(dominance);
            changeFlag.setVisibility(View.VISIBLE);
            ViewUtils.setValueChangeColor(context, changeFlag, change, variation24h);

            // The colour index is the rank index, so a row matches the slice at the same position
            // when both come from the same ordered list.
            int color = colors.get(first % colors.size());
            // mutate gives this row its own drawable, so recolouring it does not change the shared
            // state of other rows inflated from the same layout.
            Drawable background = legColor.getBackground().mutate();
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(color);
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(color);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(color);
            }
            legColor.setBackground(background);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The detail screen opens only for projects with a non-empty url. Otherwise a
                    // toast is shown.
                    if (rank.url != null && !rank.url.isEmpty()) {
                        Intent intent = new Intent(context, DefiDetailActivity.class);
                        // NEW_TASK lets startActivity work even when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(DEFI_PROJECT_ID, rank.id);
                        intent.putExtra(DEFI_PROJECT_TVL_PERCENT, dominance);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, R.string.no_website_found, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            legend.addView(item);
            // Advancing first keeps numbering, colours and ad spacing continuous.
            first++;
        }
    }

    /**
     * Clears the legend first, so each call replaces the rows. The rows follow the order of the
     * list, which setLlamaPieMarket has already sorted.
     */
    static void fakeListCat(final Context context, List<Pair<String, DefiLlamaMarket>> defiLlamaMarkets, List<Integer> colors, View rootView, String currency, BigDecimal valueTotal) {
        LinearLayout legend = rootView.findViewById(R.id.pieLegend);
        legend.removeAllViews();
        for (int i = 0; i < defiLlamaMarkets.size(); ++i) {
            setCatItem(context, legend, i, defiLlamaMarkets.get(i).first, defiLlamaMarkets.get(i).second.value, colors, rootView, currency, valueTotal);
        }
    }

    /**
     * i is the zero-based position; it gives the row number i + 1 and picks the colour by cycling
     * through colors.
     */
    static void setCatItem(final Context context, LinearLayout legend, int i, String catName, Double value, List<Integer> colors, View rootView, String currency, BigDecimal valueTotal) {

        View item = LayoutInflater.from(rootView.getContext()).inflate(R.layout.defi_legend_cat_item, legend, false);

        int color = colors.get(i % colors.size());

        ViewUtils.setItemBackground(context, item);
        TextView legColor = item.findViewById(R.id.leg_color);
        TextView name = item.findViewById(R.id.leg_name);
        TextView amount = item.findViewById(R.id.leg_amount);
        TextView share = item.findViewById(R.id.leg_share);

        String nameText = (i + 1) + ". " + getCategoryName(context, catName);
        name.setText(nameText);
        amount.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(value, currency), currency));
        // The share is computed like fakeList's. For example, 30,000,000 / 200,000,000 gives
        // 0.150000, shown as "15.00%".
        share.setText(BigDecimal.valueOf(100).multiply(BigDecimal.valueOf(value.doubleValue()).divide(valueTotal, 6, BigDecimal.ROUND_HALF_UP)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%");

        // Same per-row recolouring as in fakeList.
        Drawable background = legColor.getBackground().mutate();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(color);
        }
        legColor.setBackground(background);
        legend.addView(item);
    }

    /**
     * Matches case-insensitively, so "DEXES" and "dexes" give the same label; "chain" and "chains"
     * share one label. Null or unknown names are returned as given.
     */
    public static String getCategoryName(final Context context, final String catName) {
        if (catName != null) {

            if (catName.toLowerCase().equals("dexes")) {
                return context.getString(R.string.defi_llama_dex);
            } else if (catName.toLowerCase().equals("lending")) {
                return context.getString(R.string.defi_llama_lending);
            } else if (catName.toLowerCase().equals("derivatives")) {
                return context.getString(R.string.defi_llama_derivatives);
            } else if (catName.toLowerCase().equals("payments")) {
                return context.getString(R.string.defi_llama_payments);
            } else if (catName.toLowerCase().equals("insurance")) {
                return context.getString(R.string.defi_llama_insurance);
            } else if (catName.toLowerCase().equals("layer2")) {
                return context.getString(R.string.defi_llama_layer2);
            } else if (catName.toLowerCase().equals("vault")) {
                return context.getString(R.string.defi_llama_vault);
            } else if (catName.toLowerCase().equals("yield")) {
                return context.getString(R.string.defi_llama_yield);
            } else if (catName.toLowerCase().equals("services")) {
                return context.getString(R.string.defi_llama_services);
            } else if (catName.toLowerCase().equals("minting")) {
                return context.getString(R.string.defi_llama_minting);
            } else if (catName.toLowerCase().equals("staking")) {
                return context.getString(R.string.defi_llama_staking);
            } else if (catName.toLowerCase().equals("indexes")) {
                return context.getString(R.string.defi_llama_indexes);
            } else if (catName.toLowerCase().equals("assets")) {
                return context.getString(R.string.defi_llama_assets);
            } else if (catName.toLowerCase().equals("options")) {
                return context.getString(R.string.defi_llama_options);
            } else if (catName.toLowerCase().equals("chain") || catName.toLowerCase().equals("chains")) {
                return context.getString(R.string.defi_llama_chain);
            }
        }
        return catName;
    }

    /**
     * Inflates an ad row and builds a loader from the holder, both consumers and the ad key. The
     * default ad is used when no loader builder is returned.
     */
    private static void fillAdvertisement(final Context context, final LinearLayout root, BiConsumer<NativeAd, AdMobNativeAdViewHolder> adConsumer, Consumer<AdMobNativeAdViewHolder> holderConsumer, String nativeAdKey) {

        View item = LayoutInflater.from(context).inflate(R.layout.admob_defi_current_tvl_item, root, false);

        ViewUtils.setItemBackground(context, item);
        AdMobNativeAdViewHolder currentHolder = new AdMobNativeAdViewHolder(item);

        AdLoader.Builder adBuilder = AdMob.createNativeAdLoader(context, currentHolder, true, adConsumer, holderConsumer, nativeAdKey);
        if (adBuilder == null) {
            AdMob.fillDefaultAd(context, currentHolder);
        } else {
            AdLoader adLoader = adBuilder.build();
            // The load runs separately, so the row is added below without waiting for the ad.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        // Added before fakeList adds its next row, so the ad sits just above that rank.
        root.addView(item);
    }
}
