/*
 * Realm-persisted record of one Tron account, keyed by its address. It holds balances, a display
 * name, a saved flag, a timestamp, and lists of TRC-20 token balances and transactions. It exposes
 * the account through CryptoAddress, where the hash is the address and the network is always TRON.
 * Every public getter and setter goes through its realmGet$/realmSet$ pair rather than touching
 * fields, so when the object is a managed Realm proxy the overriding accessors read and write the
 * database, while a plain instance just uses its fields.
 */
package ralvanex.defioverview.model.tracker.trx;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_trx_TronAddressRealmProxyInterface;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

public class TronAddress extends RealmObject implements CryptoAddress,
        ralvanex_defioverview_model_tracker_trx_TronAddressRealmProxyInterface {
    /**
     * Primary key, so copyToRealmOrUpdate in TronDao replaces an existing row with the same
     * address instead of adding a second one; setHash and setAddress both write this field.
     */
    @PrimaryKey
    public String address;
    public String balance;
    public String frozenBalance;
    public String name;
    /**
     * Boxed, so it can be null: isSaved reads null as false, but TronDao queries on saved == false
     * do not match null rows.
     */
    public Boolean saved;
    public RealmList<TronTransaction> transactions;
    /**
     * TronDao compares this against epoch milliseconds to expire unsaved rows, and sorts saved
     * addresses by it.
     */
    public Long timestamp;

    /**
     * Gson fills this list from the JSON key trc20token_balances instead of the field name.
     */
    @SerializedName("trc20token_balances")
    public RealmList<TronToken> tokens;

    public TronAddress() {
        // A managed proxy subclass needs its Realm object context injected before any accessor
        // runs; an instance made with new skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public String getHash() {
        return realmGet$address();
    }

    @Override
    public NetworkEnum getNetwork() {
        return NetworkEnum.TRON;
    }

    @Override
    public long getTimestamp() {
        return realmGet$timestamp();
    }

    @Override
    public boolean isSaved() {
        // Boolean.TRUE.equals makes a null flag read as false rather than failing on unboxing.
        return Boolean.TRUE.equals(realmGet$saved());
    }


    @Override
    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public void setHash(String hash) {
        realmSet$address(hash);
    }

    @Override
    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    @Override
    public void setSaved(boolean saved) {
        // The primitive is boxed on the way in, so after this call the flag is never null.
        realmSet$saved(saved);
    }

    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public String realmGet$balance() {
        return this.balance;
    }

    @Override
    public String realmGet$frozenBalance() { return this.frozenBalance; }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public Boolean realmGet$saved() {
        return this.saved;
    }

    @Override
    public Long realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public RealmList<TronToken> realmGet$tokens() {
        return this.tokens;
    }

    @Override
    public RealmList realmGet$transactions() {
        return this.transactions;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$balance(String balance) {
        this.balance = balance;
    }

    @Override
    public void realmSet$frozenBalance(String frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$saved(Boolean saved) {
        this.saved = saved;
    }

    @Override
    public void realmSet$timestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$tokens(RealmList tokens) {
        this.tokens = tokens;
    }

    @Override
    public void realmSet$transactions(RealmList transactions) {
        this.transactions = transactions;
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setBalance(String balance) {
        realmSet$balance(balance);
    }

    public void setFrozenBalance(String frozenBalance) {
        realmSet$frozenBalance(frozenBalance);
    }

    public void setTransactions(RealmList<TronTransaction> transactions) {
        realmSet$transactions(transactions);
    }

    public void setTokens(RealmList<TronToken> tokens) {
        realmSet$tokens(tokens);
    }
}
