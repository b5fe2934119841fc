/*
 * Names the sort options for loan listings, each tied to a property name string, such as "borrow"
 * for BORROW_RATE.
 */
package ralvanex.defioverview.enums;

public enum  LoanSort {

    ASSET_CODE("symbol"),
    ASSET_NAME("name"),
    SERVICE_NAME("serviceName"),
    BORROW_RATE("borrow"),
    LEND_RATE("supply");

    public String property;

    LoanSort(String property) {
        this.property = property;
    }
}
