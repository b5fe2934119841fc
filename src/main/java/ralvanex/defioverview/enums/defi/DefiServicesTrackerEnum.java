/*
 * A per-network catalog of DeFi services. Each constant pairs display data (logo, name,
 * description resource, links, category code) with a network number and a tracker type. That data
 * is copied from a DefiServicesEnum entry, a DAppsEnum entry, or given inline, depending on which
 * of the three constructors a constant uses. The static lookups scan values() in declaration
 * order: findByName matches the name ignoring case, getTrackedDeFi filters by overlapping network
 * bits plus the tracker type, and getByHomeLinkAndNetwork needs an exact link and exact network
 * number. Every constructor leaves audit null.
 */
package ralvanex.defioverview.enums.defi;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.Audit;

public enum DefiServicesTrackerEnum {

    /**
     * Declaration order matters for the lookups because they return the first match. The same
     * service can appear as separate constants on several networks (ONE_INCH_ETH and
     * ONE_INCH_XDAI, CURVE_ETH and CURVE_XDAI) with identical name and link. So findByName
     * resolves such a service to the constant declared first, which here is the Ethereum one.
     */
    ONE_INCH_ETH(DefiServicesEnum.ONE_INCH, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    EE_MPH_ETH(DefiServicesEnum.EE_MPH, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    AAVE_V2_ETH(DefiServicesEnum.AAVE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    ABBRACADABRA_ETH(DefiServicesEnum.ABBRACADABRA, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    AKROPOLIS_ETH(DefiServicesEnum.AKROPOLIS, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    ALCHEMIX_ETH(DefiServicesEnum.ALCHEMIX, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    ALPHA_FINANCE_ETH(DefiServicesEnum.ALPHA_FINANCE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    APE_BOARD_ETH(DefiServicesEnum.APE_BOARD, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    APE_SWAP_ETH(DefiServicesEnum.APESWAP, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    B_PROTOCOL_ETH(DefiServicesEnum.B_PROTOCOL, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    BACKED_ETH(DefiServicesEnum.BACKED, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    BADGER_ETH(DefiServicesEnum.BADGER, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    BALANCER_ETH(DefiServicesEnum.BALANCER, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    BANCOR_ETH(DefiServicesEnum.BANCOR, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    BARNBRIDGE_ETH(DefiServicesEnum.BARNBRIDGE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    BASKETDAO_ETH(DefiServicesEnum.BASKET_DAO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    BEEFY_ETH(DefiServicesEnum.BEEFY_FINANCE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    BELT_ETH(DefiServicesEnum.BELT, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    BORINGDAO_ETH(DefiServicesEnum.BORING_DAO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    COMPOUND_V2_ETH(DefiServicesEnum.COMPOUND_V2, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    CONVEX_ETH(DefiServicesEnum.CONVEX, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    COWSWAP_ETH(DefiServicesEnum.COWSWAP, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    CREAM_ETH(DefiServicesEnum.CREAM, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    CURVE_ETH(DefiServicesEnum.CURVE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    DDEX_ETH(DefiServicesEnum.DDEX, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    DEBANK_ETH(DefiServicesEnum.DEBANK, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    DEFISAVER_ETH(DefiServicesEnum.DEFISAVER, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    DFORCE_ETH(DefiServicesEnum.DFORCE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    DODO_ETH(DefiServicesEnum.DODO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    DOPEX_ETH(DefiServicesEnum.DOPEX, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    ESAYFI_ETH(DefiServicesEnum.EASYFI, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    ELEMENT_FI_ETH(DefiServicesEnum.ELEMENT_FI, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    /**
     * Built from inline values rather than a service entry, so its service field stays null and
     * its blog is an empty string. It is one of only two Ethereum constants typed TRACKED; the
     * other is REALT_ETH.
     */
    ENS_ETH(R.mipmap.ens, "Ethereum name service", R.string.ds_ens, "https://ens.domains/", "https://twitter.com/ensdomains", "", DefiServiceTypeEnum.INVESTMENT.code, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.TRACKED),
    /**
     * Uses the same inline constructor as ENS_ETH but is typed LINK. A call to getTrackedDeFi with
     * TRACKED therefore skips it, even on Ethereum.
     */
    ETH2_STAKE_ETH(R.mipmap.c_eth, "Ethereum 2 Staking", R.string.ds_eth2, "https://ethereum.org/en/eth2/staking/", "https://twitter.com/ethereum", "", DefiServiceTypeEnum.INVESTMENT.code, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    EULER_ETH(DefiServicesEnum.EULER, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    FEI_ETH(DefiServicesEnum.FEI, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    /**
     * Takes its data from DAppsEnum instead of DefiServicesEnum. That constructor reads no blog
     * from the dapp, so the blog URL is supplied here, and service stays null.
     */
    FRAX_ETH(DAppsEnum.FRAX, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK, "https://docs.frax.finance/"),
    GAMMA_ETH(DefiServicesEnum.GAMMA, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    HANDLE_FI_ETH(DefiServicesEnum.HANDLEFI,NetworkEnum.ETHEREUM,DefiServicesTrackerTypeEnum.LINK),
    HARVEST_ETH(DefiServicesEnum.HARVEST, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    HEGIC_ETH(DefiServicesEnum.HEGIC, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    HONEYSWAP_ETH(DefiServicesEnum.HONEYSWAP, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    HOP_PROTOCOL_ETH(DefiServicesEnum.HOP_PROTOCOL, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    IDEX_ETH(DefiServicesEnum.IDEX, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    IDLE_FINANCE_ETH(DefiServicesEnum.IDLE_FINANCE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    ILLUVIIUM_ETH(DAppsEnum.ILLUVIUM, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK, "https://medium.com/illuvium"),
    INDEXCOOP_ETH(DefiServicesEnum.INDEX_COOP, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    INSTADAP_ETH(DefiServicesEnum.INSTADAPP, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    INVERSE_ETH(DefiServicesEnum.INVERSE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    IRONBANK_ETH(DefiServicesEnum.IRONBANK, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    KEEPER_DAO_ETH(DefiServicesEnum.KEEPER_DAO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    KWENTA_ETH(DefiServicesEnum.KWENTA, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    KYBER_ETH(DefiServicesEnum.KYBER, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    LLAMASWAP(DefiServicesEnum.DEFI_LLAMASWAP, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    LIQUITY_ETH(DefiServicesEnum.LIQUITY, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    LOOPRING_ETH(DefiServicesEnum.LOOPRING, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    MAKER_ETH(DefiServicesEnum.MAKER_DAO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    MAPLE_ETH(DefiServicesEnum.MAPLE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    MATCHA_ETH(DefiServicesEnum.MATCHA, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    MSTABLE_ETH(DefiServicesEnum.MSTABLE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    NEXUS_MUTUAL_ETH(DefiServicesEnum.NEXUS_MUTUAL, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    /**
     * Its link and twitter are empty strings. As a result, getByHomeLinkAndNetwork with an empty
     * home link and the Ethereum network can match this constant.
     */
    NFT_ETH(R.mipmap.nft, "NFTs", R.string.ds_nft, "", "", "", DefiServiceTypeEnum.INVESTMENT.code, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    OLYMPUS_DAO_ETH(DefiServicesEnum.OLYMPUS_DAO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    OPIUM_ETH(DefiServicesEnum.OPIUM, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    OPYN_ETH(DefiServicesEnum.OPYN, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    PARASWAP_ETH(DefiServicesEnum.PARASWAP, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    PENDLE_ETH(DefiServicesEnum.PENDLE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    PERPETUAL_ETH(DefiServicesEnum.PERPETUAL, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    PICKLE_ETH(DefiServicesEnum.PICKLE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    PIEDAO_ETH(DefiServicesEnum.PIE_DAO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    POOL_TOGETHER_ETH(DefiServicesEnum.POOL_TOGETHER, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    POPSICLE_ETH(DefiServicesEnum.POPSICLE, NetworkEnum.ETHEREUM,DefiServicesTrackerTypeEnum.LINK),
    QIDAO_ETH(DefiServicesEnum.QIDAO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    /**
     * Shares DefiServicesEnum.REALT with REALT_XDAI, and both are TRACKED. Each network's
     * getTrackedDeFi query can therefore return a RealT entry, while findByName returns only this
     * Ethereum one.
     */
    REALT_ETH(DefiServicesEnum.REALT, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.TRACKED),
    REFLEXER_ETH(DefiServicesEnum.REFLEXER, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    RIBBON_ETH(DefiServicesEnum.RIBBON, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    ROCKETPOOL_ETH(DefiServicesEnum.ROCKETPOOL, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    SABLIER_ETH(DefiServicesEnum.SABLIER, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    SADDLE_ETH(DefiServicesEnum.SADDLE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    SAFFRON_ETH(DefiServicesEnum.SAFFRON, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    SETPROTOCOL_ETH(DefiServicesEnum.SETPROTOCOL, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    STAFI_ETH(DefiServicesEnum.STAFI, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    STAKEDAO_ETH(DefiServicesEnum.STAKE_DAO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    STAKEWISE_ETH(DefiServicesEnum.STAKEWISE, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    SUSHI_ETH(DefiServicesEnum.SUSHI, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    SWAPCAT_ETH(DefiServicesEnum.SWAPCAT, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    SWITCHEO_ETH(DefiServicesEnum.SWITCHEO, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    SYNTHETIX_ETH(DefiServicesEnum.SYNTETIX, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    THE_GRAPH_ETH(DefiServicesEnum.THE_GRAPH, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    TAROT_ETH(DefiServicesEnum.TAROT, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    TOKEMAK_ETH(DefiServicesEnum.TOKEMAK, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    TOKENLON_ETH(DefiServicesEnum.TOKENLON, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    TORNADOCASH_ETH(DAppsEnum.TORNADOCASH, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK, "https://tornado-cash.medium.com/"),
    UMA_ETH(DefiServicesEnum.UMA, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    UNISWAP_ETH(DefiServicesEnum.UNISWAP, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    VESPER_ETH(DefiServicesEnum.VESPER, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    YEARN_ETH(DefiServicesEnum.YEARN, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),
    ZAPPER_ETH(DefiServicesEnum.ZAPPER_FI, NetworkEnum.ETHEREUM, DefiServicesTrackerTypeEnum.LINK),

    /**
     * The Cosmos group follows. Entries built from DAppsEnum here, PSTAKE_ATOM and STARGAZE_ATOM,
     * pass an empty blog string rather than a URL.
     */
    APE_BOARD_ATOM(DefiServicesEnum.APE_BOARD, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    COMDEX_ATOM(DefiServicesEnum.COMDEX, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    DYDX_ATOM(DefiServicesEnum.DX_DY, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    EMONEY_ATOM(DefiServicesEnum.EMONEY, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    JUNOSWAP_ATOM(DefiServicesEnum.JUNOSWAP, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    KAVA_ATOM(DefiServicesEnum.KAVA, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    NETA_ATOM(DefiServicesEnum.NETA, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    NOMIC_ATOM(DefiServicesEnum.NOMIC, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    OSMOSIS_ATOM(DefiServicesEnum.OSMOSIS, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    PSTAKE_ATOM(DAppsEnum.PSTAKE, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK, ""),
    STAFI_ATOM(DefiServicesEnum.STAFI, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),
    STARGAZE_ATOM(DAppsEnum.STARGAZE, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK, ""),
    THORCHAIN_ATOM(DefiServicesEnum.THORCHAIN, NetworkEnum.COSMOS, DefiServicesTrackerTypeEnum.LINK),

    BALANCED_ICX(DefiServicesEnum.BALANCED_DAO, NetworkEnum.ICON, DefiServicesTrackerTypeEnum.LINK),
    ICONSWAP_ICX(DefiServicesEnum.ICONSWAP, NetworkEnum.ICON, DefiServicesTrackerTypeEnum.LINK),
    OMM_ICX(DefiServicesEnum.OMM, NetworkEnum.ICON, DefiServicesTrackerTypeEnum.LINK),

    JUSTPOTRAL_TRX(DefiServicesEnum.JUSTPOTRAL, NetworkEnum.TRON, DefiServicesTrackerTypeEnum.LINK),
    JUSTSWAP_TRX(DefiServicesEnum.JUSTSWAP, NetworkEnum.TRON, DefiServicesTrackerTypeEnum.LINK),
    OIKOS_TRX(DefiServicesEnum.OIKOS, NetworkEnum.TRON, DefiServicesTrackerTypeEnum.LINK),
    POLONIDEX_TRX(DefiServicesEnum.POLONIDEX, NetworkEnum.TRON, DefiServicesTrackerTypeEnum.LINK),
    TRONTADE_TRX(DefiServicesEnum.TRONTRADE, NetworkEnum.TRON, DefiServicesTrackerTypeEnum.LINK),

    ONE_INCH_XDAI(DefiServicesEnum.ONE_INCH, NetworkEnum.XDAI, DefiServicesTrackerTypeEnum.LINK),
    AGAVE_XDAI(DefiServicesEnum.AGAVE, NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    BAO_XDAI(DefiServicesEnum.BAO, NetworkEnum.XDAI, DefiServicesTrackerTypeEnum.LINK),
    CURVE_XDAI(DefiServicesEnum.CURVE,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    DEBANK_XDAI(DefiServicesEnum.DEBANK,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    DMEX_XDAI(DefiServicesEnum.DMEX,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    ELK_XDAI(DefiServicesEnum.ELK,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    HONEYSWAP_XDAI(DefiServicesEnum.HONEYSWAP,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    HOP_PROTOCOL_XDAI(DefiServicesEnum.HOP_PROTOCOL,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    LLAMASWAP_XDAI(DefiServicesEnum.DEFI_LLAMASWAP,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    PERPETUAL_XDAI(DefiServicesEnum.PERPETUAL,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    REALT_XDAI(DefiServicesEnum.REALT,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.TRACKED),
    REALT_RMM_XDAI(DefiServicesEnum.REALT_RMM,NetworkEnum.XDAI, DefiServicesTrackerTypeEnum.LINK),
    SUSHI_XDAI(DefiServicesEnum.SUSHI,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    SWAPCAT_XDAI(DefiServicesEnum.SWAPCAT,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK),
    /**
     * The semicolon ends the constant list. Any constant added after the Ethereum block is found
     * by findByName only when no earlier constant has the same name.
     */
    ZAPPER_FIXDAI(DefiServicesEnum.ZAPPER_FI,NetworkEnum.XDAI,DefiServicesTrackerTypeEnum.LINK);


    /**
     * Drawable resource id for the logo, taken from service.logoId, dapp.logo, or the inline
     * argument.
     */
    public int logoId;
    public String name;
    /**
     * String resource id for the description; from the DAppsEnum constructor it is
     * dapp.description.
     */
    public int resId;
    public String link;
    public String twitter;
    /**
     * Integer category code. From the DAppsEnum path it is dapp.category.type; inline constants
     * pass DefiServiceTypeEnum.INVESTMENT.code.
     */
    public int category;
    public String blog;
    /**
     * Copied from NetworkEnum.number. getTrackedDeFi treats it as a bit mask, but
     * getByHomeLinkAndNetwork compares it with ==. A value with several bits set therefore behaves
     * differently in the two lookups.
     */
    public long network;
    /**
     * Either LINK or TRACKED in the shown constants. getTrackedDeFi compares this by reference,
     * which is valid because enum constants are singletons.
     */
    public DefiServicesTrackerTypeEnum type;
    /**
     * Set to null by every constructor, so readers must handle null. The field is public and
     * non-final, so any assignment made elsewhere changes it for the whole process.
     */
    public Audit[] audit;
    /**
     * The DefiServicesEnum this constant was copied from. It is null for constants built through
     * the DAppsEnum or inline constructors, so code that dereferences it must check the
     * constructor path first.
     */
    public DefiServicesEnum service;

    /**
     * Copies every display field from the service and keeps a reference to it. The values are
     * taken once at class initialisation, so later changes to the service's fields do not reach
     * this constant.
     */
    DefiServicesTrackerEnum(DefiServicesEnum service, NetworkEnum ne, DefiServicesTrackerTypeEnum type) {
        this.logoId = service.logoId;
        this.name = service.name;
        this.resId = service.resId;
        this.link = service.link;
        this.twitter = service.twitter;
        this.category = service.category;
        this.blog = service.blog;
        this.network = ne.number;
        this.type = type;
        this.audit = null;
        this.service = service;
    }

    /**
     * Maps DAppsEnum fields onto this enum's fields: logo becomes logoId, description becomes
     * resId, home becomes link, and category.type becomes category. The blog is not read from the
     * dapp and comes from the extra argument. service is left null because no DefiServicesEnum
     * entry exists for these constants.
     */
    DefiServicesTrackerEnum(DAppsEnum dapp, NetworkEnum ne, DefiServicesTrackerTypeEnum type, String blog) {
        this.logoId = dapp.logo;
        this.name = dapp.name;
        this.resId = dapp.description;
        this.link = dapp.home;
        this.twitter = dapp.twitter;
        this.category = dapp.category.type;
        this.blog = blog;
        this.network = ne.number;
        this.type = type;
        this.audit = null;
        this.service = null;

    }

    /**
     * Takes every display value directly. It is used for entries with neither a service nor a dapp
     * record, such as ENS_ETH, ETH2_STAKE_ETH and NFT_ETH. Note that blog comes before category in
     * the parameter list.
     */
    DefiServicesTrackerEnum(int logoId, String name, int resId, String link, String twitter, String blog, int category, NetworkEnum ne, DefiServicesTrackerTypeEnum type) {
        this.logoId = logoId;
        this.name = name;
        this.resId = resId;
        this.link = link;
        this.twitter = twitter;
        this.category = category;
        this.blog = blog;
        this.network = ne.number;
        this.type = type;
        this.audit = null;
        this.service = null;
    }

    /**
     * Lowercases both sides with the default locale and compares for equality, returning the first
     * constant in declaration order. For example, a service present on Ethereum and xDai resolves
     * to its _ETH constant. A null name throws NullPointerException at name.toLowerCase().
     */
    public static DefiServicesTrackerEnum findByName(String name) {
        for (DefiServicesTrackerEnum ds : DefiServicesTrackerEnum.values())
            if (ds.name.toLowerCase().equals(name.toLowerCase()))
                return ds;
        // No constant matched, so callers must handle a null result.
        return null;
    }

    /**
     * Returns a fresh list in declaration order, which is empty when nothing matches. A constant
     * qualifies when its network number shares at least one bit with the query's number and its
     * type is identical to the one given. For example, a query number of 6 (binary 110) accepts
     * constants whose number is 2 or 4 but not 1.
     */
    public static List<DefiServicesTrackerEnum> getTrackedDeFi(NetworkEnum network, DefiServicesTrackerTypeEnum type) {
        List<DefiServicesTrackerEnum> tracked = new ArrayList<>();
        for (DefiServicesTrackerEnum ds : DefiServicesTrackerEnum.values()) {
            // Both conditions must hold. Ethereum constants are nearly all LINK, so a TRACKED
            // query on Ethereum yields just ENS_ETH and REALT_ETH, unless another network's number
            // shares a bit with Ethereum's.
            if ((ds.network & network.number) > 0 && ds.type == type)
                tracked.add(ds);
        }
        return tracked;
    }

    /**
     * Unlike the other lookups, both tests here are strict. The link must equal homeLink character
     * for character, case included, and the network number must be exactly equal rather than
     * overlap. Returns the first such constant in declaration order.
     */
    public static DefiServicesTrackerEnum getByHomeLinkAndNetwork(String homeLink, NetworkEnum network) {
        for (DefiServicesTrackerEnum t : DefiServicesTrackerEnum.values())
            if (t.link.equals(homeLink) && t.network == network.number) return t;
        // No constant has both this link and this exact network number, so callers receive null
        // and must check for it.
        return null;
    }

}
