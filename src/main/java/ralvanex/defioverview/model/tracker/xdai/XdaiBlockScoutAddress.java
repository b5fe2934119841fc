/*
 * Stores one xDai address as a Realm object keyed by its address string, with its balance, display
 * name, saved flag, timestamp and lists of its transactions and tokens. It exposes this record
 * through CryptoAddress with the network always XDAI. The CryptoAddress methods, the setX helpers
 * and the realmGet$/realmSet$ accessors all read and write the same public fields. So, for
 * example, setHash and setAddress both change the primary key.
 */
package ralvanex.defioverview.model.tracker.xdai;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_tracker_xdai_XdaiBlockScoutAddressRealmProxyInterface;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

public class XdaiBlockScoutAddress
        extends RealmObject
        implements CryptoAddress, ralvanex_defioverview_model_tracker_xdai_XdaiBlockScoutAddressRealmProxyInterface {

    /**
     * Primary key. XdaiBlockScoutDao matches on it in every lookup and delete, and
     * copyToRealmOrUpdate uses it to choose between updating an existing row and inserting a new
     * one.
     */
    @PrimaryKey
    public String address;

    public String ethBalance;

    public String name;

    /**
     * Nullable Boolean, so a record may have neither true nor false here. isSaved reads null as
     * false.
     */
    public Boolean saved;

    /**
     * XdaiBlockScoutDao compares this against a cutoff in epoch milliseconds, so it is expected to
     * hold milliseconds.
     */
    public Long timestamp;

    /**
     * Child rows that Realm does not remove when this address is deleted. XdaiBlockScoutDao
     * deletes them explicitly.
     */
    public RealmList<XdaiBlockScoutTx> transactions;

    public RealmList<XdaiBlockScoutToken> tokens;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getHash() {
        return address;
    }

    @Override
    public NetworkEnum getNetwork() {
        return NetworkEnum.XDAI;
    }

    @Override
    public long getTimestamp() {
        // Unboxes the Long, so a null timestamp throws NullPointerException here.
        return timestamp;
    }

    @Override
    public boolean isSaved() {
        // Comparing with Boolean.TRUE instead of unboxing means a null flag returns false rather
        // than throwing.
        return Boolean.TRUE.equals(saved);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setHash(String hash) {
        // Writes the primary key, the same field that setAddress and realmSet$address write.
        this.address = hash;
    }

    @Override
    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    @Override
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * Goes through realmSet$address, which in this class simply assigns the field.
     */
    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setEthBalance(String ethBalance) {
        realmSet$ethBalance(ethBalance);
    }

    public void setTransactions(RealmList<XdaiBlockScoutTx> transactions) {
        realmSet$transactions(transactions);
    }

    public void setTokens(RealmList<XdaiBlockScoutToken> tokens) {
        realmSet$tokens(tokens);
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$ethBalance() {
        return ethBalance;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Boolean realmGet$saved() {
        return saved;
    }

    @Override
    public Long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public RealmList<XdaiBlockScoutToken> realmGet$tokens() {
        return tokens;
    }

    @Override
    public RealmList<XdaiBlockScoutTx> realmGet$transactions() {
        return transactions;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$ethBalance(String ethBalance) {
        this.ethBalance = ethBalance;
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
    public void realmSet$tokens(RealmList<XdaiBlockScoutToken> tokens) {
        this.tokens = tokens;
    }

    @Override
    public void realmSet$transactions(RealmList<XdaiBlockScoutTx> transactions) {
        this.transactions = transactions;
    }
}
