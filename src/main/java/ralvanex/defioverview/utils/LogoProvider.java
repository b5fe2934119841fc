/*
 * Maps lowercase coin, fiat-currency, chain, project and stablecoin names to bundled image
 * resources, maps theme-neutral drawable ids to their day or night variants, and loads the chosen
 * image into an ImageView with Glide. Seven static lookup maps are built once, in textual order,
 * by the static initializer blocks; the currency block reads from the coin map, so that block must
 * stay below the coin block. Each public set...Logo method normalizes its input and picks a map,
 * and some build a server URL; all of them then hand off to the private setLogo. setLogo prefers a
 * bundled resource, then the URL, then a default image, and shows a round placeholder while
 * loading.
 */
package ralvanex.defioverview.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ralvanex.defioverview.R;
import ralvanex.defioverview.rest.RestConstantUtils;

/**
 * Holds only static state and static methods; nothing here needs an instance, and every map is
 * filled during class initialization before any method can run.
 */
public class LogoProvider {

    /**
     * Coin and token tickers, all lowercase, mapped to bundled mipmap ids; read by both
     * setCryptoLogo overloads and by the currency block for its "btc" entry.
     */
    private static final Map<String, Integer> logoDictionary;
    /**
     * Fiat currency codes plus a few crypto units, all lowercase, mapped to mipmap ids; read only
     * by setCurrencyLogo.
     */
    private static final Map<String, Integer> currencyDictionary;
    /**
     * Theme-neutral drawable id to its day-theme variant; it must hold exactly the same keys as
     * nightDictionary, because getDrawableId unboxes the lookup result in either theme.
     */
    private static final Map<Integer, Integer> dayDictionary;
    /**
     * Theme-neutral drawable id to its night-theme variant; the counterpart of dayDictionary, with
     * the same 56 keys in the same order.
     */
    private static final Map<Integer, Integer> nightDictionary;
    /**
     * Lowercase chain names mapped to mipmap ids; setLlamaChainLogo checks it before falling back
     * to a server URL.
     */
    private static final Map<String, Integer> chainDictionary;
    /**
     * Lowercase project slugs mapped to mipmap ids; several version slugs share one image.
     */
    private static final Map<String, Integer> projectDictionary;
    /**
     * Lowercase stablecoin display names, spaces kept, mapped to mipmap ids; setLlamaPeggedLogo
     * looks these up.
     */
    private static final Map<String, Integer> peggedDictionary;

