package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class PortfolioItem extends RealmObject implements Serializable {
    @PrimaryKey
    public String uuid;
    /**
     * Backlink Realm fills from every Portfolio whose items list holds this row. It is not stored,
     * and it lets queries filter on portfolio.uuid.
     */
    @LinkingObjects("items")
    public RealmResults<Portfolio> portfolio;
    public String id;
    public int type;
    public long amount;
    public double price;
    public long timestamp;

    /**
     * No-argument constructor Realm needs to create instances.
     */
    public PortfolioItem() {
        this.portfolio = null;
    }

    public PortfolioItem(String uuid, RealmResults<Portfolio> portfolio, String id, int type, long amount, double price, long timestamp) {
        this.uuid = uuid;
        this.portfolio = portfolio;
        this.id = id;
        this.type = type;
        this.amount = amount;
        this.price = price;
        this.timestamp = timestamp;
    }
}
