/*
 * Realm-persisted record of one fee-reporting protocol, keyed by the string id. It holds
 * descriptive text, a display rank and a list of dated fee entries. Instances are built from a
 * parsed CryptoFeesData.CryptoFeesProtocol plus a rank supplied by the caller, then stored and
 * read back through CryptoFeesDao. Each public getter delegates to the matching realmGet$ method,
 * which returns the field.
 */
package ralvanex.defioverview.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ralvanex.defioverview.type.CryptoFeesData;

public class CryptoFeeProtocol extends RealmObject {
    /**
     * Primary key: saving another protocol with the same id through copyToRealmOrUpdate overwrites
     * this row instead of adding a second one.
     */
    @PrimaryKey
    public String id;
    /**
     * Ordering key for CryptoFeesDao.getFees, which sorts ascending, so rank 1 comes before rank
     * 2.
     */
    public int rank;
    public String name;
    public String category;
    public String description;
    public String feeDescription;
    public String website;
    public String protocolLaunch;
    public String tokenLaunch;
    /**
     * Dated fee entries; the entry type has no primary key, so each save stores them as new rows
     * rather than matching existing ones.
     */
    public RealmList<CryptoFeeProtocolFee> fees;
    public String blockchain;
    public String source;

    public String adapter;
    public String tokenTicker;
    public String tokenCoingecko;

    /**
     * Realm needs this no-argument constructor to create instances when reading rows.
     */
    public CryptoFeeProtocol() {
    }

    /**
     * Copies each field from the parsed protocol, but rank comes from the caller rather than from
     * feesProtocol; the fees list reference is assigned as-is.
     */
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
        this.fees = feesProtocol.fees;
    }

    public String getName() {
        return realmGet$name();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public RealmList<CryptoFeeProtocolFee> getFees() {
        return realmGet$fees();
    }

    public String getBlockchain() {
        return realmGet$blockchain();
    }

    public String getTokenTicker() {
        return realmGet$tokenTicker();
    }

    public String realmGet$blockchain() {
        return blockchain;
    }

    public String realmGet$category() {
        return category;
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$feeDescription() {
        return feeDescription;
    }

    public RealmList<CryptoFeeProtocolFee> realmGet$fees() {
        return fees;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$protocolLaunch() {
        return protocolLaunch;
    }

    public int realmGet$rank() {
        return rank;
    }

    public String realmGet$tokenCoingecko() {
        return tokenCoingecko;
    }

    public String realmGet$tokenLaunch() {
        return tokenLaunch;
    }

    public String realmGet$tokenTicker() {
        return tokenTicker;
    }

    public String realmGet$website() {
        return website;
    }
}
