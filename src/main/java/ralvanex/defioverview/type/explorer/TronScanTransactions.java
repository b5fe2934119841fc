/*
 * Wraps the transaction list as a RealmList of the Realm model type.
 */
package ralvanex.defioverview.type.explorer;

import io.realm.RealmList;

import ralvanex.defioverview.model.tracker.trx.TronTransaction;

public class TronScanTransactions {

    public RealmList<TronTransaction> data;

    public TronScanTransactions() {
    }
}
