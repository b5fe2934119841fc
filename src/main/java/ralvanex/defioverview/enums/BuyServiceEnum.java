/*
 * Six constant service entries, each holding a logo resource id, a display name, a string resource
 * id for its text, a site address and a social profile address, all copied in by the constructor.
 * The fields are public and not final, so any caller can reassign them on these shared constants
 * and every other reader sees the change.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

/**
 * Entities constants class
 */
public enum BuyServiceEnum {
    ATM(R.mipmap.atmradar, "ATM Radar", R.string.bs_atms, "https://coinatmradar.com/ether-atm-map/", "https://twitter.com/CoinATMRadar"),
    COINMAMA(R.mipmap.coinmama, "Coinmama", R.string.bs_coinmama, "https://www.coinmama.com", "https://twitter.com/Coinmamacom"),
    CHANGELLY(R.mipmap.changelly, "Changelly", R.string.bs_changelly, "https://changelly.com/", "https://twitter.com/Changelly_team"),
    LOCALCRYPTOS(R.mipmap.localethereum, "Local Cryptos", R.string.bs_local_eth, "https://localcryptos.com/", "https://twitter.com/LocalEthereum"),
    RAMP(R.mipmap.ramp, "Ramp", R.string.bs_ramp, "https://ramp.network/", "https://twitter.com/RampNetwork"),
    TRANSAK(R.mipmap.transak, "Transak", R.string.bs_transak, "https://transak.com/", "https://twitter.com/Transak"),
    ;

    public int logoId;
    public String name;
    /**
     * Android string resource id, while name holds literal text.
     */
    public int resId;
    public String link;
    public String twitter;


    BuyServiceEnum(int logoId, String name, int resId, String link, String twitter) {
        this.logoId = logoId;
        this.name = name;
        this.resId = resId;
        this.link = link;
        this.twitter = twitter;
    }

}
