/*
 * Pairs two integers, price and converted, set once by the constructor and kept in public fields.
 */
package ralvanex.defioverview.websocket;

public class WebSocketViewId
{
    public int price;
    public int converted;

    public WebSocketViewId(int price, int converted)
    {
        this.price = price;
        this.converted = converted;
    }
}
