/*
 * Realm-persisted ranked protocol keyed by name, with its value, category, chain, a timestamp and
 * a list of locked-value entries.
 */
package ralvanex.defioverview.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DefiPulseRank extends RealmObject {
    @PrimaryKey
    public String name;
    public String website;
    /**
     * Sort key for DefiPulseDao.getRanks, which orders descending.
     */
    public double value;
    public String category;
    public String chain;
    public RealmList<DefiPulseValueLocked> lockedValue;
    public long timestamp;

    public DefiPulseRank() {
    }
}
