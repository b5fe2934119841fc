/*
 * Maps the DefiMarketData model onto a Realm table row that holds an int primary key and six
 * optional links to DefiMarketDataValue rows. The instance accessors read and write that row
 * through proxyState, using column indexes from DefiMarketDataColumnInfo, which is resolved per
 * Realm from its schema. The static helpers do four jobs: they build rows from JSON objects or
 * streams, copy unmanaged object graphs into the Realm (copyOrUpdate picks copy or update),
 * bulk-write rows through native table calls, and make detached unmanaged copies down to a depth
 * limit. In all of these helpers each link field is passed to the matching DefiMarketDataValue
 * proxy helper with a shared identity cache, so one value object maps to one row. A proxy can only
 * be used after realm$injectObjectContext has taken its Realm, row and column info from the
 * thread-local object context, which callers set just before construction and clear afterwards.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ralvanex.defioverview.model.DefiMarketData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of DefiMarketData. Each accessor override reads or writes the backing row, not the
 * inherited Java fields, so those fields do not hold the data of a managed object. Only code that
 * first fills BaseRealm.objectContext can construct it, because the constructor already needs
 * proxyState to be set.
 */
public class ralvanex_defioverview_model_DefiMarketDataRealmProxy extends DefiMarketData
    implements RealmObjectProxy, ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface {

    /**
     * Holds the column index of each of the seven persisted properties for one Realm's schema. The
     * accessors and static helpers pass these indexes to Row, Table and OsObjectBuilder calls, so
     * a wrong index would read or write the wrong column.
     */
    static final class DefiMarketDataColumnInfo extends ColumnInfo {
        /**
         * Highest column index in the object schema. copy and update pass it to OsObjectBuilder so
         * the builder can hold a value for every column.
         */
        long maxColumnIndexValue;
        long primaryKeyIndex;
        long allIndex;
        long lendingIndex;
        long dexesIndex;
        long derivativesIndex;
        long paymentsIndex;
        long assetsIndex;

        /**
         * Looks up each property by name in the "DefiMarketData" object schema. The names must
         * match the ones registered in createExpectedObjectSchemaInfo, or the lookup would not
         * find the column.
         */
        DefiMarketDataColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven is the number of columns registered below: one primary key and six links.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DefiMarketData");
            // Each call records the property under the same Java and column name and returns its
            // resolved index, which the field keeps for later Row and Table calls.
            this.primaryKeyIndex = addColumnDetails("primaryKey", "primaryKey", objectSchemaInfo);
            this.allIndex = addColumnDetails("all", "all", objectSchemaInfo);
            this.lendingIndex = addColumnDetails("lending", "lending", objectSchemaInfo);
            this.dexesIndex = addColumnDetails("dexes", "dexes", objectSchemaInfo);
            this.derivativesIndex = addColumnDetails("derivatives", "derivatives", objectSchemaInfo);
            this.paymentsIndex = addColumnDetails("payments", "payments", objectSchemaInfo);
            this.assetsIndex = addColumnDetails("assets", "assets", objectSchemaInfo);
            // Read after all the addColumnDetails calls, from the same object schema, so it covers
            // every column registered above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean). The base constructor takes the mutability flag,
         * and copy(src, this) then fills in the index fields.
         */
        DefiMarketDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new DefiMarketDataColumnInfo with the same indexes and the requested
         * mutability, built through the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DefiMarketDataColumnInfo(this, mutable);
        }

        /**
         * Copies all eight index fields from one column info to another. A new property must get a
         * line here too, or a copied column info would keep 0 for that index.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts assume both arguments are DefiMarketDataColumnInfo instances; any other
            // ColumnInfo subclass would throw ClassCastException.
            final DefiMarketDataColumnInfo src = (DefiMarketDataColumnInfo) rawSrc;
            final DefiMarketDataColumnInfo dst = (DefiMarketDataColumnInfo) rawDst;
            dst.primaryKeyIndex = src.primaryKeyIndex;
            dst.allIndex = src.allIndex;
            dst.lendingIndex = src.lendingIndex;
            dst.dexesIndex = src.dexesIndex;
            dst.derivativesIndex = src.derivativesIndex;
            dst.paymentsIndex = src.paymentsIndex;
            dst.assetsIndex = src.assetsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is loaded. getExpectedObjectSchemaInfo returns this same instance
     * on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the Realm that this proxy belongs to. They are set by
     * realm$injectObjectContext and read by every accessor.
     */
    private DefiMarketDataColumnInfo columnInfo;
    /**
     * Holds the Realm, row, construction state, default-value flag and excluded field names for
     * this proxy. It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<DefiMarketData> proxyState;

    /**
     * proxyState must already be non-null here, which means realm$injectObjectContext must have
     * run against a filled object context. Marking construction finished switches the setters from
     * their construction path to their normal write path.
     */
    ralvanex_defioverview_model_DefiMarketDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Takes the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context. Callers such as newProxyInstance, copyOrUpdate and
     * createOrUpdateUsingJsonObject set that context right before they construct a proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // The early return makes repeat calls do nothing, so a proxy keeps the row it was first
        // bound to.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes that the context's column info was taken for DefiMarketData, which is
        // what every caller in this class passes.
        this.columnInfo = (DefiMarketDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DefiMarketData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The two construction settings control only the setters while construction is under way.
        // When acceptDefaultValue is false every link set is ignored, and excludeFields lists the
        // names of links that will be set later and must not be written now.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key column of the bound row after checking that the Realm is still usable.
     */
    @Override
    public int realmGet$primaryKey() {
        proxyState.getRealm$realm().checkIfValid();
        // getLong returns a long, and the cast keeps its low 32 bits. Values written through this
        // class come from int fields, so they fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.primaryKeyIndex);
    }

    /**
     * The primary key cannot change once the row exists. The value is supplied when the row is
     * created (createObjectInternal, createRowWithPrimaryKey or OsObjectBuilder), so during
     * construction the call is ignored, and afterwards it always throws.
     */
    @Override
    public void realmSet$primaryKey(int value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is already set when the object is created.
            return;
        }
        // The validity check runs first, so a closed or invalid Realm reports that problem before
        // the primary key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'primaryKey' cannot be changed after object was created.");
    }

    /**
     * Returns null when the link column of the bound row is empty. Otherwise it asks the Realm for
     * a DefiMarketDataValue object backed by the linked row's index.
     */
    @Override
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$all() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.allIndex)) {
            return null;
        }
        // Passing false and an empty exclusion list means the linked object is built without
        // accepting default values, so reading a link never writes into the linked row.
        return proxyState.getRealm$realm().get(ralvanex.defioverview.model.DefiMarketDataValue.class, proxyState.getRow$realm().getLink(columnInfo.allIndex), false, Collections.<String> emptyList());
    }

    /**
     * Has two paths. During construction the row is written directly through its table, and an
     * unmanaged value is first copied into the Realm. After construction the Realm must be valid
     * and the value must already be managed.
     */
    @Override
    public void realmSet$all(ralvanex.defioverview.model.DefiMarketDataValue value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, field initializers of the model that run during
            // construction cannot create or link DefiMarketDataValue rows.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON import lists fields here that are present in its input, so the import sets
            // them later and a default does not replace them first.
            if (proxyState.getExcludeFields$realm().contains("all")) {
                return;
            }
            // An unmanaged value gets its own row through copyToRealm before it is linked. The
            // cast means this path expects a typed Realm, not a dynamic one.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value clears the link, so a null default leaves the column empty.
                row.nullifyLink(columnInfo.allIndex);
            } else {
                // Rejects a value that is not a valid object of this Realm before its row index is
                // read through the RealmObjectProxy cast.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.allIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Normal write path: unlike the construction path there is no copyToRealm here. An
        // unmanaged value reaches checkValidObject as it is, before any cast to RealmObjectProxy.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.allIndex);
        } else {
            proxyState.checkValidObject(value);
            // Stores the target's row index in the lending-free all column of this row. After this
            // call, realmGet$all returns an object backed by that same target row.
            proxyState.getRow$realm().setLink(columnInfo.allIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads the lending link the same way realmGet$all reads its own: null when the column is
     * empty, otherwise the DefiMarketDataValue backed by the linked row.
     */
    @Override
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$lending() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lendingIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ralvanex.defioverview.model.DefiMarketDataValue.class, proxyState.getRow$realm().getLink(columnInfo.lendingIndex), false, Collections.<String> emptyList());
    }

    /**
     * Same two-path logic as realmSet$all, applied to the lending column and to the "lending"
     * entry in the excluded field names.
     */
    @Override
    public void realmSet$lending(ralvanex.defioverview.model.DefiMarketDataValue value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The string must match the property name that createOrUpdateUsingJsonObject puts into
            // excludeFields, or a JSON import could see a default written before its own value.
            if (proxyState.getExcludeFields$realm().contains("lending")) {
                return;
            }
            // During construction an unmanaged value is turned into a managed copy here, so the
            // link always points to a row in this Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lendingIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.lendingIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // After construction a null value clears the lending link. Any other value must pass
        // checkValidObject before its row index is linked.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.lendingIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.lendingIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads the dexes link: null for an empty column, otherwise the DefiMarketDataValue backed by
     * the linked row's index.
     */
    @Override
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$dexes() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.dexesIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ralvanex.defioverview.model.DefiMarketDataValue.class, proxyState.getRow$realm().getLink(columnInfo.dexesIndex), false, Collections.<String> emptyList());
    }

    /**
     * Sets the dexes link. During construction it follows the default-value and exclusion rules
     * shown in realmSet$all; afterwards it writes through the bound row.
     */
    @Override
    public void realmSet$dexes(ralvanex.defioverview.model.DefiMarketDataValue value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dexes")) {
                return;
            }
            // An unmanaged value is copied into the Realm first, so a default object given in a
            // field initializer becomes its own DefiMarketDataValue row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.dexesIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.dexesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Normal write path for dexes: the Realm must still be usable, and the value must be null
        // or an object accepted by checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.dexesIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.dexesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads the derivatives link. An empty column gives null, and any other value is looked up in
     * the Realm by the linked row's index.
     */
    @Override
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$derivatives() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.derivativesIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ralvanex.defioverview.model.DefiMarketDataValue.class, proxyState.getRow$realm().getLink(columnInfo.derivativesIndex), false, Collections.<String> emptyList());
    }

    /**
     * Sets the derivatives link with the same construction and normal paths as the other link
     * setters, keyed on the "derivatives" name in the exclusion list.
     */
    @Override
    public void realmSet$derivatives(ralvanex.defioverview.model.DefiMarketDataValue value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("derivatives")) {
                return;
            }
            // Copying an unmanaged value here means that whatever a caller passes during
            // construction, the row ends up linking a managed row.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.derivativesIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.derivativesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // After construction nothing is copied: the value must already be managed, and null simply
        // empties the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.derivativesIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.derivativesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads the payments link: null when the column is empty, otherwise the DefiMarketDataValue
     * for the linked row.
     */
    @Override
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$payments() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.paymentsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ralvanex.defioverview.model.DefiMarketDataValue.class, proxyState.getRow$realm().getLink(columnInfo.paymentsIndex), false, Collections.<String> emptyList());
    }

    /**
     * Sets the payments link. During construction it skips the write when defaults are refused or
     * when "payments" is excluded; otherwise it writes the link or clears it.
     */
    @Override
    public void realmSet$payments(ralvanex.defioverview.model.DefiMarketDataValue value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("payments")) {
                return;
            }
            // An unmanaged value during construction is stored through copyToRealm before its row
            // index is taken.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.paymentsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.paymentsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Normal path for payments: after the validity check, null clears the link and any other
        // value is validated and linked by row index.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.paymentsIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.paymentsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads the assets link: null for an empty column, otherwise the DefiMarketDataValue backed by
     * the target row.
     */
    @Override
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$assets() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.assetsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ralvanex.defioverview.model.DefiMarketDataValue.class, proxyState.getRow$realm().getLink(columnInfo.assetsIndex), false, Collections.<String> emptyList());
    }

    /**
     * Sets the assets link, with the same rules as the other five link setters and keyed on
     * "assets" in the exclusion list.
     */
    @Override
    public void realmSet$assets(ralvanex.defioverview.model.DefiMarketDataValue value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("assets")) {
                return;
            }
            // Under construction an unmanaged assets value is copied into the Realm so that it has
            // a row index to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.assetsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.assetsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction a value for assets must already belong to this Realm, and null
        // clears the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.assetsIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.assetsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Describes the expected "DefiMarketData" class: seven persisted properties and no computed
     * ones. The three true flags on primaryKey mark it as primary key, indexed and required, and
     * each of the six links targets "DefiMarketDataValue". Names here must match those looked up
     * in DefiMarketDataColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DefiMarketData", 7, 0);
        builder.addPersistedProperty("primaryKey", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedLinkProperty("all", RealmFieldType.OBJECT, "DefiMarketDataValue");
        builder.addPersistedLinkProperty("lending", RealmFieldType.OBJECT, "DefiMarketDataValue");
        builder.addPersistedLinkProperty("dexes", RealmFieldType.OBJECT, "DefiMarketDataValue");
        builder.addPersistedLinkProperty("derivatives", RealmFieldType.OBJECT, "DefiMarketDataValue");
        builder.addPersistedLinkProperty("payments", RealmFieldType.OBJECT, "DefiMarketDataValue");
        builder.addPersistedLinkProperty("assets", RealmFieldType.OBJECT, "DefiMarketDataValue");
        return builder.build();
    }

    /**
     * Returns the schema description built once at class load, without building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column indexes for the "DefiMarketData" class from the given Realm schema. The caller
     * owns the result.
     */
    public static DefiMarketDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DefiMarketDataColumnInfo(schemaInfo);
    }

    /**
     * Internal class name used for the table; it matches the name in the schema description and in
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "DefiMarketData";
    }

    /**
     * Exposes the same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DefiMarketData";
    }

    /**
     * Builds or updates one row from a JSONObject. When update is true and a row with the same
     * primary key exists, that row is reused; otherwise a new row is created, and the key must be
     * present. Only links present in the JSON are written. For example,
     * {"primaryKey":5,"lending":null} with update true and an existing row 5 clears lending and
     * leaves the other five links as they were.
     */
    public static DefiMarketData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity six matches the six link fields. Each link present in the JSON is excluded from
        // defaults during creation, so the values set below are not preceded by a default object.
        final List<String> excludeFields = new ArrayList<String>(6);
        if (json.has("all")) {
            excludeFields.add("all");
        }
        if (json.has("lending")) {
            excludeFields.add("lending");
        }
        if (json.has("dexes")) {
            excludeFields.add("dexes");
        }
        if (json.has("derivatives")) {
            excludeFields.add("derivatives");
        }
        if (json.has("payments")) {
            excludeFields.add("payments");
        }
        if (json.has("assets")) {
            excludeFields.add("assets");
        }
        ralvanex_defioverview_model_DefiMarketDataRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(DefiMarketData.class);
            final long pkColumnIndex = ((DefiMarketDataColumnInfo) realm.getSchema().getColumnInfo(DefiMarketData.class)).primaryKeyIndex;
            // Stays NO_MATCH when primaryKey is null in the JSON, so no lookup is made and the
            // code falls through to creating an object.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("primaryKey")) {
                // Reads the key as a long for the lookup. Creation below reads it with getInt.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("primaryKey"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is filled only for the duration of the constructor call. The finally
                // block clears it even if construction throws, so a later proxy on this thread
                // does not pick up this row.
                try {
                    // Defaults are refused and nothing is excluded, so binding a proxy to an
                    // existing row writes nothing into it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DefiMarketData.class), false, Collections.<String> emptyList());
                    obj = new ralvanex_defioverview_model_DefiMarketDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Checked only when no existing row was found, so an update that matched by key never
            // reaches it. A missing key always throws here.
            if (!json.has("primaryKey")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'primaryKey'.");
            }
            if (json.isNull("primaryKey")) {
                // A JSON null key is passed on as null to createObjectInternal, along with the
                // excluded link names.
                obj = (io.realm.ralvanex_defioverview_model_DefiMarketDataRealmProxy) realm.createObjectInternal(DefiMarketData.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ralvanex_defioverview_model_DefiMarketDataRealmProxy) realm.createObjectInternal(DefiMarketData.class, json.getInt("primaryKey"), true, excludeFields);
            }
        }
        // By this point the proxy has finished construction, so the setter calls below take the
        // normal path and need managed values, which the nested DefiMarketDataValue call returns.
        final ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface objProxy = (ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) obj;
        if (json.has("all")) {
            // An explicit null in the JSON clears the link. An absent key leaves it untouched
            // because of the has check above.
            if (json.isNull("all")) {
                objProxy.realmSet$all(null);
            } else {
                // The nested object is built or updated with the same update flag, so a nested
                // value with a matching key in its own table is reused rather than duplicated.
                ralvanex.defioverview.model.DefiMarketDataValue allObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("all"), update);
                objProxy.realmSet$all(allObj);
            }
        }
        if (json.has("lending")) {
            if (json.isNull("lending")) {
                // JSON null for lending clears the link on both new and reused rows.
                objProxy.realmSet$lending(null);
            } else {
                // The nested lending object is created or updated first, then linked.
                ralvanex.defioverview.model.DefiMarketDataValue lendingObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lending"), update);
                objProxy.realmSet$lending(lendingObj);
            }
        }
        if (json.has("dexes")) {
            // JSON null for dexes clears the link.
            if (json.isNull("dexes")) {
                objProxy.realmSet$dexes(null);
            } else {
                // Builds or updates the dexes value from its nested JSON object and links the
                // result.
                ralvanex.defioverview.model.DefiMarketDataValue dexesObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("dexes"), update);
                objProxy.realmSet$dexes(dexesObj);
            }
        }
        if (json.has("derivatives")) {
            // JSON null for derivatives clears the link.
            if (json.isNull("derivatives")) {
                objProxy.realmSet$derivatives(null);
            } else {
                // Builds or updates the derivatives value from its nested JSON object and links
                // the result.
                ralvanex.defioverview.model.DefiMarketDataValue derivativesObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("derivatives"), update);
                objProxy.realmSet$derivatives(derivativesObj);
            }
        }
        if (json.has("payments")) {
            // JSON null for payments clears the link.
            if (json.isNull("payments")) {
                objProxy.realmSet$payments(null);
            } else {
                // Builds or updates the payments value from its nested JSON object and links the
                // result.
                ralvanex.defioverview.model.DefiMarketDataValue paymentsObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("payments"), update);
                objProxy.realmSet$payments(paymentsObj);
            }
        }
        if (json.has("assets")) {
            // JSON null for assets clears the link.
            if (json.isNull("assets")) {
                objProxy.realmSet$assets(null);
            } else {
                // Builds or updates the assets value from its nested JSON object and links the
                // result.
                ralvanex.defioverview.model.DefiMarketDataValue assetsObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("assets"), update);
                objProxy.realmSet$assets(assetsObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged DefiMarketData, then copies it
     * into the Realm. Unknown names are skipped. If a name appears twice the later value wins,
     * because the setters write plain fields. The primary key is required and must not be null.
     */
    @SuppressWarnings("cast")
    public static DefiMarketData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final DefiMarketData obj = new DefiMarketData();
        final ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface objProxy = (ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) obj;
        // Records whether a non-null primary key was read, so its absence can be reported once the
        // whole object has been read.
        boolean hasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("primaryKey")) {
                // The null is consumed before the throw, but the reader is left inside the object,
                // so the stream cannot be continued after this exception.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'primaryKey' to null.");
                } else {
                    // nextInt throws when the value is not a number that fits in an int. On this
                    // unmanaged object the setter stores the value in a plain field.
                    objProxy.realmSet$primaryKey((int) reader.nextInt());
                    hasPrimaryKey = true;
                }
            } else if (name.equals("all")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the JSON null so the next nextName call reads the
                    // following property.
                    reader.skipValue();
                    objProxy.realmSet$all(null);
                } else {
                    // The nested helper reads the whole nested object from the same reader, so the
                    // reader is positioned at the next name when it returns.
                    ralvanex.defioverview.model.DefiMarketDataValue allObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$all(allObj);
                }
            } else if (name.equals("lending")) {
                if (reader.peek() == JsonToken.NULL) {
                    // JSON null for lending is consumed and stored as null on the unmanaged
                    // object.
                    reader.skipValue();
                    objProxy.realmSet$lending(null);
                } else {
                    // Reads the nested lending object from the stream and stores it on the
                    // unmanaged object.
                    ralvanex.defioverview.model.DefiMarketDataValue lendingObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$lending(lendingObj);
                }
            } else if (name.equals("dexes")) {
                if (reader.peek() == JsonToken.NULL) {
                    // JSON null for dexes is consumed and stored as null.
                    reader.skipValue();
                    objProxy.realmSet$dexes(null);
                } else {
                    // Reads the nested dexes object from the stream and stores it on the unmanaged
                    // object.
                    ralvanex.defioverview.model.DefiMarketDataValue dexesObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$dexes(dexesObj);
                }
            } else if (name.equals("derivatives")) {
                if (reader.peek() == JsonToken.NULL) {
                    // JSON null for derivatives is consumed and stored as null.
                    reader.skipValue();
                    objProxy.realmSet$derivatives(null);
                } else {
                    // Reads the nested derivatives object from the stream and stores it on the
                    // unmanaged object.
                    ralvanex.defioverview.model.DefiMarketDataValue derivativesObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$derivatives(derivativesObj);
                }
            } else if (name.equals("payments")) {
                if (reader.peek() == JsonToken.NULL) {
                    // JSON null for payments is consumed and stored as null.
                    reader.skipValue();
                    objProxy.realmSet$payments(null);
                } else {
                    // Reads the nested payments object from the stream and stores it on the
                    // unmanaged object.
                    ralvanex.defioverview.model.DefiMarketDataValue paymentsObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$payments(paymentsObj);
                }
            } else if (name.equals("assets")) {
                if (reader.peek() == JsonToken.NULL) {
                    // JSON null for assets is consumed and stored as null.
                    reader.skipValue();
                    objProxy.realmSet$assets(null);
                } else {
                    // Reads the nested assets object from the stream and stores it on the
                    // unmanaged object.
                    ralvanex.defioverview.model.DefiMarketDataValue assetsObj = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$assets(assetsObj);
                }
            } else {
                // Any other name has its value skipped, including nested objects or arrays, so
                // unknown keys do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing key is reported after the whole object has
        // been read.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'primaryKey'.");
        }
        // Only here does the built object get a row. Its links are copied together with it.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy bound to an existing row. Defaults are refused and nothing is excluded, so
     * construction does not write into the row. The context is cleared right after, so the next
     * construction on this thread starts empty.
     */
    private static ralvanex_defioverview_model_DefiMarketDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DefiMarketData.class), false, Collections.<String>emptyList());
        ralvanex_defioverview_model_DefiMarketDataRealmProxy obj = new ralvanex_defioverview_model_DefiMarketDataRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed DefiMarketData for the given object. An object already managed by this
     * Realm is returned unchanged, and an object already in the cache maps to its earlier copy.
     * Otherwise, with update true and a row that has the same primary key, it calls update; in
     * every other case it calls copy. For example, update true with key 3 and no row 3 makes
     * canUpdate false, so copy creates row 3.
     */
    public static DefiMarketData copyOrUpdate(Realm realm, DefiMarketDataColumnInfo columnInfo, DefiMarketData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Only a managed proxy has a non-null Realm. Unmanaged objects skip this block, even
            // if they are proxy instances.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread's Realm cannot be read here, so the call
                // fails before any copying starts.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so no copy is
                // needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results for the whole copy operation, so a
        // source object reached twice maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DefiMarketData) cachedRealmObject;
        }

        ralvanex_defioverview_model_DefiMarketDataRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DefiMarketData.class);
            long pkColumnIndex = columnInfo.primaryKeyIndex;
            // Looks up the existing row by the source object's primary key in the primary key
            // column.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The proxy for the found row is built through the object context and cached
                    // before update runs, so a cycle leading back to this object resolves to this
                    // proxy instead of recursing.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ralvanex_defioverview_model_DefiMarketDataRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No matching row, so the object is copied as new, with update still passed to
                // copy for its links.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged object. It writes the primary key with an
     * OsObjectBuilder, binds a proxy to the new row, caches it, and then links each of the six
     * values. Each value is null, taken from the cache, or copied or updated through the
     * DefiMarketDataValue proxy with the same update flag.
     */
    public static DefiMarketData copy(Realm realm, DefiMarketDataColumnInfo columnInfo, DefiMarketData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied in this operation returns its existing managed copy, so a
        // shared object is not written twice.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DefiMarketData) cachedRealmObject;
        }

        ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface unmanagedSource = (ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) newObject;

        Table table = realm.getTable(DefiMarketData.class);
        // The builder is sized by maxColumnIndexValue and takes the import flags. Only the primary
        // key is added before the row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.primaryKeyIndex, unmanagedSource.realmGet$primaryKey());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy has finished construction, so its setters below use the normal path and need
        // managed values, which the cache and copyOrUpdate supply.
        ralvanex_defioverview_model_DefiMarketDataRealmProxy managedCopy = newProxyInstance(realm, row);
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either by updating existing
        // ones or by creating a copy first.
        ralvanex.defioverview.model.DefiMarketDataValue allObj = unmanagedSource.realmGet$all();
        // A null link is still written explicitly as null on the new row.
        if (allObj == null) {
            managedCopy.realmSet$all(null);
        } else {
            // A value already copied in this operation, for example one shared with another link,
            // is reused from the cache.
            ralvanex.defioverview.model.DefiMarketDataValue cachealloverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(allObj);
            if (cachealloverview != null) {
                managedCopy.realmSet$all(cachealloverview);
            } else {
                // Otherwise the value is copied or updated with the column info of its own class
                // from this Realm's schema, and the shared cache is passed on.
                ralvanex.defioverview.model.DefiMarketDataValue allCopy = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), allObj, update, cache, flags);
                managedCopy.realmSet$all(allCopy);
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue lendingObj = unmanagedSource.realmGet$lending();
        // A null lending value clears the link on the new row.
        if (lendingObj == null) {
            managedCopy.realmSet$lending(null);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cachelendingoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(lendingObj);
            // A cached lending value is reused, so two links to one source object point to one
            // row.
            if (cachelendingoverview != null) {
                managedCopy.realmSet$lending(cachelendingoverview);
            } else {
                // An uncached lending value is copied or updated first, then linked.
                ralvanex.defioverview.model.DefiMarketDataValue lendingCopy = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), lendingObj, update, cache, flags);
                managedCopy.realmSet$lending(lendingCopy);
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue dexesObj = unmanagedSource.realmGet$dexes();
        // A null dexes value clears the link.
        if (dexesObj == null) {
            managedCopy.realmSet$dexes(null);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cachedexesoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(dexesObj);
            // A cached dexes value is reused as it is.
            if (cachedexesoverview != null) {
                managedCopy.realmSet$dexes(cachedexesoverview);
            } else {
                // An uncached dexes value is copied or updated, then linked.
                ralvanex.defioverview.model.DefiMarketDataValue dexesCopy = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), dexesObj, update, cache, flags);
                managedCopy.realmSet$dexes(dexesCopy);
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue derivativesObj = unmanagedSource.realmGet$derivatives();
        // A null derivatives value clears the link.
        if (derivativesObj == null) {
            managedCopy.realmSet$derivatives(null);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cachederivativesoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(derivativesObj);
            // A cached derivatives value is reused as it is.
            if (cachederivativesoverview != null) {
                managedCopy.realmSet$derivatives(cachederivativesoverview);
            } else {
                // An uncached derivatives value is copied or updated, then linked.
                ralvanex.defioverview.model.DefiMarketDataValue derivativesCopy = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), derivativesObj, update, cache, flags);
                managedCopy.realmSet$derivatives(derivativesCopy);
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue paymentsObj = unmanagedSource.realmGet$payments();
        // A null payments value clears the link.
        if (paymentsObj == null) {
            managedCopy.realmSet$payments(null);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cachepaymentsoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(paymentsObj);
            // A cached payments value is reused as it is.
            if (cachepaymentsoverview != null) {
                managedCopy.realmSet$payments(cachepaymentsoverview);
            } else {
                // An uncached payments value is copied or updated, then linked.
                ralvanex.defioverview.model.DefiMarketDataValue paymentsCopy = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), paymentsObj, update, cache, flags);
                managedCopy.realmSet$payments(paymentsCopy);
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue assetsObj = unmanagedSource.realmGet$assets();
        // A null assets value clears the link.
        if (assetsObj == null) {
            managedCopy.realmSet$assets(null);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cacheassetsoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(assetsObj);
            // A cached assets value is reused as it is.
            if (cacheassetsoverview != null) {
                managedCopy.realmSet$assets(cacheassetsoverview);
            } else {
                // An uncached assets value is copied or updated, then linked.
                ralvanex.defioverview.model.DefiMarketDataValue assetsCopy = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), assetsObj, update, cache, flags);
                managedCopy.realmSet$assets(assetsCopy);
            }
        }

        // Returns the proxy bound to the new row, which is also the value stored in the cache for
        // the source object.
        return managedCopy;
    }

    /**
     * Writes one object as a new row and returns its row index. A key that already exists makes it
     * throw; for example, inserting an object with primaryKey 7 when row 7 exists fails. Links are
     * written only for non-null values, and nested values go through the DefiMarketDataValue
     * insert with the same cache.
     */
    public static long insert(Realm realm, DefiMarketData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by this Realm is not rewritten; its existing row index is
            // returned.
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DefiMarketData.class);
        // The native table pointer is used for the direct nativeFindFirstInt and nativeSetLink
        // calls below.
        long tableNativePtr = table.getNativePtr();
        DefiMarketDataColumnInfo columnInfo = (DefiMarketDataColumnInfo) realm.getSchema().getColumnInfo(DefiMarketData.class);
        long pkColumnIndex = columnInfo.primaryKeyIndex;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey());
        } else {
            // An existing row with this key means an insert would duplicate it, so it throws
            // instead of overwriting.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the links are written, so a later reference to this
        // object in the same operation resolves to this row.
        cache.put(object, rowIndex);
        ralvanex.defioverview.model.DefiMarketDataValue allObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$all();
        if (allObj != null) {
            // A value already written in this operation reuses its row index, so shared values are
            // stored once.
            Long cacheallidx = cache.get(allObj);
            if (cacheallidx == null) {
                // An unwritten value is inserted as its own row, and its index is then linked.
                cacheallidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, allObj, cache);
            }
            // Links the all column of the new row to the value's row index. A null value leaves
            // the column unwritten.
            Table.nativeSetLink(tableNativePtr, columnInfo.allIndex, rowIndex, cacheallidx, false);
        }
        ralvanex.defioverview.model.DefiMarketDataValue lendingObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$lending();
        if (lendingObj != null) {
            // Reuses the lending value's row if it was already written in this operation.
            Long cachelendingidx = cache.get(lendingObj);
            if (cachelendingidx == null) {
                cachelendingidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, lendingObj, cache);
            }
            // Links lending to the value's row index.
            Table.nativeSetLink(tableNativePtr, columnInfo.lendingIndex, rowIndex, cachelendingidx, false);
        }
        ralvanex.defioverview.model.DefiMarketDataValue dexesObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$dexes();
        if (dexesObj != null) {
            // Reuses the dexes value's row if it was already written in this operation.
            Long cachedexesidx = cache.get(dexesObj);
            if (cachedexesidx == null) {
                cachedexesidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, dexesObj, cache);
            }
            // Links dexes to the value's row index.
            Table.nativeSetLink(tableNativePtr, columnInfo.dexesIndex, rowIndex, cachedexesidx, false);
        }
        ralvanex.defioverview.model.DefiMarketDataValue derivativesObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$derivatives();
        if (derivativesObj != null) {
            // Reuses the derivatives value's row if it was already written in this operation.
            Long cachederivativesidx = cache.get(derivativesObj);
            if (cachederivativesidx == null) {
                cachederivativesidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, derivativesObj, cache);
            }
            // Links derivatives to the value's row index.
            Table.nativeSetLink(tableNativePtr, columnInfo.derivativesIndex, rowIndex, cachederivativesidx, false);
        }
        ralvanex.defioverview.model.DefiMarketDataValue paymentsObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$payments();
        if (paymentsObj != null) {
            // Reuses the payments value's row if it was already written in this operation.
            Long cachepaymentsidx = cache.get(paymentsObj);
            if (cachepaymentsidx == null) {
                cachepaymentsidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, paymentsObj, cache);
            }
            // Links payments to the value's row index.
            Table.nativeSetLink(tableNativePtr, columnInfo.paymentsIndex, rowIndex, cachepaymentsidx, false);
        }
        ralvanex.defioverview.model.DefiMarketDataValue assetsObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$assets();
        if (assetsObj != null) {
            // Reuses the assets value's row if it was already written in this operation.
            Long cacheassetsidx = cache.get(assetsObj);
            if (cacheassetsidx == null) {
                cacheassetsidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, assetsObj, cache);
            }
            // Links assets to the value's row index.
            Table.nativeSetLink(tableNativePtr, columnInfo.assetsIndex, rowIndex, cacheassetsidx, false);
        }
        return rowIndex;
    }

    /**
     * Inserts many objects with the same rules as the single insert. The table, pointer and column
     * info are resolved once for the batch. Objects already in the cache are skipped, so an object
     * repeated in the iterator is written once. A key that already exists in the table still
     * throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DefiMarketData.class);
        long tableNativePtr = table.getNativePtr();
        DefiMarketDataColumnInfo columnInfo = (DefiMarketDataColumnInfo) realm.getSchema().getColumnInfo(DefiMarketData.class);
        long pkColumnIndex = columnInfo.primaryKeyIndex;
        DefiMarketData object = null;
        while (objects.hasNext()) {
            object = (DefiMarketData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm is only recorded in the cache with its row
                    // index, and nothing is written for it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey());
                } else {
                    // A key already present, including one written earlier in this batch by
                    // another object, makes the batch throw at this object.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Caching before the links lets later objects in the batch that share this object
                // reuse its row.
                cache.put(object, rowIndex);
                ralvanex.defioverview.model.DefiMarketDataValue allObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$all();
                if (allObj != null) {
                    Long cacheallidx = cache.get(allObj);
                    if (cacheallidx == null) {
                        cacheallidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, allObj, cache);
                    }
                    // Links are set through the Table object here, with the same arguments as the
                    // native call in the single insert.
                    table.setLink(columnInfo.allIndex, rowIndex, cacheallidx, false);
                }
                ralvanex.defioverview.model.DefiMarketDataValue lendingObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$lending();
                if (lendingObj != null) {
                    Long cachelendingidx = cache.get(lendingObj);
                    if (cachelendingidx == null) {
                        cachelendingidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, lendingObj, cache);
                    }
                    table.setLink(columnInfo.lendingIndex, rowIndex, cachelendingidx, false);
                }
                ralvanex.defioverview.model.DefiMarketDataValue dexesObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$dexes();
                if (dexesObj != null) {
                    Long cachedexesidx = cache.get(dexesObj);
                    if (cachedexesidx == null) {
                        cachedexesidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, dexesObj, cache);
                    }
                    table.setLink(columnInfo.dexesIndex, rowIndex, cachedexesidx, false);
                }
                ralvanex.defioverview.model.DefiMarketDataValue derivativesObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$derivatives();
                if (derivativesObj != null) {
                    Long cachederivativesidx = cache.get(derivativesObj);
                    if (cachederivativesidx == null) {
                        cachederivativesidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, derivativesObj, cache);
                    }
                    table.setLink(columnInfo.derivativesIndex, rowIndex, cachederivativesidx, false);
                }
                ralvanex.defioverview.model.DefiMarketDataValue paymentsObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$payments();
                if (paymentsObj != null) {
                    Long cachepaymentsidx = cache.get(paymentsObj);
                    if (cachepaymentsidx == null) {
                        cachepaymentsidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, paymentsObj, cache);
                    }
                    table.setLink(columnInfo.paymentsIndex, rowIndex, cachepaymentsidx, false);
                }
                ralvanex.defioverview.model.DefiMarketDataValue assetsObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$assets();
                if (assetsObj != null) {
                    Long cacheassetsidx = cache.get(assetsObj);
                    if (cacheassetsidx == null) {
                        cacheassetsidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insert(realm, assetsObj, cache);
                    }
                    table.setLink(columnInfo.assetsIndex, rowIndex, cacheassetsidx, false);
                }
            }
        }
    }

    /**
     * Writes one object by primary key, creating the row when the key is absent and reusing it
     * when present, and returns its row index. Unlike insert, a null link is actively cleared, so
     * all six link columns end up matching the object. For example, row 4 linking lending to X,
     * given an object with key 4 and lending null, ends with lending empty.
     */
    public static long insertOrUpdate(Realm realm, DefiMarketData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DefiMarketData.class);
        long tableNativePtr = table.getNativePtr();
        DefiMarketDataColumnInfo columnInfo = (DefiMarketDataColumnInfo) realm.getSchema().getColumnInfo(DefiMarketData.class);
        long pkColumnIndex = columnInfo.primaryKeyIndex;
        long rowIndex = Table.NO_MATCH;
        // Looks up the key directly; there is no duplicate check, since a match means update.
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey());
        }
        // Cached before the links, so a repeat of this object later in the same operation reuses
        // the row.
        cache.put(object, rowIndex);
        ralvanex.defioverview.model.DefiMarketDataValue allObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$all();
        if (allObj != null) {
            Long cacheallidx = cache.get(allObj);
            if (cacheallidx == null) {
                // The nested value is also upserted by its own key rather than inserted, so
                // existing DefiMarketDataValue rows are updated.
                cacheallidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, allObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.allIndex, rowIndex, cacheallidx, false);
        } else {
            // Clearing matters here because the row may already exist with an old link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.allIndex, rowIndex);
        }
        ralvanex.defioverview.model.DefiMarketDataValue lendingObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$lending();
        if (lendingObj != null) {
            Long cachelendingidx = cache.get(lendingObj);
            if (cachelendingidx == null) {
                // Upserts an uncached lending value before linking it.
                cachelendingidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, lendingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lendingIndex, rowIndex, cachelendingidx, false);
        } else {
            // Clears a lending link left over from an earlier write to this row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lendingIndex, rowIndex);
        }
        ralvanex.defioverview.model.DefiMarketDataValue dexesObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$dexes();
        if (dexesObj != null) {
            Long cachedexesidx = cache.get(dexesObj);
            if (cachedexesidx == null) {
                // Upserts an uncached dexes value before linking it.
                cachedexesidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, dexesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dexesIndex, rowIndex, cachedexesidx, false);
        } else {
            // Clears a dexes link left over from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.dexesIndex, rowIndex);
        }
        ralvanex.defioverview.model.DefiMarketDataValue derivativesObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$derivatives();
        if (derivativesObj != null) {
            Long cachederivativesidx = cache.get(derivativesObj);
            if (cachederivativesidx == null) {
                // Upserts an uncached derivatives value before linking it.
                cachederivativesidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, derivativesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.derivativesIndex, rowIndex, cachederivativesidx, false);
        } else {
            // Clears a derivatives link left over from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.derivativesIndex, rowIndex);
        }
        ralvanex.defioverview.model.DefiMarketDataValue paymentsObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$payments();
        if (paymentsObj != null) {
            Long cachepaymentsidx = cache.get(paymentsObj);
            if (cachepaymentsidx == null) {
                // Upserts an uncached payments value before linking it.
                cachepaymentsidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, paymentsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.paymentsIndex, rowIndex, cachepaymentsidx, false);
        } else {
            // Clears a payments link left over from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.paymentsIndex, rowIndex);
        }
        ralvanex.defioverview.model.DefiMarketDataValue assetsObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$assets();
        if (assetsObj != null) {
            Long cacheassetsidx = cache.get(assetsObj);
            if (cacheassetsidx == null) {
                // Upserts an uncached assets value before linking it.
                cacheassetsidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, assetsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.assetsIndex, rowIndex, cacheassetsidx, false);
        } else {
            // Clears an assets link left over from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.assetsIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Upserts many objects with the same rules as the single insertOrUpdate, resolving table and
     * column info once. Objects already in the cache are skipped. A managed object from this Realm
     * is recorded with its current row index, and its row is not rewritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DefiMarketData.class);
        long tableNativePtr = table.getNativePtr();
        DefiMarketDataColumnInfo columnInfo = (DefiMarketDataColumnInfo) realm.getSchema().getColumnInfo(DefiMarketData.class);
        long pkColumnIndex = columnInfo.primaryKeyIndex;
        DefiMarketData object = null;
        while (objects.hasNext()) {
            object = (DefiMarketData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                // Finds a row with the same key; when there is none, a new row is created next.
                // Two objects in one batch with the same key therefore write to one row, and the
                // later object's links win.
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$primaryKey());
                }
                // Caching before the links lets shared references within the batch resolve to this
                // row.
                cache.put(object, rowIndex);
                ralvanex.defioverview.model.DefiMarketDataValue allObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$all();
                if (allObj != null) {
                    Long cacheallidx = cache.get(allObj);
                    if (cacheallidx == null) {
                        cacheallidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, allObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.allIndex, rowIndex, cacheallidx, false);
                } else {
                    // A null all value clears any existing link on the reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.allIndex, rowIndex);
                }
                ralvanex.defioverview.model.DefiMarketDataValue lendingObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$lending();
                if (lendingObj != null) {
                    Long cachelendingidx = cache.get(lendingObj);
                    if (cachelendingidx == null) {
                        cachelendingidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, lendingObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.lendingIndex, rowIndex, cachelendingidx, false);
                } else {
                    // A null lending value clears any existing link.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.lendingIndex, rowIndex);
                }
                ralvanex.defioverview.model.DefiMarketDataValue dexesObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$dexes();
                if (dexesObj != null) {
                    Long cachedexesidx = cache.get(dexesObj);
                    if (cachedexesidx == null) {
                        cachedexesidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, dexesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.dexesIndex, rowIndex, cachedexesidx, false);
                } else {
                    // A null dexes value clears any existing link.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.dexesIndex, rowIndex);
                }
                ralvanex.defioverview.model.DefiMarketDataValue derivativesObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$derivatives();
                if (derivativesObj != null) {
                    Long cachederivativesidx = cache.get(derivativesObj);
                    if (cachederivativesidx == null) {
                        cachederivativesidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, derivativesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.derivativesIndex, rowIndex, cachederivativesidx, false);
                } else {
                    // A null derivatives value clears any existing link.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.derivativesIndex, rowIndex);
                }
                ralvanex.defioverview.model.DefiMarketDataValue paymentsObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$payments();
                if (paymentsObj != null) {
                    Long cachepaymentsidx = cache.get(paymentsObj);
                    if (cachepaymentsidx == null) {
                        cachepaymentsidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, paymentsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.paymentsIndex, rowIndex, cachepaymentsidx, false);
                } else {
                    // A null payments value clears any existing link.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.paymentsIndex, rowIndex);
                }
                ralvanex.defioverview.model.DefiMarketDataValue assetsObj = ((ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) object).realmGet$assets();
                if (assetsObj != null) {
                    Long cacheassetsidx = cache.get(assetsObj);
                    if (cacheassetsidx == null) {
                        cacheassetsidx = ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.insertOrUpdate(realm, assetsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.assetsIndex, rowIndex, cacheassetsidx, false);
                } else {
                    // A null assets value clears any existing link.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.assetsIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy that is readable without the Realm, following links down to
     * maxDepth. The cache maps each managed object to its copy and the shallowest depth it was
     * copied at, so shared or cyclic links map to one copy. For example, with maxDepth 1 the top
     * object at depth 0 copies its six values at depth 1, and their own links at depth 2 come out
     * null.
     */
    public static DefiMarketData createDetachedCopy(DefiMarketData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returning null past the depth limit is what cuts the recursion and leaves deeper links
        // empty in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DefiMarketData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DefiMarketData();
            // The new copy is cached before its fields are filled, so a cycle that leads back here
            // returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DefiMarketData) cachedObject.object;
            }
            // Reached at a shallower depth than before: the same copy is refilled with the larger
            // depth budget left, and the recorded depth is lowered.
            unmanagedObject = (DefiMarketData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface unmanagedCopy = (ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) unmanagedObject;
        ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface realmSource = (ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) realmObject;
        // The unmanaged copy has no row, so its primary key setter writes a plain field.
        unmanagedCopy.realmSet$primaryKey(realmSource.realmGet$primaryKey());

        // Deep copy of all
        unmanagedCopy.realmSet$all(ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createDetachedCopy(realmSource.realmGet$all(), currentDepth + 1, maxDepth, cache));

        // Deep copy of lending
        unmanagedCopy.realmSet$lending(ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createDetachedCopy(realmSource.realmGet$lending(), currentDepth + 1, maxDepth, cache));

        // Deep copy of dexes
        unmanagedCopy.realmSet$dexes(ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createDetachedCopy(realmSource.realmGet$dexes(), currentDepth + 1, maxDepth, cache));

        // Deep copy of derivatives
        unmanagedCopy.realmSet$derivatives(ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createDetachedCopy(realmSource.realmGet$derivatives(), currentDepth + 1, maxDepth, cache));

        // Deep copy of payments
        unmanagedCopy.realmSet$payments(ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createDetachedCopy(realmSource.realmGet$payments(), currentDepth + 1, maxDepth, cache));

        // Deep copy of assets
        unmanagedCopy.realmSet$assets(ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.createDetachedCopy(realmSource.realmGet$assets(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with the values of newObject and returns realmObject, the managed
     * proxy for that row. All seven columns are collected in an OsObjectBuilder and written in one
     * step, so a null link in newObject clears the stored link. Nested values are always copied or
     * updated with update set to true, whatever the caller's flag.
     */
    static DefiMarketData update(Realm realm, DefiMarketDataColumnInfo columnInfo, DefiMarketData realmObject, DefiMarketData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface realmObjectSource = (ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) realmObject;
        ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface realmObjectCopy = (ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface) newObject;

        Table table = realm.getTable(DefiMarketData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.primaryKeyIndex, realmObjectCopy.realmGet$primaryKey());

        // Add all remaining "object reference" fields
        ralvanex.defioverview.model.DefiMarketDataValue allObj = realmObjectCopy.realmGet$all();
        if (allObj == null) {
            // A null value is added explicitly, so the existing all link is removed rather than
            // kept.
            builder.addNull(columnInfo.allIndex);
        } else {
            // A value already handled in this operation is reused from the cache.
            ralvanex.defioverview.model.DefiMarketDataValue cachealloverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(allObj);
            if (cachealloverview != null) {
                builder.addObject(columnInfo.allIndex, cachealloverview);
            } else {
                // Otherwise the value is matched by its own key and updated, or copied as new,
                // before its managed result is added to the builder.
                builder.addObject(columnInfo.allIndex, ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), allObj, true, cache, flags));
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue lendingObj = realmObjectCopy.realmGet$lending();
        if (lendingObj == null) {
            // A null lending value clears the stored link.
            builder.addNull(columnInfo.lendingIndex);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cachelendingoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(lendingObj);
            if (cachelendingoverview != null) {
                builder.addObject(columnInfo.lendingIndex, cachelendingoverview);
            } else {
                // An uncached lending value is copied or updated with update true, then added.
                builder.addObject(columnInfo.lendingIndex, ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), lendingObj, true, cache, flags));
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue dexesObj = realmObjectCopy.realmGet$dexes();
        if (dexesObj == null) {
            // A null dexes value clears the stored link.
            builder.addNull(columnInfo.dexesIndex);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cachedexesoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(dexesObj);
            if (cachedexesoverview != null) {
                builder.addObject(columnInfo.dexesIndex, cachedexesoverview);
            } else {
                // An uncached dexes value is copied or updated with update true, then added.
                builder.addObject(columnInfo.dexesIndex, ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), dexesObj, true, cache, flags));
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue derivativesObj = realmObjectCopy.realmGet$derivatives();
        if (derivativesObj == null) {
            // A null derivatives value clears the stored link.
            builder.addNull(columnInfo.derivativesIndex);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cachederivativesoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(derivativesObj);
            if (cachederivativesoverview != null) {
                builder.addObject(columnInfo.derivativesIndex, cachederivativesoverview);
            } else {
                // An uncached derivatives value is copied or updated with update true, then added.
                builder.addObject(columnInfo.derivativesIndex, ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), derivativesObj, true, cache, flags));
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue paymentsObj = realmObjectCopy.realmGet$payments();
        if (paymentsObj == null) {
            // A null payments value clears the stored link.
            builder.addNull(columnInfo.paymentsIndex);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cachepaymentsoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(paymentsObj);
            if (cachepaymentsoverview != null) {
                builder.addObject(columnInfo.paymentsIndex, cachepaymentsoverview);
            } else {
                // An uncached payments value is copied or updated with update true, then added.
                builder.addObject(columnInfo.paymentsIndex, ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), paymentsObj, true, cache, flags));
            }
        }

        ralvanex.defioverview.model.DefiMarketDataValue assetsObj = realmObjectCopy.realmGet$assets();
        if (assetsObj == null) {
            // A null assets value clears the stored link.
            builder.addNull(columnInfo.assetsIndex);
        } else {
            ralvanex.defioverview.model.DefiMarketDataValue cacheassetsoverview = (ralvanex.defioverview.model.DefiMarketDataValue) cache.get(assetsObj);
            if (cacheassetsoverview != null) {
                builder.addObject(columnInfo.assetsIndex, cacheassetsoverview);
            } else {
                // An uncached assets value is copied or updated with update true, then added.
                builder.addObject(columnInfo.assetsIndex, ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.copyOrUpdate(realm, (ralvanex_defioverview_model_DefiMarketDataValueRealmProxy.DefiMarketDataValueColumnInfo) realm.getSchema().getColumnInfo(ralvanex.defioverview.model.DefiMarketDataValue.class), assetsObj, true, cache, flags));
            }
        }

        // Writes all collected values to the existing row in one step, after every nested value
        // has been resolved.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Describes a valid object without reading linked rows' contents: each link shows only its
     * class name or null. For example, key 5 with no links gives "DefiMarketData =
     * proxy[{primaryKey:5},{all:null},{lending:null},{dexes:null},{derivatives:null},{payments:null},{assets:null}]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed Realm gives a fixed text, so the getters below are never
        // called on an invalid row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DefiMarketData = proxy[");
        stringBuilder.append("{primaryKey:");
        stringBuilder.append(realmGet$primaryKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{all:");
        stringBuilder.append(realmGet$all() != null ? "DefiMarketDataValue" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lending:");
        stringBuilder.append(realmGet$lending() != null ? "DefiMarketDataValue" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dexes:");
        stringBuilder.append(realmGet$dexes() != null ? "DefiMarketDataValue" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{derivatives:");
        stringBuilder.append(realmGet$derivatives() != null ? "DefiMarketDataValue" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payments:");
        stringBuilder.append(realmGet$payments() != null ? "DefiMarketDataValue" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assets:");
        stringBuilder.append(realmGet$assets() != null ? "DefiMarketDataValue" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives framework code access to this proxy's Realm and row; it returns null before
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike. For example, a row index of 5 adds (int)(5 ^ 0) = 5 in the last
     * step. It reads proxyState, so it needs a bound proxy.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, the same Realm path, the same table
     * name and the same row index, so separate instances bound to one row compare equal. The
     * compared values are read from proxyState, so both objects must be bound.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ralvanex_defioverview_model_DefiMarketDataRealmProxy aDefiMarketData = (ralvanex_defioverview_model_DefiMarketDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDefiMarketData.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDefiMarketData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, once the path and table are known to match, since a row index alone is
        // meaningful only within one table.
        if (proxyState.getRow$realm().getIndex() != aDefiMarketData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
