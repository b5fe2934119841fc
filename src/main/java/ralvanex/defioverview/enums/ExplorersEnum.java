/*
 * Catalogues block explorer sites per blockchain network, with each constant pairing a logo
 * drawable, a NetworkEnum, a display name and a URL prefix. getLink turns a constant into the page
 * URL for a wallet address. getByNetwork and getForTrackerByNetwork decide which constants a
 * network offers, and in what order. The shown methods only read the fields set by the
 * constructor.
 */
package ralvanex.defioverview.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralvanex.defioverview.R;

public enum ExplorersEnum {

    /**
     * Several constants share a display name (Blockscout, Tokenview, Zapperfi), so the name alone
     * does not identify a constant; compare the constants themselves.
     */
    ETHERSCAN(R.drawable.ex_etherscan, NetworkEnum.ETHEREUM, "Etherscan",
            "https://etherscan.io/address/"),
    ETH_TOKENVIEW(R.drawable.ex_tokenview, NetworkEnum.ETHEREUM, "Tokenview",
            "https://eth.tokenview.com/en/address/"),
    ETHPLORER(R.drawable.ex_default, NetworkEnum.ETHEREUM, "Ethplorer",
            "https://ethplorer.io/address/"),
    BLOCKSCOUT(R.drawable.ex_poa, NetworkEnum.ETHEREUM, "Blockscout",
            "https://blockscout.com/eth/mainnet/address/"),

    BTCCOM(R.drawable.ex_btccom, NetworkEnum.BITCOIN, "BTC.com",
            "https://explorer.btc.com/btc/address/"),

    MINTSCAN(R.drawable.ex_default, NetworkEnum.COSMOS, "Cosmoscan",
            "https://cosmoscan.net/cosmos/account/"),

    BLOCKSCOUT_C(R.drawable.ex_poa, NetworkEnum.ETHEREUM_CLASSIC, "Blockscout",
            "https://blockscout.com/etc/mainnet/address/"),
    ETC_TOKENVIEW(R.drawable.ex_tokenview, NetworkEnum.ETHEREUM_CLASSIC, "Tokenview",
            "https://etc.tokenview.com/en/address/"),
    EXPEDITION(R.drawable.ex_expedition, NetworkEnum.ETHEREUM_CLASSIC, "Expedition",
            "https://expedition.dev/address/"),

    ICON_TRACKER(R.drawable.ex_icon, NetworkEnum.ICON, "ICON Tracker",
            "https://tracker.icon.foundation/address/"),
    ICON_WATCH(R.drawable.ex_iconwatch, NetworkEnum.ICON, "ICON Watch",
            "https://iconwat.ch/address/"),
    KLAYTN_SCOPE(R.drawable.ex_klaytnscope, NetworkEnum.KLAYTN, "Klaytnscope",
            "https://scope.klaytn.com/account/"),

    BSCSCAN(R.drawable.ex_etherscan, NetworkEnum.BINANCE, "BSCScan",
            "https://bscscan.com/address/"),
    ZAPPERFI_BSC(R.drawable.ex_zapperfi, NetworkEnum.BINANCE, "Zapperfi",
            "https://zapper.fi/"),

    TRONSCAN(R.drawable.ex_tronscan, NetworkEnum.TRON, "Tronscan",
            "https://tronscan.org/#/address/"),
    TRXPLORER(R.drawable.ex_default, NetworkEnum.TRON, "TRXplorer",
            "https://www.trxplorer.io/address/"),
    TRX_TOKENVIEW(R.drawable.ex_tokenview, NetworkEnum.TRON, "Tokenview",
            "https://trx.tokenview.com/en/address/"),

    BLOCKSCOUT_X(R.drawable.ex_poa, NetworkEnum.XDAI, "Blockscout",
            "https://blockscout.com/poa/xdai/address/"),

    POLYGONSCAN(R.drawable.ex_polygon, NetworkEnum.POLYGON, "PolygonScan",
            "https://polygonscan.com/address/"),
    ZAPPERFI_MATIC(R.drawable.ex_zapperfi, NetworkEnum.POLYGON, "Zapperfi",
            "https://zapper.fi/"),

    FTMSCAN(R.drawable.ex_ftmscan, NetworkEnum.FANTOM, "FTMScan",
            "https://ftmscan.com/address/"),
    ZAPPERFI_FTM(R.drawable.ex_zapperfi, NetworkEnum.FANTOM, "Zapperfi",
            "https://zapper.fi/"),

    AVASCAN(R.drawable.ex_avascan, NetworkEnum.AVALANCHE, "AVAScan",
            "https://avascan.info/"),
    ZAPPERFI_AVAX(R.drawable.ex_zapperfi, NetworkEnum.AVALANCHE, "Zapperfi",
            "https://zapper.fi/"),

