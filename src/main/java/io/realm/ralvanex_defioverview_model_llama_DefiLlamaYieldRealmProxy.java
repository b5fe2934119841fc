/*
 * Stores DefiLlamaYield objects as rows of the Realm table "DefiLlamaYield", which has fourteen
 * nullable columns and uses the string column pool as its primary key. A nested ColumnInfo type
 * resolves each property name to its column index once per schema, and every accessor and bulk
 * routine uses those indices instead of names. Each proxy instance wraps one row through a
 * ProxyState. realm$injectObjectContext fills that ProxyState from a thread-local context, which a
 * caller must set just before constructing the proxy and clear right after. Static routines bring
 * data in from a JSONObject, a JsonReader stream or another object, matching existing rows by
 * their pool value, and createDetachedCopy copies a row back out into a plain object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import ralvanex.defioverview.model.llama.DefiLlamaYield;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model whose realmGet$ and realmSet$ accessors read and write the wrapped row
 * instead of Java fields, so every read sees the currently stored value and every write lands in
 * the database. An instance works only after realm$injectObjectContext has given it both a
 * ProxyState and its columnInfo; before that, any accessor fails with a NullPointerException.
 */
public class ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy extends ralvanex.defioverview.model.llama.DefiLlamaYield implements RealmObjectProxy, ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface {

    /**
     * Caches the column index of every persisted DefiLlamaYield property so that accessors never
     * resolve a column by name on each call. The copy methods let the ColumnInfo base produce
     * duplicates that carry the requested mutable flag.
     */
    static final class DefiLlamaYieldColumnInfo extends ColumnInfo {
        long chainIndex;
        long projectIndex;
        long symbolIndex;
        long tvlUsdIndex;
        long apyBaseIndex;
        long apyRewardIndex;
        long apyIndex;
        long poolIndex;
        long apyPct1DIndex;
        long apyPct7DIndex;
        long apyPct30DIndex;
        long stablecoinIndex;
        long ilRiskIndex;
        long exposureIndex;
        /**
         * Highest column index found in the object schema. copy and update pass it to
         * OsObjectBuilder together with the individual column indices, so it must be refreshed
         * along with them.
         */
        long maxColumnIndexValue;

