/*
 * Checks a wallet password off the UI thread and, on a match, shows the wallet's decrypted private
 * key on screen. doInBackground decrypts the stored check value with the given password and
 * compares it with the wallet address. It passes the password on to onPostExecute only when they
 * match, and passes null otherwise. onPostExecute then either shows the password error views
 * inside the dialog, or decrypts the key, writes it as hex into the activity's view, reveals the
 * copy and QR controls and dismisses the dialog. The task must be executed with the password as
 * its first argument.
 */
package ralvanex.defioverview.asynctask;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigInteger;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.utils.EncryptionHelper;

public class CreateWalletTask extends AsyncTask<String, String, String> {

    private MyWallet mMyWallet;
    private Activity mActivity;
    private Dialog showPKDialog;

    public CreateWalletTask(Activity activity, MyWallet myWallet, Dialog dialog) {
        mActivity = activity;
        mMyWallet = myWallet;
        showPKDialog = dialog;
    }

    @Override
    protected String doInBackground(String... params) {

        String password = params[0];

        // A decrypted check equal to the wallet address is taken as proof of the right password,
        // so the key itself is only decrypted after this test passes.
        String myPass = EncryptionHelper.decryptString(this.mMyWallet.realmGet$check(), this.mMyWallet.realmGet$version(), password);

        if (!myPass.equals(this.mMyWallet.realmGet$address())) {
            password = null;
        }

        return password;
    }

    @Override
    protected void onPostExecute(String password) {
        // A null activity takes the same path as a wrong password, because the key view to fill
        // lives in the activity; the dialog stays open with the error shown.
        if (password == null || mActivity == null) {
            // show password error
            showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.VISIBLE);
            showPKDialog.findViewById(R.id.wallet_dialog_password_error).setVisibility(View.VISIBLE);
            showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.GONE);
        } else {
            // decrypt key
            byte[] privateKeyBytes = EncryptionHelper.decryptBytes(this.mMyWallet.realmGet$key2(), this.mMyWallet.realmGet$version(), password);
            BigInteger privateKey = new BigInteger(privateKeyBytes);

            TextView wallet_detail_pk = mActivity.findViewById(R.id.wallet_detail_pk);
            wallet_detail_pk.setText(privateKey.toString(16));
            // set layout params
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wallet_detail_pk.getLayoutParams();
            // Anchors the key text to the start of the copy button, which becomes visible below,
            // so the two sit side by side in the RelativeLayout.
            params.addRule(RelativeLayout.START_OF, R.id.wallet_detail_pk_copy);
            wallet_detail_pk.setLayoutParams(params);
            // show copy and QR buttons
            mActivity.findViewById(R.id.wallet_detail_pk_copy).setVisibility(View.VISIBLE);
            mActivity.findViewById(R.id.keyQR).setVisibility(View.VISIBLE);
            // Hides the control that opened this flow, so the key stays on screen in place of the
            // show button.
            mActivity.findViewById(R.id.keyShow).setVisibility(View.GONE);
            showPKDialog.dismiss();
        }
    }

}