    static {
        // Builds the coin map in a local HashMap, so the unmodifiable view made at the end is the
        // only reference left. Every key must be lowercase, because callers lowercase their input
        // with Locale.ENGLISH before the lookup; a key with an uppercase letter could never match.
        // A repeated put of the same key would silently keep only the later value.
        Map<String, Integer> logos = new HashMap<>();
        logos.put("btc", R.mipmap.c_btc);
        logos.put("wbtc", R.mipmap.c_wbtc);
        logos.put("eth", R.mipmap.c_eth);
        logos.put("bch", R.mipmap.c_bch);
        logos.put("ltc", R.mipmap.c_ltc);
        logos.put("mkr", R.mipmap.c_mkr);
        logos.put("zrx", R.mipmap.c_zrx);
        logos.put("zec", R.mipmap.c_zec);

        logos.put("bat", R.mipmap.c_bat);
        logos.put("usdt", R.mipmap.c_usdt);
        logos.put("dai", R.mipmap.c_dai);
        logos.put("sai", R.mipmap.c_sai);
        logos.put("usdc", R.mipmap.c_usdc);
        logos.put("rep", R.mipmap.c_rep);
        logos.put("aion", R.mipmap.c_aion);
        logos.put("etc", R.mipmap.c_etc);

        logos.put("bnb", R.mipmap.c_bnb);
        logos.put("gusd", R.mipmap.c_gusd);
        logos.put("eos", R.mipmap.c_eos);
        logos.put("xlm", R.mipmap.c_xlm);
        logos.put("pax", R.mipmap.c_pax);
        logos.put("dash", R.mipmap.c_dash);
        logos.put("orbs", R.mipmap.c_orbs);
        logos.put("tusd", R.mipmap.c_tusd);

        logos.put("btg", R.mipmap.c_btg);
        logos.put("cel", R.mipmap.c_cel);
        logos.put("weth", R.mipmap.c_weth);
        // A key may contain a space, because lookups only change case; an input of "USDT ERC20"
        // becomes "usdt erc20" and finds this entry, while "usdt-erc20" would not.
        logos.put("usdt erc20", R.mipmap.c_usdt);
        logos.put("evx", R.mipmap.c_evx);
        logos.put("loom", R.mipmap.c_loom);
        logos.put("eng", R.mipmap.c_eng);
        logos.put("xrp", R.mipmap.c_xrp);

        logos.put("link", R.mipmap.c_link);
        logos.put("mco", R.mipmap.c_mco);
        logos.put("knc", R.mipmap.c_knc);
        logos.put("nano", R.mipmap.c_nano);
        logos.put("omg", R.mipmap.c_omg);
        logos.put("xmr", R.mipmap.c_xmr);
        logos.put("leo", R.mipmap.c_leo);
        logos.put("algo", R.mipmap.c_algo);

        logos.put("snx", R.mipmap.c_snx);
        logos.put("susd", R.mipmap.c_susd);
        logos.put("taud", R.mipmap.c_taud);
        logos.put("tcad", R.mipmap.c_tcad);
        logos.put("tgbp", R.mipmap.c_tgbp);
        logos.put("thkd", R.mipmap.c_thkd);
        logos.put("hbtc", R.mipmap.c_hbtc);
        logos.put("mana", R.mipmap.c_mana);

        logos.put("lend", R.mipmap.c_lend);
        logos.put("luna", R.mipmap.c_luna);
        logos.put("xtz", R.mipmap.c_xtz);
        logos.put("iris", R.mipmap.c_iris);
        logos.put("zen", R.mipmap.c_zen);
        logos.put("atom", R.mipmap.c_atom);
        logos.put("lpt", R.mipmap.c_lpt);
        logos.put("dcr", R.mipmap.c_dcr);

        logos.put("evt", R.mipmap.c_evt);
        logos.put("icx", R.mipmap.c_icx);
        logos.put("erd", R.mipmap.c_erd);
        logos.put("cro", R.mipmap.c_cro);
        logos.put("nexo", R.mipmap.c_nexo);
        logos.put("paxg", R.mipmap.c_paxg);
        logos.put("xzc", R.mipmap.c_xzc);
        logos.put("fet", R.mipmap.c_fet);

        logos.put("kava", R.mipmap.c_kava);
        logos.put("kmd", R.mipmap.c_kmd);
        logos.put("lsk", R.mipmap.c_lsk);
        logos.put("neo", R.mipmap.c_neo);
        logos.put("one", R.mipmap.c_one);
        logos.put("ont", R.mipmap.c_ont);
        logos.put("qtum", R.mipmap.c_qtum);
        logos.put("strat", R.mipmap.c_strat);

        logos.put("theta", R.mipmap.c_theta);
        logos.put("trx", R.mipmap.c_trx);
        logos.put("vet", R.mipmap.c_vet);
        logos.put("busd", R.mipmap.c_busd);
        logos.put("troy", R.mipmap.c_troy);
        logos.put("klay", R.mipmap.c_klay);
        logos.put("ark", R.mipmap.c_ark);
        logos.put("arpa", R.mipmap.c_arpa);

        logos.put("sga", R.mipmap.c_sga);
        logos.put("tomo", R.mipmap.c_tomo);
        logos.put("yfi", R.mipmap.c_yfi);
        logos.put("crv", R.mipmap.c_crv);
        // Several tickers share one image; ycrv and yycrv reuse the crv resource, so a change to
        // that resource changes all three.
        logos.put("ycrv", R.mipmap.c_crv);
        logos.put("yycrv", R.mipmap.c_crv);
        logos.put("alink", R.mipmap.c_alink);

        logos.put("3crv", R.mipmap.c_3crv);
        logos.put("crvbtc", R.mipmap.c_crvbtc);
        logos.put("crvbusd", R.mipmap.c_crvbusd);
        logos.put("bsv", R.mipmap.c_bsv);
        logos.put("enj", R.mipmap.c_enj);
        logos.put("husd", R.mipmap.c_husd);
        logos.put("ilk", R.mipmap.inlock);
        logos.put("matic", R.mipmap.c_matic);

        logos.put("ren", R.mipmap.c_ren);
        logos.put("sxp", R.mipmap.c_sxp);
        logos.put("uni", R.mipmap.c_uni);
        logos.put("ethsafe", R.mipmap.c_ethsafe);
        logos.put("daisafe", R.mipmap.c_daisafe);
        logos.put("usdcsafe", R.mipmap.c_usdcsafe);
        logos.put("usdtsafe", R.mipmap.c_usdtsafe);
        logos.put("xaut", R.mipmap.c_xaut);

        logos.put("aave", R.mipmap.c_aave);
        logos.put("comp", R.mipmap.c_comp);
        logos.put("dot", R.mipmap.c_dot);
        logos.put("uma", R.mipmap.c_uma);
        logos.put("sgr", R.mipmap.c_sgr);
        logos.put("steth", R.mipmap.c_steth);
        logos.put("cake", R.mipmap.c_cake);
        logos.put("kebab", R.mipmap.c_kebab);

        logos.put("bal", R.mipmap.c_bal);
        // Wrapped or bridged forms are pointed at the base coin's image; for example, "BTCB"
        // lowercases to "btcb" and shows the same image as "btc".
        logos.put("btcb", R.mipmap.c_btc);
        logos.put("bbtc", R.mipmap.c_btc);
        logos.put("wbnb", R.mipmap.c_bnb);
        logos.put("badger", R.mipmap.c_badger);
        logos.put("bbadger", R.mipmap.c_badger);
        logos.put("akro", R.mipmap.c_akro);
        logos.put("alpha", R.mipmap.c_alpha);

        // Keys may begin with a digit. Only the key text has to match the lowercased input; the
        // resource name can differ from it.
        logos.put("1inch", R.mipmap.c_oneinch);
        logos.put("bac", R.mipmap.c_bac);
        logos.put("bond", R.mipmap.c_bond);
        logos.put("cover", R.mipmap.c_cover);
        logos.put("creth2", R.mipmap.c_creth);
        logos.put("ftt", R.mipmap.c_ftt);
        logos.put("frax", R.mipmap.c_frax);
        logos.put("esd", R.mipmap.c_esd);

        logos.put("dpi", R.mipmap.c_dpi);
        logos.put("hegic", R.mipmap.c_hegic);
        logos.put("hfil", R.mipmap.c_hfil);
        logos.put("ogn", R.mipmap.c_ogn);
        logos.put("mta", R.mipmap.c_mta);
        logos.put("renbtc", R.mipmap.c_renbtc);
        logos.put("srm", R.mipmap.c_srm);
        logos.put("swag", R.mipmap.c_swag);

        logos.put("nxm", R.mipmap.c_nxm);
        logos.put("wnxm", R.mipmap.c_nxm);
        logos.put("yeth", R.mipmap.c_yeth);
        logos.put("sushi", R.mipmap.c_sushi);
        logos.put("xsushi", R.mipmap.c_xsushi);
        // Another alias: "beth" resolves to the plain eth image, not to a resource of its own.
        logos.put("beth", R.mipmap.c_eth);
        logos.put("ada", R.mipmap.c_ada);
        logos.put("fil", R.mipmap.c_fil);

        logos.put("xvs", R.mipmap.c_venus);
        logos.put("bnt", R.mipmap.c_bnt);
        logos.put("lrc", R.mipmap.c_lrc);
        logos.put("doge", R.mipmap.c_doge);
        logos.put("quick", R.mipmap.c_quick);
        logos.put("avax", R.mipmap.c_avax);
        logos.put("zil", R.mipmap.c_zil);
        logos.put("torn", R.mipmap.c_torn);

        logos.put("hny", R.mipmap.c_hny);
        logos.put("ksm", R.mipmap.c_ksm);
        logos.put("xdai", R.mipmap.c_xdai);
        logos.put("ftm", R.mipmap.c_ftm);
        logos.put("rly", R.mipmap.c_rly);
        logos.put("chz", R.mipmap.c_chz);
        logos.put("ipfs", R.mipmap.ipfs);
        logos.put("sc", R.mipmap.c_sc);

        logos.put("stake", R.mipmap.c_stake);
        logos.put("klima", R.mipmap.c_klima);
        logos.put("mim", R.mipmap.c_mim);
        logos.put("time", R.mipmap.c_time);
        logos.put("memo", R.mipmap.c_memo);
        logos.put("ust", R.mipmap.c_ust);
        logos.put("belt", R.mipmap.c_belt);
        logos.put("boring", R.mipmap.c_boring);

        logos.put("dino", R.mipmap.c_dino);
        logos.put("dodo", R.mipmap.c_dodo);
        logos.put("eps", R.mipmap.c_eps);
        logos.put("spell", R.mipmap.c_spell);
        logos.put("bask", R.mipmap.c_bask);
        logos.put("cvx", R.mipmap.c_cvx);
        logos.put("dpx", R.mipmap.c_dpx);
        logos.put("geist", R.mipmap.c_geist);

        logos.put("gro", R.mipmap.c_gro);
        logos.put("index", R.mipmap.c_index);
        logos.put("lqty", R.mipmap.c_lqty);
        logos.put("opium", R.mipmap.c_opium);
        logos.put("dough", R.mipmap.c_dough);
        logos.put("rbn", R.mipmap.c_rbn);
        logos.put("scream", R.mipmap.c_scream);
        logos.put("sdt", R.mipmap.c_sdt);

        logos.put("toke", R.mipmap.c_toke);
        logos.put("yak", R.mipmap.c_yak);
        logos.put("fis", R.mipmap.c_fis);
        logos.put("ilv", R.mipmap.c_ilv);
        logos.put("kwt", R.mipmap.c_kwt);
        logos.put("fwb", R.mipmap.c_fwb);
        logos.put("sand", R.mipmap.c_sand);
        logos.put("orca", R.mipmap.c_orca);

        logos.put("mer", R.mipmap.c_mer);
        logos.put("sbr", R.mipmap.c_sbr);
        logos.put("ray", R.mipmap.c_ray);
        logos.put("omm", R.mipmap.c_omm);
        logos.put("aury", R.mipmap.c_aury);
        logos.put("polis", R.mipmap.c_polis);
        logos.put("sol", R.mipmap.c_sol);
        logos.put("akt", R.mipmap.c_akt);

        logos.put("btsg", R.mipmap.c_btsg);
        logos.put("cmdx", R.mipmap.c_cmdx);
        logos.put("dsm", R.mipmap.c_dsm);
        logos.put("eeur", R.mipmap.c_eeur);
        logos.put("elk", R.mipmap.c_elk);
        logos.put("erowan", R.mipmap.c_erowan);
        logos.put("juno", R.mipmap.c_juno);
        logos.put("like", R.mipmap.c_like);

        logos.put("lusd", R.mipmap.c_lusd);
        logos.put("neta", R.mipmap.c_neta);
        logos.put("ngm", R.mipmap.c_ngm);
        logos.put("osmo", R.mipmap.c_osmo);
        logos.put("pstake", R.mipmap.c_pstake);
        logos.put("stars", R.mipmap.c_stars);
        logos.put("gno", R.mipmap.c_gno);
        logos.put("op", R.mipmap.optimism);

        logos.put("arb", R.mipmap.arbitrum);
        logos.put("okt", R.mipmap.c_okt);
        logos.put("heco", R.mipmap.c_heco);
        logos.put("celo", R.mipmap.c_celo);
        logos.put("boba", R.mipmap.c_boba);
        logos.put("metis", R.mipmap.c_metis);
        logos.put("btt", R.mipmap.c_btt);
        logos.put("aurora", R.mipmap.c_aurora);

        logos.put("glmr", R.mipmap.c_glmr);
        logos.put("sbch", R.mipmap.c_sbch);
        logos.put("fuse", R.mipmap.c_fuse);
        logos.put("astar", R.mipmap.c_astar);
        logos.put("sdn", R.mipmap.c_sdn);
        logos.put("palm", R.mipmap.c_palm);
        logos.put("iotx", R.mipmap.c_iotx);
        logos.put("rsk", R.mipmap.c_rsk);

        logos.put("wan", R.mipmap.c_wan);
        logos.put("kcc", R.mipmap.c_kcc);
        logos.put("sbg", R.mipmap.c_sbg);
        logos.put("evmos", R.mipmap.c_evmos);
        logos.put("dfk", R.mipmap.c_dfk);
        logos.put("tlos", R.mipmap.c_tlos);
        logos.put("swm", R.mipmap.c_swm);
        logos.put("wmatic", R.mipmap.c_matic);
        logos.put("wftm", R.mipmap.c_ftm);
        // Suffixed keys such as "usdc.e" are matched literally, dot included; they reuse the image
        // of the coin they derive from, so "USDC.e" lowercases to "usdc.e" and shows the usdc
        // image.
        logos.put("usdc.e", R.mipmap.c_usdc);
        logos.put("usdt.e", R.mipmap.c_usdt);
        logos.put("dai.e", R.mipmap.c_dai);
        logos.put("btc.b", R.mipmap.c_btc);
        logos.put("wbtc.e", R.mipmap.c_wbtc);
        logos.put("weth.e", R.mipmap.c_weth);
        logos.put("wavax", R.mipmap.c_avax);
        logos.put("alpha.e", R.mipmap.c_alpha);

        logos.put("vai", R.mipmap.c_vai);
        logos.put("seur", R.mipmap.c_seur);
        logos.put("musd", R.mipmap.c_musd);
        logos.put("auto", R.mipmap.autofarm);
        logos.put("band", R.mipmap.c_band);
        logos.put("fei", R.mipmap.c_fei);
        logos.put("ens", R.mipmap.ens);
        logos.put("rai", R.mipmap.c_rai);

        logos.put("ibeur", R.mipmap.ibeur);
        logos.put("ibgbp", R.mipmap.ibgbp);
        logos.put("ibchf", R.mipmap.ibchf);
        logos.put("ibjpy", R.mipmap.ibjpy);
        logos.put("ibkrw", R.mipmap.ibkrw);
        logos.put("ibaud", R.mipmap.ibaud);

        logos.put("arc", R.mipmap.c_arc);
        logos.put("gamma", R.mipmap.c_gamma);
        logos.put("jones", R.mipmap.c_jones);
        logos.put("lyra", R.mipmap.c_lyra);
        logos.put("mpl", R.mipmap.c_mpl);
        logos.put("sonne", R.mipmap.c_sonne);
        logos.put("tarot", R.mipmap.c_tarot);
        logos.put("tnd", R.mipmap.c_tnd);
        logos.put("zz", R.mipmap.c_zz);
        logos.put("eul", R.mipmap.euler);

        // Wraps the finished map so it cannot be changed afterwards; any put attempted through
        // logoDictionary throws UnsupportedOperationException. Because this block runs before the
        // currency block below, logoDictionary is already assigned when that block reads it.
        logoDictionary = Collections.unmodifiableMap(logos);
    }

