/*
 * Saves, loads and deletes Portfolio rows in the default Realm, and each method opens and closes
 * its own Realm instance. Reads return detached copies made with copyFromRealm, so changes to a
 * returned Portfolio are stored only after passing it back to updateOrCreate.
 */
package ralvanex.defioverview.model;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class PortfolioDao {
    public static void updateOrCreate(final Portfolio portfolio) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealmOrUpdate replaces the row with the same uuid. It also writes the
                    // objects reachable from that row, such as its items and goals.
                    realm.copyToRealmOrUpdate(portfolio);
                }
            });
        } finally {
            realm.close();
        }
    }

    public static Portfolio findByUuid(String uuid) {
        Realm realm = Realm.getDefaultInstance();
        Portfolio it = realm.where(Portfolio.class).equalTo("uuid", uuid).findFirst();
        Portfolio result = it == null ? null : realm.copyFromRealm(it);
        realm.close();
        return result;
    }

    public static List<Portfolio> findAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Portfolio> it = realm.where(Portfolio.class).findAll();
        List<Portfolio> result = it == null ? null : realm.copyFromRealm(it);
        realm.close();
        return result;
    }

    public static void deletePortfolio(final String uuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Only the Portfolio row is removed. Its items stay stored but lose their
                    // backlink, so portfolio-scoped item queries no longer find them.
                    realm.where(Portfolio.class).equalTo("uuid", uuid).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }
}
