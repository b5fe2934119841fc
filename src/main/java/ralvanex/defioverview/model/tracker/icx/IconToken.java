/*
 * Stores one token balance of an ICON address in Realm and presents it through the CryptoToken
 * interface. The interface getters map onto the contract fields: the symbol serves as the code,
 * the quantity as the balance and the token price as the value.
 */
package ralvanex.defioverview.model.tracker.icx;

import io.realm.RealmObject;
import io.realm.ralvanex_defioverview_model_tracker_icx_IconTokenRealmProxyInterface;

import ralvanex.defioverview.type.explorer.CryptoToken;

/**
 * Has no primary key, so each stored token is a separate object. It is reached through
 * IconAddress.tokens and deleted through that list by IconDao.
 */
public class IconToken extends RealmObject implements CryptoToken, ralvanex_defioverview_model_tracker_icx_IconTokenRealmProxyInterface {
    public String contractAddr;
    public String contractName;
    public String contractSymbol;
    /**
     * Quantity and price are strings, so callers must parse them before doing any calculation.
     */
    public String quantity;
    public String tokenPrice;

    /**
     * These getters read through the realmGet$ accessors rather than the fields directly, so they
     * return the same values the Realm-facing methods expose.
     */
    @Override
    public String getName() {
        return realmGet$contractName();
    }

    @Override
    public String getCode() {
        return realmGet$contractSymbol();
    }

    @Override
    public String getBalance() {
        return realmGet$quantity();
    }

    @Override
    public String getValue() {
        return realmGet$tokenPrice();
    }

    @Override
    public String getContract() {
        return realmGet$contractAddr();
    }

    @Override
    public String realmGet$contractAddr() {
        return contractAddr;
    }

    @Override
    public String realmGet$contractName() {
        return contractName;
    }

    @Override
    public String realmGet$contractSymbol() {
        return contractSymbol;
    }

    @Override
    public String realmGet$quantity() {
        return quantity;
    }

    @Override
    public String realmGet$tokenPrice() {
        return tokenPrice;
    }

    @Override
    public void realmSet$contractAddr(String contractAddr) {
        this.contractAddr = contractAddr;
    }

    @Override
    public void realmSet$contractName(String contractName) {
        this.contractName = contractName;
    }

    @Override
    public void realmSet$contractSymbol(String contractSymbol) {
        this.contractSymbol = contractSymbol;
    }

    @Override
    public void realmSet$quantity(String quantity) {
        this.quantity = quantity;
    }

    @Override
    public void realmSet$tokenPrice(String tokenPrice) {
        this.tokenPrice = tokenPrice;
    }
}
