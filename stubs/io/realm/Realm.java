// Stand-in for Realm Java's io.realm.Realm: a handle on the process-wide in-memory store
// (RealmStore). Any number of handles may be open on any thread; closing one closes only it and
// cancels its open transaction. init() starts a new, empty store.
package io.realm;

import android.content.Context;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm extends BaseRealm {
    private static volatile RealmConfiguration defaultConfiguration;
    private boolean inTransaction;

    private Realm(RealmStore store, String path) {
        super(store, path);
    }

    public static void init(Context context) {
        RealmStore.reset();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        return new Realm(RealmStore.get(), configuration == null ? "default.realm" : configuration.getName());
    }

    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        super.close();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(store, clazz, null);
    }

    /**
     * Runs the transaction and commits it; if it throws, the store is put back as it was and the
     * exception goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Waits until no other thread is writing, then holds the store until commit or cancel.
     */
    public void beginTransaction() {
        checkIfValid();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        store.commit();
        inTransaction = false;
    }

    void cancelTransaction() {
        store.cancel();
        inTransaction = false;
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return store.copyToRealm(object, false, new IdentityHashMap<Object, RealmObject>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return store.copyToRealm(object, true, new IdentityHashMap<Object, RealmObject>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        return copyAllToRealm(objects, false);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        return copyAllToRealm(objects, true);
    }

    private <E extends RealmModel> List<E> copyAllToRealm(Iterable<E> objects, boolean update) {
        List<E> managed = new ArrayList<>();
        if (objects != null) {
            IdentityHashMap<Object, RealmObject> copies = new IdentityHashMap<>();
            for (E object : objects) {
                managed.add(store.copyToRealm(object, update, copies));
            }
        }
        return managed;
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        List<E> copies = copyFromRealm(Collections.singletonList(realmObject));
        return copies.get(0);
    }

    /**
     * Deep, unmanaged copies in a mutable list.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        store.lock.lock();
        try {
            IdentityHashMap<Object, RealmObject> done = new IdentityHashMap<>();
            for (E object : realmObjects) {
                copies.add((E) store.copyOut((RealmObject) object, done));
            }
        } finally {
            store.lock.unlock();
        }
        return copies;
    }

    // Called only by the checked-in generated proxies, which the stand-in never instantiates.
    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("no tables in the in-memory store");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("no rows in the in-memory store");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("no rows in the in-memory store");
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
