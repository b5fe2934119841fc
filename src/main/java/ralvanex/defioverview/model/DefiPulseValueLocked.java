/*
 * One locked-value entry whose currency, value and change are all stored as strings.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;

public class DefiPulseValueLocked extends RealmObject {
    public String currency;
    public String value;
    public String change;

    public DefiPulseValueLocked() {
    }
}
