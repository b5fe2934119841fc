/*
 * Opens the service tab of the exchanges section, clicks the row named after the first
 * BuyServiceEnum value and checks that the newest dialog shows that same name.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.BuyServiceEnum;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class AcquireServicesFragmentTest {

    @Test
    public void buyServiceRowShowsItsDetail() throws Exception {
        MainActivity activity = AcquirePricesFragmentTest.openAcquire(R.id.navigation_service);
        // values()[0] ties the test to whichever service is declared first in the enum.
        BuyServiceEnum service = BuyServiceEnum.values()[0];
        AcquireExchangeFragmentTest.row(activity, R.id.buy_name, service.name).performClick();
        assertEquals(service.name, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.buy_name)).getText().toString());
    }
}