    ARBISCAN(R.drawable.ex_arbitrum, NetworkEnum.ARBITRUM, "ARBIScan",
            "https://arbiscan.io/address/"),
    ZAPPERFI_ARB(R.drawable.ex_zapperfi, NetworkEnum.ARBITRUM, "Zapperfi",
            "https://zapper.fi/"),

    ETHERSCAN_OPT(R.drawable.ex_etherscan, NetworkEnum.ETHEREUM, "Etherscan",
            "https://optimistic.etherscan.io/address/"),
    ZAPPERFI_OPT(R.drawable.ex_zapperfi, NetworkEnum.OPTIMISM, "Zapperfi",
            "https://zapper.fi/");

    /**
     * Drawable resource id for the explorer icon; several explorers reuse one drawable, such as
     * ex_zapperfi or ex_default.
     */
    int logo;
    NetworkEnum network;
    String name;
    /**
     * URL prefix that getLink appends an address to; for Zapperfi constants it is the whole target
     * URL.
     */
    String link;

    ExplorersEnum(int logo, NetworkEnum network, String name, String link) {
        this.logo = logo;
        this.network = network;
        this.name = name;
        this.link = link;
    }

    public int getLogo() {
        return logo;
    }

    public NetworkEnum getNetwork() {
        return network;
    }

    public String getName() {
        return name;
    }

    // Zapperfi entries open the site itself, without the address appended
    public String getLink(String address) {
        // Every Zapperfi constant carries the name "Zapperfi", so comparing against ZAPPERFI_BSC's
        // name matches all of them. For example, ETHERSCAN.getLink("0xabc") yields the Etherscan
        // address prefix followed by 0xabc, while ZAPPERFI_FTM.getLink("0xabc") yields the bare
        // link unchanged.
        return name.equals(ExplorersEnum.ZAPPERFI_BSC.name) ? link : link + address;
    }

    /**
     * Returns the explorers for a network, with the first entry first. The Arrays.asList results
     * are fixed-size, so adding or removing entries throws, while networks with no case fall
     * through to a fresh empty ArrayList. A null network throws NullPointerException at the
     * switch.
     */
    public static List<ExplorersEnum> getByNetwork(NetworkEnum ne) {
        switch (ne) {
            case ARBITRUM: return Arrays.asList(ARBISCAN, ZAPPERFI_ARB);
            case AVALANCHE: return Arrays.asList(AVASCAN, ZAPPERFI_AVAX);
            case BINANCE: return Arrays.asList(BSCSCAN, ZAPPERFI_BSC);
            case BITCOIN: return Arrays.asList(BTCCOM);
            case COSMOS: return Arrays.asList(MINTSCAN);
            case ETHEREUM: return Arrays.asList(ETHERSCAN, ETHPLORER);
            case ETHEREUM_CLASSIC: return Arrays.asList(BLOCKSCOUT_C, EXPEDITION);
            case FANTOM: return Arrays.asList(FTMSCAN, ZAPPERFI_FTM);
            case ICON: return Arrays.asList(ICON_TRACKER, ICON_WATCH);
            case KLAYTN: return Arrays.asList(KLAYTN_SCOPE);
            case OPTIMISM: return Arrays.asList(ETHERSCAN_OPT, ZAPPERFI_OPT);
            case POLYGON: return Arrays.asList(POLYGONSCAN, ZAPPERFI_MATIC);
            case TRON: return Arrays.asList(TRONSCAN, TRXPLORER);
            case XDAI: return Arrays.asList(BLOCKSCOUT_X);
            default: return new ArrayList<>();
        }
    }

    /**
     * Narrower selection with at most one explorer per network, and only for Bitcoin, Cosmos,
     * Ethereum, Ethereum Classic, ICON, Tron and xDai; every other network gets an empty list. For
     * Ethereum it returns Ethplorer, not the Etherscan entry that leads getByNetwork.
     */
    public static List<ExplorersEnum> getForTrackerByNetwork(NetworkEnum ne) {
        switch (ne) {
            case BITCOIN: return Arrays.asList(BTCCOM);
            case COSMOS: return Arrays.asList(MINTSCAN);
            case ETHEREUM: return Arrays.asList(ETHPLORER);
            case ETHEREUM_CLASSIC: return Arrays.asList(BLOCKSCOUT_C);
            case ICON: return Arrays.asList(ICON_TRACKER);
            case TRON: return Arrays.asList(TRONSCAN);
            case XDAI: return Arrays.asList(BLOCKSCOUT_X);
            default: return new ArrayList<>();
        }
    }
}
