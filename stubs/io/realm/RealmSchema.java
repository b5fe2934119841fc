// Stand-in for Realm Java's io.realm.RealmSchema. The in-memory store takes its schema from the
// model classes, so the migration calls are accepted and change nothing.
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema();
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }

    public void remove(String className) {
    }

    // Called only by the checked-in generated proxies, which the stand-in never instantiates.
    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("no column access in the in-memory store");
    }
}
