/*
 * Shows the detail screen for one stored wallet, which it looks up from an address and a network
 * passed as intent extras. From that screen the user can rename the wallet, copy the address or
 * the key text, show either one as a QR code, and enter a password in a dialog. Each dialog kind
 * is kept in one field, so opening it again first dismisses the previous instance, and onPause
 * dismisses them all. Export works in a set order: write permission must be granted, then
 * exportWallet reads the password from the open password dialog and starts ExportWalletTask, which
 * writes to the public Downloads directory.
 */
package ralvanex.defioverview.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;

import ralvanex.defioverview.R;
import ralvanex.defioverview.asynctask.CreateWalletTask;
import ralvanex.defioverview.asynctask.ExportWalletTask;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.LanguageUtils;

public class WalletSignTransactionActivity extends AppCompatActivity {

    /**
     * Request code used both when asking for the write permission and when matching the answer in
     * onRequestPermissionsResult, so the two values must stay the same.
     */
    private static final int PERMISSIONS_REQUEST_WRITE_FILE = 1;

    /**
     * Holds this activity, so that anonymous listeners can build dialogs and toasts without
     * writing WalletSignTransactionActivity.this.
     */
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    private InputMethodManager imm;
    private ClipboardManager clipboard;
    /**
     * The stored wallet found in onCreate. It stays null if the intent, the address extra or the
     * lookup gives nothing, and then no click handlers are wired up.
     */
    private MyWallet myWallet;
    private String network;
    /**
     * Address extra as it came in the intent. The address-copy handler copies this value, not the
     * stored wallet's field.
     */
    private String address;
    /**
     * Public Downloads directory, handed to ExportWalletTask as the export destination.
     */
    private File walletFile;

    /**
     * One field per dialog kind: each open handler dismisses the old instance before replacing it,
     * and the reset methods dismiss whatever is there.
     */
    private Dialog nameDialog;
    private Dialog deleteDialog;
    private Dialog showPKDialog;
    private Dialog showQRDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only when a wallet is found. Without one, the layout keeps
        // whatever its resources define.
        setContentView(R.layout.wallet_detail_address);
        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        walletFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Empty defaults are set before the intent is read. A missing extra then overwrites them
        // with null, and a null network is passed to findWallet unchanged.
        network = "";
        address = "";

