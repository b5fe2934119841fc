/*
 * Paged Bitcoin transaction reply. The outer class carries status and errors, BtcData carries one
 * page with its paging counters, and each BtcTx lists inputs and outputs that carry only
 * addresses. Callers use page, pageSize and pageTotal to request more pages.
 */
package ralvanex.defioverview.type.explorer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BtcTrackerTransactions {

    public BtcData data;
    @SerializedName("err_code")
    public Long errCode;
    @SerializedName("err_no")
    public Long errNo;
    public String message;
    public String status;

    /**
     * Holds one page: list holds its transactions, and total_count counts all of them across
     * pages.
     */
    public static class BtcData {

        public List<BtcTx> list;
        public Long page;
        @SerializedName("page_size")
        public Long pageSize;
        @SerializedName("page_total")
        public Long pageTotal;
        @SerializedName("total_count")
        public Long totalCount;
    }

    /**
     * block_height, confirmations, fee and balance_diff come in as Strings, block_time as Long.
     * The two boolean flags are primitives, so they stay false when the keys are absent.
     */
    public static class BtcTx {

        @SerializedName("balance_diff")
        public String balanceDiff;
        @SerializedName("block_hash")
        public String blockHash;
        @SerializedName("block_height")
        public String blockHeight;
        @SerializedName("block_time")
        public Long blockTime;
        public String confirmations;
        @SerializedName("is_double_spend")
        public boolean doubleSpend;
        public String fee;
        public String hash;
        public List<BtcInput> inputs;
        public List<BtcOutput> outputs;
        @SerializedName("is_sw_tx")
        public boolean segwit;
    }

    /**
     * Only the previous addresses of each input are read.
     */
    public static class BtcInput {

        @SerializedName("prev_addresses")
        public List<String> prevAddresses;
    }

    /**
     * Only the receiving addresses of each output are read.
     */
    public static class BtcOutput {

        public List<String> addresses;
    }

    public BtcTrackerTransactions() {
    }
}
