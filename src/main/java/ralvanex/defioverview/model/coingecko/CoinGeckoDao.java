/*
 * Static helpers that read and write CoinGeckoCoin rows, and their linked sparkline rows, in the
 * default Realm. Every method opens its own Realm instance and closes it before returning. Writes
 * run in executeTransaction, which rolls back if the body throws. Reads return detached copies
 * from copyFromRealm, which stay usable after close but do not update live.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Comparator;
import java.util.List;

import org.spongycastle.util.Strings;

public class CoinGeckoDao {
    /**
     * Upserts by the coin primary key that copyToRealmOrUpdate requires: an existing id overwrites
     * its row and a new id is inserted, all in one transaction.
     */
    public static void updateOrCreateRank(final List<CoinGeckoCoin> coins) {
        Realm realm = Realm.getDefaultInstance();
        try {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(coins);
                }
            });
        } finally {
            realm.close();
        }
    }

    public static void deleteAll() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Sparklines need their own delete because Realm does not cascade deletes from
                    // the coins.
                    realm.where(CoinGeckoSparkline.class).findAll().deleteAllFromRealm();
                    realm.where(CoinGeckoCoin.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Takes comma-separated ids: "bitcoin,ethereum" splits into two ids matched with in(). Ids
     * with no stored coin are ignored.
     */
    public static void deleteCoin(String ids) {
        final Realm realm = Realm.getDefaultInstance();
        final String[] coinIds = Strings.split(ids,',');
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<CoinGeckoCoin> realmResults  = realm.where(CoinGeckoCoin.class).in("id", coinIds).findAll();
                    // Sparklines go first because once deleteAllFromRealm runs, these coin objects
                    // are invalid and their links can no longer be read.
                    for (CoinGeckoCoin coin : realmResults){
                        // delete sparkline
                        if (coin.realmGet$sparkline() != null){
                            coin.realmGet$sparkline().deleteFromRealm();
                        }
                    }
                    // delete coin
                    realmResults.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Returns ranked coins by ascending marketCapRank, then rank-0 coins by descending volume,
     * with null volumes last. Example: ranks 3, 0 (volume 9), 1, 0 (volume 5) come out as 1, 3,
     * 0/9, 0/5.
     */
    public static List<CoinGeckoCoin> getCoins(String[] coinIds) {
        final Realm realm = Realm.getDefaultInstance();
        // sort by market cap rank and then the 0 rank at the end by volume
        RealmResults<CoinGeckoCoin> realmResults = realm.where(CoinGeckoCoin.class).in("id", coinIds).findAll().sort("marketCapRank");

        List<CoinGeckoCoin> coins = null;
        if (realmResults != null) {
            // The copy must be made before close, since live results cannot be read once the
            // instance is closed.
            coins = realm.copyFromRealm(realmResults);
        }
        realm.close();

        // Realm's ascending sort puts rank 0 first, so this comparator moves those coins to the
        // end.
        coins.sort(new Comparator<CoinGeckoCoin>() {
            @Override
            public int compare(CoinGeckoCoin c1, CoinGeckoCoin c2) {
                int ret = 1;
                if (c1.realmGet$marketCapRank() == 0 && c2.realmGet$marketCapRank() == 0){
                    if (c2.realmGet$volume() == null){
                        ret = c1.realmGet$volume() == null ? 0 : -1;
                    } else {
                        // compareTo is called on c2 so that larger volumes sort first.
                        ret = c1.realmGet$volume() == null ? 1 : c2.realmGet$volume().compareTo(c1.realmGet$volume());
                    }
                } else if (c2.realmGet$marketCapRank() == 0){
                    ret = -1;
                } else if (c1.realmGet$marketCapRank() == 0){
                    ret = 1;
                } else {
                    ret = Integer.compare(c1.realmGet$marketCapRank(), c2.realmGet$marketCapRank());
                }

                return ret;
            }
        });
        return coins;
    }

    public static CoinGeckoCoin getCoin(String id) {
        final Realm realm = Realm.getDefaultInstance();

        CoinGeckoCoin realmCoin  = realm.where(CoinGeckoCoin.class).equalTo("id", id).findFirst();
        CoinGeckoCoin coin = null;
        if (realmCoin != null) {
            coin = realm.copyFromRealm(realmCoin);
        }
        realm.close();
        return coin;
    }

    public static List<CoinGeckoCoin> getCoinsByCode(String symbol){
        final Realm realm = Realm.getDefaultInstance();
        // The query is lowercased and then compared case-sensitively, which is equalTo's default,
        // so a row stored as "ETH" is not found. A null symbol throws on toLowerCase.
        RealmResults<CoinGeckoCoin> realmResults = realm.where(CoinGeckoCoin.class).equalTo("symbol", symbol.toLowerCase()).findAll();

        List<CoinGeckoCoin> coins = null;
        if (realmResults != null) {
            coins = realm.copyFromRealm(realmResults);
        }
        realm.close();

        return coins;
    }
    /**
     * Defaults to a case-insensitive match and returns one detached coin, or null when none match.
     */
    public static CoinGeckoCoin getCoinByCode(String symbol){
        return getCoinByCode(symbol, Case.INSENSITIVE);
    }
    public static CoinGeckoCoin getCoinByCode(String symbol, Case caseOption){
        final Realm realm = Realm.getDefaultInstance();
        CoinGeckoCoin realmCoin = realm.where(CoinGeckoCoin.class).equalTo("symbol", symbol, caseOption)
                .findFirst();

        CoinGeckoCoin coin = null;
        if (realmCoin != null) {
            coin = realm.copyFromRealm(realmCoin);
        }
        realm.close();

        return coin;
    }

}
