/*
 * Static Realm data access for the rank, market, stable and yield tables. Each method opens the
 * default Realm, runs one query or one write transaction, and closes that instance before
 * returning. Writes go through copyToRealmOrUpdate, so rows are upserted by primary key, and each
 * delete method wipes one whole table. Reads return copyFromRealm results, which are unmanaged
 * copies that stay readable after the Realm is closed, so callers never hold live objects. Calls
 * share nothing but the default Realm configuration.
 */
package ralvanex.defioverview.model.llama;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import ralvanex.defioverview.enums.YieldSortEnum;
import ralvanex.defioverview.type.YieldFilter;

public class DefiLlamaDao {

    /**
     * Upserts every rank by its id inside one transaction. Stored ranks missing from the list are
     * kept, so replacing the whole table means calling deleteAllRanks before this.
     */
    public static void updateOrCreateRank(List<DefiLlamaRank> rank) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(rank));
        } finally {
            // Closing in finally releases this thread's reference to the default Realm even when
            // the transaction throws and is rolled back.
            realm.close();
        }
    }

    /**
     * Removes every rank row in a single write transaction and leaves the other tables untouched.
     */
    public static void deleteAllRanks() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.where(DefiLlamaRank.class)
                .findAll()
                .deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }

    public static DefiLlamaRank getRank(String id) {
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<DefiLlamaRank> query = realm.where(DefiLlamaRank.class);
        // A null id drops the id filter, so the first stored rank of any id comes back.
        if (id != null) query.equalTo("id", id);
        DefiLlamaRank rank = query.findFirst();
        // copyFromRealm detaches the row, so the returned object can still be read after the close
        // below. Null means no row matched.
        DefiLlamaRank result = rank == null ? null : realm.copyFromRealm(rank);
        realm.close();
        return result;
    }

    /**
     * Returns the ranks of one category, or of every category when category is null, highest tvl
     * first; tvl values 5.0, 9.0, 1.0 come back as 9.0, 5.0, 1.0.
     */
    public static List<DefiLlamaRank> getRanks(String category) {
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<DefiLlamaRank> query = realm.where(DefiLlamaRank.class);
        if (category != null) query.equalTo("category", category);
        RealmResults<DefiLlamaRank> ranks = query
            .findAll()
            .sort("tvl", Sort.DESCENDING);
        List<DefiLlamaRank> result = ranks == null ? null : realm.copyFromRealm(ranks);
        realm.close();
        return result;
    }

    public static void updateOrCreateMarketData(List<DefiLlamaMarket> data) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(data));
        } finally {
            realm.close();
        }
    }

    public static void deleteAllMarketData() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r
                .where(DefiLlamaMarket.class)
                .findAll()
                .deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }

    /**
     * Returns all market rows as detached copies, ordered by value from largest to smallest.
     */
    public static List<DefiLlamaMarket> getMarketData() {
        final Realm realm = Realm.getDefaultInstance();
        RealmResults<DefiLlamaMarket> markets = realm
            .where(DefiLlamaMarket.class)
            .findAll()
            .sort("value", Sort.DESCENDING);
        List<DefiLlamaMarket> result = markets == null ? null : realm.copyFromRealm(markets);
        realm.close();
        return result;
    }

    public static void deleteStables() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.where(DefiLlamaStable.class)
                .findAll()
                .deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }

    public static void updateOrCreateStables(List<DefiLlamaStable> stables) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(stables));
        } finally {
            realm.close();
        }
    }

    /**
     * Returns every stable row as detached copies with no sort applied, so the order is not fixed
     * by this method.
     */
    public static List<DefiLlamaStable> findStables() {
        final Realm realm = Realm.getDefaultInstance();
        RealmResults<DefiLlamaStable> markets = realm
            .where(DefiLlamaStable.class)
            .findAll();
        List<DefiLlamaStable> result = markets == null ? null : realm.copyFromRealm(markets);
        realm.close();
        return result;
    }

    /**
     * Case-insensitive prefix match on either name or symbol, sorted by name. Input "ab" keeps a
     * row named "Abacus" or one whose symbol is "ABX", but not one named "Tab".
     */
    public static List<DefiLlamaStable> findStablesByNameOrCodeAutoComplete(final String nameOrCode) {
        final Realm realm = Realm.getDefaultInstance();
        RealmResults<DefiLlamaStable> stables = realm.where(DefiLlamaStable.class)
            .beginsWith("name", nameOrCode, Case.INSENSITIVE)
            .or()
            .beginsWith("symbol", nameOrCode, Case.INSENSITIVE)
            .sort("name")
            .findAll();
        List<DefiLlamaStable> result = stables == null ? null : realm.copyFromRealm(stables);
        realm.close();
        return result;
    }

    /**
     * Uses the same prefix match as the autocomplete lookup but returns only the first match in
     * name order. For "ab", a row named "Abacus" wins over one named "Zeta" whose symbol is "ABZ".
     */
    public static DefiLlamaStable findStableByNameOrCodeFull(final String nameOrCode) {
        final Realm realm = Realm.getDefaultInstance();
        DefiLlamaStable stable = realm.where(DefiLlamaStable.class)
            .beginsWith("name", nameOrCode, Case.INSENSITIVE)
            .or()
            .beginsWith("symbol", nameOrCode, Case.INSENSITIVE)
            .sort("name")
            .findFirst();
        DefiLlamaStable result = stable == null ? null : realm.copyFromRealm(stable);
        realm.close();
        return result;
    }

    /**
     * Exact match on id; returns a detached copy, or null when no stable has that id.
     */
    public static DefiLlamaStable findStableById(final String id) {
        final Realm realm = Realm.getDefaultInstance();
        DefiLlamaStable stable = realm.where(DefiLlamaStable.class)
            .equalTo("id", id)
            .findFirst();
        DefiLlamaStable result = stable == null ? null : realm.copyFromRealm(stable);
        realm.close();
        return result;
    }

    public static void deleteYields() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.where(DefiLlamaYield.class)
                .findAll()
                .deleteAllFromRealm());
        } finally {
            realm.close();
        }
    }

    /**
     * Upserts the yields by primary key in one transaction; yields missing from the list stay
     * stored unless deleteYields runs first.
     */
    public static void updateOrCreateYields(List<DefiLlamaYield> yields) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(yields));
        } finally {
            realm.close();
        }
    }

    /**
     * Builds one query from the filter, and every condition is ANDed. Each non-empty list limits a
     * field to any of its values, and each enum other than ALL pins a field to that enum's value.
     * filter must not be null, and yieldSort supplies the property name to sort on.
     */
    public static List<DefiLlamaYield> findYields(YieldFilter filter, YieldSortEnum yieldSort, boolean ascending) {
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<DefiLlamaYield> query = realm.where(DefiLlamaYield.class);
        // A null or empty list adds no condition, so selecting no networks means no limit on
        // chain. The same holds for projects and assets below.
        if (filter.networks != null && !filter.networks.isEmpty()) query.in("chain",
            filter.networks.toArray(new String[0]));
        if (filter.projects != null && !filter.projects.isEmpty()) query.in("project",
            filter.projects.toArray(new String[0]));
        if (filter.assets != null && !filter.assets.isEmpty()) query.in("symbol",
            filter.assets.toArray(new String[0]));
        // Null or ALL leaves exposure, ilRisk and stablecoin unfiltered; otherwise the field must
        // equal the enum's value exactly.
        if (filter.exposure != null && YieldFilter.ExposureEnum.ALL != filter.exposure) query.equalTo(
            "exposure",
            filter.exposure.value);
        if (filter.impermanentLoss != null && YieldFilter.ImpermanentLossEnum.ALL != filter.impermanentLoss) query
            .equalTo("ilRisk", filter.impermanentLoss.value);
        if (filter.stablecoin != null && YieldFilter.StablecoinEnum.ALL != filter.stablecoin) query.equalTo(
            "stablecoin",
            filter.stablecoin.value);

        // Without a minimum, rows with apy 0 or below are dropped. apyMin 5 gives apy >= 5.0, and
        // a negative apyMin such as -1 lets zero and negative rows back in.
        if (filter.apyMin != null) {
            query.greaterThanOrEqualTo("apy", filter.apyMin.doubleValue());
        } else {
            query.greaterThan("apy", 0.0);
        }
        // The upper bound is inclusive: with apyMin 2 and apyMax 10, rows with apy 2.0 and 10.0
        // both pass.
        if (filter.apyMax != null) query.lessThanOrEqualTo("apy", filter.apyMax.doubleValue());
        RealmResults<DefiLlamaYield> yields = query
            .findAll()
            .sort(yieldSort.property, ascending ? Sort.ASCENDING : Sort.DESCENDING);
        List<DefiLlamaYield> result = yields == null ? null : realm.copyFromRealm(yields);
        realm.close();
        return result;
    }

    /**
     * Has no filter and no sort, unlike findYields, so rows with apy 0 or below are included here.
     */
    public static List<DefiLlamaYield> findAllYields() {
        final Realm realm = Realm.getDefaultInstance();
        RealmResults<DefiLlamaYield> yields = realm
            .where(DefiLlamaYield.class)
            .findAll();
        List<DefiLlamaYield> result = yields == null ? null : realm.copyFromRealm(yields);
        realm.close();
        return result;
    }

    /**
     * Matches the pool field exactly; returns a detached copy, or null when no yield has that
     * pool.
     */
    public static DefiLlamaYield findYieldById(final String pool) {
        final Realm realm = Realm.getDefaultInstance();
        DefiLlamaYield yield = realm.where(DefiLlamaYield.class)
            .equalTo("pool", pool)
            .findFirst();
        DefiLlamaYield result = yield == null ? null : realm.copyFromRealm(yield);
        realm.close();
        return result;
    }

}
