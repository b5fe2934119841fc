/*
 * Two coin-list orderings, each bundling a numeric code, a label string resource id, the request
 * type to send, a sort key string for that request, and a local property name with its Realm sort
 * direction, both descending.
 */
package ralvanex.defioverview.enums;

import io.realm.Sort;

import ralvanex.defioverview.R;

/**
 * A type of CoingGecko crypto assets list
 */

public enum CoinListTypeEnum {
    MCAP(0, R.string.coingecko_mcap, RequestTypeEnum.COINGECKO_COINS_TOP, "market_cap_desc", "marketCap", Sort.DESCENDING),
    VOLUME(1, R.string.coingecko_volume, RequestTypeEnum.COINGECKO_COINS_TOP_VOLUME, "volume_desc", "volume", Sort.DESCENDING),
    ;

    /**
     * Equals ordinal() for both constants.
     */
    public int code;
    public int description;
    public RequestTypeEnum requestTypeEnum;
    public String action;
    public String property;
    public Sort sorting;

    CoinListTypeEnum(int code, int description, RequestTypeEnum requestType, String action, String property, Sort sorting) {
        this.code = code;
        this.description = description;
        this.requestTypeEnum = requestType;
        this.action = action;
        this.property = property;
        this.sorting = sorting;
    }
}
