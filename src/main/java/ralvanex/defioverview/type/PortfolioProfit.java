/*
 * Groups portfolio profit figures as amount and percent pairs: real profit, theoretical profit and
 * total profit, the last two also with Atl and Ath variants.
 */
package ralvanex.defioverview.type;

import java.math.BigDecimal;

public class PortfolioProfit {
    /**
     * Every field starts at BigDecimal.ZERO, so a fresh instance reads as zero profit in all
     * fourteen figures instead of null.
     */
    public BigDecimal profitRealAmount = BigDecimal.ZERO;
    public BigDecimal profitRealPercent = BigDecimal.ZERO;
    public BigDecimal profitAtlTheoAmount = BigDecimal.ZERO;
    public BigDecimal profitAtlTheoPercent = BigDecimal.ZERO;
    public BigDecimal profitTheoAmount = BigDecimal.ZERO;
    public BigDecimal profitTheoPercent = BigDecimal.ZERO;
    public BigDecimal profitAthTheoAmount = BigDecimal.ZERO;
    public BigDecimal profitAthTheoPercent = BigDecimal.ZERO;
    public BigDecimal profitAtlTotalAmount = BigDecimal.ZERO;
    public BigDecimal profitAtlTotalPercent = BigDecimal.ZERO;
    public BigDecimal profitTotalAmount = BigDecimal.ZERO;
    public BigDecimal profitTotalPercent = BigDecimal.ZERO;
    public BigDecimal profitAthTotalAmount = BigDecimal.ZERO;
    public BigDecimal profitAthTotalPercent = BigDecimal.ZERO;
}
