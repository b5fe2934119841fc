/*
 * Shape of a fee-listing response: a success flag plus a list of protocols, each with descriptive
 * string fields and its own fees.
 */
package ralvanex.defioverview.type;

import io.realm.RealmList;

import java.util.List;

import ralvanex.defioverview.model.CryptoFeeProtocolFee;

public class CryptoFeesData {
    public boolean success;
    public List<CryptoFeesProtocol> protocols;

    public static class CryptoFeesProtocol {

        public String id;
        public String name;
        public String description;
        public String adapter;
        public String category;
        public String blockchain;
        public String source;
        public String website;
        public String feeDescription;
        public String protocolLaunch;
        public String tokenLaunch;
        public String tokenTicker;
        public String tokenCoingecko;

        /**
         * Fees use a RealmList of CryptoFeeProtocolFee rather than a plain List, unlike protocols
         * above, so they hold Realm model objects directly.
         */
        public RealmList<CryptoFeeProtocolFee> fees;
    }
}
