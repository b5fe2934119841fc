/*
 * Opens the DeFi tracker for the ENS project on Ethereum against the test servers, once with an
 * address that owns a domain and once with one that has none. The first must show the expected
 * domain among the visible texts; the second must show the no-record view with the loading
 * indicator hidden. The tall screen qualifier gives the results room to lay out.
 */
package ralvanex.defioverview.activity.defitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.enums.defi.DefiServicesTrackerEnum;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TrackerDeFiActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /**
     * The project travels as the enum's ordinal, so the screen and this test depend on the same
     * constant order in DefiServicesTrackerEnum.
     */
    private static TrackerDeFiActivity openEns(String address) {
        Intent intent = new Intent().putExtra("ralvanex.defioverview.TRACKER_DEFI_ADDRESS", address)
                .putExtra("ralvanex.defioverview.TRACKER_DEFI_PROJECT", DefiServicesTrackerEnum.ENS_ETH.ordinal())
                .putExtra("ralvanex.defioverview.TRACKER_DEFI_NETWORK", "Ethereum");
        return Robolectric.buildActivity(TrackerDeFiActivity.class, intent).setup().visible().get();
    }

    @Test
    public void listsTheEnsDomainsOfAnAddressOrNoRecord() throws Exception {
        View root = openEns("0xd8da6bf26964af9d7eed9e03e53415d37aa96045").getWindow().getDecorView();
        // Results load asynchronously, so the visible view tree is polled until the domain text
        // appears.
        assertTrue(ScreenTestSupport.idleUntil(() -> ScreenTestSupport.visibleTexts(root).contains("vitalik.eth")));

        TrackerDeFiActivity activity = openEns("0xa114cf3fbdd9fedd33add0a19dca9273e7c1f379");
        View noRecord = activity.findViewById(R.id.defi_no_record);
        assertTrue(ScreenTestSupport.idleUntil(() -> noRecord.getVisibility() == View.VISIBLE));
        // Once no record is shown, the loading indicator must be gone too.
        assertEquals(View.GONE, activity.findViewById(R.id.defi_detail_loading).getVisibility());
    }
}
