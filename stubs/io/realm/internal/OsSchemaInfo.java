// Compile-level shell of Realm Java's io.realm.internal.OsSchemaInfo, only for the checked-in
// generated proxies.
package io.realm.internal;

public class OsSchemaInfo {

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        throw new UnsupportedOperationException();
    }
}
