/*
 * Stores and queries ticker rows in the default Realm, opening a fresh instance per call and
 * closing it afterwards. Writes run in executeTransaction, and reads are copied out with
 * copyFromRealm so the returned list outlives the instance.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class CoinGeckoCoinTickerDao {

    /**
     * Used by findTickersByCoinId to sort by volume, highest first; the two arrays pair up by
     * index.
     */
    private static String[] tickerSortFields = {"volume"};
    private static Sort[] tickerSortOrder = {Sort.DESCENDING};
    /**
     * Each ticker is inserted, or replaces the stored row with the same id, so a pair already
     * stored from the same exchange is overwritten; the whole list is written in one transaction.
     */
    public static void updateOrCreate(final List<CoinGeckoCoinTicker> tickers) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(tickers);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Removes one coin's tickers by an exact, case-sensitive coinId match.
     */
    public static void deleteAllByCoin(final String coinId) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoCoinTicker.class)
                            .equalTo("coinId", coinId)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Clears every stored ticker, whatever coin it belongs to.
     */
    public static void deleteAllTickers() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoCoinTicker.class)
                            .findAll()
                            .deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Matches coinId case-insensitively and sorts by volume, descending, so volumes 5.0, 20.0 and
     * 12.0 come back as 20.0, 12.0, 5.0. Returns an empty list when nothing matches.
     */
    public static List<CoinGeckoCoinTicker> findTickersByCoinId(String coinId) {
        List<CoinGeckoCoinTicker> tickers = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults obj = realm.where(CoinGeckoCoinTicker.class)
                .equalTo("coinId", coinId, Case.INSENSITIVE)
                .sort(tickerSortFields, tickerSortOrder)
                .findAll();
        if (obj != null)
            tickers = realm.copyFromRealm(obj);
        realm.close();
        return tickers;
    }
}
