/*
 * Holds one social-feed item as a Realm record: an id key, the channel it was fetched for, its
 * source, language, text content, links, counts and flags. Each field has a realmGet$/realmSet$
 * pair that reads or writes the public field directly. FeedSocialDao stores, queries and prunes
 * these records by channel and date.
 */
package ralvanex.defioverview.model.social;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_social_FeedSocialRealmProxyInterface;

public class FeedSocial extends RealmObject implements ralvanex_defioverview_model_social_FeedSocialRealmProxyInterface {

    /**
     * Primary key: saving a list that reuses an existing id overwrites that stored item instead of
     * adding a second one.
     */
    @PrimaryKey
    public String id;
    /**
     * Matched exactly in FeedSocialDao, where a value equal to the Twitter enum name gets 30 days
     * of retention instead of 3.
     */
    public String channel;

    public String lang;

    /**
     * Primitive, so a new item starts as false and can never hold null, unlike the boxed adult
     * flag.
     */
    public boolean favorite;

    public String source;

    /**
     * Epoch milliseconds: pruning compares it with Calendar.getTimeInMillis(), and reads sort on
     * it newest first.
     */
    public Long date;

    public String title;
    public String text;
    public String url;
    public String thumbnail;

    public Long likes;
    public Long reaction;


    /**
     * Boxed, so it may be null when no value was set.
     */
    public Boolean adult;

    @Override
    public Boolean realmGet$adult() {
        return adult;
    }

    @Override
    public String realmGet$channel() {
        return channel;
    }

    @Override
    public Long realmGet$date() {
        return date;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$lang() {
        return lang;
    }

    @Override
    public Long realmGet$likes() {
        return likes;
    }

    @Override
    public Long realmGet$reaction() {
        return reaction;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$adult(Boolean adult) {
        this.adult = adult;
    }

    @Override
    public void realmSet$channel(String channel) {
        this.channel = channel;
    }

    @Override
    public void realmSet$date(Long date) {
        this.date = date;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lang(String lang) {
        this.lang = lang;
    }

    @Override
    public void realmSet$likes(Long likes) {
        this.likes = likes;
    }

    @Override
    public void realmSet$reaction(Long reaction) {
        this.reaction = reaction;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
