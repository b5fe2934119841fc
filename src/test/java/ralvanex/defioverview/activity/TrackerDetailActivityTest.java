/*
 * Robolectric tests of the tracker detail screen for a saved address. save stores an address as
 * the screen's own Save does, by calling the address fragment's private createAddress through
 * reflection. start saves the address and then builds the activity with the address, network name
 * and saved flag as extras. The tests cover the transactions tab for each network in ADDRESSES, a
 * total that holds after a resume, coins stored without a price, a tap on the list's loading
 * footer, renaming and removal, and the DeFi tab leading to a holdings screen.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.defitracker.TrackerDeFiActivity;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.DefiServicesTrackerEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerAddressFragment;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.type.explorer.CryptoAddress;
import ralvanex.defioverview.utils.CryptoAddressUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TrackerDetailActivityTest {

    /**
     * Indices 2 and 6 of the shared table are the Ethereum and xDai rows.
     */
    private static final String ETH = TrackerAddActivityTest.ADDRESSES[2][1];
    private static final String XDAI = TrackerAddActivityTest.ADDRESSES[6][1];

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /** Stores the address as the detail screen's Save does. */
    public static void save(String address, NetworkEnum network) throws Exception {
        // createAddress is private, so it is reached by reflection; setAccessible must come before
        // invoke, and the null receiver works only because the method is static.
        Method create = WalletTrackerAddressFragment.class.getDeclaredMethod("createAddress", String.class, NetworkEnum.class);
        create.setAccessible(true);
        CryptoAddressUtils.saveCryptoAddress((CryptoAddress) create.invoke(null, address, network), network);
    }

    private static ActivityController<TrackerDetailActivity> start(String address, String network) throws Exception {
        save(address, NetworkEnum.getByName(network));
        Intent intent = new Intent().putExtra("ralvanex.defioverview-tracker-TRACKER_ADDRESS", address)
                .putExtra("ralvanex.defioverview-tracker-TRACKER_NETWORK", network)
                .putExtra("ralvanex.defioverview-tracker-TRACKER_SAVED", true);
        // visible() attaches the window, so the screen's views are laid out and can be read as
        // visible texts.
        return Robolectric.buildActivity(TrackerDetailActivity.class, intent).setup().visible();
    }

    private static TrackerDetailActivity open(String address, String network) throws Exception {
        return start(address, network).get();
    }

    static boolean shows(View root, String part) throws Exception {
        // Returns whether the text appeared before idling gave up, and callers assert on the
        // result.
        return ScreenTestSupport.idleUntil(() -> ScreenTestSupport.visibleTexts(root).stream().anyMatch(t -> t.contains(part)));
    }

    @Test
    public void transactionsTabOfEveryTrackerNetwork() throws Exception {
        // One expected row per ADDRESSES entry, in the same order; for Cosmos a transaction hash
        // is expected instead of an amount.
        String[] rows = {"0.25 BTC", "CA2F7C164C8170FBE7D5D5A484814506442B83FE2906D62E61DF59A9C29E2B24", "2.75 ETH", "30 ETC",
                "400 ICX", "550 TRX", "600 XDAI"};
        for (int i = 0; i < rows.length; i++) {
            TrackerDetailActivity activity = open(TrackerAddActivityTest.ADDRESSES[i][1], TrackerAddActivityTest.ADDRESSES[i][0]);
            activity.findViewById(R.id.navigation_ta_transactions).performClick();
            View root = activity.getWindow().getDecorView();
            assertTrue(rows[i] + " " + ScreenTestSupport.visibleTexts(root), shows(root, rows[i]));
            if (i == 0) { // BTC: the 0.25 received carries no sign, the 0.0125 sent a "-"
                List<String> texts = ScreenTestSupport.visibleTexts(root);
                // The " (" after each amount shows that more text follows in the same row, and the
                // received amount carries no "+".
                assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("0.25 BTC (")));
                assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("-0.0125 BTC (")));
            }
        }
    }

    @Test
    public void everyCheckOfAnAddressTotalsItsRows() throws Exception {
        ActivityController<TrackerDetailActivity> detail = start(TrackerAddActivityTest.ADDRESSES[1][1], "Cosmos");
        View root = detail.get().getWindow().getDecorView();
        // Cosmos at 6.5 USD: available 547.40 + delegated 1,625 + unbonding 81.25 + reward 22.67
        assertTrue(ScreenTestSupport.visibleTexts(root).toString(), shows(root, "2,276.31 USD"));
        detail.pause().resume(); // every resume checks the address again, the price now cached
        SwipeRefreshLayout refresh = root.findViewById(R.id.swipeRefreshLayout);
        // Waits for the refresh indicator to stop, so the second check has finished before the
        // total is read again; an unchanged total shows that the cached price was used.
        assertTrue(ScreenTestSupport.idleUntil(() -> !refresh.isRefreshing()));
        assertTrue(ScreenTestSupport.visibleTexts(root).toString(), ScreenTestSupport.visibleTexts(root).contains("2,276.31 USD"));
    }

    @Test
    public void aStoredCoinWithoutAPriceWaitsForTheFreshPrice() throws Exception {
        // Each case is network name, coin id, symbol and expected text; for Ethereum Classic the
        // expected text is the coin balance rather than a USD total.
        String[][] cases = {{"Cosmos", "cosmos", "atom", "2,276.31 USD"}, {"Bitcoin", "bitcoin", "btc", "37,487.34 USD"},
                {"Ethereum Classic", "ethereum-classic", "etc", "48.9125 ETC"}, {"Tron", "tron", "trx", "1,359.09 USD"}};
        for (String[] c : cases) {
            CoinGeckoCoin unpriced = new CoinGeckoCoin();
            unpriced.id = c[1];
            unpriced.name = c[0];
            unpriced.symbol = c[2];
            // Stores the coin with no price before the detail opens, so the screen must fetch a
            // fresh price.
            CoinGeckoDao.updateOrCreateRank(List.of(unpriced));
            int row = 0;
            while (!TrackerAddActivityTest.ADDRESSES[row][0].equals(c[0])) row++;
            View root = open(TrackerAddActivityTest.ADDRESSES[row][1], c[0]).getWindow().getDecorView();
            assertTrue(c[0] + " " + ScreenTestSupport.visibleTexts(root), shows(root, c[3]));
        }
    }

    @Test
    public void aTapOnTheLoadingRowOfALongHistoryIsNoRowTap() throws Exception {
        // A Bitcoin address outside ADDRESSES, whose history is long enough for the list to add a
        // loading footer.
        TrackerDetailActivity activity = open("bc1q95aqs9wup240la0ldds9dk6e80l9ppkq2fvmzw", "Bitcoin");
        activity.findViewById(R.id.navigation_ta_transactions).performClick();
        assertTrue(shows(activity.getWindow().getDecorView(), "0.01 BTC"));
        ListView list = activity.findViewById(R.id.transaction_list);
        // Waits until the footer is attached and every item, footer included, has a child view, so
        // the last child is the footer.
        assertTrue(ScreenTestSupport.idleUntil(() -> list.getFooterViewsCount() == 1 && list.getChildCount() == list.getCount()));
        View footer = list.getChildAt(list.getChildCount() - 1);
        // The centre of the footer in the list's own coordinates.
        float x = footer.getWidth() / 2f, y = footer.getTop() + footer.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A real down and up pair, 50 ms apart, instead of performItemClick, so the tap goes
        // through the list's own touch handling.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles one second of looper time, so any delayed click handling runs before the footer
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The footer is still there, so the tap was not handled as a row tap.
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void renamesAndRemovesASavedAddress() throws Exception {
        TrackerDetailActivity activity = open(ETH, "Ethereum");
        activity.findViewById(R.id.tracker_detail_address_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.wallet_dialog_name_change)).setText("Cold wallet");
        dialog.findViewById(R.id.wallet_dialog_name_confirm).performClick();
        assertEquals(activity.getString(R.string.tracker_address_name_changed), ShadowToast.getTextOfLatestToast());
        // The new name is stored and also shown on the screen.
        assertEquals("Cold wallet", BlockScoutDao.findAddress(ETH, true).getName());
        assertTrue(ScreenTestSupport.visibleTexts(activity.getWindow().getDecorView()).contains("Cold wallet"));

        activity.findViewById(R.id.tracker_detail_address_remove).performClick();
        assertNull(BlockScoutDao.findAddress(ETH, true));
        // Removing the address deletes it and shows the save button again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tracker_detail_address_save).getVisibility());
    }

    @Test
    public void deFiTabOpensTheRealTHoldingsOfTheAddress() throws Exception {
        TrackerDetailActivity activity = open(XDAI, "xDai");
        View root = activity.getWindow().getDecorView();
        // Waits for the balance first, so the address has loaded before the tab is switched.
        assertTrue(shows(root, "512.4 DAI"));
        activity.findViewById(R.id.navigation_ta_defi).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.defi_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The item is found by enum identity and clicked at its position, so the test does not
            // depend on the list order.
            if (list.getAdapter().getItem(i) == DefiServicesTrackerEnum.REALT_XDAI) list.performItemClick(null, i, i);
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackerDeFiActivity.class.getName(), intent.getComponent().getClassName());
        // The DeFi screen receives the address under this extra key.
        assertEquals(XDAI, intent.getStringExtra("ralvanex.defioverview.TRACKER_DEFI_ADDRESS"));

        TrackerDeFiActivity defi = Robolectric.buildActivity(TrackerDeFiActivity.class, intent).setup().visible().get();
        View defiRoot = defi.getWindow().getDecorView();
        // The holdings screen shows a holding for the address.
        assertTrue(shows(defiRoot, "9943 Marlowe St"));
    }
}
