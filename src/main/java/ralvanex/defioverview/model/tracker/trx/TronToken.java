/*
 * Realm-persisted balance of one TRC-20 token held by a Tron address, filled by Gson from the
 * address's trc20token_balances list. It exposes the token through CryptoToken, mapping the code
 * to the symbol and the contract to the contract address. Every getter goes through realmGet$, so
 * a managed proxy returns the stored value.
 */
package ralvanex.defioverview.model.tracker.trx;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_trx_TronTokenRealmProxyInterface;

import ralvanex.defioverview.type.explorer.CryptoToken;

public class TronToken extends RealmObject implements CryptoToken,
        ralvanex_defioverview_model_tracker_trx_TronTokenRealmProxyInterface {
    /**
     * Gson reads this from the JSON key contract_address.
     */
    @SerializedName("contract_address")
    public String contractAddress;
    public String name;
    public String symbol;
    /**
     * balance and value are kept as text; nothing here parses them.
     */
    public String balance;
    public String value;
    /**
     * Stored and readable through realmGet$decimals, but no CryptoToken getter returns it.
     */
    public Integer decimals;

    public TronToken() {
        // A managed proxy needs its Realm context injected before accessors run; a plain instance
        // skips this.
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
        return this.balance;
    }

    @Override
    public String realmGet$contractAddress() {
        return this.contractAddress;
    }

    @Override
    public Integer realmGet$decimals() {
        return this.decimals;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$symbol() {
        return this.symbol;
    }

    @Override
    public String realmGet$value() {
        return this.value;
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
    public void realmSet$decimals(Integer decimals) {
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
