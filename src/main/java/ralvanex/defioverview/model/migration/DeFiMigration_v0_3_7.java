/*
 * Adds the Bsc address, token and transaction classes when the stored schema version is below 64.
 * Token and transaction rows have no primary key and are reached through the lists of
 * BscBlockScoutAddress, which is keyed by address. The two element classes are created first so
 * that schema.get can find them for those list fields.
 */
package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class DeFiMigration_v0_3_7 {
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion < 64) {
            schema.create("BscBlockScoutToken")
                    .addField("symbol", String.class)
                    .addField("name", String.class)
                    .addField("decimals", String.class)
                    .addField("contractAddress", String.class)
                    .addField("balance", String.class)
                    .addField("value", String.class);

            // Chain numbers such as value, gas and blockNumber are stored as Strings, while
            // timeStamp and nonce are nullable Longs. The symbol field is added later by
            // DeFiMigration_v0_3_18 when the stored version is below 90.
            schema.create("BscBlockScoutTx")
                    .addField("blockNumber", String.class)
                    .addField("timeStamp", Long.class)
                    .addField("hash", String.class)
                    .addField("nonce", Long.class)
                    .addField("blockHash", String.class)
                    .addField("transactionIndex", String.class)
                    .addField("from", String.class)
                    .addField("to", String.class)
                    .addField("value", String.class)
                    .addField("gas", String.class)
                    .addField("gasPrice", String.class)
                    .addField("isError", String.class)
                    .addField("txreceipt_status", String.class)
                    .addField("input", String.class)
                    .addField("contractAddress", String.class)
                    .addField("cumulativeGasUsed", String.class)
                    .addField("gasUsed", String.class)
                    .addField("confirmations", String.class);

            // Created after its two element classes. saved is a nullable Boolean and timestamp a
            // nullable Long, because boxed types make optional Realm fields.
            schema.create("BscBlockScoutAddress")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("saved", Boolean.class)
                    .addField("ethBalance", String.class)
                    .addField("timestamp", Long.class)
                    .addRealmListField("tokens", schema.get("BscBlockScoutToken"))
                    .addRealmListField("transactions", schema.get("BscBlockScoutTx"));
        }
    }
}
