// Stand-in for Realm Java's io.realm.FieldAttribute (migration schema calls only).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
