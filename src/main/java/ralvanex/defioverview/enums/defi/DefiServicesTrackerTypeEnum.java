/*
 * Declares two constants, TRACKED and LINK, with no data or behaviour.
 */
package ralvanex.defioverview.enums.defi;

public enum DefiServicesTrackerTypeEnum {
    TRACKED, LINK
}
