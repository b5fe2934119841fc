/*
 * BigDecimal arithmetic for portfolio figures: percentages, conversion between whole minor units
 * (1e8 or 1e6 per unit) and decimals, and a profit breakdown. A zero divisor gives zero rather
 * than an ArithmeticException. getProfit derives a mean entry price and a realised profit. It then
 * uses the private helpers to get theoretical and combined profit at the current, all-time-low and
 * all-time-high prices.
 */
package ralvanex.defioverview.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ralvanex.defioverview.type.PortfolioProfit;

public class MathUtils {

    /**
     * Minor units per whole unit: 1e6 for uAtomToDecimal and 1e8 for the satoshi conversions.
     */
    private static final long MICRO = (long)1e6;
    private static final long SATS = (long)1e8;
    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final BigDecimal N_HUNDRED = new BigDecimal(-100);

    /**
     * Divides at 8 decimals, multiplies by 100, then rounds to dec places; for example 1 over 3
     * with dec 2 gives 0.33333333, then 33.333333, then 33.33.
     */
    public static BigDecimal percentageFromValues(BigDecimal numerator, BigDecimal denominator, int dec) {
        if (denominator.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }

        return numerator.divide(denominator, 8, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(100))
                .setScale(dec, RoundingMode.HALF_UP);
    }

    /**
     * Does not multiply by 100; for example 50 over 4 with dec 1 gives 12.5.
     */
    public static BigDecimal percentageFromPercentage(BigDecimal percentage, BigDecimal denominator, int dec) {
        if (denominator.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }

        return percentage.divide(denominator, 8, RoundingMode.HALF_UP)
                .setScale(dec, RoundingMode.HALF_UP);
    }

    /**
     * Rounds half up to a whole count, so 0.123456789 becomes 12345678.9 and then 12345679;
     * longValue keeps only the low 64 bits if the result is too large for a long.
     */
    public static long decimalToSatoshiLong(BigDecimal value) {
        return value.multiply(BigDecimal.valueOf(SATS))
                .setScale(0, RoundingMode.HALF_UP)
                .longValue();
    }

    /**
     * Exact for any long because the result keeps 8 decimals: 150000000 gives 1.50000000.
     */
    public static BigDecimal satoshiToDecimal(long satoshi) {
        return BigDecimal.valueOf(satoshi)
                .divide(BigDecimal.valueOf(SATS), 8, RoundingMode.HALF_UP);
    }

    /**
     * 1,500,000 gives 1.50000000, kept at 8 decimals like the satoshi conversion.
     */
    public static BigDecimal uAtomToDecimal(long uatom) {
        return BigDecimal.valueOf(uatom)
                .divide(BigDecimal.valueOf(MICRO), 8, RoundingMode.HALF_UP);
    }

    /**
     * Returns first times second divided by divisor, or 0 when divisor is zero. For example, 2, 3 and
     * 4 give 1.5.
     */
    public static BigDecimal trojclenka(BigDecimal divisor, BigDecimal first, BigDecimal second) {

        if (divisor.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }

        // The product is rounded to 8 decimals before dividing, so the result always has scale 8.
        return first.multiply(second)
                .setScale(8, RoundingMode.HALF_UP)
                .divide(divisor, 8, BigDecimal.ROUND_HALF_UP);

    }

