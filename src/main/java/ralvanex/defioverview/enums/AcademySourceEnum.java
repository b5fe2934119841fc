/*
 * Lists learning sources, each with a logo resource, a display name and a link, read directly
 * through public final fields.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum AcademySourceEnum {

    BINANCE_ACADEMY(R.mipmap.info_academy_binance, "Binance Academy", "https://academy.binance.com/"),
    BLOCKGEEKS_101(R.mipmap.info_academy_blockgeeks_course, "Blockgeeks 101", "https://blockgeeks.com/guides/");

    public final int logo;
    public final String name;

    public final String link;

    AcademySourceEnum(int logo, String name, String link) {
        this.logo = logo;
        this.name = name;
        this.link = link;
    }

}
