/*
 * Holds a fixed catalogue of services, one constant per service. Each constant carries a logo
 * resource id, a display name, a string resource id, a main link, a social link, a category sum, a
 * network sum and a blog link. The category and network values are built by adding codes from two
 * other enums. getByCategory walks every constant in declaration order and keeps those whose sums
 * pass a bitwise AND test against one category and one network. getDefiLending returns a
 * hand-picked subset and does not filter.
 */
package ralvanex.defioverview.enums.defi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;

/**
 * Each constant stores its category and network values as plain integer sums. Those sums act as
 * flag sets only when every code is a distinct single bit and is added at most once, because a
 * repeated code would carry into a higher bit. The notes on the constants below take that as
 * given. All constants are created once, in declaration order, when the enum class initializes.
 */
public enum DefiServicesEnum {
    /**
     * Adds nine network codes, so a getByCategory call naming any one of those nine networks keeps
     * this entry. With DEX as its only category, it is returned only for DEX or ALL queries.
     */
    ONE_INCH(
            R.mipmap.oneinch,
            "1Inch Exchange",
            R.string.ds_oneinch,
            "https://1inch.exchange/#/r/0x0000000000000000000000000000000000000000",
            "https://twitter.com/1inchExchange",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.XDAI.number + NetworkEnum.KLAYTN.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.OPTIMISM.number,
            "https://1inch-exchange.medium.com/"
    ),
    /**
     * INVESTMENT with three network codes. A network filter outside those three drops it even when
     * the category matches, because both tests in getByCategory must pass.
     */
    EE_MPH(
            R.mipmap.c_mph,
            "88mph",
            R.string.ds_eemph,
            "https://88mph.app/",
            "https://twitter.com/88mphapp",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number,
            "https://medium.com/88mphapp"
    ),
    /**
     * LENDING alone over five networks. It is also the first element of getDefiLending, which
     * lists constants by hand and never reads these flags.
     */
    AAVE(
            R.mipmap.aave,
            "Aave",
            R.string.ds_aave,
            "https://aave.com/",
            "https://twitter.com/aaveaave",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number,
            "https://medium.com/aave"
    ),
    /**
     * Same single LENDING category as the entry above but a different set of five networks, so
     * only a network filter tells these two apart.
     */
    ABBRACADABRA(
            R.mipmap.c_spell,
            "Abracadabra",
            R.string.ds_abracadabra,
            "https://abracadabra.money/",
            "https://twitter.com/MIM_Spell",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number + NetworkEnum.BINANCE.number,
            "https://abracadabramoney.medium.com/"
    ),
    /**
     * A single network code, so a network-filtered query returns this entry only when that exact
     * network is requested; with null as the network it appears for LENDING or ALL.
     */
    AGAVE(
            R.mipmap.c_agve,
            "Agave",
            R.string.ds_agave,
            "https://agave.finance/",
            "https://twitter.com/Agave_lending",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.XDAI.number,
            "https://agavefinance.medium.com/"
    ),
    /**
     * Adding LENDING and INVESTMENT lets it appear under either category. Its one network code
     * limits network-filtered results to that network.
     */
    AKROPOLIS(
            R.mipmap.akropolis,
            "Akropolis",
            R.string.ds_akropolis,
            "https://akropolis.io/",
            "https://twitter.com/akropolisio",
            DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/akropolis"
    ),
    /**
     * LENDING over two networks. When null is passed as the network, these codes are ignored and
     * it is listed for LENDING regardless.
     */
    ALCHEMIX(
            R.mipmap.alchemix,
            "Alchemix",
            R.string.ds_alchemix,
            "https://alchemix.fi/",
            "https://twitter.com/alchemixfi",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number,
            "https://alchemixfi.medium.com/"
    ),
    /**
     * Two categories times four networks gives eight category-network pairs that return this
     * entry, besides ALL and null-network queries.
     */
    ALPHA_FINANCE(
            R.mipmap.alpha_finance,
            "Alpha Ventures DAO",
            R.string.ds_alphafinance,
            "https://alphaventuredao.io/",
            "https://twitter.com/alphafinancelab",
            DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number,
            "https://blog.alphafinance.io/"
    ),
    /**
     * Ten network codes, the most of any entry in this enum, combined with RANKING and WALLET. Ten
     * networks times two categories gives twenty matching pairs.
     */
    APE_BOARD(
            R.mipmap.ape_board,
            "Ape Board",
            R.string.ds_apeboard,
            "https://apeboard.finance/dashboard",
            "https://twitter.com/ape_board",
            DefiServiceTypeEnum.RANKING.code + DefiServiceTypeEnum.WALLET.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.COSMOS.number + NetworkEnum.XDAI.number + NetworkEnum.POLYGON.number + NetworkEnum.FANTOM.number + NetworkEnum.SOLANA.number + NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            "https://medium.com/debank"
    ),
    /**
     * DEX plus INVESTMENT over four networks. The order in which codes are added does not matter,
     * because integer addition is commutative.
     */
    APESWAP(
            R.mipmap.apeswap,
            "ApeSwap",
            R.string.ds_apeswap,
            "https://apeswap.finance/",
            "https://twitter.com/ape_swap",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number,
            "https://ape-swap.medium.com/"
    ),
    /**
     * BRIDGE only, across two networks. A BRIDGE query naming any third network excludes it.
     */
    ARBITRUM_BRIDGE(
            R.mipmap.arbitrum,
            "Arbitrum Bridge",
            R.string.ds_arbitrum_bridge,
            "https://bridge.arbitrum.io/",
            "https://twitter.com/arbitrum",
            DefiServiceTypeEnum.BRIDGE.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number,
            "https://offchain.medium.com/"
    ),
    /**
     * Combines LENDING with WALLET on one network. It is one of four entries that add the WALLET
     * code.
     */
    ARGENT(
            R.mipmap.w_argent,
            "Argent",
            R.string.w_argent,
            "https://www.argent.xyz",
            "https://twitter.com/argenthq",
            DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.WALLET.code,
            NetworkEnum.ETHEREUM.number,
            "https://www.argent.xyz/blog/"
    ),
    /**
     * DEX and INVESTMENT on four networks. It has the same category pair as the next entry but
     * only a partly overlapping network set.
     */
    AUTOFARM(
            R.mipmap.autofarm,
            "Autofarm",
            R.string.ds_autofarm,
            "https://autofarm.network/",
            "https://twitter.com/autofarmnetwork",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number,
            "https://autofarm-network.medium.com/"
    ),
    /**
     * Matches DEX or INVESTMENT queries. Two of its four networks are shared with the entry above,
     * so filters on those two networks return both.
     */
    B_PROTOCOL(
            R.mipmap.bprotocol,
            "B-Protocol",
            R.string.ds_bprotocol,
            "https://www.bprotocol.org/",
            "https://twitter.com/bprotocoleth",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number + NetworkEnum.POLYGON.number,
            "https://medium.com/b-protocol"
    ),
    /**
     * One INVESTMENT code and one network. It uses the eight-argument constructor, so its blog
     * field holds the last argument rather than an empty string.
     */
    BACKED(
            R.mipmap.backed,
            "Backed Finance",
            R.string.ds_backed,
            "https://backed.fi/",
            "https://twitter.com/BackedFi",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number,
            "https://backed.fi/news-updates"
    ),
    /**
     * INVESTMENT on three networks. An ALL query on one of these networks includes it, because ALL
     * skips the category test entirely.
     */
    BADGER(
            R.mipmap.c_badger,
            "Badger DAO",
            R.string.ds_badger,
            "https://app.badger.finance/",
            "https://twitter.com/BadgerDAO",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number,
            "https://badgerdao.medium.com/"
    ),
    /**
     * Its single network code is added by exactly three entries in this enum, so an ALL query on
     * that network returns those three.
     */
    BALANCED_DAO(
            R.mipmap.balanced_dao,
            "Balanced Dao",
            R.string.ds_balanceddao,
            "https://balanced.network/",
            "https://twitter.com/BalancedDAO",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ICON.number,
            "https://balanceddao.medium.com/"
    ),
    /**
     * INVESTMENT and DEX over four networks. It is listed under both categories for each of the
     * four.
     */
    BALANCER(
            R.mipmap.balancer,
            "Balancer",
            R.string.ds_balancer,
            "https://balancer.finance/",
            "https://twitter.com/BalancerLabs",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number + NetworkEnum.ARBITRUM.number + NetworkEnum.POLYGON.number,
            "https://balancer.finance/blog-feed/"
    ),
    /**
     * Plain DEX on one network, so it drops out of every network-filtered DEX list except that
     * one.
     */
    BANCOR(
            R.mipmap.bancor,
            "Bancor",
            R.string.ds_bancor,
            "https://www.bancor.network/",
            "https://twitter.com/bancor",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number,
            "https://blog.bancor.network/"
    ),
    /**
     * DEX plus INVESTMENT over two networks gives four category-network combinations that select
     * it.
     */
    BAO(
            R.mipmap.baofinance,
            "Bao Finance",
            R.string.ds_bao,
            "https://www.bao.finance/",
            "https://twitter.com/thebaoman",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            "https://thebaoman.medium.com/"
    ),
    /**
     * INVESTMENT on five networks, giving five category-network pairs that return it, besides ALL
     * and null-network queries.
     */
    BARNBRIDGE(
            R.mipmap.c_bond,
            "Barn Bridge",
            R.string.barnbridge,
            "https://barnbridge.com/",
            "https://twitter.com/barn_bridge",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/barnbridge"
    ),
    /**
     * INDEX is added by exactly four entries here, so getByCategory with INDEX and a null network
     * returns a list of four.
     */
    BASKET_DAO(
            R.mipmap.c_bask,
            "Basket DAO",
            R.string.ds_basket_dao,
            "https://basketdao.org/",
            "https://twitter.com/BasketDAOOrg",
            DefiServiceTypeEnum.INDEX.code,
            NetworkEnum.ETHEREUM.number,
            "https://basketdao.medium.com/"
    ),
    /**
     * Seven network codes with INVESTMENT alone. A DEX query skips it on every network.
     */
    BEEFY_FINANCE(
            R.mipmap.beefy,
            "Beefy Finance",
            R.string.ds_beefy,
            "https://beefy.finance/",
            "https://twitter.com/beefyfinance",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.BINANCE.number + NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/beefyfinance"
    ),
    /**
     * Three networks across DEX and INVESTMENT, so six category-network pairs select it.
     */
    BELT(
            R.mipmap.c_belt,
            "Belt.Fi",
            R.string.ds_belt,
            "https://belt.fi/",
            "https://twitter.com/BELT_Finance",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.BINANCE.number + NetworkEnum.KLAYTN.number + NetworkEnum.ETHEREUM.number,
            "https://medium.com/belt-finance"
    ),
    /**
     * LENDING on one network that it shares with several other entries; a LENDING query on that
     * network returns them together in declaration order.
     */
    BENQI(
            R.mipmap.c_qi,
            "BENQI",
            R.string.ds_benqi,
            "https://benqi.fi/",
            "https://twitter.com/BenqiFinance",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.AVALANCHE.number,
            "https://benqifinance.medium.com/"
    ),
    /**
     * getByCategory follows declaration order, so this entry's position relative to its neighbours
     * decides where it appears in every filtered list.
     */
    BEETHOVEN(
            R.mipmap.beethoven,
            "Beethoven X",
            R.string.ds_beethoven,
            "https://beets.fi/",
            "https://twitter.com/beethoven_x",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number,
            "https://beethovenxio.medium.com/"
    ),
    /**
     * The only entry that adds the BITCOIN network code, so a query on that network returns this
     * entry alone.
     */
    BORING_DAO(
            R.mipmap.c_boring,
            "Boring DAO",
            R.string.ds_boring_dao,
            "https://www.boringdao.com/",
            "https://twitter.com/TheBoringDAO",
            DefiServiceTypeEnum.BRIDGE.code + DefiServiceTypeEnum.DEX.code,
            NetworkEnum.BITCOIN.number + NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number + NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number,
            "https://theboringdao.medium.com/"
    ),
    /**
     * BRIDGE plus DEX across eight networks. These are the same eight networks as the entry two
     * below, which differs only in lacking DEX.
     */
    CBRIDGE(
            R.mipmap.cbridge,
            "cBridge",
            R.string.ds_cbridge,
            "https://cbridge.celer.network/#/",
            "https://twitter.com/CelerNetwork",
            DefiServiceTypeEnum.BRIDGE.code + DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.XDAI.number + NetworkEnum.FANTOM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number,
            "https://blog.celer.network/"
    ),
    /**
     * DERIVATES alone on one network, so only a DERIVATES or ALL query returns it.
     */
    COMDEX(
            R.mipmap.c_cmdx,
            "Comdex",
            R.string.ds_comdex,
            "https://comdex.one/home",
            "https://twitter.com/ComdexOfficial",
            DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.COSMOS.number,
            "https://blog.comdex.one/"
    ),
    /**
     * LENDING on one network. It is the second element of the fixed getDefiLending list.
     */
    COMPOUND_V2(
            R.mipmap.compound,
            "Compound",
            R.string.ds_compound,
            "https://app.compound.finance/",
            "https://twitter.com/compoundfinance",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/compound-finance"
    ),
    /**
     * BRIDGE only, over the same eight networks as the entry two above. A DEX query therefore
     * returns that one and not this one.
     */
    CONNEXT_NETWORK(
            R.mipmap.connext,
            "Connext Network",
            R.string.ds_connext,
            "https://www.xpollinate.io/",
            "https://twitter.com/connextnetwork",
            DefiServiceTypeEnum.BRIDGE.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.XDAI.number + NetworkEnum.FANTOM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number,
            "https://medium.com/connext"
    ),
    /**
     * INVESTMENT on a single network. With a different network filter it is excluded even for ALL.
     */
    CONVEX(
            R.mipmap.c_cvx,
            "Convex Convex",
            R.string.ds_convex,
            "https://www.convexfinance.com/",
            "https://twitter.com/convexfinance",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number,
            "https://convexfinance.medium.com/"
    ),
    /**
     * DEX on two networks. A DEX query with null network includes it regardless of these codes.
     */
    COWSWAP(
            R.mipmap.cowswap,
            "CowSwap",
            R.string.ds_cowswap,
            "https://cowswap.exchange/",
            "https://twitter.com/mevprotection",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            "https://docs.cowswap.exchange/"
    ),
    /**
     * LENDING and DEX across six networks, giving twelve category-network pairs that return it.
     */
    CREAM(
            R.mipmap.c_cream,
            "Cream Finance",
            R.string.ds_cream,
            "https://cream.finance/",
            "https://twitter.com/CreamdotFinance",
            DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/@CreamdotFinance"
    ),
    /**
     * INVESTMENT only, across seven networks.
     */
    CURVE(
            R.mipmap.curvefi,
            "Curve Finance",
            R.string.ds_curvefi,
            "https://www.curve.fi/",
            "https://twitter.com/CurveFinance",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number + NetworkEnum.POLYGON.number + NetworkEnum.XDAI.number,
            "https://news.curve.fi/"
    ),
    /**
     * Three categories on one network, so DEX, LENDING and INVESTMENT queries each keep it. It is
     * also the third element of getDefiLending.
     */
    DDEX(
            R.mipmap.ddex,
            "DDEX",
            R.string.ds_ddex,
            "https://ddex.io/",
            "https://www.reddit.com/r/ddex/",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/hydro-protocol"
    ),
    /**
     * RANKING and WALLET over eight networks. Its blog link is the same string as the ten-network
     * entry above.
     */
    DEBANK(
            R.mipmap.w_debank,
            "DeBank",
            R.string.w_debank,
            "https://debank.com/",
            "https://twitter.com/debankdefi",
            DefiServiceTypeEnum.RANKING.code + DefiServiceTypeEnum.WALLET.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.XDAI.number + NetworkEnum.POLYGON.number + NetworkEnum.FANTOM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            "https://medium.com/debank"
    ),
    /**
     * Network sum is 0, so (0 & n) is 0 for any network n. getByCategory therefore keeps this
     * entry only when the network argument is null.
     */
    DEFI_LLAMA(
            R.mipmap.llamaswap,
            "DeFi Llama",
            R.string.ds_defillama,
            "https://defillama.com/home",
            "https://twitter.com/DefiLlama",
            DefiServiceTypeEnum.RANKING.code,
            0,
            "https://defillama.com/about"
    ),
    /**
     * Shares its logo resource id with the entry above, so changing that drawable changes both.
     * DEX over seven networks.
     */
    DEFI_LLAMASWAP(
            R.mipmap.llamaswap,
            "DeFi Llama Swap",
            R.string.ds_defillama_swap,
            "https://swap.defillama.com",
            "https://twitter.com/DefiLlama",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.XDAI.number + NetworkEnum.KLAYTN.number + NetworkEnum.BINANCE.number,
            "https://defillama.com/about"
    ),
    /**
     * Zero networks, so it is visible only in RANKING or ALL queries with a null network.
     */
    DEFI_PRIME(
            R.mipmap.defiprime,
            "DeFi Prime",
            R.string.defiprime,
            "https://defiprime.com",
            "https://twitter.com/defiprime",
            DefiServiceTypeEnum.RANKING.code,
            0,
            "https://defiprime.com/blog"
    ),
    /**
     * Also zero networks, like the two RANKING entries above. A network-filtered RANKING query
     * never returns any of them.
     */
    DEFI_PULSE(
            R.mipmap.defi_pulse,
            "DeFi Pulse",
            R.string.defipulse,
            "https://defipulse.com/",
            "https://twitter.com/defipulse",
            DefiServiceTypeEnum.RANKING.code,
            0,
            "https://defipulse.com/blog/"
    ),
    /**
     * TUTORIALS with zero networks. TUTORIALS is added by five entries, and each of them passes 0
     * as the network sum, so no network-filtered TUTORIALS query returns anything.
     */
    DEFI_RATE(
            R.mipmap.defi_rate,
            "DeFi Rate",
            R.string.defi_rate,
            "https://defirate.com/start/",
            "https://twitter.com/defirate",
            DefiServiceTypeEnum.TUTORIALS.code,
            0,
            "https://defirate.com/news/"
    ),
    /**
     * Only seven arguments, so the first constructor runs and blog becomes an empty string.
     */
    DEFI_REVIEW(
            R.mipmap.defi_review,
            "DeFi Review",
            R.string.defireview,
            "https://defi.dapp.review/",
            "https://twitter.com/dapp_review",
            DefiServiceTypeEnum.RANKING.code,
            0
    ),
    /**
     * INVESTMENT on three networks, the same category as most entries nearby but a distinct
     * network set.
     */
    DEFISAVER(
            R.mipmap.defisaver,
            "DefiSaver",
            R.string.ds_defisaver,
            "https://defisaver.com/",
            "https://twitter.com/defisaver",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/defi-saver"
    ),
    /**
     * Reuses the logo resource id of an earlier RANKING entry. Its zero network sum confines it to
     * null-network queries.
     */
    DEFI_STATION(
            R.mipmap.defi_pulse,
            "DeFi Station",
            R.string.ds_defistation,
            "https://www.defistation.io/",
            "https://twitter.com/defistationio",
            DefiServiceTypeEnum.RANKING.code,
            0,
            "https://medium.com/cosmostation"
    ),
    /**
     * Seven-argument form, so blog is empty. The social-link argument is also an empty string
     * here.
     */
    DEFI_TUTORIALS(
            R.mipmap.defitutorials,
            "DeFi Tutorials",
            R.string.defi_tutorials,
            "https://defitutorials.substack.com/",
            "",
            DefiServiceTypeEnum.TUTORIALS.code,
            0
    ),
    /**
     * Seven-argument form with zero networks, reachable only through a null-network TUTORIALS or
     * ALL query.
     */
    DEFI_TUT_DAD(
            R.mipmap.defidad,
            "DeFi Dad Tutorials",
            R.string.defi_tutorials_dad,
            "https://www.youtube.com/channel/UCatItl6C7wJp9txFMbXbSTg",
            "https://twitter.com/DeFi_Dad",
            DefiServiceTypeEnum.TUTORIALS.code,
            0
    ),
    /**
     * Three categories over five networks gives fifteen category-network pairs that return it.
     */
    DEUS(
            R.mipmap.deus,
            "Deus",
            R.string.ds_deus,
            "https://app.deus.finance/",
            "https://twitter.com/deusdao",
            DefiServiceTypeEnum.DERIVATES.code + DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number + NetworkEnum.BINANCE.number,
            "https://medium.com/@deusfinance"
    ),
    /**
     * INVESTMENT and LENDING across six networks. A getByCategory LENDING call with null network
     * includes it, but getDefiLending does not.
     */
    DFORCE(
            R.mipmap.dforce,
            "dForce",
            R.string.ds_dforce,
            "https://dforce.network/",
            "https://twitter.com/dForcenet",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.ARBITRUM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number + NetworkEnum.POLYGON.number,
            "https://dforcenet.medium.com/"
    ),
    /**
     * LENDING on one network. It is not part of the hand-written getDefiLending list despite
     * carrying the LENDING code.
     */
    DHARMA_IO(
            R.mipmap.dharma,
            "Dharma",
            R.string.ds_dharma,
            "https://www.dharma.io/",
            "https://twitter.com/Dharma_HQ",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://blog.dharma.io/"
    ),
    /**
     * DEX on one network only.
     */
    DINOSWAP(
            R.mipmap.c_dino,
            "Dino Swap",
            R.string.ds_dino,
            "https://dinoswap.exchange/",
            "https://twitter.com/dinoswaphq",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.POLYGON.number,
            "https://medium.com/dinoswapofficial"
    ),
    /**
     * DEX and INVESTMENT on one network, so two category queries on that network return it.
     */
    DMEX(
            R.mipmap.dmex,
            "DMEX",
            R.string.ds_dmex,
            "https://xdai.dmex.app/",
            "https://twitter.com/dmex_app",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.XDAI.number,
            "https://medium.com/@ethermium"
    ),
    /**
     * DEX across six networks.
     */
    DODO(
            R.mipmap.c_dodo,
            "Dodo",
            R.string.ds_dodo,
            "https://dodoex.io/",
            "https://twitter.com/BreederDodo",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.BINANCE.number,
            "https://blog.dodoex.io/"
    ),
    /**
     * OPTIONS on two networks. OPTIONS is added by seven entries in this enum, some of them
     * combined with other categories.
     */
    DOPEX(
            R.mipmap.c_dpx,
            "Dopex",
            R.string.ds_dopex,
            "https://www.dopex.io/",
            "https://twitter.com/dopex_io",
            DefiServiceTypeEnum.OPTIONS.code,
            NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number,
            "https://blog.dopex.io/"
    ),
    /**
     * DEX, LENDING and DERIVATES on a single network. It is the fourth element of getDefiLending.
     */
    DX_DY(
            R.mipmap.dxdy,
            "dy/dx",
            R.string.ds_dxdy,
            "https://trade.dydx.exchange",
            "https://twitter.com/dydxprotocol",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.COSMOS.number,
            "https://medium.com/dydxderivatives"
    ),
    /**
     * LENDING on one network.
     */
    EASYFI(
            R.mipmap.c_easy,
            "EasyFi",
            R.string.ds_easyfi,
            "https://easyfi.network/",
            "https://twitter.com/EasyfiNetwork",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://easyfinetwork.medium.com/"
    ),
    /**
     * LENDING on one network; with a null network it appears in every LENDING result.
     */
    ELEMENT_FI(
            R.mipmap.elementfi,
            "Element Finance",
            R.string.ds_elementfi,
            "https://www.element.fi/",
            "https://twitter.com/element_fi",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/element-finance"
    ),
    /**
     * DEX on one network.
     */
    ELLIPSIS(
            R.mipmap.c_eps,
            "Ellipsis",
            R.string.ds_ellipsis,
            "https://ellipsis.finance/",
            "https://twitter.com/ellipsisfi",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.BINANCE.number,
            "https://ellipsisfinance.medium.com/"
    ),
    /**
     * DEX over five networks.
     */
    ELK(
            R.mipmap.c_elk,
            "Elk Finance",
            R.string.ds_elkfinance,
            "https://elk.finance/",
            "https://twitter.com/elk_finance",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number + NetworkEnum.XDAI.number,
            "https://elk-finance.medium.com/"
    ),
    /**
     * DEX on two networks.
     */
    EMONEY(
            R.mipmap.c_ngm,
            "e-Money",
            R.string.ds_emoney,
            "https://e-money.com/",
            "https://twitter.com/emoney_com",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.COSMOS.number,
            "https://medium.com/e-money-com"
    ),
    /**
     * LENDING on one network.
     */
    EULER(
            R.mipmap.euler,
            "Euler",
            R.string.ds_euler,
            "https://www.euler.finance/",
            "https://twitter.com/eulerfinance",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://www.euler.finance/blog"
    ),
    /**
     * LENDING on one network.
     */
    FEI(
            R.mipmap.c_fei,
            "Fei Protocol",
            R.string.ds_fei,
            "https://fei.money/",
            "https://twitter.com/feiprotocol",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/fei-protocol"
    ),
    /**
     * INVESTMENT and LENDING on one network.
     */
    FORTUBE(
            R.mipmap.fortube,
            "ForTube",
            R.string.ds_fortube,
            "https://for.tube/home",
            "https://twitter.com/ForTubeFi",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.BINANCE.number,
            "https://fortube.medium.com/"
    ),
    /**
     * Two categories but a network sum of 0, so either category returns it only when the network
     * argument is null.
     */
    FRONTIER(
            R.mipmap.frontier,
            "Frontier",
            R.string.ds_frontier,
            "https://frontier.xyz/",
            "https://twitter.com/FrontierDotXYZ",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.LENDING.code,
            0,
            "https://blog.frontierwallet.com/"
    ),
    /**
     * DERIVATES on two networks.
     */
    GAINS(
            R.mipmap.c_gns,
            "Gains Netwrok",
            R.string.ds_gains,
            "https://gains.trade/",
            "https://twitter.com/GainsNetwork_io",
            DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number,
            "https://gainsnetwork-io.medium.com/"
    ),
    /**
     * INVESTMENT over four networks.
     */
    GAMMA(
            R.mipmap.c_gamma,
            "Gamma",
            R.string.ds_gamma,
            "https://www.gamma.xyz/",
            "https://twitter.com/GammaStrategies",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            "https://medium.com/gamma-strategies"
    ),
    /**
     * LENDING on one network.
     */
    GEIST(
            R.mipmap.c_geist,
            "Geist Finance",
            R.string.ds_geist,
            "https://geist.finance/",
            "https://twitter.com/geistfinance",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.FANTOM.number,
            "https://medium.com/@geistfantom"
    ),
    /**
     * DERIVATES on two networks. Its main link carries a query fragment that is stored as part of
     * the string.
     */
    GMX(
            R.mipmap.c_gmx,
            "GMX",
            R.string.ds_gmx,
            "https://gmx.io/#/?ref=defioverview",
            "https://twitter.com/GMX_IO",
            DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/@gmx.io"
    ),
    /**
     * WALLET alone across five networks.
     */
    GNOSIS_SAFE(
            R.mipmap.w_gnosis_safe,
            "Gnosis Safe",
            R.string.w_gnosis_safe,
            "https://safe.gnosis.io/",
            "https://twitter.com/gnosisSafe",
            DefiServiceTypeEnum.WALLET.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number + NetworkEnum.POLYGON.number + NetworkEnum.BINANCE.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/@gnosisPM"
    ),
    /**
     * BRIDGE on one network.
     */
    GRAVITY_BRIDGE(
            R.mipmap.gravitybridge,
            "Gravity Bridge",
            R.string.ds_gravitybridge,
            "https://www.gravitybridge.net/",
            "https://twitter.com/gravity_bridge",
            DefiServiceTypeEnum.BRIDGE.code,
            NetworkEnum.COSMOS.number,
            "https://www.gravitybridge.net/blog"
    ),
    /**
     * DERIVATES on two networks.
     */
    HANDLEFI(
            R.mipmap.c_forex,
            "handle.fi",
            R.string.ds_handlefi,
            "https://www.handle.fi/",
            "https://twitter.com/handle_fi",
            DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ARBITRUM.number + NetworkEnum.ETHEREUM.number,
            "https://handle.substack.com/"
    ),
    /**
     * INVESTMENT on three networks.
     */
    HARVEST(
            R.mipmap.c_farm,
            "Harvest Finance",
            R.string.ds_harvest,
            "https://harvest.finance/",
            "https://twitter.com/harvest_finance",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number,
            "https://medium.com/harvest-finance"
    ),
    /**
     * DERIVATES and OPTIONS together on two networks, so four category-network pairs select it.
     */
    HEGIC(
            R.mipmap.hegic,
            "Hegic: Options",
            R.string.ds_hegic,
            "https://www.hegic.co/",
            "https://twitter.com/HegicOptions",
            DefiServiceTypeEnum.DERIVATES.code + DefiServiceTypeEnum.OPTIONS.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/hegic"
    ),
    /**
     * INVESTMENT and DEX over three networks.
     */
    HONEYSWAP(
            R.mipmap.honeyswap,
            "Honeyswap",
            R.string.ds_honeyswap,
            "https://about.1hive.org/",
            "https://twitter.com/1hiveorg",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.DEX.code,
            NetworkEnum.XDAI.number + NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number,
            "https://about.1hive.org/blog"
    ),
    /**
     * BRIDGE and DEX over five networks, giving ten category-network pairs.
     */
    HOP_PROTOCOL(
            R.mipmap.hop_protocol,
            "Hop Protocol",
            R.string.ds_hop_protocol,
            "https://hop.exchange/",
            "https://twitter.com/HopProtocol",
            DefiServiceTypeEnum.BRIDGE.code + DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.XDAI.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/hop-protocol"
    ),
    /**
     * Seven-argument form with an empty social link; blog is set empty by the constructor. DEX and
     * INVESTMENT on one network.
     */
    ICONSWAP(
            R.mipmap.iconswap,
            "IconSwap",
            R.string.ds_iconswap,
            "https://iconation.github.io/iconswap/",
            "",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ICON.number
    ),
    /**
     * DEX on one network.
     */
    IDEX(
            R.mipmap.idex,
            "IDEX",
            R.string.ds_idex,
            "https://idex.market/eth/idex",
            "https://twitter.com/idexio",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/idex"
    ),
    /**
     * INVESTMENT only, yet getDefiLending lists it. That list is written by hand, so a LENDING
     * filter through getByCategory does not return this entry.
     */
    IDLE_FINANCE(
            R.mipmap.idlefinance,
            "Idle Finance",
            R.string.ds_idle_finance,
            "https://idle.finance/#/",
            "https://twitter.com/idlefinance",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number,
            "https://idlefinance.medium.com/"
    ),
    /**
     * INDEX over three networks.
     */
    INDEX_COOP(
            R.mipmap.c_index,
            "Index Coop",
            R.string.ds_index_coop,
            "https://www.indexcoop.com/",
            "https://twitter.com/indexcoop",
            DefiServiceTypeEnum.INDEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.OPTIMISM.number,
            "https://medium.com/indexcoop"
    ),
    /**
     * LENDING across six networks.
     */
    INSTADAPP(
            R.mipmap.instadapp,
            "InstaDapp",
            R.string.ds_instadapp,
            "https://instadapp.io/",
            "https://twitter.com/instadapp",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.FANTOM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.AVALANCHE.number,
            "https://blog.instadapp.io/"
    ),
    /**
     * LENDING on one network.
     */
    INVERSE(
            R.mipmap.c_inv,
            "Inverse Finance",
            R.string.ds_inverse,
            "https://www.inverse.finance/",
            "https://twitter.com/InverseFinance",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/inversefinance"
    ),
    /**
     * LENDING over four networks.
     */
    IRONBANK(
            R.mipmap.ironbank,
            "Iron Bank",
            R.string.ds_ironbank,
            "https://app.ib.xyz/",
            "https://twitter.com/ibdotxyz",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number,
            "https://ibdotxyz.medium.com/"
    ),
    /**
     * INVESTMENT and DERIVATES over three networks.
     */
    JARVIS(
            R.mipmap.jarvis,
            "Jarvis Network",
            R.string.ds_synthereum,
            "https://jarvis.network/",
            "https://twitter.com/Jarvis_Network",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ARBITRUM.number + NetworkEnum.POLYGON.number + NetworkEnum.OPTIMISM.number,
            "https://medium.com/jarvis-network"
    ),
    /**
     * INVESTMENT and OPTIONS on one network.
     */
    JONES_DAO(
            R.mipmap.c_jones,
            "Jones DAO",
            R.string.ds_jones_dao,
            "https://www.jonesdao.io/",
            "https://twitter.com/JonesDAO_io",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.OPTIONS.code,
            NetworkEnum.ARBITRUM.number,
            "https://jonesdao.ghost.io/"
    ),
    /**
     * DEX on one network.
     */
    JUNOSWAP(
            R.mipmap.junoswap,
            "JunoSwap",
            R.string.ds_junoswap,
            "https://junoswap.com/",
            "https://twitter.com/junoswapdex",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.COSMOS.number,
            "https://medium.com/@JunoNetwork"
    ),
    /**
     * Seven arguments, so blog is empty. LENDING on a network code that four other entries also
     * use.
     */
    JUSTPOTRAL(
            R.mipmap.c_usdj,
            "Justportal",
            R.string.ds_justportal,
            "https://just.tronscan.org/#/login",
            "https://twitter.com/defi_just",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.TRON.number
    ),
    /**
     * Same logo resource id as the entry above. DEX rather than LENDING, so a category filter
     * separates the two.
     */
    JUSTSWAP(
            R.mipmap.c_usdj,
            "Justswap",
            R.string.ds_justswap,
            "https://justswap.io/#/home",
            "https://twitter.com/defi_just",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.TRON.number
    ),
    /**
     * INVESTMENT on one network.
     */
    KAI(
            R.mipmap.c_kai,
            "Kai Protocol",
            R.string.ds_kai,
            "https://kaiprotocol.fi/",
            "https://twitter.com/Kai_Protocol",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.KLAYTN.number,
            "https://kaiprotocol.medium.com/"
    ),
    /**
     * LENDING on one network.
     */
    KAVA(
            R.mipmap.c_kava,
            "Kava",
            R.string.ds_kava,
            "https://www.kava.io/",
            "https://twitter.com/kava_labs",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.COSMOS.number,
            "https://medium.com/kava-labs"
    ),
    /**
     * INVESTMENT on one network.
     */
    KEEPER_DAO(
            R.mipmap.c_rook,
            "Keeper DAO",
            R.string.ds_keeperdao,
            "https://keeperdao.com/",
            "https://twitter.com/keeper_dao",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/keeperdao"
    ),
    /**
     * INVESTMENT on one network.
     */
    KLAYFI(
            R.mipmap.c_klayfi,
            "KlayFi",
            R.string.ds_klayfi,
            "https://klayfi.finance/",
            "https://twitter.com/KlayFi_official",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.KLAYTN.number,
            "https://klayfi.medium.com/"
    ),
    /**
     * DEX on one network.
     */
    KLAYSWAP(
            R.mipmap.klayswap,
            "KLAYswap",
            R.string.ds_klayswap,
            "https://klayswap.com/",
            "https://twitter.com/KLAYswap",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.KLAYTN.number,
            "https://medium.com/klayswap"
    ),
    /**
     * INVESTMENT on one network.
     */
    KLIMA_DAO(
            R.mipmap.c_klima,
            "Klima DAO",
            R.string.ds_klima_dao,
            "https://klimadao.finance/",
            "https://twitter.com/KlimaDAO",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.POLYGON.number,
            "https://klimadao.medium.com/"
    ),
    /**
     * DEX over eight networks.
     */
    KYBER(
            R.mipmap.kyber,
            "Kyber Network",
            R.string.ds_kyber,
            "https://kyber.network/",
            "https://twitter.com/KyberNetwork",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.SOLANA.number + NetworkEnum.FANTOM.number,
            "https://blog.kyber.network/"
    ),
    /**
     * DEX and DERIVATES on two networks.
     */
    KWENTA(
            R.mipmap.kwenta,
            "Kwenta",
            R.string.ds_kwenta,
            "https://kwenta.io/",
            "https://twitter.com/kwenta_io",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number,
            "https://blog.kwenta.io/"
    ),
    /**
     * DERIVATES over three networks.
     */
    LIDO(
            R.mipmap.c_lido,
            "Lido",
            R.string.dapp_lido,
            "https://lido.fi/",
            "https://twitter.com/lidofinance",
            DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.SOLANA.number + NetworkEnum.POLYGON.number,
            "https://blog.lido.fi/"
    ),
    /**
     * Seven-argument form. RANKING on one network, unlike eight of the eleven RANKING entries,
     * which pass 0, so this one can pass a network filter.
     */
    LIQUIDITYFOLIO(
            R.mipmap.liquidityfolio,
            "Liquidityfolio",
            R.string.ds_likquidityfolio,
            "https://www.liquidityfolio.com/",
            "https://twitter.com/sample_author",
            DefiServiceTypeEnum.RANKING.code,
            NetworkEnum.ETHEREUM.number
    ),
    /**
     * LENDING over three networks.
     */
    LIQUITY(
            R.mipmap.c_lqty,
            "Liquity",
            R.string.ds_liquity,
            "https://www.liquity.org/",
            "https://twitter.com/LiquityProtocol",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/liquity"
    ),
    /**
     * RANKING with zero networks, so only null-network queries return it.
     */
    LOANSCAN_IO(
            R.mipmap.loanscan_io,
            "LoanScan.io",
            R.string.loanscan,
            "https://loanscan.io",
            "https://twitter.com/LoanScan_io",
            DefiServiceTypeEnum.RANKING.code,
            0,
            "https://medium.com/loanscan"
    ),
    /**
     * INVESTMENT on one network.
     */
    LOOPRING(
            R.mipmap.c_lrc,
            "Loopring",
            R.string.ds_loopring,
            "https://loopring.org/#/",
            "https://twitter.com/loopringorg",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number,
            "https://loopring.org/#/blog"
    ),
    /**
     * DEX and OPTIONS on two networks.
     */
    LYRA(
            R.mipmap.c_lyra,
            "Lyra",
            R.string.ds_lyra,
            "https://www.lyra.finance/",
            "https://twitter.com/lyrafinance",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.OPTIONS.code,
            NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            "https://blog.lyra.finance/"
    ),
    /**
     * LENDING on one network.
     */
    MAPLE(
            R.mipmap.c_mpl,
            "Maple",
            R.string.ds_maple,
            "https://www.maple.finance/",
            "https://twitter.com/maplefinance",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://www.maple.finance/news/"
    ),
    /**
     * LENDING on one network. It is the sixth element of getDefiLending.
     */
    MAKER_DAO(
            R.mipmap.c_mkr,
            "Maker DAO",
            R.string.ds_makerdao,
            "https://cdp.makerdao.com/",
            "https://twitter.com/MakerDAO",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://blog.makerdao.com/"
    ),
    /**
     * DEX across seven networks.
     */
    MATCHA(
            R.mipmap.matcha,
            "Matcha",
            R.string.ds_matcha,
            "https://matcha.xyz/",
            "https://twitter.com/matchaxyz",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number + NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number + NetworkEnum.POLYGON.number,
            "https://matcha.xyz/blog"
    ),
    /**
     * INVESTMENT on two networks.
     */
    MSTABLE(
            R.mipmap.mstable,
            "mStable",
            R.string.ds_mstable,
            "https://app.mstable.org/",
            "https://twitter.com/mstable_",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number,
            "https://medium.com/mstable"
    ),
    /**
     * Seven-argument RANKING entry with zero networks, so blog is empty and only null-network
     * queries return it.
     */
    MY_DEFI(
            R.mipmap.mydefi,
            "MyDefi.org",
            R.string.ds_mydefi,
            "https://mydefi.org/apps",
            "https://twitter.com/mydefi_org",
            DefiServiceTypeEnum.RANKING.code,
            0
    ),
    /**
     * INVESTMENT on one network. Its main link keeps a query string as part of the stored value.
     */
    MYCELIUM(
            R.mipmap.c_myc,
            "Mycelium",
            R.string.ds_mycelium,
            "https://swaps.mycelium.xyz?ref=defi",
            "https://twitter.com/mycelium_xyz",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ARBITRUM.number,
            "https://mycelium-xyz.medium.com/"
    ),
    /**
     * INSURANCE on one network. INSURANCE is added by four entries here.
     */
    NEXUS_MUTUAL(
            R.mipmap.nexusmutual,
            "Nexus Mutual",
            R.string.ds_nexus_mutual,
            "https://nexusmutual.io/",
            "https://twitter.com/NexusMutual",
            DefiServiceTypeEnum.INSURANCE.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/nexus-mutual"
    ),
    /**
     * Seven-argument form, so blog is empty. INVESTMENT on one network.
     */
    NETA(
            R.mipmap.c_neta,
            "Neta",
            R.string.ds_neta,
            "https://www.neta.money/",
            "https://twitter.com/NetaMoney",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.COSMOS.number
    ),
    /**
     * The only entry that adds the EOS network code. Seven-argument form.
     */
    NEWDEX(
            R.mipmap.newdex,
            "NewDex",
            R.string.ds_newdex,
            "https://newdex.io/",
            "https://twitter.com/NewdexOfficial",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.BINANCE.number + NetworkEnum.EOS.number
    ),
    /**
     * BRIDGE on one network, built with the seven-argument constructor.
     */
    NOMIC(
            R.mipmap.nomic,
            "Nomic",
            R.string.ds_nomic,
            "https://nomic.io/",
            "https://twitter.com/nomicbtc",
            DefiServiceTypeEnum.BRIDGE.code,
            NetworkEnum.COSMOS.number
    ),
    /**
     * DERIVATES and DEX on one network.
     */
    OIKOS(
            R.mipmap.oikos,
            "Oikos",
            R.string.ds_oikos,
            "https://oikos.cash/",
            "https://twitter.com/oikos_cash",
            DefiServiceTypeEnum.DERIVATES.code + DefiServiceTypeEnum.DEX.code,
            NetworkEnum.TRON.number,
            "https://oikoscash.medium.com/"
    ),
    /**
     * INVESTMENT over four networks.
     */
    OLYMPUS_DAO(
            R.mipmap.c_ohm,
            "Olympus DAO",
            R.string.ds_olympus,
            "https://olympusdao.finance/",
            "https://twitter.com/OlympusDAO",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number + NetworkEnum.ARBITRUM.number,
            "https://olympusdao.medium.com/"
    ),
    /**
     * LENDING on one network.
     */
    OMM(
            R.mipmap.c_omm,
            "Omm Finance",
            R.string.ds_omm,
            "https://omm.finance/",
            "https://twitter.com/ommfinance",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ICON.number,
            "https://ommfinance.medium.com/"
    ),
    /**
     * Seven-argument BRIDGE entry on three networks, so blog is empty.
     */
    OMNI_BRIDGE(
            R.mipmap.c_stake,
            "Omni Bridge",
            R.string.ds_omnibridge,
            "https://omni.xdaichain.com/bridge",
            "https://twitter.com/xdaichain",
            DefiServiceTypeEnum.BRIDGE.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.XDAI.number
    ),
    /**
     * DERIVATES and INSURANCE over three networks.
     */
    OPIUM(
            R.mipmap.c_opium,
            "Opium Finance",
            R.string.ds_opium,
            "https://opium.finance/",
            "https://twitter.com/Opium_Network",
            DefiServiceTypeEnum.DERIVATES.code + DefiServiceTypeEnum.INSURANCE.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number,
            "https://medium.com/opium-network"
    ),
    /**
     * BRIDGE on two networks.
     */
    OPTIMISTIC_GATEWAY(
            R.mipmap.optimism,
            "Optimistic Gateway",
            R.string.ds_optimism_gatway,
            "https://gateway.optimism.io/",
            "https://twitter.com/optimismPBC",
            DefiServiceTypeEnum.BRIDGE.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number,
            "https://medium.com/ethereum-optimism"
    ),
    /**
     * INSURANCE and OPTIONS on one network.
     */
    OPYN(
            R.mipmap.opyn,
            "Opyn",
            R.string.ds_opyn,
            "https://opyn.co/",
            "https://twitter.com/opyn_",
            DefiServiceTypeEnum.INSURANCE.code + DefiServiceTypeEnum.OPTIONS.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/opyn"
    ),
    /**
     * DEX on one network.
     */
    ORCA(
            R.mipmap.c_orca,
            "Orca",
            R.string.ds_orca,
            "https://www.orca.so/",
            "https://twitter.com/orca_so",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.SOLANA.number,
            "https://orca-so.medium.com/"
    ),
    /**
     * DEX on one network.
     */
    OSMOSIS(
            R.mipmap.c_osmo,
            "Osmosis",
            R.string.ds_osmosis,
            "https://osmosis.zone/",
            "https://twitter.com/osmosiszone",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.COSMOS.number,
            "https://medium.com/osmosis"
    ),
    /**
     * DEX on one network.
     */
    PANCAKE(
            R.mipmap.pancake,
            "Pancake Swap",
            R.string.ds_pancake,
            "https://pancakeswap.finance/",
            "https://twitter.com/pancakeswap",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.BINANCE.number,
            "https://pancakeswap.medium.com/"
    ),
    /**
     * DEX on one network.
     */
    PANGOLIN(
            R.mipmap.c_png,
            "Pangolin DEX",
            R.string.ds_pangolin,
            "https://pangolin.exchange/",
            "https://twitter.com/pangolindex",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.AVALANCHE.number,
            "https://pangolindex.medium.com/"
    ),
    /**
     * DEX across seven networks.
     */
    PARASWAP(
            R.mipmap.paraswap,
            "ParaSwap",
            R.string.ds_paraswap,
            "https://paraswap.io/#/",
            "https://twitter.com/paraswap",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.BINANCE.number + NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number,
            "https://paraswap.medium.com/"
    ),
    /**
     * INVESTMENT on two networks.
     */
    PENDLE(
            R.mipmap.c_pendle,
            "Pendle",
            R.string.ds_pendle,
            "https://pendle.finance/",
            "https://twitter.com/pendle_fi",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number,
            "https://medium.com/pendle"
    ),
    /**
     * DERIVATES and DEX over three networks.
     */
    PERPETUAL(
            R.mipmap.c_perp,
            "Perpetual Protocol",
            R.string.ds_perpetual_protocol,
            "https://perp.exchange/",
            "https://twitter.com/perpprotocol",
            DefiServiceTypeEnum.DERIVATES.code + DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number + NetworkEnum.OPTIMISM.number,
            "https://perpetualprotocol.medium.com/"
    ),
    /**
     * DEX and INVESTMENT across seven networks, giving fourteen category-network pairs.
     */
    PICKLE(
            R.mipmap.pickle,
            "Pickle Finance",
            R.string.ds_pickle,
            "https://pickle.finance/",
            "https://twitter.com/picklefinance",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.XDAI.number + NetworkEnum.POLYGON.number,
            "https://picklefinance.medium.com/"
    ),
    /**
     * INDEX on one network.
     */
    PIE_DAO(
            R.mipmap.c_dough,
            "Pie DAO",
            R.string.ds_pie_dao,
            "https://www.piedao.org/",
            "https://twitter.com/PieDAO_DeFi",
            DefiServiceTypeEnum.INDEX.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/piedao"
    ),
    /**
     * Passes an empty blog through the eight-argument constructor, which stores the same value the
     * seven-argument one would.
     */
    POLONIDEX(
            R.mipmap.polonidex,
            "PoloniDEX",
            R.string.ds_polonidex,
            "https://poloniex.org/",
            "https://twitter.com/PoloniDEX",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.TRON.number,
            ""
    ),
    /**
     * INVESTMENT on one network.
     */
    PLUTUS_DAO(
            R.mipmap.c_pls,
            "Plutus DAO",
            R.string.ds_plutusdao,
            "https://plutusdao.io/",
            "https://twitter.com/PlutusDAO_io",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ARBITRUM.number,
            "https://medium.com/@plutusdao.io"
    ),
    /**
     * The only entry that adds LOTTERY, so a LOTTERY query returns at most this one.
     */
    POOL_TOGETHER(
            R.mipmap.pooltogether,
            "Pool Together",
            R.string.ds_pool_together,
            "https://pooltogether.com/",
            "https://twitter.com/PoolTogether_",
            DefiServiceTypeEnum.LOTTERY.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number + NetworkEnum.OPTIMISM.number,
            "https://medium.com/pooltogether"
    ),
    /**
     * INVESTMENT over five networks.
     */
    POPSICLE(
            R.mipmap.c_ice,
            "Popsicle",
            R.string.ds_popsicle,
            "https://popsicle.finance/",
            "https://twitter.com/PopsicleFinance",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.FANTOM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.AVALANCHE.number,
            "https://popsiclefinance.medium.com/"
    ),
    /**
     * DERIVATES over four networks.
     */
    PSTAKE(
            R.mipmap.c_pstake,
            "pStake",
            R.string.ds_pstake,
            "https://pstake.finance/",
            "https://twitter.com/pStakeFinance",
            DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.COSMOS.number + NetworkEnum.SOLANA.number + NetworkEnum.BINANCE.number,
            "https://blog.pstake.finance/"
    ),
    /**
     * LENDING over five networks.
     */
    QIDAO(
            R.mipmap.qidao,
            "Qi DAO",
            R.string.ds_qidao,
            "https://www.mai.finance/",
            "https://twitter.com/QiDaoProtocol",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            "https://0xlaozi.medium.com/"
    ),
    /**
     * DEX on one network.
     */
    QUICKSWAP(
            R.mipmap.c_quick,
            "Quickswap",
            R.string.ds_quickswap,
            "https://quickswap.exchange/",
            "https://twitter.com/QuickswapDEX",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.POLYGON.number,
            "https://medium.com/@quickswap.layer2"
    ),
    /**
     * DEX on one network.
     */
    RAYDIUM(
            R.mipmap.c_ray,
            "Raydium",
            R.string.ds_raydium,
            "https://raydium.io/",
            "https://twitter.com/raydiumprotocol",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.SOLANA.number,
            "https://raydium.medium.com/"
    ),
    /**
     * INVESTMENT on two networks. Its main link includes a path segment that is stored as given.
     */
    REALT(
            R.mipmap.realit,
            "RealT",
            R.string.dapp_ds_realit,
            "https://realt.co/ref/sampleuser/",
            "https://twitter.com/RealTPlatform",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            "https://medium.com/realtplatform"
    ),
    /**
     * LENDING on one network.
     */
    REALT_RMM(
            R.mipmap.rmm,
            "RealT RMM",
            R.string.ds_rmm,
            "https://rmm.realtoken.network/",
            "https://twitter.com/RealTPlatform",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.XDAI.number,
            "https://medium.com/realtplatform"
    ),
    /**
     * INVESTMENT over four networks.
     */
    REAPER(
            R.mipmap.reaperfarm,
            "Reaper Farm",
            R.string.ds_reaper,
            "https://www.reaper.farm/",
            "https://twitter.com/Reaper_Farm",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.BINANCE.number,
            "https://docs.reaper.farm/reaper-farms/protocol-overview/master"
    ),
    /**
     * LENDING on one network.
     */
    REFLEXER(
            R.mipmap.c_rai,
            "Reflexer",
            R.string.ds_reflexer,
            "https://reflexer.finance/",
            "https://twitter.com/reflexerfinance",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/reflexer-labs"
    ),
    /**
     * OPTIONS and DERIVATES over three networks.
     */
    RIBBON(
            R.mipmap.c_rbn,
            "Ribbon Finance",
            R.string.ds_ribbon,
            "https://www.ribbon.finance/",
            "https://twitter.com/ribbonfinance",
            DefiServiceTypeEnum.OPTIONS.code + DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.AVALANCHE.number + NetworkEnum.SOLANA.number,
            "https://ribbonfinance.medium.com/"
    ),
    /**
     * DERIVATES on one network.
     */
    ROCKETPOOL(
            R.mipmap.c_rpl,
            "Rocket Pool",
            R.string.dapp_rocketpool,
            "https://www.rocketpool.net/",
            "https://twitter.com/Rocket_Pool",
            DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/rocket-pool"
    ),
    /**
     * INVESTMENT with zero networks, so only null-network queries return it.
     */
    ROTKIAPP(
            R.mipmap.rotki,
            "Rotkiapp",
            R.string.ds_rotki,
            "https://rotki.com/",
            "https://twitter.com/rotkiapp",
            DefiServiceTypeEnum.INVESTMENT.code,
            0,
            "https://blog.rotki.com/"
    ),
    /**
     * DEX on one network.
     */
    SABER(
            R.mipmap.c_sbr,
            "Saber",
            R.string.ds_saber,
            "https://saber.so/",
            "https://twitter.com/saber_hq",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.SOLANA.number,
            "https://blog.saber.so/"
    ),
    /**
     * The only entry that adds STREAM.
     */
    SABLIER(
            R.mipmap.sablier,
            "Sablier",
            R.string.ds_sablier,
            "https://sablier.finance/",
            "https://twitter.com/sablierhq",
            DefiServiceTypeEnum.STREAM.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/sablier"
    ),
    /**
     * DEX over four networks.
     */
    SADDLE(
            R.mipmap.saddle,
            "Saddle Finance",
            R.string.ds_saddle,
            "https://saddle.finance/",
            "https://twitter.com/saddlefinance",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            "https://blog.saddle.finance/"
    ),
    /**
     * INVESTMENT on two networks.
     */
    SAFFRON(
            R.mipmap.saffron,
            "Saffron Finance",
            R.string.ds_saffron,
            "https://saffron.finance/",
            "https://twitter.com/saffronfinance_",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number,
            "https://medium.com/saffron-finance"
    ),
    /**
     * INSURANCE on one network.
     */
    SAVE_DAI(
            R.mipmap.savedai,
            "Save Dai",
            R.string.ds_savedai,
            "https://save-dai.github.io/",
            "https://twitter.com/save_dai",
            DefiServiceTypeEnum.INSURANCE.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/savedai"
    ),
    /**
     * LENDING on one network.
     */
    SCREAM(
            R.mipmap.c_scream,
            "Scream",
            R.string.ds_scream,
            "https://scream.sh/",
            "https://twitter.com/screamdotsh",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.FANTOM.number,
            "https://screamsh.medium.com/"
    ),
    /**
     * INDEX on two networks.
     */
    SETPROTOCOL(
            R.mipmap.setprotocol,
            "Set Protocol",
            R.string.ds_setprotocol,
            "https://www.tokensets.com/",
            "https://twitter.com/SetProtocol",
            DefiServiceTypeEnum.INDEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number,
            "https://medium.com/set-protocol"
    ),
    /**
     * DEX on one network.
     */
    SERUM(
            R.mipmap.c_srm,
            "Serum",
            R.string.ds_serum,
            "https://www.projectserum.com/",
            "https://twitter.com/projectserum",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.SOLANA.number,
            "https://projectserum.medium.com/"
    ),
    /**
     * LENDING on one network.
     */
    SOLEND(
            R.mipmap.solend,
            "Solend",
            R.string.ds_solend,
            "https://solend.fi/",
            "https://twitter.com/solendprotocol",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.SOLANA.number,
            "https://medium.com/solend"
    ),
    /**
     * LENDING on one network.
     */
    SONNE(
            R.mipmap.c_sonne,
            "Sonne",
            R.string.ds_sonne,
            "https://sonne.finance/",
            "https://twitter.com/SonneFinance",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.OPTIMISM.number,
            "https://medium.com/@SonneFinance"
    ),
    /**
     * LENDING on one network.
     */
    SPERAX(
            R.mipmap.c_spa,
            "Sperax",
            R.string.ds_sperax,
            "https://sperax.io/",
            "https://twitter.com/SperaxUSD",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ARBITRUM.number,
            "https://medium.com/sperax"
    ),
    /**
     * DEX on one network.
     */
    SPOOKYSWAP(
            R.mipmap.spookyswap,
            "Spooky Swap",
            R.string.ds_spookyswap,
            "https://spookyswap.finance/",
            "https://twitter.com/spookyswap",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.FANTOM.number,
            "https://spookyswap.medium.com/"
    ),
    /**
     * RANKING with zero networks.
     */
    STABLECOIN_INDEX(
            R.mipmap.messari,
            "Stable coin index",
            R.string.stablecoin_index,
            "https://stablecoinindex.com/",
            "https://twitter.com/messaricrypto",
            DefiServiceTypeEnum.RANKING.code,
            0,
            "https://medium.com/messaricrypto"
    ),
    /**
     * OPTIONS on one network.
     */
    STAKE_DAO(
            R.mipmap.c_sdt,
            "Stake DAO",
            R.string.ds_stake_dao,
            "https://stakedao.org/",
            "https://twitter.com/StakedaoHQ",
            DefiServiceTypeEnum.OPTIONS.code,
            NetworkEnum.ETHEREUM.number,
            "https://stakedaohq.medium.com/"
    ),
    /**
     * Same logo resource id as the entry above. TUTORIALS with zero networks, so it is reachable
     * only with a null network.
     */
    STAKE_DAO_ACADEMY(
            R.mipmap.c_sdt,
            "Stake DAO Academy",
            R.string.ds_stake_dao_academy,
            "https://academy.stakedao.org/",
            "https://twitter.com/StakedaoHQ",
            DefiServiceTypeEnum.TUTORIALS.code,
            0,
            "https://stakedaohq.medium.com/"
    ),
    /**
     * DERIVATES over five networks.
     */
    STAFI(
            R.mipmap.c_fis,
            "StaFi",
            R.string.ds_stafi,
            "https://www.stafi.io/",
            "https://twitter.com/Stafi_Protocol",
            DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.COSMOS.number + NetworkEnum.SOLANA.number + NetworkEnum.POLYGON.number + NetworkEnum.BINANCE.number,
            "https://medium.com/stafi"
    ),
    /**
     * DERIVATES on two networks.
     */
    STAKEWISE(
            R.mipmap.c_swise,
            "StakeWise",
            R.string.ds_stakewise,
            "https://stakewise.io/",
            "https://twitter.com/stakewise_io",
            DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number,
            "https://stakewise.medium.com/"
    ),
    /**
     * Three categories across seven networks, so twenty-one category-network pairs return it.
     */
    SUSHI(
            R.mipmap.c_sushi,
            "Sushi",
            R.string.ds_sushi,
            "https://sushi.com/",
            "https://twitter.com/sushiswap",
            DefiServiceTypeEnum.DEX.code + DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.FANTOM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.BINANCE.number + NetworkEnum.XDAI.number + NetworkEnum.AVALANCHE.number,
            "https://sushiswapchef.medium.com/"
    ),
    /**
     * DEX across seven networks. Its social link points to a chat invite rather than a profile,
     * and is stored as given.
     */
    SWAPCAT(
            R.mipmap.swapcat,
            "Swap Cat",
            R.string.ds_swapcat,
            "https://swap.cat/",
            "https://discord.com/invite/ArygagV",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.XDAI.number + NetworkEnum.BINANCE.number + NetworkEnum.POLYGON.number + NetworkEnum.ARBITRUM.number + NetworkEnum.FANTOM.number + NetworkEnum.AVALANCHE.number,
            "https://swap.cat/?FAQ"
    ),
    /**
     * The only entry that adds the NEO network code. Seven-argument form, so blog is empty.
     */
    SWITCHEO(
            R.mipmap.switcheo,
            "Switcheo",
            R.string.ds_switcheo,
            "https://switcheo.network/",
            "https://twitter.com/switcheonetwork",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.BINANCE.number + NetworkEnum.NEO.number
    ),
    /**
     * INVESTMENT and DERIVATES on two networks.
     */
    SYNTETIX(
            R.mipmap.syntetix,
            "Synthetix",
            R.string.ds_syntetix,
            "https://www.synthetix.io/",
            "https://twitter.com/synthetix_io",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.OPTIMISM.number,
            "https://blog.synthetix.io/"
    ),
    /**
     * INVESTMENT over five networks.
     */
    TAROT(
            R.mipmap.c_tarot,
            "Tarot Finance",
            R.string.ds_tarot,
            "https://www.tarot.to/",
            "https://twitter.com/tarotfinance",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number + NetworkEnum.BINANCE.number,
            "https://tarotfinance.medium.com/"
    ),
    /**
     * LENDING on one network.
     */
    TENDER(
            R.mipmap.c_tnd,
            "Tender Finance",
            R.string.ds_tenderfi,
            "https://www.tender.fi/",
            "https://twitter.com/tender_fi",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ARBITRUM.number,
            "https://tenderfi.medium.com/"
    ),
    /**
     * Seven-argument TUTORIALS entry with zero networks.
     */
    THE_DEFIANT(
            R.mipmap.defiant,
            "The DeFiandt 101",
            R.string.defi_the_defiant,
            "https://thedefiant.io/defi-101/",
            "https://twitter.com/DefiantNews/",
            DefiServiceTypeEnum.TUTORIALS.code,
            0
    ),
    /**
     * INVESTMENT on one network.
     */
    THE_GRAPH(
            R.mipmap.thegraph,
            "The Graph",
            R.string.ds_graph,
            "https://thegraph.com/",
            "https://twitter.com/graphprotocol",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number,
            "https://thegraph.com/blog/"
    ),
    /**
     * DEX on one network.
     */
    THORCHAIN(
            R.mipmap.c_rune,
            "ThorChain",
            R.string.ds_thorchain,
            "https://thorchain.org/",
            "https://twitter.com/thorchain_org",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.COSMOS.number,
            "https://thorchain.medium.com/"
    ),
    /**
     * The only entry that adds LIQUIDITY.
     */
    TOKEMAK(
            R.mipmap.c_toke,
            "Tokemak",
            R.string.ds_tokemak,
            "https://www.tokemak.xyz/",
            "https://twitter.com/TokenReactor",
            DefiServiceTypeEnum.LIQUIDITY.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/tokemak"
    ),
    /**
     * DEX on one network.
     */
    TOKENLON(
            R.mipmap.tokenlon,
            "Tokenlon",
            R.string.ds_tokenlon,
            "https://www.tokenlon.im/",
            "https://twitter.com/tokenlon",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number,
            "https://tokenlon.medium.com/"
    ),
    /**
     * DEX over three networks.
     */
    TRADER_JOE(
            R.mipmap.c_joe,
            "Trader Joe",
            R.string.ds_trader_joe,
            "https://www.traderjoexyz.com/",
            "https://twitter.com/traderjoe_xyz",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.AVALANCHE.number + NetworkEnum.ARBITRUM.number + NetworkEnum.BINANCE.number,
            "https://traderjoe-xyz.medium.com/"
    ),
    /**
     * Seven-argument DEX entry on one network, so blog is empty.
     */
    TRONTRADE(
            R.mipmap.trontrade,
            "TronTrade",
            R.string.ds_trontrade,
            "https://trontrade.io/",
            "https://twitter.com/TronTrade",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.TRON.number
    ),
    /**
     * INVESTMENT and DERIVATES on one network.
     */
    UMA(
            R.mipmap.uma,
            "UMA - Universal Market Access",
            R.string.ds_uma,
            "https://umaproject.org/",
            "https://twitter.com/umaprotocol",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/uma-project"
    ),
    /**
     * DEX over three networks.
     */
    UNISWAP(
            R.mipmap.uniswap,
            "Uniswap",
            R.string.ds_uniswap,
            "https://uniswap.org/",
            "https://twitter.com/UniswapExchange",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.ARBITRUM.number + NetworkEnum.OPTIMISM.number,
            "https://uniswap.org/blog/"
    ),
    /**
     * LENDING on one network.
     */
    VELODROME(
            R.mipmap.c_velo,
            "Velodrome",
            R.string.ds_velodrome,
            "https://app.velodrome.finance/",
            "https://twitter.com/VelodromeFi",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.OPTIMISM.number,
            "https://medium.com/@VelodromeFi"
    ),
    /**
     * LENDING, INVESTMENT and DERIVATES on one network.
     */
    VENUS(
            R.mipmap.c_xvs,
            "Venus",
            R.string.ds_xvs,
            "https://venus.io/",
            "https://twitter.com/VenusProtocol",
            DefiServiceTypeEnum.LENDING.code + DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.DERIVATES.code,
            NetworkEnum.BINANCE.number,
            "https://medium.com/venusprotocol"
    ),
    /**
     * INVESTMENT over three networks.
     */
    VESPER(
            R.mipmap.c_vsp,
            "Vesper Finance",
            R.string.ds_vesper,
            "https://vesper.finance/",
            "https://twitter.com/VesperFi",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number,
            "https://medium.com/vesperfinance"
    ),
    /**
     * INVESTMENT on one network.
     */
    VESTA(
            R.mipmap.c_vsta,
            "Vesta Finance",
            R.string.ds_vesta,
            "https://vestafinance.xyz/",
            "https://twitter.com/vestafinance",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ARBITRUM.number,
            "https://medium.com/@VestaFinance"
    ),
    /**
     * LENDING on one network.
     */
    VOLT(
            R.mipmap.c_volt,
            "Volt Protocol",
            R.string.ds_volt,
            "https://www.voltprotocol.io/",
            "https://twitter.com/VoltProtocol",
            DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number,
            "https://medium.com/volt-protocol"
    ),
    /**
     * INVESTMENT on one network.
     */
    WONDERLAND(
            R.mipmap.c_time,
            "Wonderland",
            R.string.ds_time,
            "https://www.wonderland.money/",
            "https://twitter.com/wonderland_fi",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.AVALANCHE.number,
            "https://docs.wonderland.money/"
    ),
    /**
     * INVESTMENT and LENDING on two networks. It is the last element of getDefiLending.
     */
    YEARN(
            R.mipmap.yearn,
            "yEarn",
            R.string.ds_yearn,
            "https://yearn.finance/",
            "https://twitter.com/iearnfinance",
            DefiServiceTypeEnum.INVESTMENT.code + DefiServiceTypeEnum.LENDING.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.FANTOM.number,
            "https://medium.com/iearn"
    ),
    /**
     * INVESTMENT on one network.
     */
    YIELDYAK(
            R.mipmap.c_yak,
            "Yield Yak",
            R.string.ds_yieldyak,
            "https://yieldyak.com/",
            "https://twitter.com/yieldyak_",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.AVALANCHE.number,
            "https://yieldyak.medium.com/"
    ),
    /**
     * Seven-argument INVESTMENT entry on one network, so blog is empty.
     */
    YIELDWATCH(
            R.mipmap.yieldwatch,
            "Yield",
            R.string.ds_yieldwatch,
            "https://yieldwatch.net/",
            "https://twitter.com/yieldwatch",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.BINANCE.number
    ),
    /**
     * INVESTMENT over five networks.
     */
    ZAPPER_FI(
            R.mipmap.zapperfi,
            "ZapperFi",
            R.string.ds_defizap,
            "https://www.zapper.fi/dashboard",
            "https://twitter.com/zapper_fi",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.AVALANCHE.number + NetworkEnum.FANTOM.number + NetworkEnum.BINANCE.number,
            "https://medium.com/zapper-protocol"
    ),
    /**
     * INVESTMENT over three networks.
     */
    ZERION(
            R.mipmap.zerion,
            "Zerion",
            R.string.ds_zerion,
            "https://zerion.io/",
            "https://twitter.com/zerion_io",
            DefiServiceTypeEnum.INVESTMENT.code,
            NetworkEnum.ETHEREUM.number + NetworkEnum.POLYGON.number + NetworkEnum.BINANCE.number,
            "https://blog.zerion.io/"
    ),
    /**
     * The last constant. The semicolon after it ends the constant list so that the fields,
     * constructors and methods can follow.
     */
    ZIGZAG(
            R.mipmap.c_zz,
            "ZigZag Exchange",
            R.string.ds_yieldwatch,
            "https://trade.zigzag.exchange/",
            "https://twitter.com/ZigZagExchange",
            DefiServiceTypeEnum.DEX.code,
            NetworkEnum.ARBITRUM.number,
            "https://blog.zigzag.exchange/"
    );

