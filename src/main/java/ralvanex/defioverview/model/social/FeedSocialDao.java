/*
 * Static helpers that each open the default Realm, do one read or write, and close it in a finally
 * block, so no instance outlives a call. Writes run inside executeTransaction. Reads return
 * copyFromRealm copies, which callers can use and change after the close without touching the
 * store.
 */
package ralvanex.defioverview.model.social;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

import ralvanex.defioverview.enums.SocialSourceEnum;

public class FeedSocialDao {

    /**
     * Upserts by the id primary key in one transaction: new ids are inserted, and existing ones
     * are replaced with the incoming values.
     */
    public static void updateOrCreateSocials(final List<FeedSocial> socialsList) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(socialsList));
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes this channel's items dated before now minus the retention period. For example, with
     * 3 days an item dated four days ago is removed and one dated two days ago is kept. The
     * channel must not be null, because equals is called on it.
     */
    public static void deleteOldSocials(final String channel) {
        Realm realm = Realm.getDefaultInstance();
        final Calendar c = Calendar.getInstance();
        // Twitter items are kept for 30 days, all other channels for 3 days
        if (channel.equals(SocialSourceEnum.TWITTER.name)) {
            c.add(Calendar.DAY_OF_MONTH, -30);
        } else {
            c.add(Calendar.DAY_OF_MONTH, -3);
        }
        try {
            realm.executeTransaction(realm1 -> realm1.where(FeedSocial.class)
                    .equalTo("channel", channel)
                    .lessThan("date", c.getTimeInMillis())
                    .findAll()
                    .deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }

    public static void deleteAllSocials() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> realm1.where(FeedSocial.class)
                    .findAll()
                    .deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the channel's items as detached copies, newest first by date; a channel with no
     * items gives an empty list.
     */
    public static List<FeedSocial> getSocials(String channel) {
        Realm realm = Realm.getDefaultInstance();
        List<FeedSocial> socials = null;
        try {
            RealmResults<FeedSocial> fetchedSocials = realm.where(FeedSocial.class)
                    .equalTo("channel", channel)
                    .findAll();
            fetchedSocials = fetchedSocials.sort("date", Sort.DESCENDING);
            if (fetchedSocials != null) {
                socials = realm.copyFromRealm(fetchedSocials);
            }
        } finally {
            realm.close();
        }
        return socials;
    }

    /**
     * Returns a detached copy of the item with this id, or null when none is stored.
     */
    public static FeedSocial getSocial(String socialId) {
        Realm realm = Realm.getDefaultInstance();
        FeedSocial feedSocial = null;
        try {
            FeedSocial fetchedFeedSocial = realm.where(FeedSocial.class)
                    .equalTo("id", socialId)
                    .findFirst();
            if (fetchedFeedSocial != null) {
                feedSocial = realm.copyFromRealm(fetchedFeedSocial);
            }
        } finally {
            realm.close();
        }
        return feedSocial;
    }

}
