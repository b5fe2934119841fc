/*
 * Realm row for a current tvl entry keyed by name, with a boxed tvl, a boxed chainId, a token
 * symbol, and geckoId and cmcId strings. It has no helper getters or setters. Its six
 * realmGet$/realmSet$ pairs, one for each field, return or assign the public fields directly.
 */
package ralvanex.defioverview.model.llama;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_llama_DefiLlamaTvlCurrentRealmProxyInterface;

public class DefiLlamaTvlCurrent extends RealmObject implements ralvanex_defioverview_model_llama_DefiLlamaTvlCurrentRealmProxyInterface {

    /**
     * Primary key, so an upsert with the same name overwrites the earlier row.
     */
    @PrimaryKey
    public String name;
    public Double tvl;
    /**
     * Long rather than long, so the value stays null when the JSON omits it.
     */
    public Long chainId;
    public String tokenSymbol;
    /**
     * Read from the JSON key gecko_id instead of geckoId.
     */
    @SerializedName("gecko_id")
    public String geckoId;
    public String cmcId;

    @Override
    public Long realmGet$chainId() {
        return chainId;
    }

    @Override
    public String realmGet$cmcId() {
        return cmcId;
    }

    @Override
    public String realmGet$geckoId() {
        return geckoId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$tokenSymbol() {
        return tokenSymbol;
    }

    @Override
    public Double realmGet$tvl() {
        return tvl;
    }

    @Override
    public void realmSet$chainId(Long chainId) {
        this.chainId = chainId;
    }

    @Override
    public void realmSet$cmcId(String cmcId) {
        this.cmcId = cmcId;
    }

    @Override
    public void realmSet$geckoId(String geckoId) {
        this.geckoId = geckoId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$tokenSymbol(String tokenSymbol) {
        this.tokenSymbol = tokenSymbol;
    }

    @Override
    public void realmSet$tvl(Double tvl) {
        this.tvl = tvl;
    }
}
