/*
 * Static helpers that move DefiMarketDataValue data between JSON, plain objects and rows of its
 * Realm table. DefiMarketDataValueColumnInfo resolves the column index of each of the four fields
 * once, and every write path addresses columns through those indexes. The JSON methods fill an
 * object field by field, copyOrUpdate builds a managed copy through OsObjectBuilder, and insert
 * and insertOrUpdate write straight through native setters and return only a row index.
 * createDetachedCopy goes the other way, from a managed row to a plain object. In each path the
 * caller-owned cache map ties a source object to what it already became during the same call
 * chain.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import ralvanex.defioverview.model.DefiMarketDataValue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static part of the DefiMarketDataValue proxy that DefiMarketDataRealmProxy calls for its six
 * links. DefiMarketDataValue has no primary key, so every copy or insert makes a new row.
 */
@SuppressWarnings("all")
public class ralvanex_defioverview_model_DefiMarketDataValueRealmProxy {

    /**
     * Column indexes of the DefiMarketDataValue table, looked up by name so the write methods can
     * address columns by number. The 4 passed to super matches the four columns registered in the
     * schema constructor.
     */
    static final class DefiMarketDataValueColumnInfo extends ColumnInfo {
        /**
         * Highest column index of the table schema, passed to OsObjectBuilder in copyOrUpdate.
         */
        long maxColumnIndexValue;
        long totalIndex;
        long dominanceValueIndex;
        long dominancePctIndex;
        long dominanceNameIndex;

