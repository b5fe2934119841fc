// Stand-in for Realm Java's io.realm.RealmFieldType: the constants the checked-in proxies name.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DOUBLE,
    OBJECT
}
