/*
 * Realm object for one entry in a portfolio, keyed by uuid, recording a coin id, an integer type,
 * an amount, a price and a timestamp. It stores no reference of its own to a Portfolio. The
 * portfolio field is a backlink that Realm computes from Portfolio.items, and PortfolioItemDao
 * filters on portfolio.uuid through it.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class PortfolioItem extends RealmObject implements Serializable {
    @PrimaryKey
    public String uuid;
    @LinkingObjects("items")
    public RealmResults<Portfolio> portfolio;
    public String id;
    public int type;
    public long amount;
    public double price;
    /**
     * PortfolioItemDao's range query compares this value against Calendar.getTimeInMillis values.
     */
    public long timestamp;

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

    public long realmGet$amount() {
        return amount;
    }

    public String realmGet$id() {
        return id;
    }

    public double realmGet$price() {
        return price;
    }

    public long realmGet$timestamp() {
        return timestamp;
    }

    public int realmGet$type() {
        return type;
    }

    public String realmGet$uuid() {
        return uuid;
    }

    public void realmSet$amount(long amount) {
        this.amount = amount;
    }

    public void realmSet$price(double price) {
        this.price = price;
    }

    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }
}