        /**
         * Each addColumnDetails call maps a Java field to the column of the same name. The max
         * index is read only after all four are registered.
         */
        DefiMarketDataValueColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DefiMarketDataValue");
            this.totalIndex = addColumnDetails("total", "total", objectSchemaInfo);
            this.dominanceValueIndex = addColumnDetails("dominanceValue", "dominanceValue", objectSchemaInfo);
            this.dominancePctIndex = addColumnDetails("dominancePct", "dominancePct", objectSchemaInfo);
            this.dominanceNameIndex = addColumnDetails("dominanceName", "dominanceName", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Takes every index from src through copy; mutable is passed on to ColumnInfo unchanged.
         */
        DefiMarketDataValueColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DefiMarketDataValueColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DefiMarketDataValueColumnInfo src = (DefiMarketDataValueColumnInfo) rawSrc;
            final DefiMarketDataValueColumnInfo dst = (DefiMarketDataValueColumnInfo) rawDst;
            dst.totalIndex = src.totalIndex;
            dst.dominanceValueIndex = src.dominanceValueIndex;
            dst.dominancePctIndex = src.dominancePctIndex;
            dst.dominanceNameIndex = src.dominanceNameIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Creates the row first, then sets only the keys present in json: a missing key leaves the
     * column as created, and a JSON null writes null. update is ignored because there is no key to
     * match an existing row against. For {"total": 5, "dominanceName": null}, total becomes 5.0,
     * dominanceName becomes null, and the other two columns are not touched. Creating a row needs
     * the caller to be inside a write transaction.
     */
    public static DefiMarketDataValue createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        DefiMarketDataValue obj = realm.createObjectInternal(DefiMarketDataValue.class, true, Collections.<String> emptyList());
        ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface objProxy = (ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) obj;
        if (json.has("total")) {
            if (json.isNull("total")) {
                objProxy.realmSet$total(null);
            } else {
                // getDouble also accepts a numeric string such as "5.5"; a non-numeric value
                // throws JSONException and ends the import.
                objProxy.realmSet$total((double) json.getDouble("total"));
            }
        }
        if (json.has("dominanceValue")) {
            if (json.isNull("dominanceValue")) {
                objProxy.realmSet$dominanceValue(null);
            } else {
                objProxy.realmSet$dominanceValue((double) json.getDouble("dominanceValue"));
            }
        }
        if (json.has("dominancePct")) {
            if (json.isNull("dominancePct")) {
                objProxy.realmSet$dominancePct(null);
            } else {
                objProxy.realmSet$dominancePct((double) json.getDouble("dominancePct"));
            }
        }
        if (json.has("dominanceName")) {
            if (json.isNull("dominanceName")) {
                objProxy.realmSet$dominanceName(null);
            } else {
                objProxy.realmSet$dominanceName((String) json.getString("dominanceName"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static DefiMarketDataValue createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        DefiMarketDataValue obj = new DefiMarketDataValue();
        ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface objProxy = (ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("total")) {
                // peek has to come first because nextDouble throws on a null token. skipValue then
                // consumes the null so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$total(null);
                } else {
                    // nextDouble also parses a quoted number, so "total": "5.5" is read as 5.5.
                    objProxy.realmSet$total((double) reader.nextDouble());
                }
            } else if (name.equals("dominanceValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dominanceValue(null);
                } else {
                    objProxy.realmSet$dominanceValue((double) reader.nextDouble());
                }
            } else if (name.equals("dominancePct")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dominancePct(null);
                } else {
                    objProxy.realmSet$dominancePct((double) reader.nextDouble());
                }
            } else if (name.equals("dominanceName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dominanceName(null);
                } else {
                    objProxy.realmSet$dominanceName((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, so a nested object or
                // array under them is consumed too.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm writes the filled object as a new row and needs the caller's write
        // transaction.
        return realm.copyToRealm(obj);
    }

    /**
     * With no primary key there is no existing row to update, so update has no effect here.
     */
    public static DefiMarketDataValue copyOrUpdate(Realm realm, DefiMarketDataValueColumnInfo columnInfo, DefiMarketDataValue newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already managed by a realm on this thread and in the same file is returned as
        // is. One from another thread throws. One managed in a different file falls through and is
        // copied as a new row.
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) newObject;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        // The cache maps each source to the copy made earlier in the same copy pass, so an object
        // reached twice yields one row instead of two.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DefiMarketDataValue) cachedRealmObject;
        }

        ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface realmObjectSource = (ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) newObject;

        Table table = realm.getTable(DefiMarketDataValue.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // All four values are only staged in the builder; nothing reaches the table until
        // createNewObject runs.
        builder.addDouble(columnInfo.totalIndex, realmObjectSource.realmGet$total());
        builder.addDouble(columnInfo.dominanceValueIndex, realmObjectSource.realmGet$dominanceValue());
        builder.addDouble(columnInfo.dominancePctIndex, realmObjectSource.realmGet$dominancePct());
        builder.addString(columnInfo.dominanceNameIndex, realmObjectSource.realmGet$dominanceName());

        // createNewObject adds the row, and realm.get wraps that row index in a managed object,
        // which is cached and returned.
        Row row = builder.createNewObject();
        DefiMarketDataValue realmObjectCopy = realm.get(DefiMarketDataValue.class, row.getIndex(), false, Collections.<String> emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes the object straight into a new row through native setters and returns its row index
     * without making a managed object. An object already managed in this same realm file just
     * returns its own row index.
     */
    public static long insert(Realm realm, DefiMarketDataValue object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DefiMarketDataValue.class);
        long tableNativePtr = table.getNativePtr();
        DefiMarketDataValueColumnInfo columnInfo = (DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(DefiMarketDataValue.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Double realmGet$total = ((ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) object).realmGet$total();
        // A null field is skipped, so that column keeps the value the new row was created with.
        if (realmGet$total != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.totalIndex, rowIndex, realmGet$total, false);
        }
        Double realmGet$dominanceValue = ((ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) object).realmGet$dominanceValue();
        if (realmGet$dominanceValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.dominanceValueIndex, rowIndex, realmGet$dominanceValue, false);
        }
        Double realmGet$dominancePct = ((ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) object).realmGet$dominancePct();
        if (realmGet$dominancePct != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.dominancePctIndex, rowIndex, realmGet$dominancePct, false);
        }
        String realmGet$dominanceName = ((ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) object).realmGet$dominanceName();
        if (realmGet$dominanceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dominanceNameIndex, rowIndex, realmGet$dominanceName, false);
        }
        return rowIndex;
    }

    /**
     * Same as insert, except that nulls are written to the new row rather than skipped.
     */
    public static long insertOrUpdate(Realm realm, DefiMarketDataValue object, Map<RealmModel,Long> cache) {
        // Same early return as insert for an object already managed in this realm file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DefiMarketDataValue.class);
        long tableNativePtr = table.getNativePtr();
        DefiMarketDataValueColumnInfo columnInfo = (DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(DefiMarketDataValue.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Double realmGet$total = ((ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) object).realmGet$total();
        if (realmGet$total != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.totalIndex, rowIndex, realmGet$total, false);
        } else {
            // A null is written explicitly, so every column of the new row comes from the object,
            // nulls included.
            Table.nativeSetNull(tableNativePtr, columnInfo.totalIndex, rowIndex, false);
        }
        Double realmGet$dominanceValue = ((ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) object).realmGet$dominanceValue();
        if (realmGet$dominanceValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.dominanceValueIndex, rowIndex, realmGet$dominanceValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dominanceValueIndex, rowIndex, false);
        }
        Double realmGet$dominancePct = ((ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) object).realmGet$dominancePct();
        if (realmGet$dominancePct != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.dominancePctIndex, rowIndex, realmGet$dominancePct, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dominancePctIndex, rowIndex, false);
        }
        String realmGet$dominanceName = ((ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) object).realmGet$dominanceName();
        if (realmGet$dominanceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dominanceNameIndex, rowIndex, realmGet$dominanceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dominanceNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Makes a plain copy of a managed object, or returns null when realmObject is null or the
     * depth is past maxDepth. The cache stores each source's copy with the shallowest depth it was
     * reached at. Reaching it again at that depth or deeper returns the copy as is, while a
     * shallower visit lowers minDepth and refills the same object. For example, first seen at
     * depth 2 and then at depth 1, the second call refills the copy and stores minDepth 1.
     */
    public static DefiMarketDataValue createDetachedCopy(DefiMarketDataValue realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With currentDepth 3 and maxDepth 2 the result is null; depth 2 with maxDepth 2 still
        // copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DefiMarketDataValue unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DefiMarketDataValue();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (DefiMarketDataValue) cachedObject.object;
            }
            unmanagedObject = (DefiMarketDataValue) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface unmanagedCopy = (ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) unmanagedObject;
        ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface realmSource = (ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface) realmObject;
        // Plain field copies: this type has no links, so no deeper calls and no depth increase
        // follow.
        unmanagedCopy.realmSet$total(realmSource.realmGet$total());
        unmanagedCopy.realmSet$dominanceValue(realmSource.realmGet$dominanceValue());
        unmanagedCopy.realmSet$dominancePct(realmSource.realmGet$dominancePct());
        unmanagedCopy.realmSet$dominanceName(realmSource.realmGet$dominanceName());

        return unmanagedObject;
    }
}
