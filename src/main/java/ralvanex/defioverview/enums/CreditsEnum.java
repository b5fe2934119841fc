/*
 * Acknowledgement entries grouped by an integer category: 1 for data providers and explorers, 2
 * for libraries, 3 for graphics. Each constant stores a logo resource id, a display name, a string
 * resource id for its text, a main address, a secondary profile address and that category.
 * getByCategory hands out hand-written constant lists per group rather than filtering on the
 * category field, so the field and the lists are kept in step only by hand.
 */
package ralvanex.defioverview.enums;

import java.util.Arrays;
import java.util.List;

import ralvanex.defioverview.R;

/**
 * DATA PROVIDERS
 * GRAPHIC
 * LIBRARY
 */
public enum CreditsEnum {
    /**
     * Category 1 covers both these entries and the explorer entries below; declaration order here
     * is not the order getByCategory returns.
     */
    COINGECKO(R.mipmap.coingecko, "CoinGecko", R.string.credits_provider_cg,"https://www.coingecko.com" , "https://twitter.com/coingecko", 1),
    DEFI_LAMA(R.mipmap.defillama, "DeFi Llama", R.string.credits_provider_dl, "https://defillama.com/", "https://twitter.com/DefiLlama", 1),
    MESSARI(R.mipmap.messari, "Messari", R.string.credits_provider_me, "https://messari.io/", "https://twitter.com/messaricrypto", 1),
    CRYPTO_GREED_ADN_FEAR(R.mipmap.fear_and_gear, "Crypto Greed and Fear", R.string.credits_provider_cgf, "https://alternative.me/crypto/fear-and-greed-index/", "https://www.facebook.com/alternativedb/", 1),
    CRYPTOFEES(R.mipmap.cryptofees, "Crypto Fees Info", R.string.credits_provider_cf, "https://cryptofees.info/", "https://twitter.com/CryptoFeesInfo", 1),
    BITCOINERLIVE(R.mipmap.bitcoinerlive, "Bitcoiner.Live", R.string.credits_provider_bl, "https://bitcoiner.live/", "https://www.reddit.com/user/example_user", 1),
    //explorers
    ICON_TRACKER(R.drawable.ex_icon, "ICON Tracker", R.string.credits_provider_it, "https://tracker.icon.foundation", "https://twitter.com/helloiconworld", 1),
    TRONSCAN(R.drawable.ex_tronscan, "Tronscan", R.string.credits_provider_ts, "https://tronscan.org", "https://twitter.com/TRONSCAN_ORG", 1),
    BLOCKSCOUT(R.drawable.ex_poa, "Blockscout", R.string.credits_provider_bs, "https://blockscout.com/eth/mainnet/", "https://twitter.com/_blockscout/", 1),
    ETHPLORER(R.drawable.ex_default, "Ethplorer", R.string.credits_provider_ep, "https://ethplorer.io/", "https://twitter.com/ethplorer", 1),
    BTCCOM(R.drawable.ex_btccom, "BTC.com", R.string.credits_provider_btc, "https://btc.com/", "https://twitter.com/btccom_official", 1),
    MINTSCAN(R.drawable.ex_cosmosstation, "Cosmoscan", R.string.credits_provider_atom, "https://cosmoscan.net", "https://twitter.com/everstake_pool", 1),
    //LIBRARIES
    ANDROID_FILE_PICKER(R.mipmap.github, "Android File Picker", R.string.credits_lib_afp,"https://github.com/rosuH/AndroidFilePicker" , "", 2),
    GLIDE(R.mipmap.github, "Glide", R.string.credits_lib_pc, "https://bumptech.github.io/glide/", "", 2),
    ICON_SDK(R.mipmap.github, "ICON SDK", R.string.credits_lib_icon_sdk, "https://icon.community/developers/", "https://github.com/icon-project/icon-sdk-java", 2),
    JAVA_WEBSOCKET(R.mipmap.github, "Java-WebSocket", R.string.credits_lib_java_websocket, "https://github.com/TooTallNate/Java-WebSocket", "https://twitter.com/TooTallNate", 2),
    MPGRAPHS(R.mipmap.github, "MPAndroidChart", R.string.credits_lib_mp, "https://github.com/PhilJay/MPAndroidChart", "https://twitter.com/PhilippJahoda", 2),
    RETROFIT(R.mipmap.github, "Retrofit", R.string.credits_lib_rt, "https://square.github.io/retrofit/", "", 2),
    REALM(R.mipmap.github, "Realm", R.string.credits_lib_rl, "https://realm.io", "https://twitter.com/realm", 2),
    SPEEDVIEW(R.mipmap.github, "SpeedView", R.string.credits_lib_speedview, "https://github.com/anastr/SpeedView", "https://twitter.com/AnasAltairDent", 2),
    WEB3J(R.mipmap.github, "Web3j", R.string.credits_lib_web3j, "http://web3j.io/", "https://github.com/web3j/web3j", 2),
    //GRAPHIC
    FLATICON(R.mipmap.flaticon, "Flat Icon", R.string.credits_graphic_fi, "https://www.flaticon.com/", "https://twitter.com/theflaticon", 3),
    FREEPIK(R.mipmap.freepik, "Freepik", R.string.credits_graphic_fp, "https://www.freepik.com", "https://twitter.com/Freepik_Vectors", 3),
    ;

    public int logoId;
    public String name;
    public int resId;
    public String link;
    /**
     * Despite its name, holds any secondary address: some entries point to other social sites or a
     * code host, and some are empty.
     */
    public String twitter;
    public int category;


    /**
     * Copies arguments as given; nothing checks that category is one of the groups getByCategory
     * knows.
     */
    CreditsEnum(int logoId, String name, int resId, String link, String twitter, int category) {
        this.logoId = logoId;
        this.name = name;
        this.resId = resId;
        this.link = link;
        this.twitter = twitter;
        this.category = category;
    }

    /**
     * returns list of credits enums filtered by given group id
     * @param group 1: data providers, 2: libraries, 3: graphics
     * @return list of credits enums
     */
    public static List<CreditsEnum> getByCategory(int group){
        // Any group other than 1, 2 or 3, such as 0 or -1, falls to default and gets every
        // constant in declaration order.
        switch (group){
            case 1:
                // Arrays.asList gives a fixed-size list: set works but add or remove throws
                // UnsupportedOperationException, so callers must copy before changing its size. A
                // constant appears in a group only when it is listed in that case here.
                return Arrays.asList(COINGECKO, BLOCKSCOUT, DEFI_LAMA, MESSARI, CRYPTOFEES, CRYPTO_GREED_ADN_FEAR, BITCOINERLIVE, ICON_TRACKER, TRONSCAN);
            case 2:
                return Arrays.asList(ANDROID_FILE_PICKER, ICON_SDK, JAVA_WEBSOCKET, MPGRAPHS, GLIDE, RETROFIT, REALM, SPEEDVIEW, WEB3J);
            case 3:
                return Arrays.asList(FLATICON, FREEPIK);
                default:
                    // values() returns a new array on each call, so this list is not shared
                    // between calls.
                    return Arrays.asList(CreditsEnum.values());
        }
    }

}
