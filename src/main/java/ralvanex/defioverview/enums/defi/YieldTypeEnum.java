/*
 * Maps yield kinds to sequential codes 0 to 4, each with a label string resource, and resolves a
 * code back to its constant.
 */
package ralvanex.defioverview.enums.defi;

import ralvanex.defioverview.R;

public enum YieldTypeEnum {
    LENDING(0, R.string.yield_lending),
    VAULT(1, R.string.yield_vault),
    LP(2, R.string.yield_lp),
    DIVIDEND(3, R.string.yield_dividend),
    TRANCHE(4, R.string.yield_tranche);

    public int code;
    public int description;

    YieldTypeEnum(int code, int desc) {
        this.code = code;
        this.description = desc;
    }

    /**
     * A linear scan over values(). For example, getByCode(2) returns LP, while getByCode(5) or a
     * negative code returns null, so callers must handle null.
     */
    public static YieldTypeEnum getByCode(int code) {
        for (YieldTypeEnum yte : YieldTypeEnum.values()) {
            if (yte.code == code) return yte;
        }
        return null;
    }
}
