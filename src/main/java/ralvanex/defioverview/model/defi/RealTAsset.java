package ralvanex.defioverview.model.defi;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Keyed by link; the contract fields are looked up in lower case, so they are expected to be
 * stored that way.
 */
public class RealTAsset extends RealmObject {

    @PrimaryKey
    public String link;
    public String address;
    public String name;
    public String city;
    public String postal;
    public String country;
    public String contract;
    public String contractV2;
    public String xdai;
    public boolean contractVerified;
    public String imageUrl;
    public double interest;
    public double rentYear;
    public double rentToken;
    public double valueToken;
    public double valueTotal;
    public String currency;

    public RealTAsset() {
    }
}
