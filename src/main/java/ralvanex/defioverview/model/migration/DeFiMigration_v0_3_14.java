/*
 * Applies the schema steps for stored versions below 74 through 78, cumulatively and in source
 * order. It swaps the LoanData class for YieldData, then adds columns to YieldData, DeFiBalance
 * and RealTAsset, so those classes must already exist when their blocks run. DeFiBalance and
 * RealTAsset come from the legacy migration's < 45 and < 48 blocks.
 */
package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class DeFiMigration_v0_3_14 {

    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion < 74) {
            // LoanData and its rows are dropped outright, and no data moves to YieldData.
            schema.remove("LoanData");
            schema.create("YieldData")
                    .addField("serviceName", String.class)
                    .addField("contractAddress", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("symbol", String.class)
                    .addField("borrow", Double.class)
                    .addField("supply", Double.class)
                    .addField("borrowTotal", String.class)
                    .addField("supplyTotal", String.class)
                    .addField("type", int.class)
                    .addField("timestamp", long.class)
            ;
        }

        if(oldVersion < 75) {
            // For a file below 74, YieldData was created by the block above in this same call. The
            // new columns are primitives and therefore required.
            schema.get("YieldData").addField("network", int.class);
            schema.get("YieldData").addField("active", boolean.class);
        }

        if(oldVersion < 76) {
            schema.get("DeFiBalance").addField("price", String.class);
        }
        if(oldVersion < 77) {
            schema.create("CoinGeckoIndex")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("market", String.class)
                    .addField("last", Double.class)
                    .addField("multi", Boolean.class);

            schema.create("CoinGeckoTrending")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("symbol", String.class)
                    .addField("large", String.class)
                    .addField("score", Integer.class)
                    .addField("marketCap", Integer.class);
        }
        if(oldVersion < 78) {
            schema.get("RealTAsset")
                    .addField("contractV2", String.class)
                    .addField("xdai", String.class);
        }

    }
}
