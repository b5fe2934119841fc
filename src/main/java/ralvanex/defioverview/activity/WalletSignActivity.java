/*
 * Shows one saved wallet and lets the user rename it, copy its address, show its address or key
 * text as a QR code, unlock its key with a password and sign a text message. onCreate reads the
 * address and network extras and loads the wallet through MyWalletDao. Only when a wallet is found
 * does it wire the buttons and call setSigning. Every password prompt goes through unlockDialog,
 * which builds a fresh showPKDialog and runs a CommandSingle from the caller on confirm. That
 * command reads the password from the dialog and passes it, with the wallet and the dialog, to
 * CreateWalletTask or SignWalletTask. The three dialog fields are shared between handlers; each is
 * dismissed before it is replaced and again in onPause.
 */
package ralvanex.defioverview.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import ralvanex.defioverview.CommandSingle;
import ralvanex.defioverview.R;
import ralvanex.defioverview.asynctask.CreateWalletTask;
import ralvanex.defioverview.asynctask.SignWalletTask;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletSignActivity extends AppCompatActivity {

    /**
     * The activity itself, kept so that anonymous listeners can build dialogs and toasts.
     */
    private Context context;
    /**
     * The one password dialog used by both key unlocking and signing; the async tasks are handed
     * this same instance.
     */
    private Dialog showPKDialog;
    private Dialog showQRDialog;
    private Dialog nameDialog;
    /**
     * Null when no wallet matches the address and network, and then no button listeners are
     * attached at all.
     */
    private MyWallet myWallet;
    private String address;
    private String network;
    private ClipboardManager clipboard;
    private FirebaseAnalytics mFirebaseAnalytics;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_sign_message);
        this.context = this;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // These empty defaults are overwritten by the intent extras whenever an intent exists, and
        // can become null there.
        network = "";
        address = "";
        Intent intent = getIntent();
        if (intent != null) {
            address = intent.getStringExtra("ralvanex.defioverview-wallet-file-detail-address");
            network = intent.getStringExtra("ralvanex.defioverview-wallet-file-detail-network");
            // Only the address is checked, so the network passed to findWallet may still be null.
            if (address != null) {
                myWallet = MyWalletDao.findWallet(address, network);
                if (myWallet != null) {
                    final TextView detailName = findViewById(R.id.wallet_detail_name);
                    detailName.setText(myWallet.getName());
                    findViewById(R.id.edit_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The earlier name dialog is dismissed first, so only one is on screen
                            // and the field always points at the visible one.
                            if (nameDialog != null)
                                nameDialog.dismiss();
                            nameDialog = new Dialog(context);
                            nameDialog.setTitle(context.getString(R.string.wallet_dialog_name));
                            nameDialog.setContentView(R.layout.wallet_dialog_name);
                            nameDialog.setCanceledOnTouchOutside(true);
                            nameDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    resetNameDialog();
                                }
                            });
                            // The dialog window is widened to the full screen width, while its
                            // height follows its content; the same sizing is used for every dialog
                            // here.
                            WindowManager.LayoutParams lp = nameDialog.getWindow().getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            nameDialog.getWindow().setAttributes(lp);
                            final EditText nameText = nameDialog.findViewById(R.id.wallet_dialog_name_change);
                            nameText.setText(myWallet.getName());
                            // Puts the cursor after the current name; for example, a 6-character
                            // name places it at index 6.
                            nameText.setSelection(nameText.getText().length());
                            nameDialog.findViewById(R.id.wallet_dialog_name_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // An empty name is rejected and the error label is shown
                                    // instead, with the dialog left open; a name made only of
                                    // spaces passes this check.
                                    if (!nameText.getText().toString().isEmpty()) {
                                        myWallet.setName(nameText.getText().toString());
                                        // The wallet is saved first, and then the header is
                                        // refreshed from the same object, so the screen shows what
                                        // was stored.
                                        MyWalletDao.updateOrCreateWallet(myWallet);
                                        detailName.setText(myWallet.getName());
                                        resetNameDialog();
                                    } else {
                                        nameDialog.findViewById(R.id.wallet_dialog_name_error).setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            nameDialog.findViewById(R.id.wallet_dialog_name_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    resetNameDialog();
                                }
                            });
                            nameDialog.show();
                        }
                    });

                    ((TextView) findViewById(R.id.wallet_detail_network)).setText(myWallet.getNetwork());
                    ((TextView) findViewById(R.id.wallet_detail_address)).setText(myWallet.getAddress());
                    findViewById(R.id.wallet_detail_address_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The clip holds the address string from the intent, while the toast
                            // text is built from the wallet record's address.
                            ClipData clip = ClipData.newPlainText("ADDRESS",
                                    address);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "ETH:" + myWallet.getAddress() + " was copied to clipboard.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    ((TextView) findViewById(R.id.wallet_detail_pk)).setText("********************************");
                    findViewById(R.id.wallet_detail_pk_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copying depends on whether the wallet_detail_pk_copy view is
                            // visible; while it is hidden, taps do nothing.
                            if (findViewById(R.id.wallet_detail_pk_copy).getVisibility() == View.VISIBLE) {
                                ClipData clip = ClipData.newPlainText("PK",
                                        ((TextView) findViewById(R.id.wallet_detail_pk)).getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(context, R.string.wallet_pk_copy_done, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    findViewById(R.id.keyShow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This runs on confirm inside the password dialog. It swaps the
                            // dialog's main section for its unlocking section and blocks outside
                            // touches, so the dialog cannot be closed that way while the task
                            // runs.
                            unlockDialog(new CommandSingle() {
                                @Override
                                public void apply() {
                                    String password = ((EditText) showPKDialog.findViewById(R.id.wallet_dialog_password_unlock)).getText().toString();
                                    showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.GONE);
                                    showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.VISIBLE);
                                    showPKDialog.setCanceledOnTouchOutside(false);
                                    // CreateWalletTask gets the password as its only execute
                                    // argument, along with the wallet and the open dialog.
                                    new CreateWalletTask(WalletSignActivity.this, myWallet, showPKDialog).execute(password);
                                }
                            });
                        }
                    });
                    findViewById(R.id.addressQR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The address and key QR handlers share showQRDialog, so opening one
                            // closes the other.
                            if (showQRDialog != null)
                                showQRDialog.dismiss();
                            showQRDialog = new Dialog(context);
                            showQRDialog.setTitle(context.getString(R.string.wallet_qr_title));
                            showQRDialog.setContentView(R.layout.wallet_dialog_qr);
                            showQRDialog.setCanceledOnTouchOutside(true);
                            showQRDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    resetQRDialog();
                                }
                            });
                            WindowManager.LayoutParams lp = showQRDialog.getWindow().getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            showQRDialog.getWindow().setAttributes(lp);
                            final TextView label = showQRDialog.findViewById(R.id.wallet_qr_label);
                            final TextView qrText = showQRDialog.findViewById(R.id.wallet_qr_text);
                            label.setText(context.getString(R.string.wallet_qr_address_label, myWallet.getNetwork()));
                            qrText.setText(myWallet.getAddress());

                            try {
                                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                // The address is encoded into a 400 by 400 pixel QR bitmap; any
                                // encoder error is only printed, and the dialog still opens
                                // without an image.
                                Bitmap bitmap = barcodeEncoder.encodeBitmap(myWallet.getAddress(), BarcodeFormat.QR_CODE, 400, 400);
                                ((ImageView) showQRDialog.findViewById(R.id.wallet_qr_code)).setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showQRDialog.findViewById(R.id.wallet_qr_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    resetQRDialog();
                                }
                            });
                            showQRDialog.show();
                        }
                    });
                    findViewById(R.id.keyQR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (showQRDialog != null)
                                showQRDialog.dismiss();
                            showQRDialog = new Dialog(context);
                            showQRDialog.setTitle(context.getString(R.string.wallet_qr_title));
                            showQRDialog.setContentView(R.layout.wallet_dialog_qr);
                            showQRDialog.setCanceledOnTouchOutside(true);
                            showQRDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    resetQRDialog();
                                }
                            });
                            WindowManager.LayoutParams lp = showQRDialog.getWindow().getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            showQRDialog.getWindow().setAttributes(lp);
                            final TextView label = showQRDialog.findViewById(R.id.wallet_qr_label);
                            final TextView qrText = showQRDialog.findViewById(R.id.wallet_qr_text);
                            // This is the activity's key field, not a dialog view, so whatever
                            // text it currently holds is shown and encoded, the asterisk mask
                            // included.
                            final TextView pk = findViewById(R.id.wallet_detail_pk);
                            label.setText(R.string.wallet_qr_key_label);
                            qrText.setText(pk.getText().toString());
                            try {
                                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                // The text just placed in qrText is encoded, which is the key
                                // field's current content.
                                Bitmap bitmap = barcodeEncoder.encodeBitmap(qrText.getText().toString(), BarcodeFormat.QR_CODE, 400, 400);
                                ((ImageView) showQRDialog.findViewById(R.id.wallet_qr_code)).setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showQRDialog.findViewById(R.id.wallet_qr_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    resetQRDialog();
                                }
                            });
                            showQRDialog.show();
                        }
                    });

                    // The sign and copy buttons are wired only here, after a wallet has been
                    // found.
                    setSigning();
                }
            }
            // Chrome tabs are set up whenever an intent exists, even if no wallet matched.
            CustomTabsUtils.initChromeTabs(this.context);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home acts as back, and the info item opens the signing chapter of the guide through
        // RequestUtils.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_guide_info:
                RequestUtils.websiteVisitRequest(this.context, GuideChapterEnum.WALLET_MY_WALLET_SIGN_MESSAGE.url());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates info_menu, which supplies the menu_guide_info item handled in
        // onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.info_menu, menu);
        return true;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The base context gets the locale from LanguageUtils, as in the tracker screen.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(context));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again on every resume.
        this.getSupportActionBar().setTitle(getString(R.string.title_wallet_my_wallet_beta));
        mFirebaseAnalytics.logEvent("Wallet_Detail__Sign_Activity", null);
    }

    /**
     * Wires the sign button and the copy-result button; it is called only once myWallet is known
     * to be non-null.
     */
    private void setSigning() {
        final EditText signMessage = findViewById(R.id.wallet_sign_message);
        final TextView signedMessage = findViewById(R.id.wallet_signed_message);
        findViewById(R.id.wallet_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String message = signMessage.getText().toString();
                // An empty message shows a toast and starts no task.
                if (!message.isEmpty()) {
                    // unlockDialog always runs first and assigns a new showPKDialog, which the
                    // visibility branch below relies on.
                    unlockDialog(new CommandSingle() {
                        @Override
                        public void apply() {
                            String password = ((EditText) showPKDialog.findViewById(R.id.wallet_dialog_password_unlock)).getText().toString();
                            showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.GONE);
                            showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.VISIBLE);
                            showPKDialog.setCanceledOnTouchOutside(false);
                            // In the prompted path the task receives two arguments: the typed
                            // password and the message.
                            new SignWalletTask(WalletSignActivity.this, myWallet, showPKDialog).execute(password, message);
                        }
                    });
                    // When the key copy view is visible, no password is asked for. The dialog just
                    // created is switched straight to its unlocking section, and SignWalletTask
                    // runs with an empty password, the message, and the key text read from the
                    // screen as a third argument.
                    if (findViewById(R.id.wallet_detail_pk_copy).getVisibility() == View.VISIBLE) {
                        showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.GONE);
                        showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.VISIBLE);
                        showPKDialog.setCanceledOnTouchOutside(false);
                        final String pk = ((TextView) findViewById(R.id.wallet_detail_pk)).getText().toString();
                        new SignWalletTask(WalletSignActivity.this, myWallet, showPKDialog).execute("", message, pk);
                    }
                }else{
                    Toast.makeText(context, R.string.wallet_sign_message_empty, Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.wallet_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String signedText = signedMessage.getText().toString();
                // Nothing is copied while the signed-message view is empty.
                if (!signedText.isEmpty()) {
                    ClipData clip = ClipData.newPlainText("Signed Message",
                            signedText);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, R.string.wallet_signed_copy_done, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onPause() {
        // All three dialogs are dismissed before the pause is passed on, so none stays on screen
        // over a paused activity.
        resetPKDialog();
        resetQRDialog();
        resetNameDialog();
        super.onPause();
    }

    /**
     * Each reset only dismisses; the field keeps its reference, and the next open dismisses that
     * same dialog again before replacing it.
     */
    private void resetPKDialog() {
        if (showPKDialog != null)
            showPKDialog.dismiss();
    }

    private void resetQRDialog() {
        if (showQRDialog != null)
            showQRDialog.dismiss();
    }

    private void resetNameDialog() {
        if (nameDialog != null)
            nameDialog.dismiss();
    }

    /**
     * Builds a new password dialog on every call, replacing any earlier one, and runs confirm on
     * each tap of the confirm button. The callers' commands read the password and views through
     * showPKDialog, so the field must be assigned before the dialog is shown, as it is here.
     */
    private void unlockDialog(final CommandSingle confirm) {
        if (showPKDialog != null)
            showPKDialog.dismiss();
        this.showPKDialog = new Dialog(this.context);
        this.showPKDialog.setTitle(context.getString(R.string.wallet_dialog_password));
        this.showPKDialog.setContentView(R.layout.wallet_dialog_password);
        // Outside touches do not close the prompt; the back key still cancels it, and the cancel
        // listener adds nothing.
        this.showPKDialog.setCanceledOnTouchOutside(false);
        this.showPKDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        WindowManager.LayoutParams lp = this.showPKDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.showPKDialog.getWindow().setAttributes(lp);
        // The password error label starts hidden on every new dialog.
        this.showPKDialog.findViewById(R.id.wallet_dialog_password_error).setVisibility(View.GONE);
        this.showPKDialog.findViewById(R.id.wallet_dialog_password_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm.apply();
            }
        });
        // Cancel only dismisses the prompt, and the confirm command does not run.
        this.showPKDialog.findViewById(R.id.wallet_dialog_password_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPKDialog();
            }
        });
        this.showPKDialog.show();
    }
}
