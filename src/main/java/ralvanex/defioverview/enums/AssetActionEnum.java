/*
 * Names the kinds of asset movement with a numeric code and a description resource.
 * getActionByCode maps 0, 1 and 2 to BUY, SELL and DEPOSIT, and any other code, including 3 or a
 * negative number, to WITHDRAWAL.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum AssetActionEnum {
    BUY(0, R.string.enum_buy),
    SELL(1, R.string.enum_sell),
    DEPOSIT(2, R.string.enum_deposit),
    WITHDRAWAL(3, R.string.enum_withdrawal);

    public int code;
    public int description;

    AssetActionEnum(int code, int description) {
        this.code = code;
        this.description = description;
    }

    public static AssetActionEnum getActionByCode(int code) {
        switch (code) {
            case 0:
                return BUY;
            case 1:
                return SELL;
            case 2:
                return DEPOSIT;
            default:
                return WITHDRAWAL;
        }
    }
}
