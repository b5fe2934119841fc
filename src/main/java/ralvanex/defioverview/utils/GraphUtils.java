/*
 * Turns stored chart data into chart library entries and labels for the charts. Axis values are
 * formatted as short strings with T, G, M or k suffixes, optionally after a currency conversion.
 * Each stored series becomes entries whose x is the list position. A portfolio value series is
 * built by walking price points and portfolio items in step, keeping a running held quantity.
 * Fixed colour palettes are also supplied for chart data sets.
 */
package ralvanex.defioverview.utils;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.model.RealmEntry;

public class GraphUtils {

    /**
     * Five-colour palette built with List.of, so the list itself cannot be modified, although the
     * static field can still be reassigned.
     */
    public static List<Integer> TVL_COLORS = List.of(Color.parseColor("#007D34"),
            Color.parseColor("#A6BDD7"),
            Color.parseColor("#FFB300"),
            Color.parseColor("#C10020"),
            Color.parseColor("#53377A"));

    /**
     * Thresholds for scaleFormattedValue; each is a whole number that a double holds exactly, so
     * the double constructor gives exact values.
     */
    public static BigDecimal D_10T = new BigDecimal(10_000_000_000_000d);
    public static BigDecimal D_1T = new BigDecimal(1_000_000_000_000d);
    public static BigDecimal D_10B = new BigDecimal(10_000_000_000d);
    public static BigDecimal D_1B = new BigDecimal(1_000_000_000d);
    public static BigDecimal D_10M = new BigDecimal(10_000_000d);
    public static BigDecimal D_1M = new BigDecimal(1_000_000d);
    public static BigDecimal D_10K = new BigDecimal(10000d);
    public static BigDecimal D_1K = new BigDecimal(1000d);
    public static BigDecimal D_10 = new BigDecimal(10);
    public static BigDecimal D_1 = new BigDecimal(1);