        Intent intent = getIntent();
        if (intent != null) {
            this.address = intent.getStringExtra("ralvanex.defioverview-wallet-file-detail-address");
            network = intent.getStringExtra("ralvanex.defioverview-wallet-file-detail-network");
            if (address != null) {
                this.myWallet = MyWalletDao.findWallet(address, network);
                if (myWallet != null) {
                    final TextView detailName = findViewById(R.id.wallet_detail_name);
                    detailName.setText(myWallet.realmGet$name());

                    findViewById(R.id.edit_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissing the previous instance keeps a double tap from stacking
                            // two rename dialogs on top of each other.
                            if (nameDialog != null) {
                                nameDialog.dismiss();
                            }
                            //init dialog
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
                            // The window attributes are changed so the dialog spans the full
                            // screen width and only takes the height of its content.
                            WindowManager.LayoutParams wmlp = nameDialog.getWindow().getAttributes();
                            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                            //init text
                            nameDialog.getWindow().setAttributes(wmlp);
                            final EditText nameText = nameDialog.findViewById(R.id.wallet_dialog_name_change);
                            nameText.setText(myWallet.realmGet$name());
                            // Places the cursor after the current name, so typing adds to it
                            // instead of inserting at the start.
                            nameText.setSelection(nameText.getText().length());
                            nameDialog.findViewById(R.id.wallet_dialog_name_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String name = nameText.getText().toString();
                                    // Only an empty string is rejected, by showing the error view
                                    // and keeping the dialog open. A name of only spaces, such as
                                    // "  ", is not empty, so it is saved.
                                    if (!name.isEmpty()) {
                                        myWallet.realmSet$name(nameText.getText().toString());
                                        // The new name is saved through MyWalletDao first, and
                                        // then the header is refreshed from the wallet object, so
                                        // the screen shows what was saved.
                                        MyWalletDao.updateOrCreateWallet(myWallet);
                                        detailName.setText(myWallet.realmGet$name());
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

                    TextView detailNetwork = findViewById(R.id.wallet_detail_network);
                    detailNetwork.setText(myWallet.realmGet$network());

                    TextView detailAddress = findViewById(R.id.wallet_detail_address);
                    detailAddress.setText(myWallet.realmGet$address());
                    findViewById(R.id.wallet_detail_address_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClipData clip = ClipData.newPlainText("ADDRESS", address);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "ETH:" + myWallet.realmGet$address() + " was copied to clipboard.", Toast.LENGTH_SHORT).show();
                        }
                    });

                    TextView pk = findViewById(R.id.wallet_detail_pk);
                    // The key row starts with an asterisk mask. Every later use of the key text
                    // reads this view, so it reflects whatever was last written here.
                    pk.setText("********************************");
                    findViewById(R.id.wallet_detail_pk_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copying is allowed only while the copy icon is visible. Otherwise
                            // the tap does nothing, and the mask is never copied from this row.
                            if (findViewById(R.id.wallet_detail_pk_copy).getVisibility() == View.VISIBLE) {
                                ClipData clip = ClipData.newPlainText("PK", ((TextView) findViewById(R.id.wallet_detail_pk)).getText().toString());
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(context, "Private Key was copied to clipboard.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    findViewById(R.id.keyShow).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (showPKDialog != null) {
                                showPKDialog.dismiss();
                            }
                            //init dialog
                            showPKDialog = new Dialog(context);
                            showPKDialog.setTitle(context.getString(R.string.wallet_dialog_password));
                            showPKDialog.setContentView(R.layout.wallet_dialog_password);
                            // Tapping outside this dialog does not close it, but the back key can
                            // still cancel it, and the empty cancel listener then does nothing
                            // more.
                            showPKDialog.setCanceledOnTouchOutside(false);
                            showPKDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                }
                            });
                            WindowManager.LayoutParams wmlp = showPKDialog.getWindow().getAttributes();
                            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                            showPKDialog.getWindow().setAttributes(wmlp);
                            // The error view is hidden each time the dialog opens, because a new
                            // Dialog is built from the layout every time.
                            showPKDialog.findViewById(R.id.wallet_dialog_password_error).setVisibility(View.GONE);

                            showPKDialog.findViewById(R.id.wallet_dialog_password_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The password is sent to the task exactly as typed, even when
                                    // it is empty. The form is swapped for the unlocking view
                                    // while the task runs.
                                    String password = ((EditText) showPKDialog.findViewById(R.id.wallet_dialog_password_unlock)).getText().toString();
                                    showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.GONE);
                                    showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.VISIBLE);
                                    showPKDialog.setCanceledOnTouchOutside(false);
                                    // CreateWalletTask takes this activity, the wallet and the
                                    // dialog as constructor arguments, and the password as its
                                    // execute argument.
                                    new CreateWalletTask(WalletSignTransactionActivity.this, myWallet, showPKDialog).execute(password);
                                }
                            });
                            showPKDialog.findViewById(R.id.wallet_dialog_password_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    resetPKDialog();
                                }
                            });
                            showPKDialog.show();
                        }
                    });

                    findViewById(R.id.addressQR).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (showQRDialog != null) {
                                showQRDialog.dismiss();
                            }
                            //init dialog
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
                            WindowManager.LayoutParams wmlp = showQRDialog.getWindow().getAttributes();
                            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                            showQRDialog.getWindow().setAttributes(wmlp);

                            TextView qrLabel = showQRDialog.findViewById(R.id.wallet_qr_label);
                            TextView qrValue = showQRDialog.findViewById(R.id.wallet_qr_text);
                            // The label is formatted with the wallet's network, so the QR dialog
                            // names which chain's address is shown.
                            qrLabel.setText(context.getString(R.string.wallet_qr_address_label, myWallet.realmGet$network()));
                            qrValue.setText(myWallet.realmGet$address());
                            try {
                                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                // Encodes the stored address as a 400×400 pixel QR bitmap. If
                                // encoding throws, the stack trace is printed and the dialog still
                                // opens with the text but no image.
                                Bitmap bitmap = barcodeEncoder.encodeBitmap(myWallet.realmGet$address(), BarcodeFormat.QR_CODE, 400, 400);
                                ImageView imageViewQrCode = showQRDialog.findViewById(R.id.wallet_qr_code);
                                imageViewQrCode.setImageBitmap(bitmap);
                            } catch(Exception e) {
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
                            if (showQRDialog != null) {
                                showQRDialog.dismiss();
                            }
                            //init dialog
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
                            WindowManager.LayoutParams wmlp = showQRDialog.getWindow().getAttributes();
                            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                            showQRDialog.getWindow().setAttributes(wmlp);
                            TextView qrLabel = showQRDialog.findViewById(R.id.wallet_qr_label);
                            TextView qrValue = showQRDialog.findViewById(R.id.wallet_qr_text);
                            // The key QR uses the current text of wallet_detail_pk on the main
                            // screen. Unless something has replaced it, that text is the asterisk
                            // mask set in onCreate.
                            TextView textViewPK = findViewById(R.id.wallet_detail_pk);
                            qrLabel.setText(R.string.wallet_qr_key_label);
                            qrValue.setText(textViewPK.getText().toString());

                            try {
                                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                // Encodes the text just put in qrValue, so the image and the
                                // caption always match.
                                Bitmap bitmap = barcodeEncoder.encodeBitmap(qrValue.getText().toString(), BarcodeFormat.QR_CODE, 400, 400);
                                ImageView imageViewQrCode = showQRDialog.findViewById(R.id.wallet_qr_code);
                                imageViewQrCode.setImageBitmap(bitmap);
                            } catch(Exception e) {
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
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow acts like the back key, so it closes this screen the same
            // way.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped before super runs, so every getString and layout inflation
        // in this activity goes through the context that LanguageUtils returns.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title is set again on every resume. A locale change made while the screen was in the
        // background is then picked up when it comes back.
        getSupportActionBar().setTitle(getString(R.string.title_wallet_my_wallet_beta));

        // Logs the analytics event on every resume, not once per creation, so coming back from the
        // background counts again.
        mFirebaseAnalytics.logEvent("Wallet_Detail_Sign_Transaction_Activity", null);
    }

    @Override
    protected void onPause() {
        // Every dialog is dismissed before super.onPause(), so none stays attached to this
        // activity's window while it is in the background. Each reset method does nothing when its
        // field is null.
        resetPKDialog();
        resetQRDialog();
        resetNameDialog();
        resetDeleteDialog();
        super.onPause();
    }

    private void resetPKDialog() {
        if (showPKDialog != null) {
            showPKDialog.dismiss();
        }
    }

    private void resetQRDialog() {
        if (showQRDialog != null) {
            showQRDialog.dismiss();
        }
    }

    private void resetNameDialog() {
        if (nameDialog != null) {
            nameDialog.dismiss();
        }
    }

    private void resetDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    private void checkPermission(String permission, int requestCode) {
        switch (requestCode){
            case PERMISSIONS_REQUEST_WRITE_FILE:
                int hasPermission = ContextCompat.checkSelfPermission(this, permission);

                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSIONS_REQUEST_WRITE_FILE);
                } else {
                    exportWallet();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_WRITE_FILE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Export starts only after the user grants the permission. By then the
                    // password dialog must still exist, because exportWallet reads from it.
                    exportWallet();
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    private void exportWallet() {
        // Requires showPKDialog to have been created by the key-show handler, since the password
        // is read from its input field.
        String password = ((EditText) showPKDialog.findViewById(R.id.wallet_dialog_password_unlock)).getText().toString();
        // The same form-to-unlocking swap is done as in the password confirm handler, so the user
        // sees progress while the export task runs.
        showPKDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.GONE);
        showPKDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.VISIBLE);
        showPKDialog.setCanceledOnTouchOutside(false);
        // The export task gets the context, the wallet, the Downloads directory and the dialog,
        // with the typed password as its execute argument.
        new ExportWalletTask(context, myWallet, walletFile, showPKDialog).execute(password);
    }
}
