package ralvanex.defioverview.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ralvanex.defioverview.type.CryptoFeesData;

/**
 * Cached fee entry for one protocol, upserted by id. The caller supplies the rank; it is not read
 * from the fetched data.
 */
public class CryptoFeeProtocol extends RealmObject {
    @PrimaryKey
    public String id;
    public int rank;
    public String name;
    public String category;
    public String description;
    public String feeDescription;
    public String website;
    public String protocolLaunch;
    public String tokenLaunch;
    public RealmList<CryptoFeeProtocolFee> fees;
    public String blockchain;
    public String source;

    public String adapter;
    public String tokenTicker;
    public String tokenCoingecko;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public CryptoFeeProtocol() {
    }

    public CryptoFeeProtocol(int rank, CryptoFeesData.CryptoFeesProtocol feesProtocol) {
        this.id = feesProtocol.id;
        this.rank = rank;
        this.name = feesProtocol.name;
        this.category = feesProtocol.category;
        this.description = feesProtocol.description;
        this.feeDescription = feesProtocol.feeDescription;
        this.website = feesProtocol.website;
        this.blockchain = feesProtocol.blockchain;
        this.source = feesProtocol.source;
        this.adapter = feesProtocol.adapter;
        this.tokenTicker = feesProtocol.tokenTicker;
        this.tokenCoingecko = feesProtocol.tokenCoingecko;
        this.protocolLaunch = feesProtocol.protocolLaunch;
        this.tokenLaunch = feesProtocol.tokenLaunch;
        // The fee list is assigned, not copied, so both objects share it.
        this.fees = feesProtocol.fees;
    }
}
