/*
 * Generic reply: message, integer status and a RealmList of T results.
 */
package ralvanex.defioverview.type.explorer;

import io.realm.RealmList;

public class BlockScoutTokenBalance<T> {

    public String message;
    public RealmList<T> result;
    public Integer status;

    public BlockScoutTokenBalance() {
    }
}
