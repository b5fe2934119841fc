/*
 * Wraps the address data with a description and a nullable integer result code.
 */
package ralvanex.defioverview.type.explorer;

import ralvanex.defioverview.model.tracker.icx.IconAddress;

public class IconTrackerBalance {

    public IconAddress data;
    public String description;
    public Integer result;

    public IconTrackerBalance() {
    }
}
