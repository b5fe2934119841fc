/*
 * One portfolio row per coin id, with amount, price, change, value and labels. A record can start
 * from a PortfolioItem and then absorb further items through add, which sums their amounts after
 * satoshi conversion. Equality and hashing use coinId alone, so records act as set or map keys per
 * coin.
 */
package ralvanex.defioverview.type;

import java.math.BigDecimal;
import java.util.Objects;

import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.utils.MathUtils;

public class PortfolioRecord {
    public String coinId;
    public String name;
    public String code;
    public BigDecimal amount;
    public BigDecimal price;
    public BigDecimal change;
    public BigDecimal value;
    public BigDecimal valuePercent;
    public String updated;
    public String image;

    public PortfolioRecord() {}

    /**
     * Name and code start empty and price and change start at zero; value, valuePercent, updated
     * and image are left null here.
     */
    public PortfolioRecord(PortfolioItem i) {
        coinId = i.id;
        name = "";
        code = "";
        price = BigDecimal.ZERO;
        change = BigDecimal.ZERO;
        amount = MathUtils.satoshiToDecimal(i.amount);
    }

    public PortfolioRecord(String coinId, String name, String code, BigDecimal amount, BigDecimal price, BigDecimal change, String updated) {
        this.coinId = coinId;
        this.name = name;
        this.code = code;
        this.amount = amount;
        this.price = price;
        this.change = change;
        this.updated = updated;
        this.image = null;
    }

    /**
     * Adds the item's amount after satoshiToDecimal conversion and returns this so calls can
     * chain.
     */
    public PortfolioRecord add(PortfolioItem i) {
        amount = amount.add(MathUtils.satoshiToDecimal(i.amount));
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        PortfolioRecord that = (PortfolioRecord) o;

        // Only coinId counts: two records for the same coin with different amounts or prices are
        // equal.
        return coinId.equals(that.coinId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(coinId);
    }
}
