/*
 * Realm row keyed by name that holds one Double value and a timestamp; the DAO reads these rows
 * sorted by value, largest first.
 */
package ralvanex.defioverview.model.llama;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DefiLlamaMarket extends RealmObject {

    @PrimaryKey
    public String name;
    public Double value;
    public long timestamp;

    public DefiLlamaMarket(){}

    public DefiLlamaMarket(String name, Double value, long timestamp) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }
}
