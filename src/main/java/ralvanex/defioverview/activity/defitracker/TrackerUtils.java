/*
 * Maps DeFi service identifiers to drawable resource ids for their card backgrounds, built once by
 * two static initializers when the class is first initialized. Each initializer fills a local
 * HashMap and publishes it only after wrapping it as unmodifiable, so neither map changes
 * afterward. Many services share one drawable rather than having their own, so editing a shared
 * drawable affects every service mapped to it.
 */
package ralvanex.defioverview.activity.defitracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.defi.DefiServicesEnum;
import ralvanex.defioverview.enums.defi.DefiServicesTrackerEnum;

public class TrackerUtils {
	/**
	 * Public, read-only lookup from DefiServicesEnum to a drawable id. A constant not put below
	 * gets null from get, so a caller that unboxes the result to int must check for a missing key
	 * first. A write through this map throws UnsupportedOperationException.
	 */
	public static final Map<DefiServicesEnum, Integer> backgroundDictionary;
	/**
	 * Same kind of lookup, keyed by DefiServicesTrackerEnum; it is private, so only this class can
	 * read it.
	 */
	private static final Map<DefiServicesTrackerEnum, Integer> backgroundBackDictionary;

	static {
		// Filled in a local, so the field is assigned once and already complete. A repeated key
		// would silently replace the earlier id, because HashMap.put overwrites.
		final Map<DefiServicesEnum, Integer> map = new HashMap<>();
        map.put(DefiServicesEnum.ONE_INCH, R.drawable.background_oneinch);
        map.put(DefiServicesEnum.EE_MPH, R.drawable.background_eemph);
        map.put(DefiServicesEnum.AAVE, R.drawable.background_aave);
        // Each entry picks its drawable freely, and the drawable need not match the key:
        // ABBRACADABRA reuses background_eemph.
        map.put(DefiServicesEnum.ABBRACADABRA, R.drawable.background_eemph);
        map.put(DefiServicesEnum.AKROPOLIS, R.drawable.background_uniswap);
        map.put(DefiServicesEnum.ALPHA_FINANCE, R.drawable.background_alpha);
        map.put(DefiServicesEnum.ALCHEMIX, R.drawable.background_alchemix);
        map.put(DefiServicesEnum.APESWAP, R.drawable.background_tokenset);
        map.put(DefiServicesEnum.AUTOFARM, R.drawable.background_yearn);
        map.put(DefiServicesEnum.B_PROTOCOL, R.drawable.background_kyber);
        map.put(DefiServicesEnum.BADGER, R.drawable.background_badger);
        map.put(DefiServicesEnum.BALANCER, R.drawable.background_balancer);
        // background_dydx is given to many keys besides DX_DY, such as this one, BENQI, MSTABLE
        // and TOKEMAK, so changing that drawable restyles all of them.
        map.put(DefiServicesEnum.BANCOR, R.drawable.background_dydx);
        map.put(DefiServicesEnum.BARNBRIDGE, R.drawable.background_barnbridge);
        map.put(DefiServicesEnum.BASKET_DAO, R.drawable.background_aave);
        map.put(DefiServicesEnum.BEEFY_FINANCE, R.drawable.background_beefy);
        map.put(DefiServicesEnum.BELT, R.drawable.background_beefy);
        map.put(DefiServicesEnum.BENQI, R.drawable.background_dydx);
        map.put(DefiServicesEnum.BORING_DAO, R.drawable.background_eth2);
        map.put(DefiServicesEnum.COMPOUND_V2, R.drawable.background_compond);
        map.put(DefiServicesEnum.CONVEX, R.drawable.background_balancer);
        map.put(DefiServicesEnum.CREAM, R.drawable.background_cream);
        map.put(DefiServicesEnum.CURVE, R.drawable.background_curve);
        map.put(DefiServicesEnum.DEFISAVER, R.drawable.background_compond);
        map.put(DefiServicesEnum.DFORCE, R.drawable.background_badger);
        map.put(DefiServicesEnum.DODO, R.drawable.background_beefy);
        map.put(DefiServicesEnum.DINOSWAP, R.drawable.background_maker);
        map.put(DefiServicesEnum.DOPEX, R.drawable.background_alpha);
        map.put(DefiServicesEnum.DX_DY, R.drawable.background_dydx);
        map.put(DefiServicesEnum.ELEMENT_FI, R.drawable.background_eth2);
        map.put(DefiServicesEnum.ELLIPSIS, R.drawable.background_liquity);
        map.put(DefiServicesEnum.FEI, R.drawable.background_fei);
        map.put(DefiServicesEnum.GEIST, R.drawable.background_kyber);
        map.put(DefiServicesEnum.HARVEST, R.drawable.background_harvest);
        map.put(DefiServicesEnum.HEGIC, R.drawable.background_eth2);
        map.put(DefiServicesEnum.HONEYSWAP, R.drawable.background_dydx);
        map.put(DefiServicesEnum.HOP_PROTOCOL, R.drawable.background_uniswap);
        map.put(DefiServicesEnum.IDLE_FINANCE, R.drawable.background_idle);
        map.put(DefiServicesEnum.INDEX_COOP, R.drawable.background_balancer);
        map.put(DefiServicesEnum.INSTADAPP, R.drawable.background_loopring);
        map.put(DefiServicesEnum.INVERSE, R.drawable.background_alpha);
        map.put(DefiServicesEnum.KEEPER_DAO, R.drawable.background_dydx);
        map.put(DefiServicesEnum.KLIMA_DAO, R.drawable.background_fei);
        map.put(DefiServicesEnum.KWENTA, R.drawable.background_synthetix);
        map.put(DefiServicesEnum.KYBER, R.drawable.background_kyber);
        map.put(DefiServicesEnum.LOOPRING, R.drawable.background_loopring);
        map.put(DefiServicesEnum.LIQUITY, R.drawable.background_liquity);
        map.put(DefiServicesEnum.MAKER_DAO, R.drawable.background_maker);
        map.put(DefiServicesEnum.MSTABLE, R.drawable.background_dydx);
        map.put(DefiServicesEnum.NEXUS_MUTUAL, R.drawable.background_barnbridge);
        map.put(DefiServicesEnum.OLYMPUS_DAO, R.drawable.background_oneinch);
        map.put(DefiServicesEnum.OPIUM, R.drawable.background_opium);
        map.put(DefiServicesEnum.OPYN, R.drawable.background_maker);
        map.put(DefiServicesEnum.PANCAKE, R.drawable.background_pancake);
        map.put(DefiServicesEnum.PANGOLIN, R.drawable.background_badger);
        map.put(DefiServicesEnum.PERPETUAL, R.drawable.background_pickle);
        map.put(DefiServicesEnum.PICKLE, R.drawable.background_pickle);
		map.put(DefiServicesEnum.PIE_DAO, R.drawable.background_aave);
		map.put(DefiServicesEnum.POOL_TOGETHER, R.drawable.background_pooltogether);
		map.put(DefiServicesEnum.POPSICLE, R.drawable.background_idle);
		map.put(DefiServicesEnum.QUICKSWAP, R.drawable.background_yearn);
		// REALT is one of the keys with its own background_realt drawable.
		map.put(DefiServicesEnum.REALT, R.drawable.background_realt);
		map.put(DefiServicesEnum.REFLEXER, R.drawable.background_idle);
		map.put(DefiServicesEnum.RIBBON, R.drawable.background_ribbon);
		map.put(DefiServicesEnum.SABLIER, R.drawable.background_badger);
        map.put(DefiServicesEnum.SADDLE, R.drawable.background_badger);
		map.put(DefiServicesEnum.SAFFRON, R.drawable.background_ribbon);
		map.put(DefiServicesEnum.SCREAM, R.drawable.background_harvest);
        map.put(DefiServicesEnum.SETPROTOCOL, R.drawable.background_tokenset);
        map.put(DefiServicesEnum.SPOOKYSWAP, R.drawable.background_sushi);
        map.put(DefiServicesEnum.STAKE_DAO, R.drawable.background_dydx);
        map.put(DefiServicesEnum.SUSHI, R.drawable.background_sushi);
		// The key is spelled SYNTETIX, as the enum declares it.
		map.put(DefiServicesEnum.SYNTETIX, R.drawable.background_synthetix);
        map.put(DefiServicesEnum.THE_GRAPH, R.drawable.background_graph);
        map.put(DefiServicesEnum.TOKEMAK, R.drawable.background_dydx);
        map.put(DefiServicesEnum.TOKENLON, R.drawable.background_balancer);
        map.put(DefiServicesEnum.TRADER_JOE, R.drawable.background_barnbridge);
		map.put(DefiServicesEnum.UNISWAP, R.drawable.background_uniswap);
		map.put(DefiServicesEnum.VENUS, R.drawable.background_venus);
        map.put(DefiServicesEnum.VESPER, R.drawable.background_loopring);
        map.put(DefiServicesEnum.WONDERLAND, R.drawable.background_loopring);
        map.put(DefiServicesEnum.YEARN, R.drawable.background_yearn);
        map.put(DefiServicesEnum.YIELDYAK, R.drawable.background_fei);
		// No other reference to the local map escapes this block, so the published contents are
		// fixed from here on.
		backgroundDictionary = Collections.unmodifiableMap(map);
	}

	static {
		// Runs after the first block, in textual order; the two maps are independent and use
		// different key types.
		final Map<DefiServicesTrackerEnum, Integer> map = new HashMap<>();
		map.put(DefiServicesTrackerEnum.ENS_ETH, R.drawable.background_ens);
		map.put(DefiServicesTrackerEnum.ETH2_STAKE_ETH, R.drawable.background_eth2);
		// ILLUVIIUM_ETH and NFT_ETH both use background_dydx. ETH2_STAKE_ETH, above, uses
		// background_eth2, which the first map also gives to BORING_DAO, ELEMENT_FI and HEGIC.
		map.put(DefiServicesTrackerEnum.ILLUVIIUM_ETH, R.drawable.background_dydx);
		map.put(DefiServicesTrackerEnum.NFT_ETH, R.drawable.background_dydx);
		backgroundBackDictionary = Collections.unmodifiableMap(map);
	}
}
