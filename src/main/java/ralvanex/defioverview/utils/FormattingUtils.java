/*
 * Rounds and formats amounts for display. formatValue(BigDecimal) picks a scale from the
 * magnitude, giving more decimals to smaller values, and returns the absolute value at that scale.
 * The String and unit overloads print results with more than four decimals as plain text, and all
 * others through a shared grouping DecimalFormat.
 */
package ralvanex.defioverview.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Helper class for formatting numeric values.
 */
public class FormattingUtils {

    /**
     * Hold 1e-14, 1e-12, 1e-11, 1e-10, 1e-9, 1e-8, 1e-7, 1e-6, 1e-5 and 1e-4, in the order
     * declared, for the scale ladder below.
     */
    static BigDecimal D_14 = BigDecimal.valueOf(0.00000000000001);
    static BigDecimal D_11 = BigDecimal.valueOf(0.000000000001);
    static BigDecimal D_10 = BigDecimal.valueOf(0.00000000001);
    static BigDecimal D_9 = BigDecimal.valueOf(0.0000000001);
    static BigDecimal D_8 = BigDecimal.valueOf(0.000000001);
    static BigDecimal D_7 = BigDecimal.valueOf(0.00000001);
    static BigDecimal D_6 = BigDecimal.valueOf(0.0000001);
    static BigDecimal D_5 = BigDecimal.valueOf(0.000001);
    static BigDecimal D_4 = BigDecimal.valueOf(0.00001);
    static BigDecimal D_3 = BigDecimal.valueOf(0.0001);
    static BigDecimal D_100K = BigDecimal.valueOf(100000.0);
    static BigDecimal D_100 = BigDecimal.valueOf(100.0);

    /**
     * Groups thousands and keeps at most four decimals without trailing zeros, using the default
     * locale's symbols; for example, 1234.5000 prints as 1,234.5.
     */
    static DecimalFormat formatterVal = new DecimalFormat("#,###.####");

    public static String formatValue(String currencyValue) {
        if (currencyValue == null) {
            return "";
        }

        // Text that is not a number throws NumberFormatException to the caller.
        BigDecimal value = new BigDecimal(currencyValue);

        if (value.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }

        BigDecimal rounded = formatValue(value);

        // Values given more than four decimals skip the formatter, which would cut them to four
        // places and show them as 0.
        if (rounded.scale() > 4) {
            return rounded.toPlainString();
        }

        return formatterVal.format(formatValue(rounded).doubleValue());
    }

    /**
     * Examples: 0.00003 is at most 1e-4 and above 1e-5, so it gets scale 5; 250.456 gives 250.46;
     * 123456.7 gives 123457. Values above 1e-14 and at most 1e-12 get 15 places, while values at
     * or below 1e-14 fall back to 4 places and round to 0.0000. Only the absolute value is kept,
     * so -5 returns 5.0000.
     */
    public static BigDecimal formatValue(BigDecimal currencyValue) {

        int scale = 4;
        BigDecimal value = currencyValue.abs();
        if (value.compareTo(BigDecimal.ONE) < 1) {
            if (value.compareTo(D_3) <= 0) {
                if (value.compareTo(D_4) > 0) {
                    scale = 5;
                } else if (value.compareTo(D_5) > 0) {
                    scale = 6;
                } else if (value.compareTo(D_6) > 0) {
                    scale = 7;
                } else if (value.compareTo(D_7) > 0) {
                    scale = 8;
                } else if (value.compareTo(D_8) > 0) {
                    scale = 9;
                } else if (value.compareTo(D_9) > 0) {
                    scale = 10;
                } else if (value.compareTo(D_10) > 0) {
                    scale = 11;
                } else if (value.compareTo(D_11) > 0) {
                    scale = 12;
                } else if (value.compareTo(D_14) > 0) {
                    scale = 15;
                } else {
                    scale = 4;
                }
            }
        } else {
            if (value.compareTo(D_100K) > 0) {
                scale = 0;
            } else if (value.compareTo(D_100) > 0) {
                scale = 2;
            } else {
                scale = 4;
            }
        }

        return value.setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * Cuts to cutPosition characters plus an ellipsis character, e.g. "abcdef" with 3 gives
     * "abc…"; a null input or a negative cutPosition throws.
     */
    public static String ellipsizeString(String input, int cutPosition) {
        if (input.length() > cutPosition) {
            return input.substring(0, cutPosition) + "\u2026";
        } else {
            return input;
        }

    }

    public static String formatValueUnit(String value, String fiatUnit) {
        String formattedValue = formatValue(value);
        // formatValue returns an empty string only for null input, so no unit is appended in that
        // case.
        return formattedValue.isEmpty() ? "" : formattedValue + " " + fiatUnit;
    }

    public static String formatValueUnit(BigDecimal value, String fiatUnit) {
        if (value == null) {
            return "";
        }
        BigDecimal rounded = formatValue(value);
        if (rounded.scale() > 4) {
            return rounded.toPlainString() + " " + fiatUnit;
        }

        // Formats formatValue(value) again rather than rounded; both hold the same rounded value.
        return formatterVal.format(formatValue(value).doubleValue()) + " " + fiatUnit;
    }

}
