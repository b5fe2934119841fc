/*
 * Holds one token balance entry with addresses, balances, price, label and flags, every field a
 * string, so numeric and boolean values need parsing before use.
 */
package ralvanex.defioverview.type.defi;

public class ZapperTokenData {
    public String address;
    public String tokenAddress;
    public String balance;
    public String balanceRaw;
    public String balanceUSD;
    public String symbol;
    public String decimals;
    public String price;
    public String img;
    public String isStaked;
    public String canExchange;
    public String label;
    public String hide;
}
