/*
 * Writes, clears and reads the stored market snapshot in the default Realm, and each call opens
 * and closes its own instance.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Realm;

public class CoinGeckoTotalMarketDao {

    public static void updateOrCreate(final CoinGeckoTotalMarket totalMarket) {
        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealm inserts a new object without matching existing ones, so calling
                    // deleteAll first keeps a single snapshot for getTotalMarket.
                    realm.copyToRealm(totalMarket);
                }
            });
        } finally {
            db.close();
        }

    }

    public static void deleteAll() {
        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoTotalMarket.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            db.close();
        }
    }

    public static CoinGeckoTotalMarket getTotalMarket() {
        Realm db = Realm.getDefaultInstance();
        // Takes whichever row Realm finds first and returns a detached copy of it, or null when
        // the table is empty.
        CoinGeckoTotalMarket marketData = db.where(CoinGeckoTotalMarket.class).findFirst();
        marketData = (marketData == null)?
                null
                :
                db.copyFromRealm(marketData);

        db.close();
        return marketData;
    }
}
