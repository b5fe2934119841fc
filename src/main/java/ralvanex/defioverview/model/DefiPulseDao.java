/*
 * Static Realm access for protocol rankings and the market snapshot. Ranks and market data are
 * each saved by upsert, read back as detached copies and deleted in bulk. The delete methods also
 * clear the linked child tables. Every method opens the default Realm and closes it before
 * returning.
 */
package ralvanex.defioverview.model;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class DefiPulseDao {
    /**
     * Inserts or overwrites each rank keyed by name in one write transaction; the finally block
     * closes the Realm even if the transaction throws.
     */
    public static void updateOrCreateRank(final List<DefiPulseRank> rank) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(rank);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Upserts the snapshot by its int primaryKey, so a snapshot with an existing key replaces the
     * stored one together with copies of its segment values.
     */
    public static void updateOrCreateMarketData(final DefiMarketData marketData) {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(marketData);
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static void deleteAllRanks() {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Locked-value rows are deleted explicitly because deleting a rank does not
                    // delete the objects its list links to.
                    realm
                            .where(DefiPulseValueLocked.class)
                            .findAll()
                            .deleteAllFromRealm();

                    realm
                            .where(DefiPulseRank.class)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * A null category returns every rank; any other value keeps only exact matches.
     */
    public static List<DefiPulseRank> getRanks(String category) {

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<DefiPulseRank> ranksQuery = realm
                .where(DefiPulseRank.class);

        if (category != null) {
            ranksQuery = ranksQuery.equalTo("category", category);
        }

        RealmResults<DefiPulseRank> ranks = ranksQuery
                .findAll()
                .sort("value", Sort.DESCENDING);

        List<DefiPulseRank> response = null;

        if (ranks != null)
            response = realm.copyFromRealm(ranks);

        realm.close();

        return response;
    }

    public static void deleteAllMarketData() {
        Realm realm = null;

        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Segment values are linked objects, so they are deleted separately from the
                    // snapshot rows.
                    realm.where(DefiMarketDataValue.class)
                            .findAll()
                            .deleteAllFromRealm();

                    realm.where(DefiMarketData.class)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns a detached copy of the first stored snapshot, or null when the table is empty.
     */
    public static DefiMarketData getMarketData() {

        DefiMarketData marketData = null;

        Realm realm = Realm.getDefaultInstance();

        DefiMarketData rmd = realm
                .where(DefiMarketData.class)
                .findFirst();

        if (rmd != null)
            marketData = realm.copyFromRealm(rmd);

        realm.close();

        return marketData;
    }
}
