/*
 * Converts one parsed Binance RSS item into a Realm record keyed by its link. The relative image
 * path becomes a full URL, and the text publication date becomes a Date. Two date layouts are
 * tried before falling back to the current time, so pubDate is always set after construction.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ralvanex.defioverview.type.RssBinanceFeedItem;

public class RssBinanceFeed extends RealmObject {

    private static final String imageBaseUrl = "https://image.binance.vision/uploads/";

    /**
     * Primary key: storing another record with the same link replaces this one instead of adding a
     * duplicate.
     */
    @PrimaryKey
    public String link;
    public Date pubDate;
    public String title;
    public String description;
    public String imageUrl;

    public RssBinanceFeed() {}

    public RssBinanceFeed(RssBinanceFeedItem rssBinanceFeedItem) {
        title = rssBinanceFeedItem.title;
        link = rssBinanceFeedItem.link;
        description = rssBinanceFeedItem.description;
        // The item must carry a non-null image; the stored URL is the fixed base followed by its
        // relative path.
        imageUrl = imageBaseUrl + rssBinanceFeedItem.image.url;
        try {
            // Locale.ENGLISH keeps English day and month names parseable whatever the device
            // locale is.
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
            pubDate = mSimpleDateFormat.parse(rssBinanceFeedItem.pubDate);
        } catch (ParseException e) {
            // Fall back to an alternative date layout, then to the current time
            try {
                // This layout has no zone field, so the time is read in the device's default time
                // zone.
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("E, MMM dd yyyy HH:mm:ss", Locale.ENGLISH);
                pubDate = mSimpleDateFormat.parse(rssBinanceFeedItem.pubDate);
            } catch (ParseException e2) {
                pubDate = new Date();
            }
        }
    }

}
