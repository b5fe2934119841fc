/*
 * Converts amounts between currencies using exchange rates stored per currency code through
 * CoinGeckoRateDao. convertedValue derives a cross rate as the target's stored value divided by
 * the source's, and it memoizes rates whose source is USD in the shared rateCache. Every other
 * method parses or wraps its input as BigDecimal, multiplies by that rate, rounds to a fixed scale
 * and passes the result through FormattingUtils.formatValue, which keeps only the absolute value.
 * The two-argument overloads assume the amount is in USD. Conversion methods return null for a
 * null amount or for any exception while parsing or converting.
 */
package ralvanex.defioverview.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;

/**
 * Helper class for value convertion based on currently selected currency.
 */
public class ConvertRateUtils {

    /**
     * Base currency for the two-argument overloads, and the only source currency whose rates are
     * cached.
     */
    public static final String DEFAULT_APP_CURRENCY = "USD";

    /**
     * Maps a target currency code to its USD-based rate. Entries are only added, by
     * convertedValue, and this class never removes or refreshes one, so a cached rate is reused
     * until other code changes the map.
     */
    public static Map<String, Double> rateCache = new HashMap<>();

    private ConvertRateUtils() {

    }

    /**
     * Returns how many units of currencyTo equal one unit of currencyFrom, or -1 when no rate can
     * be computed; a null currencyFrom throws NullPointerException at the equality check.
     */
    public static double convertedValue(String currencyFrom, String currencyTo) {

        // Equal codes short-circuit to 1 without touching the store, so this works even for codes
        // with no stored rate.
        if (currencyFrom.equals(currencyTo)) {
            return 1;
        }

        // The cache is consulted only for lookups from USD, the only case that fills it below.
        if (DEFAULT_APP_CURRENCY.equals(currencyFrom) && rateCache.containsKey(currencyTo)) {
            return rateCache.get(currencyTo);
        }

        CoinGeckoRate cgFrom = CoinGeckoRateDao.findRateByCode(currencyFrom);
        CoinGeckoRate cgTo = CoinGeckoRateDao.findRateByCode(currencyTo);

        // Either rate record, or its nested value, may be missing; any gap falls through to -1
        // instead of throwing.
        if (cgFrom != null
                && cgTo != null
                && cgFrom.realmGet$value() != null
                && cgTo.realmGet$value() != null
                && cgFrom.realmGet$value().realmGet$value() != null
                && cgTo.realmGet$value().realmGet$value() != null) {

            // Both stored values share a common base, so dividing cancels it. With USD stored as
            // 1.0 and EUR as 0.9, USD to EUR gives 0.9 / 1.0 = 0.9, and EUR to USD gives 1.0 / 0.9
            // ≈ 1.111.
            double res = cgTo.realmGet$value().realmGet$value() / cgFrom.realmGet$value().realmGet$value();

            if (DEFAULT_APP_CURRENCY.equals(currencyFrom)) {
                rateCache.put(currencyTo, res);
            }

            return res;
        }

        // -1 marks that either rate was unavailable.
        return -1;
    }