    /**
     * Realised profit is the absolute held quantity times (real profit per held-plus-pending unit
     * minus mean entry price). Trace: held 2, pending 0, bought 2, sold 0, real profit 0, invested
     * 200, price 150 gives mean 100, real -200 (-100.00%), theoretical (150-100)*4 = 200 (50%),
     * invested amount 200 and total 0 (0.00%).
     */
    public static PortfolioProfit getProfit(BigDecimal heldQuantity, BigDecimal heldQuantityPending, BigDecimal totalBoughtQuantity, BigDecimal totalSoldQuantity, BigDecimal totalRealProfit, BigDecimal totalInvested, BigDecimal currentPrice, BigDecimal atlPrice, BigDecimal athPrice) {

        PortfolioProfit res = new PortfolioProfit();

        BigDecimal totalRealAppreciation = heldQuantity.add(heldQuantityPending).compareTo(BigDecimal.ZERO) == 0
                ? BigDecimal.ZERO
                : totalRealProfit.divide(heldQuantity.add(heldQuantityPending), 8, BigDecimal.ROUND_HALF_UP);

        BigDecimal meanEntryPrice = totalBoughtQuantity.add(totalSoldQuantity).compareTo(BigDecimal.ZERO) == 0
                ? BigDecimal.ZERO
                : totalInvested.divide(totalBoughtQuantity.add(totalSoldQuantity), 8, BigDecimal.ROUND_HALF_UP);

        res.profitRealAmount = heldQuantity.abs()
                .multiply(totalRealAppreciation.subtract(meanEntryPrice))
                .setScale(8, BigDecimal.ROUND_HALF_UP);

        // When nothing was invested, the raw amount times 100 is used as the percentage instead of
        // dividing by zero.
        res.profitRealPercent = HUNDRED.multiply(
                totalInvested.compareTo(BigDecimal.ZERO) == 0
                        ? res.profitRealAmount
                        : res.profitRealAmount.divide(totalInvested, 8, RoundingMode.HALF_UP))
                .setScale(2, RoundingMode.HALF_UP);

        BigDecimal totalTransactedQuantity = totalSoldQuantity.add(totalBoughtQuantity).add(heldQuantity).add(heldQuantityPending);
        // A shortage means bought, sold and pending together are less than the absolute held
        // quantity, or every quantity sums to zero; all theoretical figures are then zero.
        boolean isQuantityShortage = (
                totalSoldQuantity
                        .add(totalBoughtQuantity)
                        .add(heldQuantityPending)
                        .compareTo(heldQuantity.abs())
                        < 0) || (totalTransactedQuantity.compareTo(BigDecimal.ZERO) == 0);

        res.profitTheoAmount = isQuantityShortage ? BigDecimal.ZERO : getTheoProfit(currentPrice, meanEntryPrice, totalTransactedQuantity);
        res.profitTheoPercent = isQuantityShortage ? BigDecimal.ZERO : getTheoPercentage(currentPrice, meanEntryPrice, res.profitTheoAmount);

        res.profitAtlTheoAmount = isQuantityShortage ? BigDecimal.ZERO : getTheoProfit(atlPrice, meanEntryPrice, totalTransactedQuantity);
        res.profitAtlTheoPercent = isQuantityShortage ? BigDecimal.ZERO : getTheoPercentage(atlPrice, meanEntryPrice, res.profitAtlTheoAmount);

        res.profitAthTheoAmount = isQuantityShortage ? BigDecimal.ZERO : getTheoProfit(athPrice, meanEntryPrice, totalTransactedQuantity);
        res.profitAthTheoPercent = isQuantityShortage ? BigDecimal.ZERO : getTheoPercentage(athPrice, meanEntryPrice, res.profitAthTheoAmount);

        // Rebuilt from the mean price and rounded to cents; it is the base for all three combined
        // percentages.
        BigDecimal totalInvestedAmount = meanEntryPrice
                .multiply(totalSoldQuantity.add(totalBoughtQuantity))
                .setScale(2, BigDecimal.ROUND_HALF_UP);

        res.profitTotalAmount = res.profitRealAmount.add(res.profitTheoAmount);
        res.profitTotalPercent = getCombinedPercentage(totalInvestedAmount, res.profitTotalAmount);

        res.profitAtlTotalAmount = res.profitRealAmount.add(res.profitAtlTheoAmount);
        res.profitAtlTotalPercent = getCombinedPercentage(totalInvestedAmount, res.profitAtlTotalAmount);

        res.profitAthTotalAmount = res.profitRealAmount.add(res.profitAthTheoAmount);
        res.profitAthTotalPercent = getCombinedPercentage(totalInvestedAmount, res.profitAthTotalAmount);

        return res;
    }

    /**
     * (price - mean entry price) times the total transacted quantity, rounded to 8 decimals.
     */
    private static BigDecimal getTheoProfit(BigDecimal experimentalPrice, BigDecimal meanEntryPrice, BigDecimal totalTransactedQuantity) {
        return experimentalPrice.subtract(meanEntryPrice)
                .multiply(totalTransactedQuantity)
                .setScale(8, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * With a mean entry price of zero, returns plus or minus 100 times the price, by the sign of
     * the profit. Otherwise returns 100 times (price / mean - 1), whose scale of 8 comes from the
     * division.
     */
    private static BigDecimal getTheoPercentage(BigDecimal experimentalPrice, BigDecimal meanEntryPrice, BigDecimal theoProfit) {
        if (meanEntryPrice.compareTo(BigDecimal.ZERO) == 0) {
            if (theoProfit.compareTo(BigDecimal.ZERO) == 0) {
                return BigDecimal.ZERO;
            }

            return theoProfit.compareTo(BigDecimal.ZERO) < 0
                    ? N_HUNDRED.multiply(experimentalPrice).setScale(8, BigDecimal.ROUND_HALF_UP)
                    : HUNDRED.multiply(experimentalPrice).setScale(8, BigDecimal.ROUND_HALF_UP);
        }

        return HUNDRED.multiply(experimentalPrice.divide(meanEntryPrice, 8, BigDecimal.ROUND_HALF_UP).subtract(BigDecimal.ONE));
    }

    /**
     * Takes the denominator first; a zero denominator yields 100 times the numerator, and the
     * result is rounded to 2 decimals.
     */
    private static BigDecimal getCombinedPercentage(BigDecimal denominator, BigDecimal numerator) {
        return HUNDRED.multiply(denominator.compareTo(BigDecimal.ZERO) != 0
                ? numerator.divide(denominator, 8, RoundingMode.HALF_UP)
                : numerator)
                .setScale(2, RoundingMode.HALF_UP);
    }
}
