/*
 * Continues the stepwise schema upgrade for stored versions below 70 and 71, in the same
 * cumulative style: each block whose threshold oldVersion falls under runs, in source order. The
 * first block adds Bitcoin and Atom address classes, each keyed by address and linking to a list
 * of its transaction rows. The second adds the Xdai BlockScout classes, laid out field for field
 * like the EtcBlockScout classes in the legacy migration. Element classes are created before the
 * address class that lists them.
 */
package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class DeFiMigration_v0_3_12 {

    /**
     * Chooses blocks by oldVersion alone. A file at 70 skips the first block and runs the second,
     * and a file at 71 or above is left unchanged.
     */
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        if(oldVersion < 70) {
            // BtcTx declares no primary key and is fetched back by name for BtcAddress's list.
            // inputs and outputs are single text columns, so whatever they hold is stored as a
            // string.
            schema.create("BtcTx")
                    .addField("blockHeight", String.class)
                    .addField("blockHash", String.class)
                    .addField("confirmations", String.class)
                    .addField("fee", String.class)
                    .addField("hash", String.class)
                    .addField("doubleSpend", Boolean.class)
                    .addField("segwit", Boolean.class)
                    .addField("inputs", String.class)
                    .addField("outputs", String.class)
                    .addField("balanceDiff", String.class)
                    .addField("blockTime", Long.class);

            // balance is text, while received, sent and the count fields are nullable Long.
            schema.create("BtcAddress")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("saved", Boolean.class)
                    .addField("balance", String.class)
                    .addField("received", Long.class)
                    .addField("sent", Long.class)
                    .addField("txCount", Long.class)
                    .addField("unconfirmedTxCount", Long.class)
                    .addField("unconfirmedReceived", Long.class)
                    .addField("unconfirmedSent", Long.class)
                    .addField("unspentTxCount", Long.class)
                    .addField("timestamp", Long.class)
                    .addRealmListField("transactions", schema.get("BtcTx"))
            ;

            // Kept in a variable and passed straight to AtomAddress's list field. Here timestamp
            // is text, unlike the Long timestamp on the address class.
            RealmObjectSchema atomTxSchema = schema.create("AtomTransaction")
                    .addField("id", String.class)
                    .addField("height", String.class)
                    .addField("txHash", String.class)
                    .addField("timestamp", String.class)
                    .addField("fee", String.class)
                    .addField("memo", String.class)
                    .addField("txType", String.class)
                    .addField("amount", String.class)
                    .addField("toAddress", String.class)
                    .addField("fromAddress", String.class)
                    .addField("validatorDstAddress", String.class)
                    .addField("validatorSrcAddress", String.class)
                    .addField("delegatorAddress", String.class)
                    .addField("validatorAddress", String.class);

            schema.create("AtomAddress")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("saved", Boolean.class)
                    .addField("balance", String.class)
                    .addField("stakeBalance", String.class)
                    .addField("unstakeBalance", String.class)
                    .addField("rewardBalance", String.class)
                    .addField("timestamp", Long.class)
                    .addRealmListField("transactions", atomTxSchema);
        }

        if(oldVersion < 71) {
            // The variables etcBtcToken and etcTransaction hold the Xdai schemas created here, not
            // the Etc ones, and exist only inside this block.
            RealmObjectSchema etcBtcToken = schema.create("XdaiBlockScoutToken")
                    .addField("symbol", String.class)
                    .addField("name", String.class)
                    .addField("decimals", String.class)
                    .addField("contractAddress", String.class)
                    .addField("balance", String.class)
                    .addField("value", String.class)
                    ;

            RealmObjectSchema etcTransaction = schema.create("XdaiBlockScoutTx")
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
                    .addField("confirmations", String.class)
                    ;

            // Keyed by address and linked to both lists, so it must be created after them.
            schema.create("XdaiBlockScoutAddress")
                    .addField("address", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("saved", Boolean.class)
                    .addField("ethBalance", String.class)
                    .addField("timestamp", Long.class)
                    .addRealmListField("tokens", etcBtcToken)
                    .addRealmListField("transactions", etcTransaction)
            ;
        }

    }
}
