/*
 * Realm row for one liquidity figure keyed by a String key, holding a chain name, a float
 * totalLiquidityUSD and a long date. The setters for chain, key and date, and the getter for date,
 * go through the realmGet$/realmSet$ accessors, which read and write the fields directly.
 */
package ralvanex.defioverview.model.llama;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_llama_DefiLlamaTvlRealmProxyInterface;

public class DefiLlamaTvl extends RealmObject implements ralvanex_defioverview_model_llama_DefiLlamaTvlRealmProxyInterface {

    /**
     * Primary key: an upsert with an equal key replaces the stored row instead of adding one.
     */
    @PrimaryKey
    public String key;

    public String chain;
    /**
     * Primitive float, so it is never null and keeps only about seven significant digits.
     */
    public float totalLiquidityUSD;
    public long date;

    public void setChain(String chain) {
        realmSet$chain(chain);
    }

    public long getDate() {
        return realmGet$date();
    }

    @Override
    public String realmGet$chain() {
        return chain;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public float realmGet$totalLiquidityUSD() {
        return totalLiquidityUSD;
    }

    @Override
    public void realmSet$chain(String chain) {
        this.chain = chain;
    }

    @Override
    public void realmSet$date(long date) {
        this.date = date;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$totalLiquidityUSD(float totalLiquidityUSD) {
        this.totalLiquidityUSD = totalLiquidityUSD;
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setDate(long date) {
        realmSet$date(date);
    }
}
