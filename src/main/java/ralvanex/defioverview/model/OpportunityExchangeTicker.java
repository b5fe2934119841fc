package ralvanex.defioverview.model;

import io.realm.RealmObject;

/**
 * Numeric fields are boxed, so any of them may be stored as null.
 */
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
}
