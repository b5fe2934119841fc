/*
 * Maps each exchange to a logo drawable resource and a lowercase identifier string, and resolves
 * an identifier back to its constant. findById is the only lookup. It walks the constants in
 * declaration order and compares identifiers without regard to case.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum OpportunityExchangeEnum {

    BINANCE(R.mipmap.binance, "binance"),
    BITBAY(R.mipmap.bitbay, "bitbay"),
    BITFLYER(R.mipmap.bitflyer, "bitflyer"),
    BITFINEX(R.mipmap.bitfinex, "bitfinex"),
    BITHUMB(R.mipmap.bithumb, "bithumb"),
    BITKUB(R.mipmap.bitkub, "bitkub"),
    BITSO(R.mipmap.bitso, "bitso"),
    BITTREX(R.mipmap.bittrex, "bittrex"),
    BITINKA(R.mipmap.bitinka, "bitinka"),
    BITSTAMP(R.mipmap.bitstamp, "bitstamp"),
    BLEUTRADE(R.mipmap.bleutrade, "bleutrade"),
    BTCMARKETS(R.mipmap.btcmarkets, "btcmarkets"),
    BTCTURK(R.mipmap.btcturk, "btcturk"),
    CEXIO(R.mipmap.cexio, "cexio"),
    COINBASE(R.mipmap.coinbase, "coinbase"),
    COINCHECK(R.mipmap.coincheck, "coincheck"),
    COINMATE(R.mipmap.coinmate, "coinmate"),
    EXMO(R.mipmap.exmo, "exmo"),
    GATEIO(R.mipmap.gateio, "gateio"),
    GEMINI(R.mipmap.gemini, "gemini"),
    GMOJAPAN(R.mipmap.gmojapan, "gmojapan"),
    HITBTC(R.mipmap.hitbtc, "hitbtc"),
    /**
     * The identifier here is "huobiglobal", so findById("huobi") does not match this constant and
     * returns null.
     */
    HUOBI(R.mipmap.huobi, "huobiglobal"),
    KRAKEN(R.mipmap.kraken, "kraken"),
    KUCOIN(R.mipmap.kucoin, "kucoin"),
    LAKEBTC(R.mipmap.lakebtc, "lakebtc"),
    LIQUID(R.mipmap.liquid, "liquid"),
    LITEBIT(R.mipmap.litebit, "litebit"),
    LOCALBITCOINS(R.mipmap.localbitcoins, "localbitcoins"),
    LUNO(R.mipmap.luno, "luno"),
    MERCADO(R.mipmap.mercado, "mercado"),
    MXC(R.mipmap.mxc, "mxc"),
    OKCOIN(R.mipmap.okcoin, "okcoin"),
    OKEX(R.mipmap.okex, "okex"),
    PARIBU(R.mipmap.paribu, "paribu"),
    POLONIEX(R.mipmap.poloniex, "poloniex"),
    SISTEMKOIN(R.mipmap.sistemkoin, "sistemkoin"),
    THEROCKTRADING(R.mipmap.therocktrading, "therocktrading"),
    UPBIT(R.mipmap.upbit, "upbit"),
    VEBITCOIN(R.mipmap.vebitcoin, "vebitcoin"),
    ZAIF(R.mipmap.zaif, "zaif");

    /**
     * Drawable resource id from R.mipmap for the exchange logo.
     */
    public int logoId;
    public String exchangeId;

    OpportunityExchangeEnum(int logoId, String exchangeId) {
        this.logoId = logoId;
        this.exchangeId = exchangeId;
    }

    /**
     * Both sides are lowercased with the default locale before equals, so "Kraken" finds KRAKEN.
     * An unknown id returns null, and a null id throws NullPointerException at toLowerCase.
     */
    public static OpportunityExchangeEnum findById(String exchangeId) {
        for (OpportunityExchangeEnum exchange: values()) {
            if(exchange.exchangeId.toLowerCase().equals(exchangeId.toLowerCase())) {
                return exchange;
            }
        }

        return null;
    }
}
