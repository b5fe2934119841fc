/*
 * Turns a private key received from the previous screen into a stored wallet protected by a
 * password the user chooses. The confirm handler checks the two password fields, hides the form,
 * shows a blocking progress dialog and starts createAsync. The background step of createAsync
 * picks a per-network utility using the network extra. onPostExecute then either returns to
 * MainActivity's wallet list or calls fail, which dismisses the dialog and brings the form back
 * with an error. The dialog field is shared by createDialog, resetDialog and onPause, so at most
 * one dialog is shown at a time and none outlives a pause.
 */
package ralvanex.defioverview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.wallets.NetworkBinanceSmartChainUtils;
import ralvanex.defioverview.utils.wallets.NetworkEthereumClassicUtils;
import ralvanex.defioverview.utils.wallets.NetworkEthereumUtils;
import ralvanex.defioverview.utils.wallets.NetworkIconUtils;
import ralvanex.defioverview.utils.wallets.NetworkKlaytnUtils;
import ralvanex.defioverview.utils.wallets.NetworkPolygonUtils;
import ralvanex.defioverview.utils.wallets.NetworkTronUtils;
import ralvanex.defioverview.utils.wallets.NetworkXdaiUtils;

public class MyWalletNewPasswordActivity extends AppCompatActivity {

    /**
     * Progress dialog shown while the wallet is generated; it is null whenever no dialog is
     * showing, because resetDialog clears it after dismissing.
     */
    private Dialog dialog;
    private Context context;
    /**
     * Private key exactly as delivered in the intent extra; it reaches the network utility
     * unchanged as the second task parameter.
     */
    private String privateKey;
    /**
     * Same view that the confirm handler looks up as error; fail writes its message here.
     */
    private TextView errorTextView;
    private NetworkEnum network;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_new_password);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.context = this;

        Intent intent = getIntent();
        // The extra carries the enum ordinal; when it is absent, the default 0 selects the first
        // NetworkEnum constant.
        network = NetworkEnum.values()[intent.getIntExtra("ralvanex.defioverview-wallet-file-detail-network", 0)];
        privateKey = intent.getStringExtra("ralvanex.defioverview-wallet-detail-pk");

        errorTextView = findViewById(R.id.wallet_create_error);
        findViewById(R.id.wallet_create_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText passwordText = findViewById(R.id.wallet_create_text);
                EditText passwordConfirmText = findViewById(R.id.wallet_create_confirm_text);
                TextView error = findViewById(R.id.wallet_create_error);
                String password = passwordText.getText().toString();

                // password must have at least 8 characters
                boolean valid = password.length() > 7;
                boolean matching = password.equals(passwordConfirmText.getText().toString());

                // Made visible on every tap, including the success branch, which leaves its
                // current text unchanged.
                error.setVisibility(View.VISIBLE);
                // Length is reported before mismatch, so "abcdefg" with a different confirmation
                // shows only the length error.
                if (!valid) {
                    error.setText(context.getString(R.string.wallet_create_error_length));
                } else if (!matching) {
                    error.setText(context.getString(R.string.wallet_create_error_mismatch));
                } else {
                    // The form stays hidden until fail restores it; on success the activity moves
                    // on without showing it again.
                    findViewById(R.id.wallet_create_main).setVisibility(View.GONE);
                    createDialog();
                    createAsync(password, privateKey);

                }
            }
        });
        findViewById(R.id.wallet_create_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MyWalletNewPasswordActivity.this, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity instance if one is on the stack;
                // the boolean extra is the same one the success path sets.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("ralvanex.defioverview-wallet-mywallet-fragment", true);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's chosen locale before any resources are read.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(getString(R.string.my_wallet_password_title));

        mFirebaseAnalytics.logEvent("My_Wallet__New_Password_Activity", null);
    }

    private void createAsync(final String password, final String privateKey) {
        // Parameters arrive as param[0] = password and param[1] = privateKey from execute. The
        // myWallet and fail fields carry results from the background thread to onPostExecute.
        new AsyncTask<String, String, Boolean>() {
            MyWallet myWallet = null;
            Exception fail = null;

            @Override
            protected Boolean doInBackground(String... param) {
                try {
                    // The new wallet's position is one past the current count; for example, with 3
                    // stored wallets it gets 4.
                    int position = MyWalletDao.findAllWallets().size() + 1;
                    // A network with no case leaves myWallet null, which onPostExecute reports the
                    // same way as a null return from a utility.
                    switch (network) {
                        case ETHEREUM:
                            myWallet = NetworkEthereumUtils.generateAddress(param[0], param[1], position);
                            break;
                        case ETHEREUM_CLASSIC:
                            myWallet = NetworkEthereumClassicUtils.generateAddress(param[0], param[1], position);
                            break;
                        case KLAYTN:
                            myWallet = NetworkKlaytnUtils.generateAddress(param[0], param[1], position);
                            break;
                        case ICON:
                            myWallet = NetworkIconUtils.generateAddress(param[0], param[1], position);
                            break;
                        case BINANCE:
                            myWallet = NetworkBinanceSmartChainUtils.generateAddress(param[0], param[1], position);
                            break;
                        case TRON:
                            myWallet = NetworkTronUtils.generateAddress(param[0], param[1], position);
                            break;
                        case XDAI:
                            myWallet = NetworkXdaiUtils.generateAddress(param[0], param[1], position);
                            break;
                        case POLYGON:
                            myWallet = NetworkPolygonUtils.generateAddress(param[0], param[1], position);
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from the lookup or the generation is kept for its message and
                    // turns the result false.
                    this.fail = e;
                    return false;
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean accepted) {
                // Three outcomes: true with no wallet shows the wallet-exists message, true with a
                // wallet navigates away, and false shows the address error with the exception
                // message appended.
                if (accepted && myWallet == null) {
                    fail(getString(R.string.wallet_exists_error));
                } else if (accepted) {
                    // The dialog is dismissed before leaving; if onPause already cleared it, this
                    // does nothing.
                    resetDialog();

                    Toast.makeText(context, context.getString(R.string.wallet_file_success), Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(MyWalletNewPasswordActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("ralvanex.defioverview-wallet-mywallet-fragment", true);
                    startActivity(intent);
                } else {
                    fail(getString(R.string.wallet_address_error) + ": " + fail.getMessage());
                }
            }
        }.execute(password, privateKey);
    }

    /**
     * Shared failure path: it dismisses the dialog, shows the form again and puts the message in
     * the error view.
     */
    private void fail(String message) {
        resetDialog();
        findViewById(R.id.wallet_create_main).setVisibility(View.VISIBLE);

        if (errorTextView != null) {
            errorTextView.setText(message);
            errorTextView.setVisibility(View.VISIBLE);
        }
    }

    private void createDialog() {
        // Any earlier dialog is dismissed first, so only the newest one is held in the field.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.wallet_create_title));
        dialog.setContentView(R.layout.wallet_dialog_create);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);

        // Widens the window to the screen width; the height follows the layout content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }

    private void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onPause() {
        // Dismissing on pause keeps the dialog from outliving the visible activity. The task keeps
        // running, and its later resetDialog finds nothing to dismiss.
        resetDialog();
        super.onPause();
    }
}
