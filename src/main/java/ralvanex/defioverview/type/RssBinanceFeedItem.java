package ralvanex.defioverview.type;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Like RssFeedItem, plus the image element whose url is a path relative to the upload base.
 */
@Root(name = "item", strict = false)
public class RssBinanceFeedItem implements Serializable {
    @Element(name = "title")
    public String title;

    @Element(name = "link")
    public String link;

    @Element(name = "description")
    public String description;

    @Element(name = "pubDate")
    public String pubDate;

    @Element(name = "image")
    public Image image;

    public RssBinanceFeedItem() {
    }

    @Root(name = "image", strict = false)
    public static class Image implements Serializable {
        @Element(name = "url")
        public String url;
    }
}
