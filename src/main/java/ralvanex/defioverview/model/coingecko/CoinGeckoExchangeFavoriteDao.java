/*
 * Stores and reads the exchanges a user has marked as favorites in the default Realm. Every method
 * opens its own Realm instance and closes it before returning, so callers hold no Realm state.
 * Writes run inside a single transaction, and reads hand back detached copies that stay usable
 * after the close.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class CoinGeckoExchangeFavoriteDao {

    /**
     * Inserts the favorite, or overwrites the stored row with the same primary key. The finally
     * block closes the instance even when the transaction throws.
     */
    public static void updateOrCreate(final CoinGeckoExchangeFavorite exchange) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.copyToRealmOrUpdate(exchange);
                }
            });
        } finally {
            realm.close();
        }
    }


    public static void deleteAllFavorites() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoExchangeFavorite.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Matches exchangeId exactly, letter case included, so a stored id that differs only in case
     * stays in place. The lookups below ignore case.
     */
    public static void deleteById(String exchangeId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoExchangeFavorite.class).equalTo("exchangeId", exchangeId).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Finds a favorite ignoring case and returns null when nothing matches. copyFromRealm detaches
     * the row before close, because a managed object cannot be read once its Realm is closed.
     */
    public static CoinGeckoExchangeFavorite findCoinById(String exchangeId) {
        Realm realm = Realm.getDefaultInstance();
        CoinGeckoExchangeFavorite coin = realm.where(CoinGeckoExchangeFavorite.class).equalTo("exchangeId", exchangeId, Case.INSENSITIVE).findFirst();
        if (coin != null) {
            coin = realm.copyFromRealm(coin);
        }
        realm.close();
        return coin;
    }

    /**
     * Returns true when any favorite's exchangeId equals the argument, ignoring case.
     */
    public static boolean isFavorite(String exchangeId) {
        Realm realm = Realm.getDefaultInstance();
        CoinGeckoExchangeFavorite coin = realm.where(CoinGeckoExchangeFavorite.class).equalTo("exchangeId", exchangeId, Case.INSENSITIVE).findFirst();
        if (coin != null) {
            coin = realm.copyFromRealm(coin);
        }
        realm.close();
        return coin != null;
    }


    /**
     * Returns detached copies of every stored favorite; an empty table gives an empty list.
     */
    public static List<CoinGeckoExchangeFavorite> findAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoExchangeFavorite> coins = realm.where(CoinGeckoExchangeFavorite.class).findAll();
        List<CoinGeckoExchangeFavorite> list = coins == null ? null : realm.copyFromRealm(coins);
        realm.close();
        return list;
    }

}
