/*
 * Runs the wallet-tracker API classes for several chains against the local explorer servers, each
 * test with one address. The call helper hands the address and a recording Command to an API
 * method reference and idles the main looper until an answer arrives. Several calls for one
 * address fill a single stored address row, which the chain's DAO then returns for checking.
 * Balances are stored as strings exactly as the assertions spell them.
 */
package ralvanex.defioverview.rest.tracker;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.realm.Realm;

import java.util.function.BiConsumer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.Command;
import ralvanex.defioverview.model.tracker.atom.AtomAddress;
import ralvanex.defioverview.model.tracker.atom.AtomDao;
import ralvanex.defioverview.model.tracker.btc.BitcoinDao;
import ralvanex.defioverview.model.tracker.btc.BtcAddress;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutAddress;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutAddress;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.icx.IconAddress;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.model.tracker.trx.TronAddress;
import ralvanex.defioverview.model.tracker.trx.TronDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutAddress;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;
import ralvanex.defioverview.rest.tracker.atom.CosmosStationAPI;
import ralvanex.defioverview.rest.tracker.btc.TrackerBtcAPI;
import ralvanex.defioverview.rest.tracker.etc.BlockScoutETCAPI;
import ralvanex.defioverview.rest.tracker.eth.EthplorerEthAPI;
import ralvanex.defioverview.rest.tracker.icx.TrackerIconAPI;
import ralvanex.defioverview.rest.tracker.icx.WalletIconAPI;
import ralvanex.defioverview.rest.tracker.trx.TronScanAPI;
import ralvanex.defioverview.rest.tracker.xdai.BlockScoutXdaiAPI;
import stubs.server.StubServerRule;

