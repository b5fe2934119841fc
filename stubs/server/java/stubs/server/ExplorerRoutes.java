// Stand-in for the address explorers of the wallet trackers: chain.api.btc.com, api.cosmoscan.net,
// api.ethplorer.io (with the token images on ethplorer.io), the BlockScout ETC and xDai account APIs
// on blockscout.com, tracker.icon.foundation, the ICON wallet JSON-RPC on wallet.icon.foundation and
// apilist.tronscan.org. The address in the request picks its record in data/explorers.json; balances,
// token amounts and transactions are turned into each explorer's units and shape, block heights and
// confirmations follow from the transaction ages. An unknown address gets the explorer's empty answer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ExplorerRoutes {
    private static final String HEX40 = "(?i)0x[0-9a-f]{40}";
    private final Store store;
    private final BlockScout gasOracle;

    ExplorerRoutes(Store store) {
        this.store = store;
        this.gasOracle = new BlockScout(store);
    }

    static void register(StubServers servers, Store store) {
        ExplorerRoutes e = new ExplorerRoutes(store);
        servers.route(e::btc, "chain.api.btc.com");
        servers.route(e::cosmos, "api.cosmoscan.net");
        servers.route(e::ethplorer, "api.ethplorer.io");
        servers.route(e::ethplorerImages, "ethplorer.io");
        servers.route(e::blockScout, "blockscout.com");
        servers.route(e::iconTracker, "tracker.icon.foundation");
        servers.route(e::iconWallet, "wallet.icon.foundation");
        servers.route(e::tronScan, "apilist.tronscan.org");
    }

    // ---- btc.com: amounts in satoshi

    Reply btc(Req r) {
        Map<String, String> m;
        boolean txs = (m = r.match("GET /v3/address/{a}/tx")) != null;
        if (!txs && (m = r.match("GET /v3/address/{a}")) == null) return null;
        String address = m.get("a");
        if (!address.matches("(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,62}")) {
            return Reply.json(Json.obj("err_code", 1, "err_no", 1, "message", "Invalid address", "status", "fail", "data", null));
        }
        JsonObject a = find("btc", address);
        long now = Store.now();
        List<JsonObject> list = a == null ? Collections.emptyList() : sorted(a, true);
        if (txs) {
            int size = r.q("pagesize", 50), page = r.q("page", 1);
            JsonArray out = new JsonArray();
            for (JsonObject t : page(list, (page - 1) * size, size)) {
                long time = at(t, now), height = btcHeight(time);
                boolean sent = amount(t).signum() < 0;
                JsonArray outputs = new JsonArray();
                outputs.add(Json.obj("addresses", Json.arr(Collections.singletonList(sent ? peer(t) : address))));
                if (sent) outputs.add(Json.obj("addresses", Json.arr(Collections.singletonList(address)))); // the change
                out.add(Json.obj("hash", t.get("hash"), "block_height", height, "block_hash", digest("block" + height, 64).replaceFirst("^.{16}", "0000000000000000"),
                        "block_time", time / 1000, "balance_diff", btcDiff(t), "fee", sats(fee(t)), "confirmations", btcHeight(now) - height + 1,
                        "is_double_spend", false, "is_sw_tx", true,
                        "inputs", Json.arr(Collections.singletonList(Json.obj("prev_addresses", Json.arr(Collections.singletonList(sent ? address : peer(t)))))),
                        "outputs", outputs));
            }
            return Reply.json(Json.obj("err_code", 0, "err_no", 0, "message", "success", "status", "success", "data",
                    Json.obj("list", out, "page", page, "page_size", size, "page_total", (list.size() + size - 1) / size, "total_count", list.size())));
        }
        if (a == null) {
            // btc.com's figures for an address it has never seen, which the app stores as a zero balance
            return Reply.json(Json.obj("err_code", 0, "err_no", 0, "message", "success", "status", "success", "data", Json.obj("address", address,
                    "balance", "No Data", "received", "No Data", "sent", "No Data", "tx_count", 0, "unconfirmed_received", 0, "unconfirmed_sent", 0,
                    "unconfirmed_tx_count", 0, "unspent_tx_count", 0)));
        }
        long received = 0, sent = 0;
        for (JsonObject t : list) {
            long diff = btcDiff(t);
            if (diff > 0) received += diff; else sent -= diff;
        }
        return Reply.json(Json.obj("err_code", 0, "err_no", 0, "message", "success", "status", "success", "data", Json.obj("address", address,
                "balance", String.valueOf(received - sent), "received", received, "sent", sent, "tx_count", list.size(), "unconfirmed_received", 0,
                "unconfirmed_sent", 0, "unconfirmed_tx_count", 0, "unspent_tx_count", list.size())));
    }

    private static long btcDiff(JsonObject t) {
        return sats(amount(t)) - (amount(t).signum() < 0 ? sats(fee(t)) : 0);
    }

    private static long btcHeight(long ms) {
        return (ms / 1000 - 1231006505L) / 630;
    }

    private static long sats(BigDecimal btc) {
        return btc.movePointRight(8).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    // ---- cosmoscan: amounts in ATOM

    Reply cosmos(Req r) {
        Map<String, String> m;
        if ((m = r.match("GET /account/{a}")) != null) {
            JsonObject a = find("atom", m.get("a"));
            return Reply.json(Json.obj("balance", num(a, "balance"), "delegated", num(a, "delegated"), "stake_reward", num(a, "reward"), "unbonding", num(a, "unbonding")));
        }
        if (r.match("GET /transactions") == null) return null;
        JsonObject a = find("atom", r.q("address", ""));
        long now = Store.now();
        List<JsonObject> list = a == null ? Collections.emptyList() : sorted(a, true);
        JsonArray items = new JsonArray();
        for (JsonObject t : page(list, r.q("offset", 0), r.q("limit", 20))) {
            long time = at(t, now);
            items.add(Json.obj("txHash", t.get("hash").getAsString().toUpperCase(), "memo", Json.str(t, "memo"), "fee", fee(t).toPlainString(),
                    "height", String.valueOf((time / 1000 - 1560000000L) / 6), "status", !failed(t), "created_at", Store.iso(time)));
        }
        return Reply.json(Json.obj("items", items, "total", list.size()));
    }

    // ---- Ethplorer: ETH and token prices from the coin store, token balances as raw integers

    Reply ethplorer(Req r) {
        Map<String, String> m;
        boolean txs = (m = r.match("GET /getAddressTransactions/{a}")) != null;
        if (!txs && (m = r.match("GET /getAddressInfo/{a}")) == null) return null;
        // Any non-empty apiKey is accepted, unlike Ethplorer, which answers unknown keys with this
        // same error.
        if (r.q("apiKey", "").isEmpty()) return Reply.json(401, Json.obj("error", Json.obj("code", 1, "message", "Invalid API key")));
        String address = m.get("a");
        if (!address.matches(HEX40)) return Reply.json(400, Json.obj("error", Json.obj("code", 104, "message", "Invalid address format")));
        JsonObject a = find("eth", address);
        long now = Store.now();
        if (txs) {
            boolean zeros = "true".equals(r.q("showZeroValues", "false")) || "1".equals(r.q("showZeroValues", "0"));
            JsonArray out = new JsonArray();
            for (JsonObject t : a == null ? Collections.<JsonObject>emptyList() : sorted(a, true)) {
                if (out.size() == Math.min(r.q("limit", 10), 1000)) break;
                if (amount(t).signum() == 0 && !zeros) continue;
                boolean sent = amount(t).signum() < 0;
                out.add(Json.obj("timestamp", at(t, now) / 1000, "from", sent ? address : peer(t), "to", sent ? peer(t) : address,
                        "hash", "0x" + t.get("hash").getAsString(), "value", amount(t).abs(), "input", "0x", "success", !failed(t)));
            }
            return Reply.json(out);
        }
        JsonObject info = Json.obj("address", address.toLowerCase(), "ETH", Json.obj("balance", num(a, "balance"), "price", price("eth", now)),
                "countTxs", a == null ? 0 : a.getAsJsonArray("txs").size());
        if (a != null) {
            JsonArray tokens = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("tokens")) {
                JsonObject k = e.getAsJsonObject();
                JsonObject p = price(k.get("symbol").getAsString(), now);
                // totalIn and totalOut are always 0 here, where Ethplorer reports the token
                // amounts the address received and sent.
                tokens.add(Json.obj("tokenInfo", Json.obj("address", k.get("contract"), "name", k.get("name"), "decimals", k.get("decimals").getAsString(),
                        "symbol", k.get("symbol"), "totalSupply", new BigDecimal(k.get("supply").getAsString()).movePointRight(k.get("decimals").getAsInt()).toPlainString(),
                        "owner", "0x", "lastUpdated", now / 1000, "holdersCount", k.get("holders"), "image", k.get("image"),
                        "description", k.get("description"), "website", k.get("website"), "price", p == null ? false : p),
                        "balance", raw(k), "totalIn", 0, "totalOut", 0));
            }
            info.add("tokens", tokens);
        }
        return Reply.json(info);
    }

    /** The token images that Ethplorer's tokenInfo.image paths name (the app loads them from ethplorer.io). */
    Reply ethplorerImages(Req r) {
        for (JsonElement e : store.map("explorers").getAsJsonArray("eth")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("tokens")) {
                String image = Json.str(k.getAsJsonObject(), "image");
                if (r.method.equals("GET") && r.path.equals(image)) return Reply.png(Images.png(k.getAsJsonObject().get("symbol").getAsString()));
            }
        }
        return null;
    }

    private JsonObject price(String symbol, long now) {
        JsonObject coin = store.coinBySymbol(symbol);
        if (coin == null) return null;
        double p = store.price(coin, now);
        return Json.obj("rate", Json.num(p), "diff", Json.num((p / store.price(coin, now - Store.DAY, now) - 1) * 100), "ts", now / 1000, "currency", "USD");
    }

    // ---- BlockScout account API for ETC (/etc/mainnet/api) and xDai (/poa/xdai/api); the gas oracle on the same host

    Reply blockScout(Req r) {
        String chain = r.match("GET /etc/mainnet/api") != null ? "etc" : r.match("GET /poa/xdai/api") != null ? "xdai" : null;
        if (chain == null) return gasOracle.answer(r);
        String address = r.q("address", "");
        String action = r.q("module", "") + "." + r.q("action", "");
        boolean valid = address.matches(HEX40);
        JsonObject a = find(chain, address);
        long now = Store.now();
        switch (action) {
            case "account.eth_get_balance":
                if (!valid) return Reply.json(Json.obj("jsonrpc", "2.0", "id", 0, "error", "Query parameter 'address' is invalid"));
                return Reply.json(Json.obj("jsonrpc", "2.0", "id", 0, "result", "0x" + (a == null ? BigInteger.ZERO : a.get("balance").getAsBigDecimal().movePointRight(18).toBigInteger()).toString(16)));
            case "account.tokenlist": {
                if (!valid) return Reply.json(Json.obj("message", "Invalid address format", "status", "0", "result", null));
                JsonArray out = new JsonArray();
                for (JsonElement e : a == null ? new JsonArray() : a.getAsJsonArray("tokens")) {
                    JsonObject k = token(e.getAsJsonObject());
                    // type is always ERC-20 in this stub, whereas BlockScout also lists other
                    // token standards such as ERC-721.
                    out.add(Json.obj("balance", raw(k).toString(), "contractAddress", k.get("contract").getAsString().toLowerCase(), "decimals", k.get("decimals").getAsString(),
                            "name", k.get("name"), "symbol", k.get("symbol"), "type", "ERC-20"));
                }
                return Reply.json(out.size() == 0 ? Json.obj("message", "No tokens found", "status", "0", "result", out) : Json.obj("message", "OK", "status", "1", "result", out));
            }
            case "account.txlist": {
                if (!valid) return Reply.json(Json.obj("message", "Invalid address format", "status", "0", "result", null));
                int blockSeconds = chain.equals("etc") ? 13 : 5;
                long tip = blockNumber(chain, now, blockSeconds);
                JsonArray out = new JsonArray();
                List<JsonObject> list = a == null ? Collections.emptyList() : sorted(a, !"asc".equals(r.q("sort", "asc")));
                for (JsonObject t : page(list, (r.q("page", 1) - 1) * r.q("offset", 10000), r.q("offset", 10000))) {
                    long time = at(t, now), block = blockNumber(chain, time, blockSeconds);
                    boolean sent = amount(t).signum() < 0;
                    BigInteger gasPrice = fee(t).movePointRight(18).toBigInteger().divide(BigInteger.valueOf(21000));
                    // gas, gasUsed and cumulativeGasUsed are always 21000, and gasPrice is the fee
                    // in wei divided by that figure, so fee = gasPrice × 21000 up to rounding;
                    // BlockScout reports each transaction's real gas figures, which differ for
                    // contract calls.
                    out.add(Json.obj("blockHash", "0x" + digest(chain + block, 64), "blockNumber", String.valueOf(block), "confirmations", String.valueOf(tip - block + 1),
                            "contractAddress", "", "cumulativeGasUsed", "21000", "from", sent ? address.toLowerCase() : peer(t), "gas", "21000",
                            "gasPrice", gasPrice.toString(), "gasUsed", "21000", "hash", "0x" + t.get("hash").getAsString(), "input", "0x",
                            "isError", failed(t) ? "1" : "0", "nonce", String.valueOf(older(a, t)), "timeStamp", String.valueOf(time / 1000),
                            "to", sent ? peer(t) : address.toLowerCase(), "transactionIndex", "0", "txreceipt_status", failed(t) ? "0" : "1",
                            "value", amount(t).abs().movePointRight(18).toBigInteger().toString()));
                }
                return Reply.json(out.size() == 0 ? Json.obj("message", "No transactions found", "status", "0", "result", out) : Json.obj("message", "OK", "status", "1", "result", out));
            }
            default:
                return Reply.json(Json.obj("message", "Unknown action", "status", "0", "result", null));
        }
    }

    /** A token of explorers.json; {"realt": street, "amount": n} stands for that RealT property's xDai token of realt.json. */
    private JsonObject token(JsonObject k) {
        if (!k.has("realt")) return k;
        for (JsonElement e : store.list("realt")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("address").getAsString().equals(k.get("realt").getAsString())) {
                return Json.obj("contract", p.get("xdai"), "name", "RealToken " + p.get("name").getAsString(), "decimals", 18,
                        "symbol", "REALTOKEN-" + Store.slug(p.get("name").getAsString()).toUpperCase(), "amount", k.get("amount"));
            }
        }
        throw new IllegalStateException("no RealT property " + k.get("realt"));
    }

    private static long blockNumber(String chain, long ms, int blockSeconds) {
        return (ms / 1000 - (chain.equals("etc") ? 1438269973L : 1539000000L)) / blockSeconds;
    }

    // ---- ICON tracker (amounts in ICX) and the wallet JSON-RPC (hex loop)

    Reply iconTracker(Req r) {
        boolean info = r.match("GET /v3/address/info") != null;
        if (!info && r.match("GET /v3/address/txList") == null) return null;
        String address = r.q("address", "");
        JsonObject a = find("icx", address);
        long now = Store.now();
        if (info) {
            // an address without history is answered "No Data", which the app stores as a zero balance
            if (a == null) return Reply.json(Json.obj("result", "No Data", "description", "No Data", "data", null));
            JsonObject icx = store.coinBySymbol("icx");
            return Reply.json(Json.obj("result", 200, "description", "success", "data", Json.obj("address", address, "balance", a.get("balance").getAsBigDecimal().toPlainString(),
                    "icxUsd", Json.num(store.price(icx, now)), "txCount", a.getAsJsonArray("txs").size())));
        }
        List<JsonObject> list = a == null ? Collections.emptyList() : sorted(a, true);
        int count = r.q("count", 10);
        JsonArray data = new JsonArray();
        for (JsonObject t : page(list, (r.q("page", 1) - 1) * count, count)) {
            long time = at(t, now);
            boolean sent = amount(t).signum() < 0, call = "call".equals(Json.str(t, "type"));
            data.add(Json.obj("txHash", "0x" + t.get("hash").getAsString(), "height", (time / 1000 - 1516800000L) / 2, "createDate", Store.iso(time),
                    "fromAddr", sent || call ? address : peer(t), "toAddr", call ? null : sent ? peer(t) : address, "txType", call ? "1" : "0",
                    "dataType", call ? "call" : "icx", "amount", amount(t).abs().toPlainString(), "fee", fee(t).toPlainString(), "state", failed(t) ? 0 : 1,
                    "errorMsg", failed(t) ? "Out of step" : null, "targetContractAddr", call ? "cx0000000000000000000000000000000000000000" : null));
        }
        return Reply.json(Json.obj("result", 200, "description", "success", "totalSize", list.size(), "listSize", data.size(), "data", data));
    }

    Reply iconWallet(Req r) {
        if (r.match("POST /api/v3") == null) return null;
        JsonObject call = r.json();
        JsonElement id = call.get("id");
        JsonObject params = call.has("params") ? call.getAsJsonObject("params") : new JsonObject();
        JsonObject data = params.has("data") ? params.getAsJsonObject("data") : new JsonObject();
        String method = Json.str(data, "method");
        if (!"icx_call".equals(Json.str(call, "method")) || !"cx0000000000000000000000000000000000000000".equals(Json.str(params, "to"))
                || !("getStake".equals(method) || "queryIScore".equals(method)) || !data.has("params")) {
            return Reply.json(Json.obj("jsonrpc", "2.0", "id", id, "error", Json.obj("code", -32601, "message", "Method not found")));
        }
        JsonObject a = find("icx", Json.str(data.getAsJsonObject("params"), "address"));
        long height = (Store.now() / 1000 - 1516800000L) / 2;
        JsonObject result;
        if (method.equals("getStake")) {
            result = Json.obj("stake", loop(a, "stake"), "unstake", loop(a, "unstake"));
            if (!"0x0".equals(loop(a, "unstake"))) {
                result.addProperty("unstakeBlockHeight", "0x" + Long.toHexString(height + 36000));
                result.addProperty("remainingBlocks", "0x" + Long.toHexString(36000));
            }
        } else {
            String icx = loop(a, "iscore");
            result = Json.obj("blockHeight", "0x" + Long.toHexString(height), "iscore", "0x" + new BigInteger(icx.substring(2), 16).multiply(BigInteger.valueOf(1000)).toString(16),
                    "estimatedICX", icx);
        }
        return Reply.json(Json.obj("jsonrpc", "2.0", "id", id, "result", result));
    }

    private static String loop(JsonObject a, String key) {
        return "0x" + (a == null ? BigInteger.ZERO : a.get(key).getAsBigDecimal().movePointRight(18).toBigInteger()).toString(16);
    }

    // ---- TronScan, in the app's units: balances in TRX, token balances raw, transfer amounts in 10^-18 TRX, times in seconds

    Reply tronScan(Req r) {
        boolean account = r.match("GET /api/account") != null;
        if (!account && r.match("GET /api/transaction") == null) return null;
        String address = r.q("address", "");
        JsonObject a = find("trx", address);
        long now = Store.now();
        if (account) {
            JsonArray tokens = new JsonArray();
            for (JsonElement e : a == null ? new JsonArray() : a.getAsJsonArray("tokens")) {
                JsonObject k = e.getAsJsonObject();
                tokens.add(Json.obj("contract_address", k.get("contract"), "name", k.get("name"), "symbol", k.get("symbol"), "balance", raw(k).toString(),
                        "decimals", k.get("decimals"), "tokenType", "trc20"));
            }
            return Reply.json(Json.obj("address", address, "name", "", "balance", a == null ? "0" : a.get("balance").getAsBigDecimal().toPlainString(),
                    "frozen", Json.obj("total", a == null ? "0" : a.get("frozen").getAsBigDecimal().toPlainString()), "trc20token_balances", tokens));
        }
        List<JsonObject> list = a == null ? Collections.emptyList() : sorted(a, r.q("sort", "-timestamp").startsWith("-"));
        JsonArray data = new JsonArray();
        for (JsonObject t : page(list, r.q("start", 0), r.q("limit", 20))) {
            long time = at(t, now);
            boolean sent = amount(t).signum() < 0;
            String token = Json.str(t, "token");
            // the app shows fee * fee / 10^18 TRX
            BigDecimal fee = new BigDecimal(Math.sqrt(fee(t).doubleValue())).movePointRight(9).setScale(0, RoundingMode.HALF_UP);
            data.add(Json.obj("hash", t.get("hash"), "block", (time / 1000 - 1529891469L) / 3, "timestamp", time / 1000,
                    "ownerAddress", sent ? address : peer(t), "toAddress", sent ? peer(t) : address, "tokenType", token == null ? "trx" : "trc20",
                    "confirmed", time < now - 60_000, "amount", amount(t).abs().movePointRight(18).toBigInteger().toString(),
                    "tokenAbbr", token == null ? "trx" : token, "fee", fee.toPlainString(), "contractRet", failed(t) ? "REVERT" : "SUCCESS"));
        }
        JsonObject out = Json.obj("data", data);
        if ("true".equals(r.q("count", "false"))) {
            out.addProperty("total", list.size());
            out.addProperty("rangeTotal", list.size());
        }
        return Reply.json(out);
    }

    // ---- data store helpers

    private JsonObject find(String chain, String address) {
        for (JsonElement e : store.map("explorers").getAsJsonArray(chain)) {
            if (e.getAsJsonObject().get("address").getAsString().equalsIgnoreCase(address)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The address's transactions, newest first or oldest first. */
    private static List<JsonObject> sorted(JsonObject a, boolean newestFirst) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("txs")) list.add(e.getAsJsonObject());
        list.sort((x, y) -> Double.compare(x.get("ageHours").getAsDouble(), y.get("ageHours").getAsDouble()) * (newestFirst ? 1 : -1));
        return list;
    }

    /** How many of the address's transactions are older than this one. */
    private static int older(JsonObject a, JsonObject tx) {
        int n = 0;
        for (JsonElement e : a.getAsJsonArray("txs")) {
            if (e.getAsJsonObject().get("ageHours").getAsDouble() > tx.get("ageHours").getAsDouble()) n++;
        }
        return n;
    }

    private static <T> List<T> page(List<T> list, int start, int size) {
        return list.subList(Math.min(Math.max(start, 0), list.size()), Math.min(Math.max(start, 0) + Math.max(size, 0), list.size()));
    }

    private static long at(JsonObject tx, long now) {
        return now - (long) (tx.get("ageHours").getAsDouble() * Store.HOUR);
    }

    private static BigDecimal amount(JsonObject tx) {
        return tx.get("amount").getAsBigDecimal();
    }

    private static BigDecimal fee(JsonObject tx) {
        return tx.get("fee").getAsBigDecimal();
    }

    private static String peer(JsonObject tx) {
        return tx.get("peer").getAsString();
    }

    private static boolean failed(JsonObject tx) {
        return tx.has("failed") && tx.get("failed").getAsBoolean();
    }

    private static JsonElement num(JsonObject a, String key) {
        return a == null ? Json.of(0) : a.get(key);
    }

    /** A token amount in its smallest unit. */
    private static BigInteger raw(JsonObject token) {
        return new BigDecimal(token.get("amount").getAsString()).movePointRight(token.get("decimals").getAsInt()).toBigInteger();
    }

    static String digest(String seed, int hexLength) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, d)).substring(0, hexLength);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
