/*
 * Realm model for a tracked Ethereum Classic address. It holds its balance, owned lists of token
 * balances and transactions, and a saved flag and timestamp that EtcBlockScoutDao uses to keep or
 * prune it. The CryptoAddress methods and the plain setters delegate to the realmGet$/realmSet$
 * accessors. getHash and setHash map onto the primary-key address field, and getNetwork always
 * reports ETHEREUM_CLASSIC.
 */
package ralvanex.defioverview.model.tracker.etc;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_etc_EtcBlockScoutAddressRealmProxyInterface;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

public class EtcBlockScoutAddress extends RealmObject implements CryptoAddress,
        ralvanex_defioverview_model_tracker_etc_EtcBlockScoutAddressRealmProxyInterface {
    /**
     * Primary key matched by copyToRealmOrUpdate and by every EtcBlockScoutDao lookup.
     */
    @PrimaryKey
    public String address;
    public String ethBalance;
    public String name;
    public Long timestamp;
    public Boolean saved;
    /**
     * Both lists are owned: EtcBlockScoutDao deletes their rows before it deletes the address, and
     * when it cleans up.
     */
    public RealmList<EtcBlockScoutToken> tokens;
    public RealmList<EtcBlockScoutTx> transactions;

    /**
     * When the object is created as a Realm proxy subclass, this gives it its Realm context; a
     * plain constructor call stays unmanaged.
     */
    public EtcBlockScoutAddress() {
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
        return NetworkEnum.ETHEREUM_CLASSIC;
    }

    @Override
    public long getTimestamp() {
        // Unboxes timestamp, so this throws NullPointerException if the timestamp was never set.
        return realmGet$timestamp();
    }

    @Override
    public boolean isSaved() {
        // A null saved flag counts as not saved.
        return Boolean.TRUE.equals(realmGet$saved());
    }

    @Override
    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public void setHash(String hash) {
        // Writes the primary key, so a detached copy saved after this call targets the row for the
        // new hash.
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
    public RealmList<EtcBlockScoutToken> realmGet$tokens() {
        return tokens;
    }

    @Override
    public RealmList realmGet$transactions() {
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
    public void realmSet$tokens(RealmList realmList) {
        this.tokens = realmList;
    }

    @Override
    public void realmSet$transactions(RealmList realmList) {
        this.transactions = realmList;
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setEthBalance(String ethBalance) {
        realmSet$ethBalance(ethBalance);
    }

    /**
     * Replaces the list reference; on a detached object the new list is stored by the next
     * updateOrCreateAddress.
     */
    public void setTokens(RealmList<EtcBlockScoutToken> tokens) {
        realmSet$tokens(tokens);
    }

    public void setTransactions(RealmList<EtcBlockScoutTx> transactions) {
        realmSet$transactions(transactions);
    }
}
