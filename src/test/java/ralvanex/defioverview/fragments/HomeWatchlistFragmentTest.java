/*
 * Robolectric tests for the watchlist of favourite coins on Home, shown without selecting a
 * navigation item, and for the coin search box above it. One test drives the search by button, by
 * keyboard action and by a picked suggestion. Another turns off the detail switch, unstars every
 * shown coin and checks that a pause and resume leaves the empty view. The last queues a failure
 * on the CoinGecko markets route before start-up and checks the toast and empty view. openedCoin
 * reads the next started intent, checks it targets CoinActivity and returns its asset id, or null
 * when nothing was started.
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
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

/** W1/W2: the watchlist of favourite coins; M1: the coin search box above it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeWatchlistFragmentTest {

    /**
     * Runs once for the class; failures queued later apply to these shared servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /**
     * Null means the search started nothing, which is how a failed match is checked.
     */
    private static String openedCoin(MainActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) return null;
        assertEquals(CoinActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("defioverview.asset.id");
    }

    @Test
    public void searchOpensTheCoinOfAnExactNameOrSymbolOrAPickedSuggestion() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // the watchlist's rows follow its own coin-list answer, which rebuilds the search box's adapter
        RecyclerView list = activity.findViewById(R.id.crypto_list);
        // Search resolves text through CoinGeckoIdDao, so the test waits for the id list as well
        // as for the watchlist rows.
        assertTrue(idleUntil(() -> CoinGeckoIdDao.findCoinById("cardano") != null && list.getChildCount() > 0));
        AutoCompleteTextView box = activity.findViewById(R.id.actionAsset);
        View search = activity.findViewById(R.id.searchButton);

        // An exact symbol works through the button: "ETH" opens ethereum.
        box.setText("ETH");
        search.performClick();
        assertEquals("ethereum", openedCoin(activity));
        // An exact name in lower case works through the keyboard search action.
        box.setText("cardano");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("cardano", openedCoin(activity));

        // a part of a name is no match
        box.setText("Ether");
        search.performClick();
        assertNull(openedCoin(activity));
        // A miss shows home_search_fail with the typed text formatted in.
        assertEquals(activity.getString(R.string.home_search_fail, "Ether"), ShadowToast.getTextOfLatestToast());

        box.setText("Sola");
        // the box filters once typing has paused for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After the pause, "Sola" filters the suggestions down to a single entry.
        assertTrue(idleUntil(() -> box.getAdapter().getCount() == 1));
        // The suggestion row is inflated straight from the adapter with a throwaway parent, so it
        // can be read and clicked without opening the drop-down.
        View suggestion = box.getAdapter().getView(0, null, new FrameLayout(activity));
        // A suggestion is labelled as name followed by the symbol in brackets.
        assertEquals("Solana [SOL]", visibleTexts(suggestion).get(0));
        suggestion.performClick();
        assertEquals("solana", openedCoin(activity));
    }

    @Test
    public void detailSwitchIsRememberedAndUnstarredCoinsLeaveTheWatchlist() throws Exception {
        // The controller is kept so the activity can be paused and resumed later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        RecyclerView list = activity.findViewById(R.id.crypto_list);
        // Rows appear only after the markets fetch answers, so the whole window is polled for the
        // Bitcoin row.
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Bitcoin")));

        // a detailed row opens its coin
        list.getChildAt(0).performClick();
        assertEquals("bitcoin", openedCoin(activity));

        // The switch writes its state to shared preferences, which is what the next line reads
        // back.
        activity.findViewById(R.id.home_watchlist_detail).performClick();
        assertFalse(SharedPreferencesUtils.isHomeWatchlistDetailEnabled(activity));
        // With detail off the rows are rebuilt in the layout that has top_star; the wait covers
        // that rebuild.
        assertTrue(idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.top_star) != null));
        // Only rows that are laid out are reached; rows without a star are skipped, and the check
        // below holds only if every favourite had a shown row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View star = list.getChildAt(i).findViewById(R.id.top_star);
            if (star != null) star.performClick();
        }
        assertTrue(CoinGeckoCoinFavoriteDao.findAll().isEmpty());

        // Pausing and resuming makes the watchlist reload from the now empty favourites.
        controller.pause().resume();
        assertTrue(idleUntil(() -> activity.findViewById(R.id.home_no_record).getVisibility() == View.VISIBLE));
        // With nothing to list, the refresh layout is hidden and only home_no_record shows.
        assertEquals(View.GONE, activity.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void aFailedUpdateSaysSoAndShowsTheEmptyViewWhenNothingIsStored() throws Exception {
        // Queued before the activity is built, so the first markets fetch at start-up is the one
        // that fails.
        ScreenTestSupport.failNext("api.coingecko.com", "/api/v3/coins/markets");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The watchlist reports its failed update with the same loan_update_fail text.
        String fail = activity.getString(R.string.loan_update_fail);
        assertTrue(idleUntil(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
        // Nothing is stored yet, so the failure leaves the empty view in place of the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_no_record).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.swipeRefreshLayout).getVisibility());
    }
}
