/*
 * Shared view of a parsed exchange ticker: its price and the market key it belongs to.
 */
package ralvanex.defioverview.websocket;

public interface CommonWebsocketTicker
{
    Double getPrice();
    String getKey();
}
