// Stand-in for Realm Java's io.realm.Case: string comparison mode of RealmQuery.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
