/*
 * Stores one tracked Cosmos address: its balances as strings, its linked transactions, and a
 * timestamp and saved flag used for cleanup. As a CryptoAddress it maps the generic name, hash,
 * network, timestamp and saved contract onto these fields, with the address string serving as both
 * hash and primary key. AtomDao upserts, looks up and deletes these records by address, saved flag
 * and timestamp.
 */
package ralvanex.defioverview.model.tracker.atom;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_tracker_atom_AtomAddressRealmProxyInterface;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

public class AtomAddress extends RealmObject implements CryptoAddress, ralvanex_defioverview_model_tracker_atom_AtomAddressRealmProxyInterface {

    /**
     * Primary key, and also what getHash and setHash read and write, so changing the hash changes
     * the record's identity.
     */
    @PrimaryKey
    public String address;

    public String name;
    public String balance;
    public String rewardBalance;
    public String stakeBalance;
    public String unstakeBalance;

    /**
     * Linked AtomTransaction records. AtomDao deletes these before deleting an address, because
     * removing the address alone would leave them stored.
     */
    public RealmList<AtomTransaction> transactions;

    /**
     * AtomDao compares this with c.getTime().getTime() to purge unsaved addresses, so it holds
     * epoch milliseconds.
     */
    public Long timestamp;

    /**
     * Boxed and may be null. isSaved reports null as false, while AtomDao queries match on an
     * explicit true or false.
     */
    public Boolean saved;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getHash() {
        return this.address;
    }

    @Override
    public NetworkEnum getNetwork() {
        // Fixed value: every AtomAddress reports the Cosmos network, whatever its fields hold.
        return NetworkEnum.COSMOS;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean isSaved() {
        // Null-safe: only an explicit TRUE counts as saved.
        return Boolean.TRUE.equals(this.saved);
    }

    @Override
    public void setName(String name) { this.name = name; }

    @Override
    public void setHash(String hash) {
        this.address = hash;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * The interface setters above assign fields directly, while these go through the realmSet$
     * accessors; both paths end in the same field writes here.
     */
    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setBalance(String balance) {
        realmSet$balance(balance);
    }

    public void setRewardBalance(String rewardBalance) {
        realmSet$rewardBalance(rewardBalance);
    }

    public void setStakeBalance(String stakeBalance) {
        realmSet$stakeBalance(stakeBalance);
    }

    public void setUnstakeBalance(String unstakeBalance) {
        realmSet$unstakeBalance(unstakeBalance);
    }

    public void setTransactions(RealmList<AtomTransaction> transactions) {
        realmSet$transactions(transactions);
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
    public String realmGet$rewardBalance() {
        return rewardBalance;
    }

    @Override
    public Boolean realmGet$saved() {
        return saved;
    }

    @Override
    public String realmGet$stakeBalance() {
        return stakeBalance;
    }

    @Override
    public Long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public RealmList<AtomTransaction> realmGet$transactions() {
        return transactions;
    }

    @Override
    public String realmGet$unstakeBalance() {
        return unstakeBalance;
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
    public void realmSet$rewardBalance(String rewardBalance) {
        this.rewardBalance = rewardBalance;
    }

    @Override
    public void realmSet$saved(Boolean saved) {
        this.saved = saved;
    }

    @Override
    public void realmSet$stakeBalance(String stakeBalance) {
        this.stakeBalance = stakeBalance;
    }

    @Override
    public void realmSet$timestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$transactions(RealmList<AtomTransaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public void realmSet$unstakeBalance(String unstakeBalance) {
        this.unstakeBalance = unstakeBalance;
    }
}
