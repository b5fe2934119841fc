/*
 * Defines a fixed catalog of app listings as enum constants. Each constant holds a display name,
 * one int that sums the number fields of the networks it lists, a category, an int subcategory,
 * R.mipmap and R.string values for logo and description, and six link Strings. Every constant goes
 * through the single positional constructor at the end, so that constructor's parameter order
 * decides what each literal in a constant means. The static valuesByCategory walks values() in
 * declaration order and keeps the constants whose category is the requested one, so a caller gets
 * them in the order they are written here. The fields are public and not final, so each constant
 * is a process-wide record that any code could reassign; nothing in this file does so after
 * construction.
 */
package ralvanex.defioverview.enums.defi;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;

/**
 * Constants sit in blocks that mostly follow their category, but only the third constructor
 * argument decides what valuesByCategory returns. A constant declared in one block can carry
 * another block's category, and moving a constant within the file changes its index in every list
 * for its category. Each constant must pass twelve arguments in the constructor's order. Six of
 * them are Strings and three adjacent ones are ints, so swapping two arguments of the same type
 * compiles without complaint and only changes what a row shows.
 */
public enum DAppsEnum {
    /**
     * This is the earliest ASSET constant, so valuesByCategory(ASSET) returns it at index 0. The
     * networks argument adds two NetworkEnum number fields, and the stored int is that sum;
     * nothing in this enum splits it back into networks. Of the four listing-site Strings,
     * dappReview and dappcom carry links, while stateOfTheDapp and dappRadar are empty.
     */
    AMPLEFORTH("Ampleforth", NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_ampl,
            R.string.ds_amplefort, "https://www.ampleforth.org/",
            "https://twitter.com/ampleforthorg",
            "https://dapp.review/dapp/Ampleforth", "", "",
            "https://www.dapp.com/app/ampleforth"
    ),

    /**
     * Four number fields are summed here. Integer addition does not depend on order, so listing
     * the same four networks in any order stores the same value. All four listing-site slots are
     * empty Strings, which leaves home and twitter as the only links.
     */
    BUSD("Binance USD",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.XDAI.number + NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_busd,
            R.string.dapp_ds_busd, "https://www.binance.com/en/busd",
            "https://twitter.com/binance",
            "", "", "", ""
    ),

    /**
     * Passes R.string.dapp_asset where most ASSET neighbours pass R.string.dapp_asset_currency, so
     * any grouping by subCategory sets this constant apart from the currency entries around it.
     * With a single network, networks equals that one number field.
     */
    BACKED("Backed Finance",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset, R.mipmap.backed,
            R.string.ds_backed, "https://backed.fi/",
            "https://twitter.com/BackedFi",
            "", "", "", ""
    ),

    /**
     * Sums nine network numbers. Each network is added once; adding one twice would count its
     * number twice, and the total would then match no plain list of networks. All six link slots
     * are filled.
     */
    DAI("Multi-collateral DAI",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number +
                    NetworkEnum.XDAI.number +
                    NetworkEnum.AVALANCHE.number +
                    NetworkEnum.ARBITRUM.number +
                    NetworkEnum.OPTIMISM.number +
                    NetworkEnum.FANTOM.number +
                    NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_dai,
            R.string.dapp_ds_dai, "https://makerdao.com/en/",
            "https://twitter.com/MakerDAO",
            "https://dapp.review/dapp/MakerDAO",
            "https://www.stateofthedapps.com/dapps/makerdao",
            "https://dappradar.com/ethereum/defi/makerdao",
            "https://www.dapp.com/app/makerdao"
    ),

    /**
     * The dappRadar and dappcom Strings are identical to those of a three-network FINANCE constant
     * further down. Identical literals in one class resolve to one interned String, though no code
     * here compares them. dappReview and stateOfTheDapp are empty.
     */
    DIGG("Digg",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_digg,
            R.string.ds_digg, "https://badger.finance/digg",
            "https://twitter.com/BadgerDAO",
            "", "", "https://dappradar.com/ethereum/defi/badger-finance",
            "https://www.dapp.com/app/badger-dao"
    ),

    /**
     * Passes one network, and only home and twitter are non-empty; the four listing-site Strings
     * after them are empty.
     */
    EEUR("e-Money EUR",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_eeur,
            R.string.ds_eeur, "https://e-money.com/",
            "https://twitter.com/emoney_com",
            "", "", "", ""
    ),

    /**
     * Among the listing-site slots only dappReview is empty; stateOfTheDapp, dappRadar and dappcom
     * each hold a link. The logo and description ints are tied to this display name only by being
     * passed together in this call.
     */
    EQUILIBRIUM("Equilibrium",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.eosdt,
            R.string.dapp_ds_eosdt, "https://eosdt.com/",
            "https://twitter.com/eosdt",
            "", "https://www.stateofthedapps.com/dapps/equilibrium-eosdt",
            "https://dappradar.com/eos/defi/equilibrium-eosdt",
            "https://www.dapp.com/app/equilibrium-eosdt"
    ),

    /**
     * Passes a single network and leaves all four listing-site Strings empty. Like most constants
     * in the asset block, it passes R.string.dapp_asset_currency as subCategory.
     */
    EURS("Statis Euro",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_eurs,
            R.string.ds_statiseuro, "https://stasis.net/",
            "https://twitter.com/stasisnet",
            "", "", "", ""
    ),

    /**
     * Counting the non-empty link Strings gives four: home, twitter, dappRadar and dappcom.
     * dappReview and stateOfTheDapp are empty.
     */
    FEI("Fei",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_fei,
            R.string.ds_fei, "https://fei.money/",
            "https://twitter.com/feiprotocol",
            "", "", "https://dappradar.com/ethereum/defi/fei-protocol",
            "https://www.dapp.com/app/fei-protocol"
    ),

    /**
     * Six networks are summed. Of the four listing-site slots only dappcom holds a link, so three
     * of the six link Strings are empty.
     */
    FRAX("Frax",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.POLYGON.number +
                    NetworkEnum.AVALANCHE.number +
                    NetworkEnum.FANTOM.number +
                    NetworkEnum.SOLANA.number +
                    NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_frax,
            R.string.ds_frax, "https://frax.finance/",
            "https://twitter.com/fraxfinance",
            "", "", "", "https://www.dapp.com/app/frax-finance"
    ),

    /**
     * Three network numbers are summed. The description int passed here is named differently from
     * the display name, and only this call pairs them.
     */
    JARVIS("Jarvis Network",
            NetworkEnum.ARBITRUM.number +
                    NetworkEnum.POLYGON.number +
                    NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.jarvis,
            R.string.ds_synthereum, "https://jarvis.network/",
            "https://twitter.com/Jarvis_Network",
            "", "", "", ""
    ),

    /**
     * Two networks are summed. The identifier and the display name differ in case and spacing, so
     * name() and the name field return different text for this constant.
     */
    KLIMA_DAO(
            "Klima DAO",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_klima,
            R.string.ds_klima_dao, "https://klimadao.finance/",
            "https://twitter.com/KlimaDAO",
            "", "", "", ""
    ),

    /**
     * Passes a single network, and stateOfTheDapp is the only listing-site slot filled.
     */
    KAI(
            "Kai Protocol",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_kai,
            R.string.ds_kai, "https://kaiprotocol.fi/",
            "https://twitter.com/Kai_Protocol",
            "", "https://www.stateofthedapps.com/dapps/kai-protocol", "", ""
    ),

    /**
     * Lists three networks in the same order as a later FINANCE constant that passes the same six
     * link Strings, so both store an equal networks sum. Their display names, logos and
     * descriptions differ.
     */
    LUSD("Liquity USD",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.OPTIMISM.number +
                    NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_lusd,
            R.string.ds_lusd, "https://www.liquity.org/",
            "https://twitter.com/LiquityProtocol",
            "https://dapp.review/dapp/Liquity-Protocol", "",
            "https://dappradar.com/ethereum/defi/liquity",
            "https://www.dapp.com/app/liquityfi"
    ),

    /**
     * Sums five networks. The ASSET constant declared inside the finance block passes the same
     * description int, home, twitter and networks in the same order. The two rows therefore share
     * text, links and networks value but differ in display name, logo and subCategory.
     */
    MAI("Mai",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.FANTOM.number +
                    NetworkEnum.POLYGON.number +
                    NetworkEnum.ARBITRUM.number +
                    NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_mai,
            R.string.ds_qidao, "https://www.mai.finance/",
            "https://twitter.com/QiDaoProtocol",
            "", "", "", ""
    ),

    /**
     * Sums four networks. A FINANCE lending constant below passes the same home, twitter and
     * dappRadar Strings, and its networks add one more number field, so its sum exceeds this one
     * by exactly that field.
     */
    MIM("Magical Internet Money",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.AVALANCHE.number +
                    NetworkEnum.ARBITRUM.number +
                    NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_mim,
            R.string.ds_mim, "https://abracadabra.money/",
            "https://twitter.com/MIM_Spell",
            "", "", "https://dappradar.com/ethereum/defi/abracadabra-money",
            ""
    ),

    /**
     * Passes a single network, and every link String after twitter is empty.
     */
    NETA("Neta",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_neta,
            R.string.ds_neta, "https://www.neta.money/",
            "https://twitter.com/NetaMoney",
            "", "", "", ""
    ),

    /**
     * Sums four networks; dappRadar is the only listing-site slot set.
     */
    OLYMPUS_DAO("Olympus DAO",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.ARBITRUM.number +
                    NetworkEnum.FANTOM.number +
                    NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_ohm,
            R.string.ds_olympus, "https://olympusdao.finance/",
            "https://twitter.com/OlympusDAO",
            "", "", "https://dappradar.com/ethereum/defi/olympus-dao",
            ""
    ),

    /**
     * Passes a single network. stateOfTheDapp and dappRadar are set; dappReview and dappcom are
     * empty.
     */
    PAXOS("Paxos Standard",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_pax,
            R.string.dapp_ds_pax, "https://www.paxos.com/pax/",
            "https://twitter.com/PaxosStandard",
            "", "https://www.stateofthedapps.com/dapps/paxos-standard",
            "https://dappradar.com/ontology/other/paxos-stablecoin", ""
    ),

    /**
     * One of two constants passing R.string.dapp_asset_gold. Grouping by subCategory would pair it
     * with the other gold entry a few constants below and with nothing else.
     */
    PAXOS_GOLD("PAX Gold",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_gold, R.mipmap.c_paxg,
            R.string.dapp_ds_paxg, "https://www.paxos.com/paxgold/",
            "https://twitter.com/PaxosGlobal",
            "", "", "", ""
    ),

    /**
     * Here subCategory comes from DefiServiceTypeEnum.INVESTMENT.description instead of an
     * R.string value; it is the only constant in the asset block that does so. The constructor
     * accepts any int, and nothing in this enum records which of the two sources a value came
     * from. Its logo, description and links equal those of a FINANCE lending constant declared
     * later.
     */
    RAI("Rai",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, DefiServiceTypeEnum.INVESTMENT.description,
            R.mipmap.c_rai, R.string.ds_reflexer, "https://reflexer.finance/",
            "https://twitter.com/reflexerfinance",
            "", "", "https://dappradar.com/ethereum/defi/reflexer-labs",
            ""
    ),

    /**
     * Sums two networks. This is the only constant passing R.string.dapp_asset_real as
     * subCategory.
     */
    REALT("RealT",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.XDAI.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_real, R.mipmap.realit,
            R.string.dapp_ds_realit, "https://realt.co/ref/exampleuser/",
            "https://twitter.com/RealTPlatform",
            "", "", "", ""
    ),

    /**
     * The identifier starts with a lowercase letter, and name() returns it exactly as written. Its
     * description and all six link Strings equal those of the next constant and of a FINANCE
     * derivatives constant further down. The two ASSET rows therefore differ only in display name,
     * networks and logo.
     */
    sEUR("sEUR",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_seur,
            R.string.ds_syntetix, "https://www.synthetix.io/",
            "https://twitter.com/synthetix_io",
            "https://dapp.review/dapp/10102/Synthetix",
            "https://www.stateofthedapps.com/dapps/synthetix",
            "https://dappradar.com/ethereum/defi/synthetix",
            "https://www.dapp.com/app/synthetix"
    ),

    /**
     * Sums four networks, where the constant above passes one. Apart from the display name, the
     * logo and that sum, every argument is passed identically to the constant above.
     */
    sUSD("sUSD",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.POLYGON.number +
                    NetworkEnum.FANTOM.number +
                    NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_susd,
            R.string.ds_syntetix, "https://www.synthetix.io/",
            "https://twitter.com/synthetix_io",
            "https://dapp.review/dapp/10102/Synthetix",
            "https://www.stateofthedapps.com/dapps/synthetix",
            "https://dappradar.com/ethereum/defi/synthetix",
            "https://www.dapp.com/app/synthetix"
    ),

    /**
     * Sums ten networks, the highest count any constant here passes; two other constants also pass
     * ten. Among the listing-site slots only stateOfTheDapp is set.
     */
    THETER("Tether",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number +
                    NetworkEnum.XDAI.number +
                    NetworkEnum.AVALANCHE.number +
                    NetworkEnum.ARBITRUM.number +
                    NetworkEnum.OPTIMISM.number +
                    NetworkEnum.TRON.number +
                    NetworkEnum.FANTOM.number +
                    NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_usdt,
            R.string.dapp_ds_usdt, "https://tether.to/",
            "https://twitter.com/Tether_to/",
            "", "https://www.stateofthedapps.com/dapps/tether", "", ""
    ),

    /**
     * The second constant passing R.string.dapp_asset_gold. It has a single network and four empty
     * listing-site Strings.
     */
    TETHER_GOLD("Tether Gold",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_gold, R.mipmap.c_xaut,
            R.string.dapp_ds_xaut, "https://gold.tether.to/",
            "https://twitter.com/tethergold",
            "", "", "", ""
    ),

    /**
     * Passes a single network. The identifier and the display name are unrelated words, so a
     * lookup through valueOf needs the identifier, while the name field holds the shown text.
     */
    TIME("Wonderland",
            NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_time,
            R.string.ds_time, "https://www.wonderland.money/",
            "https://twitter.com/wonderland_fi",
            "", "", "", ""
    ),

    /**
     * First of five consecutive constants that pass the same twitter String; each has its own
     * logo, description and home. The first four pass one network each, and the last of the five
     * passes two.
     */
    TRUE_AUD("TrueAUD",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_taud,
            R.string.dapp_ds_taud, "https://www.trusttoken.com/trueaud",
            "https://twitter.com/trusttoken",
            "", "", "", ""
    ),

    /**
     * Same shape as the constant above: one network, its own logo and description, the shared
     * twitter String and empty listing-site slots.
     */
    TRUE_CAD("TrueCAD",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_tcad,
            R.string.dapp_ds_tcad, "https://www.trusttoken.com/truecad",
            "https://twitter.com/trusttoken",
            "", "", "", ""
    ),

    /**
     * A single-network member of the run of five that share a twitter String. Its four
     * listing-site Strings are empty.
     */
    TRUE_GBP("TrueGBP",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_tgbp,
            R.string.dapp_ds_tgbp, "https://www.trusttoken.com/truegbp",
            "https://twitter.com/trusttoken",
            "", "", "", ""
    ),

    /**
     * Within that run, only home, logo, description and display name set this constant apart from
     * its neighbours.
     */
    TRUE_HKD("TrueHKD",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_thkd,
            R.string.dapp_ds_thkd, "https://www.trusttoken.com/truehkd",
            "https://twitter.com/trusttoken",
            "", "", "", ""
    ),

    /**
     * Last of the run and the only one that sums two networks. Its networks value is therefore the
     * single-network value of its neighbours plus one more number field.
     */
    TRUE_USD("TrueUSD",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_tusd,
            R.string.dapp_ds_tusd, "https://www.trusttoken.com/trueusd",
            "https://twitter.com/trusttoken",
            "", "", "", ""
    ),

    /**
     * Lists the same ten networks in the same order as the ten-network constant above, so both
     * store the same networks int and a comparison on networks cannot tell them apart. All four
     * listing-site slots are empty.
     */
    USD_COIN("USD Coin",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number +
                    NetworkEnum.XDAI.number +
                    NetworkEnum.AVALANCHE.number +
                    NetworkEnum.ARBITRUM.number +
                    NetworkEnum.OPTIMISM.number +
                    NetworkEnum.TRON.number +
                    NetworkEnum.FANTOM.number +
                    NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_usdc,
            R.string.dapp_ds_usdc, "https://www.centre.io/usdc",
            "https://twitter.com/circlepay",
            "", "", "", ""
    ),

    /**
     * Passes a single network; dappReview, dappRadar and dappcom are set. Two later constants, one
     * DEX and one FINANCE, pass the same logo int and the same dappRadar and dappcom Strings.
     */
    USD_J("USD Just",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_usdj,
            R.string.dapp_ds_usdj, "https://www.just.network/#/",
            "https://twitter.com/defi_just",
            "https://dapp.review/dapp/12979/JUST", "",
            "https://dappradar.com/tron/defi/just",
            "https://www.dapp.com/app/just"
    ),

    /**
     * Passes a single network. Its description int is shared with a two-network FINANCE constant
     * below, and both pass the same home and twitter Strings.
     */
    USDS("Sperax USD",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_usds,
            R.string.ds_sperax, "https://sperax.io/",
            "https://twitter.com/SperaxUSD",
            "", "", "", ""
    ),

    /**
     * Passes a single network. It shares description, home and twitter with a FINANCE investment
     * constant below, which passes a different logo.
     */
    VESTA_STABLE("Vesta Stable",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_vst,
            R.string.ds_vesta, "https://vestafinance.xyz/",
            "https://twitter.com/vestafinance",
            "", "", "", ""
    ),

    /**
     * Passes a single network and leaves all four listing-site Strings empty.
     */
    VOLT("Volt Protocol",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_volt,
            R.string.ds_volt, "https://www.voltprotocol.io/",
            "https://twitter.com/VoltProtocol",
            "", "", "", ""
    ),

    /**
     * Sums nine networks: the ten of the first ten-network currency constant without its last one.
     * The difference between the two sums is therefore exactly that one number field.
     */
    WBTC("wBTC",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.XDAI.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.OPTIMISM.number + NetworkEnum.TRON.number +
                    NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_wbtc,
            R.string.ds_wbtc, "https://wbtc.network/",
            "https://twitter.com/WrappedBTC",
            "https://dapp.review/dapp/WBTC", "",
            "https://dappradar.com/ethereum/defi/wbtc",
            "https://www.dapp.com/app/wbtc"
    ),

