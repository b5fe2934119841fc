package ralvanex.defioverview.model.social;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FeedSocial extends RealmObject {

    @PrimaryKey
    public String id;
    public String channel;

    public String lang;

    public boolean favorite;

    public String source;

    /**
     * Epoch milliseconds. deleteOldSocials compares against this value and getSocials sorts by it.
     */
    public Long date;

    public String title;
    public String text;
    public String url;
    public String thumbnail;

    public Long likes;
    public Long reaction;


    public Boolean adult;
}
