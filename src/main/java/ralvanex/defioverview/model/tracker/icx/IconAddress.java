/*
 * Persists one ICON account in Realm with its balances, name, token holdings and transaction
 * history, keyed by address, and exposes it through the CryptoAddress interface. The CryptoAddress
 * accessors and the realmGet$/realmSet$ methods all read and write the same public fields, so a
 * value set through either path is seen by the other. IconDao stores, queries and deletes these
 * records by the address, saved and timestamp fields. It also deletes the tokens and transactions
 * lists explicitly whenever it removes an address.
 */
package ralvanex.defioverview.model.tracker.icx;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ralvanex_defioverview_model_tracker_icx_IconAddressRealmProxyInterface;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

public class IconAddress extends RealmObject implements CryptoAddress, ralvanex_defioverview_model_tracker_icx_IconAddressRealmProxyInterface {
    /**
     * As the primary key, address lets IconDao.updateOrCreateAddress overwrite an existing row
     * instead of inserting a second one for the same account.
     */
    @PrimaryKey
    public String address;
    /**
     * Balances and iScore are kept as strings exactly as received, so any arithmetic must parse
     * them first.
     */
    public String balance;
    public String stakeBalance;
    public String unstakeBalance;
    public String name;
    public String iScore;
    /**
     * These lists hold the address's child objects, and IconDao deletes their contents before
     * removing the address row itself.
     */
    public RealmList<IconToken> tokens;
    public RealmList<IconTransaction> transactions;
    /**
     * Epoch milliseconds, compared by IconDao.deleteOldUnusedAddresses against the current time
     * minus ten minutes.
     */
    public Long timestamp;
    /**
     * Nullable flag; only rows with true are returned by IconDao.findAllSavedAddresses.
     */
    public Boolean saved;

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
        return NetworkEnum.ICON;
    }

    /**
     * The Long is unboxed here, so timestamp must be set before this is called, or a
     * NullPointerException is thrown.
     */
    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * A null saved flag counts as not saved.
     */
    @Override
    public boolean isSaved() {
        return Boolean.TRUE.equals(saved);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The hash of an ICON address is the address itself, so this writes the primary key field.
     */
    @Override
    public void setHash(String address) {
        this.address = address;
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
     * Goes through the Realm setter, but ends at the same field as setHash.
     */
    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setBalance(String balance) {
        realmSet$balance(balance);
    }

    public void setStakeBalance(String stakeBalance) {
        realmSet$stakeBalance(stakeBalance);
    }

    public void setUnstakeBalance(String unstakeBalance) {
        realmSet$unstakeBalance(unstakeBalance);
    }

    public void setIScore(String iScore) {
        realmSet$iScore(iScore);
    }

    public void setTokens(RealmList<IconToken> tokens) {
        realmSet$tokens(tokens);
    }

    public void setTransactions(RealmList<IconTransaction> transactions) {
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
    public String realmGet$iScore() {
        return iScore;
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
    public String realmGet$stakeBalance() {
        return stakeBalance;
    }

    @Override
    public Long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public RealmList<IconToken> realmGet$tokens() {
        return tokens;
    }

    @Override
    public RealmList<IconTransaction> realmGet$transactions() {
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
    public void realmSet$iScore(String iScore) {
        this.iScore = iScore;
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
    public void realmSet$stakeBalance(String stakeBalance) {
        this.stakeBalance = stakeBalance;
    }

    @Override
    public void realmSet$timestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$tokens(RealmList<IconToken> tokens) {
        this.tokens = tokens;
    }

    @Override
    public void realmSet$transactions(RealmList<IconTransaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public void realmSet$unstakeBalance(String unstakeBalance) {
        this.unstakeBalance = unstakeBalance;
    }
}