    /**
     * Lists the same ten networks as the two other ten-network constants, so all three share one
     * networks value. twitter and all four listing-site Strings are empty, which leaves home as
     * the only link. This is the last constant of the asset block, at index 38 of
     * valuesByCategory(ASSET); one more ASSET constant comes from the finance block.
     */
    WETH("wETH",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.XDAI.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.OPTIMISM.number + NetworkEnum.TRON.number +
                    NetworkEnum.FANTOM.number + NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.ASSET, R.string.dapp_asset_currency, R.mipmap.c_weth,
            R.string.ds_weth, "https://weth.io/",
            "", "", "", "", ""
    ),

    /**
     * First DEX constant, so valuesByCategory(DEX) starts with it. It sums nine networks. Its
     * subCategory is R.string.dapps_aggregator, which only two other DEX constants pass, while the
     * plain exchange entries pass DAppsCategoryEnum.DEX.type.
     */
    ONE_INCH("1Inch Exchange",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number +
                    NetworkEnum.OPTIMISM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.XDAI.number +
                    NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.DEX, R.string.dapps_aggregator, R.mipmap.oneinch,
            R.string.ds_oneinch, "https://1inch.exchange/#/r/0x0000000000000000000000000000000000000000",
            "https://twitter.com/1inchExchange",
            "https://dapp.review/dapp/11728/1inchexchange",
            "https://www.stateofthedapps.com/dapps/1inch-exchange",
            "https://dappradar.com/ethereum/defi/1inch",
            "https://www.dapp.com/app/1inch-exchange"
    ),

    /**
     * Passes DAppsCategoryEnum.DEX.type as subCategory, an int taken from the category enum
     * itself, as most exchange entries below do. It has a single network, and all six links are
     * filled.
     */
    AIRSWAP("Airswap",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.airswap,
            R.string.ds_airswap, "https://www.airswap.io/",
            "https://twitter.com/airswap",
            "https://dapp.review/dapp/311/AirSwap",
            "https://www.stateofthedapps.com/dapps/airswap",
            "https://dappradar.com/ethereum/exchanges/airswap",
            "https://www.dapp.com/app/Airswap"
    ),

    /**
     * Sums two networks. Its logo and description ints match a FINANCE constant with the same
     * display name declared later, whose networks start with these same two and add two more
     * numbers.
     */
    APESWAPDEX("ApeSwap",
            NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.apeswap,
            R.string.ds_apeswap, "https://1inch.exchange/#/r/0x0000000000000000000000000000000000000000",
            "https://twitter.com/1inchExchange",
            "https://dapp.review/dapp/ApeSwapFinance",
            "",
            "https://dappradar.com/binance-smart-chain/defi/apeswap",
            "https://www.dapp.com/app/apeswap"
    ),

    /**
     * Although declared among the exchanges, this constant passes FINANCE. valuesByCategory(DEX)
     * skips it, and valuesByCategory(FINANCE) returns it at index 0, since no earlier constant is
     * FINANCE. A later FINANCE constant passes the same display name, network, logo, description
     * and links with a LENDING subCategory, so the FINANCE list holds two rows that differ only in
     * subCategory.
     */
    BALANCEDDEX("Balanced Dao",
            NetworkEnum.ICON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.DERIVATES.description, R.mipmap.balanced_dao,
            R.string.ds_balanceddao, "https://balanced.network/",
            "https://twitter.com/BalancedDAO",
            "https://dapp.review/dapp/Balanced", "", "",
            "https://www.dapp.com/app/balanced-dao"
    ),

    /**
     * Sums four networks, and all six links are filled. A FINANCE constant below passes the same
     * display name, networks in the same order, logo, description and links, and differs only in
     * category and subCategory.
     */
    BALANCERDEX("Balancer",
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.balancer,
            R.string.ds_balancer, "https://balancer.finance/",
            "https://twitter.com/BalancerLabs",
            "https://dapp.review/dapp/Balancer", "https://www.stateofthedapps.com/dapps/balancer",
            "https://dappradar.com/ethereum/exchanges/balancer",
            "https://www.dapp.com/app/balancer"
    ),

    /**
     * Passes a single network, and all six link Strings are set.
     */
    BANCOR("Bancor",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.bancor,
            R.string.ds_bancor, "https://www.bancor.network/",
            "https://twitter.com/bancor",
            "https://dapp.review/dapp/Bancor", "https://www.stateofthedapps.com/dapps/bancor",
            "https://dappradar.com/ethereum/exchanges/bancor",
            "https://www.dapp.com/app/Bancor"
    ),

    /**
     * Sums two networks; dappRadar is the only listing-site slot set. Its FINANCE twin below
     * passes the same networks in the same order, so both store equal sums.
     */
    BAODEX("Bao Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.baofinance,
            R.string.ds_bao, "https://www.bao.finance/",
            "https://twitter.com/thebaoman", "", "",
            "https://dappradar.com/ethereum/defi/bao-finance", ""
    ),

    /**
     * Passes FINANCE with a DefiServiceTypeEnum.BRIDGE description as subCategory, which makes it
     * index 1 of valuesByCategory(FINANCE). It sums three networks. A later FINANCE constant
     * repeats its display name, networks, logo, description and links with a LIQUIDITY
     * subCategory.
     */
    BELTDEX("Belt.Fi",
            NetworkEnum.BINANCE.number + NetworkEnum.KLAYTN.number + NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.BRIDGE.description, R.mipmap.c_belt,
            R.string.ds_belt, "https://belt.fi/",
            "https://twitter.com/BELT_Finance",
            "https://dapp.review/dapp/Belt-Finance", "",
            "https://dappradar.com/binance-smart-chain/defi/belt-finance",
            "https://www.dapp.com/app/belt-finance"
    ),

    /**
     * Index 2 in valuesByCategory(FINANCE). It pairs a FINANCE category with
     * DAppsCategoryEnum.DEX.type as subCategory, so one row holds values from two categories. It
     * sums two networks, and only home and twitter are set.
     */
    BEETHOVENDEX("Beethoven X",
            NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DAppsCategoryEnum.DEX.type, R.mipmap.beethoven,
            R.string.ds_beethoven, "https://beets.fi/",
            "https://twitter.com/beethoven_x", "", "", "", ""
    ),

    /**
     * Index 3 in valuesByCategory(FINANCE), with a BRIDGE subCategory like the entry at index 1.
     * It sums four networks; dappReview, dappRadar and dappcom are set.
     */
    BORING_DAO("Boring DAO",
            NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.BRIDGE.description, R.mipmap.c_boring,
            R.string.ds_boring_dao, "https://www.boringdao.com/",
            "https://twitter.com/TheBoringDAO",
            "https://dapp.review/dapp/BoringDAO", "",
            "https://dappradar.com/ethereum/defi/boringdao",
            "https://www.dapp.com/app/boringdao"
    ),

    /**
     * A DEX constant with a DERIVATES subCategory and one network. A FINANCE constant below shares
     * the display name, network, logo, description and links, and passes a LIQUIDITY subCategory.
     */
    COMDEX("Comdex",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.DERIVATES.description, R.mipmap.c_cmdx,
            R.string.ds_comdex, "https://comdex.one/home",
            "https://twitter.com/ComdexOfficial",
            "", "", "", ""
    ),

    /**
     * Sums two networks; dappRadar is the only listing-site link.
     */
    COWSWAP("CowSwap",
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.cowswap,
            R.string.ds_cowswap, "https://cowswap.exchange/#/?referral=0x0000000000000000000000000000000000000000",
            "https://twitter.com/mevprotection",
            "", "", "https://dappradar.com/ethereum/defi/cowswap",
            ""
    ),

    /**
     * Sums six networks. Its FINANCE twin below passes the same six in the same order with an
     * INVESTMENT subCategory, so both store one networks value.
     */
    CREAM("Cream Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.FANTOM.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.cream,
            R.string.ds_cream, "https://cream.finance/",
            "https://twitter.com/CreamdotFinance",
            "https://dapp.review/dapp/13597/Cream-Finance", "",
            "https://dappradar.com/binance-smart-chain/defi/cream",
            "https://www.dapp.com/app/cream-finance"
    ),

    /**
     * Sums seven networks. The FINANCE constant with the same display name below matches them in
     * order and uses a LIQUIDITY subCategory.
     */
    CURVEDEX("Curve Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.XDAI.number +
                    NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.curvefi,
            R.string.ds_curvefi, "https://www.curve.fi/",
            "https://twitter.com/CurveFinance",
            "https://dapp.review/dapp/12665/Curve", "",
            "https://dappradar.com/ethereum/defi/curve",
            "https://www.dapp.com/app/curve"
    ),

    /**
     * By position the second String is the twitter slot, yet this constant passes a link to
     * another social site there; the field name does not limit which host a constant passes. It
     * has a single network, and all six link Strings are non-empty.
     */
    DDEX("DDEX",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.ddex,
            R.string.ds_ddex, "https://ddex.io/",
            "https://www.reddit.com/r/ddex/",
            "https://dapp.review/dapp/12309/DDEX-Margin",
            "https://www.stateofthedapps.com/dapps/ddex",
            "https://dappradar.com/ethereum/exchanges/ddex",
            "https://www.dapp.com/app/ddex"
    ),

    /**
     * Sums seven networks written across three lines. The line breaks inside the sum do not
     * matter; only which number fields are added does.
     */
    DEFILLAMA("DeFi Llama Swap",
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.XDAI.number + NetworkEnum.KLAYTN.number +
                    NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.llamaswap,
            R.string.ds_defillama_swap, "https://swap.defillama.com/",
            "https://twitter.com/DefiLlama",
            "", "", "", ""
    ),

    /**
     * Passes a single network. The FINANCE twin below passes the same network, logo, description
     * and links.
     */
    DINOSWAPDEX("Dino Swap",
            NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_dino,
            R.string.ds_dino, "https://dinoswap.exchange/",
            "https://twitter.com/dinoswaphq",
            "", "", "https://dappradar.com/polygon/defi/dinoswap",
            "https://www.dapp.com/app/dinoswap"
    ),

    /**
     * Sums two networks, and all six links are set.
     */
    DMEX("DMEX",
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.dmex,
            R.string.ds_dmex, "https://xdai.dmex.app/",
            "https://twitter.com/dmex_app",
            "https://dapp.review/dapp/DMEX", "https://www.stateofthedapps.com/dapps/dmex",
            "https://dappradar.com/ethereum/exchanges/dmex",
            "https://www.dapp.com/app/dmex"
    ),

    /**
     * Sums six networks. The FINANCE twin below lists the same six in the same order, so both
     * networks ints are equal.
     */
    DODODEX("Dodo",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_dodo,
            R.string.ds_dodo, "https://dodoex.io/",
            "https://twitter.com/BreederDodo",
            "https://dapp.review/dapp/DODO", "https://www.stateofthedapps.com/dapps/dodo",
            "https://dappradar.com/ethereum/defi/dodo-v2",
            "https://www.dapp.com/app/dodo"
    ),

    /**
     * A DEX constant with a DERIVATES subCategory. A FINANCE constant below reuses the display
     * name, network, logo, description and links with a LENDING subCategory. The display string
     * contains a slash, which an identifier cannot hold.
     */
    DX_DY(
            "dy/dx",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.DERIVATES.description, R.mipmap.dxdy,
            R.string.ds_dxdy, "https://trade.dydx.exchange",
            "https://twitter.com/dydxprotocol",
            "https://dapp.review/dapp/11717/dYdX", "https://www.stateofthedapps.com/dapps/dydx",
            "https://dappradar.com/ethereum/defi/dydx",
            "https://www.dapp.com/app/dydx"
    ),

    /**
     * Passes a single network; dappRadar and dappcom are set. A FINANCE constant below shares
     * everything except category and subCategory.
     */
    ELLIPSISDEX("Ellipsis",
            NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_eps,
            R.string.ds_ellipsis, "https://ellipsis.finance/",
            "https://twitter.com/ellipsisfi",
            "", "", "https://dappradar.com/binance-smart-chain/defi/ellipsis-finance",
            "https://www.dapp.com/app/ellipsis"
    ),

    /**
     * Sums five networks, and the FINANCE twin below repeats them in the same order. dappRadar and
     * dappcom are set.
     */
    ELK_DEX("Elk Finance",
            NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.FANTOM.number + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_elk,
            R.string.ds_elkfinance, "https://elk.finance/",
            "https://twitter.com/elk_finance",
            "", "", "https://dappradar.com/multichain/defi/elk-finance",
            "https://www.dapp.com/app/elk-finance"
    ),

    /**
     * Passes a single network. dappReview, dappRadar and dappcom are set, and stateOfTheDapp is
     * empty.
     */
    FORK_DELTA("ForkDelta",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.forkdelta,
            R.string.ds_forkdelta, "https://forkdelta.app/",
            "https://twitter.com/ForkDelta",
            "https://dapp.review/dapp/138/ForkDelta", "",
            "https://dappradar.com/ethereum/exchanges/forkdelta",
            "https://www.dapp.com/app/ForkDelta"
    ),

    /**
     * A DEX constant with a DERIVATES subCategory over two networks. A FINANCE twin below passes
     * INVESTMENT instead.
     */
    GAINS_DEX("Gains Network",
            NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.DERIVATES.description, R.mipmap.c_gns,
            R.string.ds_gains, "https://gains.trade/",
            "https://twitter.com/GainsNetwork_io",
            "", "", "", ""
    ),

    /**
     * Sums two networks with a DERIVATES subCategory. The FINANCE twin below passes the same
     * networks, home and twitter.
     */
    GMX_DEX("GMX",
            NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.DERIVATES.description, R.mipmap.c_gmx,
            R.string.ds_gmx, "https://gmx.io/#/?ref=defioverview",
            "https://twitter.com/GMX_IO",
            "", "", "", ""
    ),

    /**
     * A DEX constant that passes a BRIDGE subCategory over two networks. Only home and twitter are
     * set.
     */
    GRAVITYBRIDGE_DEX("Gravity Bridge",
            NetworkEnum.ETHEREUM.number + NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.BRIDGE.description, R.mipmap.gravitybridge,
            R.string.ds_gravitybridge, "https://www.gravitybridge.net/",
            "https://twitter.com/gravity_bridge",
            "", "", "", ""
    ),

    /**
     * Another FINANCE constant inside the exchange block: index 4 of valuesByCategory(FINANCE) and
     * the last of the five that come before the finance block. Its subCategory is
     * DAppsCategoryEnum.DEX.type. Its FINANCE twin below uses INVESTMENT, so the FINANCE list
     * shows this display name twice.
     */
    HANDLE_FI_DEX("handle.fi",
            NetworkEnum.ARBITRUM.number + NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DAppsCategoryEnum.DEX.type, R.mipmap.c_forex,
            R.string.ds_handlefi, "https://www.handle.fi/",
            "https://twitter.com/handle_fi",
            "", "", "", ""
    ),

    /**
     * Sums three networks. stateOfTheDapp and dappRadar are set; dappReview and dappcom are empty.
     */
    HONEYSWAP("Honeyswap",
            NetworkEnum.XDAI.number + NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.honeyswap,
            R.string.ds_honeyswap, "https://about.1hive.org/",
            "https://twitter.com/1hiveorg",
            "", "https://www.stateofthedapps.com/dapps/honeyswap",
            "https://dappradar.com/other/exchanges/honeyswap", ""
    ),

    /**
     * Sums five networks and passes a BRIDGE subCategory under the DEX category.
     */
    HOP_PROTOCOL("Hop Protocol",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.XDAI.number + NetworkEnum.OPTIMISM.number +
                    NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.BRIDGE.description, R.mipmap.hop_protocol,
            R.string.ds_hop_protocol, "https://hop.exchange/",
            "https://twitter.com/HopProtocol",
            "", "", "", ""
    ),

