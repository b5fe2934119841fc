/*
 * Upgrades the Realm schema by running the versioned migration steps in a fixed order against one
 * RealmSchema. Each step receives the old and new versions.
 */
package ralvanex.defioverview.model.migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class DeFiMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Legacy steps run only for databases older than version 60.
        if (oldVersion < 60)
            DeFiMigrationLegacy.migrate(schema, oldVersion, newVersion);

        // These steps are called for every upgrade, and they run in ascending order so later steps
        // see earlier changes.
        DeFiMigration_v0_3_7.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v0_3_12.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v0_3_14.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v0_3_16.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v0_3_17.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v0_3_18.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v0_3_19.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v0_3_20.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v1_1_1.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v1_2_0.migrate(schema, oldVersion, newVersion);
        DeFiMigration_v1_5_0.migrate(schema, oldVersion, newVersion);
        // Databases older than 156 lose all AtomTransaction objects here, after the v1_5_0 step
        // and before v1_5_3.
        if (oldVersion < 156)
            realm.delete("AtomTransaction");
        DeFiMigration_v1_5_3.migrate(schema, oldVersion, newVersion);
    }
}
