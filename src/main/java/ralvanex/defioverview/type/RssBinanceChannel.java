/*
 * Simple XML mapping for an RSS channel element whose item children become RssBinanceFeedItem
 * entries; strict = false lets unmapped elements be skipped.
 */
package ralvanex.defioverview.type;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "channel", strict = false)
public class RssBinanceChannel implements Serializable {
    /**
     * inline = true means item elements sit directly under channel with no wrapping list element.
     */
    @ElementList(inline = true, name = "item")
    private List<RssBinanceFeedItem> mFeedItems;

    public RssBinanceChannel() {
    }

    public RssBinanceChannel(List<RssBinanceFeedItem> mFeedItems) {
        this.mFeedItems = mFeedItems;
    }

    public List<RssBinanceFeedItem> getFeedItems() {
        return mFeedItems;
    }
}
