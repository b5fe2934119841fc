/*
 * Drives the wallet detail screen under Robolectric with a wallet generated from a fixed key and
 * password. It checks that the private key is shown only after the right password, that renaming
 * refuses an empty name, and that removal deletes the stored wallet and closes the screen. It also
 * checks that a backup writes a keystore into Downloads that decrypts with the password, and that
 * the sign action starts the signing screen for the same address. The signing screen's test reuses
 * open and password; password answers whichever dialog appeared last, so it must follow the tap
 * that shows the prompt.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.WalletUtils;

import java.io.File;
import java.math.BigInteger;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.wallets.NetworkEthereumUtils;

@RunWith(RobolectricTestRunner.class)
public class WalletDetailActivityTest {

    /**
     * Hex private key behind every test's wallet; the reveal test compares the shown key to this
     * exact string, so it must match the format the screen displays.
     */
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    /** An Ethereum wallet stored as the import screens store it, and its detail screen. */
    static <T extends android.app.Activity> T open(Class<T> screen) {
        // The key is parsed as base 16 and handed over as its decimal string, with network value
        // 1; later assertions read the wallet back as the first entry of
        // MyWalletDao.findAllWallets().
        MyWallet wallet = NetworkEthereumUtils.generateAddress("password1", new BigInteger(KEY, 16).toString(), 1);
        // The screen finds its wallet from these two extras, address and network, and the signing
        // screen is opened with the same pair.
        Intent intent = new Intent().putExtra("ralvanex.defioverview-wallet-file-detail-address", wallet.getAddress())
                .putExtra("ralvanex.defioverview-wallet-file-detail-network", wallet.getNetwork());
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the password into the open password dialog, confirms and waits for the task. */
    static Dialog password(String password) throws Exception {
        // The dialog shown last, so the caller must already have tapped whatever opens the
        // password prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.wallet_dialog_password_unlock)).setText(password);
        dialog.findViewById(R.id.wallet_dialog_password_confirm).performClick();
        View unlocking = dialog.findViewById(R.id.wallet_unlock_unlocking);
        // Unlocking runs off the main thread; the wait ends when the progress view is hidden again
        // or the dialog has closed, which covers both a failed attempt that keeps the dialog open
        // and one that closes it.
        ScreenTestSupport.idleUntil(() -> unlocking.getVisibility() != View.VISIBLE || !dialog.isShowing());
        // Returned so a caller can inspect the error view after a failed attempt.
        return dialog;
    }

    /**
     * Returns the child of the given list layout whose item_name text equals the resolved string
     * resource, so the match follows the current locale; with no match it fails the test naming
     * the missing row.
     */
    private static View row(WalletDetailActivity activity, int layout, int name) {
        ViewGroup rows = activity.findViewById(layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.item_name)).getText().toString().equals(activity.getString(name))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + activity.getString(name));
    }

    @Test
    public void revealsThePrivateKeyOnlyWithTheRightPassword() throws Exception {
        WalletDetailActivity activity = open(WalletDetailActivity.class);
        activity.findViewById(R.id.keyShow).performClick();
        // A wrong password must show the dialog's error while the key field stays masked.
        Dialog dialog = password("wrong password");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.wallet_dialog_password_error).getVisibility());
        assertEquals("********************************", ((TextView) activity.findViewById(R.id.wallet_detail_pk)).getText().toString());

        // The dialog from the failed attempt is still the latest one, so the right password is
        // typed into the same prompt.
        password("password1");
        assertEquals(KEY, ((TextView) activity.findViewById(R.id.wallet_detail_pk)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wallet_detail_pk_copy).getVisibility());
    }

    @Test
    public void renamesRefusingAnEmptyNameAndRemoves() {
        WalletDetailActivity activity = open(WalletDetailActivity.class);
        activity.findViewById(R.id.edit_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.wallet_dialog_name_change);
        name.setText("");
        dialog.findViewById(R.id.wallet_dialog_name_confirm).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.wallet_dialog_name_error).getVisibility());
        name.setText("Savings");
        dialog.findViewById(R.id.wallet_dialog_name_confirm).performClick();
        assertEquals("Savings", ((TextView) activity.findViewById(R.id.wallet_detail_name)).getText().toString());
        // Checks the new name was persisted, not only shown on screen.
        assertEquals("Savings", MyWalletDao.findAllWallets().get(0).getName());

        // Removal is a row in the actions list and needs a second confirmation dialog.
        row(activity, R.id.wallet_detail_actions, R.string.wallet_remove_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wallet_remove_yes).performClick();
        assertEquals(activity.getString(R.string.wallet_detail_removed, "Savings"), ShadowToast.getTextOfLatestToast());
        assertTrue(MyWalletDao.findAllWallets().isEmpty());
        // After removal there is no wallet left to show, and the screen finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backsUpAKeystoreIntoDownloads() throws Exception {
        WalletDetailActivity activity = open(WalletDetailActivity.class);
        // Storage permission is granted before the tap so the backup runs straight to the password
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(activity, R.id.wallet_detail_actions, R.string.backup).performClick();
        password("password1");
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast ends with the file name after this fixed prefix; that remainder is resolved
        // against the public Downloads directory.
        String prefix = "Wallet was stored in " + Environment.DIRECTORY_DOWNLOADS + "/";
        assertTrue(toast, toast.startsWith(prefix));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), toast.substring(prefix.length()));
        // Decrypting the written keystore with the wallet password must give the stored address,
        // proving the file is a usable backup.
        assertEquals(MyWalletDao.findAllWallets().get(0).getAddress(), WalletUtils.loadCredentials("password1", file).getAddress());
    }

    @Test
    public void signMenuOpensMessageSigning() {
        WalletDetailActivity activity = open(WalletDetailActivity.class);
        row(activity, R.id.wallet_detail_advanced, R.string.wallet_detail_sign).performClick();
        // The sign row starts another activity; its intent is checked for the target class and the
        // wallet address extra.
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(MyWalletDao.findAllWallets().get(0).getAddress(), sign.getStringExtra("ralvanex.defioverview-wallet-file-detail-address"));
    }
}
