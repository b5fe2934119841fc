/*
 * Writes, renames, deletes and queries PortfolioItem rows in the default Realm, and each method
 * opens and closes its own Realm instance. Queries that take a portfolio uuid go through the
 * item's portfolio backlink, so they see only items that some Portfolio.items list contains. Items
 * and lists come back as detached copies that stay readable after close. getPortfolioFromRange
 * does the work for both getPortfolioAssetMaxRange overloads.
 */
package ralvanex.defioverview.model;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

public class PortfolioItemDao {
    public static void updateOrCreate(final PortfolioItem portfolioItem) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The item is matched to an existing row by uuid. An item with a new uuid is
                    // stored without being added to any portfolio's items list.
                    realm.copyToRealmOrUpdate(portfolioItem);
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void rebrand(String portfolioUUID, String oldCoinId, String newCoinId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<PortfolioItem> items = realm.where(PortfolioItem.class)
                .equalTo("portfolio.uuid", portfolioUUID)
                .equalTo("id", oldCoinId)
                .findAll();
        // The id is changed on managed objects, which Realm allows only between beginTransaction
        // and commitTransaction.
        realm.beginTransaction();
        for (PortfolioItem item : items) {
            item.id = newCoinId;
        }
        realm.commitTransaction();
        realm.close();
    }

    public static PortfolioItem findByUuid(String uuid) {
        Realm realm = Realm.getDefaultInstance();
        PortfolioItem it = realm.where(PortfolioItem.class).equalTo("uuid", uuid).findFirst();
        PortfolioItem result = it == null ? null : realm.copyFromRealm(it);
        realm.close();
        return result;
    }

    public static List<PortfolioItem> findAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<PortfolioItem> it = realm.where(PortfolioItem.class).findAll();
        List<PortfolioItem> result = it == null ? null : realm.copyFromRealm(it);
        realm.close();
        return result;
    }

    public static void deleteAssetFromPortfolio(final String portfolioUUID, final String coinId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(PortfolioItem.class)
                            .equalTo("portfolio.uuid", portfolioUUID)
                            .equalTo("id", coinId)
                            .findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deletePortfolioItem(final String uuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(PortfolioItem.class)
                            .equalTo("uuid", uuid)
                            .findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    public static List<PortfolioItem> getPortfolioAssetMaxRange(String portfolioUuid, String coinId) {
        // Null start, end and sort mean no time bounds and no sorting, so every item for the coin
        // in that portfolio is returned.
        return getPortfolioFromRange(portfolioUuid, coinId, null, null, null);
    }

    public static List<PortfolioItem> getPortfolioAssetMaxRange(String portfolioUuid, String coinId, Sort sort) {
        return getPortfolioFromRange(portfolioUuid, coinId, null, null, sort);
    }

    public static List<PortfolioItem> getPortfolioFromRange(String portfolioUuid, String coinId, Calendar start, Calendar end, Sort sort) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<PortfolioItem> query = realm.where(PortfolioItem.class).equalTo("portfolio.uuid", portfolioUuid);
        // A null coinId leaves the coin unrestricted, so items of every coin in the portfolio are
        // returned.
        if (coinId != null) {
            query.equalTo("id", coinId);
        }
        if (start != null) {
            // Both bounds are exclusive. With start at 1000 ms and end at 5000 ms, items stamped
            // 1001 to 4999 match, while items at exactly 1000 or 5000 do not.
            query.greaterThan("timestamp", start.getTimeInMillis());
        }
        if (end != null) {
            query.lessThan("timestamp", end.getTimeInMillis());
        }
        RealmResults<PortfolioItem> realmResults = query.findAll();
        if (sort != null) {
            // Sorting is applied to the results after the query runs. With a null sort, the order
            // is whatever Realm returns.
            realmResults = realmResults.sort("timestamp", sort);
        }
        List<PortfolioItem> result = realmResults == null ? null : realm.copyFromRealm(realmResults);
        realm.close();
        return result;
    }
}
