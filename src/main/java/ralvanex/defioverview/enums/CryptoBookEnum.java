/*
 * Static reading list of books, each constant holding a cover resource id, a title, an author
 * line, a string resource id for its description, a store address, an optional free-edition
 * address and an author profile address. The constructor stores the seven arguments unchanged in
 * public, non-final fields, so the values are plain data that callers read or overwrite directly.
 * Declaration order is the order values() yields, which decides any listing built from it.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

/**
 * CryptoBooks entities and their information
 */public enum CryptoBookEnum {
    /**
     * An empty string marks a missing free edition; it is a value, not null, so checks must test
     * for emptiness rather than null.
     */
    HOW_TO_DEFI(R.mipmap.b_howtodefi, "How To DeFi", "CoinGecko, Darren Lau, et al.", R.string.book_how_to_defi, "https://www.amazon.com/How-DeFi-CoinGecko-ebook/dp/B0868N5GJ8", "", "https://twitter.com/coingecko"),
    MASTERING_BITCOIN(R.mipmap.b_masteringbitcoin, "Mastering Bitcoin: Programming the Open Blockchain", "Andreas M. Antonopoulos", R.string.book_master_bitcoin, "https://www.amazon.com/Mastering-Bitcoin-Programming-Open-Blockchain/dp/1491954388", "https://github.com/bitcoinbook/bitcoinbook", "https://twitter.com/aantonop"),
    MASTERING_ETHEREUM(R.mipmap.b_masteringethererum,"Mastering Ethereum: Building Smart Contracts and DApps ", "Andreas M. Antonopoulos, Gavin Wood",R.string.book_master_ethereum, "https://www.amazon.com/dp/1491971940/", "https://github.com/ethereumbook/ethereumbook", "https://twitter.com/aantonop"),
    MASTERING_MONERO(R.mipmap.b_masteringmonero, "Mastering Monero: The future of private transactions", "SerHack", R.string.book_master_monero, "https://www.amazon.com/Mastering-Monero-future-private-transactions/dp/1731079966", "https://masteringmonero.com/", "https://twitter.com/serhack_"),
    /**
     * One constant split over two lines; authors is a single comma-separated string that nothing
     * here parses into separate names.
     */
    BITCOIN_AND_CRYPTOCURRENCY(R.mipmap.b_bitcoinandcrytocurrency, "Bitcoin and Cryptocurrency Technologies: A Comprehensive Introduction",
                                                            "Narayanan, Bonneau, Felten, Miller, Goldfeder", R.string.book_bitcoin_and_crypto, "https://www.amazon.com/gp/product/0691171696", "", "https://twitter.com/random_walker"),
    THE_BUSINESS_BLOCKCHAIN(R.mipmap.b_thebusinessblockchain, "The Business Blockchain: Promise, Practice, and Application of the Next Internet Technology", "William Mougayar", R.string.book_business_blockchain, "https://www.amazon.com/gp/product/1119300312", "", "https://twitter.com/wmougayar"),
    DIGITAL_GOLD(R.mipmap.b_digitalgold, "Digital Gold: Bitcoin and the Inside Story of the Misfits and Millionaires Trying to Reinvent Money", "Nathaniel Popper", R.string.book_digital_gold, "https://www.amazon.com/Digital-Gold-Bitcoin-Millionaires-Reinvent/dp/006236250X", "", "https://twitter.com/nathanielpopper"),
    BLOCKCHAIN_REVOLUTION(R.mipmap.b_blockchainrevolution, "Blockchain Revolution: How the Technology Behind Bitcoin Is Changing Money, Business, and the World", "Don Tapscott, Alex Tapscott", R.string.book_blockchain_revolution, "https://www.amazon.com/Blockchain-Revolution-Technology-Changing-Business/dp/1101980133", "", "https://twitter.com/dtapscott"),
    CRYPTOASSETS(R.mipmap.b_cryptoassets, "Cryptoassets: The Innovative Investor's Guide to Bitcoin and Beyond", "Chris Burniske, Jack Tatar", R.string.book_cryptoassets, "https://www.amazon.com/Cryptoassets-Innovative-Investors-Bitcoin-Beyond/dp/1260026671", "", "https://twitter.com/cburniske"),
    PROGRAMMING_BITCOIN(R.mipmap.b_bitcoinfromscratch, "Programming Bitcoin: Learn How to Program Bitcoin from Scratch", "Jimmy Song", R.string.book_programming_bitcoin, "https://www.amazon.com/Programming-Bitcoin-Learn-Program-Scratch/dp/1492031496", "", "https://twitter.com/jimmysong"),
    INTERNET_OF_MONEY_VOL1(R.mipmap.b_internetofmoney1, "The Internet Of Money, vol1", "Andreas M. Antonopoulos", R.string.book_internet_of_money1, "https://www.amazon.com/Internet-Money-Andreas-M-Antonopoulos/dp/1537000454", "", "https://twitter.com/aantonop"),
    INTERNET_OF_MONEY_VOL2(R.mipmap.b_internetofmoney2, "The Internet Of Money, vol2", "Andreas M. Antonopoulos", R.string.book_internet_of_money2, "https://www.amazon.com/dp/194791006X", "", "https://twitter.com/aantonop"),
    THE_AGE_OF_CRYPTOCURRENCY(R.mipmap.b_theageofcryptocurrency, "The Age of Cryptocurrency: How Bitcoin and the Blockchain Are Challenging the Global Economic Order", "Paul Vigna, Michael J. Casey", R.string.book_age_of_cryptocurrency, "https://www.amazon.com/gp/product/1250081556", "", "https://twitter.com/paulvigna"),
    BITCOIN_STANDARD(R.mipmap.b_bitcoinstandard,"The Bitcoin Standard: The Decentralized Alternative to Central Banking", "Saifedean Ammous", R.string.book_bitcoin_standard, "https://www.amazon.com/Bitcoin-Standard-Decentralized-Alternative-Central/dp/1119473861", "", "https://twitter.com/saifedean"),
    BLOCKCHAIN_TECHNOLOGY(R.mipmap.b_blockchaintechnology, "Blockchain Technology Explained: The Ultimate Beginner\u2019s Guide About Blockchain Wallet, Mining, " +
            "Bitcoin, Ethereum, Litecoin, Zcash, Monero, Ripple, Dash, IOTA And Smart Contracts", "Alan T. Norman", R.string.book_blockchain_technology, "https://www.amazon.com/Blockchain-Technology-Explained-Beginners-Contracts/dp/1981522026", "", "https://www.amazon.com/Alan-T-Norman/e/B01N9PUFIG"),
    BOOK_OF_SATOSHI(R.mipmap.b_bookofsatoshi, "The Book Of Satoshi: The Collected Writings of Bitcoin Creator Satoshi Nakamoto", "Phil Champagne",R.string.book_book_of_satoshi, "https://www.amazon.com/gp/product/0996061312/", "", "https://twitter.com/egg_descrambler"),
    ;

    /**
     * Mipmap resource id of the cover image.
     */
    public int logo;
    /**
     * Full display title, often long with a subtitle after a colon, so layouts must allow for its
     * length.
     */
    public String name;
    public String authors;
    /**
     * String resource id; resolve it through Android resources to get the text.
     */
    public int description;
    /**
     * Non-empty for every declared constant.
     */
    public String linkAmazon;
    /**
     * Set only for three constants; every other constant passes an empty string.
     */
    public String linkFree;
    /**
     * Mostly a social profile address, but one constant stores a bookstore author page here, so
     * treat it as a generic author link.
     */
    public String linkTwitter;


    /**
     * Takes arguments in field order; swapping the two int ids or the three address strings still
     * compiles, so argument order must be checked by eye when adding a book.
     */
    CryptoBookEnum(int logo, String name, String authors, int description, String linkAmazon, String linkFree, String linkTwitter) {
        this.logo = logo;
        this.name = name;
        this.authors = authors;
        this.description = description;
        this.linkAmazon = linkAmazon;
        this.linkFree = linkFree;
        this.linkTwitter = linkTwitter;
    }
}