    /**
     * Converts the chart's float value for displayCurrency through ConvertRateUtils, then shortens
     * the result with scaleFormattedValue.
     */
    public static ValueFormatter getBigConvertedValueFormatter(String displayCurrency) {
        return new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {

                BigDecimal decimal = ConvertRateUtils.convertedValueToDecimal(value, displayCurrency);
                return scaleFormattedValue(decimal);
            }
        };
    }

    public static ValueFormatter getBigValueFormatter() {
        return new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {

                // valueOf widens the float to double first, so a value such as 0.1f keeps its
                // float error in the digits; values of 1 or less reach the unrounded last branch
                // and show those digits.
                BigDecimal decimal = BigDecimal.valueOf(value);
                return scaleFormattedValue(decimal);
            }
        };
    }

    /**
     * Uses strict greater-than comparisons, so a value exactly on a threshold drops to the next
     * band: 25,000,000 gives "25.0M", 2,500,000 gives "2.50M" and exactly 10,000 gives "10.00k".
     * Zero, negatives and anything up to 1 come back from toString with no rounding and no suffix,
     * which can be scientific notation.
     */
    public static String scaleFormattedValue(BigDecimal decimal) {
        return decimal.compareTo(D_10T) > 0
                ? decimal.divide(D_1T, 1, RoundingMode.HALF_DOWN).toString() + "T"
                : decimal.compareTo(D_1T) > 0
                ? decimal.divide(D_1T, 2, RoundingMode.HALF_DOWN).toString() + "T"
                : decimal.compareTo(D_10B) > 0
                ? decimal.divide(D_1B, 1, RoundingMode.HALF_DOWN).toString() + "G"
                : decimal.compareTo(D_1B) > 0
                ? decimal.divide(D_1B, 2, RoundingMode.HALF_DOWN).toString() + "G"
                : decimal.compareTo(D_10M) > 0
                ? decimal.divide(D_1M, 1, RoundingMode.HALF_DOWN).toString() + "M"
                : decimal.compareTo(D_1M) > 0
                ? decimal.divide(D_1M, 2, RoundingMode.HALF_DOWN).toString() + "M"
                : decimal.compareTo(D_10K) > 0
                ? decimal.divide(D_1K, 1, RoundingMode.HALF_DOWN).toString() + "k"
                : decimal.compareTo(D_1K) > 0
                ? decimal.divide(D_1K, 2, RoundingMode.HALF_DOWN).toString() + "k"
                : decimal.compareTo(D_10) > 0
                ? decimal.setScale(1, RoundingMode.HALF_DOWN).toString()
                : decimal.compareTo(D_1) > 0
                ? decimal.setScale(2, RoundingMode.HALF_DOWN).toString()
                : decimal.toString();
    }


    /**
     * The x of each bar is the list index, not the stored x, so bars are evenly spaced in input
     * order.
     */
    public static List<BarEntry> convertToBarEntry(List<RealmEntry> realmEntryList) {

        List<BarEntry> res = new ArrayList<>();
        for (int i = 0; i < realmEntryList.size(); i++) {
            res.add(new BarEntry(i, realmEntryList.get(i).realmGet$y()));
        }

        return res;
    }

    /**
     * Builds line entries the same way, with index as x and the stored y; the boolean does not
     * change the output.
     */
    public static List<Entry> convertToEntry(List<RealmEntry> realmEntryList, boolean btcOverride) {

        List<Entry> res = new ArrayList<>();
        for (int i = 0; i < realmEntryList.size(); i++) {
            res.add(new Entry(i, realmEntryList.get(i).realmGet$y()));
        }

        return res;
    }

    /**
     * Starts from a fresh empty list, so the returned series holds only the new entries.
     */
    public static List<Entry> convertToValueEntry(List<RealmEntry> realmEntryList, List<PortfolioItem> portfolioItemList, long timestamp) {
        return convertToValueEntry(realmEntryList, portfolioItemList, new ArrayList<>(), timestamp);
    }

    /**
     * Uses one forward-moving index over portfolioItemList, so both lists must be sorted ascending
     * (items by timestamp, entries by x) or some items are counted late or never. Entries are
     * appended to res with x restarting at 0, whatever res already holds.
     */
    public static List<Entry> convertToValueEntry(List<RealmEntry> realmEntryList, List<PortfolioItem> portfolioItemList, List<Entry> res, long timestamp) {

        int portfolioIdx = 0;
        BigDecimal heldQuantity = BigDecimal.ZERO;

        // Items at or before timestamp, inclusive, seed the held quantity before the first point
        // is priced.
        while (portfolioIdx < portfolioItemList.size() && portfolioItemList.get(portfolioIdx).realmGet$timestamp() <= timestamp) {

            heldQuantity = heldQuantity.add(MathUtils.satoshiToDecimal(portfolioItemList.get(portfolioIdx).realmGet$amount()));
            portfolioIdx++;
        }

        for (int i = 0; i < realmEntryList.size(); i++) {

            // Items strictly earlier than this point's x are added. For example, with timestamp 0,
            // items at 5 (1e8 units, 1.0) and 15 (2e8, 2.0), and points x=10 and x=20 with y=100,
            // the values are 100 and 300.
            while (portfolioIdx < portfolioItemList.size() && portfolioItemList.get(portfolioIdx).realmGet$timestamp() < realmEntryList.get(i).realmGet$x()) {
                heldQuantity = heldQuantity.add(MathUtils.satoshiToDecimal(portfolioItemList.get(portfolioIdx).realmGet$amount()));
                portfolioIdx++;
            }
            // The held quantity goes through float before the multiply, so digits beyond float
            // precision are lost.
            res.add(new Entry(i, heldQuantity.floatValue() * realmEntryList.get(i).realmGet$y()));
        }

        return res;
    }

    /**
     * Appends twenty colours to the caller's list without clearing it, so a second call adds
     * duplicates.
     */
    public static void initColors(List<Integer> colors) {
        colors.add(Color.parseColor("#FFB300"));
        colors.add(Color.parseColor("#803E75"));
        colors.add(Color.parseColor("#FF6800"));
        colors.add(Color.parseColor("#A6BDD7"));
        colors.add(Color.parseColor("#C10020"));
        colors.add(Color.parseColor("#CEA262"));
        colors.add(Color.parseColor("#817066"));
        colors.add(Color.parseColor("#007D34"));
        colors.add(Color.parseColor("#F6768E"));
        colors.add(Color.parseColor("#00538A"));
        colors.add(Color.parseColor("#FF7A5C"));
        colors.add(Color.parseColor("#53377A"));
        colors.add(Color.parseColor("#FF8E00"));
        colors.add(Color.parseColor("#B32851"));
        colors.add(Color.parseColor("#F4C800"));
        colors.add(Color.parseColor("#7F180D"));
        colors.add(Color.parseColor("#93AA00"));
        colors.add(Color.parseColor("#593315"));
        colors.add(Color.parseColor("#F13A13"));
        colors.add(Color.parseColor("#232C16"));
    }
}
