/*
 * Holds the quote currency (market) and base asset that a ticker dictionary maps an exchange code
 * to.
 */
package ralvanex.defioverview.websocket;

public class WebSocketTicker
{
    public String market;
    public String asset;

    public WebSocketTicker(String market, String asset)
    {
        this.market = market;
        this.asset = asset;
    }
}
