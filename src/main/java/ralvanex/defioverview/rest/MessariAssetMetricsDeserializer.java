/*
 * Turns the metrics response body into one MessariAssetMetrics by walking the sections under the
 * top-level data object and copying selected fields into it as strings. Three helpers absorb
 * missing content. getSafeJsonObject yields null for an absent or JSON-null section, which skips
 * that section's setters. getSafeString yields an empty string for an absent or null field, and
 * getSafeStringFromArray flattens a string array into one comma-separated string. The timestamp
 * comes from the top-level status object rather than from data.
 */
package ralvanex.defioverview.rest;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.model.MessariAssetMetrics;

public class MessariAssetMetricsDeserializer implements JsonDeserializer<MessariAssetMetrics> {

    /**
     * Registered in MessariAPI for the MessariAssetMetrics type, so it receives the whole response
     * object and not only its data part.
     */
    public MessariAssetMetrics deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();// top level object with status + data

        JsonObject jsonData = jsonObject.get("data").getAsJsonObject(); // data object
        MessariAssetMetrics metrics = new MessariAssetMetrics();
        // When data is present but a section is missing, that section's setters are never called,
        // and those fields keep whatever default a new MessariAssetMetrics has.
        if (jsonData != null) {

            JsonObject jsonItem = getSafeJsonObject(jsonData, "misc_data");
            if (jsonItem != null) {
                metrics.setCategories(getSafeStringFromArray(jsonItem, "categories"));
                metrics.setSectors(getSafeStringFromArray(jsonItem, "sectors"));
                metrics.setCreated(getSafeString(jsonItem, "asset_created_at"));
                // Age is filled from the same creation timestamp as created; no age is computed
                // here.
                metrics.setAge(getSafeString(jsonItem, "asset_created_at"));
            }

            jsonItem = getSafeJsonObject(jsonData, "market_data");
            if (jsonItem != null) {
                // Prices and volumes are kept as the text the JSON gives, with no number parsing
                // or rounding.
                metrics.setPrice(getSafeString(jsonItem, "price_usd"));
                metrics.setPriceBtc(getSafeString(jsonItem, "price_btc"));
                metrics.setVolume(getSafeString(jsonItem, "volume_last_24_hours"));
                metrics.setVolumeReal(getSafeString(jsonItem, "real_volume_last_24_hours"));
                metrics.setVolumeChange(getSafeString(jsonItem, "percent_change_usd_last_24_hours"));
            }

            jsonItem = getSafeJsonObject(jsonData, "supply");
            if (jsonItem != null) {
                metrics.setSupplyCirculating(getSafeString(jsonItem, "circulating"));
                metrics.setSupplyInflation(getSafeString(jsonItem, "annual_inflation_percent"));
            }

            jsonItem = getSafeJsonObject(jsonData, "marketcap");
            if (jsonItem != null) {
                metrics.setMcapCurrent(getSafeString(jsonItem, "current_marketcap_usd"));
                metrics.setMcapTurnover(getSafeString(jsonItem, "volume_turnover_last_24_hours_percent"));
                metrics.setMcapLiquid(getSafeString(jsonItem, "liquid_marketcap_usd"));
                metrics.setMcap2050(getSafeString(jsonItem, "y_2050_marketcap_usd"));
            }

            jsonItem = getSafeJsonObject(jsonData, "all_time_high");
            if (jsonItem != null) {
                metrics.setAthPrice(getSafeString(jsonItem, "price"));
                metrics.setAthDown(getSafeString(jsonItem, "percent_down"));
                metrics.setAthDate(getSafeString(jsonItem, "at"));
            }

            jsonItem = getSafeJsonObject(jsonData, "risk_metrics");
            if (jsonItem != null) {

                // Volatility values sit one level deeper, inside volatility_stats within
                // risk_metrics; no other risk fields are read.
                JsonObject jsonVolatility = getSafeJsonObject(jsonItem, "volatility_stats");
                if (jsonVolatility != null) {
                    metrics.setVolatility30d(getSafeString(jsonVolatility, "volatility_last_30_days"));
                    metrics.setVolatility90d(getSafeString(jsonVolatility, "volatility_last_90_days"));
                    metrics.setVolatility1y(getSafeString(jsonVolatility, "volatility_last_1_year"));
                    metrics.setVolatility3y(getSafeString(jsonVolatility, "volatility_last_3_years"));
                }
            }

            jsonItem = getSafeJsonObject(jsonData, "blockchain_stats_24_hours");
            if (jsonItem != null) {
                metrics.setBlockFee(getSafeString(jsonItem, "median_tx_fee"));
                metrics.setBlockAddresses(getSafeString(jsonItem, "count_of_active_addresses"));
                metrics.setBlockTxs(getSafeString(jsonItem, "count_of_tx"));
            }

            jsonItem = getSafeJsonObject(jsonData, "on_chain_data");
            if (jsonItem != null) {
                metrics.setOnChainTxCount(getSafeString(jsonItem, "txn_count_last_24_hours_usd"));
                metrics.setOnChainTxVolumeUsd(getSafeString(jsonItem, "txn_volume_last_24_hours_usd"));
                metrics.setOnChainActiveAddresses(getSafeString(jsonItem, "active_addresses"));
                metrics.setOnChainTotalFeesUsd(getSafeString(jsonItem, "total_fees_last_24_hours_usd"));
                metrics.setOnChainTotalFees(getSafeString(jsonItem, "total_fees_last_24_hours"));
                metrics.setOnChainAverageFeeUsd(getSafeString(jsonItem, "average_fee_usd"));
                metrics.setOnChainMedianFeesUsd(getSafeString(jsonItem, "median_fee_usd"));
                metrics.setOnChainAvgTransferValueUsd(getSafeString(jsonItem, "average_transfer_value_usd"));
                metrics.setOnChainMedTransferValueUsd(getSafeString(jsonItem, "median_transfer_value_usd"));
                metrics.setOnChainIssuanceRate(getSafeString(jsonItem, "issuance_rate"));
                metrics.setOnChainIssuance24hUsd(getSafeString(jsonItem, "issuance_last_24_hours_usd"));
                metrics.setOnChainBlockCount(getSafeString(jsonItem, "block_count"));
                metrics.setOnChainAvgBlockSizeByte(getSafeString(jsonItem, "block_size_bytes_average"));
            }

            jsonItem = getSafeJsonObject(jsonData, "staking_stats");
            if (jsonItem != null) {
                metrics.setStakingYield(getSafeString(jsonItem, "staking_yield_percent"));
                metrics.setStakingYieldReal(getSafeString(jsonItem, "real_staking_yield_percent"));
                metrics.setStakingType(getSafeString(jsonItem, "staking_type"));
                metrics.setStakingMinimum(getSafeString(jsonItem, "staking_minimum"));
                metrics.setStakingPercent(getSafeString(jsonItem, "tokens_staked_percent"));
                metrics.setStakingTokens(getSafeString(jsonItem, "tokens_staked"));
            }

            jsonItem = getSafeJsonObject(jsonData, "mining_stats");
            if (jsonItem != null) {
                metrics.setMiningAlgo(getSafeString(jsonItem, "mining_algo"));
                metrics.setMiningHash(getSafeString(jsonItem, "network_hash_rate"));
                metrics.setMiningDifficulty(getSafeString(jsonItem, "average_difficulty"));
                metrics.setMiningNicehashAvalaible(getSafeString(jsonItem, "available_on_nicehash_percent"));
                metrics.setMiningAppeal(getSafeString(jsonItem, "attack_appeal"));
                // Keys that start with a digit are looked up like any other key, as plain strings.
                metrics.setMiningAttack1H(getSafeString(jsonItem, "1_hour_attack_cost"));
                metrics.setMiningAttack1D(getSafeString(jsonItem, "24_hours_attack_cost"));
                metrics.setMiningRevenue(getSafeString(jsonItem, "mining_revenue_native"));
                metrics.setMiningRevenueUsd(getSafeString(jsonItem, "mining_revenue_usd"));
            }

            jsonItem = getSafeJsonObject(jsonData, "developer_activity");
            if (jsonItem != null) {
                metrics.setDevStars(getSafeString(jsonItem, "stars"));
                metrics.setDevWatchers(getSafeString(jsonItem, "watchers"));
                metrics.setDevCommits(getSafeString(jsonItem, "commits_last_3_months"));
            }

            // Read from jsonObject, the top-level object, because status sits beside data rather
            // than inside it.
            jsonItem = getSafeJsonObject(jsonObject, "status");
            if (jsonItem != null) {
                metrics.setTimestamp(getSafeString(jsonItem, "timestamp"));
            }
        }

