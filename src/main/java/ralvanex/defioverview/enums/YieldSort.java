/*
 * Pairs each yield sort option with the property-name string kept in its field.
 */
package ralvanex.defioverview.enums;

public enum YieldSort {
    ASSET_CODE("symbol"),
    ASSET_NAME("name"),
    SERVICE_NAME("serviceName"),
    YIELD_RATE("supply");

    public String property;

    YieldSort(String property)
    {
        this.property = property;
    }
}