    static {
        // Builds the currency map the same way: local HashMap, lowercase keys, then an
        // unmodifiable view. It mixes fiat codes, crypto tickers and a few units that point to
        // crypto images, so one currency picker can show all of them.
        Map<String, Integer> dictionary = new HashMap<>();
        dictionary.put("aed", R.mipmap.aed);
        dictionary.put("afn", R.mipmap.afn);
        dictionary.put("all", R.mipmap.all);
        dictionary.put("amd", R.mipmap.amd);
        dictionary.put("ars", R.mipmap.ars);
        dictionary.put("aud", R.mipmap.aud);
        dictionary.put("azn", R.mipmap.azn);
        dictionary.put("bam", R.mipmap.bam);
        dictionary.put("bdt", R.mipmap.bdt);
        dictionary.put("bgn", R.mipmap.bgn);
        dictionary.put("bhd", R.mipmap.bhd);
        dictionary.put("bnd", R.mipmap.bnd);
        dictionary.put("bob", R.mipmap.bob);
        dictionary.put("brl", R.mipmap.brl);
        dictionary.put("btn", R.mipmap.btn);
        dictionary.put("byn", R.mipmap.byn);
        dictionary.put("cad", R.mipmap.cad);
        dictionary.put("clp", R.mipmap.clp);
        dictionary.put("cny", R.mipmap.cny);
        dictionary.put("cop", R.mipmap.cop);
        dictionary.put("crc", R.mipmap.crc);
        dictionary.put("czk", R.mipmap.czk);
        dictionary.put("dkk", R.mipmap.dkk);
        dictionary.put("dzd", R.mipmap.dzd);
        dictionary.put("egp", R.mipmap.egp);
        dictionary.put("eur", R.mipmap.eur);
        dictionary.put("gbp", R.mipmap.gbp);
        dictionary.put("gel", R.mipmap.gel);
        dictionary.put("ghs", R.mipmap.ghs);
        dictionary.put("gtq", R.mipmap.gtq);
        dictionary.put("hkd", R.mipmap.hkd);
        dictionary.put("hnl", R.mipmap.hnl);
        dictionary.put("hrk", R.mipmap.hrk);
        dictionary.put("huf", R.mipmap.huf);
        dictionary.put("chf", R.mipmap.chf);
        dictionary.put("idr", R.mipmap.idr);
        dictionary.put("ils", R.mipmap.ils);
        dictionary.put("inr", R.mipmap.inr);
        dictionary.put("iqd", R.mipmap.iqd);
        dictionary.put("irr", R.mipmap.irr);
        dictionary.put("isk", R.mipmap.isk);
        dictionary.put("jmd", R.mipmap.jmd);
        dictionary.put("jod", R.mipmap.jod);
        dictionary.put("jpy", R.mipmap.jpy);
        dictionary.put("kgs", R.mipmap.kgs);
        dictionary.put("khr", R.mipmap.khr);
        dictionary.put("kpw", R.mipmap.kpw);
        dictionary.put("krw", R.mipmap.krw);
        dictionary.put("kwd", R.mipmap.kwd);
        dictionary.put("kzt", R.mipmap.kzt);
        dictionary.put("lak", R.mipmap.lak);
        dictionary.put("lbp", R.mipmap.lbp);
        dictionary.put("lkr", R.mipmap.lkr);
        dictionary.put("mad", R.mipmap.mad);
        dictionary.put("mdl", R.mipmap.mdl);
        dictionary.put("mkd", R.mipmap.mkd);
        dictionary.put("mmk", R.mipmap.mmk);
        dictionary.put("mnt", R.mipmap.mnt);
        dictionary.put("mop", R.mipmap.mop);
        dictionary.put("mvr", R.mipmap.mvr);
        dictionary.put("mxn", R.mipmap.mxn);
        dictionary.put("myr", R.mipmap.myr);
        dictionary.put("ngn", R.mipmap.ngn);
        dictionary.put("nok", R.mipmap.nok);
        dictionary.put("npr", R.mipmap.npr);
        dictionary.put("nzd", R.mipmap.nzd);
        dictionary.put("omr", R.mipmap.omr);
        dictionary.put("pen", R.mipmap.pen);
        dictionary.put("php", R.mipmap.php);
        dictionary.put("pkr", R.mipmap.pkr);
        dictionary.put("pln", R.mipmap.pln);
        dictionary.put("qar", R.mipmap.qar);
        dictionary.put("ron", R.mipmap.ron);
        dictionary.put("rsd", R.mipmap.rsd);
        dictionary.put("rub", R.mipmap.rub);
        dictionary.put("sar", R.mipmap.sar);
        dictionary.put("scr", R.mipmap.scr);
        dictionary.put("sdg", R.mipmap.sdg);
        dictionary.put("sek", R.mipmap.sek);
        dictionary.put("sgd", R.mipmap.sgd);
        dictionary.put("syp", R.mipmap.syp);
        dictionary.put("thb", R.mipmap.thb);
        dictionary.put("tjs", R.mipmap.tjs);
        dictionary.put("tmt", R.mipmap.tmt);
        dictionary.put("tnd", R.mipmap.tnd);
        dictionary.put("try", R.mipmap.tur);
        dictionary.put("twd", R.mipmap.twd);
        dictionary.put("uah", R.mipmap.uah);
        dictionary.put("usd", R.mipmap.usd);
        dictionary.put("uyu", R.mipmap.uyu);
        dictionary.put("uzs", R.mipmap.uzs);
        dictionary.put("vef", R.mipmap.vef);
        dictionary.put("vnd", R.mipmap.vnd);
        dictionary.put("yer", R.mipmap.yer);
        dictionary.put("zar", R.mipmap.zar);
        dictionary.put("zmw", R.mipmap.zmw);
        dictionary.put("zwd", R.mipmap.zwd);
        // Reads the coin map instead of naming the resource directly. This works only because
        // static initializer blocks run in source order and the coin block comes first; if this
        // block were moved above it, logoDictionary would still be null and class initialization
        // would fail with a NullPointerException.
        dictionary.put("btc", LogoProvider.logoDictionary.get("btc"));
        dictionary.put("eth", R.mipmap.c_eth);
        dictionary.put("xrp", R.mipmap.c_xrp);
        dictionary.put("dot", R.mipmap.c_dot);
        dictionary.put("ltc", R.mipmap.c_ltc);
        dictionary.put("bch", R.mipmap.c_bch);
        dictionary.put("bnb", R.mipmap.c_bnb);
        dictionary.put("eos", R.mipmap.c_eos);
        dictionary.put("xlm", R.mipmap.c_xlm);
        dictionary.put("link", R.mipmap.c_link);
        dictionary.put("yfi", R.mipmap.c_yfi);
        // Sub-units of bitcoin reuse the btc image. The key below contains a non-ASCII letter; an
        // input whose first letter is the uppercase Greek form still lowercases to this key,
        // because Locale.ENGLISH lowercasing maps that letter the same way.
        dictionary.put("sats", R.mipmap.c_btc);
        dictionary.put("μbtc", R.mipmap.c_btc);
        dictionary.put("sol", R.mipmap.c_sol);
        dictionary.put("bmd", R.mipmap.bmd);
        dictionary.put("xdr", R.mipmap.xdr);
        dictionary.put("xau", R.mipmap.xau);
        dictionary.put("xag", R.mipmap.xag);
        // Freezes the currency map; from here on both string maps are read-only.
        currencyDictionary = Collections.unmodifiableMap(dictionary);
    }

