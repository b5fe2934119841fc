/*
 * Turns a JSON array of market entries into a list of CoinGeckoCoinTop objects, one per element
 * and in array order. Required string fields are read directly, and nullable numbers get fallback
 * values. The last update time is parsed from a UTC timestamp into epoch milliseconds.
 */
package ralvanex.defioverview.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTop;

public class CoinGeckoCoinTopDeserializer implements JsonDeserializer<List<CoinGeckoCoinTop>> {

    @Override
    public List<CoinGeckoCoinTop> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray coinArray = json.getAsJsonArray();
        JsonObject coinObject;

        List<CoinGeckoCoinTop> coinList = new ArrayList<>();

        for (JsonElement e : coinArray) {
            coinObject = e.getAsJsonObject();

            CoinGeckoCoinTop coin = new CoinGeckoCoinTop();
            coin.realmSet$id(coinObject.get("id").getAsString());
            coin.realmSet$symbol(coinObject.get("symbol").getAsString());
            coin.realmSet$name(coinObject.get("name").getAsString());
            coin.realmSet$image(coinObject.get("image").getAsString());
            // A JSON null price, volume or 24h change becomes 0.0, while a null market cap stays
            // null. A null rank becomes -1, so a missing rank can be told apart from a real one.
            coin.realmSet$price(coinObject.get("current_price").isJsonNull() ? 0.0d : coinObject.get("current_price").getAsDouble());
            coin.realmSet$marketCap(coinObject.get("market_cap").isJsonNull() ? null : coinObject.get("market_cap").getAsDouble());
            coin.realmSet$marketCapRank(coinObject.get("market_cap_rank").isJsonNull() ? -1 : coinObject.get("market_cap_rank").getAsInt());
            coin.realmSet$volume(coinObject.get("total_volume").isJsonNull() ? 0.0d : coinObject.get("total_volume").getAsDouble());
            coin.realmSet$priceChange(coinObject.get("price_change_percentage_24h").isJsonNull() ? 0.0d : coinObject.get("price_change_percentage_24h").getAsDouble());

            // The pattern needs exactly three millisecond digits and a literal Z. Because that Z
            // is matched as text and not read as a zone, the formatter's zone is set to UTC on the
            // next line.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String updated = coinObject.get("last_updated").getAsString();

            try {
                coin.realmSet$updated(sdf.parse(updated).getTime());
            } catch (ParseException e1) {
                coin.realmSet$updated(new Date().getTime());
            }

            coinList.add(coin);
        }

        return coinList;
    }

}
