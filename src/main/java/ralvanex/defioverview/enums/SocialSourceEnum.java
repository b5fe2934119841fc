/*
 * Pairs each social source with an Android mipmap logo id and a display name, which are read
 * through public final fields or getName.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum SocialSourceEnum {

    TWITTER(R.mipmap.twitter, "Twitter"),
    REDDIT(R.mipmap.reddit, "Reddit");

    public final int logo;
    public final String name;

    SocialSourceEnum(int logo, String name) {
        this.logo = logo;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