    /**
     * Sets the flag image for a language code directly on the view, with no Glide call and no
     * context check. Matching ignores case, so "EN" and "en" both pick l_en. An unrecognized code
     * matches no case and leaves the view's current image unchanged. A null language throws a
     * NullPointerException at toLowerCase.
     */
    public static void setLanguageLogo(ImageView i, String language) {
        // This uses the no-argument toLowerCase, which follows the device's default locale, unlike
        // the Locale.ENGLISH lookups elsewhere in this class. The case labels are the codes the
        // caller must pass; a label and the resource name it selects need not match, as with "cs"
        // below.
        switch (language.toLowerCase()) {
            case "en":
                i.setImageResource(R.mipmap.l_en);
                break;
            case "af":
                i.setImageResource(R.mipmap.l_af);
                break;
            case "fr":
                i.setImageResource(R.mipmap.l_fr);
                break;
            case "pt":
                i.setImageResource(R.mipmap.l_pt);
                break;
            case "ru":
                i.setImageResource(R.mipmap.l_ru);
                break;
            case "es":
                i.setImageResource(R.mipmap.l_es);
                break;
            case "cn":
                i.setImageResource(R.mipmap.l_cn);
                break;
            case "tr":
                i.setImageResource(R.mipmap.l_tr);
                break;
            case "ar":
                i.setImageResource(R.mipmap.l_ar);
                break;
            case "cs":
                i.setImageResource(R.mipmap.l_cz);
                break;
            case "de":
                i.setImageResource(R.mipmap.l_de);
                break;
            case "da":
                i.setImageResource(R.mipmap.l_dk);
                break;
            case "jp":
                i.setImageResource(R.mipmap.l_jp);
                break;
            case "kr":
                i.setImageResource(R.mipmap.l_kr);
                break;
            case "br":
                i.setImageResource(R.mipmap.l_br);
                break;
            case "nl":
                i.setImageResource(R.mipmap.l_nl);
                break;
            case "pl":
                i.setImageResource(R.mipmap.l_pl);
                break;
            case "fi":
                i.setImageResource(R.mipmap.l_fi);
                break;
            case "sk":
                i.setImageResource(R.mipmap.l_sk);
                break;
            case "th":
                i.setImageResource(R.mipmap.l_th);
                break;
            case "he":
                i.setImageResource(R.mipmap.l_he);
                break;
            // The last case needs no break, because control falls out of the switch anyway; a case
            // added below this one would need a break here, or "it" would fall through into it.
            case "it":
                i.setImageResource(R.mipmap.l_it);
        }
    }

    static {
        // Pairs each theme-neutral drawable with its day variant. Keys are resource ids, so the
        // map is only valid for the resources compiled into this build. Any key added here must
        // also be added to the night block below, or getDrawableId will throw in the theme that
        // lacks it.
        Map<Integer, Integer> dictionary = new HashMap<>();
        dictionary.put(R.drawable.e_up, R.drawable.e_up_day);
        dictionary.put(R.drawable.e_down, R.drawable.e_down_day);
        dictionary.put(R.drawable.e_webpage, R.drawable.e_webpage_day);
        dictionary.put(R.drawable.e_alfa_a, R.drawable.e_alfa_a_day);
        dictionary.put(R.drawable.e_alfa_d, R.drawable.e_alfa_d_day);
        dictionary.put(R.drawable.e_num_a, R.drawable.e_num_a_day);
        dictionary.put(R.drawable.e_num_d, R.drawable.e_num_d_day);
        dictionary.put(R.drawable.e_outbox, R.drawable.e_outbox_day);
        dictionary.put(R.drawable.e_inbox, R.drawable.e_inbox_day);
        dictionary.put(R.drawable.e_pending, R.drawable.e_pending_day);
        // check and fail map to themselves here and in the night map, so callers can pass them
        // through getDrawableId like any other icon and get the same image in both themes.
        dictionary.put(R.drawable.check, R.drawable.check);
        dictionary.put(R.drawable.fail, R.drawable.fail);
        dictionary.put(R.drawable.star, R.drawable.star_day);
        dictionary.put(R.drawable.e_info, R.drawable.e_info_day);
        dictionary.put(R.drawable.l_approved, R.drawable.l_approved_day);
        dictionary.put(R.drawable.l_cefi, R.drawable.l_cefi_day);
        dictionary.put(R.drawable.l_defi, R.drawable.l_defi_day);
        dictionary.put(R.drawable.p_visible, R.drawable.p_visible_day);
        dictionary.put(R.drawable.p_invisible, R.drawable.p_invisible_day);
        dictionary.put(R.drawable.p_percent, R.drawable.p_percent_day);
        dictionary.put(R.drawable.p_value, R.drawable.p_value_day);
        dictionary.put(R.drawable.p_export, R.drawable.p_export_day);
        dictionary.put(R.drawable.p_import, R.drawable.p_import_day);
        dictionary.put(R.drawable.enable_tick, R.drawable.enable_tick_day);
        dictionary.put(R.drawable.enable_cross, R.drawable.enable_cross_day);
        dictionary.put(R.drawable.goal_abandoned, R.drawable.goal_abandoned_day);
        dictionary.put(R.drawable.goal_complete, R.drawable.goal_complete_day);
        dictionary.put(R.drawable.goal_new, R.drawable.goal_new_day);
        dictionary.put(R.drawable.goal_paused, R.drawable.goal_paused_day);
        dictionary.put(R.drawable.goal_process, R.drawable.goal_process_day);
        dictionary.put(R.drawable.ex_etherscan, R.drawable.ex_etherscan_day);
        dictionary.put(R.drawable.ex_icon, R.drawable.ex_icon_day);
        dictionary.put(R.drawable.ex_poa, R.drawable.ex_poa_day);
        dictionary.put(R.drawable.ex_tokenview, R.drawable.ex_tokenview_day);
        dictionary.put(R.drawable.ex_ethplorer, R.drawable.ex_ethplorer_day);
        dictionary.put(R.drawable.ex_tronscan, R.drawable.ex_tronscan_day);
        dictionary.put(R.drawable.ex_iconwatch, R.drawable.ex_iconwatch_day);
        dictionary.put(R.drawable.ex_expedition, R.drawable.ex_expedition_day);
        dictionary.put(R.drawable.ex_klaytnscope, R.drawable.ex_klaytnscope_day);
        dictionary.put(R.drawable.ex_default, R.drawable.ex_default_day);
        dictionary.put(R.drawable.ex_btccom, R.drawable.ex_btccom_day);
        dictionary.put(R.drawable.ex_cosmosstation, R.drawable.ex_cosmosstation_day);
        dictionary.put(R.drawable.ex_zapperfi, R.drawable.ex_zapperfi_day);
        dictionary.put(R.drawable.ex_polygon, R.drawable.ex_polygon_day);
        dictionary.put(R.drawable.ex_arbitrum, R.drawable.ex_arbitrum_day);
        dictionary.put(R.drawable.ex_avascan, R.drawable.ex_avascan_day);
        dictionary.put(R.drawable.ex_ftmscan, R.drawable.ex_ftmscan_day);
        dictionary.put(R.drawable.delete, R.drawable.delete_day);
        dictionary.put(R.drawable.w_contacts, R.drawable.w_contacts_day);
        dictionary.put(R.drawable.sign, R.drawable.sign_day);
        dictionary.put(R.drawable.offline, R.drawable.offline_day);
        dictionary.put(R.drawable.item_background, R.drawable.item_background_day);
        dictionary.put(R.drawable.e_cmc, R.drawable.e_cmc_day);
        dictionary.put(R.drawable.e_gecko, R.drawable.e_gecko_day);
        dictionary.put(R.drawable.e_twitter, R.drawable.e_twitter_day);
        dictionary.put(R.drawable.e_llama, R.drawable.e_llama_day);
        // Freezes the day map; it keeps the same key set as nightDictionary.
        dayDictionary = Collections.unmodifiableMap(dictionary);
    }

