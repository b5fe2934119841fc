/*
 * Account reply with the balance as a String, a frozen total and TRC-20 token balances held in a
 * RealmList of the Realm token model.
 */
package ralvanex.defioverview.type.explorer;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import ralvanex.defioverview.model.tracker.trx.TronToken;

public class TronScanBalance {

    public String address;
    public String balance;
    public Frozen frozen;
    public String name;
    /**
     * Gson fills this from the key trc20token_balances.
     */
    @SerializedName("trc20token_balances")
    public RealmList<TronToken> tokens;

    /**
     * Non-static inner class with a single total String; it may be null when the reply has no
     * frozen block.
     */
    public class Frozen {
        public String total;
    }

    public TronScanBalance() {
    }
}
