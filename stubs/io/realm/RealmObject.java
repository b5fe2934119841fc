// Stand-in for Realm Java's io.realm.RealmObject, base class of every model. A managed object is
// the instance kept in the in-memory store (RealmStore); these transient marks say which store
// holds it (Gson and Java serialisation skip them).
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    transient RealmStore store;
    transient boolean deleted;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(Collections.singletonList(this));
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && (((RealmObject) object).store != null || ((RealmObject) object).deleted);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || !((RealmObject) object).deleted;
    }
}
