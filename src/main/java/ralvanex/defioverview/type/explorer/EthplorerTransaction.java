/*
 * Amounts use BigDecimal instead of Double. The timestamp is a primitive long, so it defaults to
 * 0.
 */
package ralvanex.defioverview.type.explorer;

import java.math.BigDecimal;

public class EthplorerTransaction {

    public String from;
    public String hash;
    public Boolean success;
    public long timestamp;
    public String to;
    public BigDecimal usdPrice;
    public BigDecimal usdValue;
    public BigDecimal value;

}