        return metrics;
    }

    /**
     * Builds a comma-joined string from an array of strings; for example, ["smart_contracts",
     * null, "defi"] gives "smart contracts,defi". A null object, a missing field, a non-array
     * value or an empty array each give an empty string.
     */
    private String getSafeStringFromArray(JsonObject jsonObject, String field) {
        List<String> list = new ArrayList<>();
        if (jsonObject == null) {
            return "";
        }
        JsonElement element = jsonObject.get(field);
        if (element == null || !element.isJsonArray()) {
            return "";
        }
        JsonArray array = element.getAsJsonArray();

        for (JsonElement item : array) {
            // JSON nulls are mapped to the text null, so the same check also drops elements whose
            // string value is literally null.
            String text = item.isJsonNull() ? "null" : item.getAsString();
            if(!text.equals("null")) {
                // Underscores become spaces in each entry that is kept.
                list.add(text.replaceAll("_", " "));
            }
        }

        return TextUtils.join(",", list);
    }

    /**
     * Returns the field as text, so a number comes back in its written form; for example, 0.25
     * gives "0.25". A null object, a missing field or a JSON null gives an empty string.
     */
    private String getSafeString(JsonObject jsonObject, String field) {
        if (jsonObject == null) {
            return "";
        }
        JsonElement data = jsonObject.get(field);
        // JsonNull prints as null, while a JSON string "null" prints with its quotes, so this test
        // catches only real nulls.
        if (data == null || data.toString().equals("null")) {
            return "";
        }
        return data.getAsString();
    }

    /**
     * Returns the named nested object, or null when the parent is null or the field is missing or
     * JSON null. A value that is present but is not an object still makes getAsJsonObject throw.
     */
    private JsonObject getSafeJsonObject(JsonObject jsonObject, String field) {
        if (jsonObject == null) {
            return null;
        }
        if (jsonObject.get(field) == null || jsonObject.get(field).isJsonNull()) {
            return null;
        }
        return jsonObject.get(field).getAsJsonObject();
    }
}