    /**
     * Drawable id from the mipmap resources, stored unchanged. Several constants pass the same id.
     * Like every field here, it is public and not final, so any code can reassign it, and each
     * enum constant is a single shared instance.
     */
    public int logoId;
    /**
     * Display text, separate from the inherited name() method, which returns the constant's
     * identifier rather than this string.
     */
    public String name;
    /**
     * String resource id, taken from R.string, while logoId comes from R.mipmap.
     */
    public int resId;
    public String link;
    /**
     * Social link string. A few constants pass an empty string here.
     */
    public String twitter;
    /**
     * Sum of DefiServiceTypeEnum codes. getByCategory ANDs it with one code, so any added code
     * makes the entry match that category.
     */
    public int category;
    /**
     * Holds an empty string when the seven-argument constructor runs, and the eighth argument
     * otherwise.
     */
    public String blog;
    /**
     * Sum of NetworkEnum numbers, or 0 for entries tied to no network. A value of 0 never passes a
     * non-null network filter, since 0 ANDed with anything is 0.
     */
    public int networks;

    /**
     * Seven-argument form for entries without a blog link. It stores the given values and fills
     * blog itself, so the field is not null after this path.
     */
    DefiServicesEnum(int logoId, String name, int resId, String link, String twitter, int category, int networks) {
        this.logoId = logoId;
        this.name = name;
        this.resId = resId;
        this.link = link;
        this.twitter = twitter;
        this.category = category;
        // An empty string rather than null, so readers of blog never see null from this
        // constructor.
        this.blog = "";
        this.networks = networks;
    }

