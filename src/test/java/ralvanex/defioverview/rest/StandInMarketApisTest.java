/*
 * Runs the app's market API classes against the servers started by StubServerRule and checks what
 * each one leaves in Realm. Each call is given a Command that records success or fail, and
 * awaitSuccess idles the main looper until one arrives and then resets it for the next call. The
 * helpers own and hits read the stub servers' control endpoints, so a test can count the requests
 * that reached a given host and path. A test can also make a path answer with an error status. The
 * servers start once for the class, while Realm is initialised for each test.
 */
package ralvanex.defioverview.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonParser;

import io.realm.Realm;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.Command;
import ralvanex.defioverview.enums.GraphPeriodEnum;
import ralvanex.defioverview.enums.LoanSort;
import ralvanex.defioverview.enums.defi.LoanServicesEnum;
import ralvanex.defioverview.model.YieldData;
import ralvanex.defioverview.model.YieldDataDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.model.fng.FearAndGreedDao;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaTvlDao;
import ralvanex.defioverview.rest.defi.CompoundAPI;
import ralvanex.defioverview.rest.defi.graph.AaveV2EthAPI;
import ralvanex.defioverview.rest.defi.llama.DefiLlamaAPI;
import ralvanex.defioverview.rest.fng.FearAndGreedAPI;
import ralvanex.defioverview.utils.WrappedGeckoAPI;
import stubs.server.StubServerRule;

/** The app's API classes against the stand-in servers (stubs/server), data checked in the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInMarketApisTest {

    /**
     * A class rule, so the servers start once and are shared by every test in this class.
     */
    @ClassRule
    public static StubServerRule servers = new StubServerRule();

    private String outcome;

    @Before
    public void emptyStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        outcome = null;
    }

    private Command command() {
        return new Command() {
            @Override
            public void success() {
                outcome = "success";
            }

            @Override
            public void fail() {
                outcome = "fail";
            }
        };
    }

    /**
     * Fails the test on a "fail" callback, then resets outcome so the next wait starts clean.
     */
    private void awaitSuccess() throws InterruptedException {
        ScreenTestSupport.idleUntil(() -> outcome != null);
        assertEquals("success", outcome);
        outcome = null;
    }

    private static String own(String pathAndQuery) throws Exception {
        // Reads the whole response body of a GET to the app's own server URL as UTF-8.
        try (InputStream in = new URL(RestConstantUtils.OWN_SERVER_URL + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int hits(String host, String path) throws Exception {
        // Asks the stub for its request count on a host and path and reads the integer "hits" from
        // the JSON answer.
        return JsonParser.parseString(own("_stub/hits?host=" + host + "&path=" + path)).getAsJsonObject().get("hits").getAsInt();
    }

    @Test
    public void coinGeckoStoresExactlyTheCoinsAskedFor() throws Exception {
        // Asks for two coins; the check below expects the store to hold exactly these two.
        CoinGeckoAPI.getInstance().getCoins(command(), Arrays.asList(new CoinGeckoCoinFavorite("usd-coin"), new CoinGeckoCoinFavorite("bitcoin")));
        awaitSuccess();

        Set<String> stored = new TreeSet<>();
        for (CoinGeckoCoin coin : Realm.getDefaultInstance().where(CoinGeckoCoin.class).findAll()) {
            stored.add(coin.realmGet$id());
            assertTrue(coin.realmGet$price() > 0);
            // Every stored coin carries a sparkline of 169 price points.
            assertEquals(169, coin.realmGet$sparkline().realmGet$price().size());
        }
        // TreeSets compare without regard to order; equality also rules out any extra coin rows.
        assertEquals(new TreeSet<>(Arrays.asList("bitcoin", "usd-coin")), stored);
    }

    @Test
    public void ratesComeFromTheOwnServerAndFromCoinGeckoWhenItAnswersAnError() throws Exception {
        // Counters are read first because the servers are shared across tests; only the increase
        // is asserted.
        int ownHits = hits("own", "/coingecko/rates");
        int geckoHits = hits("api.coingecko.com", "/api/v3/exchange_rates");
        WrappedGeckoAPI.getExchangeRates(() -> outcome = "success", () -> outcome = "fail");
        awaitSuccess();
        assertEquals(ownHits + 1, hits("own", "/coingecko/rates"));
        // The first call is served by the own server alone; the CoinGecko endpoint count is
        // unchanged.
        assertEquals(geckoHits, hits("api.coingecko.com", "/api/v3/exchange_rates"));

        Realm.init(RuntimeEnvironment.getApplication());
        // From here on the own server answers this path with status 500.
        own("_stub/fail?path=/coingecko/rates&status=500");
        WrappedGeckoAPI.getExchangeRates(() -> outcome = "success", () -> outcome = "fail");
        awaitSuccess();
        // After the 500 the rates are fetched once from the CoinGecko endpoint, and the call still
        // ends in success.
        assertEquals(geckoHits + 1, hits("api.coingecko.com", "/api/v3/exchange_rates"));
        assertNotNull(CoinGeckoRateDao.findRateByCode("eur"));
    }

    @Test
    public void defiLlamaStoresProtocolsAndAChainTvlSeries() throws Exception {
        DefiLlamaAPI.getInstance().getProjects(command());
        // The protocol list and the TVL series are fetched one after the other, each awaited
        // before the next call.
        awaitSuccess();
        DefiLlamaAPI.getInstance().getTvl(command(), "Ethereum");
        awaitSuccess();

        // getRanks(null) puts "Lido" first.
        assertEquals("Lido", DefiLlamaDao.getRanks(null).get(0).realmGet$name());
        // The MAX period returns all 366 stored Ethereum TVL points.
        assertEquals(366, DefiLlamaTvlDao.getValues("Ethereum", GraphPeriodEnum.MAX).size());
    }

    @Test
    public void graphLendingMarketAndCompoundRatesLandInYieldData() throws Exception {
        AaveV2EthAPI.getInstance().getMarkets(command());
        awaitSuccess();
        CompoundAPI.getInstance().getMarkets(command());
        awaitSuccess();

        // Sorted by asset code in ascending order (true), which puts USDC at index 1.
        List<YieldData> aave = YieldDataDao.findCoinByServiceName(LoanServicesEnum.AAVE_V2_ETH.name, LoanSort.ASSET_CODE, true);
        assertEquals(5, aave.size());
        // USDC: 3.52 % supply and 4.81 % borrow (variable) in the data, within a 5 % drift.
        YieldData usdc = aave.get(1);
        assertEquals("USDC", usdc.realmGet$symbol());
        // Rates are stored as fractions: 3.52 % becomes 0.0352. The tolerance of 0.002 is about
        // 5.7 % of that value.
        assertEquals(0.0352, usdc.realmGet$supply(), 0.002);
        // 4.81 % becomes 0.0481, with 0.0025 allowed, about 5.2 %.
        assertEquals(0.0481, usdc.realmGet$borrow(), 0.0025);
        // Compound markets land in the same YieldData table under their own service name, six of
        // them.
        assertEquals(6, YieldDataDao.findCoinByServiceName(LoanServicesEnum.COMPOUND_V2.name, LoanSort.ASSET_CODE, true).size());
    }

    @Test
    public void fearAndGreedHistoryIsStored() throws Exception {
        FearAndGreedAPI.getInstance().getIndex(command());
        awaitSuccess();

        // The whole index history of 1095 points is returned for the MAX period.
        assertEquals(1095, FearAndGreedDao.getFearAndGreedIndexData(GraphPeriodEnum.MAX).size());
    }
}
