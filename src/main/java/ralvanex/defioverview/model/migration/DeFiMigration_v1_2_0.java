/*
 * Below version 117, replaces ZapperFee with NetworkFee, which is still keyed by symbol but holds
 * slow, average and fast values, so stored fee rows are discarded. Below version 118, removes the
 * Zapper balance classes and the per-network address, token and transaction classes along with
 * their rows.
 */
package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class DeFiMigration_v1_2_0 {
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        if (oldVersion < 117) {
            schema.remove("ZapperFee");
            schema.create("NetworkFee")
                    .addField("symbol", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("slow", Double.class)
                    .addField("fast", Double.class)
                    .addField("average", Double.class);
        }

        if (oldVersion < 118) {
            // As in DeFiMigration_v0_3_16, a class holding list fields is removed before the
            // classes it lists: ZapperBalance, then ZapperBalanceItem, then its NFT and token
            // elements, and each Address class before its Token and Tx classes. A database
            // migrating from below 93 creates the Arb, Avax, Ftm and Opt classes in
            // DeFiMigration_v0_3_19 and drops them again here.
            schema.remove("ZapperBalance");
            schema.remove("ZapperBalanceItem");
            schema.remove("ZapperBalanceNFT");
            schema.remove("ZapperBalanceToken");

            schema.remove("ArbBlockScoutAddress");
            schema.remove("ArbBlockScoutToken");
            schema.remove("ArbBlockScoutTx");
            schema.remove("AvaxBlockScoutAddress");
            schema.remove("AvaxBlockScoutToken");
            schema.remove("AvaxBlockScoutTx");
            schema.remove("FtmBlockScoutAddress");
            schema.remove("FtmBlockScoutToken");
            schema.remove("FtmBlockScoutTx");
            schema.remove("KlaytnAddress");
            schema.remove("KlaytnToken");
            schema.remove("KlaytnTransaction");
            schema.remove("MaticBlockScoutAddress");
            schema.remove("MaticBlockScoutToken");
            schema.remove("MaticBlockScoutTx");
            schema.remove("OptBlockScoutAddress");
            schema.remove("OptBlockScoutToken");
            schema.remove("OptBlockScoutTx");
        }
    }
}
