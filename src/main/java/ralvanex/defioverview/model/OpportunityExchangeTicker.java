/*
 * Holds one exchange ticker row in Realm: the asset and market codes plus bid, ask, last, high,
 * low, volume and timestamp. The numeric fields are boxed, so each may be null.
 * OpportunityExchangeDao queries tickers by asset, market and volume.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;

public class OpportunityExchangeTicker extends RealmObject {
    public String asset;
    public String market;
    public Double bid;
    public Double ask;
    public Double last;
    public Double high;
    public Double low;
    public Long timestamp;
    public Double volume;
    public String home;

    public Double realmGet$ask() {
        return ask;
    }

    public String realmGet$asset() {
        return asset;
    }

    public Double realmGet$bid() {
        return bid;
    }

    public Double realmGet$high() {
        return high;
    }

    public Double realmGet$last() {
        return last;
    }

    public Double realmGet$low() {
        return low;
    }

    public String realmGet$market() {
        return market;
    }

    public Long realmGet$timestamp() {
        return timestamp;
    }

    public Double realmGet$volume() {
        return volume;
    }
}
