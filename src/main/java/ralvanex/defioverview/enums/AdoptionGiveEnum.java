/*
 * Lists earning sources with a logo resource, name, description resource, link, social link and a
 * plain integer category. getByCategory collects the constants whose category equals the given
 * number. The category is a single group number, not a bitmask, so each constant sits in exactly
 * one group.
 */
package ralvanex.defioverview.enums;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;

public enum AdoptionGiveEnum {

    /**
     * The categories used here run from 1 to 6 and are compared by equality only.
     */
    COINBASE_EARN(R.mipmap.coinbase, "Coinbase", R.string.adoption_coinbase, "https://www.coinbase.com/join/example_user", "https://twitter.com/coinbase", 1),
    EARN_COM(R.mipmap.earncom, "Earn", R.string.adoption_earn, "https://earn.com/", "https://twitter.com/earndotcom", 1),
    GITCOIN(R.mipmap.gitcoin, "Gitcoin", R.string.adoption_gitcoin, "https://gitcoin.co/", "https://twitter.com/gitcoin", 1),
    /**
     * An empty social link marks a source without one; the fields are never null in these
     * constants.
     */
    FREE_BITCOIN(R.mipmap.freebitcoin, "Free Bitcoin", R.string.adoption_freebitcoin, "https://freebitco.in/?r=REFERRAL_ID", "", 2),
    NICEHASH(R.mipmap.nicehash, "Nicehash", R.string.adoption_nicehash, "https://www.nicehash.com", "https://twitter.com/NiceHashMining", 3),
    STAKINGREWARDS(R.mipmap.stakingrewards, "Staking Rewards", R.string.adoption_stakingrewards, "https://stakingrewards.com/", "", 3),
    WHATTOMINE(R.mipmap.whattomine, "What to Mine", R.string.adoption_whattomine, "https://whattomine.com/", "https://twitter.com/WhatToMine", 3),
    CENT(R.mipmap.cent, "Cent", R.string.adoption_cent, "https://beta.cent.co", "https://twitter.com/Cent", 4),
    BAT(R.mipmap.c_bat, "Basic Attention Token", R.string.adoption_bat, "https://basicattentiontoken.org/", "https://twitter.com/AttentionToken", 4),
    POOL_TOGETHER(R.mipmap.pooltogether, "Pool Together", R.string.adoption_pooltogether, "https://www.pooltogether.us/", "https://twitter.com/PoolTogether_", 5),
    LOLLI(R.mipmap.lolli, "Lolli", R.string.adoption_lolli, "https://lolli.com/ref/REFERRAL_CODE", "https://twitter.com/trylolli", 6);

    /**
     * These fields are public and not final, so any assignment changes the constant for every user
     * of it.
     */
    public int logoId;
    public String name;
    public int resId;
    public String link;
    public String twitter;
    public int category;

    AdoptionGiveEnum(int logoId, String name, int resId, String link, String twitter, int category) {
        this.logoId = logoId;
        this.name = name;
        this.resId = resId;
        this.link = link;
        this.twitter = twitter;
        this.category = category;
    }
    /**
     * Returns a new list in declaration order. A category that no constant uses, such as 0 or 7,
     * gives an empty list.
     */
    public static List<AdoptionGiveEnum> getByCategory(int category) {
        List<AdoptionGiveEnum> giveEnums = new ArrayList<>();
        for (AdoptionGiveEnum adoptionGive : AdoptionGiveEnum.values()) {
            if (adoptionGive.category == category) {
                giveEnums.add(adoptionGive);
            }
        }
        return giveEnums;
    }
}
