/*
 * Persists one yield filter as a raw JSON string under a fixed key, so saving a new filter
 * replaces the single stored row.
 */
package ralvanex.defioverview.model.llama;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldFilterRealmProxyInterface;

public class DefiLlamaYieldFilter extends RealmObject implements ralvanex_defioverview_model_llama_DefiLlamaYieldFilterRealmProxyInterface {
    /**
     * Every instance starts with this same key, so at most one filter row exists unless
     * realmSet$key changes it.
     */
    @PrimaryKey
    public String key = "yield-filter";
    public String json;

    public DefiLlamaYieldFilter() { }

    public DefiLlamaYieldFilter(String json) {
        this.json = json;
    }

    @Override
    public String realmGet$json() {
        return json;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$json(String json) {
        this.json = json;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }
}
