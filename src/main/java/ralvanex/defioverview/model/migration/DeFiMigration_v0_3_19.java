/*
 * Creates address, token and transaction classes for four more networks when the stored version is
 * below 93. The static TokenClass holder groups the three class names of one network, and the loop
 * runs the same three create calls for each entry, giving twelve classes in all. The shapes match
 * the Matic classes as they stand after DeFiMigration_v0_3_18, including the symbol field on
 * transactions.
 */
package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class DeFiMigration_v0_3_19 {

    /**
     * Holds the three Realm class names for one network: the token element class, the transaction
     * element class, and the address class that lists both.
     */
    static class TokenClass {
        public String tokenClass;
        public String txClass;
        public String addressClass;

        public TokenClass(String tokenClass, String txClass, String addressClass) {
            this.tokenClass = tokenClass;
            this.txClass = txClass;
            this.addressClass = addressClass;
        }
    }

    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        // Adding a network means adding one more TokenClass entry. Its three names must be new to
        // the schema, because each one is passed to schema.create.
        if (oldVersion < 93) {
            // add new evm networks
            TokenClass[] tcs = {
                    new TokenClass("ArbBlockScoutToken", "ArbBlockScoutTx", "ArbBlockScoutAddress"),
                    new TokenClass("AvaxBlockScoutToken", "AvaxBlockScoutTx", "AvaxBlockScoutAddress"),
                    new TokenClass("FtmBlockScoutToken", "FtmBlockScoutTx", "FtmBlockScoutAddress"),
                    new TokenClass("OptBlockScoutToken", "OptBlockScoutTx", "OptBlockScoutAddress")
            };
            for (TokenClass tc : tcs) {
                // In each pass the token and transaction classes are created before the address
                // class, because the address class's list fields look them up by name through
                // schema.get.
                schema.create(tc.tokenClass)
                        .addField("symbol", String.class)
                        .addField("name", String.class)
                        .addField("decimals", String.class)
                        .addField("contractAddress", String.class)
                        .addField("balance", String.class)
                        .addField("value", String.class);

                // symbol is part of these transaction classes from the start, unlike the Bsc and
                // Matic transaction classes, which only got it in DeFiMigration_v0_3_18.
                schema.create(tc.txClass)
                        .addField("blockNumber", String.class)
                        .addField("timeStamp", Long.class)
                        .addField("hash", String.class)
                        .addField("nonce", Long.class)
                        .addField("blockHash", String.class)
                        .addField("transactionIndex", String.class)
                        .addField("from", String.class)
                        .addField("to", String.class)
                        .addField("value", String.class)
                        .addField("symbol", String.class)
                        .addField("gas", String.class)
                        .addField("gasPrice", String.class)
                        .addField("isError", String.class)
                        .addField("txreceipt_status", String.class)
                        .addField("input", String.class)
                        .addField("contractAddress", String.class)
                        .addField("cumulativeGasUsed", String.class)
                        .addField("gasUsed", String.class)
                        .addField("confirmations", String.class);

                // Keyed by address, so each address appears at most once in each network's address
                // class.
                schema.create(tc.addressClass)
                        .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("saved", Boolean.class)
                        .addField("ethBalance", String.class)
                        .addField("timestamp", Long.class)
                        .addRealmListField("tokens", schema.get(tc.tokenClass))
                        .addRealmListField("transactions", schema.get(tc.txClass));
            }
        }
    }
}
