// Stand-in for Realm Java's io.realm.RealmList. Unmanaged it is a plain list (Gson builds it through
// the no-arg constructor). The list fields of stored objects hold managed lists bound to the
// in-memory store, which where() and deleteAllFromRealm() act on.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;

public class RealmList<E> extends AbstractList<E> {
    transient RealmStore store;
    final ArrayList<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        modCount++;
        return items.remove(index);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(checkManaged(), null, this);
    }

    /**
     * Deletes the elements from the store (which also takes them out of this list).
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = checkManaged().delete(new ArrayList<>(items));
        items.clear();
        return deleted;
    }

    private RealmStore checkManaged() {
        if (store == null) {
            throw new IllegalStateException("This method is only available in managed mode.");
        }
        return store;
    }
}
