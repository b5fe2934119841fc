/*
 * Realm model for one token balance held by an Ethereum Classic address, stored in that address's
 * tokens list and exposed through CryptoToken. The interface getters map onto stored fields:
 * getCode returns the symbol and getContract returns the contract address. Every value is stored
 * and returned as text, without parsing.
 */
package ralvanex.defioverview.model.tracker.etc;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_etc_EtcBlockScoutTokenRealmProxyInterface;

import ralvanex.defioverview.type.explorer.CryptoToken;

public class EtcBlockScoutToken extends RealmObject implements CryptoToken,
        ralvanex_defioverview_model_tracker_etc_EtcBlockScoutTokenRealmProxyInterface {
    /**
     * No primary key; EtcBlockScoutDao removes these rows through the owning address's list, or
     * all at once in cleanupAllTokensAndTx.
     */
    public String contractAddress;
    public String name;
    public String symbol;
    /**
     * balance and value are separate text fields, returned by getBalance and getValue
     * respectively.
     */
    public String balance;
    public String value;
    /**
     * Stored as text; nothing in this class scales balance by it.
     */
    public String decimals;

    /**
     * When the object is created as a Realm proxy subclass, this gives it its Realm context; a
     * plain constructor call stays unmanaged.
     */
    public EtcBlockScoutToken() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public String getCode() {
        // The code reported to CryptoToken is the symbol; getSymbol returns the same value.
        return realmGet$symbol();
    }

    @Override
    public String getBalance() {
        return realmGet$balance();
    }

    @Override
    public String getValue() {
        return realmGet$value();
    }

    @Override
    public String getContract() {
        return realmGet$contractAddress();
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

    public String getSymbol() {
        return realmGet$symbol();
    }

    public String getDecimals() {
        return realmGet$decimals();
    }
}
