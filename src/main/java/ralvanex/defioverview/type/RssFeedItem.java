package ralvanex.defioverview.type;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Non-strict, so other item elements are skipped. The four read here are required.
 */
@Root(name = "item", strict = false)
public class RssFeedItem implements Serializable {
    @Element(name = "title")
    public String title;

    @Element(name = "link")
    public String link;

    @Element(name = "description")
    public String description;

    @Element(name = "pubDate")
    public String pubDate;

    public RssFeedItem() {
    }
}
