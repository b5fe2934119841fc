/*
 * Describes blockchain networks, each with an internal name and code, a display name and code, and
 * its own single-bit number so that several networks can be packed into one int mask. Static
 * methods return fixed lists of networks for wallets, trackers, dApps and DeFi services. The mask
 * helpers narrow the dApp or service list to the networks whose bit is set in a given mask.
 * getNetwork instead scans every constant and returns only the first match in declaration order.
 */
package ralvanex.defioverview.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum NetworkEnum {
    //networks
    ARBITRUM("Arbitrum", "arb", 65536),
    AVALANCHE("Avalanche", "avax", 32768),
    /**
     * Only this constant and XDAI use the five-argument constructor, so their display name and
     * code differ from the name and code that getByName matches on.
     */
    BINANCE("Binance Smart Chain", "bnb", "BNB chain", "bnb", 32),
    BITCOIN("Bitcoin", "btc", 2048),
    COSMOS("Cosmos", "atom", 1024),
    ETHEREUM("Ethereum", "eth", 1),
    ETHEREUM_CLASSIC("Ethereum Classic", "etc", 2),
    FANTOM("Fantom","ftm", 262144),
    ICON("ICON", "icx", 4),
    KLAYTN("Klaytn", "klay", 8),
    POLYGON("Polygon", "matic", 16384),
    OPTIMISM("Optimism", "op",131072),
    TRON("Tron", "trx", 16),
    XDAI("xDai", "xdai", "Gnosis chain", "gno", 4096),

    //dapps networks
    EOS("EOS", "eos", 64),
    NEO("Neo", "neo", 128),
    SOLANA("Solana", "sol", 256);

    //variables
    public String name;
    public String code;
    public String displayName;
    public String displayCode;
    /**
     * Each constant holds a different power of two, so a mask of 33 (1 | 32) selects ETHEREUM and
     * BINANCE; the values 512 and 8192 are not used by any constant.
     */
    public int number;

    /**
     * For networks that show the same name and code they store, so the display fields copy the
     * first two arguments.
     */
    NetworkEnum(String name, String code, int number) {
        this.name = name;
        this.code = code;
        this.displayName = name;
        this.displayCode = code;
        this.number = number;
    }

    NetworkEnum(String name, String code, String displayName, String displayCode, int number) {
        this.name = name;
        this.code = code;
        this.displayName = displayName;
        this.displayCode = displayCode;
        this.number = number;
    }

    //getters
    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDisplayCode() {
        return this.displayCode;
    }

    public static List<NetworkEnum> getWalletSupported() {
        return Arrays.asList(
                ETHEREUM,
                ETHEREUM_CLASSIC,
                ICON,
                TRON,
                XDAI
        );
    }

    public static List<NetworkEnum> getTrackerSupported() {
        return Arrays.asList(
                BITCOIN,
                COSMOS,
                ETHEREUM,
                ETHEREUM_CLASSIC,
                ICON,
                TRON,
                XDAI
        );
    }

    /**
     * Matches the exact, case-sensitive name field, not the display name: "BNB chain" finds
     * nothing and returns null, and so does a null argument.
     */
    public static NetworkEnum getByName(String name) {
        for(NetworkEnum n: values()) {
            if(n.getName().equals(name)) {
                return n;
            }
        }

        return null;
    }

    /**
     * Starts with a null entry before the networks; getNonNullDApps returns the same order without
     * that entry.
     */
    public static List<NetworkEnum> getDApps() {
        return Arrays.asList(
                null,
                ARBITRUM,
                AVALANCHE,
                BINANCE,
                COSMOS,
                ETHEREUM,
                EOS,
                FANTOM,
                ICON,
                KLAYTN,
                OPTIMISM,
                POLYGON,
                NEO,
                SOLANA,
                TRON,
                XDAI
        );
    }

    public static List<NetworkEnum> getNonNullDApps() {
        return Arrays.asList(
                ARBITRUM,
                AVALANCHE,
                BINANCE,
                COSMOS,
                ETHEREUM,
                EOS,
                FANTOM,
                ICON,
                KLAYTN,
                OPTIMISM,
                POLYGON,
                NEO,
                SOLANA,
                TRON,
                XDAI
        );
    }

    /**
     * Same as getDApps but without EOS and NEO, and again led by a null entry.
     */
    public static List<NetworkEnum> getSupportedDefiServices() {
        return Arrays.asList(
                null,
                ARBITRUM,
                AVALANCHE,
                BINANCE,
                COSMOS,
                ETHEREUM,
                FANTOM,
                ICON,
                KLAYTN,
                OPTIMISM,
                POLYGON,
                SOLANA,
                TRON,
                XDAI
        );
    }

    public static List<NetworkEnum> getNonNullSupportedDefiServices() {
        return Arrays.asList(
                ARBITRUM,
                AVALANCHE,
                BINANCE,
                COSMOS,
                ETHEREUM,
                FANTOM,
                ICON,
                KLAYTN,
                OPTIMISM,
                POLYGON,
                SOLANA,
                TRON,
                XDAI
        );
    }

    /**
     * Results keep the list order, so mask 33 yields BINANCE then ETHEREUM, while mask 2 yields an
     * empty list because ETHEREUM_CLASSIC is not in the service list.
     */
    public static List<NetworkEnum> getServiceNetworks(int mask) {
        return filterNetworks(mask, getNonNullSupportedDefiServices());
    }

    public static List<NetworkEnum> getDappsNetworks(int mask) {
        return filterNetworks(mask, getNonNullDApps());
    }

    private static List<NetworkEnum> filterNetworks(int mask, List<NetworkEnum> networks) {
        List<NetworkEnum> filtered = new ArrayList();

        // A zero mask returns an empty list without scanning. The test is > 0 rather than != 0,
        // which gives the same result because no number uses the sign bit.
        if (mask != 0) {
            for (NetworkEnum network : networks) {
                if ((network.number & mask) > 0) {
                    filtered.add(network);
                }
            }
        }

        return filtered;
    }

    /**
     * Looks at all constants, not a filtered list, and stops at the first set bit in declaration
     * order: mask 33 returns BINANCE, and mask 0 or 512 returns null.
     */
    public static NetworkEnum getNetwork(int mask) {
        for (NetworkEnum network: NetworkEnum.values()) {
            if ((network.number & mask) > 0) {
                return network;
            }
        }

        return null;
    }
}
