/*
 * Verifies a wallet password off the UI thread and, on a match, exports the wallet's decrypted key
 * pair through the exporter for its network. doInBackground runs the same check as the other
 * wallet tasks: it decrypts the stored check value and compares it with the address, and returns
 * null on a mismatch. onPostExecute decrypts both keys, picks the per-network exporter by the
 * wallet's network name and writes to the given file. It reports the result in a toast. A wrong
 * password leaves the dialog open with its error views shown; every other outcome dismisses it.
 * The password must be the first execute argument.
 */
package ralvanex.defioverview.asynctask;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.math.BigInteger;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.utils.EncryptionHelper;
import ralvanex.defioverview.utils.wallets.NetworkBinanceSmartChainUtils;
import ralvanex.defioverview.utils.wallets.NetworkEthereumClassicUtils;
import ralvanex.defioverview.utils.wallets.NetworkEthereumUtils;
import ralvanex.defioverview.utils.wallets.NetworkIconUtils;
import ralvanex.defioverview.utils.wallets.NetworkKlaytnUtils;
import ralvanex.defioverview.utils.wallets.NetworkPolygonUtils;
import ralvanex.defioverview.utils.wallets.NetworkTronUtils;
import ralvanex.defioverview.utils.wallets.NetworkXdaiUtils;

public class ExportWalletTask extends AsyncTask<String, String, String> {

    private MyWallet mMyWallet;
    private File walletFile;
    private Context context;
    private Dialog showPKDialog;

    public ExportWalletTask(Context context, MyWallet myWallet, File walletFile, Dialog dialog) {
        this.context = context;
        this.mMyWallet = myWallet;
        this.walletFile = walletFile;
        showPKDialog = dialog;
    }

    @Override
    protected String doInBackground(String... params) {
        String password = params[0];

        String myPass = EncryptionHelper.decryptString(this.mMyWallet.realmGet$check(), this.mMyWallet.realmGet$version(), password);

        // Turning the password into null is the only failure signal passed to onPostExecute, which
        // branches on it.
        if (!myPass.equals(this.mMyWallet.realmGet$address())) {
            password = null;
        }

        return password;
    }

    @Override
    protected void onPostExecute(String password) {
        if (password != null) {

            // key2 and key1 are decrypted with the same verified password and stored version. Both
            // are needed because every exporter below takes the private and public key together.
            BigInteger privateKey = new BigInteger(EncryptionHelper.decryptBytes(this.mMyWallet.realmGet$key2(), this.mMyWallet.realmGet$version(), password));
            BigInteger publicKey = new BigInteger(EncryptionHelper.decryptBytes(this.mMyWallet.realmGet$key1(), this.mMyWallet.realmGet$version(), password));
            try {

                // The name stays empty when the network name maps to no constant or to one without
                // a case below. Only a null returned by an exporter leads to the failure toast.
                String fileName = "";

                NetworkEnum network = NetworkEnum.getByName(this.mMyWallet.realmGet$network());
                if (network != null) {
                    switch (network) {
                        case ETHEREUM:
                            fileName = NetworkEthereumUtils.exportWallet(privateKey, publicKey, password, walletFile);
                            break;
                        case ETHEREUM_CLASSIC:
                            fileName = NetworkEthereumClassicUtils.exportWallet(privateKey, publicKey, password, walletFile);
                            break;
                        case KLAYTN:
                            // This is the only exporter that is also given the wallet address next
                            // to the two keys.
                            fileName = NetworkKlaytnUtils.exportWallet(privateKey, publicKey, this.mMyWallet.realmGet$address(), password, walletFile);
                            break;
                        case ICON:
                            fileName = NetworkIconUtils.exportWallet(privateKey, publicKey, password, walletFile);
                            break;
                        case BINANCE:
                            fileName = NetworkBinanceSmartChainUtils.exportWallet(privateKey, publicKey, password, walletFile);
                            break;
                        case TRON:
                            fileName = NetworkTronUtils.exportWallet(privateKey, publicKey, password, walletFile);
                            break;
                        case XDAI:
                            fileName = NetworkXdaiUtils.exportWallet(privateKey, publicKey, password, walletFile);
                            break;
                        case POLYGON:
                            fileName = NetworkPolygonUtils.exportWallet(privateKey, publicKey, password, walletFile);
                            break;
                    }
                }

                if (fileName == null) {
                    Toast.makeText(context, "Export to wallet failed!", Toast.LENGTH_SHORT).show();
                } else {
                    // The shown path joins the standard downloads folder name with the file name
                    // the exporter returned, such as "Download/" followed by that name.
                    Toast.makeText(context, "Wallet was stored in " + Environment.DIRECTORY_DOWNLOADS + "/" + fileName, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception ex) {
                // Any exception from decryption-free export steps or the exporters ends up here as
                // a short toast carrying its message.
                Toast.makeText(context, "Export to wallet failed: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            } finally {
                // Runs after success, a null result or an exception alike, so only the
                // wrong-password branch below keeps the dialog open.
                showPKDialog.dismiss();
            }

        } else {
            // show password error
            showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.VISIBLE);
            showPKDialog.findViewById(R.id.wallet_dialog_password_error).setVisibility(View.VISIBLE);
            showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.GONE);
        }
    }

}
