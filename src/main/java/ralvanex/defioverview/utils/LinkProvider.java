/*
 * Maps short lowercase asset keys to two kinds of external link, a home page and a Twitter
 * profile, through two fixed lookup tables built once when the class is initialized. Each table is
 * a HashMap filled by an instance initializer and then wrapped read-only, so after class loading
 * nothing can add, change or remove an entry. The two static getters each do a single exact-key
 * lookup and hand back the stored string unchanged, or null when the key is absent or is stored
 * with no link. The getters share no state besides these tables and need no set-up call before
 * use.
 */
package ralvanex.defioverview.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and no instance state, so callers use the two getters directly on the
 * class. Adding an asset means adding one row to each table under the same key. If only one table
 * gets the row, one getter finds the key and the other returns null for it.
 */
public class LinkProvider {
    /**
     * Home page table keyed by short lowercase name. The anonymous HashMap subclass runs its inner
     * braces as an instance initializer, calling put for every row while the map is still mutable.
     * Only then is the finished map passed to Collections.unmodifiableMap. The field initializer
     * sits in a static context, so the anonymous subclass captures no enclosing instance. Any
     * later put, remove or clear through this reference throws UnsupportedOperationException, so
     * the table changes only by editing these rows.
     */
    private final static Map<String, String> homeDictionary = Collections.unmodifiableMap(new HashMap<String, String>() {
        {
            // Keys are stored in lowercase, and HashMap matching is exact and case-sensitive. A
            // lookup with "BTC" or " btc" therefore finds nothing and returns null, so callers
            // have to normalize the name before calling. Values are kept verbatim: some end with a
            // trailing slash and some, like this one, do not. Code that appends a path to a result
            // should not assume either form.
            put("btc", "https://bitcoin.org");
            put("eth", "https://www.ethereum.org/");
            put("bch", "https://www.bitcoincash.org/");
            put("ltc", "https://litecoin.org/");
            put("mkr", "https://makerdao.com/en/");
            put("zrx", "https://0x.org/");
            put("zec", "https://z.cash/");
            put("bat", "https://basicattentiontoken.org/");
            put("usdt", "https://tether.to/");
            put("dai", "https://makerdao.com/en/");
            put("usdc", "https://www.centre.io/usdc");
            put("ada", "https://cardano.org/");
            put("bnb", "https://www.binance.com/en?ref=YOUR_REFERRAL_ID");
            // Several rows, this one included, use the http scheme rather than https. No rewriting
            // happens anywhere in this class, so a caller receives exactly the scheme written
            // here.
            put("doge", "http://dogecoin.com/");
            put("dot", "https://polkadot.network/");
            put("sol", "https://solana.com/");
            put("uni", "https://uniswap.org/");
            put("link", "https://chain.link/");
            put("busd", "https://www.paxos.com/busd/");
            put("luna", "https://terra.money/");
            put("matic", "https://matic.network/");
            put("icp", "https://dfinity.org/");
            put("wbtc", "https://www.wbtc.network/");
            put("xlm", "https://www.stellar.org/");
            put("etc", "http://ethereumclassic.org/");
            put("vet", "https://www.vechain.org/");
            put("avax", "https://www.avax.network/");
            put("theta", "https://www.thetatoken.org/");
            put("trx", "https://tron.network/");
            put("atom", "http://cosmos.network/");
            put("okb", "https://www.okex.com/okb");
            put("ftx", "https://ftx.com/");
            put("aave", "https://app.aave.com/");
            // Values need not be unique: "ceth", "cusdc", "cdai" and, further down, "comp" all
            // hold the same link. The table can therefore be read only from key to link. Mapping a
            // link back to a key would be ambiguous, since one link can belong to several keys.
            put("ceth", "https://compound.finance/");
            put("cusdc", "https://compound.finance/");
            put("cdai", "https://compound.finance/");
            put("cake", "https://pancakeswap.finance/");
            put("grt", "https://thegraph.com/");
            put("klay", "https://www.klaytn.com/");
            put("axs", "https://axieinfinity.com/");
            put("shib", "https://shibatoken.com/");
            put("cro", "https://crypto.com/app/YOUR_REFERRAL_CODE");
            put("neo", "https://neo.org/");
            put("algo", "https://algorand.foundation/");
            put("bsv", "https://bitcoinsv.com/");
            put("xtz", "https://www.tezos.com/");
            put("steth", "https://www.lido.fi/");
            put("ksm", "https://kusama.network/");
            put("iota", "http://iota.org/");
            put("egld", "https://elrond.com/");
            put("rune", "https://thorchain.org/");
            put("btt", "https://www.bittorrent.com/btt/");
            put("amp", "https://amptoken.org/");
            put("leo", "https://www.bitfinex.com/");
            put("near", "https://nearprotocol.com/");
            put("sushi", "https://sushi.com/");
            put("comp", "https://compound.finance/");
            put("waves", "https://waves.tech/");
            put("qnt", "https://www.quant.network/");
            put("cel", "https://celsius.network/");
            put("ht", "https://www.hbg.com/");
            put("dash", "https://www.dash.org/");
            put("dcr", "https://www.decred.org/");
            put("ust", "https://terra.money/");
            put("hbar", "https://www.hedera.com/");
            put("snx", "https://www.synthetix.io/");
            put("hnt", "https://www.helium.com/");
            put("xdc", "http://www.xinfin.io/");
            put("chz", "https://www.chiliz.com/");
            put("hbtc", "https://www.hbtc.finance/zh-cn/");
            put("hot", "https://holo.host/");
            put("xem", "https://nem.io/");
            put("tfuel", "https://www.thetatoken.org/");
            put("enj", "https://enjin.io/");
            put("bcha", "https://e.cash/");
            put("stx", "http://stacks.co/");
            put("ftm", "http://fantom.foundation/");
            put("qtum", "https://qtum.org/en/");
            put("yfi", "https://yearn.finance/");
            put("tusd", "https://trueusd.com/");
            put("flow", "https://www.onflow.org/");
            put("zil", "https://www.zilliqa.com/");
            put("rvn", "https://ravencoin.org/");
            put("btg", "https://bitcoingold.org/");
            put("ar", "https://arweave.org/");
            put("tel", "http://www.telco.in/");
            put("safemoon", "https://www.safemoon.net/");
            put("mana", "https://decentraland.org/");
            put("audio", "https://audius.co/");
            // Related keys are not forced to share a value. This row and the "sushi" row differ in
            // the host prefix, so comparing the links of two keys as plain strings reports them as
            // different even where they may lead to the same site.
            put("xsushi", "https://www.sushi.com/");
            put("one", "https://harmony.one/");
            put("dgb", "https://digibyte.org/");
            put("nexo", "https://nexo.io/");
            put("clout", "https://bitclout.com/");
            put("bnt", "https://www.bancor.network/");
            put("pax", "https://www.paxos.com/standard/");
            put("ont", "https://ont.io/");
            put("alpha", "https://alphafinance.io/");
            put("ilv", "https://illuvium.io/");
            put("ohm", "https://olympusdao.finance/");
            put("dpi", "https://www.indexcoop.com/");
            put("sfi", "https://saffron.finance/");
            put("ibbtc", "https://app.badger.finance/ibBTC");
            // This row holds the same value as "ibbtc" just above. Editing one of them does not
            // update the other, because each put stores its own literal.
            put("badger", "https://app.badger.finance/ibBTC");
            put("rari", "https://app.rarible.com/rari");
            put("toke", "https://www.tokemak.xyz/");
            put("idle", "https://idle.finance/");
            // The key "0x" begins with a digit and holds the same value as "zrx". Keys follow no
            // format rule beyond being strings, so digit-led keys such as "1inch" and "c98" are
            // looked up like any other.
            put("0x", "https://0x.org/");
            put("icx", "https://iconrepublic.org/");
            put("sc", "https://sia.tech/");
            put("omg", "https://omg.network/");
            put("uma", "https://umaproject.org/");
            put("zen", "https://horizen.global/");
            put("nxm", "https://nexusmutual.io/");
            put("chsb", "https://swissborg.com/en/");
            put("crv", "https://www.curve.fi/");
            put("perp", "https://perp.exchange/");
            put("ankr", "https://stakefi.ankr.com/");
            put("lsk", "https://lisk.com/");
            put("sxp", "https://www.swipe.io/");
            put("renbtc", "https://renproject.io/");
            put("ren", "https://renproject.io/");
            put("kava", "https://www.kava.io/");
            put("rsr", "https://reserve.org/");
            put("sand", "https://www.sandbox.game/en/");
            put("ewt", "https://www.energyweb.org/");
            put("lpt", "https://livepeer.org/");
            // Some values carry a path, a fragment or a query after the host, as this one does.
            // They are returned unchanged, so a caller that joins extra path segments onto a
            // result can end up with a malformed link.
            put("bake", "https://www.bakeryswap.org/#/home");
            put("lrc", "https://loopring.org/");
            put("glm", "https://golem.network/");
            put("celo", "https://celo.org/");
            put("ocean", "https://oceanprotocol.com/");
            put("fei", "https://fei.money/");
            put("ckb", "http://nervos.org/");
            put("skl", "https://skale.network/");
            put("snt", "https://status.im/");
            put("xch", "https://www.chia.net/");
            put("ygg", "https://yieldguild.io/");
            put("1inch", "https://1inch.io/");
            put("omi", "https://www.ecomi.com/");
            put("xvg", "http://vergecurrency.com/");
            put("c98", "https://www.coin98.com/");
            put("fet", "https://fetch.ai/");
            put("srm", "https://projectserum.com/");
            put("sbr", "https://saber.so/");
            put("fun", "http://funtoken.io/");
            put("ogn", "http://www.originprotocol.com/");
            put("xvs", "https://venus.io/");
            put("ubt", "http://unibright.io/");
            put("gno", "https://gnosis.io/");
            put("mir", "https://mirror.finance/");
            put("anc", "https://anchorprotocol.com/");
            put("rlc", "http://iex.ec/");
            put("band", "https://bandprotocol.com/");
            put("bal", "https://balancer.finance/");
            put("frax", "https://frax.finance/");
            put("twt", "https://trustwallet.com/");
            put("rpl", "https://www.rocketpool.net/");
            put("akt", "https://akash.network/");
            put("scrt", "https://scrt.network/");
            put("quick", "https://quickswap.exchange/");
            put("eps", "https://www.ellipsis.finance/");
            put("ardr", "https://www.ardorplatform.org/");
            put("tru", "http://truefi.io/");
            put("poly", "https://www.polymath.network/");
            put("alice", "https://www.myneighboralice.com/");
            put("nmr", "https://erasure.world/");
            put("strax", "http://stratisplatform.com/");
            put("keep", "https://keep.network/");
            put("oxt", "https://www.orchid.com/");
            put("banana", "https://apeswap.finance/");
            put("alcx", "https://alchemix.fi/");
            put("cvxcrv", "https://www.convexfinance.com/");
            put("ant", "https://aragon.org/");
            put("rep", "http://www.augur.net/");
            put("ldo", "https://stake.lido.fi/");
            put("ampl", "https://www.ampleforth.org/");
            put("farm", "https://harvest.finance/");
            put("cream", "https://cream.finance/");
            put("png", "https://pangolin.exchange/");
            put("dnt", "https://district0x.io/");
            put("mln", "https://enzyme.finance/");
            put("rook", "https://app.keeperdao.com/");
            put("bond", "https://barnbridge.com/");
            put("rgt", "https://rari.capital/");
            put("bifi", "https://beefy.finance/");
            put("akro", "https://akropolis.io/");
            put("hegic", "https://www.hegic.co/");
            put("auto", "https://autofarm.network/");
            put("pnk", "https://kleros.io/");
            put("blz", "https://bluzelle.com/");
            put("opium", "https://www.opium.network/");
            put("fil", "https://filecoin.io/");
            put("ray", "https://raydium.io/");
            put("jst", "https://www.just.network/#/");
            put("alpaca", "https://www.alpacafinance.org/");
            put("index", "https://www.indexcoop.com/");
            put("rai", "http://reflexer.finance/");
            put("stafi", "https://www.stafi.io/");
            // Keys such as "for" or "index" are only string data here. Their resemblance to a
            // language keyword or a common word has no effect on storage or lookup.
            put("for", "https://for.tube/home");
            put("pool", "https://pooltogether.com/");
            put("vsp", "https://vesper.finance/");
            put("cover", "https://www.coverprotocol.com/");
            put("flx", "https://reflexer.finance/");
            put("mph", "https://88mph.app/");
            put("digg", "https://badger.finance/");
            put("cqt", "https://www.covalenthq.com/");
            put("pefi", "https://www.penguinfinance.io/");
            put("evx", "https://everex.io/");
            put("loom", "https://loomx.io/");
            put("eng", "https://enigma.co/");
            put("xrp", "https://www.ripple.com/xrp/");
            put("nano", "https://nano.org/en");
            put("xmr", "https://web.getmonero.org/");
            put("paxg", "https://www.paxos.com/paxgold/");
            put("maid", "https://www.maidcoin.org/");
            put("grin", "https://grin.mw/");
            put("beam", "https://www.beam.mw/");
            put("klima", "https://klimadao.finance/");
            put("mim", "https://abracadabra.money/");
            put("belt", "https://beta.belt.fi/");
            put("boring", "https://www.boringdao.com/");
            put("dino", "https://dinoswap.exchange/");
            put("dodo", "https://dodoex.io/");
            put("spell", "https://abracadabra.money/");
            put("bask", "https://basketdao.org/");
            put("cvx", "https://www.convexfinance.com/");
            put("dpx", "https://www.dopex.io/");
            put("geist", "https://geist.finance/");
            put("gro", "https://www.gro.xyz/");
            put("lqty", "https://www.liquity.org/");
            put("dough", "https://www.piedao.org/");
            put("rbn", "https://www.ribbon.finance/");
            put("scream", "https://scream.sh/");
            put("btsg", "https://bitsong.io/en");
            put("cmdx", "https://comdex.one/home");
            put("dsm", "https://www.desmos.network/");
            put("eeur", "https://e-money.com/");
            put("elk", "https://elk.finance/");
            put("erowan", "https://sifchain.finance/");
            put("juno", "https://www.junonetwork.io/");
            put("like", "https://like.co/");
            put("lusd", "https://www.liquity.org/");
            put("neta", "https://www.neta.money/");
            put("ngm", "https://e-money.com/");
            put("osmo", "https://osmosis.zone/");
            put("pstake", "https://pstake.finance/");
            // Last row of the home table. The Twitter table below lists the same keys in the same
            // order. A key added here without a twin there makes getTwitterLink return null for it
            // while getHomeLink succeeds.
            put("stars", "https://stargaze.zone/");
        }
    });

