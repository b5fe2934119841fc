/*
 * Simple XML root for an rss document holding one channel element, read as RssBinanceChannel;
 * strict = false lets other elements under rss be ignored.
 */
package ralvanex.defioverview.type;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rss", strict = false)
public class RssBinanceFeed implements Serializable {
    @Element(name = "channel")
    private RssBinanceChannel mChannel;

    public RssBinanceFeed() {
    }

    public RssBinanceFeed(RssBinanceChannel mChannel) {
        this.mChannel = mChannel;
    }

    public RssBinanceChannel getmChannel() {
        return mChannel;
    }
}
