/*
 * Exchange catalogue in which each constant holds a logo resource id, a display name, a site
 * address, a social profile address, a numeric market code, a geckoId string and an optional
 * privateApi string. Two constructors exist so that most constants omit the last value and get
 * null for it. findByName maps display text back to a constant by a case-insensitive comparison
 * against the name field.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

/**
 * Entities constants class
 */
public enum ExchangesEnum {
    BINANCE(R.mipmap.binance, "Binance", "https://www.binance.com/en?ref=10751871", "https://twitter.com/binance", 0, "binance"),
    BITHUMB(R.mipmap.bithumb, "Bithumb", "https://www.bithumb.com/",  "https://twitter.com/BithumbOfficial", 4, "bithumb"),
    BITKUB(R.mipmap.bitkub, "Bitkub", "https://www.bitkub.com/signup?ref=46225","https://twitter.com/bitkubofficial", 32, "bitkub"),
    BITTREX(R.mipmap.bittrex, "Bittrex", "https://bittrex.com/Account/Register?referralCode=DBY-0V4-TXW", "https://twitter.com/BittrexExchange", 1, "bittrex"),
    BITSTAMP(R.mipmap.bitstamp, "Bitstamp", "https://www.bitstamp.net/", "https://twitter.com/Bitstamp", 3, "bitstamp"),
    BITFLYER(R.mipmap.bitflyer, "Bitflyer", "https://bitflyer.com/", "https://twitter.com/bitFlyer", 8, "bitflyer"),
    BITFINEX(R.mipmap.bitfinex, "Bitfinex", "https://www.bitfinex.com/?refcode=9_C6Dr2Aa","https://twitter.com/bitfinex", 139, "bitfinex"),
    /**
     * Uses the seven-argument constructor, so privateApi is set as well as geckoId, and the two
     * strings differ here.
     */
    BTCTURK(R.mipmap.btcturk, "BTC Turk", "https://www.btcturk.com/", "https://twitter.com/btcturk", 64, "btcturk", "btc-turk"),
    COINBASE(R.mipmap.coinbase, "Coinbase", "https://www.coinbase.com/join/example_user", "https://twitter.com/coinbase", 131, "gdax"),
    /**
     * Passes null as geckoId, so code reading that field must allow null for this constant.
     */
    COINMATE(R.mipmap.coinmate, "Coinmate", "https://coinmate.io?referral=VDIweVdVTmhRbGRPUjBJdFpVRmtOMnBJZG1GdmR3PT0", "https://twitter.com/CoinmateBT", 18, null, "coinmate"),
    CURVE(R.mipmap.c_crv, "Curve Finance", "https://curve.fi/", "https://twitter.com/curvefinance", 0, "curve_ethereum"),
    HUOBI(R.mipmap.huobi, "Huobi Global", "https://www.huobi.com/en-us/topic/invited/?invite_code=tm236", "https://twitter.com/HuobiGlobal",  0, "huobi"),
    KRAKEN(R.mipmap.kraken, "Kraken", "https://www.kraken.com/", "https://twitter.com/krakenfx", 11, "kraken"),
    KYBER(R.mipmap.kyber, "Kyber", "https://kyber.network/", "https://twitter.com/KyberNetwork", 0, "dmm"),
    KUCOIN(R.mipmap.kucoin, "KuCoin", "https://www.kucoin.com/?rcode=2HhK4xy", "", 0, "kucoin"),
    PANCAKE(R.mipmap.pancake, "PancakeSwap", "https://pancakeswap.finance/", "https://twitter.com/pancakeswap", 0, "pancakeswap_new"),
    SPOOKYSWAP(R.mipmap.spookyswap, "Spookyswap", "https://spookyswap.finance/", "https://twitter.com/spookyswap", 0, "spookyswap"),
    SUSHI(R.mipmap.c_sushi, "Sushi", "https://sushi.com/", "https://twitter.com/sushiswap", 0, "sushiswap"),
    TRADER_JOE(R.mipmap.c_joe, "Trader Joe", "https://traderjoexyz.com/#/home", "https://twitter.com/traderjoe_xyz", 0, "traderjoe"),
    UNISWAP(R.mipmap.c_uni, "Uniswap", "https://uniswap.org", "https://twitter.com/Uniswap", 0, "uniswap_v3"),
    ;

    public int logoId;
    public String name;
    public String link;
    public String twitter;
    /**
     * Many constants share 0 here, so market does not identify a constant.
     */
    public int market;
    public String geckoId;
    /**
     * Non-null only for the two constants built with the seven-argument constructor.
     */
    public String privateApi;

    ExchangesEnum(int logoId, String name, String link, String twitter, int market, String geckoId) {
        this.logoId = logoId;
        this.name = name;
        this.link = link;
        this.twitter = twitter;
        this.market = market;
        this.geckoId = geckoId;
        // The explicit null matches the field's default and keeps both constructors setting every
        // field.
        this.privateApi = null;
    }

    ExchangesEnum(int logoId, String name, String link, String twitter, int market, String geckoId, String privateApi) {
        this.logoId = logoId;
        this.name = name;
        this.link = link;
        this.twitter = twitter;
        this.market = market;
        this.geckoId = geckoId;
        this.privateApi = privateApi;
    }

    /**
     * Linear scan in declaration order that returns the first constant whose name equals the
     * argument ignoring case, or null when none does. For example, an all upper-case copy of a
     * name field matches, but the first word of a two-word name does not. A null argument throws
     * NullPointerException at toLowerCase, and geckoId is never consulted.
     */
    public static ExchangesEnum findByName(String exchangeName) {
        for (ExchangesEnum exchange: ExchangesEnum.values()) {
            if (exchange.name.toLowerCase().equals(exchangeName.toLowerCase())) {
                return exchange;
            }
        }
        return null;
    }

}
