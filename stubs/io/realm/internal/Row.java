// Compile-level shell of Realm Java's io.realm.internal.Row, only for the checked-in generated
// proxies.
package io.realm.internal;

/**
 * Declares only part of Realm's Row methods: no float, date or binary accessors.
 */
public interface Row {
    long getIndex();

    Table getTable();

    boolean isNull(long columnIndex);

    void setNull(long columnIndex);

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    double getDouble(long columnIndex);

    void setDouble(long columnIndex, double value);

    boolean getBoolean(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    long getLong(long columnIndex);

    void setLong(long columnIndex, long value);

    long getLink(long columnIndex);

    void setLink(long columnIndex, long value);

    boolean isNullLink(long columnIndex);

    void nullifyLink(long columnIndex);
}
