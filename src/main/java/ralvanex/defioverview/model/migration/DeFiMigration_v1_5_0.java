/*
 * Rebuilds the DefiLlama model in steps for stored versions below 141 through below 144. Each
 * block drops the classes whose shape changes and creates them again, so their stored rows are
 * discarded and no values are copied. Blocks run in order for any oldVersion below their
 * threshold. A database at 140 therefore creates DefiLlamaTvlCurrent and DefiLlamaTvlChain in the
 * first block and removes them in the second, and it ends with no DefiLlamaTvlChain class at all.
 */
package ralvanex.defioverview.model.migration;

import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class DeFiMigration_v1_5_0 {
    public static void migrate(RealmSchema schema, long oldVersion, long newVersion) {
        // DefiLlamaRank moves from a name key to a String id key and gains many fields. Both the
        // primary key and the field set change, so the class is removed and created again, and no
        // stored ranks survive this step.
        if (oldVersion < 141) {
            schema.remove("DefiLlamaRank");
            schema.create("DefiLlamaRank")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("address", String.class)
                    .addField("category", String.class)
                    .addField("chain", String.class)
                    .addField("description", String.class)
                    .addField("tvl", Double.class)
                    .addField("mcap", Double.class)
                    .addField("fdv", Double.class)
                    .addField("change1h", Double.class)
                    .addField("change1d", Double.class)
                    .addField("change7d", Double.class)
                    .addField("timestamp", long.class)
                    .addField("logo", String.class)
                    .addField("url", String.class)
                    .addField("twitter", String.class)
                    .addField("cmcId", String.class)
                    .addField("geckoId", String.class)
                    .addField("slug", String.class);

            // Here chainId is a primitive primary key, so it is required. The version 142 block
            // changes the key to name and makes chainId a nullable Long.
            schema.create("DefiLlamaTvlCurrent")
                    .addField("chainId", long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("tokenSymbol", String.class)
                    .addField("geckoId", String.class)
                    .addField("cmcId", String.class)
                    .addField("tvl", Double.class);

            // values points at the DefiLlamaTvl class that DeFiMigration_v0_3_16 creates below
            // version 80, which must still exist at this point with its date key.
            schema.create("DefiLlamaTvlChain")
                    .addField("chain", String.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmListField("values", schema.get("DefiLlamaTvl"));

            // DefiLlamaStable is keyed by a String id. The current circulating amount and the
            // amounts for the previous day, week and month are stored side by side as nullable
            // Doubles.
            schema.create("DefiLlamaStable")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("coingeckoId", String.class)
                    .addField("name", String.class)
                    .addField("symbol", String.class)
                    .addField("pegType", String.class)
                    .addField("pegMechanism", String.class)
                    .addField("price", Double.class)
                    .addField("circulating", Double.class)
                    .addField("circulatingPrevDay", Double.class)
                    .addField("circulatingPrevWeek", Double.class)
                    .addField("circulatingPrevMonth", Double.class)
                    .addField("chains", String.class);

            // This is the first DefiLlamaYield shape, keyed by pool. Its TVL field is named tlUsd,
            // and the version 143 block rebuilds the class with tvlUsd instead.
            schema.create("DefiLlamaYield")
                    .addField("pool", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("chain", String.class)
                    .addField("project", String.class)
                    .addField("symbol", String.class)
                    .addField("tlUsd", Double.class)
                    .addField("apyBase", Double.class)
                    .addField("apyReward", Double.class)
                    .addField("apy", Double.class)
                    .addField("apyPct1D", Double.class)
                    .addField("apyPct7D", Double.class)
                    .addField("apyPct30D", Double.class)
                    .addField("stablecoin", Boolean.class)
                    .addField("ilRisk", String.class)
                    .addField("exposure", String.class);
        }

        // DefiLlamaTvlChain is removed before DefiLlamaTvl because its values list points at
        // DefiLlamaTvl. It is not created again.
        if (oldVersion < 142) {
            schema.remove("DefiLlamaTvlChain");
            schema.remove("DefiLlamaTvl");
            schema.remove("DefiLlamaTvlCurrent");
            // Created again with name as the primary key, so rows are now matched by name. chainId
            // becomes a nullable Long, which allows entries that have no numeric id.
            schema.create("DefiLlamaTvlCurrent")
                    .addField("chainId", Long.class)
                    .addField("name", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("tokenSymbol", String.class)
                    .addField("geckoId", String.class)
                    .addField("cmcId", String.class)
                    .addField("tvl", Double.class);

            // DefiLlamaTvl now uses a String key, with chain and date as plain fields. Under the
            // old date key only one row per date could exist.
            schema.create("DefiLlamaTvl")
                    .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("chain", String.class)
                    .addField("date", long.class)
                    .addField("totalLiquidityUSD", float.class);
        }

        if (oldVersion < 143) {
            // Rebuilds DefiLlamaYield with tvlUsd in place of tlUsd; every other field matches the
            // version 141 shape, and stored yields are discarded. For a database at 140, the class
            // is created at 141 and rebuilt here in the same migration run.
            schema.remove("DefiLlamaYield");
            schema.create("DefiLlamaYield")
                    .addField("pool", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("chain", String.class)
                    .addField("project", String.class)
                    .addField("symbol", String.class)
                    .addField("tvlUsd", Double.class)
                    .addField("apyBase", Double.class)
                    .addField("apyReward", Double.class)
                    .addField("apy", Double.class)
                    .addField("apyPct1D", Double.class)
                    .addField("apyPct7D", Double.class)
                    .addField("apyPct30D", Double.class)
                    .addField("stablecoin", Boolean.class)
                    .addField("ilRisk", String.class)
                    .addField("exposure", String.class);
        }

        if (oldVersion < 144) {
            // Stores one json String for each String key.
            schema.create("DefiLlamaYieldFilter")
                    .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("json", String.class);
        }
    }
}
