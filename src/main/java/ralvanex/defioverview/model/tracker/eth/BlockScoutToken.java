/*
 * Persists one token holding from an address's tokens list, with its descriptive data alongside
 * balance and value. The CryptoToken getters expose five fields through the realmGet$ accessors,
 * mapping getCode to symbol and getContract to contractAddress. The other fields, such as
 * decimals, owner and holdersCount, are reachable only through the raw accessors. All amounts,
 * including balance, value, decimals and totalSupply, are stored as strings and are not parsed
 * here.
 */
package ralvanex.defioverview.model.tracker.eth;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_eth_BlockScoutTokenRealmProxyInterface;

import ralvanex.defioverview.type.explorer.CryptoToken;

/**
 * Holds token data in realm storage
 */
public class BlockScoutToken extends RealmObject implements CryptoToken,
        ralvanex_defioverview_model_tracker_eth_BlockScoutTokenRealmProxyInterface {
    public String name;
    public String contractAddress;
    public String value;
    public String balance;
    public String symbol;
    /**
     * Kept as text; scaling balance or totalSupply by it is left to callers.
     */
    public String decimals;
    public String website;
    public String image;
    public String description;
    public String owner;
    /**
     * The only non-string field, boxed, so it may be null.
     */
    public Long holdersCount;

    public BlockScoutToken(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    /**
     * Maps the interface's token code onto symbol.
     */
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
    public String realmGet$description() {
        return description;
    }

    @Override
    public Long realmGet$holdersCount() {
        return holdersCount;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$owner() {
        return owner;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    @Override
    public String realmGet$totalSupply() {
        return totalSupply;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public String realmGet$website() {
        return website;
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
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$holdersCount(Long holdersCount) {
        this.holdersCount = holdersCount;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void realmSet$totalSupply(String totalSupply) {
        this.totalSupply = totalSupply;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }

    /**
     * Declared after the methods, but it is an instance field like the others and is read and
     * written by realmGet$totalSupply and realmSet$totalSupply.
     */
    public String totalSupply;
}
