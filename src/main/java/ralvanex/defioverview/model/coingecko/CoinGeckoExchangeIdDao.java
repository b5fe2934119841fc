/*
 * Caches the list of exchange ids and names in the default Realm and answers lookups on it. Each
 * method opens the default instance and closes it before returning. The list is written in one
 * transaction, and reads return detached copies so the results outlive the closed instance.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class CoinGeckoExchangeIdDao {

    /**
     * Writes the whole list in one transaction: rows whose id already exists are overwritten and
     * new ids are inserted. Stored rows that are missing from the list are left in place.
     */
    public static void updateOrCreate(final List<CoinGeckoExchangeId> exchanges) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.copyToRealmOrUpdate(exchanges);
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deleteAllExchanges() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoExchangeId.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Finds an exact name match ignoring case, so "my exchange" finds a row named "My Exchange".
     * Only the first match is returned, or null when there is none.
     */
    public static CoinGeckoExchangeId findCoinByNameFull(String nameOrCode) {
        Realm realm = Realm.getDefaultInstance();
        CoinGeckoExchangeId coin = realm.where(CoinGeckoExchangeId.class).equalTo("name", nameOrCode, Case.INSENSITIVE).findFirst();
        if (coin != null) {
            coin = realm.copyFromRealm(coin);
        }
        realm.close();
        return coin;
    }

    public static CoinGeckoExchangeId findCoinById(String id) {
        Realm realm = Realm.getDefaultInstance();
        CoinGeckoExchangeId coin = realm.where(CoinGeckoExchangeId.class).equalTo("id", id, Case.INSENSITIVE).findFirst();
        if (coin != null) {
            coin = realm.copyFromRealm(coin);
        }
        realm.close();
        return coin;
    }

    /**
     * Matches a name prefix ignoring case, so "bi" matches any name starting with "Bi". The
     * results are sorted by name before they are copied, which gives an alphabetical list.
     */
    public static List<CoinGeckoExchangeId> findExchangeByNameAutoComplete(String nameOrCode) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoExchangeId> coins = realm.where(CoinGeckoExchangeId.class)
                .beginsWith("name", nameOrCode, Case.INSENSITIVE)
                .findAll().sort("name");
        List<CoinGeckoExchangeId> list = coins == null ? null : realm.copyFromRealm(coins);
        realm.close();
        return list;
    }

}
