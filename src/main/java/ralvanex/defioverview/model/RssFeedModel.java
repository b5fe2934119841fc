/*
 * A Realm record for one RSS entry from any configured feed, built from a parsed item plus the
 * feed it came from. It stores the feed's enum name in source, which RssFeedDao uses to filter by
 * feed. The constructor tries two date layouts and falls back to the current time, so pubDate is
 * set after construction. Accessors and setters expose the fields to other code.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.type.RssFeedItem;

public class RssFeedModel extends RealmObject {

    /**
     * Primary key and required: a record cannot be stored without a link, and a second record with
     * the same link replaces the first.
     */
    @PrimaryKey
    @Required
    public String link;
    public Date pubDate;
    public String title;
    public String description;
    /**
     * Required, so every stored record names its feed; holds RssFeedEnum.name().
     */
    @Required
    public String source;

    public RssFeedModel() {}

    public RssFeedModel(RssFeedItem rssFeedItem, RssFeedEnum feedEnum) {
        // Storing the enum name rather than a display label lets findBySource match with
        // rfe.name().
        source = feedEnum.name();
        title = rssFeedItem.title;
        link = rssFeedItem.link;
        description = rssFeedItem.description;
        try {
            // The first layout expects a zoned date with the day before the month; Locale.ENGLISH
            // keeps month and day names parseable on any device locale.
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
            pubDate = mSimpleDateFormat.parse(rssFeedItem.pubDate);
        } catch (ParseException e) {
            // Fall back to an alternative date layout, then to the current time
            try {
                // The alternative layout puts the month before the day and has no zone, so it is
                // read in the device's default time zone.
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("E, MMM dd yyyy HH:mm:ss", Locale.ENGLISH);
                pubDate = mSimpleDateFormat.parse(rssFeedItem.pubDate);
            } catch (ParseException e2) {
                // An unparseable date becomes the construction time, so such an entry sorts as
                // newest and survives pruning for the full window.
                pubDate = new Date();
            }
        }
    }

    /**
     * Delegates to realmGet$pubDate, which returns the stored field.
     */
    public Date getPubDate() {
        return realmGet$pubDate();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$link() {
        return link;
    }

    public Date realmGet$pubDate() {
        return pubDate;
    }

    public String realmGet$source() {
        return source;
    }

    public String realmGet$title() {
        return title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
