package ralvanex.defioverview.type.explorer;

/**
 * A currency name with a nullable Double rate.
 */
public class EthplorerPrice {

    public String currency;
    public Double rate;

}
