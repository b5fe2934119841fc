/*
 * Catalogues a fixed set of crypto wallets as enum constants. Each row supplies a logo resource, a
 * display name, a string resource, a website, a Twitter profile and a store link, plus two integer
 * masks built by adding codes from WalletCoinsEnum and WalletTypeEnum. The constructor copies each
 * row into public fields. getByCategory then reads the type mask to keep the rows that share any
 * bit with a requested WalletTypeEnum code. Callers get either every constant or a filtered
 * subset, both in declaration order, so the order of the rows below is the order any consumer of
 * those lists sees.
 */
package ralvanex.defioverview.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralvanex.defioverview.R;

/**
 * Constants are built once, during class initialisation, in the order listed, and values() returns
 * them in that order. Adding, removing or reordering a row changes the ordinals and the order of
 * every list getByCategory returns.
 */
public enum WalletsEnum {

    /* CONSTANT 	LOGO_ID 	NAME 	RES_ID 	        URL 	TWITTER 	                                GPLAY	WALLET_COINS    WALLET_TYPE */
    ARGENT          (R.mipmap.w_argent,         "Argent",           R.string.w_argent,          "https://www.argent.xyz",                                                               "https://twitter.com/argenthq",             "https://play.google.com/store/apps/details?id=im.argent.contractwalletclient", WalletCoinsEnum.ETH.code,       WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    BREAD           (R.mipmap.w_bread,          "Bread",            R.string.w_bread,           "https://brd.com/",                                                                     "https://twitter.com/brdhq",                "https://play.google.com/store/apps/details?id=com.breadwallet",                WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    /**
     * Three type codes are added here. A sum reads as a proper mask in getByCategory only if each
     * added code is a separate bit and none is added twice; otherwise the carries spill into other
     * bits and the row matches categories it was not given.
     */
    COBO            (R.mipmap.cobo,             "Cobo",             R.string.w_cobo,            "https://cobo.com/",                                                                    "https://twitter.com/Cobo_Wallet",          "https://play.google.com/store/apps/details?id=cobo.wallet&hl=en_US",           WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.CUSTODIAL.code + WalletTypeEnum.NONCUSTODIAL.code),
    COINBASE        (R.mipmap.coinbase,         "Coinbase",         R.string.w_coinbase,        "https://wallet.coinbase.com/",                                                         "https://twitter.com/CoinbaseWallet",       "https://play.google.com/store/apps/details?id=org.toshi",                      WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    COINOMI         (R.mipmap.w_coinomi,        "Coinomi",          R.string.w_coinomi,         "https://www.coinomi.com/en/",                                                          "https://twitter.com/coinomiwallet",        "https://play.google.com/store/apps/details?id=com.coinomi.wallet",             WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.DESKTOP.code + WalletTypeEnum.NONCUSTODIAL.code),
    /**
     * The site column and the store column hold the same web address in this row, so code that
     * opens gplay for it reaches a website rather than a store page.
     */
    CRYPTO_COM      (R.mipmap.c_mco,            "Crypto.com",       R.string.cryptocom,         "https://platinum.crypto.com/r/REFERRAL_CODE",                                          "https://twitter.com/cryptocom",            "https://platinum.crypto.com/r/REFERRAL_CODE",                                  WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.DESKTOP.code + WalletTypeEnum.CUSTODIAL.code),
    /**
     * This is the only row before the last three that adds HARDWARE.CODE, so with distinct-bit
     * codes a HARDWARE filter returns four rows: this one and the final three.
     */
    DCENT           (R.mipmap.w_dcent,          "D'Cent",           R.string.w_dcent,           "https://dcentwallet.com/",                                                             "https://twitter.com/DCENTwallets",         "https://play.google.com/store/apps/details?id=com.kr.iotrust.dcent.wallet",    WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.HARDWARE.code + WalletTypeEnum.NONCUSTODIAL.code),
    /**
     * The coin mask here adds two WalletCoinsEnum codes, so a bit test on walletCoins would match
     * either one. The store column is an empty string, so gplay is never null for any constant,
     * and a check for a missing store link has to test for emptiness.
     */
    DEBANK          (R.mipmap.w_debank,         "DeBank",           R.string.w_debank,          "https://debank.com/",                                                                    "https://twitter.com/debankdefi",           "",                                                                              WalletCoinsEnum.ETH.code + WalletCoinsEnum.MULTIPLE.code, WalletTypeEnum.ONLINE.code + WalletTypeEnum.DESKTOP.code + WalletTypeEnum.NONCUSTODIAL.code),
    DEFI_OVERVIEW   (R.mipmap.defi_round,       "DeFi Overview",    R.string.w_defioverview,    "https://maker.example/home/",                                                          "https://twitter.com/example_account",      "https://play.google.com/store/apps/details?id=com.example.app",                WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.PAPER.code + WalletTypeEnum.NONCUSTODIAL.code),
    ENJIN           (R.mipmap.w_enjin,          "Enjin",            R.string.w_enjin,           "https://enjincoin.io",                                                                 "https://twitter.com/enjin",                "https://play.google.com/store/apps/details?id=com.enjin.mobile.wallet",         WalletCoinsEnum.ETH.code,       WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    /**
     * Coin codes are summed just as type codes are, so walletCoins carries both coin codes as one
     * mask when they are distinct bits.
     */
    EVEREX          (R.mipmap.c_evx,            "Everex",           R.string.w_everex,          "https://everex.io/",                                                                   "https://twitter.com/everexio",             "https://play.google.com/store/apps/details?id=everex.transfer",                WalletCoinsEnum.BTC.code + WalletCoinsEnum.ETH.code,     WalletTypeEnum.MOBILE.code + WalletTypeEnum.CUSTODIAL.code),
    EXODUS          (R.mipmap.w_exodus,         "Exodus",           R.string.w_exodus,          "https://www.exodus.io/",                                                               "https://twitter.com/exodus_io/",           "https://play.google.com/store/apps/details?id=exodusmovement.exodus",          WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.DESKTOP.code + WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    GNOSIS_SAFE     (R.mipmap.w_gnosis_safe,    "Gnosis Safe",      R.string.w_gnosis_safe,     "https://safe.gnosis.io/",                                                              "https://twitter.com/gnosisSafe",           "https://play.google.com/store/apps/details?id=pm.gnosis.heimdall",             WalletCoinsEnum.ETH.code,             WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    ICONEX          (R.mipmap.w_iconex,         "ICONex",           R.string.w_iconex,          "https://icon.foundation/contents/products/iconex",                                     "https://twitter.com/helloiconworld",       "https://play.google.com/store/apps/details?id=foundation.icon.iconex",        WalletCoinsEnum.ICX.code,       WalletTypeEnum.DESKTOP.code + WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    IMTOKEN         (R.mipmap.w_imtoken,        "IToken",           R.string.w_imtoken,         "https://token.im/?locale=en-US",                                                       "https://twitter.com/imTokenOfficial",      "https://play.google.com/store/apps/details?id=im.token.app",                   WalletCoinsEnum.ETH.code,       WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    KEPLR           (R.mipmap.w_keplr,          "Keplr",            R.string.w_keplr,           "https://www.keplr.app/",                                                               "https://twitter.com/keplrwallet",          "https://play.google.com/store/apps/details?id=com.chainapsis.keplr",           WalletCoinsEnum.ATOM.code,      WalletTypeEnum.DESKTOP.code + WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    METAMASK        (R.mipmap.w_metamask,       "Metamask",         R.string.w_metamask,        "https://metamask.io/",                                                                 "https://twitter.com/metamask_io",          "https://play.google.com/store/apps/details?id=io.metamask",                    WalletCoinsEnum.ETH.code,       WalletTypeEnum.DESKTOP.code + WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    MYCELIUM        (R.mipmap.w_mycelium,       "Mycelium",         R.string.w_mycelium,        "https://mycelium.com/",                                                                "https://twitter.com/MyceliumCom",          "https://play.google.com/store/apps/details?id=com.mycelium.wallet",            WalletCoinsEnum.BTC.code + WalletCoinsEnum.ETH.code,     WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    /**
     * Five type codes are added here, as in the next row, the most any row carries. With distinct
     * bits, this row appears in the filtered list for any one of those five categories.
     */
    MYCRYPTO        (R.mipmap.w_mycrypto,       "MyCrypto",         R.string.w_mycrypto,        "https://www.mycrypto.com/",                                                            "https://twitter.com/mycrypto",             "",                                                                              WalletCoinsEnum.ETH.code,       WalletTypeEnum.DESKTOP.code + WalletTypeEnum.MOBILE.code + WalletTypeEnum.ONLINE.code + WalletTypeEnum.NONCUSTODIAL.code + WalletTypeEnum.PAPER.code),
    MYETHERWALLET   (R.mipmap.w_myetherwallet,  "My Ether Wallet",  R.string.w_mew,             "https://www.myetherwallet.com/",                                                      "https://twitter.com/myetherwallet",        "https://play.google.com/store/apps/details?id=com.myetherwallet.mewconnect",   WalletCoinsEnum.ETH.code,       WalletTypeEnum.DESKTOP.code + WalletTypeEnum.MOBILE.code + WalletTypeEnum.ONLINE.code + WalletTypeEnum.NONCUSTODIAL.code + WalletTypeEnum.PAPER.code),
    PAYEER          (R.mipmap.w_payeer,         "Payeer",           R.string.w_payeer,          "https://payeer.com/en/",                                                               "https://twitter.com/payeer",               "https://play.google.com/store/apps/details?id=com.payeer",                     WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.CUSTODIAL.code + WalletTypeEnum.ONLINE.code),
    PHANTOM         (R.mipmap.w_phantom,        "Phantom",          R.string.w_phantom,         "https://phantom.app/",                                                                 "https://twitter.com/phantom",              "",                                                                              WalletCoinsEnum.SOL.code,       WalletTypeEnum.DESKTOP.code + WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    RAINBOW         (R.mipmap.w_rainbow,        "Rainbow",          R.string.w_rainbow,         "https://rainbow.me/",                                                                  "https://twitter.com/rainbowdotme",         "https://play.google.com/store/apps/details?id=me.rainbow",                     WalletCoinsEnum.ETH.code,       WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    REVOLUT         (R.mipmap.w_revolut,        "Revolut",          R.string.w_revolut,         "https://www.revolut.com/",                                                             "https://twitter.com/RevolutApp",           "https://play.google.com/store/apps/details?id=com.revolut.revolut",            WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.CUSTODIAL.code + WalletTypeEnum.ONLINE.code),
    SAMURAI         (R.mipmap.w_samurai,        "Samurai",          R.string.w_samurai,         "https://samouraiwallet.com/",                                                          "https://twitter.com/samouraiwallet",       "https://play.google.com/store/apps/details?id=com.samourai.wallet",            WalletCoinsEnum.BTC.code,       WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    STATUS     	    (R.mipmap.w_status,         "Status IM",        R.string.w_status,          "https://status.im/",                                                                   "https://twitter.com/ethstatus",            "https://play.google.com/store/apps/details?id=im.status.ethereum",             WalletCoinsEnum.ETH.code,       WalletTypeEnum.DESKTOP.code + WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    TRONLINK   	    (R.mipmap.w_tronlink,       "TronLink",         R.string.w_tronlink,        "https://www.tronlink.org/#/",                                                          "https://twitter.com/TronLinkWallet",       "https://play.google.com/store/apps/details?id=com.tronwallet2",                WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    TRONWALLET  	(R.mipmap.w_tronwallet,     "TronWallet",       R.string.w_tronwallet,      "https://www.tronwallet.me/",                                                           "https://twitter.com/TronWalletMe",         "https://play.google.com/store/apps/details?id=com.tronwallet2",                WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    TRUST      		(R.mipmap.w_trust, 	        "Trust",            R.string.w_trust,           "https://trustwallet.com/",                                                             "https://twitter.com/trustwalletapp",       "https://play.google.com/store/apps/details?id=com.wallet.crypto.trustapp",     WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.MOBILE.code + WalletTypeEnum.NONCUSTODIAL.code),
    XAPO       		(R.mipmap.w_xapo,           "Xapo",             R.string.w_xapo,            "https://get.xapo.com/REFERRAL_CODE",                                                   "https://twitter.com/xapo",                 "https://play.google.com/store/apps/details?id=com.xapo",                       WalletCoinsEnum.BTC.code,       WalletTypeEnum.MOBILE.code + WalletTypeEnum.ONLINE.code + WalletTypeEnum.CUSTODIAL.code),
    /**
     * The hardware rows start here. Each adds HARDWARE, NONCUSTODIAL and PAPER but not MOBILE, so
     * a MOBILE filter leaves out all three.
     */
    TREZOR          (R.mipmap.w_trezor,         "Trezor",           R.string.w_trezor,          "https://trezor.io/?offer_id=OFFER_ID&aff_id=AFFILIATE_ID",                             "https://twitter.com/trezor",               "",                                                                              WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.HARDWARE.code + WalletTypeEnum.NONCUSTODIAL.code + WalletTypeEnum.PAPER.code),
    LEDGER          (R.mipmap.w_ledger,         "Ledger",           R.string.w_ledger,          "https://shop.ledger.com/pages/ledger-nano-x?r=REFERRAL_CODE",                          "https://twitter.com/Ledger",               "",                                                                              WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.HARDWARE.code + WalletTypeEnum.NONCUSTODIAL.code + WalletTypeEnum.PAPER.code),
    /**
     * The last constant has no trailing comma; the lone semicolon that follows ends the constant
     * list, which Java requires before an enum declares fields and methods.
     */
    KEPKEY          (R.mipmap.w_keepkey,        "KeepKey",          R.string.w_keepkey,         "https://shapeshift.io/keepkey/",                                                       "https://twitter.com/cryptokeepkey",        "",                                                                              WalletCoinsEnum.MULTIPLE.code,  WalletTypeEnum.HARDWARE.code + WalletTypeEnum.NONCUSTODIAL.code + WalletTypeEnum.PAPER.code)
    ;

    /**
     * Drawable id from the build-generated R.mipmap class; it means something only when resolved
     * against this app's resources.
     */
    public int logoId;
    /**
     * Literal display text. It is separate from the inherited name() method, which still returns
     * the constant identifier, such as the upper-case word at the start of each row.
     */
    public String name;
    /**
     * String resource id from R.string. Turning it into text needs an Android Context or Resources
     * lookup, unlike the name field.
     */
    public int resId;
    /**
     * Website address, taken from the URL column of the header comment.
     */
    public String link;
    public String twitter;
    /**
     * Google Play address, or an empty string for rows that pass one.
     */
    public String gplay;
    /**
     * Sum of WalletCoinsEnum codes for the coins the wallet handles, built the same way as
     * walletType.
     */
    public int walletCoins;
    /**
     * Sum of WalletTypeEnum codes. getByCategory tests it with a bitwise AND, so it is read as a
     * bit mask rather than as a count or an index.
     */
    public int walletType;

    /**
     * Runs once per row during class initialisation, with the arguments in header-column order
     * after CONSTANT. That first column is the constant itself and is reachable through name() and
     * ordinal(), not through a field.
     */
    WalletsEnum(int logoId, String name, int resId, String link, String twitter, String gplay, int walletCoins, int walletType)
    {
        this.logoId = logoId;
        this.name = name;
        this.resId = resId;
        this.link = link;
        this.twitter = twitter;
        this.gplay = gplay;
        this.walletCoins = walletCoins;
        this.walletType = walletType;
    }

    /**
     * Returns the rows whose type mask shares at least one bit with wte.code, in declaration
     * order. Null and ALL both mean no filtering.
     */
    public static List<WalletsEnum> getByCategory(WalletTypeEnum wte)
    {
        // ALL is matched by identity, so its code is never used as a mask here. The unfiltered
        // path wraps the fresh array from values() in Arrays.asList, which gives a fixed-size
        // list: set works, but add or remove throws UnsupportedOperationException. The filtered
        // path instead returns a resizable ArrayList.
        if (wte == null || wte == WalletTypeEnum.ALL)
            return Arrays.asList(WalletsEnum.values());

        // A new list is built on each call, so changes a caller makes to it do not reach later
        // calls.
        List<WalletsEnum> list = new ArrayList<>();
        // A row matches when (walletType & code) is positive. For example, a HARDWARE request
        // keeps four rows if codes are distinct bits. A code of 0 matches nothing and yields an
        // empty list. A result holding only the sign bit is negative, so that bit could never
        // match.
        for (WalletsEnum we : WalletsEnum.values())
            if ((we.walletType & wte.code) > 0)
                list.add(we);

        // The result may be empty, but it is never null.
        return list;
    }
}
