/*
 * Robolectric tests that open Home → Investing in MainActivity and check the derivatives tab and
 * then the indexes tab against the test servers' answers. Both tests share the servers started
 * once in servers(). Each builds a fresh activity, selects the derivatives navigation item and
 * drains the main looper so the fragment is attached. Because the lists fill only after the
 * fetches answer, each check polls with idleUntil instead of reading once. The second test queues
 * failures on both the app's own route and the CoinGecko route for each list before the activity
 * exists, so neither source can answer.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.idleUntil;
import static ralvanex.defioverview.ScreenTestSupport.visibleTexts;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.MainActivity;

/** M4 derivatives and M5 indexes: the two tabs of Home → Investing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeInvestingFragmentTest {

    /**
     * Runs once for the class, so every test talks to the same servers and the failures queued
     * with failNext land on them.
     */
    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    @Test
    public void derivativesTabThenIndexesTabListTheirMarkets() throws Exception {
        // setup().visible() takes the activity through its start-up callbacks and attaches its
        // window, so the lists lay out real child rows to read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) activity.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.navigation_derivatives);
        // The navigation selection is posted to the main looper; without idling, derivatives_list
        // would not be in the hierarchy yet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView derivatives = activity.findViewById(R.id.derivatives_list);
        assertTrue(idleUntil(() -> visibleTexts(derivatives).contains("XBTUSD")));
        // The first laid-out row is rank 1; its first three texts are rank, market symbol and base
        // coin in that order, so subList(0, 3) pins the order as well as the values.
        List<String> first = visibleTexts(derivatives.getChildAt(0));
        assertEquals(List.of("1.", "BTCUSDT", "(BTC)"), first.subList(0, 3));
        assertTrue(first.contains("Binance (Futures)"));
        assertTrue(first.contains("Perpetual"));

        ((TabLayout) activity.findViewById(R.id.investing_tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView indexes = activity.findViewById(R.id.index_list);
        // one index per market and coin: ten of the ten derivatives, Bybit's and Binance's coins apart
        assertTrue(idleUntil(() -> visibleTexts(indexes).contains("BitMEX Bitcoin")));
        assertTrue(visibleTexts(indexes).contains("OKX (Futures) Cardano"));
        // The empty view stays GONE once the index list has rows.
        assertEquals(View.GONE, activity.findViewById(R.id.index_nothing).getVisibility());
    }

    @Test
    public void whenBothSourcesFailDerivativesAndIndexesShowNothingWithACoinGeckoLink() throws Exception {
        // Both routes are failed for each list, which is what makes the lists end up empty.
        for (String list : new String[] {"derivatives", "indexes"}) {
            ScreenTestSupport.failNext("own", "/coingecko/" + list);
            ScreenTestSupport.failNext("api.coingecko.com", "/api/v3/" + list);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) activity.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.navigation_derivatives);
        shadowOf(Looper.getMainLooper()).idle();
        View nothing = activity.findViewById(R.id.derivatives_nothing);
        assertTrue(idleUntil(() -> nothing.getVisibility() == View.VISIBLE));
        // The visit button inside the empty view starts a view intent; getNextStartedActivity
        // takes it off the recorded queue.
        nothing.findViewById(R.id.nothingVisit).performClick();
        assertEquals("https://coingecko.com", shadowOf(activity).getNextStartedActivity().getDataString());

        ((TabLayout) activity.findViewById(R.id.investing_tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The indexes tab has its own empty view, which must turn visible on its own load failing.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.index_nothing).getVisibility() == View.VISIBLE));
    }
}