        /**
         * Resolves all indices from the schema's "DefiLlamaYield" entry. super(14) matches the
         * fourteen addColumnDetails calls that follow, and a property added here needs both a new
         * call and a higher count. In each call the two names are the Java field name and the
         * stored column name, and they are identical for every property of this type.
         */
        DefiLlamaYieldColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DefiLlamaYield");
            this.chainIndex = addColumnDetails("chain", "chain", objectSchemaInfo);
            this.projectIndex = addColumnDetails("project", "project", objectSchemaInfo);
            this.symbolIndex = addColumnDetails("symbol", "symbol", objectSchemaInfo);
            this.tvlUsdIndex = addColumnDetails("tvlUsd", "tvlUsd", objectSchemaInfo);
            this.apyBaseIndex = addColumnDetails("apyBase", "apyBase", objectSchemaInfo);
            this.apyRewardIndex = addColumnDetails("apyReward", "apyReward", objectSchemaInfo);
            this.apyIndex = addColumnDetails("apy", "apy", objectSchemaInfo);
            this.poolIndex = addColumnDetails("pool", "pool", objectSchemaInfo);
            this.apyPct1DIndex = addColumnDetails("apyPct1D", "apyPct1D", objectSchemaInfo);
            this.apyPct7DIndex = addColumnDetails("apyPct7D", "apyPct7D", objectSchemaInfo);
            this.apyPct30DIndex = addColumnDetails("apyPct30D", "apyPct30D", objectSchemaInfo);
            this.stablecoinIndex = addColumnDetails("stablecoin", "stablecoin", objectSchemaInfo);
            this.ilRiskIndex = addColumnDetails("ilRisk", "ilRisk", objectSchemaInfo);
            this.exposureIndex = addColumnDetails("exposure", "exposure", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor reached through copy(boolean): the base class takes over the mutable
         * flag, then the two-argument copy fills every index field from src.
         */
        DefiLlamaYieldColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DefiLlamaYieldColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be DefiLlamaYieldColumnInfo instances, or the casts throw
         * ClassCastException. Any index field added to this type must also be copied here,
         * including maxColumnIndexValue; a missed field would stay at 0 in each copy and point the
         * accessors at the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DefiLlamaYieldColumnInfo src = (DefiLlamaYieldColumnInfo) rawSrc;
            final DefiLlamaYieldColumnInfo dst = (DefiLlamaYieldColumnInfo) rawDst;
            dst.chainIndex = src.chainIndex;
            dst.projectIndex = src.projectIndex;
            dst.symbolIndex = src.symbolIndex;
            dst.tvlUsdIndex = src.tvlUsdIndex;
            dst.apyBaseIndex = src.apyBaseIndex;
            dst.apyRewardIndex = src.apyRewardIndex;
            dst.apyIndex = src.apyIndex;
            dst.poolIndex = src.poolIndex;
            dst.apyPct1DIndex = src.apyPct1DIndex;
            dst.apyPct7DIndex = src.apyPct7DIndex;
            dst.apyPct30DIndex = src.apyPct30DIndex;
            dst.stablecoinIndex = src.stablecoinIndex;
            dst.ilRiskIndex = src.ilRiskIndex;
            dst.exposureIndex = src.exposureIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo,
     * so the schema description is never rebuilt.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices used by all instance accessors. realm$injectObjectContext is the only place
     * in this type that assigns the field, and it does so together with proxyState.
     */
    private DefiLlamaYieldColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the wrapped row, the accept-default-value flag and the excluded
     * field list. A non-null value also tells realm$injectObjectContext that the proxy is already
     * bound.
     */
    private ProxyState<ralvanex.defioverview.model.llama.DefiLlamaYield> proxyState;

    /**
     * Relies on proxyState already being set when this body runs. realm$injectObjectContext is the
     * only code in this document that assigns it, and it reads the thread-local context that
     * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject fill just before calling
     * new. Marking construction as finished moves every setter from its under-construction branch
     * to the checked branch that writes straight to the row.
     */
    ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check makes the method run at most once per instance, so a later call with a
        // different context cannot rebind the proxy to another row or Realm.
        if (this.proxyState != null) {
            return;
        }
        // The context is held per thread. It therefore carries the intended realm, row and column
        // info only if the caller set it on this same thread immediately before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context's ColumnInfo to be the DefiLlamaYield one; every caller in
        // this document supplies exactly that from realm.getSchema().getColumnInfo or from its
        // columnInfo argument.
        this.columnInfo = (DefiLlamaYieldColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ralvanex.defioverview.model.llama.DefiLlamaYield>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Every caller in this document that fills the context passes false here, so writes that
        // arrive while such a proxy is still under construction are discarded by the setters.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$chain() {
        // checkIfValid runs before the row is touched, so a closed Realm or a call from the wrong
        // thread is reported instead of reading stale data. The chain column is declared nullable,
        // so the result may be null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chainIndex);
    }

    @Override
    public void realmSet$chain(String value) {
        // Writes made while the object is still being built take this branch. They reach the row
        // only if the context allowed default values, and then they go through Table with the last
        // argument true, which records them as default values rather than ordinary updates.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as every context in this document sets it, the value
            // is dropped and the row keeps whatever it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is stored as a real null because the schema declares chain as not required.
                row.getTable().setNull(columnInfo.chainIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.chainIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction, writes need a valid Realm and go to the row directly. A null value
        // clears the column instead of storing an empty string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chainIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.chainIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$project() {
        // Same guarded read as realmGet$chain; the nullable project column may yield null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.projectIndex);
    }

    @Override
    public void realmSet$project(String value) {
        // Same two-branch write as realmSet$chain, targeting the project column: the write is
        // discarded during construction unless default values are accepted, and otherwise it goes
        // to the row after checkIfValid.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.projectIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.projectIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.projectIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.projectIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$symbol() {
        // Guarded read of the nullable symbol column; null is returned as stored.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.symbolIndex);
    }

    @Override
    public void realmSet$symbol(String value) {
        // During construction the symbol value is written as a default value only when the context
        // allows it; after construction, null clears the column and any other string replaces it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.symbolIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.symbolIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.symbolIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.symbolIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$tvlUsd() {
        proxyState.getRealm$realm().checkIfValid();
        // Checked first because getDouble yields a primitive double and cannot express a missing
        // value. Without this test a stored null would come back as a number instead of null.
        if (proxyState.getRow$realm().isNull(columnInfo.tvlUsdIndex)) {
            return null;
        }
        // The cast autoboxes the primitive into a Double, so callers always receive either null or
        // a boxed value.
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.tvlUsdIndex);
    }

    @Override
    public void realmSet$tvlUsd(Double value) {
        // Follows the same construction rules as realmSet$chain. A non-null Double is unboxed for
        // setDouble, and null goes to setNull, which the nullable tvlUsd column accepts.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tvlUsdIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.tvlUsdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tvlUsdIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.tvlUsdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$apyBase() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null guard as realmGet$tvlUsd: a null apyBase must be detected before getDouble,
        // which cannot return null.
        if (proxyState.getRow$realm().isNull(columnInfo.apyBaseIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.apyBaseIndex);
    }

    @Override
    public void realmSet$apyBase(Double value) {
        // Default-value branch while constructing and checked row write afterwards; null clears
        // apyBase instead of storing 0.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.apyBaseIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.apyBaseIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.apyBaseIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.apyBaseIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$apyReward() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable double read: a null apyReward stays null rather than becoming a number.
        if (proxyState.getRow$realm().isNull(columnInfo.apyRewardIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.apyRewardIndex);
    }

    @Override
    public void realmSet$apyReward(Double value) {
        // Same write rules as the other double setters, applied to the apyReward column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.apyRewardIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.apyRewardIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.apyRewardIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.apyRewardIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$apy() {
        proxyState.getRealm$realm().checkIfValid();
        // Null guard first, then a boxed double; a stored null apy reads as null.
        if (proxyState.getRow$realm().isNull(columnInfo.apyIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.apyIndex);
    }

    @Override
    public void realmSet$apy(Double value) {
        // Construction-time writes to apy are dropped unless the context accepts default values;
        // later writes need a valid Realm.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.apyIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.apyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.apyIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.apyIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$pool() {
        // Returns the primary key value. It may be null because the schema declares pool as not
        // required.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.poolIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$pool(String value) {
        // During construction the row already carries the key it was created with, so an incoming
        // value is ignored instead of written.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field.
            return;
        }
        // checkIfValid runs first, so a closed Realm or a wrong thread is reported before the
        // key-change error. Any call after construction throws, even one that passes the value
        // already stored.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'pool' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$apyPct1D() {
        proxyState.getRealm$realm().checkIfValid();
        // Guarded read of apyPct1D; the column is nullable, so the isNull test must precede
        // getDouble.
        if (proxyState.getRow$realm().isNull(columnInfo.apyPct1DIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.apyPct1DIndex);
    }

    @Override
    public void realmSet$apyPct1D(Double value) {
        // Same write scheme as the other double columns, for apyPct1D.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.apyPct1DIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.apyPct1DIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.apyPct1DIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.apyPct1DIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$apyPct7D() {
        proxyState.getRealm$realm().checkIfValid();
        // Guarded read of the nullable apyPct7D column.
        if (proxyState.getRow$realm().isNull(columnInfo.apyPct7DIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.apyPct7DIndex);
    }

    @Override
    public void realmSet$apyPct7D(Double value) {
        // Writes apyPct7D as a default value only when allowed during construction, otherwise
        // directly on the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.apyPct7DIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.apyPct7DIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.apyPct7DIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.apyPct7DIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$apyPct30D() {
        proxyState.getRealm$realm().checkIfValid();
        // Guarded read of the nullable apyPct30D column; null comes back as null.
        if (proxyState.getRow$realm().isNull(columnInfo.apyPct30DIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.apyPct30DIndex);
    }

    @Override
    public void realmSet$apyPct30D(Double value) {
        // Same construction and null rules as the other double setters, for apyPct30D.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.apyPct30DIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.apyPct30DIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.apyPct30DIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.apyPct30DIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$stablecoin() {
        proxyState.getRealm$realm().checkIfValid();
        // getBoolean returns a primitive, and false is a legitimate stored value, so only this
        // isNull test can tell a missing stablecoin value apart from false.
        if (proxyState.getRow$realm().isNull(columnInfo.stablecoinIndex)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.stablecoinIndex);
    }

    @Override
    public void realmSet$stablecoin(Boolean value) {
        // A non-null Boolean is unboxed for setBoolean; null becomes a real null in the nullable
        // stablecoin column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stablecoinIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.stablecoinIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stablecoinIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.stablecoinIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ilRisk() {
        // Guarded read of the nullable ilRisk string column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ilRiskIndex);
    }

    @Override
    public void realmSet$ilRisk(String value) {
        // Same two-branch write as realmSet$chain, for the ilRisk column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ilRiskIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ilRiskIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ilRiskIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ilRiskIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$exposure() {
        // Guarded read of the nullable exposure string column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exposureIndex);
    }

    @Override
    public void realmSet$exposure(String value) {
        // Same two-branch write as the other string setters, for exposure.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exposureIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.exposureIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exposureIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.exposureIndex, value);
        }
    }

    /**
     * Describes the expected table: its name, fourteen persisted properties and zero computed
     * ones. The three flags of addPersistedProperty are primary key, indexed and required. Only
     * pool is marked as primary key and indexed, and no property is required, so every column
     * accepts null, the key included.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DefiLlamaYield", 14, 0);
        builder.addPersistedProperty("chain", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("project", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("symbol", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tvlUsd", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("apyBase", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("apyReward", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("apy", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("pool", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("apyPct1D", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("apyPct7D", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("apyPct30D", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("stablecoin", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("ilRisk", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("exposure", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh set of column indices from the given schema through the schema-reading
     * constructor, so the result matches that schema's column layout.
     */
    public static DefiLlamaYieldColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DefiLlamaYieldColumnInfo(schemaInfo);
    }

    /**
     * The name must stay equal to the table name used in createExpectedObjectSchemaInfo and in the
     * ColumnInfo constructor, or schema lookups by name stop matching.
     */
    public static String getSimpleClassName() {
        return "DefiLlamaYield";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DefiLlamaYield";
    }

    /**
     * Applies a JSONObject to the Realm. With update true it first looks for a row with the same
     * pool value and edits that row in place. Otherwise it creates a new row keyed by pool and
     * then sets each field that the JSON object mentions. Keys absent from the JSON object are
     * left untouched, and an explicit JSON null clears the column. The setters write to the
     * database, so the call must run inside a write transaction.
     */
    @SuppressWarnings("cast")
    public static ralvanex.defioverview.model.llama.DefiLlamaYield createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        ralvanex.defioverview.model.llama.DefiLlamaYield obj = null;
        if (update) {
            Table table = realm.getTable(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
            DefiLlamaYieldColumnInfo columnInfo = (DefiLlamaYieldColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
            long pkColumnIndex = columnInfo.poolIndex;
            long rowIndex = Table.NO_MATCH;
            // json.isNull is true both for an explicit JSON null and for a missing key. An object
            // without pool therefore searches for a row whose key is null, and if none exists the
            // code below throws.
            if (json.isNull("pool")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("pool"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy for the matching row is built by filling the thread-local context,
                // constructing, and clearing the context in finally, so a failed construction
                // cannot leave the context set for the next proxy on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ralvanex.defioverview.model.llama.DefiLlamaYield.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The pool key must be present, even with
        // a null value, because the new row is created with it as primary key.
        if (obj == null) {
            if (json.has("pool")) {
                if (json.isNull("pool")) {
                    // A JSON null key creates a row whose primary key is null. The arguments true
                    // and excludeFields let default values through and exclude no field.
                    obj = (io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy) realm.createObjectInternal(ralvanex.defioverview.model.llama.DefiLlamaYield.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy) realm.createObjectInternal(ralvanex.defioverview.model.llama.DefiLlamaYield.class, json.getString("pool"), true, excludeFields);
                }
            } else {
                // Thrown before any row is written, so a JSON object without pool leaves the Realm
                // unchanged.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'pool'.");
            }
        }
        // From here on, each field goes through the proxy's own setters. Example: with update
        // true, a stored row "p" and input {"pool":"p","apy":3.5}, only apy changes to 3.5, while
        // chain, project and the other columns keep their stored values.
        final ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface objProxy = (ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) obj;
        if (json.has("chain")) {
            if (json.isNull("chain")) {
                objProxy.realmSet$chain(null);
            } else {
                objProxy.realmSet$chain((String) json.getString("chain"));
            }
        }
        if (json.has("project")) {
            if (json.isNull("project")) {
                objProxy.realmSet$project(null);
            } else {
                objProxy.realmSet$project((String) json.getString("project"));
            }
        }
        if (json.has("symbol")) {
            if (json.isNull("symbol")) {
                objProxy.realmSet$symbol(null);
            } else {
                objProxy.realmSet$symbol((String) json.getString("symbol"));
            }
        }
        if (json.has("tvlUsd")) {
            if (json.isNull("tvlUsd")) {
                objProxy.realmSet$tvlUsd(null);
            } else {
                // getDouble throws JSONException when the value cannot be read as a number. That
                // aborts the method, and fields set earlier in this sequence stay written.
                objProxy.realmSet$tvlUsd((double) json.getDouble("tvlUsd"));
            }
        }
        if (json.has("apyBase")) {
            if (json.isNull("apyBase")) {
                objProxy.realmSet$apyBase(null);
            } else {
                objProxy.realmSet$apyBase((double) json.getDouble("apyBase"));
            }
        }
        if (json.has("apyReward")) {
            if (json.isNull("apyReward")) {
                objProxy.realmSet$apyReward(null);
            } else {
                objProxy.realmSet$apyReward((double) json.getDouble("apyReward"));
            }
        }
        if (json.has("apy")) {
            if (json.isNull("apy")) {
                objProxy.realmSet$apy(null);
            } else {
                objProxy.realmSet$apy((double) json.getDouble("apy"));
            }
        }
        if (json.has("apyPct1D")) {
            if (json.isNull("apyPct1D")) {
                objProxy.realmSet$apyPct1D(null);
            } else {
                objProxy.realmSet$apyPct1D((double) json.getDouble("apyPct1D"));
            }
        }
        if (json.has("apyPct7D")) {
            if (json.isNull("apyPct7D")) {
                objProxy.realmSet$apyPct7D(null);
            } else {
                objProxy.realmSet$apyPct7D((double) json.getDouble("apyPct7D"));
            }
        }
        if (json.has("apyPct30D")) {
            if (json.isNull("apyPct30D")) {
                objProxy.realmSet$apyPct30D(null);
            } else {
                objProxy.realmSet$apyPct30D((double) json.getDouble("apyPct30D"));
            }
        }
        if (json.has("stablecoin")) {
            if (json.isNull("stablecoin")) {
                objProxy.realmSet$stablecoin(null);
            } else {
                // getBoolean throws JSONException for values it cannot read as a boolean, with the
                // same partial-write effect as the numeric fields.
                objProxy.realmSet$stablecoin((boolean) json.getBoolean("stablecoin"));
            }
        }
        if (json.has("ilRisk")) {
            if (json.isNull("ilRisk")) {
                objProxy.realmSet$ilRisk(null);
            } else {
                objProxy.realmSet$ilRisk((String) json.getString("ilRisk"));
            }
        }
        if (json.has("exposure")) {
            if (json.isNull("exposure")) {
                objProxy.realmSet$exposure(null);
            } else {
                objProxy.realmSet$exposure((String) json.getString("exposure"));
            }
        }
        // The result is either the proxy over the matched existing row or the newly created
        // managed object.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain DefiLlamaYield and then stores it in a
     * single copyToRealm call. Unlike the JSONObject path this routine never looks up an existing
     * row, so a pool value that is already stored is left to copyToRealm's own primary-key
     * handling.
     */
    @SuppressWarnings("cast")
    public static ralvanex.defioverview.model.llama.DefiLlamaYield createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ralvanex.defioverview.model.llama.DefiLlamaYield obj = new ralvanex.defioverview.model.llama.DefiLlamaYield();
        final ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface objProxy = (ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) obj;
        reader.beginObject();
        // Set for any pool entry, including an explicit null, so that only a fully missing key is
        // rejected.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("chain")) {
                // peek is checked first because nextString, nextDouble and nextBoolean would throw
                // on a null token. The null is consumed with skipValue so the reader advances
                // before the field is set to null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$chain((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$chain(null);
                }
            } else if (name.equals("project")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$project((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$project(null);
                }
            } else if (name.equals("symbol")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$symbol((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$symbol(null);
                }
            } else if (name.equals("tvlUsd")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tvlUsd((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tvlUsd(null);
                }
            } else if (name.equals("apyBase")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$apyBase((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$apyBase(null);
                }
            } else if (name.equals("apyReward")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$apyReward((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$apyReward(null);
                }
            } else if (name.equals("apy")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$apy((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$apy(null);
                }
            } else if (name.equals("pool")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pool((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pool(null);
                }
                // Flagged after the value is consumed, whichever branch ran.
                foundPrimaryKey = true;
            } else if (name.equals("apyPct1D")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$apyPct1D((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$apyPct1D(null);
                }
            } else if (name.equals("apyPct7D")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$apyPct7D((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$apyPct7D(null);
                }
            } else if (name.equals("apyPct30D")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$apyPct30D((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$apyPct30D(null);
                }
            } else if (name.equals("stablecoin")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$stablecoin((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$stablecoin(null);
                }
            } else if (name.equals("ilRisk")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ilRisk((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ilRisk(null);
                }
            } else if (name.equals("exposure")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$exposure((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$exposure(null);
                }
            } else {
                // An unknown name is skipped together with its whole value, nested objects and
                // arrays included, so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader sits after this object and a caller can
        // continue with the surrounding stream.
        reader.endObject();
        // Checked only after the whole object has been read because JSON fields can come in any
        // order. Failing here writes nothing to the Realm, since copyToRealm has not run yet.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'pool'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context receives the realm, the row and this
     * type's column info, the constructor picks them up through realm$injectObjectContext, and the
     * context is emptied again right after construction.
     */
    private static ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ralvanex.defioverview.model.llama.DefiLlamaYield.class), false, Collections.<String>emptyList());
        io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy obj = new io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy();
        // Clearing keeps the next proxy constructed on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Turns object into a managed DefiLlamaYield in realm. A proxy already in the same Realm file
     * is returned unchanged, and one from another thread is rejected. With update true, a row
     * whose pool equals the object's pool is looked up; if found, its columns are overwritten
     * through update, otherwise a new row is created through copy. The cache maps source objects
     * to managed results for the whole operation.
     */
    public static ralvanex.defioverview.model.llama.DefiLlamaYield copyOrUpdate(Realm realm, DefiLlamaYieldColumnInfo columnInfo, ralvanex.defioverview.model.llama.DefiLlamaYield object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy that is attached to some Realm gets these checks; a plain object skips
        // straight to the copy logic.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file means the object is already stored where it is wanted, so
            // no copy is made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object met earlier in the same operation returns the proxy created then, so one
        // source never produces two rows.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (ralvanex.defioverview.model.llama.DefiLlamaYield) realmObject;
        } else {
            io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy realmObjectCopy = null;
            if (update) {
                Table table = realm.getTable(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
                long pkColumnIndex = columnInfo.poolIndex;
                String value = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) object).realmGet$pool();
                long rowIndex = Table.NO_MATCH;
                // A null pool value is matched against the first row with a null key, since the
                // key column is nullable.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObjectCopy = new io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy();
                        // Cached before update runs, so any later reference to this source object
                        // in the same operation reuses this proxy.
                        cache.put(object, (RealmObjectProxy) realmObjectCopy);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row carries this key, so the method falls back to plain creation.
                    // Example: update true with pool "x" absent from the table ends in copy and
                    // produces a new row "x".
                    update = false;
                }
            }

            if (update) {
                return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from newObject's values and returns a proxy over it. All fourteen values,
     * pool included, are collected into an OsObjectBuilder first and written in one
     * createNewObject call, so the row never exists in a half-filled state. A source already
     * present in cache returns the earlier result instead.
     */
    public static ralvanex.defioverview.model.llama.DefiLlamaYield copy(Realm realm, DefiLlamaYieldColumnInfo columnInfo, ralvanex.defioverview.model.llama.DefiLlamaYield newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ralvanex.defioverview.model.llama.DefiLlamaYield) realmObject;
        } else {
            final ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface realmSource = (ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) newObject;
            Table table = realm.getTable(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
            // flags is passed through unchanged and governs how the builder treats the values it
            // receives.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.chainIndex, realmSource.realmGet$chain());
            builder.addString(columnInfo.projectIndex, realmSource.realmGet$project());
            builder.addString(columnInfo.symbolIndex, realmSource.realmGet$symbol());
            builder.addDouble(columnInfo.tvlUsdIndex, realmSource.realmGet$tvlUsd());
            builder.addDouble(columnInfo.apyBaseIndex, realmSource.realmGet$apyBase());
            builder.addDouble(columnInfo.apyRewardIndex, realmSource.realmGet$apyReward());
            builder.addDouble(columnInfo.apyIndex, realmSource.realmGet$apy());
            builder.addString(columnInfo.poolIndex, realmSource.realmGet$pool());
            builder.addDouble(columnInfo.apyPct1DIndex, realmSource.realmGet$apyPct1D());
            builder.addDouble(columnInfo.apyPct7DIndex, realmSource.realmGet$apyPct7D());
            builder.addDouble(columnInfo.apyPct30DIndex, realmSource.realmGet$apyPct30D());
            builder.addBoolean(columnInfo.stablecoinIndex, realmSource.realmGet$stablecoin());
            builder.addString(columnInfo.ilRiskIndex, realmSource.realmGet$ilRisk());
            builder.addString(columnInfo.exposureIndex, realmSource.realmGet$exposure());

            // Create the underlying object and cache it
            Row row = builder.createNewObject();
            // The new row is wrapped through newProxyInstance, which discards construction-time
            // default values.
            io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Recorded so that any further occurrence of newObject in this operation maps to the
            // same managed object.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object as a new row and returns its row index, working on the native table
     * directly without building proxies. An object already managed by this same Realm file just
     * returns its current row index. A pool value that is already stored raises a duplicate-key
     * error, so insert never overwrites existing data.
     */
    public static long insert(Realm realm, ralvanex.defioverview.model.llama.DefiLlamaYield object, Map<RealmModel,Long> cache) {
        // Only the Realm path is compared here; a managed object from another file is inserted as
        // new data.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
        long tableNativePtr = table.getNativePtr();
        DefiLlamaYieldColumnInfo columnInfo = (DefiLlamaYieldColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
        long pkColumnIndex = columnInfo.poolIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) object).realmGet$pool();
        // The lookup uses native calls on the raw table pointer, which skips constructing Row
        // objects for the search.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Example: inserting two objects with pool "a" succeeds on the first call and throws on
        // the second.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields are written, so callers that inspect the cache can map the
        // source object to its row index.
        cache.put(object, rowIndex);
        String realmGet$chain = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$chain();
        // Only non-null values are written; a null leaves the column as the freshly created row
        // has it. The last argument false marks each write as an ordinary value rather than a
        // default.
        if (realmGet$chain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chainIndex, rowIndex, realmGet$chain, false);
        }
        String realmGet$project = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$project();
        if (realmGet$project != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.projectIndex, rowIndex, realmGet$project, false);
        }
        String realmGet$symbol = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$symbol();
        if (realmGet$symbol != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.symbolIndex, rowIndex, realmGet$symbol, false);
        }
        Double realmGet$tvlUsd = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$tvlUsd();
        if (realmGet$tvlUsd != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.tvlUsdIndex, rowIndex, realmGet$tvlUsd, false);
        }
        Double realmGet$apyBase = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyBase();
        if (realmGet$apyBase != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyBaseIndex, rowIndex, realmGet$apyBase, false);
        }
        Double realmGet$apyReward = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyReward();
        if (realmGet$apyReward != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyRewardIndex, rowIndex, realmGet$apyReward, false);
        }
        Double realmGet$apy = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apy();
        if (realmGet$apy != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyIndex, rowIndex, realmGet$apy, false);
        }
        Double realmGet$apyPct1D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct1D();
        if (realmGet$apyPct1D != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct1DIndex, rowIndex, realmGet$apyPct1D, false);
        }
        Double realmGet$apyPct7D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct7D();
        if (realmGet$apyPct7D != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct7DIndex, rowIndex, realmGet$apyPct7D, false);
        }
        Double realmGet$apyPct30D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct30D();
        if (realmGet$apyPct30D != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct30DIndex, rowIndex, realmGet$apyPct30D, false);
        }
        Boolean realmGet$stablecoin = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$stablecoin();
        if (realmGet$stablecoin != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stablecoinIndex, rowIndex, realmGet$stablecoin, false);
        }
        String realmGet$ilRisk = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$ilRisk();
        if (realmGet$ilRisk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ilRiskIndex, rowIndex, realmGet$ilRisk, false);
        }
        String realmGet$exposure = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$exposure();
        if (realmGet$exposure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exposureIndex, rowIndex, realmGet$exposure, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, its native pointer, the column info and the key index are
     * resolved once before the loop. An object already present in cache is skipped, so a source
     * listed twice is inserted only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
        long tableNativePtr = table.getNativePtr();
        DefiLlamaYieldColumnInfo columnInfo = (DefiLlamaYieldColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
        long pkColumnIndex = columnInfo.poolIndex;
        ralvanex.defioverview.model.llama.DefiLlamaYield object = null;
        while (objects.hasNext()) {
            object = (ralvanex.defioverview.model.llama.DefiLlamaYield) objects.next();
            // The cache doubles as the record of handled objects across the whole iteration.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Same-file managed objects are only recorded with their own row index and
                        // are not written again.
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) object).realmGet$pool();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A stored key stops the loop with an error, and rows written for earlier
                    // objects in this iteration have already been created.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$chain = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$chain();
                // As in single insert, null values are skipped rather than written.
                if (realmGet$chain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chainIndex, rowIndex, realmGet$chain, false);
                }
                String realmGet$project = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$project();
                if (realmGet$project != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.projectIndex, rowIndex, realmGet$project, false);
                }
                String realmGet$symbol = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$symbol();
                if (realmGet$symbol != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.symbolIndex, rowIndex, realmGet$symbol, false);
                }
                Double realmGet$tvlUsd = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$tvlUsd();
                if (realmGet$tvlUsd != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.tvlUsdIndex, rowIndex, realmGet$tvlUsd, false);
                }
                Double realmGet$apyBase = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyBase();
                if (realmGet$apyBase != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyBaseIndex, rowIndex, realmGet$apyBase, false);
                }
                Double realmGet$apyReward = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyReward();
                if (realmGet$apyReward != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyRewardIndex, rowIndex, realmGet$apyReward, false);
                }
                Double realmGet$apy = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apy();
                if (realmGet$apy != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyIndex, rowIndex, realmGet$apy, false);
                }
                Double realmGet$apyPct1D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct1D();
                if (realmGet$apyPct1D != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct1DIndex, rowIndex, realmGet$apyPct1D, false);
                }
                Double realmGet$apyPct7D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct7D();
                if (realmGet$apyPct7D != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct7DIndex, rowIndex, realmGet$apyPct7D, false);
                }
                Double realmGet$apyPct30D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct30D();
                if (realmGet$apyPct30D != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct30DIndex, rowIndex, realmGet$apyPct30D, false);
                }
                Boolean realmGet$stablecoin = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$stablecoin();
                if (realmGet$stablecoin != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.stablecoinIndex, rowIndex, realmGet$stablecoin, false);
                }
                String realmGet$ilRisk = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$ilRisk();
                if (realmGet$ilRisk != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ilRiskIndex, rowIndex, realmGet$ilRisk, false);
                }
                String realmGet$exposure = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$exposure();
                if (realmGet$exposure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exposureIndex, rowIndex, realmGet$exposure, false);
                }
            }
        }
    }

    /**
     * Like insert, but a key that is already stored reuses that row instead of raising an error,
     * and every column is written, nulls included. Example: a stored row with apy 5.0 updated from
     * an object whose apy is null ends with apy null, so the row mirrors the object completely.
     */
    public static long insertOrUpdate(Realm realm, ralvanex.defioverview.model.llama.DefiLlamaYield object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
        long tableNativePtr = table.getNativePtr();
        DefiLlamaYieldColumnInfo columnInfo = (DefiLlamaYieldColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
        long pkColumnIndex = columnInfo.poolIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) object).realmGet$pool();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A row is created only when the key is new; otherwise the matching row is overwritten in
        // place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$chain = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$chain();
        if (realmGet$chain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chainIndex, rowIndex, realmGet$chain, false);
        } else {
            // The null is written explicitly because the target may be an existing row; skipping
            // it as insert does would keep the old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.chainIndex, rowIndex, false);
        }
        String realmGet$project = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$project();
        if (realmGet$project != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.projectIndex, rowIndex, realmGet$project, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.projectIndex, rowIndex, false);
        }
        String realmGet$symbol = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$symbol();
        if (realmGet$symbol != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.symbolIndex, rowIndex, realmGet$symbol, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.symbolIndex, rowIndex, false);
        }
        Double realmGet$tvlUsd = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$tvlUsd();
        if (realmGet$tvlUsd != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.tvlUsdIndex, rowIndex, realmGet$tvlUsd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tvlUsdIndex, rowIndex, false);
        }
        Double realmGet$apyBase = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyBase();
        if (realmGet$apyBase != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyBaseIndex, rowIndex, realmGet$apyBase, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.apyBaseIndex, rowIndex, false);
        }
        Double realmGet$apyReward = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyReward();
        if (realmGet$apyReward != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyRewardIndex, rowIndex, realmGet$apyReward, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.apyRewardIndex, rowIndex, false);
        }
        Double realmGet$apy = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apy();
        if (realmGet$apy != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyIndex, rowIndex, realmGet$apy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.apyIndex, rowIndex, false);
        }
        Double realmGet$apyPct1D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct1D();
        if (realmGet$apyPct1D != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct1DIndex, rowIndex, realmGet$apyPct1D, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.apyPct1DIndex, rowIndex, false);
        }
        Double realmGet$apyPct7D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct7D();
        if (realmGet$apyPct7D != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct7DIndex, rowIndex, realmGet$apyPct7D, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.apyPct7DIndex, rowIndex, false);
        }
        Double realmGet$apyPct30D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct30D();
        if (realmGet$apyPct30D != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct30DIndex, rowIndex, realmGet$apyPct30D, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.apyPct30DIndex, rowIndex, false);
        }
        Boolean realmGet$stablecoin = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$stablecoin();
        if (realmGet$stablecoin != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.stablecoinIndex, rowIndex, realmGet$stablecoin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stablecoinIndex, rowIndex, false);
        }
        String realmGet$ilRisk = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$ilRisk();
        if (realmGet$ilRisk != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ilRiskIndex, rowIndex, realmGet$ilRisk, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ilRiskIndex, rowIndex, false);
        }
        String realmGet$exposure = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$exposure();
        if (realmGet$exposure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exposureIndex, rowIndex, realmGet$exposure, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exposureIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the table and column lookups hoisted out of the loop and
     * the cache used to skip objects already handled.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
        long tableNativePtr = table.getNativePtr();
        DefiLlamaYieldColumnInfo columnInfo = (DefiLlamaYieldColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
        long pkColumnIndex = columnInfo.poolIndex;
        ralvanex.defioverview.model.llama.DefiLlamaYield object = null;
        while (objects.hasNext()) {
            object = (ralvanex.defioverview.model.llama.DefiLlamaYield) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Same-file managed objects are recorded with their current row index and
                        // left unchanged.
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) object).realmGet$pool();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // An existing key reuses its row, so repeated keys within one batch overwrite
                    // each other, and the last object for a key wins.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$chain = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$chain();
                if (realmGet$chain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chainIndex, rowIndex, realmGet$chain, false);
                } else {
                    // Explicit null writes ensure stale values from a reused row do not survive.
                    Table.nativeSetNull(tableNativePtr, columnInfo.chainIndex, rowIndex, false);
                }
                String realmGet$project = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$project();
                if (realmGet$project != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.projectIndex, rowIndex, realmGet$project, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.projectIndex, rowIndex, false);
                }
                String realmGet$symbol = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$symbol();
                if (realmGet$symbol != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.symbolIndex, rowIndex, realmGet$symbol, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.symbolIndex, rowIndex, false);
                }
                Double realmGet$tvlUsd = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$tvlUsd();
                if (realmGet$tvlUsd != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.tvlUsdIndex, rowIndex, realmGet$tvlUsd, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tvlUsdIndex, rowIndex, false);
                }
                Double realmGet$apyBase = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyBase();
                if (realmGet$apyBase != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyBaseIndex, rowIndex, realmGet$apyBase, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.apyBaseIndex, rowIndex, false);
                }
                Double realmGet$apyReward = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyReward();
                if (realmGet$apyReward != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyRewardIndex, rowIndex, realmGet$apyReward, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.apyRewardIndex, rowIndex, false);
                }
                Double realmGet$apy = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apy();
                if (realmGet$apy != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyIndex, rowIndex, realmGet$apy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.apyIndex, rowIndex, false);
                }
                Double realmGet$apyPct1D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct1D();
                if (realmGet$apyPct1D != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct1DIndex, rowIndex, realmGet$apyPct1D, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.apyPct1DIndex, rowIndex, false);
                }
                Double realmGet$apyPct7D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct7D();
                if (realmGet$apyPct7D != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct7DIndex, rowIndex, realmGet$apyPct7D, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.apyPct7DIndex, rowIndex, false);
                }
                Double realmGet$apyPct30D = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$apyPct30D();
                if (realmGet$apyPct30D != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.apyPct30DIndex, rowIndex, realmGet$apyPct30D, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.apyPct30DIndex, rowIndex, false);
                }
                Boolean realmGet$stablecoin = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$stablecoin();
                if (realmGet$stablecoin != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.stablecoinIndex, rowIndex, realmGet$stablecoin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stablecoinIndex, rowIndex, false);
                }
                String realmGet$ilRisk = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$ilRisk();
                if (realmGet$ilRisk != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ilRiskIndex, rowIndex, realmGet$ilRisk, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ilRiskIndex, rowIndex, false);
                }
                String realmGet$exposure = ((ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface)object).realmGet$exposure();
                if (realmGet$exposure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exposureIndex, rowIndex, realmGet$exposure, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.exposureIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new plain DefiLlamaYield, bounded by a depth limit that a
     * caller walking object graphs passes down. Returns null when the depth exceeds maxDepth or
     * the input is null. The cache maps each source to its plain copy and the smallest depth at
     * which it was filled.
     */
    public static ralvanex.defioverview.model.llama.DefiLlamaYield createDetachedCopy(ralvanex.defioverview.model.llama.DefiLlamaYield realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 produces a copy, while a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ralvanex.defioverview.model.llama.DefiLlamaYield unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ralvanex.defioverview.model.llama.DefiLlamaYield();
            // New entries remember the depth they were filled at, which later visits compare
            // against.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ralvanex.defioverview.model.llama.DefiLlamaYield)cachedObject.object;
            }
            // Example: an object first copied at depth 2 and met again at depth 1 is refilled and
            // its minDepth lowered to 1; met at depth 3 instead, it is returned from the cache
            // unchanged.
            unmanagedObject = (ralvanex.defioverview.model.llama.DefiLlamaYield)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface unmanagedCopy = (ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) unmanagedObject;
        // Values are read through the managed getters, so the source's Realm must still be open
        // and used on its own thread.
        ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface realmSource = (ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$chain(realmSource.realmGet$chain());
        unmanagedCopy.realmSet$project(realmSource.realmGet$project());
        unmanagedCopy.realmSet$symbol(realmSource.realmGet$symbol());
        unmanagedCopy.realmSet$tvlUsd(realmSource.realmGet$tvlUsd());
        unmanagedCopy.realmSet$apyBase(realmSource.realmGet$apyBase());
        unmanagedCopy.realmSet$apyReward(realmSource.realmGet$apyReward());
        unmanagedCopy.realmSet$apy(realmSource.realmGet$apy());
        unmanagedCopy.realmSet$pool(realmSource.realmGet$pool());
        unmanagedCopy.realmSet$apyPct1D(realmSource.realmGet$apyPct1D());
        unmanagedCopy.realmSet$apyPct7D(realmSource.realmGet$apyPct7D());
        unmanagedCopy.realmSet$apyPct30D(realmSource.realmGet$apyPct30D());
        unmanagedCopy.realmSet$stablecoin(realmSource.realmGet$stablecoin());
        unmanagedCopy.realmSet$ilRisk(realmSource.realmGet$ilRisk());
        unmanagedCopy.realmSet$exposure(realmSource.realmGet$exposure());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing managed row with newObject's values and returns the
     * managed realmObject, not newObject. A null in newObject becomes a null in the row. When
     * reached from copyOrUpdate, the pool value passed matches the key used to find the row, so
     * the key itself stays the same.
     */
    static ralvanex.defioverview.model.llama.DefiLlamaYield update(Realm realm, DefiLlamaYieldColumnInfo columnInfo, ralvanex.defioverview.model.llama.DefiLlamaYield realmObject, ralvanex.defioverview.model.llama.DefiLlamaYield newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface realmObjectTarget = (ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) realmObject;
        ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface realmObjectSource = (ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxyInterface) newObject;
        Table table = realm.getTable(ralvanex.defioverview.model.llama.DefiLlamaYield.class);
        // The builder collects all values first and writes them in one step when
        // updateExistingObject runs.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.chainIndex, realmObjectSource.realmGet$chain());
        builder.addString(columnInfo.projectIndex, realmObjectSource.realmGet$project());
        builder.addString(columnInfo.symbolIndex, realmObjectSource.realmGet$symbol());
        builder.addDouble(columnInfo.tvlUsdIndex, realmObjectSource.realmGet$tvlUsd());
        builder.addDouble(columnInfo.apyBaseIndex, realmObjectSource.realmGet$apyBase());
        builder.addDouble(columnInfo.apyRewardIndex, realmObjectSource.realmGet$apyReward());
        builder.addDouble(columnInfo.apyIndex, realmObjectSource.realmGet$apy());
        builder.addString(columnInfo.poolIndex, realmObjectSource.realmGet$pool());
        builder.addDouble(columnInfo.apyPct1DIndex, realmObjectSource.realmGet$apyPct1D());
        builder.addDouble(columnInfo.apyPct7DIndex, realmObjectSource.realmGet$apyPct7D());
        builder.addDouble(columnInfo.apyPct30DIndex, realmObjectSource.realmGet$apyPct30D());
        builder.addBoolean(columnInfo.stablecoinIndex, realmObjectSource.realmGet$stablecoin());
        builder.addString(columnInfo.ilRiskIndex, realmObjectSource.realmGet$ilRisk());
        builder.addString(columnInfo.exposureIndex, realmObjectSource.realmGet$exposure());
        // The values are applied to the existing row holding the key instead of creating a new
        // one.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Renders every field as "{name:value}" separated by commas inside "DefiLlamaYield =
     * proxy[...]", for example "{chain:null}" for an empty chain. Each getter runs twice, once for
     * the null test and once for the value.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because the getters would fail on a deleted row or a closed Realm; such
        // objects print "Invalid object" instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DefiLlamaYield = proxy[");
        stringBuilder.append("{chain:");
        stringBuilder.append(realmGet$chain() != null ? realmGet$chain() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{project:");
        stringBuilder.append(realmGet$project() != null ? realmGet$project() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{symbol:");
        stringBuilder.append(realmGet$symbol() != null ? realmGet$symbol() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tvlUsd:");
        stringBuilder.append(realmGet$tvlUsd() != null ? realmGet$tvlUsd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apyBase:");
        stringBuilder.append(realmGet$apyBase() != null ? realmGet$apyBase() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apyReward:");
        stringBuilder.append(realmGet$apyReward() != null ? realmGet$apyReward() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apy:");
        stringBuilder.append(realmGet$apy() != null ? realmGet$apy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pool:");
        stringBuilder.append(realmGet$pool() != null ? realmGet$pool() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apyPct1D:");
        stringBuilder.append(realmGet$apyPct1D() != null ? realmGet$apyPct1D() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apyPct7D:");
        stringBuilder.append(realmGet$apyPct7D() != null ? realmGet$apyPct7D() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apyPct30D:");
        stringBuilder.append(realmGet$apyPct30D() != null ? realmGet$apyPct30D() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stablecoin:");
        stringBuilder.append(realmGet$stablecoin() != null ? realmGet$stablecoin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ilRisk:");
        stringBuilder.append(realmGet$ilRisk() != null ? realmGet$ilRisk() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exposure:");
        stringBuilder.append(realmGet$exposure() != null ? realmGet$exposure() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the bound Realm and row to routines such as copyOrUpdate and insert, which inspect
     * other objects' proxies to find out whether they are already managed and where.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity instead of its field values: Realm path, table name and row index,
     * combined with the 17 and 31 multipliers. Two proxies over the same row hash alike even if
     * they are separate instances.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its halves; for an index of 5 the high
        // half is 0, so it contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, Realm path, table name and row index, which
     * means they point at the same stored row. A plain DefiLlamaYield is never equal to a proxy
     * because the class test fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy aDefiLlamaYield = (io.realm.ralvanex_defioverview_model_llama_DefiLlamaYieldRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDefiLlamaYield.proxyState.getRealm$realm().getPath();
        // The path comparison also treats two null paths as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDefiLlamaYield.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the cheaper checks on path and table name.
        if (proxyState.getRow$realm().getIndex() != aDefiLlamaYield.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
