/*
 * Maps the BtcTx model onto a Realm table row: the instance getters and setters read and write
 * that row through column keys held in BtcTxColumnInfo, and the static helpers create, copy,
 * insert and detach BtcTx objects. A proxy is built by newProxyInstance, which fills a
 * thread-local object context that realm$injectObjectContext reads to set columnInfo and
 * proxyState before the constructor finishes. Data comes in from a JSONObject, from a streaming
 * JsonReader, or from plain BtcTx instances passed to copy and insert, and it goes out again as
 * unmanaged copies through createDetachedCopy. All eleven columns are nullable and none is a key.
 * Because of that, every copy or insert of an object not already in the same file adds a new row,
 * and the cache maps passed in stop one pass from writing the same source object twice.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ralvanex.defioverview.model.tracker.btc.BtcTx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of BtcTx used for managed objects. Every accessor is overridden so that reads and
 * writes go to the backing row instead of to the object itself. The static helpers cast BtcTx
 * instances to the proxy interface to reach those accessors on managed and unmanaged objects
 * alike.
 */
@SuppressWarnings("all")
public class ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxy extends ralvanex.defioverview.model.tracker.btc.BtcTx
        implements RealmObjectProxy, ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface {

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller gets the same schema instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column key for each BtcTx property. Each key is looked up by name in the live
     * schema, so the accessors never depend on the order of the columns. copy(boolean) produces a
     * separate instance when a variant with different mutability is needed.
     */
    static final class BtcTxColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field holds the key that addColumnDetails returned for the property of the
         * same name. That key is passed unchanged to every Row and Table call for that column.
         */
        long blockHeightIndex;
        long blockHashIndex;
        long confirmationsIndex;
        long feeIndex;
        long doubleSpendIndex;
        long hashIndex;
        long segwitIndex;
        long inputsIndex;
        long outputsIndex;
        long balanceDiffIndex;
        long blockTimeIndex;
        /**
         * Highest column index in the BtcTx schema. copy passes it to OsObjectBuilder together
         * with the table when it stages a new row.
         */
        long maxColumnIndexValue;

        /**
         * Resolves every property against the "BtcTx" object schema. The 11 given to the base
         * class matches the eleven columns registered below.
         */
        BtcTxColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            // The lookup uses the internal name "BtcTx". The same string appears in
            // createExpectedObjectSchemaInfo, ClassNameHelper and getSimpleClassName, and all of
            // them must agree.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BtcTx");
            // addColumnDetails takes the Java field name and the stored property name and returns
            // the column key. The two names are identical for every column here.
            this.blockHeightIndex = addColumnDetails("blockHeight", "blockHeight", objectSchemaInfo);
            this.blockHashIndex = addColumnDetails("blockHash", "blockHash", objectSchemaInfo);
            this.confirmationsIndex = addColumnDetails("confirmations", "confirmations", objectSchemaInfo);
            this.feeIndex = addColumnDetails("fee", "fee", objectSchemaInfo);
            this.doubleSpendIndex = addColumnDetails("doubleSpend", "doubleSpend", objectSchemaInfo);
            this.hashIndex = addColumnDetails("hash", "hash", objectSchemaInfo);
            this.segwitIndex = addColumnDetails("segwit", "segwit", objectSchemaInfo);
            this.inputsIndex = addColumnDetails("inputs", "inputs", objectSchemaInfo);
            this.outputsIndex = addColumnDetails("outputs", "outputs", objectSchemaInfo);
            this.balanceDiffIndex = addColumnDetails("balanceDiff", "balanceDiff", objectSchemaInfo);
            this.blockTimeIndex = addColumnDetails("blockTime", "blockTime", objectSchemaInfo);
            // Read after all columns are registered, so it reflects the full table schema rather
            // than only the eleven columns listed above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class receives the mutability flag, and
         * copy(src, this) then transfers every column key.
         */
        BtcTxColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BtcTxColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BtcTxColumnInfo src = (BtcTxColumnInfo) rawSrc;
            final BtcTxColumnInfo dst = (BtcTxColumnInfo) rawDst;
            dst.blockHeightIndex = src.blockHeightIndex;
            dst.blockHashIndex = src.blockHashIndex;
            dst.confirmationsIndex = src.confirmationsIndex;
            dst.feeIndex = src.feeIndex;
            dst.doubleSpendIndex = src.doubleSpendIndex;
            dst.hashIndex = src.hashIndex;
            dst.segwitIndex = src.segwitIndex;
            dst.inputsIndex = src.inputsIndex;
            dst.outputsIndex = src.outputsIndex;
            dst.balanceDiffIndex = src.balanceDiffIndex;
            dst.blockTimeIndex = src.blockTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Set once by realm$injectObjectContext from the context's column info. Every accessor takes
     * its column key from here.
     */
    private BtcTxColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm instance and row. It stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<ralvanex.defioverview.model.tracker.btc.BtcTx> proxyState;

    /**
     * Package-private; inside this class it is only reached through newProxyInstance. proxyState
     * must already be set by realm$injectObjectContext when this line runs, or it throws
     * NullPointerException. Once setConstructionFinished is called, the setters stop taking their
     * construction-time path.
     */
    ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Must run before objectContext.clear() in newProxyInstance, because the context is
        // emptied right after construction and would then hold no realm or row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BtcTxColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ralvanex.defioverview.model.tracker.btc.BtcTx>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$blockHeight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.blockHeightIndex);
    }

    @Override
    public void realmSet$blockHeight(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null becomes setNull rather than an empty string, because the column accepts null
            // and the getters return null for it.
            if (value == null) {
                row.getTable().setNull(columnInfo.blockHeightIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.blockHeightIndex, row.getIndex(), value, true);
            return;
        }

        // Validation happens only on the post-construction path; the construction path relies on
        // the context that newProxyInstance has just supplied.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.blockHeightIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.blockHeightIndex, value);
    }

    @Override
    public String realmGet$blockHash() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.blockHashIndex);
    }

    @Override
    public void realmSet$blockHash(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.blockHashIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.blockHashIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.blockHashIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.blockHashIndex, value);
    }

    @Override
    public String realmGet$confirmations() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.confirmationsIndex);
    }

    @Override
    public void realmSet$confirmations(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.confirmationsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.confirmationsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.confirmationsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.confirmationsIndex, value);
    }

    @Override
    public String realmGet$fee() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.feeIndex);
    }

    @Override
    public void realmSet$fee(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.feeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.feeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.feeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.feeIndex, value);
    }

    @Override
    public Boolean realmGet$doubleSpend() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.doubleSpendIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.doubleSpendIndex);
    }

    @Override
    public void realmSet$doubleSpend(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.doubleSpendIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.doubleSpendIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.doubleSpendIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.doubleSpendIndex, value);
    }

    @Override
    public String realmGet$hash() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hashIndex);
    }

    @Override
    public void realmSet$hash(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hashIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.hashIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hashIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hashIndex, value);
    }

    @Override
    public Boolean realmGet$segwit() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.segwitIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.segwitIndex);
    }

    @Override
    public void realmSet$segwit(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.segwitIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.segwitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.segwitIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.segwitIndex, value);
    }

    @Override
    public String realmGet$inputs() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.inputsIndex);
    }

    @Override
    public void realmSet$inputs(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inputsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.inputsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inputsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.inputsIndex, value);
    }

    @Override
    public String realmGet$outputs() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.outputsIndex);
    }

    @Override
    public void realmSet$outputs(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.outputsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.outputsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.outputsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.outputsIndex, value);
    }

    @Override
    public String realmGet$balanceDiff() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.balanceDiffIndex);
    }

    @Override
    public void realmSet$balanceDiff(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.balanceDiffIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.balanceDiffIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.balanceDiffIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.balanceDiffIndex, value);
    }

    @Override
    public Long realmGet$blockTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.blockTimeIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.blockTimeIndex);
    }

    @Override
    public void realmSet$blockTime(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.blockTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.blockTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.blockTimeIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.blockTimeIndex, value);
    }

    /**
     * Describes the table Realm expects for BtcTx: 11 persisted properties and 0 computed ones.
     * The three false flags on each property are primary key, indexed and required. So no column
     * is a key, none is indexed, and every column accepts null. blockTime is the only INTEGER
     * column, doubleSpend and segwit are BOOLEAN, and the rest are STRING.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BtcTx", 11, 0);
        builder.addPersistedProperty("blockHeight", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("blockHash", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("confirmations", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fee", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("doubleSpend", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("hash", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("segwit", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("inputs", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("outputs", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("balanceDiff", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("blockTime", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built by the static initializer; callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema. Each call builds a new BtcTxColumnInfo.
     */
    public static BtcTxColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BtcTxColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal name the schema and the column lookup use.
     */
    public static String getSimpleClassName() {
        return "BtcTx";
    }

    /**
     * Holds the internal name as a constant; it must stay equal to "BtcTx" everywhere else in this
     * class.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BtcTx";
    }

    /**
     * Creates a managed row first and then applies each key present in json through the proxy
     * setters. A key absent from json leaves its column as the new row starts. An explicit JSON
     * null writes null. org.json coerces where it can, so {"confirmations": 6} is stored as "6". A
     * value it cannot convert throws JSONException after the row has been created, and this method
     * does not remove that row.
     */
    public static ralvanex.defioverview.model.tracker.btc.BtcTx createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // The object returned is a proxy bound to the new row, which the cast on the next line
        // depends on.
        ralvanex.defioverview.model.tracker.btc.BtcTx obj = realm.createObjectInternal(ralvanex.defioverview.model.tracker.btc.BtcTx.class, true, Collections.<String> emptyList());
        ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface objProxy = (ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) obj;
        // has and isNull are both needed because isNull is also true for a missing key. Checking
        // has first keeps an absent key from being written as null.
        if (json.has("blockHeight")) {
            if (json.isNull("blockHeight")) {
                objProxy.realmSet$blockHeight(null);
            } else {
                objProxy.realmSet$blockHeight((String) json.getString("blockHeight"));
            }
        }
        if (json.has("blockHash")) {
            if (json.isNull("blockHash")) {
                objProxy.realmSet$blockHash(null);
            } else {
                objProxy.realmSet$blockHash((String) json.getString("blockHash"));
            }
        }
        if (json.has("confirmations")) {
            if (json.isNull("confirmations")) {
                objProxy.realmSet$confirmations(null);
            } else {
                objProxy.realmSet$confirmations((String) json.getString("confirmations"));
            }
        }
        if (json.has("fee")) {
            if (json.isNull("fee")) {
                objProxy.realmSet$fee(null);
            } else {
                objProxy.realmSet$fee((String) json.getString("fee"));
            }
        }
        if (json.has("doubleSpend")) {
            if (json.isNull("doubleSpend")) {
                objProxy.realmSet$doubleSpend(null);
            } else {
                // getBoolean accepts JSON booleans and the strings "true" or "false" in any letter
                // case; any other value throws JSONException.
                objProxy.realmSet$doubleSpend((boolean) json.getBoolean("doubleSpend"));
            }
        }
        if (json.has("hash")) {
            if (json.isNull("hash")) {
                objProxy.realmSet$hash(null);
            } else {
                objProxy.realmSet$hash((String) json.getString("hash"));
            }
        }
        if (json.has("segwit")) {
            if (json.isNull("segwit")) {
                objProxy.realmSet$segwit(null);
            } else {
                objProxy.realmSet$segwit((boolean) json.getBoolean("segwit"));
            }
        }
        if (json.has("inputs")) {
            if (json.isNull("inputs")) {
                objProxy.realmSet$inputs(null);
            } else {
                objProxy.realmSet$inputs((String) json.getString("inputs"));
            }
        }
        if (json.has("outputs")) {
            if (json.isNull("outputs")) {
                objProxy.realmSet$outputs(null);
            } else {
                objProxy.realmSet$outputs((String) json.getString("outputs"));
            }
        }
        if (json.has("balanceDiff")) {
            if (json.isNull("balanceDiff")) {
                objProxy.realmSet$balanceDiff(null);
            } else {
                objProxy.realmSet$balanceDiff((String) json.getString("balanceDiff"));
            }
        }
        if (json.has("blockTime")) {
            if (json.isNull("blockTime")) {
                objProxy.realmSet$blockTime(null);
            } else {
                // getLong accepts numbers and numeric strings. A fractional value is truncated, so
                // 1.9 is stored as 1.
                objProxy.realmSet$blockTime((long) json.getLong("blockTime"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ralvanex.defioverview.model.tracker.btc.BtcTx createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain BtcTx, so the setters called during parsing change the object itself and not any
        // row.
        ralvanex.defioverview.model.tracker.btc.BtcTx obj = new ralvanex.defioverview.model.tracker.btc.BtcTx();
        ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface objProxy = (ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("blockHeight")) {
                // A null token has to be consumed with skipValue; otherwise the reader would still
                // sit on the value when nextName is called for the following entry.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$blockHeight(null);
                } else {
                    // nextString also accepts a number token and returns its text, so
                    // "blockHeight": 12 is stored as "12".
                    objProxy.realmSet$blockHeight((String) reader.nextString());
                }
            } else if (name.equals("blockHash")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$blockHash(null);
                } else {
                    objProxy.realmSet$blockHash((String) reader.nextString());
                }
            } else if (name.equals("confirmations")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$confirmations(null);
                } else {
                    objProxy.realmSet$confirmations((String) reader.nextString());
                }
            } else if (name.equals("fee")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fee(null);
                } else {
                    objProxy.realmSet$fee((String) reader.nextString());
                }
            } else if (name.equals("doubleSpend")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$doubleSpend(null);
                } else {
                    // nextBoolean throws IllegalStateException for any token that is not a
                    // boolean, including the string "true".
                    objProxy.realmSet$doubleSpend((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hash")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hash(null);
                } else {
                    objProxy.realmSet$hash((String) reader.nextString());
                }
            } else if (name.equals("segwit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$segwit(null);
                } else {
                    objProxy.realmSet$segwit((boolean) reader.nextBoolean());
                }
            } else if (name.equals("inputs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$inputs(null);
                } else {
                    objProxy.realmSet$inputs((String) reader.nextString());
                }
            } else if (name.equals("outputs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$outputs(null);
                } else {
                    objProxy.realmSet$outputs((String) reader.nextString());
                }
            } else if (name.equals("balanceDiff")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$balanceDiff(null);
                } else {
                    objProxy.realmSet$balanceDiff((String) reader.nextString());
                }
            } else if (name.equals("blockTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$blockTime(null);
                } else {
                    // nextLong accepts whole numbers and numeric strings that fit in a long. A
                    // value such as 1.5 throws NumberFormatException.
                    objProxy.realmSet$blockTime((long) reader.nextLong());
                }
            } else {
                // Skips the whole value of an unknown name, nested arrays or objects included, so
                // the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm needs an open write transaction on realm. It returns the managed copy, and
        // obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread-local context, constructs the proxy, which reads that context in
     * realm$injectObjectContext, and then clears the context. The false passed here turns setter
     * calls made during construction into no-ops, so the new proxy cannot overwrite the row it
     * wraps. The empty list excludes no fields.
     */
    private static ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ralvanex.defioverview.model.tracker.btc.BtcTx.class), false, Collections.<String> emptyList());
        ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxy obj = new ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxy();
        objectContext.clear();
        return obj;
    }

    @SuppressWarnings("cast")
    public static ralvanex.defioverview.model.tracker.btc.BtcTx copyOrUpdate(Realm realm, BtcTxColumnInfo columnInfo, ralvanex.defioverview.model.tracker.btc.BtcTx newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) newObject;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from the same file but
                // another thread is still rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache makes a source object that appears more than once in one pass map to a single
        // managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ralvanex.defioverview.model.tracker.btc.BtcTx) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, newObject, update, cache, flags);
        }
    }

    /**
     * Reads every field of the source through the proxy interface, stages each value on an
     * OsObjectBuilder, and creates the row from all staged values in one createNewObject call.
     * Null values go to the builder unchanged. The cache entry is keyed by the source object and
     * added only after the row exists.
     */
    public static ralvanex.defioverview.model.tracker.btc.BtcTx copy(Realm realm, BtcTxColumnInfo columnInfo, ralvanex.defioverview.model.tracker.btc.BtcTx newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can also be called directly, without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ralvanex.defioverview.model.tracker.btc.BtcTx) cachedRealmObject;
        }

        // For an unmanaged source these getters read the object's own state; for a managed source
        // from another file they read that file's row.
        ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface realmObjectSource = (ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) newObject;

        Table table = realm.getTable(ralvanex.defioverview.model.tracker.btc.BtcTx.class);
        // flags are forwarded unchanged to the builder, and columnInfo must have been resolved
        // against the same table as realm.getTable.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addString(columnInfo.blockHeightIndex, realmObjectSource.realmGet$blockHeight());
        builder.addString(columnInfo.blockHashIndex, realmObjectSource.realmGet$blockHash());
        builder.addString(columnInfo.confirmationsIndex, realmObjectSource.realmGet$confirmations());
        builder.addString(columnInfo.feeIndex, realmObjectSource.realmGet$fee());
        builder.addBoolean(columnInfo.doubleSpendIndex, realmObjectSource.realmGet$doubleSpend());
        builder.addString(columnInfo.hashIndex, realmObjectSource.realmGet$hash());
        builder.addBoolean(columnInfo.segwitIndex, realmObjectSource.realmGet$segwit());
        builder.addString(columnInfo.inputsIndex, realmObjectSource.realmGet$inputs());
        builder.addString(columnInfo.outputsIndex, realmObjectSource.realmGet$outputs());
        builder.addString(columnInfo.balanceDiffIndex, realmObjectSource.realmGet$balanceDiff());
        builder.addInteger(columnInfo.blockTimeIndex, realmObjectSource.realmGet$blockTime());

        // Create the underlying object and cache its proxy
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy bound to realm, using the schema's column info instead of
        // the columnInfo argument.
        ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object into a new row without creating a proxy and returns the row index. An object
     * already managed by a Realm at the same path is not written again, and its existing row index
     * is returned. Null fields are skipped, so those cells keep the value a new row starts with.
     * cache is only written here; the iterator form is the one that reads it to skip repeats.
     */
    public static long insert(Realm realm, ralvanex.defioverview.model.tracker.btc.BtcTx object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ralvanex.defioverview.model.tracker.btc.BtcTx.class);
        // The native table pointer is fetched once and reused by every nativeSet call for this
        // row.
        long tableNativePtr = table.getNativePtr();
        BtcTxColumnInfo columnInfo = (BtcTxColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.tracker.btc.BtcTx.class);
        // The row is created and recorded in cache before any value is set, so the cache holds the
        // index even while the row is still being filled.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$blockHeight = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockHeight();
        if (realmGet$blockHeight != null) {
            // The trailing false marks an ordinary write rather than a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.blockHeightIndex, rowIndex, realmGet$blockHeight, false);
        }
        String realmGet$blockHash = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockHash();
        if (realmGet$blockHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blockHashIndex, rowIndex, realmGet$blockHash, false);
        }
        String realmGet$confirmations = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$confirmations();
        if (realmGet$confirmations != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmationsIndex, rowIndex, realmGet$confirmations, false);
        }
        String realmGet$fee = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$fee();
        if (realmGet$fee != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feeIndex, rowIndex, realmGet$fee, false);
        }
        Boolean realmGet$doubleSpend = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$doubleSpend();
        if (realmGet$doubleSpend != null) {
            // The Boolean is unboxed only inside the non-null branch, so a null doubleSpend simply
            // leaves the cell untouched.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.doubleSpendIndex, rowIndex, realmGet$doubleSpend, false);
        }
        String realmGet$hash = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$hash();
        if (realmGet$hash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashIndex, rowIndex, realmGet$hash, false);
        }
        Boolean realmGet$segwit = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$segwit();
        if (realmGet$segwit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.segwitIndex, rowIndex, realmGet$segwit, false);
        }
        String realmGet$inputs = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$inputs();
        if (realmGet$inputs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inputsIndex, rowIndex, realmGet$inputs, false);
        }
        String realmGet$outputs = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$outputs();
        if (realmGet$outputs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.outputsIndex, rowIndex, realmGet$outputs, false);
        }
        String realmGet$balanceDiff = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$balanceDiff();
        if (realmGet$balanceDiff != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.balanceDiffIndex, rowIndex, realmGet$balanceDiff, false);
        }
        // The value is read as a Number and converted with longValue; null is filtered out first
        // because longValue would throw on it.
        Number realmGet$blockTime = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockTime();
        if (realmGet$blockTime != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.blockTimeIndex, rowIndex, realmGet$blockTime.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Follows the same steps as the single-object insert, but resolves the table and column info
     * once for the whole batch and skips any object already in cache. A list holding the same
     * instance twice therefore gets one row. Every element must be a BtcTx, or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ralvanex.defioverview.model.tracker.btc.BtcTx.class);
        long tableNativePtr = table.getNativePtr();
        BtcTxColumnInfo columnInfo = (BtcTxColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.tracker.btc.BtcTx.class);
        ralvanex.defioverview.model.tracker.btc.BtcTx object = null;
        while (objects.hasNext()) {
            object = (ralvanex.defioverview.model.tracker.btc.BtcTx) objects.next();
            // Only objects not seen yet in this pass reach the write below. Because the map is
            // keyed by the object, a repeated element adds nothing.
            if(!cache.containsKey(object)) {
                // A managed object from the same file is recorded with its existing row index and
                // not rewritten; continue moves on to the next element.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A fresh row is made for every remaining object, whatever its field values, since
                // no key column is available to match against.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$blockHeight = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockHeight();
                if (realmGet$blockHeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.blockHeightIndex, rowIndex, realmGet$blockHeight, false);
                }
                String realmGet$blockHash = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockHash();
                if (realmGet$blockHash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.blockHashIndex, rowIndex, realmGet$blockHash, false);
                }
                String realmGet$confirmations = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$confirmations();
                if (realmGet$confirmations != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmationsIndex, rowIndex, realmGet$confirmations, false);
                }
                String realmGet$fee = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$fee();
                if (realmGet$fee != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feeIndex, rowIndex, realmGet$fee, false);
                }
                Boolean realmGet$doubleSpend = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$doubleSpend();
                if (realmGet$doubleSpend != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.doubleSpendIndex, rowIndex, realmGet$doubleSpend, false);
                }
                String realmGet$hash = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$hash();
                if (realmGet$hash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hashIndex, rowIndex, realmGet$hash, false);
                }
                Boolean realmGet$segwit = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$segwit();
                if (realmGet$segwit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.segwitIndex, rowIndex, realmGet$segwit, false);
                }
                String realmGet$inputs = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$inputs();
                if (realmGet$inputs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.inputsIndex, rowIndex, realmGet$inputs, false);
                }
                String realmGet$outputs = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$outputs();
                if (realmGet$outputs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.outputsIndex, rowIndex, realmGet$outputs, false);
                }
                String realmGet$balanceDiff = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$balanceDiff();
                if (realmGet$balanceDiff != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.balanceDiffIndex, rowIndex, realmGet$balanceDiff, false);
                }
                Number realmGet$blockTime = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockTime();
                if (realmGet$blockTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.blockTimeIndex, rowIndex, realmGet$blockTime.longValue(), false);
                }
            }
        }
    }

    /**
     * Creates a new row just as insert does, but writes an explicit null for every null field
     * instead of skipping it, so all eleven cells are set. For example, a BtcTx with only hash set
     * gets hash written and ten nativeSetNull calls. An object already managed in the same file
     * returns its existing row index untouched.
     */
    public static long insertOrUpdate(Realm realm, ralvanex.defioverview.model.tracker.btc.BtcTx object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ralvanex.defioverview.model.tracker.btc.BtcTx.class);
        long tableNativePtr = table.getNativePtr();
        BtcTxColumnInfo columnInfo = (BtcTxColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.tracker.btc.BtcTx.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$blockHeight = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockHeight();
        if (realmGet$blockHeight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blockHeightIndex, rowIndex, realmGet$blockHeight, false);
        } else {
            // The explicit null is what separates this method from insert: the cell is set on
            // purpose rather than left as the new row starts.
            Table.nativeSetNull(tableNativePtr, columnInfo.blockHeightIndex, rowIndex, false);
        }
        String realmGet$blockHash = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockHash();
        if (realmGet$blockHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blockHashIndex, rowIndex, realmGet$blockHash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.blockHashIndex, rowIndex, false);
        }
        String realmGet$confirmations = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$confirmations();
        if (realmGet$confirmations != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.confirmationsIndex, rowIndex, realmGet$confirmations, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.confirmationsIndex, rowIndex, false);
        }
        String realmGet$fee = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$fee();
        if (realmGet$fee != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.feeIndex, rowIndex, realmGet$fee, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.feeIndex, rowIndex, false);
        }
        Boolean realmGet$doubleSpend = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$doubleSpend();
        if (realmGet$doubleSpend != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.doubleSpendIndex, rowIndex, realmGet$doubleSpend, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.doubleSpendIndex, rowIndex, false);
        }
        String realmGet$hash = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$hash();
        if (realmGet$hash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashIndex, rowIndex, realmGet$hash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hashIndex, rowIndex, false);
        }
        Boolean realmGet$segwit = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$segwit();
        if (realmGet$segwit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.segwitIndex, rowIndex, realmGet$segwit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.segwitIndex, rowIndex, false);
        }
        String realmGet$inputs = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$inputs();
        if (realmGet$inputs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.inputsIndex, rowIndex, realmGet$inputs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inputsIndex, rowIndex, false);
        }
        String realmGet$outputs = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$outputs();
        if (realmGet$outputs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.outputsIndex, rowIndex, realmGet$outputs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.outputsIndex, rowIndex, false);
        }
        String realmGet$balanceDiff = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$balanceDiff();
        if (realmGet$balanceDiff != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.balanceDiffIndex, rowIndex, realmGet$balanceDiff, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.balanceDiffIndex, rowIndex, false);
        }
        Number realmGet$blockTime = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockTime();
        if (realmGet$blockTime != null) {
            // longValue is reached only for a non-null Number; the else branch handles null
            // without unboxing.
            Table.nativeSetLong(tableNativePtr, columnInfo.blockTimeIndex, rowIndex, realmGet$blockTime.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.blockTimeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate. The table, pointer and column info are fetched once,
     * objects already in cache are skipped, managed objects from the same file are recorded with
     * their row index, and each remaining object gets a new row with every cell set, nulls
     * included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ralvanex.defioverview.model.tracker.btc.BtcTx.class);
        long tableNativePtr = table.getNativePtr();
        BtcTxColumnInfo columnInfo = (BtcTxColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.tracker.btc.BtcTx.class);
        ralvanex.defioverview.model.tracker.btc.BtcTx object = null;
        while (objects.hasNext()) {
            object = (ralvanex.defioverview.model.tracker.btc.BtcTx) objects.next();
            // A repeated instance in objects is written once, and its first row index is the one
            // kept in cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The row is created and cached before its fields are written, matching the order
                // in the single-object form.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$blockHeight = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockHeight();
                if (realmGet$blockHeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.blockHeightIndex, rowIndex, realmGet$blockHeight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.blockHeightIndex, rowIndex, false);
                }
                String realmGet$blockHash = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockHash();
                if (realmGet$blockHash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.blockHashIndex, rowIndex, realmGet$blockHash, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.blockHashIndex, rowIndex, false);
                }
                String realmGet$confirmations = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$confirmations();
                if (realmGet$confirmations != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.confirmationsIndex, rowIndex, realmGet$confirmations, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.confirmationsIndex, rowIndex, false);
                }
                String realmGet$fee = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$fee();
                if (realmGet$fee != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.feeIndex, rowIndex, realmGet$fee, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.feeIndex, rowIndex, false);
                }
                Boolean realmGet$doubleSpend = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$doubleSpend();
                if (realmGet$doubleSpend != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.doubleSpendIndex, rowIndex, realmGet$doubleSpend, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.doubleSpendIndex, rowIndex, false);
                }
                String realmGet$hash = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$hash();
                if (realmGet$hash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hashIndex, rowIndex, realmGet$hash, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hashIndex, rowIndex, false);
                }
                Boolean realmGet$segwit = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$segwit();
                if (realmGet$segwit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.segwitIndex, rowIndex, realmGet$segwit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.segwitIndex, rowIndex, false);
                }
                String realmGet$inputs = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$inputs();
                if (realmGet$inputs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.inputsIndex, rowIndex, realmGet$inputs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.inputsIndex, rowIndex, false);
                }
                String realmGet$outputs = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$outputs();
                if (realmGet$outputs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.outputsIndex, rowIndex, realmGet$outputs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.outputsIndex, rowIndex, false);
                }
                String realmGet$balanceDiff = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$balanceDiff();
                if (realmGet$balanceDiff != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.balanceDiffIndex, rowIndex, realmGet$balanceDiff, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.balanceDiffIndex, rowIndex, false);
                }
                Number realmGet$blockTime = ((ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) object).realmGet$blockTime();
                if (realmGet$blockTime != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.blockTimeIndex, rowIndex, realmGet$blockTime.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.blockTimeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged BtcTx holding the values of realmObject, reusing one copy per source
     * through cache. It returns null when realmObject is null or when currentDepth exceeds
     * maxDepth, for example depth 3 with maxDepth 2. A new copy is put in cache with currentDepth
     * before its fields are filled.
     */
    public static ralvanex.defioverview.model.tracker.btc.BtcTx createDetachedCopy(ralvanex.defioverview.model.tracker.btc.BtcTx realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ralvanex.defioverview.model.tracker.btc.BtcTx unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ralvanex.defioverview.model.tracker.btc.BtcTx();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it only when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy cached at minDepth 1 that is reached again at depth 1 or 2 is
                // returned as it stands. Reached at depth 0, it falls through, is refilled below,
                // and minDepth drops to 0.
                return (ralvanex.defioverview.model.tracker.btc.BtcTx)cachedObject.object;
            }
            unmanagedObject = (ralvanex.defioverview.model.tracker.btc.BtcTx)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Setters on the unmanaged copy change its own state, while the getters on realmSource
        // read the row, so after this block the copy no longer depends on the Realm.
        ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface unmanagedCopy = (ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) unmanagedObject;
        ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface realmSource = (ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$blockHeight(realmSource.realmGet$blockHeight());
        unmanagedCopy.realmSet$blockHash(realmSource.realmGet$blockHash());
        unmanagedCopy.realmSet$confirmations(realmSource.realmGet$confirmations());
        unmanagedCopy.realmSet$fee(realmSource.realmGet$fee());
        unmanagedCopy.realmSet$doubleSpend(realmSource.realmGet$doubleSpend());
        unmanagedCopy.realmSet$hash(realmSource.realmGet$hash());
        unmanagedCopy.realmSet$segwit(realmSource.realmGet$segwit());
        unmanagedCopy.realmSet$inputs(realmSource.realmGet$inputs());
        unmanagedCopy.realmSet$outputs(realmSource.realmGet$outputs());
        unmanagedCopy.realmSet$balanceDiff(realmSource.realmGet$balanceDiff());
        unmanagedCopy.realmSet$blockTime(realmSource.realmGet$blockTime());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The validity check comes first because the getters below would throw on an invalid
        // object instead of producing text.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BtcTx = proxy[");
        stringBuilder.append("{blockHeight:");
        stringBuilder.append(realmGet$blockHeight() != null ? realmGet$blockHeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockHash:");
        stringBuilder.append(realmGet$blockHash() != null ? realmGet$blockHash() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirmations:");
        stringBuilder.append(realmGet$confirmations() != null ? realmGet$confirmations() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fee:");
        stringBuilder.append(realmGet$fee() != null ? realmGet$fee() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{doubleSpend:");
        stringBuilder.append(realmGet$doubleSpend() != null ? realmGet$doubleSpend() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hash:");
        stringBuilder.append(realmGet$hash() != null ? realmGet$hash() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{segwit:");
        stringBuilder.append(realmGet$segwit() != null ? realmGet$segwit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inputs:");
        stringBuilder.append(realmGet$inputs() != null ? realmGet$inputs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{outputs:");
        stringBuilder.append(realmGet$outputs() != null ? realmGet$outputs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{balanceDiff:");
        stringBuilder.append(realmGet$balanceDiff() != null ? realmGet$balanceDiff() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockTime:");
        stringBuilder.append(realmGet$blockTime() != null ? realmGet$blockTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17 as the seed and 31 as the multiplier follow the usual hash-combining pattern; each
        // null name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxy aBtcTx = (ralvanex_defioverview_model_tracker_btc_BtcTxRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBtcTx.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and a single null makes the objects
        // unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBtcTx.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Both proxies must sit on the same row index of the same table in the same file before
        // true is returned.
        if (proxyState.getRow$realm().getIndex() != aBtcTx.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
