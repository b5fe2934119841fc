/*
 * Drops the DeFiBalance class and all its stored rows when the stored schema version is below 95.
 */
package ralvanex.defioverview.model.migration;

import io.realm.RealmSchema;

public class DeFiMigration_v0_3_20 {
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion < 95) {
            schema.remove("DeFiBalance");
        }
    }
}
