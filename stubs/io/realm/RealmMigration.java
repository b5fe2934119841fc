// Stand-in for Realm Java's io.realm.RealmMigration. The in-memory store always starts empty, so it
// never has an older schema to migrate and never calls this.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
