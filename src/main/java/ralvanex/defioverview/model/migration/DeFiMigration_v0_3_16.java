/*
 * Upgrades the Realm schema for databases whose stored version is below 80 through below 85, by
 * creating, retyping and removing model classes. Each if block checks oldVersion against its own
 * threshold, with no else between them, so a database several versions behind runs every later
 * block in source order: a database at 79 runs all six blocks, and one at 83 runs only the last
 * two. Inside a block, a class used as a list element is created before the class whose
 * addRealmListField looks it up through schema.get. A field's type is changed by removing it and
 * adding it back, which discards the values already stored in that column.
 */
package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class DeFiMigration_v0_3_16 {
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        // Creates the Zapper position classes and the first DefiLlama classes. Boxed types such as
        // Double.class and Integer.class make nullable Realm fields. Primitive long.class and
        // float.class fields are required and default to zero.
        if (oldVersion < 80) {
            // add zapper model
            schema.create("ZapperClaimable")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("protocol", String.class)
                    .addField("amount", Double.class)
                    .addField("value", Double.class)
                    .addField("symbol", String.class)
                    .addField("label", String.class)
                    .addField("img", String.class)
                    .addField("interest", String.class);

            // ZapperDeposit and the ZapperDebt class below have the same field set: the
            // ZapperClaimable fields plus an address and a nullable Integer type.
            schema.create("ZapperDeposit")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("protocol", String.class)
                    .addField("amount", Double.class)
                    .addField("value", Double.class)
                    .addField("symbol", String.class)
                    .addField("address", String.class)
                    .addField("label", String.class)
                    .addField("img", String.class)
                    .addField("interest", String.class)
                    .addField("type", Integer.class);

            schema.create("ZapperDebt")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("protocol", String.class)
                    .addField("amount", Double.class)
                    .addField("value", Double.class)
                    .addField("symbol", String.class)
                    .addField("address", String.class)
                    .addField("label", String.class)
                    .addField("img", String.class)
                    .addField("interest", String.class)
                    .addField("type", Integer.class);

            // ZapperInvestment keeps borrowed amounts in separate borrowBalance, borrowBalanceUSD
            // and borrowSymbol fields next to its own balance, all nullable.
            schema.create("ZapperInvestment")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("address", String.class)
                    .addField("protocol", String.class)
                    .addField("balance", Double.class)
                    .addField("balanceUSD", Double.class)
                    .addField("label", String.class)
                    .addField("symbol", String.class)
                    .addField("borrowBalance", Double.class)
                    .addField("borrowBalanceUSD", Double.class)
                    .addField("borrowSymbol", String.class)
                    .addField("leverage", Double.class);

            // ZapperPoolToken is created before ZapperPool because ZapperPool's tokens list is
            // built from schema.get("ZapperPoolToken"), which can only return a class that already
            // exists.
            schema.create("ZapperPoolToken")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("protocol", String.class)
                    .addField("address", String.class)
                    .addField("price", String.class)
                    .addField("symbol", String.class)
                    .addField("balance", Double.class)
                    .addField("balanceUSD", Double.class)
                    .addField("weight", Double.class);

            schema.create("ZapperPool")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("address", String.class)
                    .addField("protocol", String.class)
                    .addField("amount", Double.class)
                    .addField("value", Double.class)
                    .addField("label", String.class)
                    .addField("symbol", String.class)
                    .addRealmListField("tokens", schema.get("ZapperPoolToken"));

            schema.create("ZapperNFT")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("address", String.class)
                    .addField("collectionName", String.class)
                    .addField("collectionImg", String.class)
                    .addField("assetName", String.class)
                    .addField("assetImg", String.class)
                    .addField("balance", Double.class)
                    .addField("balanceUSD", Double.class);

            // ZapperBalance comes last among the Zapper classes because its six list fields look
            // up every element class created above. Moving it earlier would pass addRealmListField
            // a class that schema.get cannot yet find.
            schema.create("ZapperBalance")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("address", String.class)
                    .addField("protocol", String.class)
                    .addRealmListField("claimables", schema.get("ZapperClaimable"))
                    .addRealmListField("deposits", schema.get("ZapperDeposit"))
                    .addRealmListField("debts", schema.get("ZapperDebt"))
                    .addRealmListField("pools", schema.get("ZapperPool"))
                    .addRealmListField("nfts", schema.get("ZapperNFT"))
                    .addRealmListField("investments", schema.get("ZapperInvestment"));

            // DefiLlamaRank is keyed by name, so each stored rank needs a distinct name. The
            // timestamp is a required primitive long that defaults to zero.
            schema.create("DefiLlamaRank")
                    .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("category", String.class)
                    .addField("chain", String.class)
                    .addField("description", String.class)
                    .addField("url", String.class)
                    .addField("tvl", Double.class)
                    .addField("change", Double.class)
                    .addField("timestamp", long.class);
            schema.create("DefiLlamaMarket")
                    .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("value", Double.class)
                    .addField("timestamp", long.class);
            // DefiLlamaTvl keys each point by its long date, so only one row per date can exist.
            // DeFiMigration_v1_5_0 later points DefiLlamaTvlChain.values at this class, so it must
            // still exist when that step runs.
            schema.create("DefiLlamaTvl")
                    .addField("date", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("totalLiquidityUSD", float.class);
        }

        // Changes CoinGeckoCoinTop.updated to a nullable Long by dropping and re-adding it. Values
        // stored in the old column are lost, and every row reads null until it is written again.
        // CoinGeckoCoinTop must already be in the schema for schema.get to find it.
        if (oldVersion < 81) {
            // migrate field type
            schema.get("CoinGeckoCoinTop")
                    .removeField("updated")
                    .addField("updated", Long.class);
        }

        // Changes marketCap to a nullable Double in the same way, so stored market caps are lost
        // and read null afterwards.
        if (oldVersion < 82) {
            // migrate field type
            schema.get("CoinGeckoCoinTop")
                    .removeField("marketCap")
                    .addField("marketCap", Double.class);
        }

        // CryptoFeeProtocolFee has no primary key, so duplicate date and fee pairs are allowed.
        // Its rows are reached through CryptoFeeProtocol.fees, which is why it is created first.
        if (oldVersion < 83) {
            // crypto fees model
            schema.create("CryptoFeeProtocolFee").addField("date", String.class).addField("fee", Double.class);
            // rank is a primitive int, so it is required and defaults to 0. The other descriptive
            // fields are nullable Strings.
            schema.create("CryptoFeeProtocol")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("rank", int.class)
                    .addField("name", String.class)
                    .addField("category", String.class)
                    .addField("description", String.class)
                    .addField("feeDescription", String.class)
                    .addField("website", String.class)
                    .addField("blockchain", String.class)
                    .addField("source", String.class)
                    .addField("adapter", String.class)
                    .addField("tokenTicker", String.class)
                    .addField("tokenCoingecko", String.class)
                    .addField("protocolLaunch", String.class)
                    .addField("tokenLaunch", String.class)
                    .addRealmListField("fees", schema.get("CryptoFeeProtocolFee"));

            // add zapper fee model
            schema.create("ZapperFee")
                    .addField("symbol", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("standard", Double.class)
                    .addField("fast", Double.class)
                    .addField("instant", Double.class);
        }

        // Replaces the whole Zapper balance model from the version 80 block with a new one. The
        // removed classes take their rows with them, and nothing is copied into the new classes.
        if (oldVersion < 84) {
            // remove old models
            schema.remove("ZapperBalance");
            // Removal runs from ZapperBalance, which holds the lists, down to the element classes.
            // ZapperPool also goes before ZapperPoolToken, which its tokens list points to, so
            // each class is removed before the classes it lists.
            schema.remove("ZapperPool");
            schema.remove("ZapperPoolToken");
            schema.remove("ZapperClaimable");
            schema.remove("ZapperDeposit");
            schema.remove("ZapperDebt");
            schema.remove("ZapperInvestment");
            schema.remove("ZapperNFT");

            // add new models
            schema.create("ZapperBalanceToken")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("protocol", String.class)
                    .addField("address", String.class)
                    .addField("network", String.class)
                    .addField("decimals", int.class)
                    .addField("symbol", String.class)
                    .addField("price", Double.class)
                    .addField("balance", Double.class)
                    .addField("balanceUSD", Double.class)
                    .addField("weight", Double.class);

            // ZapperBalanceNFT and ZapperBalanceToken are both created before ZapperBalanceItem,
            // because its tokens and nfts list fields look them up by name.
            schema.create("ZapperBalanceNFT")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("address", String.class)
                    .addField("network", String.class)
                    .addField("collectionName", String.class)
                    .addField("collectionImg", String.class)
                    .addField("assetName", String.class)
                    .addField("assetImg", String.class)
                    .addField("balance", Double.class)
                    .addField("balanceUSD", Double.class);

            // One item class carries both token fields and NFT collection fields, and type is now
            // a String rather than the Integer the old deposit and debt classes used. balanceRaw
            // starts as a Long here and becomes a String in the version 85 block.
            schema.create("ZapperBalanceItem")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("address", String.class)
                    .addField("network", String.class)
                    .addField("protocol", String.class)
                    .addField("type", String.class)
                    .addField("category", String.class)
                    .addField("decimals", int.class)
                    .addField("symbol", String.class)
                    .addField("label", String.class)
                    .addField("img", String.class)
                    .addField("price", Double.class)
                    .addField("balance", Double.class)
                    .addField("balanceRaw", Long.class)
                    .addField("balanceUSD", Double.class)
                    .addField("protocolDisplay", String.class)
                    .addField("protocolSymbol", String.class)
                    .addField("apy", Double.class)
                    .addRealmListField("tokens", schema.get("ZapperBalanceToken"))
                    .addField("collectionName", String.class)
                    .addField("collectionImg", String.class)
                    .addRealmListField("nfts", schema.get("ZapperBalanceNFT"));

            // ZapperBalance is re-created under the same name, now with a network field and a
            // single items list. It must come after ZapperBalanceItem.
            schema.create("ZapperBalance")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("protocol", String.class)
                    .addField("address", String.class)
                    .addField("network", String.class)
                    .addRealmListField("items", schema.get("ZapperBalanceItem"));

            // FearAndGreedData is keyed by a required long timestamp, so there is one row per
            // timestamp. Its value is also a required long that defaults to zero.
            schema.create("FearAndGreedData")
                    .addField("timestamp", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("value", long.class)
                    .addField("label", String.class);
        }

        // Changes balanceRaw from Long to String. For example, a database at 83 first runs the
        // version 84 block, which creates balanceRaw as a Long, and this block then replaces it
        // with a String column straight away. A database already at 84 loses any raw balances it
        // had stored.
        if (oldVersion < 85) {
            // fix ZapperBalanceItem.balanceRaw type
            schema.get("ZapperBalanceItem")
                    .removeField("balanceRaw")
                    .addField("balanceRaw", String.class);
        }
    }
}
