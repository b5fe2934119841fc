/*
 * Removes ten Balancer, YEarn and CoinGecko classes, together with all their stored rows, when the
 * stored schema version is below 111. Nothing is copied out before the removal.
 */
package ralvanex.defioverview.model.migration;

import io.realm.RealmSchema;

public class DeFiMigration_v1_1_1 {
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion < 111) {
            schema.remove("BalancerAccountBalances");
            schema.remove("BalancerPool");
            schema.remove("BalancerBalance");
            schema.remove("YEarnUserData");
            schema.remove("YEarnStatistics");
            schema.remove("YEarnTransactions");
            schema.remove("YEarnTransaction");
            schema.remove("YEarnData");
            schema.remove("CoinGeckoStatus");
            schema.remove("CoinGeckoEvent");
        }
    }
}
