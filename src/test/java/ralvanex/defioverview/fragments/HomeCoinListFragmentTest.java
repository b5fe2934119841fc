/*
 * Checks the home coin-list tab, using Robolectric. openCoinList builds MainActivity and selects
 * the coin-list item of the home bottom bar. The tests then read the two pager pages, the
 * dominance strip, the trending dialog and the empty state. Pages are reached through the
 * FragmentPagerAdapter by index. openedCoin checks that the next started activity is CoinActivity
 * and returns its asset id extra. The third test writes a request cache entry before building the
 * activity, so those two calls must stay in that order.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.idleUntil;
import static ralvanex.defioverview.ScreenTestSupport.visibleTexts;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.RequestTypeEnum;
import ralvanex.defioverview.model.RequestCache;
import ralvanex.defioverview.model.RequestCacheDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoTrendingDao;

/** M3: top coins by market cap and by volume, with the market-cap strip and the trending dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeCoinListFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    private static MainActivity openCoinList() {
        // Unlike the drawer screens, no drawer item is chosen first; the home bar is looked up
        // right after setup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) activity.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.navigation_coinlist);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView page(ViewPager pager, int index) {
        // Throws NullPointerException if that page's fragment has no view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.coin_list);
    }

    private static String openedCoin(MainActivity activity) {
        // getNextStartedActivity removes and returns the oldest queued start; if none was queued,
        // the next line throws NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("defioverview.asset.id");
    }

    @Test
    public void pagesListTopCoinsByMarketCapThenVolumeWithStarsAndDetail() throws Exception {
        MainActivity activity = openCoinList();
        ViewPager pager = activity.findViewById(R.id.coin_list_container);
        // the strip shows each coin's share of the total market cap, filled by the later global answer
        RecyclerView strip = activity.findViewById(R.id.top_coins_marketcap_dominance);
        // Both pages need more than five rows and the strip some text before the checks begin,
        // since the lists and the strip fill separately.
        assertTrue(idleUntil(() -> page(pager, 0).getChildCount() > 5 && page(pager, 1).getChildCount() > 5
                && !visibleTexts(strip).isEmpty()));
        TextView label = activity.findViewById(R.id.coin_list_type_label);
        View left = activity.findViewById(R.id.coin_list_type_left), right = activity.findViewById(R.id.coin_list_type_right);

        List<String> first = visibleTexts(page(pager, 0).getChildAt(0));
        // A row's first two visible texts are the rank with its dot and the coin name.
        assertEquals(List.of("1.", "Bitcoin"), first.subList(0, 2));
        assertEquals(activity.getString(R.string.coingecko_mcap), label.getText().toString());
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertTrue(visibleTexts(strip).get(0).startsWith("1.BTC ("));

        // The assertions right after the click run without idling, so the pager index, label and
        // arrows change within the click itself.
        right.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.coingecko_volume), label.getText().toString());
        assertEquals(View.INVISIBLE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(List.of("1.", "Tether"), visibleTexts(page(pager, 1).getChildAt(0)).subList(0, 2));

        // Child 4 is the fifth laid-out row of the market-cap page, the fifth coin by rank.
        View solana = page(pager, 0).getChildAt(4);
        assertEquals("Solana", visibleTexts(solana).get(1));
        // The star inside the row marks the coin as favourite, and the DAO check right after must
        // already see it.
        solana.findViewById(R.id.top_star).performClick();
        assertTrue(CoinGeckoCoinFavoriteDao.isFavorite("solana"));
        // A click on the row itself, away from the star, opens the coin screen.
        solana.performClick();
        assertEquals("solana", openedCoin(activity));
    }

    @Test
    public void trendingMenuListsTheBiggestMoversAndOpensOne() throws Exception {
        MainActivity activity = openCoinList();
        // clickMenuItem calls the activity's options-menu handler for menu_trending.
        shadowOf(activity).clickMenuItem(R.id.menu_trending);
        // The poll waits until any dialog exists, because it appears only after the trending data
        // has loaded.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.trending_list);
        // Seven trending entries are expected in the dialog's list.
        assertEquals(7, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        // Row 0 must open the first entry that getAllTrendings returns.
        assertEquals(CoinGeckoTrendingDao.getAllTrendings().get(0).realmGet$id(), openedCoin(activity));
    }

    @Test
    public void anEmptyTopListShowsNothingWithACoinGeckoLink() throws Exception {
        // the own server answered an empty list a moment ago: fresh, so nothing is asked again
        long now = System.currentTimeMillis();
        // The entry uses now for every time argument and is written before openCoinList, so it
        // already exists when the tab first loads.
        RequestCacheDao.updateOrCreate(new RequestCache(now, RequestTypeEnum.COINGECKO_COINS_TOP.getCode(), "OwnAPI", null, now, now));
        MainActivity activity = openCoinList();
        ViewPager pager = activity.findViewById(R.id.coin_list_container);
        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // Waits for page 0's fragment to have a view whose coins_nothing view is VISIBLE.
        assertTrue(idleUntil(() -> first.getView() != null && first.getView().findViewById(R.id.coins_nothing).getVisibility() == View.VISIBLE));
        // The refresh layout is GONE, so the empty view replaces the list area instead of sitting
        // beside a blank list.
        assertEquals(View.GONE, first.getView().findViewById(R.id.swipeRefreshLayout).getVisibility());
        first.getView().findViewById(R.id.nothingVisit).performClick();
        // The link button starts a view intent whose data string is the address asserted here.
        assertEquals("https://coingecko.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
