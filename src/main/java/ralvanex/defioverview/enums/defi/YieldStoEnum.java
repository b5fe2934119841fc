/*
 * Describes yield services with the same fields and constructor layout as LoanServicesEnum,
 * currently holding the single constant REALT. Its helpers look a constant up by display name or
 * return one-element fixed-size lists.
 */
package ralvanex.defioverview.enums.defi;

import java.util.Arrays;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;

public enum YieldStoEnum {
    REALT(R.mipmap.realit, "RealT", R.string.dapp_ds_realit, "https://realt.co/ref/exampleuser/", "https://twitter.com/RealTPlatform", DefiServiceTypeEnum.INVESTMENT.code, NetworkEnum.ETHEREUM.name, "https://medium.com/realtplatform");

    public int logoId;
    public String name;
    public int resId;
    public String link;
    public String twitter;
    public int category;
    public String blog;
    public String network;

    /**
     * Arguments bind by position: description fills resId, and network comes before blog, unlike
     * the field order.
     */
    YieldStoEnum(int logoId, String name, int description, String link, String twitter, int category, String network, String blog) {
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
    public static YieldStoEnum findByName(String value) {
        // Case-insensitive match on the full display name. It returns null when nothing matches
        // and throws NullPointerException for a null argument.
        for (YieldStoEnum v : values()) if (v.name.toLowerCase().equals(value.toLowerCase())) return v;
        return null;
    }

    // Tracked services
    public static List<YieldStoEnum> findTracked() {
        // A single-element list, rebuilt on each call.
        return Arrays.asList(REALT);
    }

    // Trusted services
    public static List<YieldStoEnum> getTrusted() {
        // Currently returns the same single-element list content as findTracked.
        return Arrays.asList(REALT);
    }
}
