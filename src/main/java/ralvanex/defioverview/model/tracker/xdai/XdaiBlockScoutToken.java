/*
 * A Realm object for one token holding of an xDai address, with every field stored as a String. It
 * is exposed through CryptoToken, where getCode returns the symbol and getContract returns the
 * contract address. getDecimals and getSymbol read through the realmGet$ accessors, which here
 * return the fields directly. No numeric parsing happens in this class.
 */
package ralvanex.defioverview.model.tracker.xdai;

import io.realm.RealmObject;
import io.realm.ralvanex_defioverview_model_tracker_xdai_XdaiBlockScoutTokenRealmProxyInterface;

import ralvanex.defioverview.type.explorer.CryptoToken;

public class XdaiBlockScoutToken
        extends RealmObject
        implements CryptoToken, ralvanex_defioverview_model_tracker_xdai_XdaiBlockScoutTokenRealmProxyInterface {

    /**
     * Kept as text. Nothing here scales it by decimals, so any conversion is up to the reader.
     */
    public String balance;

    public String contractAddress;

    public String decimals;

    public String name;

    public String symbol;

    public String value;

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the same field as getSymbol.
     */
    @Override
    public String getCode() {
        return symbol;
    }

    @Override
    public String getBalance() {
        return balance;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getContract() {
        return contractAddress;
    }

    /**
     * Not a CryptoToken override, so these two getters are reachable only through this concrete
     * type.
     */
    public String getDecimals() {
        return realmGet$decimals();
    }

    public String getSymbol() {
        return realmGet$symbol();
    }

    @Override
    public String realmGet$balance() {
        return balance;
    }

    @Override
    public String realmGet$contractAddress() {
        return contractAddress;
    }

    @Override
    public String realmGet$decimals() {
        return decimals;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$balance(String balance) {
        this.balance = balance;
    }

    @Override
    public void realmSet$contractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    @Override
    public void realmSet$decimals(String decimals) {
        this.decimals = decimals;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
