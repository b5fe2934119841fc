package ralvanex.defioverview.model;

import io.realm.RealmObject;

/**
 * Two-value Realm row. y is a float, so it keeps only about seven significant digits.
 */
public class RealmEntry extends RealmObject {
    public long x;
    public float y;
}
