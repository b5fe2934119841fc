// Compile-level shell of Realm Java's io.realm.internal.ColumnInfo, only for the checked-in
// generated proxies (never instantiated by the in-memory stand-in).
package io.realm.internal;

public abstract class ColumnInfo {

    protected ColumnInfo(int mapSize) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String realmName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new UnsupportedOperationException();
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
