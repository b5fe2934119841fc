/*
 * Saves, clears and loads the single stored yield filter in the default Realm; the read returns a
 * detached copy or null.
 */
package ralvanex.defioverview.model.llama;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class DefiLlamaYieldFilterDao {

    /**
     * Upserts by key, so saving with the default key overwrites the earlier filter.
     */
    public static void updateOrCreate(final DefiLlamaYieldFilter filter)
    {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction()
            {
                public void execute(Realm r)
                {
                    r.copyToRealmOrUpdate(filter);
                }
            });
        }
        finally {
            realm.close();
        }
    }

    /**
     * Deletes every filter row, not just the one with the default key.
     */
    public static void delete() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(new Realm.Transaction()
            {
                public void execute(Realm r)
                {
                    RealmResults qb = r.where(DefiLlamaYieldFilter.class).findAll();
                    qb.deleteAllFromRealm();
                }
            });
        }
        finally {
            realm.close();
        }
    }

    /**
     * Returns the first row as a detached copy; when nothing is stored it returns null.
     */
    public static DefiLlamaYieldFilter getFilter() {
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<DefiLlamaYieldFilter> rq = realm.where(DefiLlamaYieldFilter.class);
        DefiLlamaYieldFilter record = rq.findFirst();
        DefiLlamaYieldFilter result = record != null ? realm.copyFromRealm(record) : null;
        realm.close();

        return result;
    }
}
