/*
 * Wraps the transaction items as a RealmList of the Realm model type.
 */
package ralvanex.defioverview.type.explorer;

import io.realm.RealmList;

import ralvanex.defioverview.model.tracker.atom.AtomTransaction;

public class AtomTrackerTransaction {

    public RealmList<AtomTransaction> items;

    public AtomTrackerTransaction() {
    }
}
