/*
 * Maps each wallet coin to a code and an Android string resource id. The codes are distinct
 * single-bit values, and the 0x4 bit goes unused.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum WalletCoinsEnum {

    BTC(0x1, R.string.wallet_btc),
    ETH(0x2, R.string.wallet_eth),
    MULTIPLE(0x8, R.string.wallet_multi),
    ICX(0x10, R.string.wallet_icx),
    TRX(0x20, R.string.wallet_trx),
    ATOM(0x40, R.string.wallet_atom),
    SOL(0x80, R.string.wallet_sol);

    public int code;
    public int description;

    WalletCoinsEnum(int code, int description) {
        this.code = code;
        this.description = description;
    }

}
