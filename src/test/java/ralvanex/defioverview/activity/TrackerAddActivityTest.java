/*
 * Robolectric tests of the screen that checks and saves a tracker address. open starts the screen
 * with a network name passed as an extra. check types an address, presses check, idles until an
 * expected text appears and returns all visible texts. The tests cover the Ethereum token list and
 * saving, a balance for each other network in ADDRESSES, and the errors for empty input, an
 * unknown address and a cancelled QR scan.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TrackerAddActivityTest {

    /** A stand-in explorer address of every tracker network, by network name. */
    public static final String[][] ADDRESSES = {
            {"Bitcoin", "bc1qwxwedyd7wma63twc0543eh2xnweglz06xku6jn"}, {"Cosmos", "cosmos1tmrlykll20h3cus4nt4n5gvyjh37xah84ux8f4"},
            {"Ethereum", "0xa114cf3fbdd9fedd33add0a19dca9273e7c1f379"}, {"Ethereum Classic", "0x3ef72f124b53a1b793d5c0ef226a6dc0aa866545"},
            {"ICON", "hx6c84b0bcc497650320680f109a6baa6fa0e9b77a"}, {"Tron", "T8yypo5dkAENVCf4K4NnAUr57c3iNXSzsq"},
            {"xDai", "0xfebb68b723290336b9b41240d42d52bf63d4f62f"}};
    /**
     * Index 2 is the Ethereum row; TrackerDetailActivityTest reads the same table by index, so the
     * order of its rows matters.
     */
    private static final String ETH = ADDRESSES[2][1];

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    private static TrackerAddActivity open(String network) {
        Intent intent = new Intent().putExtra("ralvanex.defioverview-tracker-TRACKER_NETWORK", network);
        // visible() attaches the window, so views are laid out and visibleTexts can see them.
        return Robolectric.buildActivity(TrackerAddActivity.class, intent).setup().visible().get();
    }

    /** Types the address, presses check and waits until a shown text contains expected. */
    static List<String> check(TrackerAddActivity activity, String address, String expected) throws Exception {
        ((EditText) activity.findViewById(R.id.edittext_address)).setText(address);
        activity.findViewById(R.id.check_address).performClick();
        View root = activity.getWindow().getDecorView();
        // The result of idleUntil is not asserted here; callers assert on the returned texts
        // instead, which lets a failure message list what was shown.
        ScreenTestSupport.idleUntil(() -> ScreenTestSupport.visibleTexts(root).stream().anyMatch(t -> t.contains(expected)));
        return ScreenTestSupport.visibleTexts(root);
    }

    @Test
    public void checksAnAddressShowsItsTokensAndSavesIt() throws Exception {
        TrackerAddActivity activity = open("Ethereum");
        List<String> texts = check(activity, ETH, "42.5 UNI");
        // All four token balances are shown, formatted with grouping commas, as in 1,520.75 USDC.
        assertTrue(texts.toString(), texts.containsAll(List.of("3.1825 ETH", "1,520.75 USDC", "42.5 UNI", "1.75 AAVE")));

        activity.findViewById(R.id.tracker_detail_address_save).performClick();
        assertEquals(activity.getString(R.string.address_saved, ETH), ShadowToast.getTextOfLatestToast());
        assertNotNull(BlockScoutDao.findAddress(ETH, true));

        // Pressing check again on an address that is already saved gives the already-saved toast.
        activity.findViewById(R.id.check_address).performClick();
        assertEquals(activity.getString(R.string.address_already_saved, ETH), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyOtherTrackerNetworkShowsTheBalanceOfAnAddress() throws Exception {
        // Indexed like ADDRESSES; the null at index 2 skips Ethereum, which the test above already
        // covers.
        String[] balances = {"0.5574 BTC", "250 ATOM", null, "48.9125 ETC", "1,200 ICX", "830.12 USDT", "512.4 DAI"};
        for (int i = 0; i < balances.length; i++) {
            if (balances[i] == null) continue;
            List<String> texts = check(open(ADDRESSES[i][0]), ADDRESSES[i][1], balances[i]);
            assertTrue(ADDRESSES[i][0] + " " + texts, texts.contains(balances[i]));
        }
    }

    @Test
    public void emptyInputUnknownAddressAndCancelledScan() throws Exception {
        TrackerAddActivity activity = open("Bitcoin");
        // Check with an empty field only shows the empty-address toast.
        activity.findViewById(R.id.check_address).performClick();
        assertEquals(activity.getString(R.string.address_empty), ShadowToast.getTextOfLatestToast());

        String fail = activity.getString(R.string.tracker_balance_load_fail);
        // An address the backend cannot resolve shows the balance load failure text.
        assertTrue(check(activity, "not-an-address", fail).contains(fail));

        activity.findViewById(R.id.qr_icon).performClick();
        // The scanner's intent is answered as cancelled with no data, which gives the QR failure
        // toast.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.qr_fail), ShadowToast.getTextOfLatestToast());
    }
}
