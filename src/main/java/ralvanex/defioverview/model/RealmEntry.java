/*
 * Stores one pair of values as a Realm object: x as a long and y as a float, with plain accessors.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;

public class RealmEntry extends RealmObject {
    public long x;
    public float y;

    public long realmGet$x() {
        return x;
    }

    public float realmGet$y() {
        return y;
    }

    public void realmSet$x(long x) {
        this.x = x;
    }

    public void realmSet$y(float y) {
        this.y = y;
    }
}
