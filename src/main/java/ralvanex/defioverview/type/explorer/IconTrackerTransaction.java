/*
 * Transaction list reply. result is a primitive int here, unlike the Integer in
 * IconTrackerBalance, so it defaults to 0.
 */
package ralvanex.defioverview.type.explorer;

import io.realm.RealmList;

import ralvanex.defioverview.model.tracker.icx.IconTransaction;

public class IconTrackerTransaction {

    public RealmList<IconTransaction> data;
    public String description;
    public int result;

    public IconTrackerTransaction() {
    }
}
