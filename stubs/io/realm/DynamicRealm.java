// Stand-in for Realm Java's io.realm.DynamicRealm: only what the migration code calls.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
