/*
 * A Realm record holding lending-market figures for one token contract: borrow and supply rates,
 * borrow and supply totals, token type, network, an active flag and a timestamp. The contract
 * address is the primary key, so one row exists per address. Two constructors fill the same
 * fields; the shorter one marks the record active by default. The realmGet$ accessors return the
 * stored values of the rate, name, symbol, service and timestamp fields.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class YieldData extends RealmObject {

    /**
     * Primary key; Realm keeps it unique, so data for the same address must update the existing
     * row rather than add a new one.
     */
    @PrimaryKey
    public String contractAddress;
    public String serviceName;
    public String symbol;
    public String name;
    /**
     * Boxed Double, so a rate may be absent (null) rather than zero.
     */
    public Double borrow;
    public Double supply;
    /**
     * Totals are kept as strings exactly as supplied, not converted to numbers.
     */
    public String borrowTotal;
    public String supplyTotal;
    public int type;
    public int network;
    public boolean active;
    public long timestamp;

    public YieldData() {}

    /**
     * The constructor parameter protocolName is stored in serviceName, borrowApy in borrow,
     * supplyApy in supply and tokenType in type. active is always set to true here.
     */
    public YieldData(String protocolName, String contractAddress, String name, String symbol, Double borrowApy, Double supplyApy, String borrowTotal, String supplyTotal, int tokenType, int network, long timestamp) {
        this.serviceName = protocolName;
        this.contractAddress = contractAddress;
        this.name = name;
        this.symbol = symbol;
        this.borrow = borrowApy;
        this.supply = supplyApy;
        this.borrowTotal = borrowTotal;
        this.supplyTotal = supplyTotal;
        this.type = tokenType;
        this.network = network;
        this.active = true;
        this.timestamp = timestamp;
    }

    /**
     * Same mapping as the shorter constructor, but the caller chooses active.
     */
    public YieldData(String protocolName, String contractAddress, String name, String symbol, Double borrowApy, Double supplyApy, String borrowTotal, String supplyTotal, int tokenType, int network, boolean active, long timestamp) {
        this.serviceName = protocolName;
        this.contractAddress = contractAddress;
        this.name = name;
        this.symbol = symbol;
        this.borrow = borrowApy;
        this.supply = supplyApy;
        this.borrowTotal = borrowTotal;
        this.supplyTotal = supplyTotal;
        this.type = tokenType;
        this.network = network;
        this.active = active;
        this.timestamp = timestamp;
    }

    public Double realmGet$borrow() {
        return borrow;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$serviceName() {
        return serviceName;
    }

    public Double realmGet$supply() {
        return supply;
    }

    public String realmGet$symbol() {
        return symbol;
    }

    public long realmGet$timestamp() {
        return timestamp;
    }
}
