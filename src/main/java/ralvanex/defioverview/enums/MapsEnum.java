/*
 * Lists crypto map and ATM finder sites, each with a logo mipmap id, a display name padded with
 * spaces, a site link and a Twitter profile, all held in final fields.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum MapsEnum {

    COIN_MAP(R.mipmap.ad_coinmap , " Coin Map ", "https://coinmap.org", "https://twitter.com/thecoinmap"),
    ATM_RADAR(R.mipmap.ad_atmradar , " ATM Radar ", "https://coinatmradar.com/", "https://twitter.com/CoinATMRadar"),
    ACCEPT_CRYPTOZ(R.mipmap.ad_accept_cryptoz, " Accept CryptoZ ", "https://www.acceptcryptoz.com/", "https://twitter.com/AcceptCryptoz");

    public final int logoId;
    public final String name;
    public final String link;
    public final String twitter;

    MapsEnum(int logoId, String name, String link, String twitter) {
        this.logoId = logoId;
        this.name = name;
        this.link = link;
        this.twitter = twitter;
    }
}
