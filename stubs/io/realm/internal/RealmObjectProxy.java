// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy. The in-memory store never makes
// proxy subclasses, so the models' "instanceof RealmObjectProxy" checks are always false.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy {
    void realm$injectObjectContext();

    ProxyState realmGet$proxyState();

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
