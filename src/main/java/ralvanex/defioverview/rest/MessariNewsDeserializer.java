/*
 * Turns a news response into a RealmList of MessariNews, one per array element and in the same
 * order. Missing or null text fields are stored as "". published_at is parsed as UTC, and
 * timestamp holds the same instant as published in milliseconds, so both always agree.
 */
package ralvanex.defioverview.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ralvanex.defioverview.model.MessariNews;

/**
 * Reads the "data" array of the news endpoint. Each item needs an "id", which becomes the uuid.
 */
public class MessariNewsDeserializer implements JsonDeserializer<RealmList<MessariNews>> {

    @Override
    public RealmList<MessariNews> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A missing "data" key or a non-array value throws here, ending the whole parse with a
        // runtime exception.
        JsonArray array = json.getAsJsonObject().get("data").getAsJsonArray();
        // published_at is UTC, e.g. "2021-03-01T10:20:30Z"; fractions of a second are ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        RealmList<MessariNews> newsList = new RealmList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonObject item = array.get(i).getAsJsonObject();
            MessariNews news = new MessariNews();
            // A missing or null id throws, unlike the fields below, which fall back to "".
            news.uuid = item.get("id").getAsString();
            news.title = getSafeString(item, "title");
            news.content = getSafeString(item, "content");
            news.link = getSafeString(item, "url");
            JsonElement author = item.get("author");
            // An author that is absent or not an object, such as a plain string, gives "". So does
            // an author object without a name.
            news.author = author != null && author.isJsonObject() ? getSafeString(author.getAsJsonObject(), "name") : "";
            try {
                // A missing published_at gives "", which fails to parse and lands in the catch.
                news.published = dateFormat.parse(getSafeString(item, "published_at"));
            } catch (ParseException e) {
                // Like RSS items, an unreadable date becomes the fetch time.
                news.published = new Date();
            }
            news.timestamp = news.published.getTime();
            newsList.add(news);
        }
        return newsList;
    }

    /**
     * Returns "" for an absent or JSON-null field. Numbers and booleans come back as their text,
     * while a JSON object throws.
     */
    private String getSafeString(JsonObject jsonObject, String field) {
        JsonElement data = jsonObject.get(field);
        if (data == null || data.isJsonNull()) {
            return "";
        }
        return data.getAsString();
    }
}