/** The wallet trackers' API classes against the stand-in explorers; addresses from stubs/server/data/explorers.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInExplorersTest {

    /**
     * The servers start once for the class and are shared by all of its tests.
     */
    @ClassRule
    public static StubServerRule servers = new StubServerRule();

    private String outcome;

    @Before
    public void emptyStore() {
        Realm.init(RuntimeEnvironment.getApplication());
    }

    /** Runs one API call for the address and waits for its answer. */
    private String call(BiConsumer<String, Command> api, String address) throws InterruptedException {
        // Cleared first so the wait cannot be ended by an earlier call's result.
        outcome = null;
        api.accept(address, new Command() {
            @Override
            public void success() {
                outcome = "success";
            }

            @Override
            public void fail() {
                outcome = "fail";
            }
        });
        ScreenTestSupport.idleUntil(() -> outcome != null);
        return outcome;
    }

    @Test
    public void bitcoinBalanceInSatoshiAndTransactions() throws Exception {
        String address = "bc1qwxwedyd7wma63twc0543eh2xnweglz06xku6jn";
        assertEquals("success", call(TrackerBtcAPI.getInstance()::getBitcoinBalance, address));
        // Balance and transactions come from separate calls but end up on the same stored address
        // row.
        assertEquals("success", call(TrackerBtcAPI.getInstance()::getTransactions, address));
        BtcAddress stored = BitcoinDao.findAddress(address);
        // The balance stays an integer string in satoshi: 55743260 satoshi is 0.5574326 BTC.
        assertEquals("55743260", stored.realmGet$balance());
        assertEquals(5, stored.getTransactions().size());
    }

    @Test
    public void anAddressBtcComHasNoDataForIsStoredWithAZeroBalance() throws Exception {
        String address = "bc1qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq";
        // Even with no data for the address, the call reports success and stores a row.
        assertEquals("success", call(TrackerBtcAPI.getInstance()::getBitcoinBalance, address));
        assertEquals("0", BitcoinDao.findAddress(address).realmGet$balance());
    }

    @Test
    public void ethereumBalanceTokensAndTransactionsFromEthplorer() throws Exception {
        String address = "0xa114cf3fbdd9fedd33add0a19dca9273e7c1f379";
        assertEquals("success", call(EthplorerEthAPI.getInstance()::getBalance, address));
        assertEquals("success", call(EthplorerEthAPI.getInstance()::getTransactions, address));
        BlockScoutAddress stored = BlockScoutDao.findAddress(address);
        // The ether balance is a decimal string, while the token balance below carries 18 decimal
        // places.
        assertEquals("3.182451", stored.realmGet$ethBalance());
        assertEquals("1520.750000000000000000", stored.realmGet$tokens().get(0).realmGet$balance());
        assertEquals(4, stored.realmGet$tokens().size());
        assertEquals(5, stored.getTransactions().size());
    }

    @Test
    public void etcAndXdaiFromBlockScoutDropZeroTokens() throws Exception {
        String etc = "0x3ef72f124b53a1b793d5c0ef226a6dc0aa866545";
        assertEquals("success", call(BlockScoutETCAPI.getInstance()::getEthBalance, etc));
        assertEquals("success", call(BlockScoutETCAPI.getInstance()::getTokenBalance, etc));
        assertEquals("success", call(BlockScoutETCAPI.getInstance()::getTransactions, etc));
        EtcBlockScoutAddress etcStored = EtcBlockScoutDao.findAddress(etc);
        // The ETC balance is stored as the hex string exactly as it came.
        assertEquals("0x2a6cc1b99b84b4000", etcStored.realmGet$ethBalance());
        // Only one token is stored for this address; per the test name, zero-balance tokens are
        // not kept.
        assertEquals(1, etcStored.realmGet$tokens().size());
        assertEquals(3, etcStored.realmGet$transactions().size());

        String xdai = "0xfebb68b723290336b9b41240d42d52bf63d4f62f";
        assertEquals("success", call(BlockScoutXdaiAPI.getInstance()::getBalance, xdai));
        assertEquals("success", call(BlockScoutXdaiAPI.getInstance()::getTokenBalance, xdai));
        assertEquals("success", call(BlockScoutXdaiAPI.getInstance()::getTransactions, xdai));
        XdaiBlockScoutAddress xdaiStored = XdaiBlockScoutDao.findAddress(xdai);
        // For xDai all four stored tokens remain.
        assertEquals(4, xdaiStored.realmGet$tokens().size());
        assertEquals(4, xdaiStored.realmGet$transactions().size());
    }

    @Test
    public void iconBalanceStakeIScoreAndTransactions() throws Exception {
        String address = "hx6c84b0bcc497650320680f109a6baa6fa0e9b77a";
        assertEquals("success", call(TrackerIconAPI.getInstance()::getIconBalance, address));
        // The stake and I-Score come from WalletIconAPI, while balance and transactions come from
        // TrackerIconAPI; all four land on one IconAddress.
        assertEquals("success", call(WalletIconAPI.getInstance()::getStakeBalance, address));
        assertEquals("success", call(WalletIconAPI.getInstance()::getIScoreBalance, address));
        assertEquals("success", call(TrackerIconAPI.getInstance()::getTransactions, address));
        IconAddress stored = IconDao.findAddress(address);
        assertEquals("1530.2255", stored.realmGet$balance());
        assertEquals("1200.000000000000000000", stored.realmGet$stakeBalance());
        // Like the stake, the I-Score is stored with 18 decimal places.
        assertEquals("14.337100000000000000", stored.realmGet$iScore());
        assertEquals(4, stored.realmGet$transactions().size());
    }

    @Test
    public void tronBalanceTokensAndTransactions() throws Exception {
        String address = "T8yypo5dkAENVCf4K4NnAUr57c3iNXSzsq";
        assertEquals("success", call(TronScanAPI.getInstance()::getBalance, address));
        assertEquals("success", call(TronScanAPI.getInstance()::getTransactions, address));
        TronAddress stored = TronDao.findAddress(address);
        assertEquals("2750.5", stored.realmGet$balance());
        // The frozen balance is kept in its own field beside the balance.
        assertEquals("1000", stored.realmGet$frozenBalance());
        assertEquals(3, stored.realmGet$tokens().size());
        assertEquals(4, stored.realmGet$transactions().size());
    }

    @Test
    public void cosmosBalanceAndTransactions() throws Exception {
        String address = "cosmos1tmrlykll20h3cus4nt4n5gvyjh37xah84ux8f4";
        assertEquals("success", call(CosmosStationAPI.getInstance()::getAtomBalance, address));
        assertEquals("success", call(CosmosStationAPI.getInstance()::getTransactions, address));
        AtomAddress stored = AtomDao.findAddress(address);
        assertEquals("84.215", stored.realmGet$balance());
        // The staked amount is stored separately from the balance.
        assertEquals("250.0", stored.realmGet$stakeBalance());
        assertEquals(4, stored.realmGet$transactions().size());
    }
}