    /**
     * Twitter profile table, built the same way as the home table: the anonymous subclass's
     * initializer fills it, then it is wrapped read-only. Unlike the home table, some keys here
     * are stored with a null value. Both HashMap and the unmodifiable wrapper accept null values.
     */
    private final static Map<String, String> twitterDictionary = Collections.unmodifiableMap(new HashMap<String, String>() {
        {
            // A null value records that the key is known but has no profile link. Through
            // getTwitterLink this cannot be told apart from a missing key, since both return null.
            // Telling them apart would need a key-presence check on the map, which stays private
            // to this class.
            put("btc", null);
            put("eth", "https://twitter.com/ethereum");
            put("bch", "https://twitter.com/bitcoin");
            put("ltc", "https://twitter.com/LitecoinProject");
            put("mkr", "https://twitter.com/makerDAO");
            put("zrx", "https://twitter.com/0xproject");
            put("zec", "https://twitter.com/electriccoinco");
            put("bat", "https://twitter.com/AttentionToken");
            put("usdt", "https://twitter.com/tether_to");
            put("dai", "https://twitter.com/makerDAO");
            put("usdc", null);
            put("ada", "https://twitter.com/CardanoStiftung");
            put("bnb", "https://twitter.com/binance");
            put("doge", "https://twitter.com/dogecoin");
            put("dot", "https://twitter.com/Polkadot");
            put("sol", "https://twitter.com/solana");
            put("uni", "https://twitter.com/Uniswap");
            put("link", "https://twitter.com/chainlink");
            // Profile paths are stored with their letter case as written. This row and the "paxg"
            // row differ only in the case of the handle. String equality between two returned
            // profile links is therefore not a reliable test for whether they name the same
            // profile.
            put("busd", "https://twitter.com/PaxosGlobal");
            put("luna", "https://twitter.com/terra_money");
            put("matic", "https://twitter.com/0xPolygon");
            put("icp", "https://twitter.com/dfinity");
            put("wbtc", null);
            put("xlm", "https://twitter.com/stellarorg");
            put("etc", "https://twitter.com/eth_classic");
            put("vet", "https://twitter.com/vechainofficial");
            put("avax", "https://twitter.com/avalancheavax");
            put("theta", "https://twitter.com/Theta_Network");
            put("trx", "https://twitter.com/tronfoundation");
            put("atom", "https://twitter.com/cosmos");
            put("okb", "https://twitter.com/OKEx");
            put("ftx", "https://twitter.com/FTX_official");
            put("aave", "https://twitter.com/AaveAave");
            // As in the home table, "ceth", "cusdc", "cdai" and "comp" all share one profile link
            // here. A change to that profile has to be repeated on each of these rows.
            put("ceth", "https://twitter.com/compoundfinance");
            put("cusdc", "https://twitter.com/compoundfinance");
            put("cdai", "https://twitter.com/compoundfinance");
            put("cake", "https://twitter.com/pancakeswap");
            put("grt", "https://twitter.com/graphprotocol");
            put("klay", "https://twitter.com/klaytn_official");
            put("axs", "https://twitter.com/axieinfinity");
            put("shib", "https://twitter.com/Shibtoken");
            put("cro", "https://twitter.com/cryptocom");
            put("neo", "https://twitter.com/NEO_Blockchain");
            put("algo", "https://twitter.com/algorand");
            put("bsv", null);
            put("xtz", "https://twitter.com/tezos");
            put("steth", "https://twitter.com/lidofinance");
            put("ksm", "https://twitter.com/kusamanetwork");
            put("iota", "https://twitter.com/iota");
            put("egld", "https://twitter.com/elrondnetwork");
            put("rune", "https://twitter.com/THORChain");
            put("btt", "https://twitter.com/bittorrent");
            put("amp", "https://twitter.com/amptoken");
            put("leo", "https://twitter.com/bitfinex");
            put("near", "https://twitter.com/nearprotocol");
            put("sushi", "https://twitter.com/sushiswap");
            put("comp", "https://twitter.com/compoundfinance");
            put("waves", "https://twitter.com/wavesprotocol");
            put("qnt", "https://twitter.com/quant_network");
            put("cel", "https://twitter.com/celsiusnetwork");
            put("ht", "https://twitter.com/HuobiGlobal");
            put("dash", "https://twitter.com/dashpay");
            put("dcr", "https://twitter.com/decredproject");
            put("ust", "https://twitter.com/terra_money");
            put("hbar", "https://twitter.com/hedera");
            put("snx", "https://twitter.com/synthetix_io");
            put("hnt", "https://twitter.com/helium");
            put("xdc", "https://twitter.com/XinFin_Official");
            put("chz", "https://twitter.com/chiliz");
            put("hbtc", "https://twitter.com/HuobiGlobal");
            put("hot", "https://twitter.com/h_o_l_o_");
            put("xem", "https://twitter.com/nemofficial");
            put("tfuel", "https://twitter.com/Theta_Network");
            put("enj", "https://twitter.com/enjin");
            put("bcha", null);
            put("stx", "https://twitter.com/Stacks");
            put("ftm", "https://twitter.com/FantomFDN");
            put("qtum", "https://twitter.com/qtum");
            put("yfi", "https://twitter.com/iearnfinance");
            put("tusd", "https://twitter.com/tusd_official");
            put("flow", "https://twitter.com/flow_blockchain");
            put("zil", "https://twitter.com/zilliqa");
            put("rvn", "https://twitter.com/ravencoin");
            put("btg", "https://twitter.com/bitcoingold");
            put("ar", "https://twitter.com/arweaveteam");
            put("tel", "https://twitter.com/telcoin_team");
            put("safemoon", "https://twitter.com/safemoon");
            put("mana", "https://twitter.com/decentraland");
            put("audio", "https://twitter.com/AudiusProject");
            // Here "xsushi" and "sushi" share one profile link, while in the home table their
            // values differ. The two tables are independent: whether two keys share a value in one
            // table says nothing about the other.
            put("xsushi", "https://twitter.com/sushiswap");
            put("one", "https://twitter.com/harmonyprotocol");
            put("dgb", "https://twitter.com/digibytecoin");
            put("nexo", "https://twitter.com/NexoFinance");
            put("clout", "https://twitter.com/Bitclout_");
            put("bnt", "https://twitter.com/Bancor");
            put("pax", "https://twitter.com/PaxosStandard");
            put("ont", "https://twitter.com/OntologyNetwork");
            put("alpha", "https://twitter.com/alphafinancelab");
            put("ilv", "https://twitter.com/illuviumio");
            put("ohm", "https://twitter.com/OlympusDAO");
            put("dpi", "https://twitter.com/defipulse");
            put("sfi", "https://twitter.com/saffronfinance_");
            put("ibbtc", "https://twitter.com/badgerDAO");
            put("badger", "https://twitter.com/badgerDAO");
            put("rari", "https://twitter.com/rariblecom");
            put("toke", "https://twitter.com/TokenReactor");
            put("idle", "https://twitter.com/idlefinance");
            put("0x", "https://twitter.com/0xproject");
            put("icx", "https://twitter.com/helloiconworld");
            put("sc", "https://twitter.com/SkynetLabs");
            put("omg", "https://twitter.com/omgnetworkhq");
            put("uma", "https://twitter.com/UMAprotocol");
            put("zen", "https://twitter.com/horizenglobal");
            put("nxm", "https://twitter.com/NexusMutual");
            put("chsb", "https://twitter.com/swissborg");
            put("crv", "https://twitter.com/curvefinance");
            put("perp", "https://twitter.com/perpprotocol");
            put("ankr", "https://twitter.com/ankr");
            put("lsk", "https://twitter.com/LiskHQ");
            put("sxp", "https://twitter.com/Swipe");
            put("renbtc", "https://twitter.com/renprotocol");
            put("ren", "https://twitter.com/renprotocol");
            put("kava", "https://twitter.com/kava_labs");
            put("rsr", "https://twitter.com/reserveprotocol");
            put("sand", "https://twitter.com/TheSandboxGame");
            put("ewt", "https://twitter.com/energywebx");
            put("lpt", "https://twitter.com/LivepeerOrg");
            put("bake", "https://twitter.com/bakery_swap");
            put("lrc", "https://twitter.com/loopringorg");
            // This value ends with a trailing slash, unlike its neighbours. It is returned as
            // written, so a caller that appends a segment to profile links gets a double slash for
            // this key.
            put("glm", "https://twitter.com/golemproject/");
            put("celo", "https://twitter.com/CeloOrg");
            put("ocean", "https://twitter.com/oceanprotocol");
            put("fei", "https://twitter.com/feiprotocol");
            put("ckb", "https://twitter.com/nervosnetwork");
            put("skl", "https://twitter.com/SkaleNetwork");
            put("snt", "https://twitter.com/ethstatus");
            put("xch", "https://twitter.com/chia_project");
            put("ygg", "https://twitter.com/YieldGuild");
            put("1inch", "https://twitter.com/1inch");
            put("omi", "https://twitter.com/ecomi_");
            put("xvg", "https://twitter.com/vergecurrency");
            put("c98", "https://twitter.com/coin98_wallet");
            put("fet", "https://twitter.com/fetch_ai");
            put("srm", "https://twitter.com/projectserum");
            put("sbr", "https://twitter.com/Saber_HQ");
            put("fun", "https://twitter.com/FUNtoken_io");
            put("ogn", "https://twitter.com/originprotocol");
            put("xvs", "https://twitter.com/VenusProtocol");
            put("ubt", "https://twitter.com/Unibrightio");
            put("gno", "https://twitter.com/gnosisPM");
            put("mir", "https://twitter.com/mirror_protocol");
            put("anc", "https://twitter.com/anchor_protocol");
            put("rlc", "https://twitter.com/iEx_ec");
            put("band", "https://twitter.com/bandprotocol");
            put("bal", "https://twitter.com/BalancerLabs");
            put("frax", "https://twitter.com/fraxfinance");
            put("twt", "https://twitter.com/trustwalletapp");
            put("rpl", "https://twitter.com/Rocket_Pool");
            put("akt", "https://twitter.com/akashnet_");
            put("scrt", "https://twitter.com/secretnetwork");
            put("quick", "https://twitter.com/QuickswapDEX");
            put("eps", "https://twitter.com/ellipsisfi");
            put("ardr", "https://twitter.com/ArdorPlatform");
            put("tru", "https://twitter.com/TrustToken");
            put("poly", "https://twitter.com/PolymathNetwork");
            put("alice", "https://twitter.com/MyNeighborAlice");
            put("nmr", "https://twitter.com/numerai");
            put("strax", "https://twitter.com/stratisplatform");
            put("keep", "https://twitter.com/keep_project");
            put("oxt", "https://twitter.com/orchidprotocol");
            put("banana", "https://twitter.com/ape_swap");
            put("alcx", "https://twitter.com/alchemixfi");
            put("cvxcrv", "https://twitter.com/ConvexFinance");
            put("ant", "https://twitter.com/AragonProject");
            put("rep", "https://twitter.com/AugurProject");
            put("ldo", "https://twitter.com/lidofinance");
            put("ampl", "https://twitter.com/ampleforthorg");
            put("farm", "https://twitter.com/harvest_finance");
            put("cream", "https://twitter.com/CreamdotFinance");
            put("png", "https://twitter.com/pangolindex");
            put("dnt", "https://twitter.com/district0x");
            put("mln", "https://twitter.com/enzymefinance");
            put("rook", "https://twitter.com/Keeper_DAO");
            put("bond", "https://twitter.com/barn_bridge");
            put("rgt", "https://twitter.com/RariCapital");
            put("bifi", "https://twitter.com/beefyfinance");
            put("akro", "https://twitter.com/akropolisio");
            put("hegic", "https://twitter.com/HegicOptions");
            put("auto", "https://twitter.com/autofarmnetwork");
            put("pnk", "https://twitter.com/kleros_io");
            put("blz", "https://twitter.com/BluzelleHQ");
            put("opium", "https://twitter.com/Opium_Network");
            put("fil", "https://twitter.com/Filecoin");
            put("ray", "https://twitter.com/raydiumprotocol");
            put("jst", "https://twitter.com/DeFi_JUST");
            put("alpaca", "https://twitter.com/AlpacaFinance");
            put("index", "https://twitter.com/indexcoop");
            put("rai", "https://twitter.com/reflexerfinance");
            put("stafi", "https://twitter.com/Stafi_Protocol");
            put("for", "https://twitter.com/ForTubeFi");
            put("pool", "https://twitter.com/PoolTogether_");
            put("vsp", "https://twitter.com/VesperFi");
            put("cover", "https://twitter.com/COVERProtocol");
            put("flx", "https://twitter.com/reflexerfinance");
            put("mph", "https://twitter.com/88mphapp");
            put("digg", "https://twitter.com/BadgerDAO");
            put("cqt", "https://twitter.com/covalent_hq");
            put("pefi", "https://twitter.com/penguin_defi");
            put("evx", "https://twitter.com/everexio");
            put("loom", "https://twitter.com/loomnetwork");
            put("eng", "https://twitter.com/enigmampc");
            put("xrp", "https://twitter.com/Ripple");
            put("nano", "https://twitter.com/nano");
            put("xmr", "https://twitter.com/monero");
            put("paxg", "https://twitter.com/paxosglobal");
            put("maid", "https://twitter.com/maid_coin");
            put("grin", "https://twitter.com/grin_privacy");
            put("beam", "https://twitter.com/beamprivacy");
            put("klima", "https://twitter.com/KlimaDAO");
            put("mim", "https://twitter.com/MIM_Spell");
            put("belt", "https://twitter.com/BELT_Finance");
            put("boring", "https://twitter.com/TheBoringDAO");
            put("dino", "https://twitter.com/dinoswaphq");
            put("dodo", "https://twitter.com/BreederDodo");
            put("spell", "https://twitter.com/MIM_Spell");
            put("bask", "https://twitter.com/BasketDAOOrg");
            put("cvx", "https://twitter.com/convexfinance");
            put("dpx", "https://twitter.com/dopex_io");
            put("geist", "https://twitter.com/GeistFinance");
            put("gro", "https://twitter.com/groprotocol");
            put("lqty", "https://twitter.com/LiquityProtocol");
            put("dough", "https://twitter.com/PieDAO_DeFi");
            put("rbn", "https://twitter.com/ribbonfinance");
            // This row joins "btc", "usdc", "wbtc", "bsv" and "bcha" as keys stored with null
            // instead of a profile link. For each of them getTwitterLink returns null, so callers
            // must treat null as "no profile" rather than as an error or an unknown key.
            put("scream", null);
            put("btsg", "https://twitter.com/BitSongOfficial");
            put("cmdx", "https://twitter.com/ComdexOfficial");
            put("dsm", "https://twitter.com/DesmosNetwork");
            put("eeur", "https://twitter.com/emoney_com");
            put("elk", "https://twitter.com/elk_finance");
            put("erowan", "https://twitter.com/sifchain");
            put("juno", "https://twitter.com/JunoNetwork");
            put("like", "https://twitter.com/likecoin");
            put("lusd", "https://twitter.com/LiquityProtocol");
            put("neta", "https://twitter.com/NetaMoney");
            put("ngm", "https://twitter.com/emoney_com");
            put("osmo", "https://twitter.com/osmosiszone");
            put("pstake", "https://twitter.com/pStakeFinance");
            put("stars", "https://twitter.com/stargazezone");
        }
    });

    /**
     * Returns the home page link for a short name by one exact HashMap lookup, constant time on
     * average, with no trimming or case folding. An unknown key yields null. A null argument also
     * yields null, because HashMap accepts null in get and the table holds no null key. Nothing is
     * computed or cached, so repeated calls return the same String reference stored in the table.
     */
    public static String getHomeLink(String shortName) {
        // Reads need no locking: the table is fully built during class initialization, which the
        // JVM completes before any thread can run this method, and nothing writes to it
        // afterwards.
        return homeDictionary.get(shortName);
    }

    /**
     * Looks up the Twitter profile link the same way as getHomeLink, returning the stored string
     * or null. Null here covers three cases: an unknown key, a null argument, and a key stored
     * with a null value, such as "btc". A non-null home link for a key therefore does not imply a
     * non-null Twitter link for that key.
     */
    public static String getTwitterLink(String shortName) {
        return twitterDictionary.get(shortName);
    }
}