    static {
        // Night counterpart of the day block, with the same 56 keys in the same order, so that a
        // lookup valid in one theme is valid in the other.
        Map<Integer, Integer> dictionary = new HashMap<>();
        dictionary.put(R.drawable.e_up, R.drawable.e_up_night);
        dictionary.put(R.drawable.e_down, R.drawable.e_down_night);
        dictionary.put(R.drawable.e_webpage, R.drawable.e_webpage_night);
        dictionary.put(R.drawable.e_alfa_a, R.drawable.e_alfa_a_night);
        dictionary.put(R.drawable.e_alfa_d, R.drawable.e_alfa_d_night);
        dictionary.put(R.drawable.e_num_a, R.drawable.e_num_a_night);
        dictionary.put(R.drawable.e_num_d, R.drawable.e_num_d_night);
        dictionary.put(R.drawable.e_outbox, R.drawable.e_outbox_night);
        dictionary.put(R.drawable.e_inbox, R.drawable.e_inbox_night);
        dictionary.put(R.drawable.e_pending, R.drawable.e_pending_night);
        dictionary.put(R.drawable.check, R.drawable.check);
        dictionary.put(R.drawable.fail, R.drawable.fail);
        dictionary.put(R.drawable.star, R.drawable.star_night);
        dictionary.put(R.drawable.e_info, R.drawable.e_info_night);
        dictionary.put(R.drawable.l_approved, R.drawable.l_approved_night);
        dictionary.put(R.drawable.l_cefi, R.drawable.l_cefi_night);
        dictionary.put(R.drawable.l_defi, R.drawable.l_defi_night);
        dictionary.put(R.drawable.p_visible, R.drawable.p_visible_night);
        dictionary.put(R.drawable.p_invisible, R.drawable.p_invisible_night);
        dictionary.put(R.drawable.p_percent, R.drawable.p_percent_night);
        dictionary.put(R.drawable.p_value, R.drawable.p_value_night);
        dictionary.put(R.drawable.p_export, R.drawable.p_export_night);
        dictionary.put(R.drawable.p_import, R.drawable.p_import_night);
        dictionary.put(R.drawable.enable_tick, R.drawable.enable_tick_night);
        dictionary.put(R.drawable.enable_cross, R.drawable.enable_cross_night);
        dictionary.put(R.drawable.goal_abandoned, R.drawable.goal_abandoned_night);
        dictionary.put(R.drawable.goal_complete, R.drawable.goal_complete_night);
        dictionary.put(R.drawable.goal_new, R.drawable.goal_new_night);
        dictionary.put(R.drawable.goal_paused, R.drawable.goal_paused_night);
        dictionary.put(R.drawable.goal_process, R.drawable.goal_process_night);
        dictionary.put(R.drawable.ex_etherscan, R.drawable.ex_etherscan_night);
        dictionary.put(R.drawable.ex_icon, R.drawable.ex_icon_night);
        dictionary.put(R.drawable.ex_poa, R.drawable.ex_poa_night);
        dictionary.put(R.drawable.ex_tokenview, R.drawable.ex_tokenview_night);
        dictionary.put(R.drawable.ex_ethplorer, R.drawable.ex_ethplorer_night);
        dictionary.put(R.drawable.ex_tronscan, R.drawable.ex_tronscan_night);
        dictionary.put(R.drawable.ex_iconwatch, R.drawable.ex_iconwatch_night);
        dictionary.put(R.drawable.ex_expedition, R.drawable.ex_expedition_night);
        dictionary.put(R.drawable.ex_klaytnscope, R.drawable.ex_klaytnscope_night);
        dictionary.put(R.drawable.ex_default, R.drawable.ex_default_night);
        dictionary.put(R.drawable.ex_btccom, R.drawable.ex_btccom_night);
        dictionary.put(R.drawable.ex_cosmosstation, R.drawable.ex_cosmosstation_night);
        dictionary.put(R.drawable.ex_zapperfi, R.drawable.ex_zapperfi_night);
        dictionary.put(R.drawable.ex_polygon, R.drawable.ex_polygon_night);
        dictionary.put(R.drawable.ex_arbitrum, R.drawable.ex_arbitrum_night);
        dictionary.put(R.drawable.ex_avascan, R.drawable.ex_avascan_night);
        dictionary.put(R.drawable.ex_ftmscan, R.drawable.ex_ftmscan_night);
        dictionary.put(R.drawable.delete, R.drawable.delete_night);
        dictionary.put(R.drawable.w_contacts, R.drawable.w_contacts_night);
        dictionary.put(R.drawable.sign, R.drawable.sign_night);
        dictionary.put(R.drawable.offline, R.drawable.offline_night);
        dictionary.put(R.drawable.item_background, R.drawable.item_background_night);
        dictionary.put(R.drawable.e_cmc, R.drawable.e_cmc_night);
        dictionary.put(R.drawable.e_gecko, R.drawable.e_gecko_nigh);
        dictionary.put(R.drawable.e_twitter, R.drawable.e_twitter_night);
        dictionary.put(R.drawable.e_llama, R.drawable.e_llama_night);
        // Freezes the night map.
        nightDictionary = Collections.unmodifiableMap(dictionary);
    }

