/*
 * Robolectric tests for the Home stablecoins tab: its ranking, the star and row taps, and the two
 * search paths, the button and the keyboard action. openStables builds MainActivity, switches to
 * the stables item and waits for both the rows and the CoinGecko id list, and each test starts
 * from it. openedCoin takes the next started intent, checks it targets CoinActivity and returns
 * its asset id, or null when nothing was started, so each search step reads exactly the intent
 * that step produced.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.idleUntil;
import static ralvanex.defioverview.ScreenTestSupport.visibleTexts;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.StableDetailActivity;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;

/** S1: the stablecoin list, its stars and its search box. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeStablesFragmentTest {

    /**
     * Runs once for the class; both tests share the same servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /** The stables tab once its rows and the CoinGecko id list are in. */
    static MainActivity openStables() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) activity.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.navigation_stables);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.stables_list);
        // Eight stables are expected, so more than seven rows means the list is filled; the id
        // list is needed too, since search resolves a stable to its CoinGecko coin through
        // CoinGeckoIdDao.
        assertTrue(idleUntil(() -> list.getChildCount() > 7 && CoinGeckoIdDao.findCoinById("tether") != null));
        return activity;
    }

    /**
     * Returns null without asserting when no activity was started, which lets a failed search be
     * checked with assertNull.
     */
    private static String openedCoin(MainActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) return null;
        assertEquals(CoinActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("defioverview.asset.id");
    }

    @Test
    public void stablesAreRankedByMarketCapWithUnpricedOnesLast() throws Exception {
        MainActivity activity = openStables();
        RecyclerView list = activity.findViewById(R.id.stables_list);
        // The pattern keeps texts of digits, a dot and then a non-digit, so "1.Tether" passes
        // while a number such as "1.00" is dropped because a digit follows the dot.
        List<String> names = visibleTexts(list).stream().filter(t -> t.matches("\\d+\\.\\D.*")).collect(Collectors.toList());
        assertEquals(List.of("1.Tether", "2.USD Coin", "3.Dai", "4.Frax", "5.PAX Gold", "6.EURC", "7.Liquity USD", "8.Gemini Dollar"), names);

        // Child 1 is the second laid-out row, USD Coin at rank 2.
        View usdc = list.getChildAt(1);
        usdc.findViewById(R.id.peg_star).performClick();
        // After the star tap the favourites store reports usd-coin as not starred.
        assertFalse(CoinGeckoCoinFavoriteDao.isFavorite("usd-coin"));
        // Tapping the row itself opens StableDetailActivity rather than CoinActivity.
        usdc.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StableDetailActivity.class.getName(), started.getComponent().getClassName());
        // The asset id passed is the stable list's own id ("2"), not the CoinGecko id, and the
        // rank is passed with its trailing dot.
        assertEquals("2", started.getStringExtra(StableDetailActivity.STABLE_ASSET_ID));
        assertEquals("2.", started.getStringExtra(StableDetailActivity.STABLE_ASSET_RANK));
    }

    @Test
    public void searchOpensOnlyStablesThatCoinGeckoKnows() throws Exception {
        MainActivity activity = openStables();
        EditText box = activity.findViewById(R.id.actionAsset);
        View search = activity.findViewById(R.id.searchButton);

        // the button takes the first stable whose name or symbol starts with the text
        box.setText("Tet");
        search.performClick();
        assertEquals("tether", openedCoin(activity));
        // Frax is in the stables list, but no CoinGecko coin is opened for it; the failure toast
        // formats the typed text into home_search_fail.
        box.setText("Frax");
        search.performClick();
        assertNull(openedCoin(activity));
        assertEquals(activity.getString(R.string.home_search_fail, "Frax"), ShadowToast.getTextOfLatestToast());

        // the keyboard search opens the CoinGecko coin of the stable that the text names
        box.setText("Tet");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("tether", openedCoin(activity));
        // Lower-case "usdt" still resolves to tether, so the keyboard path matches the symbol
        // regardless of case.
        box.setText("usdt");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("tether", openedCoin(activity));
    }
}
