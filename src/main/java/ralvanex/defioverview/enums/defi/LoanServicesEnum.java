/*
 * Catalogues lending services as enum constants. Each carries a logo, a display name, a
 * description resource, website, Twitter and blog links, a category mask summed from
 * DefiServiceTypeEnum codes, and a network name taken from NetworkEnum. Static helpers find a
 * constant by its display name or return fixed subsets. The subsets are built with Arrays.asList
 * on every call, so callers get fixed-size lists that throw UnsupportedOperationException on add
 * or remove.
 */
package ralvanex.defioverview.enums.defi;

import java.util.Arrays;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;

public enum LoanServicesEnum {
    AAVE_V2_AVAX(R.mipmap.aave, "Aave V2 [AVAX]*", R.string.ds_aave, "https://aave.com/", "https://twitter.com/aaveaave", DefiServiceTypeEnum.LENDING.code, NetworkEnum.AVALANCHE.name, "https://medium.com/aave"),
    AAVE_V2_ETH(R.mipmap.aave, "Aave V2 [ETH]*", R.string.ds_aave, "https://aave.com/", "https://twitter.com/aaveaave", DefiServiceTypeEnum.LENDING.code, NetworkEnum.ETHEREUM.name, "https://medium.com/aave"),
    BENQI(R.mipmap.c_qi, "BENQI - [AVAX]*", R.string.ds_benqi, "https://benqi.fi/", "https://twitter.com/BenqiFinance", DefiServiceTypeEnum.LENDING.code, NetworkEnum.AVALANCHE.name, "https://benqifinance.medium.com/"),
    COMPOUND_V2(R.mipmap.compound, "Compound V2 [ETH]", R.string.ds_compound, "https://app.compound.finance/", "https://twitter.com/compoundfinance", DefiServiceTypeEnum.LENDING.code, NetworkEnum.ETHEREUM.name, "https://medium.com/compound-finance"),
    /**
     * The category is a bit mask: LENDING 2 + DEX 1 stores 3, so a test for either type matches
     * this entry.
     */
    CREAM_V2_BSC(R.mipmap.c_cream, "Cream Finance [BSC]*", R.string.ds_cream, "https://cream.finance/", "https://twitter.com/CreamdotFinance", DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.DEX.code, NetworkEnum.BINANCE.name, "https://medium.com/@CreamdotFinance"),
    CREAM_V2_MATIC(R.mipmap.c_cream, "Cream Finance [MATIC]*", R.string.ds_cream, "https://cream.finance/", "https://twitter.com/CreamdotFinance", DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.DEX.code, NetworkEnum.POLYGON.name, "https://medium.com/@CreamdotFinance"),
    EULER(R.mipmap.euler, "Euler [ETH]*", R.string.ds_euler, "https://www.euler.finance/", "https://twitter.com/eulerfinance", DefiServiceTypeEnum.LENDING.code, NetworkEnum.ETHEREUM.name, "https://www.euler.finance/blog"),
    GEIST(R.mipmap.c_geist, "Geist [FTM]*", R.string.ds_geist, "https://geist.finance/", "https://twitter.com/geistfinance", DefiServiceTypeEnum.LENDING.code, NetworkEnum.FANTOM.name, "https://medium.com/@geistfantom"),
    IRON_AVAX(R.mipmap.ironbank, "IronBank [AVAX]*", R.string.ds_ironbank, "https://app.ib.xyz/", "https://twitter.com/ibdotxyz", DefiServiceTypeEnum.LENDING.code, NetworkEnum.AVALANCHE.name, "https://ibdotxyz.medium.com/"),
    IRON_ETH(R.mipmap.ironbank, "IronBank [ETH]*", R.string.ds_ironbank, "https://app.ib.xyz/", "https://twitter.com/ibdotxyz", DefiServiceTypeEnum.LENDING.code, NetworkEnum.ETHEREUM.name, "https://ibdotxyz.medium.com/"),
    IRON_FTM(R.mipmap.ironbank, "IronBank [FTM]*", R.string.ds_ironbank, "https://app.ib.xyz/", "https://twitter.com/ibdotxyz", DefiServiceTypeEnum.LENDING.code, NetworkEnum.FANTOM.name, "https://ibdotxyz.medium.com/"),
    /**
     * LENDING 2 + INVESTMENT 8 + DERIVATES 4 stores 14.
     */
    VENUS(R.mipmap.c_venus, "Venus [BSC]", R.string.ds_xvs, "https://venus.io/", "https://twitter.com/VenusProtocol", DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.DERIVATES.code, NetworkEnum.BINANCE.name, "https://medium.com/venusprotocol");

    public int logoId;
    public String name;
    /**
     * String resource id of the service description, filled from the constructor's description
     * argument.
     */
    public int resId;
    public String link;
    public String twitter;
    /**
     * Sum of DefiServiceTypeEnum codes, not a single code.
     */
    public int category;
    public String blog;
    /**
     * Network name copied from a NetworkEnum constant.
     */
    public String network;

    /**
     * Arguments map by position, not by field name. description fills resId. network comes before
     * blog, which differs from the field order.
     */
    LoanServicesEnum(int logoId, String name, int description, String link, String twitter, int category, String network, String blog) {
        this.logoId = logoId;
        this.name = name;
        this.resId = description;
        this.link = link;
        this.twitter = twitter;
        this.category = category;
        this.blog = blog;
        this.network = network;
    }

    // Find enum by it's name value
    public static LoanServicesEnum findByName(String value) {
        // Compares whole display names case-insensitively, so markers like " [ETH]*" must be
        // included. An unmatched name returns null, and a null argument throws
        // NullPointerException on value.toLowerCase().
        for (LoanServicesEnum v : values()) if (v.name.toLowerCase().equals(value.toLowerCase())) return v;
        return null;
    }

    // Trusted services
    public static List<LoanServicesEnum> getTrusted() {
        // Four services returned in declaration order: both Aave entries, Compound and Venus.
        return Arrays.asList(AAVE_V2_AVAX, AAVE_V2_ETH, COMPOUND_V2, VENUS);
    }

    /**
     * Contains every constant of the enum. A service added to the enum must also be added here to
     * appear in this list.
     */
    public static List<LoanServicesEnum> getDefiLending() {
        return Arrays.asList(AAVE_V2_AVAX, AAVE_V2_ETH, BENQI, COMPOUND_V2, CREAM_V2_BSC,
                CREAM_V2_MATIC, EULER, GEIST, IRON_AVAX, IRON_ETH, IRON_FTM, VENUS);
    }

    // Tracked loan services
    public static List<LoanServicesEnum> findTrackedLoan() {
        // Same twelve constants, in the same order, as getDefiLending.
        return Arrays.asList(AAVE_V2_AVAX,
                AAVE_V2_ETH,
                BENQI,
                COMPOUND_V2,
                CREAM_V2_BSC,
                CREAM_V2_MATIC,
                EULER,
                GEIST,
                IRON_AVAX,
                IRON_ETH,
                IRON_FTM,
                VENUS);
    }

    // Trusted lending services
    public static List<LoanServicesEnum> getTrustedLending() {
        // A subset of getTrusted without VENUS.
        return Arrays.asList(AAVE_V2_AVAX, AAVE_V2_ETH, COMPOUND_V2);
    }
}
