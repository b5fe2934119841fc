// Compile-level shell of Realm Java's io.realm.internal.OsObjectSchemaInfo, only for the checked-in
// generated proxies.
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * The builder keeps none of the properties it is given, unlike Realm's, and the built info's only
 * getter throws.
 */
public class OsObjectSchemaInfo {

    public long getMaxColumnIndex() {
        throw new UnsupportedOperationException();
    }

    public static class Builder {

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo();
        }
    }
}
