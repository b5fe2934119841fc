/*
 * Realm-persisted record of one Tron transfer kept in an address's transaction list. It holds the
 * hash, sender and receiver addresses, token type and abbreviation, amount, fee, confirmation flag
 * and timestamp. Unlike TronAddress and TronToken, it implements no shared crypto interface, and
 * callers use its plain getters. Each getter reads through the matching realmGet$ method, so a
 * managed proxy returns the stored value.
 */
package ralvanex.defioverview.model.tracker.trx;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_tracker_trx_TronTransactionRealmProxyInterface;

public class TronTransaction extends RealmObject
        implements ralvanex_defioverview_model_tracker_trx_TronTransactionRealmProxyInterface {
    public String hash;
    public String ownerAddress;
    public String toAddress;
    public String tokenType;
    /**
     * Boxed, so getConfirmed returns null when the flag was never set.
     */
    public Boolean confirmed;
    /**
     * amount and fee are kept as text; nothing here parses them.
     */
    public String amount;
    public String tokenAbbr;
    /**
     * Boxed, so getTimestamp returns null when unset rather than zero.
     */
    public Long timestamp;
    public String fee;

    public TronTransaction() {
        // A managed proxy needs its Realm context injected before accessors run; a plain instance
        // skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$amount() {
        return this.amount;
    }

    public Boolean realmGet$confirmed() {
        return this.confirmed;
    }

    public String realmGet$fee() {
        return this.fee;
    }

    public String realmGet$hash() {
        return this.hash;
    }

    public String realmGet$ownerAddress() {
        return this.ownerAddress;
    }

    public Long realmGet$timestamp() {
        return timestamp;
    }

    public String realmGet$toAddress() {
        return this.toAddress;
    }

    public String realmGet$tokenAbbr() {
        return this.tokenAbbr;
    }

    public String realmGet$tokenType() {
        return this.tokenType;
    }

    public void realmSet$amount(String amount) {
        this.amount = amount;
    }

    public void realmSet$confirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void realmSet$fee(String fee) {
        this.fee = fee;
    }

    public void realmSet$hash(String hash) {
        this.hash = hash;
    }

    public void realmSet$ownerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void realmSet$timestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void realmSet$toAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public void realmSet$tokenAbbr(String tokenAbbr) {
        this.tokenAbbr = tokenAbbr;
    }

    public void realmSet$tokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * These getters have no public setters beside them, so values are written through realmSet$ or
     * directly to the fields.
     */
    public String getHash() {
        return realmGet$hash();
    }

    public String getOwnerAddress() {
        return realmGet$ownerAddress();
    }

    public String getToAddress() {
        return realmGet$toAddress();
    }

    public Boolean getConfirmed() {
        return realmGet$confirmed();
    }

    public String getAmount() {
        return realmGet$amount();
    }

    public Long getTimestamp() {
        return realmGet$timestamp();
    }

    public String getFee() {
        return realmGet$fee();
    }
}
