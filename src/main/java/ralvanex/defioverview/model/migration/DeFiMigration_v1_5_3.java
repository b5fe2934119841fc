package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class DeFiMigration_v1_5_3 {
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion < 155) {
            // The new columns are null on existing rows.
            schema.get("BlockScoutAddress")
                    .addField("ethValue", String.class);
            schema.get("BlockScoutToken")
                    .addField("description", String.class)
                    .addField("owner", String.class)
                    .addField("website", String.class)
                    .addField("image", String.class)
                    .addField("totalSupply", String.class)
                    .addField("holdersCount", Long.class);
        }

        if (oldVersion < 156) {
            // Every listed field is removed before txHash is added back, because a class cannot
            // hold two fields with the same name. The re-added txHash is the primary key, so
            // DeFiMigration deletes the existing rows first, which would share an empty txHash.
            schema.get("AtomTransaction")
                    .removeField("id")
                    .removeField("txHash")
                    .removeField("txType")
                    .removeField("amount")
                    .removeField("toAddress")
                    .removeField("fromAddress")
                    .removeField("validatorDstAddress")
                    .removeField("validatorSrcAddress")
                    .removeField("delegatorAddress")
                    .removeField("validatorAddress");
            schema.get("AtomTransaction")
                    .addField("txHash", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("status", Boolean.class);
        }

        if (oldVersion < 157) {
            // A primitive int is required, so existing wallets start with 0.
            schema.get("MyWallet")
                    .addField("version", int.class);
        }
    }
}