    /**
     * Eight-argument form. Networks comes before blog in the parameter list, which is why every
     * constant places its network sum seventh and its blog link last.
     */
    DefiServicesEnum(int logoId, String name, int resId, String link, String twitter, int category, int networks, String blog) {
        this.logoId = logoId;
        this.name = name;
        this.resId = resId;
        this.link = link;
        this.twitter = twitter;
        this.category = category;
        this.blog = blog;
        this.networks = networks;
    }

    // category and networks are bit flags; a null network matches every service
    public static List<DefiServicesEnum> getByCategory(DefiServiceTypeEnum category, NetworkEnum network) {
        // A new ArrayList is built on every call, so callers may add or remove items without
        // affecting later results.
        List<DefiServicesEnum> list = new ArrayList<>();
        // values() returns a fresh array in declaration order, so the result keeps the order in
        // which the constants are written.
        for (DefiServicesEnum dse : DefiServicesEnum.values()) {
            // Both tests must pass. ALL short-circuits the category check; otherwise the entry's
            // category sum is ANDed with the one code. With hypothetical codes DEX = 1 and
            // INVESTMENT = 4, an entry summed to 5 and queried with 4 gives 5 & 4 = 4, which is
            // above zero, so it is kept; queried with 2 it gives 0 and is dropped. A null category
            // fails the ALL comparison, and reading its code then throws NullPointerException.
            if ((category == DefiServiceTypeEnum.ALL || (dse.category & category.code) > 0) &&
                    (network == null || (dse.networks & network.number) > 0)){
                // Added in iteration order. Duplicates cannot occur, because each constant is
                // visited once.
                list.add(dse);
            }
        }
        // When nothing matches, the list is empty, never null.
        return list;
    }

    /**
     * Returns seven entries chosen by hand rather than by testing the LENDING code, so the result
     * differs from getByCategory(LENDING, null). The fifth element carries only INVESTMENT, and
     * many LENDING-coded constants are absent.
     */
    public static List<DefiServicesEnum> getDefiLending(){
        // Arrays.asList gives a fixed-size list. set works, but add or remove throws
        // UnsupportedOperationException, unlike the ArrayList returned by getByCategory.
        return Arrays.asList(
                DefiServicesEnum.AAVE,
                DefiServicesEnum.COMPOUND_V2,
                DefiServicesEnum.DDEX,
                DefiServicesEnum.DX_DY,
                DefiServicesEnum.IDLE_FINANCE,
                DefiServicesEnum.MAKER_DAO,
                DefiServicesEnum.YEARN
        );
    }
}
