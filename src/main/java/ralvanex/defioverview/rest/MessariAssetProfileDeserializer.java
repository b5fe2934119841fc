/*
 * Builds a MessariAssetProfile from the profile response by copying the text fields and the
 * relevant resources from the data object, and the publication timestamp from the status object.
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

import ralvanex.defioverview.model.MessariAssetProfile;
import ralvanex.defioverview.model.MessariAssetResources;

public class MessariAssetProfileDeserializer implements JsonDeserializer<MessariAssetProfile> {

    public MessariAssetProfile deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();// top level object with status + data

        JsonObject jsonData = jsonObject.get("data").getAsJsonObject(); // data object
        MessariAssetProfile profile = new MessariAssetProfile();

        profile.setSymbol(getSafeString(jsonData, "symbol"));
        profile.setTagline(getSafeString(jsonData, "tagline"));
        profile.setOverview(getSafeString(jsonData, "overview"));
        profile.setBackground(getSafeString(jsonData, "background"));

        RealmList<MessariAssetResources> resources = new RealmList<>();
        // Resources are set only when relevant_resources is present. Each entry becomes a
        // MessariAssetResources with its name and url, and a JSON null for either of these gives
        // an empty string.
        if (jsonData.get("relevant_resources") != null) {
            JsonArray array = jsonData.get("relevant_resources").getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonObject resourceObj = array.get(i).getAsJsonObject();
                MessariAssetResources resource = new MessariAssetResources();
                resource.setName(getSafeString(resourceObj, "name"));
                resource.setUrl(getSafeString(resourceObj, "url"));
                resources.add(resource);
            }
            profile.setResources(resources);
        }

        // Published takes the response's status timestamp, not a value from data.
        profile.setPublished(jsonObject.get("status").getAsJsonObject().get("timestamp").getAsString());

        return profile;
    }

    /**
     * Returns the field as text, or an empty string when the field is missing or JSON null; unlike
     * the metrics helper, there is no guard for a null object here, so the object must exist.
     */
    private String getSafeString(JsonObject jsonObject, String field) {
        JsonElement data = jsonObject.get(field);
        if (data == null || data.toString().equals("null")) {
            return "";
        }
        return data.getAsString();
    }
}
