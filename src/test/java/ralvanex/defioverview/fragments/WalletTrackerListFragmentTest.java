/*
 * Checks the address tracker tab in MainActivity's wallet screen. Saved addresses appear only when
 * their network is chosen in the spinner. A row opens TrackerDetailActivity, the add menu opens
 * TrackerAddActivity for the chosen network, and a row's delete button removes its address.
 * Addresses are saved with TrackerDetailActivityTest.save before the tab opens. The cases come
 * from TrackerAddActivityTest.ADDRESSES as pairs of network name and address. The tall screen from
 * @Config lets the list lay out its rows.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.TrackerAddActivity;
import ralvanex.defioverview.activity.TrackerAddActivityTest;
import ralvanex.defioverview.activity.TrackerDetailActivity;
import ralvanex.defioverview.activity.TrackerDetailActivityTest;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.utils.CryptoAddressUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class WalletTrackerListFragmentTest {

    /**
     * The address of the first case in ADDRESSES, which the first test saves on Bitcoin.
     */
    private static final String BTC = TrackerAddActivityTest.ADDRESSES[0][1];

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    private static MainActivity openTrackerTab() {
        Intent intent = new Intent().putExtra("ralvanex.defioverview-wallet-mywallet-fragment", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // The extra opens the wallet fragment and the click switches to the tracker tab. Idling
        // the looper lets that tab load.
        activity.findViewById(R.id.navigation_wcontacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void choose(MainActivity activity, NetworkEnum network) {
        ((Spinner) activity.findViewById(R.id.network_spinner)).setSelection(NetworkEnum.getTrackerSupported().indexOf(network));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSavedAddressesPerNetworkAndOpensOrAddsOne() throws Exception {
        TrackerDetailActivityTest.save(BTC, NetworkEnum.BITCOIN);
        MainActivity activity = openTrackerTab();
        // Before any choice the network shown has no saved address, so the empty notice shows even
        // though a Bitcoin address is stored.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_address).getVisibility());

        choose(activity, NetworkEnum.BITCOIN);
        assertTrue(ScreenTestSupport.visibleTexts(activity.findViewById(R.id.tracked_addresses_list)).contains(BTC));
        RecyclerView list = activity.findViewById(R.id.tracked_addresses_list);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(BTC, detail.getStringExtra("ralvanex.defioverview-tracker-TRACKER_ADDRESS"));
        // Both screens receive the network by its display name, Bitcoin, not by the enum constant.
        assertEquals("Bitcoin", detail.getStringExtra("ralvanex.defioverview-tracker-TRACKER_NETWORK"));

        shadowOf(activity).clickMenuItem(R.id.tracker_add_address);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrackerAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("Bitcoin", add.getStringExtra("ralvanex.defioverview-tracker-TRACKER_NETWORK"));
    }

    @Test
    public void deletingAnAddressRemovesItOnEveryNetwork() throws Exception {
        String[][] cases = TrackerAddActivityTest.ADDRESSES;
        // Every case is saved first. Then, for each network in turn, the test chooses it, deletes
        // and confirms the first row, and checks that the address is gone and the empty notice
        // shows. The network name is the assertion message, so a failure names its network.
        for (String[] c : cases) TrackerDetailActivityTest.save(c[1], NetworkEnum.getByName(c[0]));
        MainActivity activity = openTrackerTab();
        for (String[] c : cases) {
            NetworkEnum network = NetworkEnum.getByName(c[0]);
            choose(activity, network);
            RecyclerView list = activity.findViewById(R.id.tracked_addresses_list);
            list.getChildAt(0).findViewById(R.id.item_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.wallet_remove_yes).performClick();
            assertNull(c[0], CryptoAddressUtils.getCryptoAddress(c[1], network, true));
            assertEquals(c[0], View.VISIBLE, activity.findViewById(R.id.no_address).getVisibility());
        }
    }
}
