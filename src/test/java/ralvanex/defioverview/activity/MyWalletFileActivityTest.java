/*
 * Drives the keystore-file import screen under Robolectric. The test opens the screen for one
 * network and checks the error shown before any file is picked. It then checks the error shown
 * after storage permission is denied, and runs the picker-and-password flow three times. unlock
 * writes a real keystore file to a temp directory and returns its URI as the chooser's result. It
 * then types a password into the unlock dialog and waits until either a toast or the error text
 * appears. Wallets stay stored through MyWalletDao across calls within the test, so the third
 * unlock meets the wallet that the second one saved.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.WalletUtils;

import java.io.File;
import java.nio.file.Files;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWalletDao;

@RunWith(RobolectricTestRunner.class)
public class MyWalletFileActivityTest {

    /**
     * Fixed key pair. The keystore is built from it, and the stored wallet address is later
     * compared against its address.
     */
    private static final Credentials KEY = Credentials.create("4c0ab6625fdd4b97f9725e3f91fdaabefeb6d482746a4af40f53399132fc61c1");

    private static MyWalletFileActivity open() {
        // The network is passed as an enum ordinal rather than a name.
        Intent intent = new Intent().putExtra("ralvanex.defioverview-wallet-file-detail-network", NetworkEnum.ETHEREUM.ordinal());
        return Robolectric.buildActivity(MyWalletFileActivity.class, intent).setup().get();
    }

    /** Picks a keystore file in the document chooser and unlocks it with the password. */
    private static String unlock(MyWalletFileActivity activity, String password) throws Exception {
        File dir = Files.createTempDirectory("keystore").toFile();
        // generateWalletFile returns only the file name, so it is joined with the directory. The
        // file is always encrypted with password1, whatever password is typed later. The false
        // flag asks web3j for light rather than full scrypt parameters.
        File file = new File(dir, WalletUtils.generateWalletFile("password1", KEY.getEcKeyPair(), dir, false));
        // Granted before the load click, so the click is not held back by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.wallet_file_load_layout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.getAction());
        // Returns the file URI as if the user had picked it in the chooser.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        activity.findViewById(R.id.wallet_file_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.wallet_dialog_password_unlock)).setText(password);
        TextView error = activity.findViewById(R.id.wallet_file_error);
        // The error text and the toast are cleared before confirming, so the wait below only
        // detects the outcome of this attempt. Otherwise a message left by an earlier call would
        // end the wait at once.
        error.setText("");
        ShadowToast.reset();
        dialog.findViewById(R.id.wallet_dialog_password_confirm).performClick();
        // The outcome arrives asynchronously, so the looper is idled until success (a toast) or
        // failure (error text) shows.
        ScreenTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || error.getText().length() > 0);
        // An empty string means no error was shown. In the test, that pairs with the success
        // toast.
        return error.getText().toString();
    }

    @Test
    public void importsAKeystoreFileFromThePickerOnlyOnceAndWithItsPassword() throws Exception {
        MyWalletFileActivity activity = open();
        TextView error = activity.findViewById(R.id.wallet_file_error);
        // Confirming with no file picked yields the generic file error.
        activity.findViewById(R.id.wallet_file_confirm).performClick();
        assertEquals(activity.getString(R.string.wallet_file_error), error.getText().toString());
        // Calls the permission callback directly with request code 2. A denied read permission
        // replaces the text with the permission error.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.wallet_file_permission_error), error.getText().toString());

        // Wrong password: the error only has to start with the unlock error text, since more may
        // follow. Nothing is saved.
        String wrong = unlock(activity, "wrong password");
        assertTrue(wrong, wrong.startsWith(activity.getString(R.string.wallet_file_unlock_error)));
        assertTrue(MyWalletDao.findAllWallets().isEmpty());
        assertEquals("", unlock(activity, "password1"));
        assertEquals(activity.getString(R.string.wallet_file_success), ShadowToast.getTextOfLatestToast());
        assertEquals(KEY.getAddress(), MyWalletDao.findAllWallets().get(0).getAddress());
        // Importing the same keystore again reports the existing wallet instead of adding a second
        // one.
        assertEquals(activity.getString(R.string.wallet_exists_error), unlock(activity, "password1"));
    }
}
