/*
 * Names asset types with a numeric code, a text label and a description resource, and offers
 * lookups by code, by label and a list of choosable options. ALL uses code 99 and is not among the
 * options.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum AssetTypeEnum {

    ALL(99, "ALL", R.string.asset_type_all),
    CRYPTO(0, "CRYPTO", R.string.asset_type_crypto),
    FIAT(1, "FIAT", R.string.asset_type_fiat),
    COMMODITY(2, "COMMODITY", R.string.asset_type_commodity);

    public int code;
    public String label;
    public int description;

    AssetTypeEnum(int code, String label, int description) {
        this.code = code;
        this.label = label;
        this.description = description;
    }

    /**
     * Codes 0, 1 and 2 give their own labels; any other code, including 99, gives "ALL".
     */
    public static String getLabelByCode(int code) {
        switch (code) {
            case 0:
                return CRYPTO.label;
            case 1:
                return FIAT.label;
            case 2:
                return COMMODITY.label;
            default:
                return ALL.label;
        }
    }

    /**
     * Only 99 and 1 are matched here. Every other code, including 0 and 2, returns CRYPTO, so code
     * 2 gives COMMODITY's label above but CRYPTO here.
     */
    public static AssetTypeEnum getByCode(int code) {
        switch (code) {
            case 99:
                return ALL;
            case 1:
                return FIAT;
            default:
                return CRYPTO;
        }
    }

    /**
     * The match is exact and case-sensitive. "COMMODITY" or any unknown text returns null, and a
     * null label throws a NullPointerException from equals.
     */
    public static AssetTypeEnum getByLabel(String label) {
        if (label.equals(CRYPTO.label)) {
            return CRYPTO;
        } else if (label.equals(FIAT.label)) {
            return FIAT;
        } else if (label.equals(ALL.label)) {
            return ALL;
        } else {
            return null;
        }
    }

    /**
     * Builds a new two-element array on each call, holding only CRYPTO and FIAT.
     */
    public static AssetTypeEnum[] optionValues() {
        return new AssetTypeEnum[]{ CRYPTO, FIAT};
    }
}
