/*
 * Checks the message-signing screen, opened through WalletDetailActivityTest.open with the same
 * generated wallet. A signature must recover to the wallet's address, an empty message is refused
 * with a toast, and a wrong password leaves no signature. After the key has been revealed, a new
 * message is signed without answering the password dialog again.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.model.MyWalletDao;

@RunWith(RobolectricTestRunner.class)
public class WalletSignActivityTest {

    /**
     * Recovers the signer: the 65-byte hex signature is split into r (bytes 0 to 31), s (32 to 63)
     * and v (byte 64), the public key is recovered from the Ethereum-prefixed UTF-8 message, and
     * its address is returned with a 0x prefix to compare with the stored address.
     */
    private static String signer(String message, String signature) throws Exception {
        byte[] s = Numeric.hexStringToByteArray(signature);
        Sign.SignatureData data = new Sign.SignatureData(s[64], Arrays.copyOfRange(s, 0, 32), Arrays.copyOfRange(s, 32, 64));
        return "0x" + Keys.getAddress(Sign.signedPrefixedMessageToKey(message.getBytes(StandardCharsets.UTF_8), data));
    }

    /**
     * Types the message, taps sign and returns what the result view shows right away; while a
     * password is still needed this is empty until the dialog is answered.
     */
    private static String sign(WalletSignActivity activity, String message) {
        ((EditText) activity.findViewById(R.id.wallet_sign_message)).setText(message);
        activity.findViewById(R.id.wallet_sign).performClick();
        return ((TextView) activity.findViewById(R.id.wallet_signed_message)).getText().toString();
    }

    @Test
    public void signsAMessageThatRecoversToTheWalletAddress() throws Exception {
        WalletSignActivity activity = WalletDetailActivityTest.open(WalletSignActivity.class);
        sign(activity, "hello");
        // The sign tap opened the password prompt; the signature appears only after it is
        // answered.
        WalletDetailActivityTest.password("password1");
        String signed = ((TextView) activity.findViewById(R.id.wallet_signed_message)).getText().toString();
        assertEquals(MyWalletDao.findAllWallets().get(0).getAddress(), signer("hello", signed));
    }

    @Test
    public void refusesAnEmptyMessageOrWrongPasswordAndSignsWithARevealedKey() throws Exception {
        WalletSignActivity activity = WalletDetailActivityTest.open(WalletSignActivity.class);
        // An empty message produces no signature, only a toast.
        assertEquals("", sign(activity, ""));
        assertEquals(activity.getString(R.string.wallet_sign_message_empty), ShadowToast.getTextOfLatestToast());

        sign(activity, "hello");
        Dialog dialog = WalletDetailActivityTest.password("wrong password");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.wallet_dialog_password_error).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.wallet_signed_message)).getText().toString());

        // Revealing the key with the right password lets the next sign run without a prompt; its
        // result may arrive later, hence the wait below.
        activity.findViewById(R.id.keyShow).performClick();
        WalletDetailActivityTest.password("password1");
        sign(activity, "again");
        TextView signed = activity.findViewById(R.id.wallet_signed_message);
        ScreenTestSupport.idleUntil(() -> signed.getText().length() > 0);
        assertEquals(MyWalletDao.findAllWallets().get(0).getAddress(), signer("again", signed.getText().toString()));
    }
}
