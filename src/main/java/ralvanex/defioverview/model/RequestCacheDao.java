package ralvanex.defioverview.model;

import io.realm.Realm;

import java.util.Calendar;

import ralvanex.defioverview.enums.RequestTypeEnum;

/**
 * One RequestCache row per request type and detail id records when that request last ran and last
 * succeeded. Reads return detached copies.
 */
public class RequestCacheDao {

    public static void updateOrCreate(final RequestCache requestCache) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Overwrites the row with the same id, so reusing a found row's id updates it.
                    realm.copyToRealmOrUpdate(requestCache);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * A null detailId matches only rows stored without one. No match returns null.
     */
    public static RequestCache findCachedRequest(RequestTypeEnum type, String detailId) {
        Realm realm = Realm.getDefaultInstance();
        RequestCache cache = realm.where(RequestCache.class)
                .equalTo("requestType", type.getCode())
                .equalTo("detailId", detailId)
                .findFirst();
        RequestCache result = cache == null ? null : realm.copyFromRealm(cache);
        realm.close();
        return result;
    }

    /**
     * Removes rows of every request type for this detail id.
     */
    public static void deleteRequestById(final String detailId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(RequestCache.class).equalTo("detailId", detailId).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Removes rows whose request last ran more than a day ago, far past the longest cache period.
     */
    public static void deleteOldCachedRequests() {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(RequestCache.class).lessThan("lastTimestamp", c.getTimeInMillis()).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deleteAllRequests() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(RequestCache.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }
}
