// Compile-level shell of Realm Java's io.realm.internal.objectstore.OsObjectBuilder, only for the
// checked-in generated proxies.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmModel;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Set;

/**
 * The constructor ignores its table, column count and flags, and every add, create or update call
 * throws UnsupportedOperationException instead of building a row.
 */
public class OsObjectBuilder {

    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
    }

    public void addString(long columnIndex, String value) {
        throw new UnsupportedOperationException();
    }

    public void addDouble(long columnIndex, Double value) {
        throw new UnsupportedOperationException();
    }

    public void addBoolean(long columnIndex, Boolean value) {
        throw new UnsupportedOperationException();
    }

    public void addInteger(long columnIndex, Number value) {
        throw new UnsupportedOperationException();
    }

    public void addObject(long columnIndex, RealmModel value) {
        throw new UnsupportedOperationException();
    }

    public void addNull(long columnIndex) {
        throw new UnsupportedOperationException();
    }

    public Row createNewObject() {
        throw new UnsupportedOperationException();
    }

    public void updateExistingObject() {
        throw new UnsupportedOperationException();
    }
}
