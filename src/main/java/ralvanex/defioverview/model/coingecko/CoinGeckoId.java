/*
 * Realm row for one coin from the id list: a required unique id plus a required name and symbol,
 * with getters and setters. getId and getName come from IAcomp. Realm builds instances through the
 * no-argument constructor, and the three-argument one builds a row in code.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import ralvanex.defioverview.acpom.IAcomp;

public class CoinGeckoId extends RealmObject implements IAcomp {

    /**
     * The fields are package-private, so classes outside this package reach them through the
     * accessors.
     */
    @PrimaryKey
    @Required
    String id;

    @Required
    String name;

    @Required
    String symbol;

    public CoinGeckoId() {
    }

    public CoinGeckoId(String id, String name, String symbol) {
        this.id = id;
        this.name = name;
        this.symbol = symbol;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
