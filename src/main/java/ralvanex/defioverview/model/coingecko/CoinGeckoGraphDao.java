/*
 * Saves, reads and removes cached CoinGeckoGraph charts in the default Realm, opening and closing
 * an instance inside each method. getGraph finds a chart by an id built from coin, currency and
 * day range. deleteOldData removes one chart together with its point lists.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Realm;
import io.realm.RealmResults;

import ralvanex.defioverview.model.RealmEntry;

public class CoinGeckoGraphDao {

    public static void updateOrCreate(final CoinGeckoGraph graph) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(graph);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Deletes every RealmEntry row, not only the ones linked from graphs, and then the graphs
     * themselves, all in one transaction.
     */
    public static void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(RealmEntry.class).findAll().deleteAllFromRealm();
                    realm.where(CoinGeckoGraph.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }

    }

    /**
     * graphId must be the full composed id, for example the "abc_usd_7" that getGraph builds from
     * "abc", "usd" and "7".
     */
    public static void deleteOldData(String graphId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<CoinGeckoGraph> realmResults = realm.where(CoinGeckoGraph.class).equalTo("id", graphId).findAll();
                    // Realm does not cascade deletes, so the RealmEntry rows in each list are
                    // removed first. Deleting only the graph would leave those rows orphaned.
                    for (CoinGeckoGraph entry : realmResults) {
                        entry.caps.deleteAllFromRealm();
                        entry.prices.deleteAllFromRealm();
                        entry.volumes.deleteAllFromRealm();
                    }
                    realmResults.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Looks up coinId_vsCurrency_days, so ("abc", "usd", "30") gives the id "abc_usd_30". The
     * match is case-sensitive, and a miss returns null. A hit is copied out together with its
     * three lists so it can be read after close.
     */
    public static CoinGeckoGraph getGraph(String coinId, String vsCurrency, String days) {
        Realm realm = Realm.getDefaultInstance();
        CoinGeckoGraph coinGeckoGraph = realm.where(CoinGeckoGraph.class).equalTo("id", coinId + "_" + vsCurrency + "_" + days).findFirst();
        if (coinGeckoGraph != null) {
            coinGeckoGraph = realm.copyFromRealm(coinGeckoGraph);
        }
        realm.close();
        return coinGeckoGraph;
    }

}
