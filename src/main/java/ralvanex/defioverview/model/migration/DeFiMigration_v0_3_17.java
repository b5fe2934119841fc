/*
 * Adds the Matic address, token and transaction classes when the stored schema version is below
 * 88. The token and transaction classes have no primary key and are created first.
 * MaticBlockScoutAddress is keyed by address and links to both through its tokens and transactions
 * lists, so the order of the three create calls matters. The field sets match the Bsc classes in
 * DeFiMigration_v0_3_7.
 */
package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class DeFiMigration_v0_3_17 {
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion < 88) {
            schema.create("MaticBlockScoutToken")
                    .addField("symbol", String.class)
                    .addField("name", String.class)
                    .addField("decimals", String.class)
                    .addField("contractAddress", String.class)
                    .addField("balance", String.class)
                    .addField("value", String.class);

            // Chain numbers such as value, gas and blockNumber are stored as Strings, while
            // timeStamp and nonce are nullable Longs. There is no symbol field yet;
            // DeFiMigration_v0_3_18 adds it when the stored version is below 90.
            schema.create("MaticBlockScoutTx")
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

            // Created last because both of its list fields look up the two classes above. saved is
            // a nullable Boolean, so it can read null as well as true or false.
            schema.create("MaticBlockScoutAddress")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("saved", Boolean.class)
                    .addField("ethBalance", String.class)
                    .addField("timestamp", Long.class)
                    .addRealmListField("tokens", schema.get("MaticBlockScoutToken"))
                    .addRealmListField("transactions", schema.get("MaticBlockScoutTx"));
        }
    }
}
