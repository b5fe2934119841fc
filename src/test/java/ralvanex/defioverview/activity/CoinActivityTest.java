/*
 * Drives CoinActivity under Robolectric against the servers StubServerRule runs, opening a coin by
 * its id extra and checking its header, its favourite menu item and the graph, info, metrics,
 * tickers and rates tabs. Answers arrive through the main looper, so the tests wait with idleUntil
 * on what the database or the screen holds. failNext and slowNext each change only the next
 * request to one path, so a test sets them up just before the request it targets.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.clickText;
import static ralvanex.defioverview.ScreenTestSupport.idleUntil;
import static ralvanex.defioverview.ScreenTestSupport.visibleTexts;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;

/** M2: the coin detail screen, its header, favourite star and five tabs. */
@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /** The one CoinGeckoAPI outlives each test's main looper: a graph answer that came after an earlier test ended never cleared its lock. */
    @Before
    public void releaseGraphLock() throws Exception {
        // getDeclaredField throws NoSuchFieldException when CoinGeckoAPI's field is renamed, so
        // this name has to follow it.
        Field lock = CoinGeckoAPI.class.getDeclaredField("graphLock");
        lock.setAccessible(true);
        lock.set(CoinGeckoAPI.getInstance(), null);
    }

    private static CoinActivity start(String coinId) {
        // CoinActivity reads the coin id from this extra. start returns right after setup without
        // waiting for any answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinActivity.class).putExtra("defioverview.asset.id", coinId);
        return Robolectric.buildActivity(CoinActivity.class, intent).setup().visible().get();
    }

    private static CoinActivity open(String coinId) throws Exception {
        CoinActivity activity = start(coinId);
        // Waits for both the stored coin and its name on screen, and asserts the wait so that a
        // timeout fails here. getCoin is checked for null first because it stays null until the
        // answer is saved.
        assertTrue(idleUntil(() -> CoinGeckoDao.getCoin(coinId) != null && texts(activity).contains(CoinGeckoDao.getCoin(coinId).realmGet$name())));
        return activity;
    }

    private static List<String> texts(CoinActivity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static View tab(CoinActivity activity, int item) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.coin_navigation_menu)).setSelectedItemId(item);
        // Idling lets the fragment transaction started by the bottom menu run, so the container
        // holds the newly chosen tab's fragment below.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.coinCointainer);
        return shown.getView();
    }

    @Test
    public void headerShowsTheCoinAndTheStarTogglesItsFavourite() throws Exception {
        CoinActivity activity = open("solana");
        // The header shows the coin's price followed by its currency code.
        assertTrue(texts(activity).contains("146 USD"));

        // Tapping the stats card swaps it for the stats line: the line becomes visible and the
        // card is gone.
        activity.findViewById(R.id.assetStatsCard).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.assetStatsLine).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.assetStatsCard).getVisibility());

        // clickMenuItem returns true once the click is handled. The second click has to undo the
        // first, so the favourite state is checked in both directions.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_favorite));
        assertTrue(CoinGeckoCoinFavoriteDao.isFavorite("solana"));
        shadowOf(activity).clickMenuItem(R.id.menu_favorite);
        assertFalse(CoinGeckoCoinFavoriteDao.isFavorite("solana"));
    }

    @Test
    public void graphTabDrawsTheWeekThenTheChosenPeriodWithLineTogglesAndTooltip() throws Exception {
        CoinActivity activity = open("ethereum");
        CombinedChart chart = activity.findViewById(R.id.priceChart);
        // The chart's data stays null until the week's graph has been drawn.
        assertTrue(idleUntil(() -> chart.getData() != null));
        // hourly points over 7 days, price line only
        assertEquals(1, chart.getData().getDataSets().size());
        assertEquals(169, chart.getData().getDataSets().get(0).getEntries().size());

        View root = activity.getWindow().getDecorView();
        assertTrue(clickText(root, "1M"));
        // 30 days of hourly points plus the starting one give 721 entries, just as 7 × 24 + 1
        // gives the 169 above.
        assertTrue(idleUntil(() -> chart.getData().getDataSets().get(0).getEntries().size() == 721));

        // Each button toggles one line, so the data-set count follows how many lines are on: two
        // after the market-cap button, one after the price button.
        activity.findViewById(R.id.mcap_button).performClick();
        assertEquals(2, chart.getData().getDataSets().size());
        activity.findViewById(R.id.price_button).performClick();
        assertEquals(1, chart.getData().getDataSets().size());

        // Calls the selection listener directly with the entry at x 720, the last of the 721
        // points, as a tap on the chart would.
        chart.getOnChartValueSelectedListener().onValueSelected(new Entry(720, 0), null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coin_graph_tooltip).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.coin_dialog_price)).getText().toString().endsWith("USD"));
    }

    @Test
    public void aPeriodChosenWhileTheWeekIsLoadingDrawsThatPeriod() throws Exception {
        // With the week's answer held back, 1M is chosen while the week is still loading, and the
        // chart has to end with the month's 721 points.
        ScreenTestSupport.slowNext("api.coingecko.com", "/api/v3/coins/bitcoin/market_chart");
        CoinActivity activity = open("bitcoin"); // the week's graph is held back 3 s
        CombinedChart chart = activity.findViewById(R.id.priceChart);
        assertTrue(clickText(activity.getWindow().getDecorView(), "1M"));
        // Waiting on the entry count, and not just on non-null data, keeps the test from passing
        // on the week's 169 points.
        assertTrue(idleUntil(() -> chart.getData() != null && chart.getData().getDataSets().get(0).getEntries().size() == 721));
        // the held-back week comes in before the test ends
        assertTrue(idleUntil(() -> RequestCacheDao.findCachedRequest(RequestTypeEnum.COINGECKO_GRAPH, "bitcoin_7_USD") != null));
    }

    @Test
    public void lineTogglesOfACoinWithoutAGraphLeaveTheChartEmpty() throws Exception {
        // An id the servers do not know. start does not wait, so the toggles run while the chart
        // has no data, and pressing both must leave getData null.
        CoinActivity activity = start("nosuchcoin");
        activity.findViewById(R.id.mcap_button).performClick();
        activity.findViewById(R.id.price_button).performClick();
        assertNull(((CombinedChart) activity.findViewById(R.id.priceChart)).getData());
    }

    @Test
    public void infoTabShowsTheProfileWithBoundedZoomAndWarnsWhenThereIsNone() throws Exception {
        CoinActivity activity = open("ethereum");
        // The info tab's text comes from its own request, so the test waits for the Whitepaper
        // label before reading the summary.
        View info = tab(activity, R.id.navigation_info);
        assertTrue(idleUntil(() -> visibleTexts(info).contains("Whitepaper")));
        assertTrue(visibleTexts(info).contains("A programmable blockchain for smart contracts."));

        TextView summary = info.findViewById(R.id.coin_summary);
        // Twenty zoom-ins and then thirty zoom-outs press past both ends, so the sizes checked are
        // the bounds, 30 sp and 12 sp. Dividing the pixel size by one sp in pixels turns it back
        // into sp.
        for (int i = 0; i < 20; i++) info.findViewById(R.id.coin_zoom_in).performClick();
        assertEquals(30f, summary.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, summary.getResources().getDisplayMetrics()), 0.01);
        for (int i = 0; i < 30; i++) info.findViewById(R.id.coin_zoom_out).performClick();
        assertEquals(12f, summary.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, summary.getResources().getDisplayMetrics()), 0.01);

        // For a coin with no profile, the info tab reports it as a toast with the
        // coin_metrics_fail text.
        CoinActivity other = open("solana");
        tab(other, R.id.navigation_info);
        String fail = other.getString(R.string.coin_metrics_fail);
        assertTrue(idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void metricsTabShowsMessariFiguresAndTheAdjustedVolume() throws Exception {
        CoinActivity activity = open("ethereum");
        View metrics = tab(activity, R.id.navigation_metrics);
        assertTrue(idleUntil(() -> visibleTexts(metrics).contains("Smart Contract Platforms")));
        List<String> texts = visibleTexts(metrics);
        // reported 15.2 G against a real 5.32 G: 285.71 % of it, so 185.71 % more
        assertTrue(texts.toString(), texts.contains("185.71 %"));
        assertTrue(texts.contains("4,878.26 USD"));
    }

    @Test
    public void tickersTabListsTheMarketsAndARowOpensItsExchange() throws Exception {
        CoinActivity activity = open("ethereum");
        View tickers = tab(activity, R.id.navigation_tickers);
        ListView list = tickers.findViewById(R.id.ticker_list);
        // More than five rows shows that the markets list has been filled from the answer, not
        // just created.
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 5));

        // A click on row 0 has to start CoinGeckoExchangeActivity with that row's exchange id in
        // the defioverview.exchange.id extra.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinGeckoExchangeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("binance", started.getStringExtra("defioverview.exchange.id"));
    }

    @Test
    public void ratesTabConvertsClampsAndSwitchesTheValueCurrency() throws Exception {
        CoinActivity activity = open("ethereum");
        View rates = tab(activity, R.id.navigation_rates);
        ListView list = rates.findViewById(R.id.coin_rate_list);
        // the coin's price in bitcoin is known once the bitcoin price has arrived
        assertTrue(idleUntil(() -> CoinGeckoDao.getCoin("bitcoin") != null && list.getAdapter() != null));
        double price = CoinGeckoDao.getCoin("ethereum").realmGet$price();
        EditText amount = rates.findViewById(R.id.coin_rate_amount);
        EditText value = rates.findViewById(R.id.coin_rate_value);
        amount.requestFocus();

        amount.setText("2");
        assertEquals(2 * price, Double.parseDouble(value.getText().toString()), 0.01);
        // Five trillion is clamped to 1e12 and the value follows the clamped amount. At that size
        // the check allows a relative error of one part in a million.
        amount.setText("5000000000000");
        assertEquals("1000000000000", amount.getText().toString());
        assertEquals(1e12 * price, Double.parseDouble(value.getText().toString()), 1e12 * price * 1e-6);
        // an unparsable amount counts as one coin
        amount.setText(".");
        assertEquals(price, Double.parseDouble(value.getText().toString()), 0.01);

        // Scans the rate rows for the USD and EUR values and the EUR row's position. The row index
        // stays -1 when no EUR row exists.
        double usd = 0, eur = 0;
        int eurRow = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CoinGeckoRate rate = (CoinGeckoRate) list.getAdapter().getItem(i);
            if (rate.realmGet$code().equalsIgnoreCase("usd")) usd = rate.realmGet$value().realmGet$value();
            if (rate.realmGet$code().equalsIgnoreCase("eur")) {
                eur = rate.realmGet$value().realmGet$value();
                eurRow = i;
            }
        }
        // Choosing the EUR row turns the value from USD into EUR: price × eur ÷ usd, with both
        // rates taken against the same base.
        list.performItemClick(null, eurRow, 0);
        assertEquals("EUR", ((TextView) rates.findViewById(R.id.coin_rate_value_code)).getText().toString());
        assertEquals(price * eur / usd, Double.parseDouble(value.getText().toString()), 0.01);
    }

    @Test
    public void headerAsksToCheckTheConnectionWhenTheRatesOrTheCoinFail() throws Exception {
        // rates fail on both sources: the coin is never asked for
        ScreenTestSupport.failNext("own", "/coingecko/rates");
        ScreenTestSupport.failNext("api.coingecko.com", "/api/v3/exchange_rates");
        CoinActivity activity = start("solana");
        String check = activity.getString(R.string.check_connection);
        assertTrue(idleUntil(() -> check.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(CoinGeckoDao.getCoin("solana"));

        // Clears the recorded toast, since the same text left by the first activity would end the
        // next wait at once.
        ShadowToast.reset();
        // Only the markets request fails this time. The rates are served normally, because each
        // failNext affects a single request.
        ScreenTestSupport.failNext("api.coingecko.com", "/api/v3/coins/markets");
        CoinActivity again = start("solana");
        assertTrue(idleUntil(() -> check.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(CoinGeckoDao.getCoin("solana"));
        assertEquals("", ((TextView) again.findViewById(R.id.assetName)).getText().toString());
    }

    @Test
    public void aFailedGraphShowsTheStoredSparklineOrToastsWithoutACoin() throws Exception {
        // An unknown coin has no graph and no stored sparkline, so the failure becomes a toast and
        // the chart keeps no data.
        CoinActivity unknown = start("nosuchcoin");
        String fail = unknown.getString(R.string.graph_data_fail);
        assertTrue(idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(((CombinedChart) unknown.findViewById(R.id.priceChart)).getData());

        CoinActivity activity = open("solana");
        CombinedChart chart = activity.findViewById(R.id.priceChart);
        assertTrue(idleUntil(() -> chart.getData() != null));
        // This is set after the week has loaded, so only the 1M request fails. The screen then
        // falls back to the stored sparkline card and hides the graph card.
        ScreenTestSupport.failNext("api.coingecko.com", "/api/v3/coins/solana/market_chart");
        assertTrue(clickText(activity.getWindow().getDecorView(), "1M"));
        LineChart sparkline = activity.findViewById(R.id.assetSparkline);
        assertTrue(idleUntil(() -> sparkline.getData() != null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.assetSparklineCard).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.assetGraphCard).getVisibility());
    }
}