    /**
     * Passes a single network and an empty twitter String. dappReview, stateOfTheDapp and dappcom
     * hold links, and dappRadar is empty.
     */
    ICONSWAP("IconSwap",
            NetworkEnum.ICON.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.iconswap,
            R.string.ds_iconswap, "https://iconation.github.io/iconswap/",
            "", "https://dapp.review/dapp/ICONSwap",
            "https://www.stateofthedapps.com/dapps/iconswap",
            "", "https://www.dapp.com/app/iconswap"
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    IDEX("IDEX",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.idex,
            R.string.ds_idex, "https://idex.market/eth/idex",
            "https://twitter.com/idexio",
            "https://dapp.review/dapp/165/IDEX", "https://www.stateofthedapps.com/dapps/idex",
            "https://dappradar.com/ethereum/exchanges/idex",
            "https://www.dapp.com/app/IDEX/"
    ),

    /**
     * A DEX constant with an OPTIONS subCategory and one network. Only home and twitter are set.
     */
    JONES_DAO("Jones DAO",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.OPTIONS.description, R.mipmap.c_jones,
            R.string.ds_jones_dao, "https://www.jonesdao.io/",
            "https://twitter.com/JonesDAO_io",
            "", "", "", ""
    ),

    /**
     * Passes a single network. A FINANCE twin below differs only in category and subCategory.
     */
    JUNOSWAP_DEX("JunoSwap",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.junoswap,
            R.string.ds_junoswap, "https://junoswap.com/",
            "https://twitter.com/junoswapdex", "", "", "", ""
    ),

    /**
     * Reuses the logo int of the single-network currency constant in the asset block, and its
     * dappRadar and dappcom Strings match that constant's too.
     */
    JUSTSWAP("Justswap",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_usdj,
            R.string.ds_justswap, "https://justswap.io/#/home",
            "https://twitter.com/defi_just",
            "https://dapp.review/dapp/13599/JustSwap",
            "", "https://dappradar.com/tron/defi/just",
            "https://www.dapp.com/app/just"
    ),

    /**
     * Passes a single network; stateOfTheDapp and dappcom are set.
     */
    KLAYSWAP("KLAYswap",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.klayswap,
            R.string.ds_klayswap, "https://klayswap.com/",
            "https://twitter.com/KLAYswap",
            "", "https://www.stateofthedapps.com/dapps/klayswap",
            "", "https://www.dapp.com/app/klayswap"
    ),

    /**
     * Sums two networks with a DERIVATES subCategory. The FINANCE twin below passes LIQUIDITY.
     */
    KWENTADEX("Kwenta",
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.DERIVATES.description, R.mipmap.kwenta,
            R.string.ds_kwenta, "https://kwenta.io/",
            "https://twitter.com/kwenta_io",
            "", "", "", ""
    ),

    /**
     * Sums eight networks, and all six links are set.
     */
    KYBER("Kyber Network",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number +
                    NetworkEnum.SOLANA.number + NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.kyber,
            R.string.ds_kyber, "https://kyber.network/",
            "https://twitter.com/KyberNetwork",
            "https://dapp.review/dapp/266/Kyber", "https://www.stateofthedapps.com/dapps/kybernetwork",
            "https://dappradar.com/ethereum/exchanges/kyber",
            "https://www.dapp.com/app/Kyber-Network/"
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    LOOPRING("Loopring",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_lrc,
            R.string.ds_loopring, "https://loopring.org/#/",
            "https://twitter.com/loopringorg",
            "https://dapp.review/dapp/LOOPRING", "https://www.stateofthedapps.com/dapps/loopring",
            "https://dappradar.com/ethereum/exchanges/loopring-exchange",
            "https://www.dapp.com/app/Loopring-Exchange"
    ),

    /**
     * An OPTIONS subCategory over two networks. A FINANCE twin with a LIQUIDITY subCategory comes
     * later.
     */
    LYRADEX("Lyra",
            NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.OPTIONS.description, R.mipmap.c_lyra,
            R.string.ds_lyra, "https://www.lyra.finance/",
            "https://twitter.com/lyrafinance",
            "", "", "", ""
    ),

    /**
     * Second of the three aggregator constants. It sums six networks, and all six links are set.
     */
    MATCHA("Matcha",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.DEX, R.string.dapps_aggregator, R.mipmap.matcha,
            R.string.ds_matcha, "https://matcha.xyz/",
            "https://twitter.com/matchaxyz",
            "https://dapp.review/dapp/Matcha", "https://www.stateofthedapps.com/dapps/matcha",
            "https://dappradar.com/ethereum/exchanges/matcha",
            "https://www.dapp.com/app/matcha"
    ),

    /**
     * Passes a single network and DAppsCategoryEnum.DEX.type. The FINANCE twin below uses
     * LIQUIDITY.
     */
    MYCELIUM_DEX("Mycelium",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_myc,
            R.string.ds_mycelium, "https://swaps.mycelium.xyz?ref=defi",
            "https://twitter.com/mycelium_xyz", "", "", "", ""
    ),

    /**
     * Sums two networks, and all six links are set.
     */
    NEWDEX("NewDex",
            NetworkEnum.BINANCE.number + NetworkEnum.EOS.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.newdex,
            R.string.ds_newdex, "https://newdex.io/",
            "https://twitter.com/NewdexOfficial",
            "https://dapp.review/dapp/991/Newdex", "https://www.stateofthedapps.com/dapps/newdex",
            "https://dappradar.com/eos/exchanges/newdex",
            "https://www.dapp.com/app/newdex"
    ),

    /**
     * Passes a single network; only home and twitter are set.
     */
    NOMIC("Nomic",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.nomic,
            R.string.ds_nomic, "https://nomic.io/",
            "https://twitter.com/nomicbtc", "", "", "", ""
    ),

    /**
     * Passes a single network; dappRadar is the only listing-site slot set. A FINANCE twin follows
     * later.
     */
    ORCADEX("Orca",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_orca,
            R.string.ds_orca, "https://www.orca.so/",
            "https://twitter.com/orca_so",
            "", "", "https://dappradar.com/solana/defi/orca", ""
    ),

    /**
     * Passes a single network. A FINANCE twin below passes the same logo, description and links.
     */
    OSMOSIS_DEX("Osmosis",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_osmo,
            R.string.ds_osmosis, "https://osmosis.zone/",
            "https://twitter.com/osmosiszone",
            "", "", "", ""
    ),

    /**
     * Passes a single network. The FINANCE twin below differs only in category and subCategory.
     */
    PANCAKE("Pancake Swap",
            NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.pancake,
            R.string.ds_pancake, "https://pancakeswap.finance/",
            "https://twitter.com/pancakeswap",
            "https://dapp.review/dapp/PancakeSwap", "",
            "https://dappradar.com/binance-smart-chain/defi/pancakeswap",
            "https://www.dapp.com/app/pancakeswap"
    ),

    /**
     * Passes a single network; dappRadar is set.
     */
    PANGOLIN("Pangolin DEX",
            NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_png,
            R.string.ds_pangolin, "https://pangolin.exchange/",
            "https://twitter.com/pangolindex",
            "", "", "https://dappradar.com/avalanche/defi/pangolin-exchange", ""
    ),

    /**
     * Last of the three aggregator constants. It sums seven networks, and all six links are set.
     */
    PARASWAP("ParaSwap",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number +
                    NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.DEX, R.string.dapps_aggregator, R.mipmap.paraswap,
            R.string.ds_paraswap, "https://paraswap.io/#/",
            "https://twitter.com/paraswap",
            "https://dapp.review/dapp/12419/ParaSwapio", "https://www.stateofthedapps.com/dapps/paraswap",
            "https://dappradar.com/ethereum/exchanges/paraswap-io",
            "https://www.dapp.com/app/paraswap"
    ),

    /**
     * Sums three networks with a DERIVATES subCategory; only dappRadar is set.
     */
    PERPETUAL(
            "Perpetual Protocol",
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.DEX, DefiServiceTypeEnum.DERIVATES.description, R.mipmap.c_perp,
            R.string.ds_perpetual_protocol, "https://perp.exchange/",
            "https://twitter.com/perpprotocol",
            "", "", "https://dappradar.com/other/exchanges/perpetual-protocol", ""
    ),

    /**
     * Passes a single network; only dappRadar is set among the listing-site slots.
     */
    POLONIDEX("PoloniDEX",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.polonidex,
            R.string.ds_polonidex, "https://poloniex.org/",
            "https://twitter.com/PoloniDEX",
            "", "", "https://dappradar.com/tron/exchanges/poloni-dex", ""
    ),

    /**
     * Passes a single network. The FINANCE twin below shares every other argument.
     */
    QUICKSWAPDEX("Quickswap",
            NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_quick,
            R.string.ds_quickswap, "https://quickswap.exchange/",
            "https://twitter.com/QuickswapDEX",
            "", "", "https://dappradar.com/polygon/exchanges/quickswap",
            "https://www.dapp.com/app/quickswap"
    ),

    /**
     * Passes a single network. A FINANCE twin below repeats it with a LIQUIDITY subCategory.
     */
    RAYDIUMDEX("Raydium",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_ray,
            R.string.ds_raydium, "https://raydium.io/",
            "https://twitter.com/raydiumprotocol",
            "", "", "https://dappradar.com/solana/defi/raydium", ""
    ),

    /**
     * Passes a single network; a FINANCE twin with a LIQUIDITY subCategory follows later.
     */
    SABERDEX("Saber",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_sbr,
            R.string.ds_saber, "https://saber.so/",
            "https://twitter.com/saber_hq",
            "", "", "https://dappradar.com/solana/defi/saber", ""
    ),

    /**
     * Sums four networks, while its FINANCE twin below passes one. Display name, logo, description
     * and links are the same, so the two rows differ in networks as well as in category and
     * subCategory.
     */
    SADDLEDEX("Saddle Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.saddle,
            R.string.ds_saddle, "https://saddle.finance/",
            "https://twitter.com/saddlefinance",
            "", "", "https://dappradar.com/ethereum/defi/saddle-finance", ""
    ),

    /**
     * Passes a single network; a FINANCE twin with a LIQUIDITY subCategory follows.
     */
    SPOOKYSWAPDEX("Spooky Swap",
            NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.spookyswap,
            R.string.ds_spookyswap, "https://spookyswap.finance/",
            "https://twitter.com/spookyswap",
            "", "", "https://dappradar.com/other/exchanges/spookyswap", ""
    ),

    /**
     * Sums seven networks. The next constant and the FINANCE twin below list the same seven in the
     * same order, so all three store one networks value.
     */
    SUSHIDEX("Sushi",
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number +
                    NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_sushi,
            R.string.ds_sushi, "https://sushiswapclassic.org/",
            "https://twitter.com/sushiswap",
            "https://dapp.review/dapp/SushiSwap", "https://www.stateofthedapps.com/dapps/sushiswap",
            "https://dappradar.com/ethereum/defi/sushi",
            "https://www.dapp.com/app/sushiswap"
    ),

    /**
     * Same seven networks as the constant above. Here the twitter slot holds an invite link to a
     * chat server rather than a profile.
     */
    SWAPCAT("Swap Cat",
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number + NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.swapcat,
            R.string.ds_swapcat, "https://swap.cat/",
            "https://discord.com/invite/ArygagV",
            "", "", "", ""
    ),

    /**
     * Sums three networks, one of which no other constant adds. This is therefore the only entry
     * whose sum includes that number field.
     */
    SWITCHEO("Switcheo",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.NEO.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.switcheo,
            R.string.ds_switcheo, "https://switcheo.network/",
            "https://twitter.com/switcheonetwork",
            "https://dapp.review/dapp/11875/Switcheo-NEO", "https://www.stateofthedapps.com/dapps/switcheo-eth",
            "https://dappradar.com/ethereum/exchanges/switcheo-network",
            "https://www.dapp.com/app/Switcheo"
    ),

    /**
     * Passes a single network; only home and twitter are set.
     */
    THORCHAIN("ThorChain",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_rune,
            R.string.ds_thorchain, "https://thorchain.org/",
            "https://twitter.com/thorchain_org",
            "", "", "", ""
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    TOKENLON("Tokenlon",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.tokenlon,
            R.string.ds_tokenlon, "https://www.tokenlon.im/",
            "https://twitter.com/tokenlon",
            "https://dapp.review/dapp/11533/imToken-Tokenlon", "https://www.stateofthedapps.com/dapps/imtoken-tokenlon",
            "https://dappradar.com/ethereum/exchanges/tokenlon",
            "https://www.dapp.com/app/tokenlon"
    ),

    /**
     * Sums three networks. A FINANCE constant below with a different display name passes the same
     * networks in the same order, plus the same logo, description and links.
     */
    TRADER_JOE(
            "Trader Joe",
            NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_joe,
            R.string.ds_trader_joe, "https://www.traderjoexyz.com/",
            "https://twitter.com/traderjoe_xyz",
            "", "", "https://dappradar.com/avalanche/exchanges/trader-joe",
            ""
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    TRONTRADE("TronTrade",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.trontrade,
            R.string.ds_trontrade, "https://trontrade.io/",
            "https://twitter.com/TronTrade",
            "https://dapp.review/dapp/10539/TronTrade",
            "https://www.stateofthedapps.com/dapps/trontrade",
            "https://dappradar.com/tron/exchanges/trontrade",
            "https://www.dapp.com/app/trontrade"
    ),

    /**
     * Sums three networks. Its FINANCE twin below adds one more, so the twin's sum exceeds this
     * one by exactly that number field.
     */
    UNISWAPDEX("Uniswap",
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.uniswap,
            R.string.ds_uniswap, "https://uniswap.io/",
            "https://twitter.com/UniswapExchange",
            "https://dapp.review/dapp/13492/Uniswap-V2",
            "https://www.stateofthedapps.com/dapps/uniswap",
            "https://dappradar.com/ethereum/exchanges/uniswap",
            "https://www.dapp.com/app/uniswap"
    ),

    /**
     * Passes a single network; only home and twitter are set.
     */
    VELODROME_DEX(
            "Velodrome",
            NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_velo,
            R.string.ds_velodrome, "https://app.velodrome.finance/",
            "https://twitter.com/VelodromeFi",
            "", "", "", ""
    ),

    /**
     * Passes a single network. dappReview is empty, and the other three listing-site slots are
     * set.
     */
    WHALEEX("WhaleEX",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.whaleex,
            R.string.ds_whaleex, "https://www.whaleex.com/",
            "https://twitter.com/WhaleExchange",
            "", "https://www.stateofthedapps.com/dapps/whaleex",
            "https://dappradar.com/eos/exchanges/whaleex",
            "https://www.dapp.com/app/whaleex"
    ),

    /**
     * Last constant that passes DEX, so it ends valuesByCategory(DEX); nothing declared after it
     * is in that category.
     */
    ZIGZAG(
            "ZigZag",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.DEX, DAppsCategoryEnum.DEX.type, R.mipmap.c_zz,
            R.string.ds_zigzag, "https://trade.zigzag.exchange/",
            "https://twitter.com/ZigZagExchange", "", "", "", ""
    ),

    /**
     * Index 5 in valuesByCategory(FINANCE): the first of the finance block, after the five FINANCE
     * constants declared among the exchanges. The display name starts with digits, which a Java
     * identifier cannot, so valueOf needs the identifier form. It sums three networks, and dappcom
     * is the only listing-site link.
     */
    EE_MPH(
            "88mph",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_mph,
            R.string.ds_eemph, "https://88mph.app/",
            "https://twitter.com/88mphapp", "", "", "",
            "https://www.dapp.com/app/88mph"
    ),

    /**
     * Sums five networks with a LENDING subCategory, and all six links are set.
     */
    AAVE(
            "Aave",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number +
                    NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.aave,
            R.string.ds_aave, "https://aave.com/",
            "https://twitter.com/aaveaave",
            "https://dapp.review/dapp/12796/Aave",
            "https://www.stateofthedapps.com/dapps/aave-protocol",
            "https://dappradar.com/ethereum/defi/aave",
            "https://www.dapp.com/app/aave-protocol"
    ),

    /**
     * Sums five networks: the four of the asset constant that shares its home, twitter and
     * dappRadar, plus one. This sum is therefore that constant's sum plus one number field.
     */
    ABBRACADABRA(
            "Abracadabra",
            NetworkEnum.ETHEREUM.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_spell,
            R.string.ds_abracadabra, "https://abracadabra.money/",
            "https://twitter.com/MIM_Spell",
            "", "", "https://dappradar.com/ethereum/defi/abracadabra-money",
            ""
    ),

    /**
     * Passes a single network with a LENDING subCategory; only home and twitter are set.
     */
    AGAVE(
            "Agave",
            NetworkEnum.XDAI.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_agve,
            R.string.ds_agave, "https://agave.finance/",
            "https://twitter.com/Agave_lending",
            "", "", "", ""
    ),

    /**
     * Passes a single network; dappReview, dappRadar and dappcom are set.
     */
    AKROPOLIS("Akropolis",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.akropolis,
            R.string.ds_akropolis, "https://akropolis.io/",
            "https://twitter.com/akropolisio",
            "https://dapp.review/dapp/Akropolis", "",
            "https://dappradar.com/ethereum/defi/akropolis",
            "https://www.dapp.com/app/akropolis"
    ),

    /**
     * Sums four networks with an INVESTMENT subCategory; dappRadar and dappcom are set.
     */
    ALPHA_HOMORA(
            "Alpha Ventures DAO",
            NetworkEnum.ETHEREUM.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.OPTIMISM.number + NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.alpha_finance,
            R.string.ds_alphafinance, "https://alphaventuredao.io/",
            "https://twitter.com/alphafinancelab",
            "", "", "https://dappradar.com/ethereum/defi/alpha-homora",
            "https://www.dapp.com/app/alpha-homora"
    ),

    /**
     * Sums two networks; dappRadar and dappcom are set.
     */
    ALCHEMIX(
            "Alchemix",
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.alchemix,
            R.string.ds_alchemix, "https://alchemix.fi/",
            "https://twitter.com/alchemixfi",
            "", "", "https://dappradar.com/ethereum/defi/alchemix",
            "https://www.dapp.com/app/alchemix"
    ),

    /**
     * Sums four networks with a LIQUIDITY subCategory. The DEX constant with the same display name
     * passes only the first two of them.
     */
    APESWAP(
            "ApeSwap",
            NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.apeswap,
            R.string.ds_apeswap, "https://apeswap.finance/",
            "https://twitter.com/ape_swap",
            "https://dapp.review/dapp/ApeSwapFinance", "",
            "https://dappradar.com/binance-smart-chain/defi/apeswap",
            ""
    ),

    /**
     * Sums four networks; dappReview, dappRadar and dappcom are set.
     */
    AUTOFARM(
            "Autofarm",
            NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.autofarm,
            R.string.ds_autofarm, "https://autofarm.network/",
            "https://twitter.com/autofarmnetwork",
            "https://dapp.review/dapp/Autofarm", "",
            "https://dappradar.com/binance-smart-chain/defi/autofarm",
            "https://www.dapp.com/app/autofarm"
    ),

    /**
     * Sums four networks; stateOfTheDapp is the only listing-site slot set.
     */
    B_PROTOCOL(
            "B-Protocol",
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.FANTOM.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.bprotocol,
            R.string.ds_bprotocol, "https://www.bprotocol.org/",
            "https://twitter.com/bprotocoleth", "",
            "https://www.stateofthedapps.com/dapps/bprotocol", "", ""
    ),

    /**
     * Sums three networks. Its dappRadar and dappcom Strings equal those of a single-network ASSET
     * constant in the asset block.
     */
    BADGER("Badger DAO",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_badger,
            R.string.ds_badger, "https://app.badger.finance/",
            "https://twitter.com/BadgerDAO", "",
            "", "https://dappradar.com/ethereum/defi/badger-finance",
            "https://www.dapp.com/app/badger-dao"
    ),

    /**
     * Passes the same networks, logo, description and links as the DEX constant with a different
     * display name above. valuesByCategory keeps the two apart only because their categories
     * differ.
     */
    BANKER_JOE(
            "Banker Joe",
            NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number + NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_joe,
            R.string.ds_trader_joe, "https://www.traderjoexyz.com/",
            "https://twitter.com/traderjoe_xyz",
            "", "", "https://dappradar.com/avalanche/exchanges/trader-joe",
            ""
    ),

    /**
     * LIQUIDITY subCategory; it passes the same two networks in the same order as its DEX twin.
     */
    BAO("Bao Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.baofinance,
            R.string.ds_bao, "https://www.bao.finance/",
            "https://twitter.com/thebaoman", "",
            "", "https://dappradar.com/ethereum/defi/bao-finance", ""
    ),

    /**
     * Same display name, network, logo, description and links as the constant at index 0 of the
     * FINANCE list, but with a LENDING subCategory. Both appear in valuesByCategory(FINANCE).
     */
    BALANCED_DAO("Balanced Dao",
            NetworkEnum.ICON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description,
            R.mipmap.balanced_dao,
            R.string.ds_balanceddao, "https://balanced.network/",
            "https://twitter.com/BalancedDAO",
            "https://dapp.review/dapp/Balanced", "", "",
            "https://www.dapp.com/app/balanced-dao"
    ),

    /**
     * Sums four networks in the same order as its DEX twin, with a LIQUIDITY subCategory.
     */
    BALANCER(
            "Balancer",
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.balancer,
            R.string.ds_balancer, "https://balancer.finance/",
            "https://twitter.com/BalancerLabs",
            "https://dapp.review/dapp/Balancer", "https://www.stateofthedapps.com/dapps/balancer",
            "https://dappradar.com/ethereum/exchanges/balancer",
            "https://www.dapp.com/app/balancer"
    ),

    /**
     * Sums six networks; dappRadar is the only listing-site slot set.
     */
    BARNBRIDGE(
            "Barn Bridge",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_bond,
            R.string.barnbridge, "https://barnbridge.com/",
            "https://twitter.com/barn_bridge",
            "", "", "https://dappradar.com/ethereum/defi/barnbridge",
            ""
    ),

    /**
     * Passes a single network and takes DefiServiceTypeEnum.INDEX.description as subCategory.
     */
    BASKET_DAO(
            "Basket DAO",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INDEX.description, R.mipmap.c_bask,
            R.string.ds_basket_dao, "https://basketdao.org/",
            "https://twitter.com/BasketDAOOrg",
            "", "", "", ""
    ),

    /**
     * Sums seven networks; dappReview and dappRadar are set.
     */
    BEEFY_FINANCE(
            "Beefy Finance",
            NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ETHEREUM.number +
                    NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.beefy,
            R.string.ds_beefy, "https://beefy.finance/",
            "https://twitter.com/beefyfinance",
            "https://dapp.review/dapp/BeefyFinance", "",
            "https://dappradar.com/binance-smart-chain/defi/beefy-finance",
            ""
    ),

    /**
     * LIQUIDITY subCategory. With its BRIDGE-subCategory twin declared among the exchanges,
     * valuesByCategory(FINANCE) holds this display name twice.
     */
    BELT(
            "Belt.Fi",
            NetworkEnum.BINANCE.number + NetworkEnum.KLAYTN.number + NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_belt,
            R.string.ds_belt, "https://belt.fi/",
            "https://twitter.com/BELT_Finance",
            "https://dapp.review/dapp/Belt-Finance", "",
            "https://dappradar.com/binance-smart-chain/defi/belt-finance",
            "https://www.dapp.com/app/belt-finance"
    ),

    /**
     * Passes a single network with a LENDING subCategory; only home and twitter are set.
     */
    BENQI_AVAX(
            "BENQI",
            NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_qi,
            R.string.ds_benqi, "https://benqi.fi/",
            "https://twitter.com/BenqiFinance",
            "", "", "", ""
    ),

    /**
     * LIQUIDITY subCategory. Its twin at index 2 of the FINANCE list is also FINANCE, so the
     * display name shows twice there.
     */
    BEETHOVEN(
            "Beethoven X",
            NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.beethoven,
            R.string.ds_beethoven, "https://beets.fi/",
            "https://twitter.com/beethoven_x", "", "", "", ""
    ),

    /**
     * Passes a single network with a LENDING subCategory; only home and twitter are set.
     */
    COINLIST(
            "CoinList",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.coinlist,
            R.string.ds_coinlist, "https://coinlist.co/",
            "https://twitter.com/coinlist",
            "", "", "", ""
    ),

    /**
     * Passes a single network with an INVESTMENT subCategory; dappRadar is set.
     */
    CONVEX(
            "Convex Finance",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_cvx,
            R.string.ds_convex, "https://www.convexfinance.com/",
            "https://twitter.com/convexfinance",
            "", "", "https://dappradar.com/ethereum/defi/convex-finance", ""
    ),

    /**
     * The LIQUIDITY twin of a DERIVATES DEX constant, with a single network.
     */
    COMDEX_FI(
            "Comdex",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_cmdx,
            R.string.ds_comdex, "https://comdex.one/home",
            "https://twitter.com/ComdexOfficial",
            "", "", "", ""
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    COMPOUND_V2(
            "Compound",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.compound,
            R.string.ds_compound, "https://app.compound.finance/",
            "https://twitter.com/compoundfinance",
            "https://dapp.review/dapp/1221/Compound", "https://www.stateofthedapps.com/dapps/compound",
            "https://dappradar.com/ethereum/defi/compound",
            "https://www.dapp.com/app/Compound"
    ),

    /**
     * Sums six networks with an INVESTMENT subCategory. It is in the FINANCE list, while its twin
     * is in the DEX list.
     */
    CREAM_V2(
            "Cream Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.FANTOM.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.cream,
            R.string.ds_cream, "https://cream.finance/",
            "https://twitter.com/CreamdotFinance",
            "https://dapp.review/dapp/13597/Cream-Finance", "",
            "https://dappradar.com/binance-smart-chain/defi/cream",
            "https://www.dapp.com/app/cream-finance"
    ),

    /**
     * Sums seven networks with a LIQUIDITY subCategory, in the same order as its DEX twin.
     */
    CURVE(
            "Curve Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.XDAI.number +
                    NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.curvefi,
            R.string.ds_curvefi, "https://www.curve.fi/",
            "https://twitter.com/CurveFinance",
            "https://dapp.review/dapp/12665/Curve", "",
            "https://dappradar.com/ethereum/defi/curve",
            "https://www.dapp.com/app/curve"
    ),

    /**
     * Sums five networks; only home and twitter are set.
     */
    DEUS(
            "Deus",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.FANTOM.number + NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.deus,
            R.string.ds_deus, "https://app.deus.finance/",
            "https://twitter.com/deusdao", "", "", "", ""
    ),

    /**
     * Sums six networks with a LENDING subCategory; dappReview, dappRadar and dappcom are set.
     */
    DFORCE(
            "dForce",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.dforce,
            R.string.ds_dforce, "https://dforce.network/",
            "https://twitter.com/dForcenet",
            "https://dapp.review/dapp/dForce-Lending", "",
            "https://dappradar.com/ethereum/defi/dforce",
            "https://www.dapp.com/app/dforce"
    ),

    /**
     * The LIQUIDITY twin of a single-network DEX constant.
     */
    DINOSWAP(
            "Dino Swap",
            NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_dino,
            R.string.ds_dino, "https://dinoswap.exchange/",
            "https://twitter.com/dinoswaphq",
            "", "", "https://dappradar.com/polygon/defi/dinoswap",
            "https://www.dapp.com/app/dinoswap"
    ),

    /**
     * Sums six networks, giving an equal sum to its DEX twin. Here the plus signs start the
     * continuation lines instead of ending the previous ones, which does not change the sum.
     */
    DODO(
            "Dodo",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number
                    + NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_dodo,
            R.string.ds_dodo, "https://dodoex.io/",
            "https://twitter.com/BreederDodo",
            "https://dapp.review/dapp/DODO", "https://www.stateofthedapps.com/dapps/dodo",
            "https://dappradar.com/ethereum/defi/dodo-v2",
            "https://www.dapp.com/app/dodo"
    ),

    /**
     * An OPTIONS subCategory over two networks; only home and twitter are set.
     */
    DOPEX(
            "Dopex",
            NetworkEnum.ARBITRUM.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.OPTIONS.description, R.mipmap.c_dpx,
            R.string.ds_dopex, "https://www.dopex.io/",
            "https://twitter.com/dopex_io",
            "", "", "", ""
    ),

    /**
     * The identifier ends in _2 because an enum cannot declare two constants with one identifier.
     * Display name, network, logo, description and links match the DEX constant, and the
     * subCategory is LENDING.
     */
    DX_DY_2(
            "dy/dx",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.dxdy,
            R.string.ds_dxdy, "https://trade.dydx.exchange",
            "https://twitter.com/dydxprotocol",
            "https://dapp.review/dapp/11717/dYdX", "https://www.stateofthedapps.com/dapps/dydx",
            "https://dappradar.com/ethereum/defi/dydx",
            "https://www.dapp.com/app/dydx"
    ),

    /**
     * Sums two networks with a LENDING subCategory; only home and twitter are set.
     */
    EMONEY(
            "e-Money",
            NetworkEnum.ETHEREUM.number + NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_ngm,
            R.string.ds_emoney, "https://e-money.com/",
            "https://twitter.com/emoney_com",
            "", "", "", ""
    ),

    /**
     * Sums three networks; dappReview and dappRadar are set.
     */
    EASYFI(
            "EasyFi",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_easy,
            R.string.ds_easyfi, "https://easyfi.network/",
            "https://twitter.com/EasyfiNetwork",
            "https://dapp.review/dapp/EasyFi-Network", "", "https://dappradar.com/matic/defi/easyfi",
            ""
    ),

    /**
     * Passes a single network; stateOfTheDapp is the only listing-site slot set.
     */
    ELEMENT_FI(
            "Element Finance",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.elementfi,
            R.string.ds_elementfi, "https://www.element.fi/",
            "https://twitter.com/element_fi",
            "", "https://www.stateofthedapps.com/dapps/element-finance", "", ""
    ),

    /**
     * Sums five networks in the same order as its DEX twin.
     */
    ELK_FI(
            "Elk Finance",
            NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number
                    + NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number
                    + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_elk,
            R.string.ds_elkfinance, "https://elk.finance/",
            "https://twitter.com/elk_finance",
            "", "", "https://dappradar.com/multichain/defi/elk-finance",
            "https://www.dapp.com/app/elk-finance"
    ),

    /**
     * Passes a single network; the LIQUIDITY twin of a DEX constant.
     */
    ELLIPSIS(
            "Ellipsis",
            NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_eps,
            R.string.ds_ellipsis, "https://ellipsis.finance/",
            "https://twitter.com/ellipsisfi",
            "", "", "https://dappradar.com/binance-smart-chain/defi/ellipsis-finance",
            "https://www.dapp.com/app/ellipsis"
    ),

    /**
     * Passes a single network with a LENDING subCategory; dappRadar is set.
     */
    EULER(
            "Euler Finance",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.euler,
            R.string.ds_euler, "https://www.euler.finance/",
            "https://twitter.com/eulerfinance",
            "", "", "https://dappradar.com/ethereum/defi/euler-finance",
            ""
    ),

    /**
     * Passes a single network; dappReview and dappcom are set.
     */
    FORTUBE(
            "ForTube",
            NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.fortube,
            R.string.ds_fortube, "https://for.tube/home",
            "https://twitter.com/ForTubeFi",
            "https://dapp.review/dapp/ForTube", "",
            "", "https://www.dapp.com/app/fortube"
    ),

    /**
     * Sums two networks; the INVESTMENT twin of a DERIVATES DEX constant.
     */
    GAINS(
            "Gains Network",
            NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_gns,
            R.string.ds_gains, "https://gains.trade/",
            "https://twitter.com/GainsNetwork_io",
            "", "", "", ""
    ),

    /**
     * Sums four networks written on one line, with an INVESTMENT subCategory.
     */
    GAMMA(
            "Gamma",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_gamma,
            R.string.ds_gamma, "https://www.gamma.xyz/",
            "https://twitter.com/GammaStrategies",
            "", "", "", ""
    ),

    /**
     * Passes a single network with a LENDING subCategory; only home and twitter are set.
     */
    GEIST(
            "Geist Finance",
            NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_geist,
            R.string.ds_geist, "https://geist.finance/",
            "https://twitter.com/geistfinance", "", "", "", ""
    ),

    /**
     * Sums two networks; the INVESTMENT twin of the DERIVATES DEX constant.
     */
    GMX(
            "GMX",
            NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_gmx,
            R.string.ds_gmx, "https://gmx.io/#/?ref=defioverview",
            "https://twitter.com/GMX_IO", "", "", "", ""
    ),

    /**
     * The INVESTMENT twin of the FINANCE constant at index 4. Both rows are FINANCE and differ
     * only in subCategory.
     */
    HANDLE_FI(
            "handle.fi",
            NetworkEnum.ARBITRUM.number + NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_forex,
            R.string.ds_handlefi, "https://www.handle.fi/",
            "https://twitter.com/handle_fi", "", "", "", ""
    ),

    /**
     * Sums three networks; dappReview, dappRadar and dappcom are set.
     */
    HARVEST(
            "Harvest Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_farm,
            R.string.ds_harvest, "https://harvest.finance/",
            "https://twitter.com/harvest_finance",
            "https://dapp.review/dapp/Harvest-Finance", "",
            "https://dappradar.com/ethereum/defi/harvest-finance",
            "https://www.dapp.com/app/harvest-finance"
    ),

    /**
     * An OPTIONS subCategory over two networks. The colon in the display string is stored
     * verbatim.
     */
    HEGIC(
            "Hegic: Options",
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.OPTIONS.description, R.mipmap.hegic,
            R.string.ds_hegic, "https://www.hegic.co/",
            "https://twitter.com/HegicOptions",
            "https://dapp.review/dapp/Hegic", "",
            "https://dappradar.com/ethereum/defi/hegic",
            "https://www.dapp.com/app/hegic"
    ),

    /**
     * Sums two networks, and all six links are set.
     */
    IDLE_FINANCE(
            "Idle Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.idlefinance,
            R.string.ds_idle_finance, "https://idle.finance/#/",
            "https://twitter.com/idlefinance",
            "https://dapp.review/dapp/Idle-Finance", "https://www.stateofthedapps.com/dapps/idle-finance",
            "https://dappradar.com/ethereum/defi/idle-finance",
            "https://www.dapp.com/app/idle-finance"
    ),

    /**
     * An INDEX subCategory over three networks; dappRadar and dappcom are set.
     */
    INDEX_COOP(
            "Index Coop",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INDEX.description, R.mipmap.c_index,
            R.string.ds_index_coop, "https://www.indexcoop.com/",
            "https://twitter.com/indexcoop", "", "",
            "https://dappradar.com/ethereum/defi/index-coop",
            "https://www.dapp.com/app/index-coop"
    ),

    /**
     * Sums six networks; dappReview and dappcom are set.
     */
    INSTADAPP(
            "InstaDapp",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.OPTIMISM.number + NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.instadapp,
            R.string.ds_instadapp, "https://instadapp.io/",
            "https://twitter.com/instadapp",
            "https://dapp.review/dapp/10940/InstaDApp", "", "",
            "https://www.dapp.com/app/instadapp"
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    INVERSE(
            "Inverse Finane",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_inv,
            R.string.ds_inverse, "https://www.inverse.finance/",
            "https://twitter.com/InverseFinance",
            "https://dapp.review/dapp/Inverse-finance",
            "https://www.stateofthedapps.com/dapps/inverse-finance",
            "https://dappradar.com/ethereum/defi/inverse-finance",
            "https://www.dapp.com/app/inverse-finance"
    ),

    /**
     * Sums four networks with a LENDING subCategory; only home and twitter are set.
     */
    IRONBANK(
            "Iron Bank",
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number + NetworkEnum.AVALANCHE.number
                    + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.ironbank,
            R.string.ds_ironbank, "https://app.ib.xyz/",
            "https://twitter.com/ibdotxyz",
            "", "", "", ""
    ),

    /**
     * Passes a single network; the LIQUIDITY twin of a DEX constant.
     */
    JUNOSWAP_FI(
            "JunoSwap",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.junoswap,
            R.string.ds_junoswap, "https://junoswap.com/",
            "https://twitter.com/junoswapdex",
            "", "", "", ""
    ),

    /**
     * The third constant passing this logo int, together with the asset and DEX entries whose
     * dappReview or dappRadar and dappcom Strings it repeats.
     */
    JUSTPORTAL(
            "Justportal",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_usdj,
            R.string.ds_justportal, "https://just.tronscan.org/#/login",
            "https://twitter.com/defi_just",
            "https://dapp.review/dapp/12979/JUST", "", "https://dappradar.com/tron/defi/just",
            "https://www.dapp.com/app/just"
    ),

    /**
     * Passes a single network with a LENDING subCategory.
     */
    KAVA(
            "Kava",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_kava,
            R.string.ds_kava, "https://www.kava.io/",
            "https://twitter.com/kava_labs",
            "", "", "", ""
    ),

    /**
     * Passes a single network; dappRadar and dappcom are set.
     */
    KEEPER_DAO(
            "Keeper DAO",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_rook,
            R.string.ds_keeperdao, "https://keeperdao.com/",
            "https://twitter.com/keeper_dao", "", "", "https://dappradar.com/ethereum/defi/keeperdao",
            "https://www.dapp.com/app/keeperdao"
    ),

    /**
     * Passes a single network; stateOfTheDapp is the only listing-site slot set.
     */
    KLAYFI(
            "KlayFi",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_klayfi,
            R.string.ds_klayfi, "https://klayfi.finance/",
            "https://twitter.com/KlayFi_official", "", "https://www.stateofthedapps.com/dapps/klayfi",
            "", ""
    ),

    /**
     * Sums two networks; the LIQUIDITY twin of the DERIVATES DEX constant.
     */
    KWENTA(
            "Kwenta",
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.kwenta,
            R.string.ds_kwenta, "https://kwenta.io/",
            "https://twitter.com/kwenta_io", "", "", "", ""
    ),

    /**
     * Passes the same networks and links as an ASSET constant in the asset block, with its own
     * logo and description.
     */
    LIQUITY(
            "Liquity",
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_lqty,
            R.string.ds_liquity, "https://www.liquity.org/",
            "https://twitter.com/LiquityProtocol",
            "https://dapp.review/dapp/Liquity-Protocol", "",
            "https://dappradar.com/ethereum/defi/liquity",
            "https://www.dapp.com/app/liquityfi"
    ),

    /**
     * The LIQUIDITY twin of the OPTIONS DEX constant.
     */
    LYRA(
            "Lyra",
            NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_lyra,
            R.string.ds_lyra, "https://www.lyra.finance/",
            "https://twitter.com/lyrafinance",
            "", "", "", ""
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    MAKER_DAO(
            "Maker DAO",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.maker_dao,
            R.string.ds_makerdao, "https://cdp.makerdao.com/",
            "https://twitter.com/MakerDAO",
            "https://dapp.review/dapp/10707/MakerDAO", "https://www.stateofthedapps.com/dapps/makerdao",
            "https://dappradar.com/ethereum/defi/makerdao",
            "https://www.dapp.com/app/makerdao"
    ),

    /**
     * The name argument ends with a space, and the constructor stores it without trimming. Two
     * networks are summed.
     */
    MAPLE(
            "Maple ",
            NetworkEnum.ETHEREUM.number + NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_mpl,
            R.string.ds_maple, "https://www.maple.finance/",
            "https://twitter.com/maplefinance",
            "", "", "", ""
    ),

    /**
     * Passes a single network; the LIQUIDITY twin of the DEX constant.
     */
    MYCELIUM(
            "Mycelium",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_myc,
            R.string.ds_mycelium, "https://swaps.mycelium.xyz?ref=defi",
            "https://twitter.com/mycelium_xyz", "", "", "", ""
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    NEXO(
            "Nexo",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.nexo,
            R.string.ds_nexo, "https://nexo.io/?u=000000000000000000000000",
            "https://twitter.com/NexoFinance",
            "https://dapp.review/dapp/12209/Nexo", "https://www.stateofthedapps.com/dapps/nexo",
            "https://dappradar.com/ethereum/defi/nexo-io",
            "https://www.dapp.com/app/nexo-2"
    ),

    /**
     * Passes an INSURANCE subCategory; stateOfTheDapp and dappcom are set.
     */
    NEXUS_MUTUAL(
            "Nexus Mutual",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INSURANCE.description, R.mipmap.nexusmutual,
            R.string.ds_nexus_mutual, "https://nexusmutual.io/",
            "https://twitter.com/NexusMutual",
            "", "https://www.stateofthedapps.com/dapps/nexus-mutual", "",
            "https://www.dapp.com/app/nexus-mutual"
    ),

    /**
     * A DERIVATES subCategory over a single network.
     */
    OIKOS(
            "Oikos",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.DERIVATES.description, R.mipmap.oikos,
            R.string.ds_oikos, "https://oikos.cash/",
            "https://twitter.com/oikos_cash",
            "https://dapp.review/dapp/13006/Oikoscash", "",
            "https://dappradar.com/tron/defi/oikos-cash",
            "https://www.dapp.com/app/oikos-cash"
    ),

    /**
     * An INSURANCE subCategory over three networks.
     */
    OPIUM(
            "Opium Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INSURANCE.description, R.mipmap.c_opium,
            R.string.ds_opium, "https://opium.finance/",
            "https://twitter.com/Opium_Network",
            "https://dapp.review/dapp/Opium-Exchange", "",
            "https://dappradar.com/ethereum/exchanges/opium-exchange",
            ""
    ),

    /**
     * Passes a single network with a LENDING subCategory; stateOfTheDapp and dappcom are set.
     */
    OMM(
            "Omm Finance",
            NetworkEnum.ICON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_omm,
            R.string.ds_omm, "https://omm.finance/",
            "https://twitter.com/ommfinance",
            "", "https://www.stateofthedapps.com/dapps/omm", "",
            "https://www.dapp.com/app/omm"
    ),

    /**
     * An OPTIONS subCategory; dappcom is the only listing-site link.
     */
    OPYN(
            "Opyn",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.OPTIONS.description, R.mipmap.opyn,
            R.string.ds_opyn, "https://opyn.co/",
            "https://twitter.com/opyn_",
            "", "", "", "https://www.dapp.com/app/opyn"
    ),

    /**
     * Passes a single network; the LIQUIDITY twin of a DEX constant.
     */
    OSMOSIS_FI(
            "Osmosis",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_osmo,
            R.string.ds_osmosis, "https://osmosis.zone/",
            "https://twitter.com/osmosiszone",
            "", "", "", ""
    ),

    /**
     * Passes a single network; the LIQUIDITY twin of a DEX constant.
     */
    ORCA(
            "Orca",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_orca,
            R.string.ds_orca, "https://www.orca.so/",
            "https://twitter.com/orca_so",
            "", "", "https://dappradar.com/solana/defi/orca", ""
    ),

    /**
     * The _V2 suffix only keeps the identifier distinct from the DEX constant; every argument
     * except category and subCategory matches it.
     */
    PANCAKE_V2(
            "Pancake Swap",
            NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.pancake,
            R.string.ds_pancake, "https://pancakeswap.finance/",
            "https://twitter.com/pancakeswap",
            "https://dapp.review/dapp/PancakeSwap", "",
            "https://dappradar.com/binance-smart-chain/defi/pancakeswap",
            "https://www.dapp.com/app/pancakeswap"
    ),

    /**
     * Sums two networks with an INVESTMENT subCategory.
     */
    PENDLE(
            "Pendle",
            NetworkEnum.ETHEREUM.number + NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_pendle,
            R.string.ds_pendle, "https://pendle.finance/",
            "https://twitter.com/pendle_fi",
            "", "", "", ""
    ),

    /**
     * Sums seven networks; dappReview, dappRadar and dappcom are set.
     */
    PICKLE(
            "Pickle Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.AVALANCHE.number + NetworkEnum.XDAI.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.pickle,
            R.string.ds_pickle, "https://pickle.finance/",
            "https://twitter.com/picklefinance",
            "https://dapp.review/dapp/Pickle-Finance", "",
            "https://dappradar.com/ethereum/defi/pickle-finance",
            "https://www.dapp.com/app/pickle-finance"
    ),

    /**
     * Passes a single network with an INDEX subCategory.
     */
    PIE_DAO(
            "Pie DAO",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INDEX.description, R.mipmap.c_dough,
            R.string.ds_pie_dao, "https://www.piedao.org/",
            "https://twitter.com/PieDAO_DeFi",
            "", "", "https://dappradar.com/ethereum/defi/piedao",
            "https://www.dapp.com/app/piedao"
    ),

    /**
     * Sums five networks; only home and twitter are set.
     */
    POPSICLE(
            "Popsicle",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_ice,
            R.string.ds_popsicle, "https://popsicle.finance/",
            "https://twitter.com/PopsicleFinance",
            "", "", "", ""
    ),

    /**
     * Passes a single network with an INVESTMENT subCategory.
     */
    PLUTUS(
            "Plutus DAO",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_pls,
            R.string.ds_plutusdao, "https://plutusdao.io/",
            "https://twitter.com/PlutusDAO_io",
            "", "", "", ""
    ),

    /**
     * Declared among the finance entries but passes ASSET. valuesByCategory(ASSET) therefore
     * returns it last, at index 39 of 40, after all 39 asset-block constants, and
     * valuesByCategory(FINANCE) skips it. Its networks, home, twitter and description equal those
     * of an asset-block constant with another display name.
     */
    QIDAO(
            "Qi Dao",
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.ASSET, DefiServiceTypeEnum.LENDING.description, R.mipmap.qidao,
            R.string.ds_qidao, "https://www.mai.finance/",
            "https://twitter.com/QiDaoProtocol",
            "", "", "", ""
    ),

    /**
     * Passes a single network; the LIQUIDITY twin of a DEX constant.
     */
    QUICKSWAP(
            "Quickswap",
            NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_quick,
            R.string.ds_quickswap, "https://quickswap.exchange/",
            "https://twitter.com/QuickswapDEX",
            "", "", "https://dappradar.com/polygon/exchanges/quickswap",
            "https://www.dapp.com/app/quickswap"
    ),

    /**
     * Passes a single network; the LIQUIDITY twin of a DEX constant.
     */
    RAYDIUM(
            "Raydium",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_ray,
            R.string.ds_raydium, "https://raydium.io/",
            "https://twitter.com/raydiumprotocol",
            "", "", "https://dappradar.com/solana/defi/raydium", ""
    ),

    /**
     * Passes a single network with a LENDING subCategory.
     */
    REALT_RMM(
            "RealT RMM",
            NetworkEnum.XDAI.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.rmm,
            R.string.ds_rmm, "https://rmm.realtoken.network/",
            "https://twitter.com/RealTPlatform", "", "", "", ""
    ),

    /**
     * Sums four networks; only home and twitter are set.
     */
    REAPER(
            "Reaper Farm",
            NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number +
                    NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.reaperfarm,
            R.string.ds_reaper, "https://www.reaper.farm/",
            "https://twitter.com/Reaper_Farm", "", "", "", ""
    ),

    /**
     * Its logo, description and links equal those of the asset-block constant whose subCategory
     * comes from DefiServiceTypeEnum.
     */
    REFLEXER(
            "Reflexer",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_rai,
            R.string.ds_reflexer, "https://reflexer.finance/",
            "https://twitter.com/reflexerfinance",
            "", "", "https://dappradar.com/ethereum/defi/reflexer-labs", ""
    ),

    /**
     * An OPTIONS subCategory over three networks.
     */
    RIBBON(
            "Ribbon Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.OPTIONS.description, R.mipmap.c_rbn,
            R.string.ds_ribbon, "https://www.ribbon.finance/",
            "https://twitter.com/ribbonfinance",
            "", "", "", ""
    ),

    /**
     * Passes a single network; the LIQUIDITY twin of a DEX constant.
     */
    SABER(
            "Saber",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_sbr,
            R.string.ds_saber, "https://saber.so/",
            "https://twitter.com/saber_hq",
            "", "", "https://dappradar.com/solana/defi/saber", ""
    ),

    /**
     * A FINANCE constant with R.string.dapp_payments as subCategory, the only finance-block entry
     * that passes an R.string value there. An OTHER-category constant near the end passes the same
     * subCategory.
     */
    SABLIER(
            "Sablier",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, R.string.dapp_payments, R.mipmap.sablier,
            R.string.ds_sablier, "https://sablier.finance/",
            "https://twitter.com/sablierhq",
            "https://dapp.review/dapp/11703/Sablier", "https://www.stateofthedapps.com/dapps/sablier",
            "https://dappradar.com/ethereum/other/sablier",
            ""
    ),

    /**
     * Passes one network, while its DEX twin sums four.
     */
    SADDLE(
            "Saddle Finance",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.saddle,
            R.string.ds_saddle, "https://saddle.finance/",
            "https://twitter.com/saddlefinance",
            "", "", "https://dappradar.com/ethereum/defi/saddle-finance", ""
    ),

    /**
     * Sums three networks; dappRadar is set.
     */
    SAFFRON(
            "Saffron Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.saffron,
            R.string.ds_saffron, "https://saffron.finance/",
            "https://twitter.com/saffronfinance_",
            "", "", "https://dappradar.com/ethereum/defi/saffron",
            ""
    ),

    /**
     * Passes a single network; only home and twitter are set.
     */
    SAVE_DAI(
            "Save Dai",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.savedai,
            R.string.ds_savedai, "https://save-dai.github.io/",
            "https://twitter.com/save_dai",
            "", "", "", ""
    ),

    /**
     * Passes a single network with a LENDING subCategory.
     */
    SCREAM(
            "Scream",
            NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_scream,
            R.string.ds_scream, "https://scream.sh/",
            "https://twitter.com/screamdotsh",
            "", "", "", ""
    ),

    /**
     * An INDEX subCategory over four networks, and all six links are set.
     */
    SETPROTOCOL(
            "Set Protocol",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.OPTIMISM.number + NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INDEX.description, R.mipmap.setprotocol,
            R.string.ds_setprotocol, "https://www.tokensets.com/",
            "https://twitter.com/SetProtocol",
            "https://dapp.review/dapp/12737/Set-Protocol", "https://www.stateofthedapps.com/dapps/set",
            "https://dappradar.com/ethereum/defi/set-protocol",
            "https://www.dapp.com/app/set-protocol"
    ),

    /**
     * Passes a single network with a LENDING subCategory; dappRadar is set.
     */
    SOLEND(
            "Solend",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.solend,
            R.string.ds_solend, "https://solend.fi/",
            "https://twitter.com/solendprotocol",
            "", "", "https://dappradar.com/solana/defi/solend", ""
    ),

    /**
     * Passes a single network with a LENDING subCategory; dappRadar is set.
     */
    SONNE(
            "Sonne Finance",
            NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_sonne,
            R.string.ds_sonne, "https://sonne.finance/",
            "https://twitter.com/SonneFinance",
            "", "", "https://dappradar.com/optimism/defi/sonne-finance", ""
    ),

    /**
     * Sums two networks. It shares description, home and twitter with a single-network asset
     * constant.
     */
    SPERAX(
            "Sperax",
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_spa,
            R.string.ds_sperax, "https://sperax.io/",
            "https://twitter.com/SperaxUSD",
            "", "", "", ""
    ),

    /**
     * Passes a single network; the LIQUIDITY twin of a DEX constant.
     */
    SPOOKYSWAP(
            "Spooky Swap",
            NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.spookyswap,
            R.string.ds_spookyswap, "https://spookyswap.finance/",
            "https://twitter.com/spookyswap",
            "", "", "https://dappradar.com/other/exchanges/spookyswap",
            ""
    ),

    /**
     * An OPTIONS subCategory over a single network.
     */
    STAKE_DAO(
            "Stake DAO",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.OPTIONS.description, R.mipmap.c_sdt,
            R.string.ds_stake_dao, "https://stakedao.org/",
            "https://twitter.com/StakedaoHQ",
            "", "", "https://dappradar.com/ethereum/defi/stake-dao",
            "https://www.dapp.com/app/stake-dao"
    ),

    /**
     * The INVESTMENT twin. Its seven networks match the two exchange constants that share them, so
     * all three store one sum.
     */
    SUSHI(
            "Sushi",
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number +
                    NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number +
                    NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_sushi,
            R.string.ds_sushi, "https://sushiswapclassic.org/",
            "https://twitter.com/sushiswap",
            "https://dapp.review/dapp/SushiSwap", "https://www.stateofthedapps.com/dapps/sushiswap",
            "https://dappradar.com/ethereum/defi/sushi",
            "https://www.dapp.com/app/sushiswap"
    ),

    /**
     * A DERIVATES subCategory over two networks. Its description and six links equal those of two
     * asset-block constants.
     */
    SYNTETIX(
            "Synthetix",
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.DERIVATES.description, R.mipmap.syntetix,
            R.string.ds_syntetix, "https://www.synthetix.io/",
            "https://twitter.com/synthetix_io",
            "https://dapp.review/dapp/10102/Synthetix", "https://www.stateofthedapps.com/dapps/synthetix",
            "https://dappradar.com/ethereum/defi/synthetix",
            "https://www.dapp.com/app/synthetix"
    ),

    /**
     * Sums five networks; only home and twitter are set.
     */
    TAROT(
            "Tarot",
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.OPTIMISM.number + NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_tarot,
            R.string.ds_tarot, "https://www.tarot.to/",
            "https://twitter.com/tarotfinance",
            "", "", "", ""
    ),

    /**
     * Passes a single network with a LENDING subCategory.
     */
    TENDER(
            "Tender Finance",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.c_tnd,
            R.string.ds_tenderfi, "https://www.tender.fi/",
            "https://twitter.com/tender_fi",
            "", "", "", ""
    ),

    /**
     * Passes a single network with a LIQUIDITY subCategory; dappRadar is set.
     */
    TOKEMAK(
            "Tokemak",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.c_toke,
            R.string.ds_tokemak, "https://www.tokemak.xyz/",
            "https://twitter.com/TokenReactor",
            "", "", "https://dappradar.com/ethereum/defi/tokemak", ""
    ),

    /**
     * Passes a single network. The hyphen and spaces in the display name are stored verbatim.
     */
    UMA(
            "UMA - Universal Market Access",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.uma,
            R.string.ds_uma, "https://umaproject.org/",
            "https://twitter.com/umaprotocol",
            "", "", "https://dappradar.com/ethereum/defi/uma",
            ""
    ),

    /**
     * Sums four networks, one more than its DEX twin.
     */
    UNISWAP(
            "Uniswap",
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number +
                    NetworkEnum.OPTIMISM.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LIQUIDITY.description, R.mipmap.uniswap,
            R.string.ds_uniswap, "https://uniswap.io/",
            "https://twitter.com/UniswapExchange",
            "https://dapp.review/dapp/13492/Uniswap-V2", "https://www.stateofthedapps.com/dapps/uniswap",
            "https://dappradar.com/ethereum/exchanges/uniswap",
            "https://www.dapp.com/app/uniswap"
    ),

    /**
     * Passes a single network; dappReview, dappRadar and dappcom are set.
     */
    VENUS(
            "Venus",
            NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_xvs,
            R.string.ds_xvs, "https://venus.io/",
            "https://twitter.com/VenusProtocol",
            "https://dapp.review/dapp/Venus", "", "https://dappradar.com/binance-smart-chain/defi/venus",
            "https://www.dapp.com/app/venus-protocol"
    ),

    /**
     * Sums three networks; dappRadar and dappcom are set.
     */
    VESPER(
            "Vesper Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_vsp,
            R.string.ds_vesper, "https://vesper.finance/",
            "https://twitter.com/VesperFi",
            "", "", "https://dappradar.com/ethereum/defi/vesper",
            "https://www.dapp.com/app/vesper-finance"
    ),

    /**
     * Passes a single network. It shares description, home and twitter with an asset-block
     * constant.
     */
    VESTA_FINANCE(
            "Vesta Finance",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_vsta,
            R.string.ds_vesta, "https://vestafinance.xyz/",
            "https://twitter.com/vestafinance",
            "", "", "", ""
    ),

    /**
     * Sums two networks, and all six links are set.
     */
    YEARN(
            "yEarn",
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.yearn,
            R.string.ds_yearn, "https://yearn.finance/",
            "https://twitter.com/iearnfinance",
            "https://dapp.review/dapp/YearnFinance", "https://www.stateofthedapps.com/dapps/yearn-finance",
            "https://dappradar.com/ethereum/defi/yearn-finance-yfi",
            "https://www.dapp.com/app/yearn-finance"
    ),

    /**
     * Passes a single network; dappRadar is set.
     */
    YIELDYAK(
            "Yield Yak",
            NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.c_yak,
            R.string.ds_yieldyak, "https://yieldyak.com/",
            "https://twitter.com/yieldyak_",
            "", "", "https://dappradar.com/avalanche/defi/yield-yak",
            ""
    ),

    /**
     * Sums seven networks, and all six links are set.
     */
    ZAPPERFI(
            "ZapperFi",
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number + NetworkEnum.AVALANCHE.number +
                    NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.BINANCE.number +
                    NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.INVESTMENT.description, R.mipmap.zapperfi,
            R.string.ds_defizap, "https://zapper.fi/",
            "https://twitter.com/zapper_fi",
            "https://dapp.review/dapp/13429/Zapperfi-formerly-DeFiZap", "https://www.stateofthedapps.com/dapps/defizap",
            "https://dappradar.com/ethereum/defi/zapper-fi-formerly-defizap",
            "https://www.dapp.com/app/defizap"
    ),

    /**
     * Last FINANCE constant in declaration order, so it ends valuesByCategory(FINANCE).
     */
    ZETHYR_FINANCE(
            "Zethyr Finance",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.FINANCE, DefiServiceTypeEnum.LENDING.description, R.mipmap.zenthyr,
            R.string.ds_zenthyr, "https://zethyr.finance/",
            "https://twitter.com/ZethyrExchange",
            "https://dapp.review/dapp/12583/Zethyr-Finance", "https://www.stateofthedapps.com/dapps/zethyr-finance",
            "https://dappradar.com/tron/defi/zethyr-finance",
            "https://www.dapp.com/app/zethyr-lending"
    ),

    /**
     * First ETH_STAKING constant. It and the four after it all pass R.string.dapp_token as
     * subCategory. It sums three networks.
     */
    LIDO(
            "Lido Finance",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.SOLANA.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.ETH_STAKING, R.string.dapp_token, R.mipmap.c_lido,
            R.string.dapp_lido, "https://lido.fi/",
            "https://twitter.com/lidofinance",
            "", "https://www.stateofthedapps.com/dapps/lido",
            "https://dappradar.com/ethereum/defi/lido", ""
    ),

    /**
     * Sums four networks with R.string.dapp_token as subCategory.
     */
    PSTAKE(
            "pStake Finance",
            NetworkEnum.ETHEREUM.number + NetworkEnum.COSMOS.number +
                    NetworkEnum.SOLANA.number + NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.ETH_STAKING, R.string.dapp_token, R.mipmap.c_pstake,
            R.string.ds_pstake, "https://pstake.finance/",
            "https://twitter.com/pStakeFinance",
            "", "https://www.stateofthedapps.com/dapps/pstake-finance", "",
            "https://dappradar.com/ethereum/defi/pstake-finance"
    ),

    /**
     * Passes a single network; stateOfTheDapp and dappcom are set.
     */
    ROCKET_POOL(
            "Rocket Pool",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.ETH_STAKING, R.string.dapp_token, R.mipmap.c_rpl,
            R.string.dapp_rocketpool, "https://www.rocketpool.net/",
            "https://twitter.com/Rocket_Pool",
            "", "https://www.stateofthedapps.com/dapps/rocket-pool", "",
            "https://www.dapp.com/app/rocket-pool"
    ),

    /**
     * Sums five networks written on one line.
     */
    STAFI(
            "StaFi",
            NetworkEnum.ETHEREUM.number + NetworkEnum.COSMOS.number + NetworkEnum.SOLANA.number + NetworkEnum.POLYGON.number + NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.ETH_STAKING, R.string.dapp_token, R.mipmap.c_fis,
            R.string.ds_stafi, "https://www.stafi.io/",
            "https://twitter.com/Stafi_Protocol",
            "", "", "",
            "https://www.dapp.com/app/stafi-protocol"
    ),

    /**
     * Sums two networks. This is the last ETH_STAKING constant.
     */
    STAKEWISE(
            "StakeWise",
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.ETH_STAKING, R.string.dapp_token, R.mipmap.c_swise,
            R.string.ds_stakewise, "https://stakewise.io/",
            "https://twitter.com/stakewise_io",
            "", "", "",
            "https://www.dapp.com/app/stakewise"
    ),

    /**
     * First GAMBLING constant. The display name starts with digits, so the identifier spells them
     * out differently.
     */
    EEETRON(
            "888Tron",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.eeetron,
            R.string.ds_eeetron, "https://888tron.com/",
            "https://twitter.com/888Tron",
            "https://dapp.review/dapp/10274/888Tron",
            "", "https://dappradar.com/tron/gambling/888tron",
            "https://www.dapp.com/app/888TRON"
    ),

    /**
     * Passes a single network with R.string.dapp_casino as subCategory, as most GAMBLING constants
     * do.
     */
    ARCADEUM(
            "Arcadeum",
            NetworkEnum.ARBITRUM.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.c_arc,
            R.string.ds_arcadeum, "https://arcadeum.io/",
            "https://twitter.com/arcadeum_io",
            "", "", "", ""
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    AUGUR(
            "Augur",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.c_rep,
            R.string.ds_augur, "https://www.augur.net/",
            "https://twitter.com/AugurProject",
            "https://dapp.review/dapp/836/Augur", "https://www.stateofthedapps.com/dapps/augur",
            "https://dappradar.com/ethereum/other/augur",
            "https://www.dapp.com/app/Augur"
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    BLUEBET(
            "BlueBet",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.bluebet,
            R.string.ds_bluebet, "https://www.bluebet.one/",
            "https://twitter.com/BLUEBET_ONE",
            "https://dapp.review/dapp/10790/BLUEBET", "https://www.stateofthedapps.com/dapps/bluebet",
            "https://dappradar.com/eos/gambling/bluebet",
            "https://www.dapp.com/app/bluebet"
    ),

    /**
     * Passes a single network; stateOfTheDapp and dappcom are set.
     */
    DICE2WIN(
            "Dice2Win",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.dicetowin,
            R.string.ds_dicetowin, "https://dice2.win/",
            "https://twitter.com/dice2win",
            "", "https://www.stateofthedapps.com/dapps/dice2win", "",
            "https://www.dapp.com/app/dice2win"
    ),

    /**
     * Passes a single network; dappReview, dappRadar and dappcom are set.
     */
    FIGHTRON(
            "FIGHTron",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.fightron,
            R.string.ds_fightron, "https://fightron.io/",
            "https://twitter.com/fightronio",
            "https://dapp.review/dapp/12744/FIGHTRON", "", "https://dappradar.com/tron/gambling/fightron",
            "https://www.dapp.com/app/fightron"
    ),

    /**
     * Passes a single network; dappReview, stateOfTheDapp and dappcom are set.
     */
    ICONBET(
            "ICON Bet",
            NetworkEnum.ICON.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.iconbet,
            R.string.ds_iconbet, "https://iconbet.io/",
            "https://twitter.com/ICONbetofficial",
            "https://dapp.review/dapp/12808/ICONbet", "https://www.stateofthedapps.com/dapps/iconbet",
            "", "https://www.dapp.com/app/iconbet"
    ),

    /**
     * Passes a single network; dappReview and dappRadar are set.
     */
    OMEN(
            "Omen",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.omen,
            R.string.ds_omen, "https://omen.eth.link/",
            "https://twitter.com/Omen_eth",
            "https://dapp.review/dapp/13291/Omen", "", "https://dappradar.com/ethereum/other/omen",
            ""
    ),

    /**
     * The only GAMBLING constant whose subCategory comes from DefiServiceTypeEnum (LOTTERY). It
     * sums four networks.
     */
    POOL_TOGETHER(
            "Pool Together",
            NetworkEnum.ETHEREUM.number +
                    NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number
                    + NetworkEnum.OPTIMISM.number,
            DAppsCategoryEnum.GAMBLING, DefiServiceTypeEnum.LOTTERY.description, R.mipmap.pooltogether,
            R.string.ds_pool_together, "https://pooltogether.com/",
            "https://twitter.com/PoolTogether_",
            "https://dapp.review/dapp/11988/PoolTogether",
            "https://www.stateofthedapps.com/dapps/pooltogether",
            "https://dappradar.com/ethereum/other/pooltogether",
            "https://www.dapp.com/app/pooltogether"
    ),

    /**
     * Passes an empty twitter String, while all four listing-site slots are set.
     */
    TKNCOM(
            "TKN.COM",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.tkncom,
            R.string.ds_tkncom, "https://www.tkn.com/",
            "", "https://dapp.review/dapp/12889/TKNCOM",
            "https://www.stateofthedapps.com/dapps/tkn", "https://dappradar.com/ethereum/gambling/tkn-com",
            "https://www.dapp.com/app/tkn-com"
    ),

    /**
     * Passes a single network; dappReview and dappRadar are set.
     */
    TRONTOPIA(
            "TronTopia",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.trontopia,
            R.string.ds_trontopia, "https://trontopia.co/",
            "https://twitter.com/Topia_Network",
            "https://dapp.review/dapp/10893/TRONTOPIA",
            "", "https://dappradar.com/tron/gambling/trontopia",
            ""
    ),

    /**
     * Passes a single network; dappReview, dappRadar and dappcom are set.
     */
    WINK(
            "WINk",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_casino, R.mipmap.wink,
            R.string.ds_wink, "https://wink.org/",
            "https://twitter.com/WINkorg",
            "https://dapp.review/dapp/1387/WINk", "", "https://dappradar.com/tron/gambling/wink",
            "https://www.dapp.com/app/tronbet"
    ),

    /**
     * Last GAMBLING constant and the only one passing R.string.dapp_sport.
     */
    ZENSPORTS(
            "ZenSports",
            NetworkEnum.ICON.number,
            DAppsCategoryEnum.GAMBLING, R.string.dapp_sport, R.mipmap.zensports,
            R.string.ds_zensports, "https://zensports.com/",
            "https://twitter.com/zensports",
            "https://dapp.review/dapp/12809/ZenSports", "https://www.stateofthedapps.com/dapps/zensports",
            "", "https://www.dapp.com/app/zensports"
    ),

    /**
     * First GAMES constant. The display name starts with a digit, so the identifier spells it out.
     */
    ZERO_X_UNIVERSE(
            "0xUniverse",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.strategy_game, R.mipmap.zeroxuniverse,
            R.string.ds_zeroxuniverse, "https://0xuniverse.com/",
            "https://twitter.com/0xUniverse",
            "https://dapp.review/dapp/714/0xUniverse", "",
            "https://dappradar.com/ethereum/games/0xuniverse",
            "https://www.dapp.com/app/0xUniverse"
    ),

    /**
     * Passes a single network with R.string.simulator_game; dappcom is the only listing-site link.
     */
    AAVEGOTCHI(
            "Aavegotchi",
            NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.GAMES, R.string.simulator_game, R.mipmap.aavegotchi,
            R.string.ds_aavegotchi, "https://www.aavegotchi.com/",
            "https://twitter.com/aavegotchi", "", "", "",
            "https://www.dapp.com/app/aavegotchi"
    ),

    /**
     * Passes a single network with R.string.collectibles, and all six links are set.
     */
    AXIE_INFINITY(
            "Axie Infinity",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.collectibles, R.mipmap.axieinfinity,
            R.string.ds_axie_infinity, "https://axieinfinity.com/",
            "https://twitter.com/axieinfinity",
            "https://dapp.review/dapp/517/Axie-Infinity", "https://www.stateofthedapps.com/dapps/axie-infinity",
            "https://dappradar.com/ethereum/games/axie-infinity",
            "https://www.dapp.com/app/Axie-Infinity/"
    ),

    /**
     * Passes a single network; only home and twitter are set.
     */
    AURORY(
            "AURORY",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.GAMES, R.string.rpg_game, R.mipmap.c_aury,
            R.string.ds_aurory, "https://aurory.io/",
            "https://twitter.com/auroryproject", "", "", "", ""
    ),

    /**
     * Passes a single network; dappReview, stateOfTheDapp and dappcom are set.
     */
    BLOCKCHAIN_CUTTIES(
            "Blockchain Cutties",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.collectibles, R.mipmap.blockchaincutties,
            R.string.ds_blockchaincutties, "https://blockchaincuties.com/",
            "https://twitter.com/BlockchainCutie",
            "https://dapp.review/dapp/10299/Blockchain-Cuties-TRON", "https://www.stateofthedapps.com/dapps/blockchain-cuties",
            "",
            "https://www.dapp.com/app/Blockchain-Cuties"
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    BRAVE_FRONTIER_HEROES(
            "Brave Frontier Heroes",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.rpg_game, R.mipmap.bravefrontierheroes,
            R.string.ds_bravefrontierheroes, "https://bravefrontierheroes.com/",
            "https://twitter.com/bfh_global",
            "https://dapp.review/dapp/12695/Brave-Frontier-Heroes", "https://www.stateofthedapps.com/dapps/brave-frontier-heroes",
            "https://dappradar.com/ethereum/games/brave-frontier-heroes",
            "https://www.dapp.com/app/brave-frontier-heroes"
    ),

    /**
     * The only constant passing an empty home String and R.string.unknown as subCategory, so
     * twitter is its only link.
     */
    COSMON(
            "Cosmon",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.GAMES, R.string.unknown, R.mipmap.cosmon,
            R.string.ds_cosmon, "", "https://twitter.com/PlayCosmon", "", "", "", ""
    ),

    /**
     * Passes a single network with R.string.fun_game; dappRadar is empty.
     */
    CRYPTANTCRAB(
            "Cryptant Crab",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.fun_game, R.mipmap.cryptantcrab,
            R.string.ds_cryptantcrab, "https://www.cryptantcrab.io/",
            "https://twitter.com/CryptantCrab",
            "https://dapp.review/dapp/1468/CryptantCrab", "https://www.stateofthedapps.com/dapps/cryptantcrab",
            "",
            "https://www.dapp.com/app/CryptantCrab"
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    CRYPTO_KITTIES(
            "Crypto Kitties",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.collectibles, R.mipmap.cryptokitties,
            R.string.ds_cryptokitties, "https://www.cryptokitties.co/",
            "https://twitter.com/CryptoKitties",
            "https://dapp.review/dapp/3/CryptoKitties", "https://www.stateofthedapps.com/dapps/cryptokitties",
            "https://dappradar.com/ethereum/games/cryptokitties",
            "https://www.dapp.com/app/CryptoKitties/"
    ),

    /**
     * Passes a single network with R.string.mmo_game, and all six links are set.
     */
    CRYPTO_SPACE_COMMANDER(
            "Crypto Space Commander",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.mmo_game, R.mipmap.cryptospacecommander,
            R.string.ds_cryptospacecommander, "https://csc-game.com/",
            "https://twitter.com/CS_commander",
            "https://dapp.review/dapp/419/CSC-Crypto-Space-Commander", "https://www.stateofthedapps.com/dapps/crypto-space-commanders",
            "https://dappradar.com/ethereum/games/csc-crypto-space-commander",
            "https://www.dapp.com/app/CryptoSpaceCommanders"
    ),

    /**
     * R.string.mmo_game again; stateOfTheDapp and dappcom are set.
     */
    CRYPTO_SWORD_AND_MAGIC(
            "Crypto Sword and Magic",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.GAMES, R.string.mmo_game, R.mipmap.cryptoswordandmagic,
            R.string.ds_cryptoswordandmagic, "http://www.cryptoswordandmagic.com/",
            "https://twitter.com/sword_and_magic",
            "", "https://www.stateofthedapps.com/dapps/crypto-sword-and-magic",
            "", "https://www.dapp.com/app/crypto-sword-magic"
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    CRYPTODOZER(
            "CryptoDozer",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.collectibles, R.mipmap.cryptodozer,
            R.string.ds_cryptodozer, "https://cryptodozer.io/",
            "https://twitter.com/DozerFriends",
            "https://dapp.review/dapp/11042/CryptoDozer", "https://www.stateofthedapps.com/dapps/cryptodozer",
            "https://dappradar.com/ethereum/games/cryptodozer",
            "https://www.dapp.com/app/crypto-dozer"
    ),

    /**
     * Passes a single network with R.string.vr_game, and all six links are set.
     */
    DECENTRALAND(
            "Decentraland",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.vr_game, R.mipmap.c_mana,
            R.string.ds_decentraland, "https://decentraland.org/",
            "https://twitter.com/decentraland",
            "https://dapp.review/dapp/260/Decentraland", "https://www.stateofthedapps.com/dapps/decentraland",
            "https://dappradar.com/ethereum/marketplaces/decentraland",
            "https://www.dapp.com/app/Decentraland/"
    ),

    /**
     * Passes a single network; dappRadar is empty.
     */
    EOS_DYNASTY(
            "EOS Dynasty",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.GAMES, R.string.rpg_game, R.mipmap.eosdynasty,
            R.string.ds_eos_dynasty, "https://eossanguo.one/#/home",
            "https://twitter.com/EosDynasty",
            "https://dapp.review/dapp/11412/Crypto-DynastyEOS", "https://www.stateofthedapps.com/dapps/eos-dynasty",
            "",
            "https://www.dapp.com/app/crypto-dynasty-eos"
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    EOS_RACING(
            "EOS Racing",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.GAMES, R.string.rpg_game, R.mipmap.eosracing,
            R.string.ds_eosracing, "https://www.eosracing.io/eosracing/",
            "https://twitter.com/eosracing_en",
            "https://dapp.review/dapp/12287/EOS-RACING", "https://www.stateofthedapps.com/dapps/eos-racing",
            "https://dappradar.com/eos/games/eos-racing",
            "https://www.dapp.com/app/eos-racing"
    ),

    /**
     * Passes a single network with R.string.card_game, and all six links are set.
     */
    GODS_UNCHAINED(
            "Gods unchained",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.card_game, R.mipmap.godsunchained,
            R.string.ds_gods_unchained, "https://godsunchained.com/",
            "https://twitter.com/GodsUnchained",
            "https://dapp.review/dapp/839/Gods-Unchained-TCG", "https://www.stateofthedapps.com/dapps/gods-unchained",
            "https://dappradar.com/ethereum/games/gods-unchained",
            "https://www.dapp.com/app/Gods-Unchained/"
    ),

    /**
     * Passes a single network; dappRadar and dappcom are set.
     */
    HYPER_SNAKES(
            "HyperSnakes",
            NetworkEnum.TRON.number,
            DAppsCategoryEnum.GAMES, R.string.fun_game, R.mipmap.hypersnakes,
            R.string.ds_hypersnakes, "https://www.hypersnakes.io/e/e/d/index.html",
            "https://twitter.com/HyperSnakesGame",
            "", "", "https://dappradar.com/ethereum/games/hypersnakes",
            "https://www.dapp.com/app/hypersnakes"
    ),

    /**
     * Passes a single network; dappRadar is set.
     */
    ILLUVIUM(
            "Illuvium",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.rpg_game, R.mipmap.c_ilv,
            R.string.ds_illuvium, "https://www.illuvium.io/",
            "https://twitter.com/illuviumio", "", "",
            "https://dappradar.com/ethereum/games/illuvium", ""
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    KNIGHT_STORY(
            "Knight Story",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.rpg_game, R.mipmap.knightstory,
            R.string.ds_knightstory, "https://knightstory.io/",
            "https://twitter.com/knightstory_tw",
            "https://dapp.review/dapp/12329/Knight-Story",
            "https://www.stateofthedapps.com/dapps/knight-story",
            "https://dappradar.com/ethereum/games/knight-story",
            "https://www.dapp.com/app/knight-story"
    ),

    /**
     * Passes a single network with R.string.strategy_game; dappRadar is set.
     */
    KAWAII_ISLANDS(
            "Kawaii Islands",
            NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.GAMES, R.string.strategy_game, R.mipmap.c_kwt,
            R.string.ds_kawaii_islands, "https://kawaii.global/",
            "https://twitter.com/kawaii_islands",
            "", "", "https://dappradar.com/binance-smart-chain/games/kawaii-islands",
            ""
    ),

    /**
     * Passes a single network; stateOfTheDapp is empty.
     */
    MEGA_CRYPTO_POLIS(
            "Mega Crypto Polis",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.strategy_game, R.mipmap.megacryptopolis,
            R.string.ds_megacryptopolis, "https://mcp3d.com/",
            "https://twitter.com/megacryptopolis",
            "https://dapp.review/dapp/614/Mega-Crypto-Polis-ETH",
            "",
            "https://dappradar.com/ethereum/games/megacryptopolis",
            "https://www.dapp.com/app/MegaCryptoPolis"
    ),

    /**
     * The twitter slot receives the same String as home.
     */
    MY_CRYPTO_HEROES(
            "My Crypto Heroes",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.GAMES, R.string.rpg_game, R.mipmap.mycryptoheroes,
            R.string.ds_mycryptoheroes, "https://www.mycryptoheroes.net/",
            "https://www.mycryptoheroes.net/",
            "https://dapp.review/dapp/1127/My-Crypto-Heroes", "https://www.stateofthedapps.com/dapps/my-crypto-heroes",
            "https://dappradar.com/ethereum/games/my-crypto-heroes",
            "https://www.dapp.com/app/My-Crypto-Heroes"
    ),

    /**
     * Passes a single network with R.string.simulator_game; dappRadar and dappcom are set.
     */
    MY_NEIGHBOUR_ALICE(
            "My Neighbor Alice",
            NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.GAMES, R.string.simulator_game, R.mipmap.my_neighbor_alice,
            R.string.ds_my_neighbor_alice, "https://www.myneighboralice.com/",
            "https://twitter.com/MyNeighborAlice",
            "", "", "https://dappradar.com/other/games/my-neighbor-alice",
            "https://www.dapp.com/app/my-neighbor-alice"
    ),

    /**
     * The only constant passing R.string.racing_game.
     */
    PROSPECTORS(
            "Prospectors",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.GAMES, R.string.racing_game, R.mipmap.prospectors,
            R.string.ds_prospectors, "https://prospectors.io/",
            "https://twitter.com/prospectorsgame",
            "https://dapp.review/dapp/10932/Prospectors-EOS", "https://www.stateofthedapps.com/dapps/prospectors",
            "https://dappradar.com/eos/games/prospectors",
            "https://www.dapp.com/app/prospectors"
    ),

    /**
     * Passes a single network; only home and twitter are set.
     */
    RARITY(
            "Rarity Game",
            NetworkEnum.FANTOM.number,
            DAppsCategoryEnum.GAMES, R.string.rpg_game, R.mipmap.rarity,
            R.string.ds_rarity, "https://rarity.game/",
            "https://twitter.com/RarityGame",
            "", "", "", ""
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    SANDBOX(
            "Sandbox",
            NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.GAMES, R.string.simulator_game, R.mipmap.c_sand,
            R.string.ds_sandbox, "https://www.sandbox.game/",
            "https://twitter.com/TheSandboxGame",
            "https://dapp.review/dapp/The-Sandbox", "https://www.stateofthedapps.com/dapps/the-sandbox",
            "https://dappradar.com/ethereum/games/the-sandbox",
            "https://www.dapp.com/app/the-sandbox"
    ),

    /**
     * Passes a single network; only home and twitter are set.
     */
    STAR_ATLAS(
            "Star Atlas",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.GAMES, R.string.rpg_game, R.mipmap.c_polis,
            R.string.ds_star_atlas, "https://staratlas.com/",
            "https://twitter.com/staratlas", "", "", "", ""
    ),

    /**
     * Last GAMES constant, so it ends valuesByCategory(GAMES).
     */
    UPLAND(
            "Upland",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.GAMES, R.string.simulator_game, R.mipmap.upland,
            R.string.ds_upland, "https://dappcom.playupland.com/",
            "https://twitter.com/UplandMe",
            "https://dapp.review/dapp/12834/Upland", "https://www.stateofthedapps.com/dapps/upland",
            "https://dappradar.com/eos/games/upland",
            "https://www.dapp.com/app/upland"
    ),

    /**
     * First MARKETS constant. It passes R.string.collectibles, which several GAMES constants also
     * pass, so subCategory alone does not identify the category.
     */
    AUCTIONITY(
            "Auctionity",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.collectibles, R.mipmap.auctionity,
            R.string.ds_auctionity, "https://app.auctionity.com/",
            "https://twitter.com/auctionity",
            "https://dapp.review/dapp/1174/Auctionity", "https://www.stateofthedapps.com/dapps/auctionity",
            "https://dappradar.com/ethereum/marketplaces/auctionity",
            "https://www.dapp.com/app/Auctionity"
    ),

    /**
     * dappRadar and dappcom receive the same String.
     */
    COSMOCHAIN(
            "Cosmochain",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.MARKETS, R.string.cat_cosmetics, R.mipmap.c_cosm,
            R.string.ds_cosmochain, "https://cosmochain.io/en",
            "https://twitter.com/CosmochainC",
            "", "https://www.stateofthedapps.com/dapps/cosmochain",
            "https://www.dapp.com/app/cosmochain",
            "https://www.dapp.com/app/cosmochain"
    ),

    /**
     * Passes R.string.general as subCategory; dappRadar is empty.
     */
    DISTRICT0X(
            "district0x",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.general, R.mipmap.c_dnt,
            R.string.ds_district0x, "https://district0x.io/",
            "https://twitter.com/district0x",
            "https://dapp.review/dapp/12617/district0x", "https://www.stateofthedapps.com/dapps/district0x",
            "",
            "https://www.dapp.com/app/district0x"
    ),

    /**
     * Passes R.string.dapps_energy; only home and twitter are set.
     */
    ENERGYWEB(
            "Energy Web Token",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.dapps_energy, R.mipmap.c_ewt,
            R.string.dapp_energyweb, "https://energyweb.org/technology/token/",
            "https://twitter.com/energywebx",
            "", "", "", ""
    ),

    /**
     * Passes R.string.games as subCategory inside the MARKETS category.
     */
    GAME(
            "Game",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.MARKETS, R.string.games, R.mipmap.gamenet,
            R.string.dapp_energyweb, "https://gamenet.one/",
            "https://twitter.com/_GAME_official",
            "", "", "", ""
    ),

    /**
     * Passes R.string.digital_art, and all six links are set.
     */
    MAKERSPLACE(
            "MakersPlace",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.digital_art, R.mipmap.makersplace,
            R.string.ds_makersplace, "https://makersplace.com/",
            "https://twitter.com/makersplaceco",
            "https://dapp.review/dapp/12446/MakersPlace", "https://www.stateofthedapps.com/dapps/makersplace",
            "https://dappradar.com/ethereum/collectibles/makersplace",
            "https://www.dapp.com/app/makersplace"
    ),

    /**
     * Passes R.string.dapps_ai, which an OTHER-category constant also passes.
     */
    OCEAN_PROTOCOL(
            "Ocean Protocol",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.dapps_ai, R.mipmap.c_ocean,
            R.string.ds_oceanprotocol, "https://oceanprotocol.com/",
            "https://twitter.com/oceanprotocol", "", "",
            "https://dappradar.com/ethereum/other/origin-protocol",
            ""
    ),

    /**
     * Sums two networks, and all six links are set.
     */
    OPENSEA(
            "Open Sea",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number,
            DAppsCategoryEnum.MARKETS, R.string.collectibles, R.mipmap.opensea,
            R.string.ds_opensea, "https://opensea.io/",
            "https://twitter.com/opensea",
            "https://dapp.review/dapp/15/OpenSea", "https://www.stateofthedapps.com/dapps/opensea",
            "https://dappradar.com/ethereum/marketplaces/opensea",
            "https://www.dapp.com/app/OpenSea"
    ),

    /**
     * Passes R.string.general; dappRadar is empty.
     */
    ORIGIN(
            "Origin",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.general, R.mipmap.originprotocol,
            R.string.ds_originprotocol, "https://shoporigin.com/#/",
            "https://twitter.com/originprotocol",
            "https://dapp.review/dapp/1282/Origin-Protocol", "https://www.stateofthedapps.com/dapps/origin-protocol",
            "", "https://www.dapp.com/app/origin-protocol"
    ),

    /**
     * Passes R.string.dapps_energy; only home and twitter are set.
     */
    POWER_LEDGER(
            "Power Ledger",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.dapps_energy, R.mipmap.c_powr,
            R.string.ds_powerledger, "https://www.powerledger.io/",
            "https://twitter.com/PowerLedger_io", "", "", "", ""
    ),

    /**
     * Passes a single network; only home and twitter are set.
     */
    RARRIBLE(
            "Rarrible",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.collectibles, R.mipmap.rarrible,
            R.string.dapp_rarrible, "https://app.rarible.com/",
            "https://twitter.com/rariblecom", "", "",
            "", ""
    ),

    /**
     * Passes R.string.dapps_ai; dappReview and stateOfTheDapp are set.
     */
    SINGULARITY_NET(
            "SingularityNET",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.dapps_ai, R.mipmap.c_agi,
            R.string.ds_singularitynet, "https://singularitynet.io/",
            "https://twitter.com/singularity_net",
            "https://dapp.review/dapp/10318/SingularityNET", "https://www.stateofthedapps.com/dapps/singularitynet",
            "", ""
    ),

    /**
     * Passes R.string.digital_art; dappRadar is set.
     */
    SOLANART(
            "Solanart",
            NetworkEnum.SOLANA.number,
            DAppsCategoryEnum.MARKETS, R.string.digital_art, R.mipmap.solanart,
            R.string.ds_solanart, "https://solanart.io/",
            "https://twitter.com/solanartnft",
            "", "", "https://dappradar.com/solana/marketplaces/solanart",
            ""
    ),

    /**
     * Passes a single network; only home and twitter are set.
     */
    STARGAZE(
            "Stargaze",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.MARKETS, R.string.digital_art, R.mipmap.c_stars,
            R.string.ds_stargaze, "https://www.stargaze.zone/",
            "https://twitter.com/stargazezone",
            "", "", "",
            ""
    ),

    /**
     * Passes a single network, and all six links are set.
     */
    SUPERRARE(
            "SuperRare",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.MARKETS, R.string.digital_art, R.mipmap.superrare,
            R.string.ds_superrare, "https://superrare.co/",
            "https://twitter.com/SuperRare_co",
            "https://dapp.review/dapp/1601/SuperRareco",
            "https://www.stateofthedapps.com/dapps/superrare",
            "https://dappradar.com/ethereum/other/superrare-co",
            "https://www.dapp.com/app/SuperRare"
    ),

    /**
     * First PRIVACY constant. It passes R.string.dapp_token, which staking and computing entries
     * also pass.
     */
    AZTEC(
            "AZTEC",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.PRIVACY, R.string.dapp_token, R.mipmap.aztec,
            R.string.ds_aztec, "https://www.aztecprotocol.com/",
            "https://twitter.com/aztecprotocol", "", "", "", ""
    ),

    /**
     * Passes R.string.smart_contract; stateOfTheDapp is set.
     */
    SECRET(
            "SECRET",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.PRIVACY, R.string.smart_contract, R.mipmap.c_eng,
            R.string.ds_enigma, "https://enigma.co/",
            "https://twitter.com/EnigmaMPC",
            "", "https://www.stateofthedapps.com/dapps/enigma",
            "",
            ""
    ),

    /**
     * Passes R.string.dapp_token; dappReview, dappRadar and dappcom are set.
     */
    PEOS(
            "pEOS",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.PRIVACY, R.string.dapp_token, R.mipmap.peos,
            R.string.ds_peos, "https://peos.one/",
            "https://twitter.com/peos_one",
            "https://dapp.review/dapp/11911/pEOS",
            "", "https://dappradar.com/eos/other/peos",
            "https://www.dapp.com/app/peos"
    ),

    /**
     * Passes R.string.smart_contract; dappcom is empty.
     */
    TORNADOCASH(
            "TornadoCash",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.PRIVACY, R.string.smart_contract, R.mipmap.tornadocash,
            R.string.ds_tornadocash, "https://tornado.cash/",
            "https://twitter.com/TornadoCash",
            "https://dapp.review/dapp/12015/Tornado-Cash", "https://www.stateofthedapps.com/dapps/tornado-cash",
            "https://dappradar.com/ethereum/other/tornado-cash",
            ""
    ),

    /**
     * First SOCIAL constant. It sums two networks with R.string.dapp_music.
     */
    BITSONG(
            "BitSong",
            NetworkEnum.ETHEREUM.number + NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_music, R.mipmap.c_btsg,
            R.string.ds_bitsong, "https://bitsong.io/",
            "https://twitter.com/bitsongofficial", "", "", "", ""
    ),

    /**
     * Passes R.string.dapp_blog, and all six links are set.
     */
    CENT(
            "Cent",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_blog, R.mipmap.cent,
            R.string.ds_cent, "https://beta.cent.co/",
            "https://twitter.com/Cent",
            "https://dapp.review/dapp/844/Cent", "https://www.stateofthedapps.com/dapps/cent",
            "https://dappradar.com/ethereum/social/cent",
            "https://www.dapp.com/app/cent"
    ),

    /**
     * Sums two networks with R.string.dapp_community; dappcom is set.
     */
    CHILIZ(
            "Chiliz",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_community, R.mipmap.c_chz,
            R.string.ds_chiliz, "https://www.chiliz.com/",
            "https://twitter.com/chiliz",
            "", "", "",
            "https://www.dapp.com/app/socios-com"
    ),

    /**
     * Passes a single network with R.string.dapp_community; only home and twitter are set.
     */
    DESMOS(
            "Desmos",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_community, R.mipmap.c_dsm,
            R.string.ds_desmos, "https://www.desmos.network/",
            "https://twitter.com/DesmosNetwork", "", "", "", ""
    ),

    /**
     * Sums two networks; dappcom is the only listing-site link.
     */
    FRIENDS_WITH_BENEFITS(
            "Friends With Benefits Pro",
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_community, R.mipmap.c_fwb,
            R.string.ds_fwb, "https://www.fwb.help/",
            "https://twitter.com/FWBtweets",
            "", "", "",
            "https://www.dapp.com/coins/Friends-With-Benefits-Pro-fwb-Ethereum"
    ),

    /**
     * Passes a single network with R.string.dapp_community; only home and twitter are set.
     */
    LIKECOIN(
            "Likecoin",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_community, R.mipmap.c_like,
            R.string.ds_likecoin, "https://about.like.co/",
            "https://twitter.com/likecoin", "", "", "", ""
    ),

    /**
     * Passes R.string.dapp_video; dappRadar is empty.
     */
    LIVEPEER(
            "Livepeer",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_video, R.mipmap.livepeer,
            R.string.ds_livepeer, "https://livepeer.org/",
            "https://twitter.com/LivepeerOrg",
            "https://dapp.review/dapp/524/Livepeer", "https://www.stateofthedapps.com/dapps/livepeer",
            "",
            "https://www.dapp.com/app/Livepeer"
    ),

    /**
     * Passes R.string.dapp_blog; only home and twitter are set.
     */
    MIRROR_BLOG(
            "Mirror",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_blog, R.mipmap.mirror,
            R.string.ds_mirror, "https://mirror.xyz/",
            "https://twitter.com/viamirror", "", "", "", ""
    ),

    /**
     * Passes R.string.dapp_messenger; dappRadar is empty.
     */
    NESTREE(
            "Nestree",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_messenger, R.mipmap.nestree,
            R.string.ds_nestree, "https://www.nestree.io/",
            "https://twitter.com/nestree_io",
            "https://dapp.review/dapp/11966/Nestree", "https://www.stateofthedapps.com/dapps/nestree",
            "",
            "https://www.dapp.com/app/nestree"
    ),

    /**
     * Passes R.string.dapp_blog, and all six links are set.
     */
    PEEPETH(
            "Peepeth",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_blog, R.mipmap.peepeth,
            R.string.ds_peepeth, "https://peepeth.com/welcome",
            "https://twitter.com/peepethApp",
            "https://dapp.review/dapp/316/Peepeth", "https://www.stateofthedapps.com/dapps/peepeth",
            "https://dappradar.com/ethereum/other/peepeth",
            "https://www.dapp.com/app/Peepeth"
    ),

    /**
     * Passes an empty twitter String and R.string.dapp_questionnaire; dappReview and
     * stateOfTheDapp are set.
     */
    QUIZTOK(
            "Quiztok",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_questionnaire, R.mipmap.quiztok,
            R.string.ds_quiztok, "https://quiztok.com/",
            "", "https://dapp.review/dapp/12558/Quiztok",
            "https://www.stateofthedapps.com/dapps/quiztok", "", ""
    ),

    /**
     * Passes R.string.dapp_messenger; dappRadar is empty.
     */
    STATUS(
            "Status",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_messenger, R.mipmap.c_snt,
            R.string.ds_status, "https://status.im/",
            "https://twitter.com/ethstatus",
            "https://dapp.review/dapp/12739/Status", "https://www.stateofthedapps.com/dapps/status",
            "",
            "https://www.dapp.com/app/status"
    ),

    /**
     * Passes R.string.dapp_music; dappRadar is empty.
     */
    STAYGE(
            "Stayge",
            NetworkEnum.ICON.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_music, R.mipmap.stayge,
            R.string.ds_stayge, "https://www.stayge.io/",
            "https://twitter.com/STAYGE_One",
            "https://dapp.review/dapp/12811/STAYGE", "https://www.stateofthedapps.com/dapps/stayge",
            "",
            "https://www.dapp.com/app/stayge"
    ),

    /**
     * Passes R.string.dapp_music; dappRadar is empty.
     */
    SOMESING(
            "Somesing",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.SOCIAL, R.string.dapp_music, R.mipmap.somesing,
            R.string.ds_somesing, "https://somesing.io/",
            "https://twitter.com/somesinglovers",
            "https://dapp.review/dapp/12810/SOMESING", "https://www.stateofthedapps.com/dapps/somesing",
            "",
            "https://www.dapp.com/app/somesing"
    ),

    /**
     * Last SOCIAL constant. The twitter slot holds a link to a different social site.
     */
    WITH(
            "WITH",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.SOCIAL, R.string.cat_career, R.mipmap.with,
            R.string.ds_with, "http://projectwith.io/",
            "https://www.facebook.com/ProjectWITH", "", "https://www.stateofthedapps.com/dapps/with",
            "", "https://www.dapp.com/app/with"
    ),

    /**
     * First COMPUTING_POWER constant. It and the three after it all pass R.string.dapp_token.
     */
    AKASH(
            "Akash Network",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.COMPUTING_POWER, R.string.dapp_token, R.mipmap.c_akt,
            R.string.ds_akash, "https://akash.network/",
            "https://twitter.com/akashnet_", "", "", "", ""
    ),

    /**
     * Passes a single network; stateOfTheDapp and dappcom are set.
     */
    GOLEM(
            "Golem",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.COMPUTING_POWER, R.string.dapp_token, R.mipmap.c_gnt,
            R.string.dapp_ds_gnt, "https://golem.network/",
            "https://twitter.com/golemproject",
            "", "https://www.stateofthedapps.com/dapps/golem",
            "",
            "https://www.dapp.com/app/golemgrid"
    ),

    /**
     * Passes a single network; stateOfTheDapp is set.
     */
    IEXEC(
            "iExec RLC",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.COMPUTING_POWER, R.string.dapp_token, R.mipmap.c_rlc,
            R.string.dapp_ds_rlc, "https://iex.ec/",
            "https://twitter.com/iEx_ec",
            "", "https://www.stateofthedapps.com/dapps/iexec",
            "",
            ""
    ),

    /**
     * Last COMPUTING_POWER constant; stateOfTheDapp is set.
     */
    SONM(
            "SONM",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.COMPUTING_POWER, R.string.dapp_token, R.mipmap.c_snm,
            R.string.dapp_ds_sonm, "https://sonm.com/",
            "https://twitter.com/sonmdevelopment",
            "", "https://www.stateofthedapps.com/dapps/sonm",
            "",
            ""
    ),

    /**
     * First OTHER constant. It passes R.string.daap_management as subCategory.
     */
    ARAGON(
            "Aragon",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.daap_management, R.mipmap.aragon,
            R.string.ds_aragon, "https://aragon.org/",
            "https://twitter.com/AragonProject",
            "https://dapp.review/dapp/820/Aragon", "https://www.stateofthedapps.com/dapps/aragon",
            "",
            "https://www.dapp.com/app/aragon"
    ),

    /**
     * The display name starts with a digit, so the identifier spells it out. dappcom is empty.
     */
    TWOKEY_NETWORK(
            "2Key Network",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_links, R.mipmap.twokeynetwork,
            R.string.ds_twokeynetwork, "https://www.2key.network/",
            "https://twitter.com/2keyNetwork",
            "https://dapp.review/dapp/12822/2keynetwork",
            "https://www.stateofthedapps.com/dapps/2key",
            "https://dappradar.com/ethereum/other/2key-network",
            ""
    ),

    /**
     * Passes R.string.dapp_advertiseing; stateOfTheDapp is set.
     */
    BASIC_ATTENTION_TOKEN(
            "Basic Attenion Token",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_advertiseing, R.mipmap.c_bat,
            R.string.ds_basic_attention_token, "https://basicattentiontoken.org/",
            "https://twitter.com/attentiontoken",
            "", "https://www.stateofthedapps.com/dapps/basic-attention-token",
            "", ""
    ),

    /**
     * Passes R.string.daap_oracle, as one later OTHER constant does.
     */
    BAND(
            "Band Protocol",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.OTHER, R.string.daap_oracle, R.mipmap.c_band,
            R.string.ds_band, "https://bandprotocol.com/",
            "https://twitter.com/bandprotocol",
            "", "https://www.stateofthedapps.com/dapps/band-protocol",
            "",
            ""
    ),

    /**
     * Sums two networks with R.string.dapp_development; only home and twitter are set.
     */
    BLUZZEL(
            "Bluzelle",
            NetworkEnum.COSMOS.number + NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_development, R.mipmap.c_blz,
            R.string.dapp_bluzelle, "https://bluzelle.com/",
            "https://twitter.com/BluzelleHQ", "", "", "", ""
    ),

    /**
     * Sums five networks with R.string.daap_oracle; stateOfTheDapp is set.
     */
    CHAINLINK(
            "ChainLink",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.FANTOM.number + NetworkEnum.XDAI.number
                    + NetworkEnum.AVALANCHE.number,
            DAppsCategoryEnum.OTHER, R.string.daap_oracle, R.mipmap.c_link,
            R.string.ds_chainlink, "https://chain.link/",
            "https://twitter.com/chainlink",
            "", "https://www.stateofthedapps.com/dapps/chainlink", "",
            ""
    ),

    /**
     * Passes R.string.cat_identity; stateOfTheDapp and dappcom are set.
     */
    ECHO(
            "Echo",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.OTHER, R.string.cat_identity, R.mipmap.echo,
            R.string.ds_echo, "https://echo.work/",
            "https://twitter.com/theSIXnetwork",
            "", "https://www.stateofthedapps.com/dapps/echo", "",
            "https://www.dapp.com/app/echo"
    ),

    /**
     * Passes R.string.dapp_nameservice, and all six links are set.
     */
    ETHEREUM_NAME_SERVICE(
            "Ethereum Name Service",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_nameservice, R.mipmap.ens,
            R.string.ds_ens, "https://ens.domains/",
            "https://twitter.com/ensdomains",
            "https://dapp.review/dapp/280/Ethereum-Name-Service", "https://www.stateofthedapps.com/dapps/ethereum-name-service",
            "https://dappradar.com/ethereum/other/ethereum-name-service",
            "https://www.dapp.com/app/Ethereum-Name-Service"
    ),

    /**
     * Passes R.string.dapp_knowledge, and all six links are set.
     */
    EVERIPEDIA(
            "Everipedia",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_knowledge, R.mipmap.everipedia,
            R.string.ds_everipedia, "https://everipedia.org/",
            "https://twitter.com/everipedia",
            "https://dapp.review/dapp/1195/Everipedia", "https://www.stateofthedapps.com/dapps/everipedia",
            "https://dappradar.com/eos/other/everipedia",
            "https://www.dapp.com/app/Everipedia"
    ),

    /**
     * Passes R.string.dapp_development; only home and twitter are set.
     */
    EVMOS(
            "EVMos",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_development, R.mipmap.evmos,
            R.string.ds_evmos, "https://evmos.org/",
            "https://twitter.com/EvmosOrg", "", "", "", ""
    ),

    /**
     * Passes R.string.dapp_map; stateOfTheDapp and dappcom are set.
     */
    FOAM(
            "Foam",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_map, R.mipmap.foam,
            R.string.ds_foam, "https://map.foam.space/",
            "https://twitter.com/foamspace",
            "", "https://www.stateofthedapps.com/dapps/foam",
            "",
            "https://www.dapp.com/app/foam-map"
    ),

    /**
     * Sums five networks with R.string.dapp_development; only home and twitter are set.
     */
    GELATO(
            "Gelato",
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number
                    + NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number
                    + NetworkEnum.XDAI.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_development, R.mipmap.c_gel,
            R.string.ds_gelato, "https://www.gelato.network/",
            "https://twitter.com/gelatonetwork",
            "", "", "", ""
    ),

    /**
     * Passes R.string.dapp_development; stateOfTheDapp and dappcom are set.
     */
    GITCOIN(
            "Gitcoin",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_development, R.mipmap.gitcoin,
            R.string.adoption_gitcoin, "https://gitcoin.co/",
            "https://twitter.com/gitcoin",
            "", "https://www.stateofthedapps.com/dapps/gitcoin",
            "",
            "https://www.dapp.com/app/klaystation"
    ),

    /**
     * Passes an empty twitter String; stateOfTheDapp is the only other link.
     */
    INSUREUM(
            "Insureum",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.OTHER, R.string.cat_insurance, R.mipmap.insureum,
            R.string.ds_insureum, "https://insureum.co/product",
            "",
            "", "https://www.stateofthedapps.com/dapps/insureum",
            "",
            ""
    ),

    /**
     * Passes R.string.dapp_search, and all six links are set.
     */
    IPSE(
            "InterPlanetary Search Engine",
            NetworkEnum.EOS.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_search, R.mipmap.ipse,
            R.string.ds_ipse, "https://www.ipse.io/",
            "https://twitter.com/ipfssearch",
            "https://dapp.review/dapp/11836/IPSE", "https://www.stateofthedapps.com/dapps/ipse",
            "https://dappradar.com/eos/other/ipse",
            "https://www.dapp.com/app/ipse"
    ),

    /**
     * Passes R.string.dapp_development; only home and twitter are set.
     */
    JUNO(
            "Juno",
            NetworkEnum.COSMOS.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_development, R.mipmap.c_juno,
            R.string.ds_juno, "https://www.junonetwork.io/",
            "https://twitter.com/JunoNetwork",
            "", "", "", ""
    ),

    /**
     * Only home is non-empty; the other five link Strings are empty.
     */
    KEEP3R(
            "Keep3r",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.cat_jobs, R.mipmap.c_kp3r,
            R.string.dapp_keeper, "https://keep3r.network/",
            "",
            "", "",
            "",
            ""
    ),

    /**
     * Passes R.string.cat_staking and an empty twitter String.
     */
    KLAYSTATION(
            "Klaystation",
            NetworkEnum.KLAYTN.number,
            DAppsCategoryEnum.OTHER, R.string.cat_staking, R.mipmap.c_klay,
            R.string.ds_klaystation, "https://klaystation.io/",
            "",
            "", "https://www.stateofthedapps.com/dapps/klaystation",
            "",
            "https://www.dapp.com/app/klaystation"
    ),

    /**
     * Passes R.string.dapp_authentication; only home and twitter are set.
     */
    MAGIC(
            "Magic",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_authentication, R.mipmap.magic,
            R.string.ds_magic, "https://magic.link/",
            "https://twitter.com/meet_magic",
            "", "",
            "", ""
    ),

    /**
     * Passes R.string.dapp_search; dappReview and dappRadar are set.
     */
    MYMDT_DATA_WALLET(
            "My Measurable Data Token data wallet",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_search, R.mipmap.mmdt,
            R.string.ds_mmdt, "https://mdt.io/mymdt/",
            "https://twitter.com/MeasurableData",
            "https://dapp.review/dapp/12342/MyMDT-Data-Wallet", "",
            "https://dappradar.com/ethereum/other/mymdt-data-wallet",
            ""
    ),

    /**
     * Passes R.string.dapps_ai; dappcom is empty.
     */
    NUMERAI(
            "Numerai",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapps_ai, R.mipmap.numerai,
            R.string.ds_numerai, "https://numer.ai/",
            "https://twitter.com/numerai",
            "https://dapp.review/dapp/523/Numerai", "https://www.stateofthedapps.com/dapps/numerai",
            "https://dappradar.com/ethereum/other/numerai",
            ""
    ),

    /**
     * Passes R.string.dapp_personal_data; dappRadar is empty.
     */
    STREAMR_CORE(
            "Streamr Data",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_personal_data, R.mipmap.streamr,
            R.string.ds_streamr, "https://streamr.network/",
            "https://twitter.com/streamr",
            "https://dapp.review/dapp/11784/Streamr-Core", "https://www.stateofthedapps.com/dapps/streamr-marketplace",
            "",
            "https://www.dapp.com/app/streamr-core"
    ),

    /**
     * Passes R.string.dapp_personal_data, and all six links are set.
     */
    SWASH(
            "Swash",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_personal_data, R.mipmap.swash,
            R.string.ds_swash, "https://swashapp.io/",
            "https://twitter.com/swashapp",
            "https://dapp.review/dapp/12674/Swash", "https://www.stateofthedapps.com/dapps/swash",
            "https://dappradar.com/ethereum/other/swash",
            "https://www.dapp.com/app/swash"
    ),

    /**
     * Passes R.string.dapp_search; only home and twitter are set.
     */
    THE_GRAPH(
            "The Graph",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_search, R.mipmap.thegraph,
            R.string.ds_graph, "https://thegraph.com/",
            "https://twitter.com/graphprotocol",
            "", "",
            "", ""
    ),

    /**
     * Passes R.string.dapp_payments, the same subCategory as one FINANCE constant, and all six
     * links are set.
     */
    TOKEN_BULKSENDER(
            "Token BulkSender",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_payments, R.mipmap.bulksender,
            R.string.ds_bulksender, "https://bulksender.app/",
            "https://twitter.com/TokenBulksender",
            "https://dapp.review/dapp/10211/Token-BulkSender", "https://www.stateofthedapps.com/dapps/token-bulksender",
            "https://dappradar.com/ethereum/other/token-bulksender",
            "https://www.dapp.com/app/token-bulksender"
    ),

    /**
     * Passes R.string.dapp_authentication; only home and twitter are set.
     */
    UNILOGIN(
            "UniLogin",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_authentication, R.mipmap.unilogin,
            R.string.ds_unilogin, "https://unilogin.io/",
            "https://twitter.com/unilogin", "", "", "", ""
    ),

    /**
     * Passes R.string.dapp_personal_data; dappRadar is empty.
     */
    V_ID(
            "V-ID",
            NetworkEnum.ETHEREUM.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_personal_data, R.mipmap.vid,
            R.string.ds_vid, "https://about.v-id.org/",
            "https://twitter.com/v_id_blockchain",
            "https://dapp.review/dapp/11580/VID", "https://www.stateofthedapps.com/dapps/v-id",
            "",
            "https://www.dapp.com/app/v-id-token-vidt"
    ),

    /**
     * Last constant; its semicolon ends the constant list, so the members below can follow.
     */
    WEBLOC(
            "weBloc",
            NetworkEnum.ICON.number,
            DAppsCategoryEnum.OTHER, R.string.dapp_advertiseing, R.mipmap.webloc,
            R.string.ds_webloc, "https://webloc.io/",
            "https://twitter.com/webloc_io", "", "https://www.stateofthedapps.com/dapps/webloc", "",
            "https://www.dapp.com/app/paywok"
    );

    /**
     * Builds a fresh list on each call by scanning every constant once in declaration order and
     * keeping those whose category is the same DAppsCategoryEnum constant as the argument. The
     * caller owns the returned ArrayList and can sort or edit it without affecting the enum or
     * later calls. A category that no constant uses, or null, yields an empty list, since every
     * constant here passes a non-null category. For example, asking for ASSET returns the 39
     * asset-block constants followed by the one ASSET constant declared among the finance entries,
     * 40 in all.
     */
    public static List<DAppsEnum> valuesByCategory(DAppsCategoryEnum dappCategory) {
        // A new ArrayList per call, so two callers never share one list.
        List<DAppsEnum> list = new ArrayList<>();
        // values() returns a new copy of the constants array in declaration order each time. The
        // loop therefore costs one pass over the whole catalog, however few constants match.
        for (DAppsEnum dapp : values()) {
            // Reference comparison is enough, since each enum constant exists once. It also means
            // a null argument simply never matches instead of throwing.
            if (dapp.category == dappCategory) {
                // Appending keeps declaration order, which is the only ordering the result has.
                list.add(dapp);
            }
        }
        // The list is returned even when empty, so callers get an empty list, never null.
        return list;
    }

    /**
     * The display text passed first to the constructor. It is separate from name(), the final
     * method inherited from Enum that returns the constant's identifier; for most constants the
     * two differ in case, spacing or wording.
     */
    public String name;
    /**
     * Holds the sum of the NetworkEnum number fields a constant lists, stored as is. The enum
     * offers no way to read single networks back from it, and a one-network constant stores
     * exactly that network's number.
     */
    public int networks;
    /**
     * Never null for any constant declared here; valuesByCategory compares it by identity.
     */
    public DAppsCategoryEnum category;
    /**
     * Takes ints from mixed sources: R.string values for most entries, DAppsCategoryEnum.DEX.type
     * for plain exchange entries, and a DefiServiceTypeEnum description for service entries. The
     * enum never records which source a value came from.
     */
    public int subCategory;
    /**
     * An R.mipmap value. Several constants pass the same one, so equal logos do not mean equal
     * entries.
     */
    public int logo;
    /**
     * An R.string value. Some constants share one, as each exchange and finance twin pair does.
     */
    public int description;
    /**
     * Only one constant passes an empty String here; every other constant passes a link.
     */
    public String home;
    /**
     * A few entries put another site's link in this slot, and some pass an empty String.
     */
    public String twitter;
    /**
     * This and the three listing-site fields after it use an empty String for a slot with no link;
     * no constant passes null.
     */
    public String dappReview;
    public String stateOfTheDapp;
    public String dappRadar;
    public String dappcom;

    /**
     * Copies its twelve arguments into the fields one to one without checks, so an empty String, a
     * zero or a repeated value is stored exactly as passed. Arguments are positional: the six
     * trailing Strings are home, twitter, dappReview, stateOfTheDapp, dappRadar and dappcom, in
     * that order. subCategory, logo and description are three adjacent ints, so swapping them
     * compiles and silently changes what a row shows. Enum constructors are private by language
     * rule, so the constants above are the only instances.
     */
    DAppsEnum(String name, int networks, DAppsCategoryEnum category, int subCategory, int logo, int description, String home, String twitter, String dappReview, String stateOfTheDapp, String dappRadar, String dappcom) {
        this.name = name;
        // Stores a sum already computed at each constant; the constructor never sees the
        // individual networks.
        this.networks = networks;
        // This stored value is the one valuesByCategory tests.
        this.category = category;
        this.subCategory = subCategory;
        this.logo = logo;
        this.description = description;
        this.home = home;
        this.twitter = twitter;
        this.dappReview = dappReview;
        this.stateOfTheDapp = stateOfTheDapp;
        this.dappRadar = dappRadar;
        this.dappcom = dappcom;
    }

}
