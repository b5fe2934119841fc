// Stand-in for Realm Java's io.realm.DynamicRealm: only what the migration code calls.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }

    // The in-memory store holds no rows of an older schema, so there is nothing to delete.
    public void delete(String className) {
    }
}
