/*
 * Names the adoption categories. SHOPPING, HOTELS, TRAVELLING and SERVICES use single-bit codes 1,
 * 2, 4 and 8, which AdoptionEnum sums into masks; ALL has code 0, sets no bit and is handled
 * separately there.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum AdoptionServiceTypeEnum {

    ALL(0, R.string.acat_all),
    SHOPPING(1, R.string.acat_shop),
    HOTELS(2, R.string.acat_hotels),
    TRAVELLING(4, R.string.acat_travelling),
    SERVICES(8, R.string.acat_services);

    public int code;
    public int description;

    AdoptionServiceTypeEnum(int code, int description) {
        this.code = code;
        this.description = description;
    }
}
