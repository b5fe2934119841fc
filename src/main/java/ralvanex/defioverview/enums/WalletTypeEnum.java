/*
 * Maps each wallet type to a code and an Android string resource id. Every code except ALL's is a
 * distinct single bit, ALL's code is zero with no bit set, and 0x20 to 0x80 go unused.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum WalletTypeEnum {

    ALL(0x0, R.string.wallet_all),
    DESKTOP(0x1, R.string.wallet_desktop),
    MOBILE(0x2, R.string.wallet_mobile),
    HARDWARE(0x4, R.string.wallet_hw),
    PAPER(0x8, R.string.wallet_pp),
    ONLINE(0x10, R.string.wallet_ol),
    CUSTODIAL(0x100, R.string.wallet_cus),
    NONCUSTODIAL(0x200, R.string.wallet_noncus);

    public int code;
    public int description;

    WalletTypeEnum(int code, int description) {
        this.code = code;
        this.description = description;
    }

}
