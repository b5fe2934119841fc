/*
 * Static persistence helpers for Goal on the default Realm. Each method opens its own instance
 * with getDefaultInstance, runs one write transaction or one query and closes the instance before
 * returning. Reads therefore return copyFromRealm copies that remain usable after the close and
 * are not tied to the database. Queries by portfolio follow the backlink path "portfolio.uuid",
 * and a changed copy is persisted only by passing it back to updateOrCreate.
 */
package ralvanex.defioverview.model;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class GoalDao {

    /**
     * Inserts the goal, or overwrites the stored goal with the same uuid, inside one write
     * transaction; the instance is closed in finally even if the transaction throws.
     */
    public static void updateOrCreate(final Goal goal) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Copies the field values into Realm; the goal passed in stays unmanaged, so
                    // later edits to it are not saved without another call.
                    realm.copyToRealmOrUpdate(goal);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Returns a detached copy of the goal with this uuid, or null when none matches; at most one
     * can match because uuid is the primary key.
     */
    public static Goal findByUuid(String uuid) {
        Realm realm = Realm.getDefaultInstance();
        Goal goal = realm.where(Goal.class)
                .equalTo("uuid", uuid)
                .findFirst();
        Goal detachedGoal = null;
        if (goal != null) {
            // The copy is taken before close because a managed object can no longer be read once
            // its Realm instance is closed.
            detachedGoal = realm.copyFromRealm(goal);
        }
        realm.close();
        return detachedGoal;
    }

    /**
     * Lists detached copies of every goal linked from the portfolio with the given uuid, in no
     * particular order; an unknown uuid gives an empty list.
     */
    public static List<Goal> findAll(String portfolioUuid) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Goal> results = realm.where(Goal.class).equalTo("portfolio.uuid", portfolioUuid).findAll();
        List<Goal> goals = null;
        if (results != null) {
            goals = realm.copyFromRealm(results);
        }
        realm.close();
        return goals;
    }

    /**
     * Filters one portfolio's goals; an empty list disables that filter and a null list throws
     * NullPointerException. For example states [1, 2] with types [] keeps goals of any type whose
     * state is 1 or 2.
     */
    public static List<Goal> findFiltered(String portfolioUuid, final List<Integer> states, final List<Integer> types) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Goal> query = realm.where(Goal.class).equalTo("portfolio.uuid", portfolioUuid);
        // The in conditions are ANDed with the portfolio condition, so a goal must match every
        // non-empty list.
        if (!types.isEmpty()) {
            query.in("type", types.toArray(new Integer[types.size()]));
        }
        if (!states.isEmpty()) {
            query.in("state", states.toArray(new Integer[states.size()]));
        }
        // Newest first: timestamps 100, 300 and 200 come back as 300, 200, 100.
        query.sort("timestamp", Sort.DESCENDING);
        RealmResults<Goal> results = query.findAll();
        List<Goal> goals = null;
        if (results != null) {
            goals = realm.copyFromRealm(results);
        }
        realm.close();
        return goals;
    }

    /**
     * Deletes the goal with this uuid in one transaction; no match deletes nothing and does not
     * throw.
     */
    public static void deleteGoal(final String uuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(Goal.class).equalTo("uuid", uuid).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Removes every Goal row in this Realm regardless of portfolio.
     */
    public static void deleteAllGoals() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(Goal.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

}
