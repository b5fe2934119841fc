/*
 * Maps the root rss element. Its one required channel element goes into mChannel, and other
 * children are skipped because the mapping is not strict.
 */
package ralvanex.defioverview.type;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rss", strict = false)
public class RssFeed implements Serializable {
    @Element(name = "channel")
    private RssChannel mChannel;

    /**
     * The XML reader needs this empty constructor to build the object before it fills the field.
     */
    public RssFeed() {
    }

    public RssFeed(RssChannel mChannel) {
        this.mChannel = mChannel;
    }

    public RssChannel getmChannel() {
        return mChannel;
    }
}
