/*
 * Shows how the selected portfolio's value is split across its coins, as a donut pie chart plus a
 * hand-built numbered legend list. onCreate prepares the color palette, and onCreateView
 * configures the chart once. Each onResume calls setPieData, which fetches current coin data for
 * the keys of the shared static map PortfolioUtils.selectedPortfolioRecords and writes price,
 * change, value and share back into those records in place. It then sums the values, sorts the
 * records by share and passes them on to preparePieChart and fakeList. The chart's center text
 * shows the total, or the tapped slice's details.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.type.MyPieEntry;
import ralvanex.defioverview.type.PortfolioRecord;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.GraphUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.MathUtils;
import ralvanex.defioverview.utils.PortfolioUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Keeps the chart, the legend container and the running total between onResume calls, so each
 * refresh rebuilds from the same views.
 */
public class PortfolioSplitFragment extends Fragment {

    private int holeColor;
    private int holeTextColor;

    private Context context;
    private View view;

    private String currency;
    private List<Integer> colors;
    private PieChart pieChart;
    /**
     * Total of all record values in their base unit; it is reset and recomputed on each refresh
     * and read again by the chart's deselect listener.
     */
    private BigDecimal sum = BigDecimal.ZERO;

    private TextView noRecordView;
    private View chartLayout;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is stored so that later code can fall back to it when getActivity() returns
        // null after detach.
        this.context = getActivity();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        this.colors = new ArrayList<>();
        // Fills the palette once; the pie slices and the legend swatches both index this same
        // list, so the order of the colors matters.
        GraphUtils.initColors(colors);
        CustomTabsUtils.initChromeTabs(context);
        //Associate the fragment with the Menu
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Clears whatever the container already holds before the new layout is inflated into it.
        if (container != null) {
            container.removeAllViews();
        }
        this.view = inflater.inflate(R.layout.portfolio_split_fragment, container, false);
        // Both colors must be read before setPieChart runs, because the chart setup copies
        // holeColor and holeTextColor into the chart.
        this.holeColor = ContextCompat.getColor(context, R.color.chartBackground);
        this.holeTextColor = ContextCompat.getColor(context, R.color.chartForeground);

        this.noRecordView = this.view.findViewById(R.id.portfolio_split_no_record);
        this.chartLayout = this.view.findViewById(R.id.portfolio_split_layout);

        // The main currency is read only here, so a change made elsewhere shows up only once the
        // view is created again.
        this.currency = SharedPreferencesUtils.getAppMainCurrency(context);
        setPieChart();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Assumes the host activity is MainActivity; any other host makes this cast throw
        // ClassCastException.
        Context context = getActivity();
        ((MainActivity) context).setActionBarTitle(context.getString(R.string.menu_portfolio));

        this.mFirebaseAnalytics.logEvent("Portfolio__Split_Fragment", null);

