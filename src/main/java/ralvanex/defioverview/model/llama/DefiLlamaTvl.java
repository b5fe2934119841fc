package ralvanex.defioverview.model.llama;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DefiLlamaTvl extends RealmObject {

    /**
     * Primary key, so writes with an existing key replace that row.
     */
    @PrimaryKey
    public String key;

    public String chain;
    public float totalLiquidityUSD;
    public long date;

}
