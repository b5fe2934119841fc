// Stand-in for Realm Java's io.realm.RealmResults: a snapshot of the objects a query matched when it
// ran (the app reads no live results).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final RealmStore store;
    private final List<E> rows;

    RealmResults(RealmStore store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        store.lock.lock();
        try {
            RealmQuery.sort(sorted, new String[]{fieldName}, new Sort[]{sortOrder});
        } finally {
            store.lock.unlock();
        }
        return new RealmResults<>(store, sorted);
    }

    /**
     * Deletes every object of this snapshot from the store and empties the snapshot.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = store.delete(new ArrayList<>(rows));
        rows.clear();
        modCount++;
        return deleted;
    }
}
