/*
 * Realm model for a tracked Bitcoin address: its balance and counters, an owned list of BtcTx
 * rows, and a saved flag and timestamp that BitcoinDao uses to tell kept addresses from
 * short-lived lookups. The CryptoAddress methods and the plain setters all go through the
 * realmGet$/realmSet$ accessor pair rather than the fields, so a RealmObjectProxy subclass that
 * overrides those accessors sees every read and write. getHash and setHash map onto the address
 * field, which is the primary key BitcoinDao matches on.
 */
package ralvanex.defioverview.model.tracker.btc;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_btc_BtcAddressRealmProxyInterface;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

public class BtcAddress extends RealmObject implements CryptoAddress,
        ralvanex_defioverview_model_tracker_btc_BtcAddressRealmProxyInterface {

    /**
     * copyToRealmOrUpdate uses this primary key to choose between insert and update, so at most
     * one stored row exists per address string.
     */
    @PrimaryKey
    public String address;
    public String balance;
    public Long unconfirmedReceived;
    public Long unconfirmedSent;

    public Long received;
    public Long sent;
    public Long txCount;
    public Long unspentTxCount;
    public Long unconfirmedTxCount;

    /**
     * Compared by BitcoinDao against epoch milliseconds for pruning, and used to order the saved
     * addresses.
     */
    public Long timestamp;
    /**
     * Boxed, so it can be null; isSaved treats null as not saved.
     */
    public Boolean saved;

    public String name;

    /**
     * Owned transaction rows; BitcoinDao deletes them explicitly before it deletes this address.
     */
    public RealmList<BtcTx> transactions;

    /**
     * When the object is created as a Realm proxy subclass, this gives it its Realm context; a
     * plain new BtcAddress() skips this and stays unmanaged.
     */
    public BtcAddress() {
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
        return NetworkEnum.BITCOIN;
    }

    @Override
    public long getTimestamp() {
        // Unboxes timestamp, so this throws NullPointerException if the timestamp was never set.
        return realmGet$timestamp();
    }

    @Override
    public boolean isSaved() {
        // Boolean.TRUE.equals turns a null flag into false instead of failing on unboxing.
        return Boolean.TRUE.equals(realmGet$saved());
    }

    @Override
    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public void setHash(String hash) {
        // Writes the primary key: if a detached copy is changed here and then saved, the row for
        // the new hash is stored or updated and the old row stays in place.
        realmSet$address(hash);
    }

    @Override
    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    @Override
    public void setSaved(boolean saved) {
        // Setting true is what keeps this address out of deleteOldUnusedAddresses.
        realmSet$saved(saved);
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$balance() {
        return balance;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Long realmGet$received() {
        return received;
    }

    @Override
    public Boolean realmGet$saved() {
        return saved;
    }

    @Override
    public Long realmGet$sent() {
        return sent;
    }

    @Override
    public Long realmGet$timestamp() {
        return timestamp;
    }

    /**
     * Returns a raw RealmList; getTransactions gives it back with the BtcTx element type.
     */
    @Override
    public RealmList realmGet$transactions() {
        return transactions;
    }

    @Override
    public Long realmGet$txCount() {
        return txCount;
    }

    @Override
    public Long realmGet$unconfirmedReceived() {
        return unconfirmedReceived;
    }

    @Override
    public Long realmGet$unconfirmedSent() {
        return unconfirmedSent;
    }

    @Override
    public Long realmGet$unconfirmedTxCount() {
        return unconfirmedTxCount;
    }

    @Override
    public Long realmGet$unspentTxCount() {
        return unspentTxCount;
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
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$received(Long received) {
        this.received = received;
    }

    @Override
    public void realmSet$saved(Boolean saved) {
        this.saved = saved;
    }

    @Override
    public void realmSet$sent(Long sent) {
        this.sent = sent;
    }

    @Override
    public void realmSet$timestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$transactions(RealmList realmList) {
        this.transactions = realmList;
    }

    @Override
    public void realmSet$txCount(Long txCount) {
        this.txCount = txCount;
    }

    @Override
    public void realmSet$unconfirmedReceived(Long unconfirmedReceived) {
        this.unconfirmedReceived = unconfirmedReceived;
    }

    @Override
    public void realmSet$unconfirmedSent(Long unconfirmedSent) {
        this.unconfirmedSent = unconfirmedSent;
    }

    @Override
    public void realmSet$unconfirmedTxCount(Long unconfirmedTxCount) {
        this.unconfirmedTxCount = unconfirmedTxCount;
    }

    @Override
    public void realmSet$unspentTxCount(Long unspentTxCount) {
        this.unspentTxCount = unspentTxCount;
    }

    public void setAddress(String address) {
        // Same effect as setHash; both write the primary key.
        realmSet$address(address);
    }

    public void setBalance(String balance) {
        realmSet$balance(balance);
    }

    public void setUnconfirmedReceived(Long unconfirmedReceived) {
        realmSet$unconfirmedReceived(unconfirmedReceived);
    }

    public void setUnconfirmedSent(Long unconfirmedSent) {
        realmSet$unconfirmedSent(unconfirmedSent);
    }

    public void setReceived(Long received) {
        realmSet$received(received);
    }

    public void setSent(Long sent) {
        realmSet$sent(sent);
    }

    public void setTxCount(Long txCount) {
        realmSet$txCount(txCount);
    }

    public void setUnspentTxCount(Long unspentTxCount) {
        realmSet$unspentTxCount(unspentTxCount);
    }

    public void setUnconfirmedTxCount(Long unconfirmedTxCount) {
        realmSet$unconfirmedTxCount(unconfirmedTxCount);
    }

    public RealmList<BtcTx> getTransactions() {
        return realmGet$transactions();
    }

    /**
     * Replaces the list reference; on a detached object the new list is persisted by the next
     * updateOrCreateAddress.
     */
    public void setTransactions(RealmList<BtcTx> transactions) {
        realmSet$transactions(transactions);
    }
}
