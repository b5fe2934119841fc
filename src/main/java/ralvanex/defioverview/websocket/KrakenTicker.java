package ralvanex.defioverview.websocket;

import java.util.List;

/**
 * data holds text values, and only the first is read as the price. ticker carries the pair key.
 */
public class KrakenTicker implements CommonWebsocketTicker
{
    public List<String> data;
    public String ticker;

    // Price is the first entry of data; -1 when missing or not a number
    @Override
    public Double getPrice() {
        try
        {
            return Double.parseDouble(data.get(0));
        }
        catch (Exception e)
        {
            return -1.0;
        }
    }

    @Override
    public String getKey() {
        return ticker;
    }
}
