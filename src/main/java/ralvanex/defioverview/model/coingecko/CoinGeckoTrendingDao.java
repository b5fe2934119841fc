/*
 * Saves, clears and reads trending coins in the default Realm. updateOrCreate takes the item out
 * of each entry in the response's coins list, then upserts all of them by id in one transaction.
 * getAllTrendings returns detached copies sorted by score.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.type.coingecko.CoinGeckoTrendingData;

public class CoinGeckoTrendingDao {

    public static void updateOrCreate(CoinGeckoTrendingData trendingData) {
        final List<CoinGeckoTrending> trendings = new ArrayList<>();
        for (CoinGeckoTrendingData.Data data : trendingData.coins) {
            trendings.add(data.item);
        }
        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // An upsert keeps stored coins that are absent from the new data, so call
                    // deleteAll first to replace the whole set.
                    realm.copyToRealmOrUpdate(trendings);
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
                    realm.where(CoinGeckoTrending.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            db.close();
        }
    }

    public static List<CoinGeckoTrending> getAllTrendings() {
        Realm db = Realm.getDefaultInstance();
        // The results are sorted ascending by score after the query, and copyFromRealm then
        // detaches the rows so the list survives db.close().
        RealmResults<CoinGeckoTrending> trendings = db.where(CoinGeckoTrending.class).findAll().sort("score");
        List<CoinGeckoTrending> trendingList = (trendings == null)?
                null
                :
                db.copyFromRealm(trendings);

        db.close();
        return trendingList;
    }
}
