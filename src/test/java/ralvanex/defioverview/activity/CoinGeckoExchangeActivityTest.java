/*
 * Opens CoinGeckoExchangeActivity for an exchange id under Robolectric against the servers
 * StubServerRule runs. It checks the header, the order of the ticker rows, and the toast shown for
 * an id the server does not know.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ralvanex.defioverview.ScreenTestSupport.idleUntil;
import static ralvanex.defioverview.ScreenTestSupport.visibleTexts;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoTicker;

/** M6: an exchange's detail with its tickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CoinGeckoExchangeActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    private static CoinGeckoExchangeActivity open(String exchangeId) {
        // The activity reads its exchange from the defioverview.exchange.id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinGeckoExchangeActivity.class).putExtra("defioverview.exchange.id", exchangeId);
        return Robolectric.buildActivity(CoinGeckoExchangeActivity.class, intent).setup().visible().get();
    }

    @Test
    public void showsTheExchangeWithItsTickersLargestTradedValueFirst() throws Exception {
        CoinGeckoExchangeActivity activity = open("kraken");
        RecyclerView list = activity.findViewById(R.id.exchanges_list);
        // The tall h2000dp qualifier leaves room for more than eight laid-out rows, since a
        // RecyclerView only has children for rows on screen.
        assertTrue(idleUntil(() -> list.getChildCount() > 8));
        List<String> header = visibleTexts(activity.findViewById(R.id.exchangeName).getRootView());
        // The header's texts are collected from the whole window, reached through the name view's
        // root.
        assertTrue(header.containsAll(List.of("Kraken", "United States", "2011")));

        // Rebuilds the expected order from the stored tickers: traded value, volume × last price,
        // largest first.
        List<CoinGeckoTicker> expected = new ArrayList<>(CoinGeckoExchangeDao.getExchange("kraken").realmGet$tickers());
        expected.sort((a, b) -> Double.compare(b.realmGet$volume() * b.realmGet$last(), a.realmGet$volume() * a.realmGet$last()));
        for (int row : new int[] {0, 1, 2}) {
            // a row shows the market currency, then the asset
            List<String> texts = visibleTexts(list.getChildAt(row));
            // subList(0, 2) takes the first two texts of the row view, which visibleTexts lists in
            // view order from top to bottom.
            assertEquals(List.of(expected.get(row).realmGet$target(), expected.get(row).realmGet$base()), texts.subList(0, 2));
        }
    }

    @Test
    public void anUnknownExchangeReportsTheFailedUpdate() throws Exception {
        // An id the server has no exchange for ends in the exchange_update_fail toast.
        CoinGeckoExchangeActivity activity = open("no-such-exchange");
        String fail = activity.getString(R.string.exchange_update_fail);
        assertTrue(idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
    }
}
