/*
 * Realm row for one stable asset, keyed by id, with name and symbol, peg fields, a circulating
 * amount plus PrevDay, PrevWeek and PrevMonth amounts, a price and a chains string. Each set*
 * method forwards to its matching realmSet$ method, which writes the public field, and the
 * realmGet$ methods read the fields back for the implemented proxy interface. The DAO searches
 * these rows by a case-insensitive prefix of name or symbol, sorts them by name, and looks them up
 * by id.
 */
package ralvanex.defioverview.model.llama;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_llama_DefiLlamaStableRealmProxyInterface;

public class DefiLlamaStable extends RealmObject implements ralvanex_defioverview_model_llama_DefiLlamaStableRealmProxyInterface {

    /**
     * Primary key: updateOrCreateStables uses it to replace rows, and findStableById matches on it
     * exactly.
     */
    @PrimaryKey
    public String id;
    /**
     * name and symbol are the two fields the prefix search tests, so a row matches when either one
     * begins with the typed text.
     */
    public String name;
    public String symbol;
    /**
     * Filled from the JSON key gecko_id, while the Realm property takes the field name
     * coingeckoId.
     */
    @SerializedName("gecko_id")
    public String coingeckoId;
    public String pegType;
    public String pegMechanism;
    /**
     * These amounts are boxed Doubles, so any amount absent from the JSON stays null rather than
     * 0.
     */
    public Double circulating;
    public Double circulatingPrevDay;
    public Double circulatingPrevWeek;
    public Double circulatingPrevMonth;
    public Double price;
    public String chains;

    /**
     * Each set* method from here delegates to its realmSet$ counterpart, so writes take the same
     * path as the interface accessors.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setSymbol(String symbol) {
        realmSet$symbol(symbol);
    }

    public void setCoingeckoId(String coingeckoId) {
        realmSet$coingeckoId(coingeckoId);
    }

    public void setPegType(String pegType) {
        realmSet$pegType(pegType);
    }

    public void setPegMechanism(String pegMechanism) {
        realmSet$pegMechanism(pegMechanism);
    }

    public void setCirculating(Double circulating) {
        realmSet$circulating(circulating);
    }

    public void setCirculatingPrevDay(Double circulatingPrevDay) {
        realmSet$circulatingPrevDay(circulatingPrevDay);
    }

    public void setCirculatingPrevWeek(Double circulatingPrevWeek) {
        realmSet$circulatingPrevWeek(circulatingPrevWeek);
    }

    public void setCirculatingPrevMonth(Double circulatingPrevMonth) {
        realmSet$circulatingPrevMonth(circulatingPrevMonth);
    }

    public void setPrice(Double price) {
        realmSet$price(price);
    }

    public void setChains(String chains) {
        realmSet$chains(chains);
    }

    /**
     * The realmGet$ and realmSet$ methods from here read and write the fields directly with no
     * checks, so null is stored as given.
     */
    @Override
    public String realmGet$chains() {
        return chains;
    }

    @Override
    public Double realmGet$circulating() {
        return circulating;
    }

    @Override
    public Double realmGet$circulatingPrevDay() {
        return circulatingPrevDay;
    }

    @Override
    public Double realmGet$circulatingPrevMonth() {
        return circulatingPrevMonth;
    }

    @Override
    public Double realmGet$circulatingPrevWeek() {
        return circulatingPrevWeek;
    }

    @Override
    public String realmGet$coingeckoId() {
        return coingeckoId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$pegMechanism() {
        return pegMechanism;
    }

    @Override
    public String realmGet$pegType() {
        return pegType;
    }

    @Override
    public Double realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    @Override
    public void realmSet$chains(String chains) {
        this.chains = chains;
    }

    @Override
    public void realmSet$circulating(Double circulating) {
        this.circulating = circulating;
    }

    @Override
    public void realmSet$circulatingPrevDay(Double circulatingPrevDay) {
        this.circulatingPrevDay = circulatingPrevDay;
    }

    @Override
    public void realmSet$circulatingPrevMonth(Double circulatingPrevMonth) {
        this.circulatingPrevMonth = circulatingPrevMonth;
    }

    @Override
    public void realmSet$circulatingPrevWeek(Double circulatingPrevWeek) {
        this.circulatingPrevWeek = circulatingPrevWeek;
    }

    @Override
    public void realmSet$coingeckoId(String coingeckoId) {
        this.coingeckoId = coingeckoId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pegMechanism(String pegMechanism) {
        this.pegMechanism = pegMechanism;
    }

    @Override
    public void realmSet$pegType(String pegType) {
        this.pegType = pegType;
    }

    @Override
    public void realmSet$price(Double price) {
        this.price = price;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }
}
