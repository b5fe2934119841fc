/*
 * Realm row for one ranked entry, keyed by id and filled from JSON through Gson; the
 * @SerializedName fields map snake_case keys such as gecko_id and change_1h. Each of the 19 fields
 * has a realmGet$/realmSet$ pair for the implemented proxy interface, and each pair reads or
 * writes the public field directly. getCategory and getTvl go through those accessors rather than
 * the fields. The DAO filters these rows on category and sorts them on tvl.
 */
package ralvanex.defioverview.model.llama;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_llama_DefiLlamaRankRealmProxyInterface;

public class DefiLlamaRank extends RealmObject implements ralvanex_defioverview_model_llama_DefiLlamaRankRealmProxyInterface {
    /**
     * Primary key: updateOrCreateRank replaces a stored row with the same id instead of adding a
     * second one, and getRank matches on it.
     */
    @PrimaryKey
    public String id;
    /**
     * getRanks matches this field exactly; a null argument there skips the filter.
     */
    public String category;
    public Double fdv;
    /**
     * Read from the JSON key gecko_id; without the annotation Gson would look for geckoId.
     */
    @SerializedName("gecko_id")
    public String geckoId;
    public Double mcap;
    /**
     * Boxed, so a missing value stays null. getRanks sorts on this property from highest to
     * lowest.
     */
    public Double tvl;
    /**
     * The keys change_1h, change_1d and change_7d map onto these three Double fields, which stay
     * null when the key is absent.
     */
    @SerializedName("change_1h")
    public Double change1h;
    @SerializedName("change_1d")
    public Double change1d;
    @SerializedName("change_7d")
    public Double change7d;
    /**
     * Primitive long, so an absent JSON value leaves it at 0 rather than null.
     */
    public long timestamp;
    public String name;
    public String address;
    public String description;
    public String url;
    public String chain;
    public String logo;
    public String slug;
    public String twitter;
    public String cmcId;

    /**
     * getCategory and getTvl read through the realmGet$ accessors instead of the fields. Here
     * those accessors return the fields unchanged, so both paths give the same value.
     */
    public String getCategory() {
        return realmGet$category();
    }

    public Double getTvl() {
        return realmGet$tvl();
    }

    /**
     * Each realmGet$ method from here returns its field as is, with no conversion or null
     * handling.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$chain() {
        return chain;
    }

    @Override
    public Double realmGet$change1d() {
        return change1d;
    }

    @Override
    public Double realmGet$change1h() {
        return change1h;
    }

    @Override
    public Double realmGet$change7d() {
        return change7d;
    }

    @Override
    public String realmGet$cmcId() {
        return cmcId;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public Double realmGet$fdv() {
        return fdv;
    }

    @Override
    public String realmGet$geckoId() {
        return geckoId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public Double realmGet$mcap() {
        return mcap;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$slug() {
        return slug;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public Double realmGet$tvl() {
        return tvl;
    }

    @Override
    public String realmGet$twitter() {
        return twitter;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    /**
     * Each realmSet$ method from here stores its argument directly, so null is accepted for every
     * String and Double field.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$chain(String chain) {
        this.chain = chain;
    }

    @Override
    public void realmSet$change1d(Double change1d) {
        this.change1d = change1d;
    }

    @Override
    public void realmSet$change1h(Double change1h) {
        this.change1h = change1h;
    }

    @Override
    public void realmSet$change7d(Double change7d) {
        this.change7d = change7d;
    }

    @Override
    public void realmSet$cmcId(String cmcId) {
        this.cmcId = cmcId;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$fdv(Double fdv) {
        this.fdv = fdv;
    }

    @Override
    public void realmSet$geckoId(String geckoId) {
        this.geckoId = geckoId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public void realmSet$mcap(Double mcap) {
        this.mcap = mcap;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$slug(String slug) {
        this.slug = slug;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$tvl(Double tvl) {
        this.tvl = tvl;
    }

    @Override
    public void realmSet$twitter(String twitter) {
        this.twitter = twitter;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