        // The data is rebuilt on every resume, so prices and shares reflect the DAO's current
        // coins each time the fragment becomes visible.
        setPieData();
    }

    /**
     * One-time chart styling. The hole takes 60 of the radius, and a translucent ring in the hole
     * color extends it to 65. The chart's own legend is switched off because fakeList draws a list
     * instead.
     */
    private void setPieChart() {
        this.pieChart = this.view.findViewById(R.id.portfolio_split_chart);
        this.pieChart.setUsePercentValues(true);
        this.pieChart.getDescription().setEnabled(false);
        this.pieChart.setExtraOffsets(5, 10, 5, 5);

        this.pieChart.setDragDecelerationFrictionCoef(0.95f);

        this.pieChart.setDrawHoleEnabled(true);
        this.pieChart.setTransparentCircleColor(this.holeColor);
        this.pieChart.setTransparentCircleAlpha(110);

        this.pieChart.setHoleRadius(60f);
        this.pieChart.setTransparentCircleRadius(65f);

        this.pieChart.setHoleColor(this.holeColor);
        this.pieChart.setCenterTextColor(this.holeTextColor);
        this.pieChart.setDrawCenterText(true);

        this.pieChart.setRotationAngle(0);

        // enable highlighting of slices by tap
        this.pieChart.setHighlightPerTapEnabled(true);

        // disable the legend, rewritten by fake list
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
    }

    private void setPieData() {

        // A null or empty selection shows the "no record" message and leaves the chart untouched.
        if (PortfolioUtils.selectedPortfolioRecords == null || PortfolioUtils.selectedPortfolioRecords.keySet().isEmpty()) {
            noRecord();
            return;
        }
        // Looks up coins for every selected key. Each coin returned must have an id that is a key
        // of the map, or the get on the next lines yields null and the field writes throw.
        final List<CoinGeckoCoin> coins = CoinGeckoDao.getCoins(PortfolioUtils.selectedPortfolioRecords.keySet().toArray(new String[PortfolioUtils.selectedPortfolioRecords.keySet().size()]));
        if (coins == null || coins.isEmpty()) {
            noRecord();
            return;
        }
        this.noRecordView.setVisibility(View.GONE);
        this.chartLayout.setVisibility(View.VISIBLE);

        // Resetting is required because onResume calls this repeatedly; without it the total would
        // keep growing across refreshes.
        this.sum = BigDecimal.ZERO;
        for (CoinGeckoCoin coin : coins) {
            final PortfolioRecord record = PortfolioUtils.selectedPortfolioRecords.get(coin.id);
            // A missing price change becomes 0, so the unboxing in BigDecimal.valueOf below cannot
            // fail on null.
            coin.priceChange = coin.priceChange == null ? 0D : coin.priceChange;
            record.price = BigDecimal.valueOf(coin.price);
            record.change = BigDecimal.valueOf(coin.priceChange);
            record.updated = coin.updated;
            record.image = coin.image;

            // total dollar value
            record.value = record.price.multiply(record.amount).setScale(8, RoundingMode.HALF_UP);
            // total dollar change
            BigDecimal priceChangeB = BigDecimal.valueOf(coin.priceChange);
            // This product of value and price change is only temporary: the second loop overwrites
            // valuePercent for every coin returned.
            record.valuePercent = record.value.multiply(priceChangeB).setScale(8, RoundingMode.HALF_UP);

            // add record dollar value to main sum
            sum = sum.add(record.value);
        }

        // update the % value in record
        for (CoinGeckoCoin coin : coins) {
            // Needs the finished sum from the first loop, which is why the shares are computed in
            // a separate pass.
            final PortfolioRecord record = PortfolioUtils.selectedPortfolioRecords.get(coin.id);
            // Stores this record's share of the total. The 2.5 label threshold, the chart and the
            // legend's "%" suffix all read it as a percentage.
            record.valuePercent = MathUtils.percentageFromValues(record.value, sum, 2);
        }

        // Takes every record in the map, including any whose coin the DAO did not return; those
        // keep the fields left from earlier refreshes.
        List<PortfolioRecord> sortedList = new ArrayList<>(PortfolioUtils.selectedPortfolioRecords.values());
        // Sorts by share in descending order with nulls last; for example, shares 10, null and 40
        // end up ordered as 40, 10, null.
        sortedList.sort(new Comparator<PortfolioRecord>() {
            @Override
            public int compare(PortfolioRecord first, PortfolioRecord second) {
                if (first.valuePercent == null && second.valuePercent == null)
                    return 0;
                if (second.valuePercent == null)
                    return -1;
                if (first.valuePercent == null)
                    return 1;
                return second.valuePercent.compareTo(first.valuePercent);
            }
        });


        // Slices whose share is below 2.5 get an empty label, so only the larger slices print a
        // name. That name is cut to 10 characters by ellipsizeString.
        BigDecimal symbolValueThreshold = BigDecimal.valueOf(2.5);
        List<PieEntry> entries = new ArrayList<>();
        for (PortfolioRecord record : sortedList) {

            // A null share or value counts as zero here, so such a record still gets an entry.
            BigDecimal recordPercent = (record.valuePercent == null) ? BigDecimal.ZERO : record.valuePercent;
            BigDecimal value = (record.value == null) ? BigDecimal.ZERO : record.value;
            // A result greater than -1 means the value is zero or more; negative values get no
            // slice, but fakeList still lists them.
            if (value.compareTo(BigDecimal.ZERO) > -1) {
                // Each entry keeps the share as the slice size, the short label, the full name and
                // the value converted into the main currency. The selection listener reads these
                // back after casting the entry to MyPieEntry.
                entries.add(new MyPieEntry(recordPercent.floatValue(),
                        (recordPercent.compareTo(symbolValueThreshold) >= 0) ? FormattingUtils.ellipsizeString(record.name, 10) : "",
                        record.name,
                        FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(value.toString(), currency), currency)));
            }
        }

        // The label is empty because the chart's legend is disabled.
        PieDataSet dataSet = new PieDataSet(entries, "");
        preparePieChart(dataSet);
        // The legend receives the whole sorted list, not just the entries that became slices.
        fakeList(sortedList);
        return;
    }

    /**
     * Attaches the data set to the chart and sets the center text to the converted total. It also
     * installs a listener that swaps the center text between the total and the tapped slice's
     * details.
     */
    void preparePieChart(PieDataSet dataSet) {
        dataSet.setDrawIcons(false);
        // Slice values are not drawn, since the legend and the center text already show them.
        // Colors cycle through the palette in entry order.
        dataSet.setSliceSpace(1f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(this.colors);

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);

        this.pieChart.setData(data);
        this.pieChart.setEntryLabelTextSize(8f);
        // undo all highlights
        this.pieChart.highlightValues(null);
        this.pieChart.invalidate();

        // Falls back to the stored context when the fragment is no longer attached.
        Context context = getActivity() == null ? this.context : getActivity();
        this.pieChart.setCenterText(
                context.getString(R.string.portfolio_split_total) +
                        FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(this.sum, currency), currency));

        this.pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null)
                    return;

                // The cast is valid only because setPieData builds every entry as a MyPieEntry.
                MyPieEntry pieEntry = (MyPieEntry) e;
                // Shows the name, the formatted value and the share rounded half-up to 2 places;
                // for example, a share of 33.3349 shows as 33.33%.
                PortfolioSplitFragment.this.pieChart.setCenterText(
                        pieEntry.getName() + "\n" +
                                pieEntry.getFormattedValue() + "\n" +
                                BigDecimal.valueOf(pieEntry.getValue()).setScale(2, RoundingMode.HALF_UP) + "%");
            }

            @Override
            public void onNothingSelected() {
                // Deselecting restores the total text, using the sum from the last refresh.
                Context context = getActivity() == null ? PortfolioSplitFragment.this.context : getActivity();
                PortfolioSplitFragment.this.pieChart.setCenterText(
                        context.getString(R.string.portfolio_split_total) +
                                FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(PortfolioSplitFragment.this.sum, currency), currency));
            }
        });
    }

    /**
     * Builds a numbered legend row for every record in sortedList. Each row shows the record's
     * logo, its name, its share with a "%" suffix, its amount with a code of up to 5 characters,
     * and a color swatch. The old rows are removed first, so repeated refreshes don't pile up.
     */
    void fakeList(final List<PortfolioRecord> sortedList) {
        final LinearLayout layout = this.view.findViewById(R.id.portfolio_split_legend);
        layout.removeAllViews();
        int i = 0;
        for (PortfolioRecord record : sortedList) {
            View listItem = LayoutInflater.from(this.view.getContext())
                    .inflate(R.layout.portfolio_split_legend_item, layout, false);
            ViewUtils.setItemBackground(this.context, listItem);
            ImageView logoView = listItem.findViewById(R.id.portfolio_split_legend_logo);
            TextView nameView = listItem.findViewById(R.id.portfolio_split_legend_name);
            TextView percentView = listItem.findViewById(R.id.portfolio_split_legend_percent);
            TextView amountView = listItem.findViewById(R.id.portfolio_split_legend_amount);
            TextView colorView = listItem.findViewById(R.id.portfolio_split_legend_color);
            LogoProvider.setCryptoLogo(context, logoView, record.code, record.image);
            // i is incremented before use, so the numbering starts at 1.
            nameView.setText((++i) + ". " + record.name);
            percentView.setText(FormattingUtils.formatValueUnit(record.valuePercent, "%"));
            amountView.setText(FormattingUtils.formatValueUnit(record.amount, FormattingUtils.ellipsizeString(record.code.toUpperCase(), 5)));

            // Uses the same cycling rule as the pie's colors; with 5 colors, for example, the 7th
            // row takes color index 1.
            int color = this.colors.get((i - 1) % this.colors.size());

            // mutate() lets the recolor apply to this swatch only, not to other views that share
            // the same drawable state. Backgrounds of other drawable types keep their original
            // color.
            Drawable background = colorView.getBackground().mutate();
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(color);
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(color);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(color);
            }
            colorView.setBackground(background);

            layout.addView(listItem);
        }
    }

    /**
     * Shows the message view and hides the chart layout.
     */
    private void noRecord() {
        this.noRecordView.setVisibility(View.VISIBLE);
        this.chartLayout.setVisibility(View.GONE);
        return;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The info item opens the guide chapter for this screen. The result still comes from
        // super, so this item is not reported as handled here.
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(this.context, GuideChapterEnum.PORTFOLIO_SPLIT.url());
        }
        return super.onOptionsItemSelected(item);
    }

}
