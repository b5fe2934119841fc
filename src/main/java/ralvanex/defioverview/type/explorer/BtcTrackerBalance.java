/*
 * Bitcoin balance reply: an optional data block plus error code, error number, message and status
 * for failed calls. Callers should check status or the error fields before reading data, which may
 * be null. Amounts and counts in data are Long, except balance.
 */
package ralvanex.defioverview.type.explorer;

import com.google.gson.annotations.SerializedName;

public class BtcTrackerBalance {

    public BtcData data;
    /**
     * Gson maps err_code and err_no through SerializedName onto camel-case fields.
     */
    @SerializedName("err_code")
    public Long errCode;
    @SerializedName("err_no")
    public Long errNo;
    public String message;
    public String status;

    /**
     * Address totals; the snake_case keys below map through SerializedName.
     */
    public static class BtcData {

        public String address;
        /**
         * Kept as a String, unlike received and sent, which are Long.
         */
        public String balance;
        public Long received;
        public Long sent;
        @SerializedName("tx_count")
        public Long txCount;
        @SerializedName("unconfirmed_received")
        public Long unconfirmedReceived;
        @SerializedName("unconfirmed_sent")
        public Long unconfirmedSent;
        @SerializedName("unconfirmed_tx_count")
        public Long unconfirmedTxCount;
        @SerializedName("unspent_tx_count")
        public Long unspentTxCount;
    }

    public BtcTrackerBalance() {
    }
}