    static {
        // Chain names as they reach setLlamaChainLogo after lowercasing. Some chains appear under
        // several spellings, each a separate key, because no further normalization happens beyond
        // case.
        Map<String, Integer> dictionary = new HashMap<>();
        dictionary.put("acala", R.mipmap.rsz_acala);
        dictionary.put("algorand", R.mipmap.rsz_algorand);
        dictionary.put("aox", R.mipmap.rsz_aox);
        dictionary.put("aptos", R.mipmap.rsz_aptos);
        dictionary.put("arbitrum", R.mipmap.rsz_arbitrum);
        dictionary.put("astar", R.mipmap.rsz_astar);
        dictionary.put("aurora", R.mipmap.rsz_aurora);
        dictionary.put("avalanche", R.mipmap.rsz_avalanche);
        dictionary.put("aztec", R.mipmap.rsz_aztec);
        dictionary.put("bifrost", R.mipmap.rsz_bifrost);
        dictionary.put("binance", R.mipmap.rsz_binance);
        dictionary.put("bitcoin", R.mipmap.rsz_bitcoin);
        dictionary.put("bitcoincash", R.mipmap.rsz_bitcoincash);
        dictionary.put("bitgert", R.mipmap.rsz_bitgert);
        dictionary.put("bittorrent", R.mipmap.rsz_bittorrent);
        dictionary.put("boba", R.mipmap.rsz_boba);
        dictionary.put("bsc", R.mipmap.rsz_bsc);
        dictionary.put("bytom", R.mipmap.rsz_bytom);
        dictionary.put("callisto", R.mipmap.rsz_callisto);
        dictionary.put("candle", R.mipmap.rsz_candle);
        dictionary.put("canto", R.mipmap.rsz_canto);
        dictionary.put("carbon", R.mipmap.rsz_carbon);
        dictionary.put("cardano", R.mipmap.rsz_cardano);
        dictionary.put("celo", R.mipmap.rsz_celo);
        dictionary.put("clover", R.mipmap.rsz_clover);
        dictionary.put("clv", R.mipmap.rsz_clv);
        dictionary.put("conflux", R.mipmap.rsz_conflux);
        dictionary.put("cosmos", R.mipmap.rsz_cosmos);
        dictionary.put("cosmoshub", R.mipmap.rsz_cosmoshub);
        dictionary.put("coti", R.mipmap.rsz_coti);
        dictionary.put("crab", R.mipmap.rsz_crab);
        dictionary.put("crescent", R.mipmap.rsz_crescent);
        dictionary.put("cronos", R.mipmap.rsz_cronos);
        dictionary.put("csc", R.mipmap.rsz_csc);
        dictionary.put("cube", R.mipmap.rsz_cube);
        dictionary.put("curio", R.mipmap.rsz_curio);
        dictionary.put("defichain", R.mipmap.rsz_defichain);
        dictionary.put("dfk", R.mipmap.rsz_dfk);
        dictionary.put("doge", R.mipmap.rsz_doge);
        dictionary.put("dogechain", R.mipmap.rsz_dogechain);
        dictionary.put("echelon", R.mipmap.rsz_echelon);
        dictionary.put("elastos", R.mipmap.rsz_elastos);
        dictionary.put("elrond", R.mipmap.rsz_elrond);
        dictionary.put("energi", R.mipmap.rsz_energi);
        dictionary.put("energyweb", R.mipmap.rsz_energyweb);
        dictionary.put("eos", R.mipmap.rsz_eos);
        dictionary.put("ergo", R.mipmap.rsz_ergo);
        dictionary.put("ethclassic", R.mipmap.rsz_ethclassic);
        dictionary.put("ethereum", R.mipmap.rsz_ethereum);
        dictionary.put("ethereumclassic", R.mipmap.rsz_ethereumclassic);
        dictionary.put("ethereumpow", R.mipmap.rsz_ethereumpow);
        dictionary.put("everscale", R.mipmap.rsz_everscale);
        dictionary.put("evmos", R.mipmap.rsz_evmos);
        dictionary.put("fantom", R.mipmap.rsz_fantom);
        dictionary.put("filecoin", R.mipmap.rsz_filecoin);
        dictionary.put("findora", R.mipmap.rsz_findora);
        dictionary.put("flow", R.mipmap.rsz_flow);
        dictionary.put("functionx", R.mipmap.rsz_functionx);
        dictionary.put("fuse", R.mipmap.rsz_fuse);
        dictionary.put("fusion", R.mipmap.rsz_fusion);
        dictionary.put("genshiro", R.mipmap.rsz_genshiro);
        dictionary.put("gnosis", R.mipmap.rsz_gnosis);
        dictionary.put("godwoken", R.mipmap.rsz_godwoken);
        // The underscored and plain spellings are both present because the lookup matches text
        // exactly; an input of "Godwoken_V1" lowercases to "godwoken_v1" and finds the first of
        // these keys.
        dictionary.put("godwoken_v1", R.mipmap.rsz_godwoken_v1);
        dictionary.put("godwokenv1", R.mipmap.rsz_godwokenv1);
        dictionary.put("gochain", R.mipmap.rsz_gochain);
        dictionary.put("harmony", R.mipmap.rsz_harmony);
        dictionary.put("heco", R.mipmap.rsz_heco);
        dictionary.put("hedera", R.mipmap.rsz_hedera);
        dictionary.put("heiko", R.mipmap.rsz_heiko);
        dictionary.put("hoo", R.mipmap.rsz_hoo);
        dictionary.put("hpb", R.mipmap.rsz_hpb);
        dictionary.put("hydra", R.mipmap.rsz_hydra);
        dictionary.put("icon", R.mipmap.rsz_icon);
        dictionary.put("icp", R.mipmap.rsz_icp);
        dictionary.put("immutablex", R.mipmap.rsz_immutablex);
        dictionary.put("interlay", R.mipmap.rsz_interlay);
        dictionary.put("iotex", R.mipmap.rsz_iotex);
        dictionary.put("juno", R.mipmap.rsz_juno);
        dictionary.put("kadena", R.mipmap.rsz_kadena);
        dictionary.put("kardia", R.mipmap.rsz_kardia);
        dictionary.put("kardiachain", R.mipmap.rsz_kardiachain);
        dictionary.put("karura", R.mipmap.rsz_karura);
        dictionary.put("kava", R.mipmap.rsz_kava);
        dictionary.put("kcc", R.mipmap.rsz_kcc);
        dictionary.put("kekchain", R.mipmap.rsz_kekchain);
        dictionary.put("kintsugi", R.mipmap.rsz_kintsugi);
        dictionary.put("klaytn", R.mipmap.rsz_klaytn);
        dictionary.put("kucoin", R.mipmap.rsz_kucoin);
        dictionary.put("kujira", R.mipmap.rsz_kujira);
        dictionary.put("kusama", R.mipmap.rsz_kusama);
        dictionary.put("lachain", R.mipmap.rsz_lachain);
        dictionary.put("lamden", R.mipmap.rsz_lamden);
        dictionary.put("lbry", R.mipmap.rsz_lbry);
        dictionary.put("liquidchain", R.mipmap.rsz_liquidchain);
        dictionary.put("litecoin", R.mipmap.rsz_litecoin);
        dictionary.put("loopring", R.mipmap.rsz_loopring);
        dictionary.put("meter", R.mipmap.rsz_meter);
        dictionary.put("metis", R.mipmap.rsz_metis);
        dictionary.put("milkomeda", R.mipmap.rsz_milkomeda);
        dictionary.put("mixin", R.mipmap.rsz_mixin);
        dictionary.put("moonbeam", R.mipmap.rsz_moonbeam);
        dictionary.put("moonriver", R.mipmap.rsz_moonriver);
        dictionary.put("multivac", R.mipmap.rsz_multivac);
        dictionary.put("nahmii", R.mipmap.rsz_nahmii);
        dictionary.put("near", R.mipmap.rsz_near);
        dictionary.put("neo", R.mipmap.rsz_neo);
        dictionary.put("nervos", R.mipmap.rsz_nervos);
        // Multi-word chain names keep their space in the key, since setLlamaChainLogo lowercases
        // the name but does not touch the space. The same space also goes unchanged into the
        // fallback URL path.
        dictionary.put("nova network", R.mipmap.rsz_nova_network);
        dictionary.put("nuls", R.mipmap.rsz_nuls);
        dictionary.put("oasis", R.mipmap.rsz_oasis);
        dictionary.put("obyte", R.mipmap.rsz_obyte);
        dictionary.put("okexchain", R.mipmap.rsz_okexchain);
        dictionary.put("omni", R.mipmap.rsz_omni);
        dictionary.put("ontology", R.mipmap.rsz_ontology);
        dictionary.put("optimism", R.mipmap.rsz_optimism);
        dictionary.put("ore", R.mipmap.rsz_ore);
        dictionary.put("osmosis", R.mipmap.rsz_osmosis);
        dictionary.put("palette", R.mipmap.rsz_palette);
        dictionary.put("palm", R.mipmap.rsz_palm);
        dictionary.put("parallel", R.mipmap.rsz_parallel);
        dictionary.put("polis", R.mipmap.rsz_polis);
        dictionary.put("polkadot", R.mipmap.rsz_polkadot);
        dictionary.put("polygon", R.mipmap.rsz_polygon);
        dictionary.put("polynetwork", R.mipmap.rsz_polynetwork);
        dictionary.put("posichain", R.mipmap.rsz_posichain);
        dictionary.put("proton", R.mipmap.rsz_proton);
        dictionary.put("ravencoin", R.mipmap.rsz_ravencoin);
        dictionary.put("reef", R.mipmap.rsz_reef);
        dictionary.put("rei", R.mipmap.rsz_rei);
        dictionary.put("reichain", R.mipmap.rsz_reichain);
        dictionary.put("reinetwork", R.mipmap.rsz_reinetwork);
        dictionary.put("ripple", R.mipmap.rsz_ripple);
        dictionary.put("ronin", R.mipmap.rsz_ronin);
        dictionary.put("rsk", R.mipmap.rsz_rsk);
        dictionary.put("secret", R.mipmap.rsz_secret);
        dictionary.put("shiden", R.mipmap.rsz_shiden);
        dictionary.put("sifchain", R.mipmap.rsz_sifchain);
        dictionary.put("skale", R.mipmap.rsz_skale);
        dictionary.put("smartbch", R.mipmap.rsz_smartbch);
        dictionary.put("solana", R.mipmap.rsz_solana);
        dictionary.put("songbird", R.mipmap.rsz_songbird);
        dictionary.put("sora", R.mipmap.rsz_sora);
        dictionary.put("stacks", R.mipmap.rsz_stacks);
        dictionary.put("stafi", R.mipmap.rsz_stafi);
        dictionary.put("starcoin", R.mipmap.rsz_starcoin);
        dictionary.put("starknet", R.mipmap.rsz_starknet);
        dictionary.put("statemine", R.mipmap.rsz_statemine);
        dictionary.put("stellar", R.mipmap.rsz_stellar);
        dictionary.put("stride", R.mipmap.rsz_stride);
        dictionary.put("sx", R.mipmap.rsz_sx);
        dictionary.put("sxnetwork", R.mipmap.rsz_sxnetwork);
        dictionary.put("syscoin", R.mipmap.rsz_syscoin);
        dictionary.put("telos", R.mipmap.rsz_telos);
        dictionary.put("terra classic", R.mipmap.rsz_terra_classic);
        dictionary.put("terra2", R.mipmap.rsz_terra2);
        dictionary.put("tezos", R.mipmap.rsz_tezos);
        dictionary.put("theta", R.mipmap.rsz_theta);
        dictionary.put("thorchain", R.mipmap.rsz_thorchain);
        dictionary.put("thundercore", R.mipmap.rsz_thundercore);
        dictionary.put("tombchain", R.mipmap.rsz_tombchain);
        dictionary.put("tomochain", R.mipmap.rsz_tomochain);
        dictionary.put("ton swap", R.mipmap.rsz_ton_swap);
        dictionary.put("tron", R.mipmap.rsz_tron);
        dictionary.put("ubiq", R.mipmap.rsz_ubiq);
        dictionary.put("ultra", R.mipmap.rsz_ultra);
        dictionary.put("ultron", R.mipmap.rsz_ultron);
        dictionary.put("vechain", R.mipmap.rsz_vechain);
        dictionary.put("velas", R.mipmap.rsz_velas);
        dictionary.put("vision", R.mipmap.rsz_vision);
        dictionary.put("vite", R.mipmap.rsz_vite);
        dictionary.put("wan", R.mipmap.rsz_wan);
        dictionary.put("wanchain", R.mipmap.rsz_wanchain);
        dictionary.put("waves", R.mipmap.rsz_waves);
        dictionary.put("wax", R.mipmap.rsz_wax);
        dictionary.put("xdai", R.mipmap.rsz_xdai);
        dictionary.put("xdc", R.mipmap.rsz_xdc);
        dictionary.put("zilliqa", R.mipmap.rsz_zilliqa);
        dictionary.put("zksync", R.mipmap.rsz_zksync);
        dictionary.put("zyx", R.mipmap.rsz_zyx);
        // Freezes the chain map.
        chainDictionary = Collections.unmodifiableMap(dictionary);
    }

