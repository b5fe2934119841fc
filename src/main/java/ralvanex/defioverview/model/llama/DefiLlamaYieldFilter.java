package ralvanex.defioverview.model.llama;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DefiLlamaYieldFilter extends RealmObject {
    /**
     * The fixed key allows only one filter row, and saving overwrites it.
     */
    @PrimaryKey
    public String key = "yield-filter";
    public String json;

    public DefiLlamaYieldFilter() { }

    public DefiLlamaYieldFilter(String json) {
        this.json = json;
    }
}
