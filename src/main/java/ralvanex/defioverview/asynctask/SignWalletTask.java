/*
 * Signs a text message with the wallet's private key off the UI thread and shows the signature in
 * the activity. doInBackground either uses a hex private key passed as the third argument
 * directly, or first checks the password against the wallet's stored check value and then decrypts
 * the stored key. signMessage picks the signer for the wallet's network. onPostExecute treats a
 * null result as a password error shown in the dialog; otherwise it fills the signed-message view
 * and dismisses the dialog.
 */
package ralvanex.defioverview.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import java.math.BigInteger;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.utils.EncryptionHelper;
import ralvanex.defioverview.utils.wallets.NetworkBinanceSmartChainUtils;
import ralvanex.defioverview.utils.wallets.NetworkEthereumUtils;
import ralvanex.defioverview.utils.wallets.NetworkIconUtils;
import ralvanex.defioverview.utils.wallets.NetworkKlaytnUtils;
import ralvanex.defioverview.utils.wallets.NetworkPolygonUtils;
import ralvanex.defioverview.utils.wallets.NetworkXdaiUtils;

public class SignWalletTask extends AsyncTask<String, String, String> {

    private MyWallet mMyWallet;
    private Activity mActivity;
    private Dialog showPKDialog;

    public SignWalletTask(Activity activity, MyWallet myWallet, Dialog dialog) {
        mActivity = activity;
        mMyWallet = myWallet;
        showPKDialog = dialog;
    }

    @Override
    protected String doInBackground(String... params) {

        String password = params[0];
        // The arguments are the password at index 0, the message at index 1 and an optional hex
        // private key at index 2.
        String message = params[1];
        String privateKeyHex = null;
        if (params.length > 2) {
            privateKeyHex = params[2];
        }
        String signedMessage = null;
        // With a hex key supplied, the password is never checked and nothing is decrypted. For
        // example, arguments ("", "hi", "1f") sign "hi" with key 0x1f, which is 31.
        if (privateKeyHex != null) {
            signedMessage = signMessage(message, new BigInteger(privateKeyHex, 16));
        } else {
            String myPass = EncryptionHelper.decryptString(this.mMyWallet.realmGet$check(), this.mMyWallet.realmGet$version(), password);
            if (myPass.equals(this.mMyWallet.realmGet$address())) {
                // The password is held here only as a marker that the check passed; the next step
                // replaces it with the real signature.
                signedMessage = password;
            }

            if (signedMessage != null) {
                signedMessage = signMessage(message, new BigInteger(EncryptionHelper.decryptBytes(this.mMyWallet.realmGet$key2(), this.mMyWallet.realmGet$version(), password)));
            }
        }

        return signedMessage;
    }

    /**
     * Maps the wallet's network to its signer; ETHEREUM and ETHEREUM_CLASSIC share one. A network
     * without a case here returns the empty string, which is not null, so onPostExecute shows it
     * as the signed text.
     */
    private String signMessage(String message, BigInteger key) {
        String signedMessage = "";
        NetworkEnum networkEnum = NetworkEnum.getByName(mMyWallet.realmGet$network());
        switch (networkEnum) {
            case ETHEREUM:
            case ETHEREUM_CLASSIC:
                signedMessage = NetworkEthereumUtils.signMessage(message, key);
                break;
            case ICON:
                signedMessage = NetworkIconUtils.signMessage(message, key);
                break;
            case KLAYTN:
                signedMessage = NetworkKlaytnUtils.signMessage(message, key);
                break;
            case BINANCE:
                signedMessage = NetworkBinanceSmartChainUtils.signMessage(message, key);
                break;
            case XDAI:
                signedMessage = NetworkXdaiUtils.signMessage(message, key);
                break;
            case POLYGON:
                signedMessage = NetworkPolygonUtils.signMessage(message, key);
                break;
        }
        return signedMessage;
    }


    @Override
    protected void onPostExecute(String signedMessage) {
        // Null means a wrong password, or an activity that is gone; either way the dialog shows
        // the password error and stays open.
        if (signedMessage == null || mActivity == null) {
            // show password error
            showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.VISIBLE);
            showPKDialog.findViewById(R.id.wallet_dialog_password_error).setVisibility(View.VISIBLE);
            showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.GONE);
        } else {
            TextView wallet_signed_message_text = mActivity.findViewById(R.id.wallet_signed_message);
            wallet_signed_message_text.setText(signedMessage);

            showPKDialog.dismiss();
        }
    }

}
