/*
 * Holds one fee amount tied to a date string and is kept in a protocol's fees list. Its accessors
 * read or write the fields directly, and getFee delegates to realmGet$fee.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;

public class CryptoFeeProtocolFee extends RealmObject {
    public String date;
    /**
     * Boxed, so a missing amount stays null, and unboxing getFee's result then throws.
     */
    public Double fee;

    public String realmGet$date() {
        return date;
    }

    public Double realmGet$fee() {
        return fee;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public void realmSet$fee(Double fee) {
        this.fee = fee;
    }

    public Double getFee() {
        return realmGet$fee();
    }
}
