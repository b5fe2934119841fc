/*
 * Fixed catalogue of seven introductory guides, each tying a mipmap logo resource id, a literal
 * display title, a web address and a string resource id for its summary text. The constructor only
 * copies its four arguments into public final fields, so callers read them directly and no value
 * can change after the enum is loaded.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

/**
 * BlockGeeks guides
 */
public enum BlockGeek101Enum {
    CRYPTOCURRENCY_101(R.mipmap.bg_cryptocurrency, "Cryptocurrency 101", "https://blockgeeks.com/guides/what-is-cryptocurrency/", R.string.bg_cryptocurrency),
    BLOCKCHAIN_101(R.mipmap.bg_blockchain, "Blockchain 101", "https://blockgeeks.com/guides/what-is-blockchain-technology/", R.string.bg_blockchain),
    BITCOIN_101(R.mipmap.bg_bitcoin, "Bitcoin 101", "https://blockgeeks.com/guides/what-is-bitcoin/", R.string.bg_bitcoin),
    ETHEREUM_101(R.mipmap.bg_ethereum, "Ethereum 101", "https://blockgeeks.com/guides/ethereum/", R.string.bg_ethereum),
    DEFI_101(R.mipmap.bg_defi, "DeFi 101", "https://blockgeeks.com/guides/demystifying-defi-ultimate-guide/", R.string.bg_defi),
    BITCOINCASH_101(R.mipmap.bg_bitcoincash, "Bitcoin Cash 101", "https://blockgeeks.com/guides/bitcoin-cash/", R.string.bg_bitcoin_cash),
    LIGHTNING_NETWORK_101(R.mipmap.bg_lightning_network, "Lightning Network 101", "https://blockgeeks.com/guides/lightning-network/", R.string.bg_lightning_network),
   ;

    public final int logoId;
    public final String name;
    public final String link;
    /**
     * String resource id, not text; resolve it through Android resources before display.
     */
    public final int description;

    BlockGeek101Enum(int logoId, String name, String link, int description) {
        this.logoId = logoId;
        this.name = name;
        this.link = link;
        this.description = description;
    }
}
