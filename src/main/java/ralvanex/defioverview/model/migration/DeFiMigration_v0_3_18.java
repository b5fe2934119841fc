/*
 * Adds a nullable String symbol field to three existing transaction classes when the stored
 * version is below 90. All three must already be in the schema for schema.get to find them.
 */
package ralvanex.defioverview.model.migration;

import io.realm.RealmSchema;

public class DeFiMigration_v0_3_18 {
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion < 90) {
            schema.get("BlockScoutTx").addField("symbol", String.class);
            schema.get("BscBlockScoutTx").addField("symbol", String.class);
            schema.get("MaticBlockScoutTx").addField("symbol", String.class);
        }
    }
}
