/*
 * Covers importing a wallet by private key. keyScreen opens the import choice screen for a
 * network, taps the key option and builds the key screen from the intent it starts. importKey
 * enters a fixed key with a 0x prefix and confirms. It then completes the password screen through
 * MyWalletNewPasswordActivityTest.submit. Finally it waits until that screen either starts another
 * activity or shows an error. Wallets saved by the first import stay stored, so a second import in
 * the same test meets the duplicate check.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.web3j.crypto.Credentials;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;

@RunWith(RobolectricTestRunner.class)
public class MyWalletPrivateKeyActivityTest {

    /**
     * Fixed key as bare hex. importKey adds the 0x prefix, and the import test derives the
     * expected address from the key with Credentials.
     */
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    private static MyWalletPrivateKeyActivity keyScreen(NetworkEnum network) {
        Intent intent = new Intent().putExtra("ralvanex.defioverview-wallet-file-detail-network", network.ordinal());
        MyWalletImportActivity choice = Robolectric.buildActivity(MyWalletImportActivity.class, intent).setup().get();
        choice.findViewById(R.id.wallet_import_key).performClick();
        return Robolectric.buildActivity(MyWalletPrivateKeyActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
    }

    /** Imports KEY through the key and password screens; returns the message the password screen shows. */
    private static String importKey() throws Exception {
        MyWalletPrivateKeyActivity activity = keyScreen(NetworkEnum.ETHEREUM);
        ((EditText) activity.findViewById(R.id.private_key_import)).setText("0x" + KEY);
        activity.findViewById(R.id.wallet_import_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // visible() attaches the window, which isShown below needs. isShown reports false for
        // views not attached to a window.
        MyWalletNewPasswordActivity password = Robolectric.buildActivity(MyWalletNewPasswordActivity.class, next).setup().visible().get();
        MyWalletNewPasswordActivityTest.submit(password, "password1", "password1");
        TextView error = password.findViewById(R.id.wallet_create_error);
        // Success shows as the screen starting the next activity, failure as error text. peek
        // leaves the started intent in place.
        ScreenTestSupport.idleUntil(() -> shadowOf(password).peekNextStartedActivity() != null || error.getText().length() > 0);
        // Takes the started intent, if any, off the queue. Its value is not used.
        shadowOf(password).getNextStartedActivity();
        // Error text only counts when the view is shown, so text in a hidden view is reported as
        // success.
        return error.isShown() ? error.getText().toString() : "";
    }

    @Test
    public void importsAPrivateKeyOnceAsAWallet() throws Exception {
        assertEquals("", importKey());
        List<MyWallet> wallets = MyWalletDao.findAllWallets();
        assertEquals(1, wallets.size());
        assertEquals(Credentials.create(KEY).getAddress(), wallets.get(0).getAddress());

        // Second import of the same key: the password screen shows the existing-wallet error, and
        // the count stays at one.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wallet_exists_error), importKey());
        assertEquals(1, MyWalletDao.findAllWallets().size());
    }

    @Test
    public void refusesEmptyOrNonHexKeysAndClearsOnACancelledScan() {
        MyWalletPrivateKeyActivity activity = keyScreen(NetworkEnum.ETHEREUM);
        EditText key = activity.findViewById(R.id.private_key_import);
        TextView error = activity.findViewById(R.id.wallet_import_key_error);
        activity.findViewById(R.id.wallet_import_confirm).performClick();
        // Confirming with an empty field sets the empty-key error.
        assertEquals(activity.getString(R.string.wallet_import_key_empty_error), error.getText().toString());
        key.setText("0xnot-hex");
        activity.findViewById(R.id.wallet_import_confirm).performClick();
        // A 0x prefix followed by non-hex characters fails the format check. Neither rejected
        // attempt starts another activity.
        assertEquals(activity.getString(R.string.wallet_import_key_fromat_error), error.getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        key.setText(KEY);
        // The error is hidden first, so the final assertion proves that the cancelled scan made it
        // visible again.
        error.setVisibility(View.GONE);
        activity.findViewById(R.id.qr_icon).performClick();
        // The scanner intent started by the QR icon is answered with RESULT_CANCELED and no data.
        // The screen then clears the typed key and shows the error view.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("", key.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
