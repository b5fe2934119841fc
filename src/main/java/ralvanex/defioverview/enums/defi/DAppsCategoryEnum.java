/*
 * Defines the dApp categories. Each constant pairs a string resource for its label with a string
 * resource for its longer explanation, and both are kept in public mutable fields.
 */
package ralvanex.defioverview.enums.defi;

import ralvanex.defioverview.R;

public enum  DAppsCategoryEnum {
    ASSET                           (R.string.asset, R.string.asset_info),
    DEX                             (R.string.dex, R.string.dex_info),
    COMPUTING_POWER                 (R.string.computing, R.string.computing_info),
    FINANCE                         (R.string.finance, R.string.finance_info),
    ETH_STAKING                     (R.string.eth_staking, R.string.eth_staking_info),
    GAMBLING                        (R.string.gambling, R.string.gambling_info),
    GAMES                           (R.string.games, R.string.games_info),
    MARKETS                         (R.string.markets, R.string.markets_info),
    PRIVACY                         (R.string.privacy, R.string.privacy_info),
    SOCIAL                          (R.string.social, R.string.social_info),
    OTHER                           (R.string.other, R.string.other_info);

    /**
     * String resource id of the category label. It is not a numeric type code.
     */
    public int type;
    /**
     * String resource id of the explanation text shown for the category.
     */
    public int info;

    DAppsCategoryEnum(int type, int info) {
        this.type = type;
        this.info = info;
    }
}
