package ralvanex.defioverview.websocket;

/**
 * An event frame, for example {"event":"subscribed","channel":"ticker","chanId":17,"symbol":"tBTCUSD"}.
 */
public class BitfinexChannel
{
    public String event;
    public Integer chanId;
    public String symbol;
}
