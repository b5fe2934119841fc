/*
 * Holds the string keys under which screens hand values such as a wallet, address, network or
 * tracker flag to each other, plus fixed web locations and power-of-ten divisors.
 */
package ralvanex.defioverview.utils;

/**
 * Constants used to identify various data between activities.
 */
public class ConstantUtils {

    /**
     * Private so that this holder of constants is never instantiated.
     */
    private ConstantUtils() {

    }

    /**
     * Each key must differ from every other key, since two equal strings would read back each
     * other's value wherever both are stored together.
     */
    public static final String WALLET_DETAIL_PK = "ralvanex.defioverview-wallet-detail-pk";
    public static final String WALLET_DETAIL_CREATE = "ralvanex.defioverview-wallet-detail-create";
    public static final String WALLET_DETAIL_FRAGMENT = "ralvanex.defioverview-wallet-mywallet-fragment";
    public static final String WALLET_DETAIL_FILE_PATH = "ralvanex.defioverview-wallet-file-path";
    public static final String WALLET_DETAIL_ADDRESS = "ralvanex.defioverview-wallet-file-detail-address";
    public static final String WALLET_DETAIL_NETWORK = "ralvanex.defioverview-wallet-file-detail-network";
    public static final String YIELD_DETAIL_FRAGMENT = "ralvanex.defioverview-yield-fragment";
    public static final String TRACKER_SAVED = "ralvanex.defioverview-tracker-TRACKER_SAVED";
    public static final String TRACKER_NETWORK = "ralvanex.defioverview-tracker-TRACKER_NETWORK";
    public static final String TRACKER_ADDRESS = "ralvanex.defioverview-tracker-TRACKER_ADDRESS";
    public static final String GUIDE_URL = "https://app-guide.example/home/guide/index.html";
    public static final String COINGECKO_URL = "https://www.coingecko.com/";
    /**
     * Ends with a path separator, so a coin identifier can be appended directly to form a coin
     * page.
     */
    public static final String COINGECKO_COIN_URL = "https://coingecko.com/en/coins/";
    public static final String FEES_PROJECT_ID = "ralvanex.defioverview-fess-PROJECT_ID";

    /**
     * Powers of ten as strings (10^18, 10^8, 10^6); dividing a raw integer amount by one shifts
     * its decimal point, e.g. 1500000 / DECIMAL_6 = 1.5.
     */
    public static final String DECIMAL_18 = "1000000000000000000";
    public static final String DECIMAL_8 = "100000000";
    public static final String DECIMAL_6 = "1000000";
}
