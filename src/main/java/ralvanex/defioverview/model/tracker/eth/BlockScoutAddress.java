/*
 * Persists one tracked address with its balance, display name, save flag and last-update time, and
 * owns the lists of tokens and transactions fetched for it. The address string is the primary key,
 * so BlockScoutDao.updateOrCreateAddress replaces an existing row with the same address instead of
 * adding one. CryptoAddress callers see the key through getHash and setHash, and the network is
 * fixed to ETHEREUM. Interface methods go through the realmGet$/realmSet$ accessors so a Realm
 * proxy can substitute stored values.
 */
package ralvanex.defioverview.model.tracker.eth;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_eth_BlockScoutAddressRealmProxyInterface;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

/**
 * Holds address data in realm storage
 */
public class BlockScoutAddress extends RealmObject implements CryptoAddress,
        ralvanex_defioverview_model_tracker_eth_BlockScoutAddressRealmProxyInterface {

    /**
     * Primary key: setHash and setAddress both overwrite it, which makes the object a different
     * row the next time it is saved.
     */
    @PrimaryKey
    public String address;
    public String ethBalance;
    public String ethValue;
    public Long timestamp;
    public String name;
    /**
     * Boxed, so it can be null; isSaved reports null the same as false.
     */
    public Boolean saved;

    /**
     * Linked rows are not removed when the address is deleted; BlockScoutDao deletes the contents
     * of both lists before deleting the address itself.
     */
    public RealmList<BlockScoutToken> tokens;
    public RealmList<BlockScoutTx> transactions;

    public BlockScoutAddress(){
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
        return NetworkEnum.ETHEREUM;
    }

    /**
     * Unboxes the stored Long, so timestamp must have been set before this is called.
     */
    @Override
    public long getTimestamp() {
        return realmGet$timestamp();
    }

    @Override
    public boolean isSaved() {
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
        realmSet$saved(saved);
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
    public String realmGet$ethValue() {
        return ethValue;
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
    public RealmList<BlockScoutToken> realmGet$tokens() {
        return tokens;
    }

    @Override
    public RealmList<BlockScoutTx> realmGet$transactions() {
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
    public void realmSet$ethValue(String ethValue) {
        this.ethValue = ethValue;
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
    public void realmSet$tokens(RealmList<BlockScoutToken> tokens) {
        this.tokens = tokens;
    }

    @Override
    public void realmSet$transactions(RealmList<BlockScoutTx> transactions) {
        this.transactions = transactions;
    }

    /**
     * Writes the same primary key as setHash.
     */
    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setEthBalance(String ethBalance) {
        realmSet$ethBalance(ethBalance);
    }

    public void setTokens(RealmList<BlockScoutToken> tokens) {
        realmSet$tokens(tokens);
    }

    /**
     * On a managed instance this is the live list, so changing it requires an open write
     * transaction.
     */
    public RealmList<BlockScoutTx> getTransactions() {
        return realmGet$transactions();
    }

    public void setTransactions(RealmList<BlockScoutTx> transactions) {
        realmSet$transactions(transactions);
    }
}