    static {
        // Project slugs, hyphenated and lowercase, mapped to logos. Version variants such as v1
        // through v3 all resolve to one shared image. Slugs missing from this map are loaded from
        // the server URL built in setLlamaProjectLogo.
        Map<String, Integer> dictionary = new HashMap<>();
        dictionary.put("aave-arc", R.mipmap.aave);
        dictionary.put("aave-v2", R.mipmap.aave);
        dictionary.put("aave-v3", R.mipmap.aave);
        dictionary.put("aave-v1", R.mipmap.aave);
        dictionary.put("88mph", R.mipmap.c_mph);
        dictionary.put("balancer", R.mipmap.balancer);
        dictionary.put("belt-finance", R.mipmap.c_belt);
        dictionary.put("benqi", R.mipmap.c_qi);
        dictionary.put("curve", R.mipmap.c_crv);
        dictionary.put("compound", R.mipmap.c_comp);
        dictionary.put("compound-finance", R.mipmap.c_comp);
        dictionary.put("compound-v3", R.mipmap.c_comp);
        dictionary.put("uniswap", R.mipmap.c_uni);
        dictionary.put("uniswap-v2", R.mipmap.c_uni);
        dictionary.put("uniswap-v3", R.mipmap.c_uni);
        // Freezes the project map.
        projectDictionary = Collections.unmodifiableMap(dictionary);
    }

    static {
        // Stablecoin names keyed with spaces, not hyphens. setLlamaPeggedLogo looks up the name
        // with its spaces intact, but builds its fallback URL with spaces replaced by hyphens, so
        // keys here must use spaces.
        Map<String, Integer> dictionary = new HashMap<>();
        dictionary.put("3usd", R.mipmap.c_3usd);
        // Multi-word keys such as "acala dollar" match an input like "Acala Dollar" after
        // lowercasing; "acala-dollar" would miss this map and go to the server URL instead.
        dictionary.put("acala dollar", R.mipmap.c_acala_dollar);
        dictionary.put("ageur", R.mipmap.c_ageur);
        dictionary.put("alchemix usd", R.mipmap.c_alchemix_usd);
        dictionary.put("arusd", R.mipmap.c_arusd);
        dictionary.put("bai stablecoin", R.mipmap.c_bai_stablecoin);
        dictionary.put("bean", R.mipmap.c_bean);
        dictionary.put("binance usd", R.mipmap.c_binance_usd);
        dictionary.put("bob", R.mipmap.c_bob);
        dictionary.put("celo dollar", R.mipmap.c_celo_dollar);
        dictionary.put("celo euro", R.mipmap.c_celo_euro);
        dictionary.put("dai", R.mipmap.c_dai);
        dictionary.put("dei", R.mipmap.c_dei);
        dictionary.put("destablecoin hay", R.mipmap.c_destablecoin_hay);
        dictionary.put("dforce usd", R.mipmap.c_dforce_usd);
        dictionary.put("digitaldollar", R.mipmap.c_digitaldollar);
        dictionary.put("dola", R.mipmap.c_dolla);
        dictionary.put("dollar on chain", R.mipmap.c_dollar_on_chain);
        dictionary.put("euro coin", R.mipmap.c_euro_coin);
        dictionary.put("euro tether", R.mipmap.c_euro_tether);
        dictionary.put("fantom usd", R.mipmap.c_fantom_usd);
        dictionary.put("fei usd", R.mipmap.c_fei_usd);
        dictionary.put("fixed income asset token", R.mipmap.c_fixed_income_asset_token);
        dictionary.put("flexusd", R.mipmap.c_flexusd);
        dictionary.put("float protocol float", R.mipmap.c_float_protocol_float);
        dictionary.put("frax", R.mipmap.c_frax);
        dictionary.put("frax price index", R.mipmap.c_frax_price_index);
        dictionary.put("gemini dollar", R.mipmap.c_gemini_dollar);
        dictionary.put("hedge usd", R.mipmap.c_hedge_usd);
        dictionary.put("homecoin", R.mipmap.c_homecoin);
        dictionary.put("husd", R.mipmap.c_husd);
        dictionary.put("interest protocol", R.mipmap.c_interest_protocol);
        dictionary.put("just stablecoin", R.mipmap.c_just_stablecoin);
        dictionary.put("kolibri usd", R.mipmap.c_kolibri_usd);
        dictionary.put("liquity usd", R.mipmap.c_lusd);
        dictionary.put("lugh", R.mipmap.c_lugh);
        dictionary.put("magic internet money", R.mipmap.c_mim);
        dictionary.put("mai", R.mipmap.c_mai);
        dictionary.put("moremoney usd", R.mipmap.c_moremoney_usd);
        dictionary.put("mstable usd", R.mipmap.c_musd);
        dictionary.put("neutrino usd", R.mipmap.c_neutrino_usd);
        dictionary.put("nexus usd", R.mipmap.c_nexus_usd);
        dictionary.put("note", R.mipmap.c_note);
        dictionary.put("origin dollar", R.mipmap.c_origin_dollar);
        dictionary.put("pando usd", R.mipmap.c_pando_usd);
        dictionary.put("parallel", R.mipmap.c_parallel);
        dictionary.put("parrot usd", R.mipmap.c_parrot_usd);
        dictionary.put("pax dollar", R.mipmap.c_pax_dollar);
        dictionary.put("pusd", R.mipmap.c_pusd);
        dictionary.put("rai reflex index", R.mipmap.c_rai);
        dictionary.put("ratio stable coin", R.mipmap.c_ratio_stable_coin);
        dictionary.put("real usd", R.mipmap.c_real_usd);
        dictionary.put("reserve", R.mipmap.c_reserve);
        dictionary.put("seur", R.mipmap.c_seur);
        dictionary.put("sigmausd", R.mipmap.c_sigmausd);
        dictionary.put("sperax usd", R.mipmap.c_sperax_usd);
        dictionary.put("spiceusd", R.mipmap.c_spiceusd);
        dictionary.put("stasis euro", R.mipmap.c_statis_euro);
        dictionary.put("stbl", R.mipmap.c_stbl);
        dictionary.put("susd", R.mipmap.c_susd);
        dictionary.put("terraclassicusd", R.mipmap.c_terraclassicusd);
        dictionary.put("tether", R.mipmap.c_usdt);
        dictionary.put("tor", R.mipmap.c_tor);
        dictionary.put("trueusd", R.mipmap.c_tusd);
        // Both this percent-encoded spelling and the literal "usd+" key below are present, so the
        // name is found whichever spelling the caller passes; the two point to different
        // resources.
        dictionary.put("usd%2b", R.mipmap.c_usd_bb);
        dictionary.put("usd balance", R.mipmap.c_usd_balance);
        dictionary.put("usd coin", R.mipmap.c_usdc);
        dictionary.put("usd+", R.mipmap.c_usd_p);
        dictionary.put("usd2", R.mipmap.c_usd2);
        dictionary.put("usdd", R.mipmap.c_usdd);
        dictionary.put("usdh", R.mipmap.c_usdh);
        dictionary.put("usdj", R.mipmap.c_usdj);
        dictionary.put("usdk", R.mipmap.c_usdk);
        dictionary.put("usdlemma", R.mipmap.c_usdlemma);
        dictionary.put("usdp stablecoin", R.mipmap.c_usdp_stablecoin);
        dictionary.put("usdtez", R.mipmap.c_usdtez);
        dictionary.put("usdtz", R.mipmap.c_usdtz);
        dictionary.put("usdw", R.mipmap.c_usdw);
        dictionary.put("usdx", R.mipmap.c_usdx);
        dictionary.put("usk", R.mipmap.c_usk);
        dictionary.put("usn", R.mipmap.c_usn);
        dictionary.put("uxd stablecoin", R.mipmap.c_uxd_stablecoin);
        dictionary.put("vai", R.mipmap.c_vai);
        dictionary.put("vesta stable", R.mipmap.c_vst);
        dictionary.put("volt protocol", R.mipmap.c_volt);
        dictionary.put("youves uusd", R.mipmap.c_youves_uusd);
        dictionary.put("yusd stablecoin", R.mipmap.c_yusd_stablecoin);
        dictionary.put("zunami usd", R.mipmap.c_zunami_usd);
        dictionary.put("zusd", R.mipmap.c_zusd);
        // Freezes the pegged map; this is the last static block, so all seven maps are set once it
        // finishes.
        peggedDictionary = Collections.unmodifiableMap(dictionary);
    }