    /**
     * Parses the text exactly, so "0.1" converts without binary rounding; malformed text makes
     * BigDecimal throw, and the method returns null.
     */
    public static String convertedValueToString(String rawValue, String currencyFrom,
                                                String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal oldValue = new BigDecimal(rawValue);
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            // Rounding to 12 places is an intermediate step: formatValue then rescales to between
            // 0 and 15 places depending on magnitude.
            BigDecimal newValue = oldValue.multiply(rate).setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue).toPlainString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 stays 0.1. Unlike the
     * other overloads, this one rounds to 4 places before formatting, so values under 0.00005
     * become zero before formatValue can give them more digits.
     */
    public static String convertedValueToString(Double rawValue, String currencyFrom,
                                                String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal oldValue = BigDecimal.valueOf(rawValue);
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            BigDecimal newValue = oldValue.multiply(rate).setScale(4, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue).toPlainString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * new BigDecimal(float) keeps the float's exact binary value, so 0.1f enters as
     * 0.100000001490116119384765625 before rounding to 12 places.
     */
    public static String convertedValueToString(Float rawValue, String currencyFrom,
                                                String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal oldValue = new BigDecimal(rawValue);
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            BigDecimal newValue = oldValue.multiply(rate).setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue).toPlainString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the given BigDecimal as is, with no parsing step.
     */
    public static String convertedValueToString(BigDecimal rawValue, String currencyFrom,
                                                String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            BigDecimal newValue = rawValue.multiply(rate).setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue).toPlainString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same arithmetic as the String path, but returns doubleValue of the formatted result, so the
     * formatting scale limits precision: for example, 123456.7 at rate 1 comes back as 123457.0.
     */
    public static Double convertedValueToDouble(String rawValue, String currencyFrom,
                                                String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal oldValue = new BigDecimal(rawValue);
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            BigDecimal newValue = oldValue.multiply(rate).setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue).doubleValue();
        } catch (Exception e) {
            return null;
        }
    }

    public static Double convertedValueToDouble(Double rawValue, String currencyFrom,
                                                String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal oldValue = BigDecimal.valueOf(rawValue);
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            BigDecimal newValue = oldValue.multiply(rate).setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue).doubleValue();
        } catch (Exception e) {
            return null;
        }
    }

    public static Double convertedValueToDouble(BigDecimal rawValue, String currencyFrom,
                                                String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            BigDecimal newValue = rawValue.multiply(rate).setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue).doubleValue();
        } catch (Exception e) {
            return null;
        }
    }

    public static BigDecimal convertedValueToDecimal(String rawValue, String currencyFrom,
                                                     String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal oldValue = new BigDecimal(rawValue);
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            BigDecimal newValue = oldValue.multiply(rate).setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Multiplies as doubles before wrapping the product in BigDecimal, so the product carries
     * double rounding, unlike the overloads that multiply as BigDecimal.
     */
    public static BigDecimal convertedValueToDecimal(Double rawValue, String currencyFrom,
                                                     String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal newValue = BigDecimal.valueOf(rawValue * convertedValue(currencyFrom, currencyTo))
                    .setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue);
        } catch (Exception e) {
            return null;
        }
    }

    public static BigDecimal convertedValueToDecimal(BigDecimal rawValue, String currencyFrom,
                                                     String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            BigDecimal newValue = rawValue.multiply(rate).setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue);
        } catch (Exception e) {
            return null;
        }
    }

    public static BigDecimal convertedValueToDecimal(Float rawValue, String currencyFrom,
                                                     String currencyTo) {
        if (rawValue == null) {
            return null;
        }
        try {
            BigDecimal oldValue = new BigDecimal(rawValue);
            BigDecimal rate = BigDecimal.valueOf(convertedValue(currencyFrom, currencyTo));
            BigDecimal newValue = oldValue.multiply(rate).setScale(12, RoundingMode.HALF_UP);
            return FormattingUtils.formatValue(newValue);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The two-argument overloads fix the source currency to USD, which is also the path that fills
     * rateCache.
     */
    public static String convertedValueToString(String rawValue, String currencyTo) {
        return convertedValueToString(rawValue, DEFAULT_APP_CURRENCY, currencyTo);
    }

    public static String convertedValueToString(Double rawValue, String currencyTo) {
        return convertedValueToString(rawValue, DEFAULT_APP_CURRENCY, currencyTo);
    }

    public static String convertedValueToString(Float rawValue, String currencyTo) {
        return convertedValueToString(rawValue, DEFAULT_APP_CURRENCY, currencyTo);
    }

    public static String convertedValueToString(BigDecimal rawValue, String currencyTo) {
        return convertedValueToString(rawValue, DEFAULT_APP_CURRENCY, currencyTo);
    }

    public static BigDecimal convertedValueToDecimal(Double rawValue, String currencyTo) {
        return convertedValueToDecimal(rawValue, DEFAULT_APP_CURRENCY, currencyTo);
    }

    public static BigDecimal convertedValueToDecimal(BigDecimal rawValue, String currencyTo) {
        return convertedValueToDecimal(rawValue, DEFAULT_APP_CURRENCY, currencyTo);
    }

    public static BigDecimal convertedValueToDecimal(Float rawValue, String currencyTo) {
        return convertedValueToDecimal(rawValue, DEFAULT_APP_CURRENCY, currencyTo);
    }

    /**
     * Returns the rate from USD to currencyTo as a float, reading rateCache first. A miss goes
     * through convertedValue, which caches the rate when it is found, or yields -1.0f when no rate
     * exists.
     */
    public static float getCurrecyRate(String currencyTo) {
        if (rateCache.containsKey(currencyTo)) {
            return rateCache.get(currencyTo).floatValue();
        }
        return (float) convertedValue(DEFAULT_APP_CURRENCY, currencyTo);
    }

}
