/*
 * Same channel mapping as RssBinanceChannel but with RssFeedItem entries: item elements sit inline
 * under channel, and strict = false ignores unmapped elements.
 */
package ralvanex.defioverview.type;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "channel", strict = false)
public class RssChannel implements Serializable {
    @ElementList(inline = true, name = "item")
    private List<RssFeedItem> mFeedItems;

    public RssChannel() {
    }

    public RssChannel(List<RssFeedItem> mFeedItems) {
        this.mFeedItems = mFeedItems;
    }

    public List<RssFeedItem> getFeedItems() {
        return mFeedItems;
    }
}