    /**
     * Returns the themed variant of a neutral drawable id, with the theme taken from
     * SharedPreferencesUtils.isThemeNight. The map lookup returns an Integer that is unboxed to
     * int, so the resource must be a key in both theme maps; an unknown id yields null and the
     * unboxing throws a NullPointerException. For example, R.drawable.star returns star_night in
     * night theme and star_day otherwise.
     */
    public static int getDrawableId(Context c, int resource) {
        // The theme is read from preferences on every call rather than cached, so a theme change
        // takes effect on the next lookup without any reset here.
        if (SharedPreferencesUtils.isThemeNight(c)) {
            return nightDictionary.get(resource);
        } else {
            return dayDictionary.get(resource);
        }
    }

    /**
     * Same lookup as the overload above, but the caller supplies the theme. This suits code that
     * already knows the mode or wants the opposite theme's variant. The same rule holds: an id
     * missing from the chosen map throws on unboxing.
     */
    public static int getDrawableId(Context c, int resource, boolean nightMode) {
        if (nightMode) {
            return nightDictionary.get(resource);
        } else {
            return dayDictionary.get(resource);
        }
    }

    /**
     * Shows a coin logo, preferring the bundled image for the lowercased name over the given URL.
     * For example, "WBTC" finds c_wbtc, so logoUrl is ignored; "XYZ" finds nothing, so logoUrl is
     * loaded; and if logoUrl is also null or empty, default_coin is shown.
     */
    public static void setCryptoLogo(Context c,
                                     ImageView i,
                                     String coinName,
                                     String logoUrl) {
        // A null coinName skips the lookup and passes null, so setLogo goes straight to the URL.
        // Locale.ENGLISH keeps the lowercasing independent of the device locale; under a Turkish
        // default locale, "ILK" would otherwise lowercase with a dotless i and miss the "ilk" key.
        setLogo(c,
                i,
                coinName == null ? null : logoDictionary.get(coinName.toLowerCase(Locale.ENGLISH)),
                logoUrl,
                R.mipmap.default_coin);
    }

    /**
     * Variant with no URL, where the caller picks the fallback image. If the coin is unknown or
     * null, setLogo loads defaultLogoExternalId directly. The same id also serves as the error and
     * fallback image when a bundled resource fails to load.
     */
    public static void setCryptoLogo(Context c,
                                     ImageView i,
                                     String coin,
                                     int defaultLogoExternalId) {
        // Passing null as the URL means a lookup miss never triggers a network request; it goes
        // straight to the default branch of setLogo.
        setLogo(c,
                i,
                coin == null ? null : logoDictionary.get(coin.toLowerCase(Locale.ENGLISH)),
                null,
                defaultLogoExternalId);
    }

    /**
     * Shows a currency image from currencyDictionary, with no URL fallback. A null or unknown
     * currency code displays default_coin; for example, "EUR" lowercases to "eur" and loads
     * R.mipmap.eur.
     */
    public static void setCurrencyLogo(Context c,
                                     ImageView i,
                                     String currency) {
        // Uses the same null guard and Locale.ENGLISH lowercasing as setCryptoLogo, but searches
        // the currency map, so "btc" resolves here through that map's own entry.
        setLogo(c,
                i,
                currency == null ? null : currencyDictionary.get(currency.toLowerCase(Locale.ENGLISH)),
                null,
                R.mipmap.default_coin);

    }

    /**
     * Shows a chain logo from chainDictionary, or else from the server path built from the
     * lowercased chain name. Unlike the coin methods, there is no null guard, so a null chain
     * throws a NullPointerException at the first line. For example, "Ethereum" becomes "ethereum",
     * matches rsz_ethereum, and the URL goes unused.
     */
    public static void setLlamaChainLogo(Context c, ImageView i, String chain) {
        // The same lowercased string is used both for the map key and for the URL tail, so a
        // bundled key and the server file name must agree in spelling.
        String chainLowered = chain.toLowerCase(Locale.ENGLISH);
        // The URL is built on every call, even when a bundled resource will be used instead;
        // setLogo only reads it when the map lookup returns null. The name is appended as-is, so
        // spaces in a chain name go unchanged into the path.
        String logoUrl = RestConstantUtils.OWN_SERVER_URL + "assets//img/chain/" + chainLowered;
        // A non-null URL is always passed here, so default_coin shows only when the URL fails to
        // load, through Glide's error handling in setLogo.
        setLogo(c,
                i,
                chainDictionary.get(chainLowered),
                logoUrl,
                R.mipmap.default_coin);

    }

    /**
     * Shows a project logo from projectDictionary, or else from the server's project image path.
     * Like setLlamaChainLogo, it has no null guard, so a null project throws at toLowerCase. For
     * example, "Uniswap-V3" lowercases to "uniswap-v3" and maps to the shared c_uni image.
     */
    public static void setLlamaProjectLogo(Context c, ImageView i, String project) {
        String projectLowered = project.toLowerCase(Locale.ENGLISH);
        // The lowercased slug is appended unchanged, so a project missing from the map is fetched
        // by that exact slug from the server path.
        String logoUrl = RestConstantUtils.OWN_SERVER_URL + "assets/img/project/" + projectLowered;
        setLogo(c,
                i,
                projectDictionary.get(projectLowered),
                logoUrl,
                R.mipmap.default_coin);
    }

    /**
     * Shows a stablecoin logo; symbol is accepted but never read. The map lookup uses the
     * lowercased name with its spaces kept, while the URL uses the lowercased name with each space
     * turned into a hyphen. For example, "Binance USD" looks up "binance usd" and finds
     * c_binance_usd; "Some Coin" misses and loads the URL ending in "some-coin".
     */
    public static void setLlamaPeggedLogo(Context c, ImageView i, String pegged, String symbol) {
        // replace swaps every space, not only the first, so "fixed income asset token" becomes
        // "fixed-income-asset-token" in the URL.
        String peggedLowered = pegged.toLowerCase(Locale.ENGLISH).replace(" ", "-");
        String logoUrl = RestConstantUtils.OWN_SERVER_URL + "assets/img/pegged/" + peggedLowered;
        // Lowercases again, without the hyphen replacement, because the pegged map's keys use
        // spaces; using peggedLowered here would miss every multi-word entry.
        setLogo(c,
                i,
                peggedDictionary.get(pegged.toLowerCase(Locale.ENGLISH)),
                logoUrl,
                R.mipmap.default_coin);
    }

    /**
     * Loads one image into the view, trying sources in a fixed order: a bundled resource id, then
     * a non-empty URL, then the default id. Every branch applies the same round placeholder, fits
     * the image to center, and crops it to a circle. The first two branches also name the default
     * as the error and fallback image. Nothing happens when the context check fails or all three
     * sources are null, and the view then keeps its previous image.
     */
    private static void setLogo(Context context,
                                ImageView i,
                                Integer logoExternalId,
                                String logoUrl,
                                Integer defaultLogoExternalId) {
        // ViewUtils.isSafeContext gates every load; when it rejects the context, the method
        // returns without touching the view.
        if (ViewUtils.isSafeContext(context)) {
            // A bundled id wins even when a URL was given, so adding a key to any of the maps
            // overrides the server image for that name.
            if (logoExternalId != null) {
                // Glide shows defi_round while the request is pending and swaps in the default id
                // if the resource cannot be decoded.
                Glide.with(context)
                        .load(logoExternalId)
                        .placeholder(R.mipmap.defi_round)
                        .fallback(defaultLogoExternalId)
                        .error(defaultLogoExternalId)
                        .fitCenter()
                        .circleCrop()
                        .into(i);
            } else if (logoUrl != null && !logoUrl.isEmpty()) {
                // Reached only when there is no bundled id and the URL is non-empty; an empty
                // string is treated like null and falls through to the default branch. A network
                // or decoding failure shows defaultLogoExternalId through Glide's error handling.
                Glide.with(context)
                        .load(logoUrl)
                        .fallback(defaultLogoExternalId)
                        .placeholder(R.mipmap.defi_round)
                        .error(defaultLogoExternalId)
                        .fitCenter()
                        .circleCrop()
                        .into(i);
            } else if (defaultLogoExternalId != null) {
                // Last resort: loads the default image itself, with no error image of its own, so
                // if this load fails the view keeps showing the placeholder.
                Glide.with(context)
                        .load(defaultLogoExternalId)
                        .placeholder(R.mipmap.defi_round)
                        .fitCenter()
                        .circleCrop()
                        .into(i);
            }
        }
    }
}
