package ralvanex.defioverview.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Portfolio extends RealmObject implements Serializable {
    /**
     * Primary key that copyToRealmOrUpdate matches to replace a stored portfolio.
     */
    @PrimaryKey
    public String uuid;
    public String name;
    public RealmList<PortfolioItem> items;
    public RealmList<Goal> goals;

    public Portfolio() {
    }
}
