/*
 * Realm object for a portfolio, keyed by uuid, holding ordered lists of PortfolioItem and Goal
 * objects. PortfolioItem's portfolio backlink is derived from the items list, so an item belongs
 * to a portfolio only while this list contains it.
 */
package ralvanex.defioverview.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Portfolio extends RealmObject implements Serializable {
    @PrimaryKey
    public String uuid;
    public String name;
    public RealmList<PortfolioItem> items;
    public RealmList<Goal> goals;

    public Portfolio() {
    }

    public RealmList<Goal> getGoals() {
        return goals;
    }

    public RealmList<PortfolioItem> realmGet$items() {
        return items;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$uuid() {
        return uuid;
    }

    public void realmSet$items(RealmList<PortfolioItem> items) {
        this.items = items;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
