/*
 * Caches the full coin id list in the default Realm and searches it by id, name and symbol. Every
 * method opens the default instance and closes it before returning. Lists are written in one
 * transaction, and query results are copied out of Realm first, so the caller gets plain objects
 * that outlive the instance. Searches on name and symbol ignore case, while lookups by id are
 * case-sensitive.
 */
package ralvanex.defioverview.model.coingecko;

import android.text.TextUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CoinGeckoIdDao {

    public static void updateOrCreate(final List<CoinGeckoId> coins) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.copyToRealmOrUpdate(coins);
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deleteAllCoinIds() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(CoinGeckoId.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Matches either the full name or the symbol ignoring case, so "abc" hits a row named "ABC" or
     * one with the symbol "ABC". When several rows match, only the first is returned.
     */
    public static CoinGeckoId findCoinByNameOrCodeFull(String nameOrCode) {
        Realm realm = Realm.getDefaultInstance();
        CoinGeckoId coin = realm.where(CoinGeckoId.class)
                .equalTo("name", nameOrCode, Case.INSENSITIVE)
                .or()
                .equalTo("symbol", nameOrCode, Case.INSENSITIVE)
                .findFirst();
        if (coin != null) {
            coin = realm.copyFromRealm(coin);
        }
        realm.close();
        return coin;
    }

    /**
     * Searches by name or symbol prefix and sorts by name, so typing "b" returns every coin whose
     * name or symbol starts with b or B.
     */
    public static List<CoinGeckoId> findCoinByNameOrCodeAutoComplete(String nameOrCode) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoId> coins = realm.where(CoinGeckoId.class)
                .beginsWith("name", nameOrCode, Case.INSENSITIVE)
                .or()
                .beginsWith("symbol", nameOrCode, Case.INSENSITIVE)
                .sort("name")
                .findAll();
        List<CoinGeckoId> list = coins == null ? null : realm.copyFromRealm(coins);
        realm.close();
        return list;
    }

    /**
     * Several coins can share a symbol, so this returns all of them rather than one.
     */
    public static List<CoinGeckoId> findCoinsByCode(String symbol) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoId> coins = realm.where(CoinGeckoId.class).equalTo("symbol", symbol, Case.INSENSITIVE).findAll();
        List<CoinGeckoId> list = coins == null ? null : realm.copyFromRealm(coins);
        realm.close();
        return list;
    }

    /**
     * Finds symbols that start with the prefix, sorts them ascending, then cuts one page out of
     * the full result. With 80 matches, page 1 gives indexes 0 to 34 and page 3 gives 70 to 79.
     * Page 4 would start at 105, past the end, so an empty list is returned. The page is a subList
     * view over the copied list.
     */
    public static List<CoinGeckoId> findCoinByCodeAutoComplete(String symbol, int page) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoId> coins = realm.where(CoinGeckoId.class)
                .beginsWith("symbol", symbol, Case.INSENSITIVE)
                .sort("symbol", Sort.ASCENDING)
                .findAll();
        List<CoinGeckoId> list = coins == null ? null : realm.copyFromRealm(coins);
        realm.close();

        // pages of 35 entries, starting at page 1
        return (list == null || list.isEmpty() || list.size() <= (page - 1) * 35) ? new ArrayList<>()
                : list.subList((page - 1) * 35, Integer.min(list.size(), page * 35));
    }

    /**
     * Matches any of the given ids case-sensitively; ids with no stored row are absent from the
     * result.
     */
    public static List<CoinGeckoId> findCoinByIds(String[] ids) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoId> coins = realm.where(CoinGeckoId.class).in("id", ids, Case.SENSITIVE).findAll();
        List<CoinGeckoId> list = coins == null ? null : realm.copyFromRealm(coins);
        realm.close();
        return list;
    }

    public static CoinGeckoId findCoinById(String id) {
        Realm realm = Realm.getDefaultInstance();
        CoinGeckoId coin = realm.where(CoinGeckoId.class).equalTo("id", id, Case.SENSITIVE).findFirst();
        if (coin != null) {
            coin = realm.copyFromRealm(coin);
        }
        realm.close();
        return coin;
    }

    /**
     * Builds a comma-separated string of coin ids for the given symbols, ignoring case.
     */
    public static String findGeckoIdsByCode(String[] symbol) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CoinGeckoId> coins = realm.where(CoinGeckoId.class).in("symbol", symbol, Case.INSENSITIVE).findAll();
        List<CoinGeckoId> list = coins == null ? null : realm.copyFromRealm(coins);
        realm.close();

        // When no symbol matches, the result is an empty string rather than null.
        if (list == null || list.isEmpty()) {
            return "";
        }

        // The set drops duplicate ids, and the join follows HashSet iteration order. For example,
        // one symbol matching coins with ids x and y yields "x,y" or "y,x".
        Set<String> set = new HashSet<>();
        for (CoinGeckoId coin : list) {
            set.add(coin.getId());
        }
        return TextUtils.join(",", set);
    }
}
