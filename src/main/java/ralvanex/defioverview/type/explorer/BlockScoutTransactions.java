/*
 * Same shape as BlockScoutTokenBalance: message, status and a RealmList of T.
 */
package ralvanex.defioverview.type.explorer;

import io.realm.RealmList;

public class BlockScoutTransactions<T> {

    public String message;
    public RealmList<T> result;
    public Integer status;

    public BlockScoutTransactions() {
    }
}
