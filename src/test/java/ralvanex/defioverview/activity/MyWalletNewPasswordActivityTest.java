/*
 * Exercises wallet creation. pick opens the network chooser in create mode, clicks the row for a
 * network and builds the password screen from the intent that click starts. submit fills both
 * password fields, presses confirm and returns whatever the error view shows. The private-key test
 * in this package also uses submit. One test creates a wallet on each supported network and checks
 * the saved list. The other checks the length and mismatch errors and that nothing is stored.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;

@RunWith(RobolectricTestRunner.class)
public class MyWalletNewPasswordActivityTest {

    /** Picks the network on the create screen and returns the password screen it starts. */
    private static MyWalletNewPasswordActivity pick(NetworkEnum network) {
        Intent intent = new Intent().putExtra("ralvanex.defioverview-wallet-detail-create", true);
        MyWalletNetworkActivity networks = Robolectric.buildActivity(MyWalletNetworkActivity.class, intent).setup().get();
        ListView list = networks.findViewById(R.id.networkList);
        // The row position is the network's index in getWalletSupported, so the list must show
        // exactly that list in that order. The click passes the index as both position and id.
        int position = NetworkEnum.getWalletSupported().indexOf(network);
        list.performItemClick(null, position, position);
        Intent next = shadowOf(networks).getNextStartedActivity();
        assertEquals(MyWalletNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyWalletNewPasswordActivity.class, next).setup().get();
    }

    /**
     * Package-private so MyWalletPrivateKeyActivityTest can reuse it. It reads the error text
     * right after the click, so for an accepted password it does not wait for the wallet to be
     * saved.
     */
    static String submit(MyWalletNewPasswordActivity activity, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.wallet_create_text)).setText(password);
        ((EditText) activity.findViewById(R.id.wallet_create_confirm_text)).setText(confirm);
        activity.findViewById(R.id.wallet_create_confirm).performClick();
        return ((TextView) activity.findViewById(R.id.wallet_create_error)).getText().toString();
    }

    @Test
    public void createsAWalletOnEverySupportedNetwork() throws Exception {
        for (NetworkEnum network : NetworkEnum.getWalletSupported()) {
            MyWalletNewPasswordActivity activity = pick(network);
            // Reset for each network, so the wait below sees this network's toast rather than the
            // previous one's.
            ShadowToast.reset();
            submit(activity, "password1", "password1");
            // The network name is the failure message, so a timeout names the network that failed.
            assertTrue(network.getName(), ScreenTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals(activity.getString(R.string.wallet_file_success), ShadowToast.getTextOfLatestToast());
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            // After saving, the screen starts MainActivity with this boolean extra set.
            assertTrue(back.getBooleanExtra("ralvanex.defioverview-wallet-mywallet-fragment", false));
        }
        // The loop expects wallets in creation order, so index i matches the i-th supported
        // network. Names are numbered from 1, e.g. the third wallet is "Wallet 3".
        List<MyWallet> wallets = MyWalletDao.findAllWallets();
        assertEquals(NetworkEnum.getWalletSupported().size(), wallets.size());
        for (int i = 0; i < wallets.size(); i++) {
            assertEquals(NetworkEnum.getWalletSupported().get(i).getName(), wallets.get(i).getNetwork());
            assertEquals("Wallet " + (i + 1), wallets.get(i).getName());
        }
    }

    @Test
    public void refusesShortOrMismatchedPasswords() {
        MyWalletNewPasswordActivity activity = pick(NetworkEnum.ETHEREUM);
        // "short" has five characters and is rejected by the length check. The second call then
        // reaches the comparison of the two fields.
        assertEquals(activity.getString(R.string.wallet_create_error_length), submit(activity, "short", "short"));
        assertEquals(activity.getString(R.string.wallet_create_error_mismatch), submit(activity, "password1", "password2"));
        assertTrue(MyWalletDao.findAllWallets().isEmpty());
    }
}
