/*
 * A Realm record whose only field, its primary key, marks a feed entry id as a favorite.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RssFeedFavorite extends RealmObject {

    @PrimaryKey
    public String rssFeedId;

    public RssFeedFavorite() {}

    public RssFeedFavorite(String rssFeedId) {
        this.rssFeedId = rssFeedId;
    }

    public String getRssFeedId() {
        return rssFeedId;
    }
}
