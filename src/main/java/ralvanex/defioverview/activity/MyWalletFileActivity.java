/*
 * Lets the user pick a wallet file with the system document picker, unlock it with a password and
 * import it for the network passed in the launching intent. The load button goes through
 * checkPermission and onRequestPermissionsResult to chooseWalletFile, whose result callback stores
 * fileUri. The confirm button opens the password dialog, which turns fileUri into a readable path
 * and hands it to importAsync. For content documents that path is a cache copy written by
 * createTempFileToUnlock. The state shared across these steps is fileUri, tempFile and
 * fileUnlockDialog. Cache copies are removed when a new pick result arrives and after every import
 * attempt.
 */
package ralvanex.defioverview.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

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

public class MyWalletFileActivity extends AppCompatActivity {

    /**
     * Request code for the storage permission; onRequestPermissionsResult only reacts to this
     * value.
     */
    private static final int PERMISSIONS_REQUEST_READ_FILE = 2;
    private static final int REQUEST_FIND_FILE = 7;
    /**
     * Name prefix of cache copies. deleteTempFile removes any cache file whose name contains it,
     * so copies must keep this prefix to be cleaned up.
     */
    private static String TEMP_FILE = "defi_o_temp-";

    /**
     * The activity itself, kept so inner listeners and the task can build the dialog and toast.
     */
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Network the file is imported for, decoded once in onCreate.
     */
    private NetworkEnum network;
    /**
     * At most one unlock dialog exists; resetFileUnlockDialog dismisses it and sets this to null.
     */
    private Dialog fileUnlockDialog;
    /**
     * Stays null until the picker returns RESULT_OK with data; the confirm button checks it before
     * opening the dialog.
     */
    private Uri fileUri;
    private TextView fileTextView;
    private TextView errorTextView;
    /**
     * Cache copy of a content document. It is non-null only between a successful copy and the end
     * of the import task.
     */
    private File tempFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_file);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        this.context = this;

        Intent i = getIntent();
        // The extra holds an enum ordinal written by MyWalletImportActivity. A missing extra gives
        // 0, the first constant, and the sender must pass an ordinal within the enum's range.
        network = NetworkEnum.values()[(i.getIntExtra("ralvanex.defioverview-wallet-file-detail-network", 0))];

        fileTextView = findViewById(R.id.wallet_file_text);
        errorTextView = findViewById(R.id.wallet_file_error);

        findViewById(R.id.wallet_file_load_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When the permission is already granted the picker opens at once; otherwise
                // onRequestPermissionsResult opens it after the user answers.
                checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_READ_FILE);
            }
        });

        findViewById(R.id.wallet_file_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirming before a file is picked shows an error instead of the password
                // dialog.
                if (fileUri == null) {
                    errorTextView.setText(getString(R.string.wallet_file_error));
                    errorTextView.setVisibility(View.VISIBLE);
                } else {
                    importFileDialog();
                }

            }
        });

        findViewById(R.id.wallet_file_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MyWalletFileActivity.this, MainActivity.class);
                // CLEAR_TOP removes this screen and the other wallet screens above an existing
                // MainActivity on the back stack.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("ralvanex.defioverview-wallet-mywallet-fragment", true);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(base));
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(getString(R.string.my_wallet_file_title));
        mFirebaseAnalytics.logEvent("My_Wallet__File_Import_Activity", null);
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the dialog window from outliving the activity. A running import
        // then finds no dialog, so its own reset does nothing.
        resetFileUnlockDialog();
        super.onPause();
    }


    private void checkPermission(String permission, int requestCode) {
        // Other request codes are ignored.
        if (requestCode == PERMISSIONS_REQUEST_READ_FILE) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSIONS_REQUEST_READ_FILE);
            } else {
                chooseWalletFile();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_FILE:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    chooseWalletFile();
                else {
                    errorTextView.setText(getString(R.string.wallet_file_permission_error));
                    errorTextView.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    /**
     * The launcher is registered as a field initializer, so it exists before the activity is
     * started, which registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Clears leftover cache copies before a new selection replaces fileUri.
                    deleteTempFile();
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // RESULT_OK without data still leaves fileUri null, and the label below is
                        // cleared.
                        fileUri = data != null ? data.getData() : null;
                    } else {
                        fileUri = null;
                        errorTextView.setText(getString(R.string.wallet_file_error));
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                    fileTextView.setText(fileUri == null ? "" : fileUri.getPath());
                }
            });

    private void chooseWalletFile() {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        activityResultLauncher.launch(i);
    }


    private void importFileDialog() {
        // Dismissing an earlier dialog keeps repeated confirm taps from stacking dialogs.
        if (fileUnlockDialog != null)
            fileUnlockDialog.dismiss();

        fileUnlockDialog = new Dialog(context);
        fileUnlockDialog.setTitle(context.getString(R.string.wallet_detail_unlocking));
        fileUnlockDialog.setContentView(R.layout.wallet_dialog_password);
        // Only the cancel button or the back key can close the dialog; both paths reset it.
        fileUnlockDialog.setCanceledOnTouchOutside(false);

        final EditText passwordText = fileUnlockDialog.findViewById(R.id.wallet_dialog_password_unlock);
        final TextView importError = fileUnlockDialog.findViewById(R.id.wallet_dialog_password_error);

        fileUnlockDialog.findViewById(R.id.wallet_dialog_password_confirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Swaps the dialog's form for its progress view while the import runs.
                fileUnlockDialog.findViewById(R.id.wallet_unlock_main).setVisibility(View.GONE);
                fileUnlockDialog.findViewById(R.id.wallet_unlock_unlocking).setVisibility(View.VISIBLE);
                String filePath = "";
                if (fileUri != null)
                    filePath = fileUri.getPath();

                // Direct paths and file URIs are used as they are; other documents are copied to a cache file first
                if (filePath.contains("raw:")) {
                    // For example "/document/raw:/storage/emulated/0/Download/w.json" becomes
                    // "/storage/emulated/0/Download/w.json". Other documents are read through the
                    // content resolver into a cache copy.
                    filePath = filePath.split("raw:")[1];
                } else if (fileUri != null && "content".equals(fileUri.getScheme())) {
                    // The copy runs on the UI thread before the task starts.
                    createTempFileToUnlock();
                    // On a failed copy, createTempFileToUnlock has already dismissed the dialog
                    // and shown the error, so nothing is imported.
                    if (tempFile == null)
                        return;
                    filePath = tempFile.getPath();
                }
                importAsync(filePath, passwordText.getText().toString(), importError);
            }
        });

        fileUnlockDialog.findViewById(R.id.wallet_dialog_password_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetFileUnlockDialog();
            }
        });

        fileUnlockDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                resetFileUnlockDialog();
            }
        });

        // The window attributes are changed before show so the dialog spans the screen width.
        WindowManager.LayoutParams params = this.fileUnlockDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.fileUnlockDialog.getWindow().setAttributes(params);
        fileUnlockDialog.show();
    }

    /**
     * Requires a non-null fileUri. The MIME subtype becomes the name suffix: "application/json"
     * gives "defi_o_temp-json", and an unknown type gives "defi_o_temp-file". The same type
     * therefore always reuses the same cache file. The data is copied in 8 KiB chunks.
     */
    private void createTempFileToUnlock() {
        String type = getContentResolver().getType(fileUri);
        tempFile = new File(getCacheDir(), TEMP_FILE + (type == null ? "file" : type.split("/")[1]));
        try (OutputStream output = new FileOutputStream(tempFile);
             InputStream input = getContentResolver().openInputStream(fileUri)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = Objects.requireNonNull(input).read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } catch (IOException ioException) {
            ioException.printStackTrace();
            // Removes the partial copy. The null tempFile tells the caller to stop, and fail
            // reports the error.
            tempFile.delete();
            tempFile = null;
            fail("Error: TEMP");
        }
    }

    /**
     * Does nothing when no dialog is open, so it can be called from every exit path.
     */
    private void resetFileUnlockDialog() {
        if (fileUnlockDialog != null) {
            fileUnlockDialog.dismiss();
            fileUnlockDialog = null;
        }
    }

    private void importAsync(String filePath, String password, final TextView importError) {
        final AsyncTask<String, String, Boolean> task = new AsyncTask<String, String, Boolean>() {
            // These task fields carry the import result and any exception from doInBackground to
            // onPostExecute.
            MyWallet myWallet = null;
            Exception failReason;

            protected Boolean doInBackground(String... params) {
                String path = params[0];
                String password = params[1];
                try {
                    // The new wallet's number is one past the stored count; with 2 wallets stored,
                    // it is 3.
                    int newWalletNumber = MyWalletDao.findAllWallets().size() + 1;
                    // A network without a case here leaves myWallet null and still returns true,
                    // which onPostExecute reports as an existing wallet.
                    switch (network) {
                        case ETHEREUM: {
                            myWallet = NetworkEthereumUtils.importWallet(path, password, newWalletNumber);
                            break;
                        }
                        case ETHEREUM_CLASSIC: {
                            myWallet = NetworkEthereumClassicUtils.importWallet(path, password, newWalletNumber);
                            break;
                        }
                        case KLAYTN: {
                            myWallet = NetworkKlaytnUtils.importWallet(path, password, newWalletNumber);
                            break;
                        }
                        case ICON: {
                            myWallet = NetworkIconUtils.importWallet(path, password, newWalletNumber);
                            break;
                        }
                        case BINANCE: {
                            myWallet = NetworkBinanceSmartChainUtils.importWallet(path, password, newWalletNumber);
                            break;
                        }
                        case TRON: {
                            myWallet = NetworkTronUtils.importWallet(path, password, newWalletNumber);
                            break;
                        }
                        case XDAI: {
                            myWallet = NetworkXdaiUtils.importWallet(path, password, newWalletNumber);
                            break;
                        }
                        case POLYGON: {
                            myWallet = NetworkPolygonUtils.importWallet(path, password, newWalletNumber);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from an importer counts as failure; its message is appended to
                    // the unlock error text.
                    failReason = e;
                    return false;
                }
                return true;
            }

            protected void onPostExecute(Boolean success) {
                // A successful import without a wallet means the wallet already exists
                if (success && myWallet == null) {
                    fail(getString(R.string.wallet_exists_error));
                } else if (success) {
                    // On success the dialog is closed before returning to MainActivity.
                    resetFileUnlockDialog();
                    Toast.makeText(context, context.getString(R.string.wallet_file_success), Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(MyWalletFileActivity.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("ralvanex.defioverview-wallet-mywallet-fragment", true);
                    startActivity(i);
                } else {
                    fail(getString(R.string.wallet_file_unlock_error) + failReason.getMessage());
                }
                // The cache copy is deleted on every outcome, and tempFile is reset for the next
                // attempt.
                if (tempFile != null) {
                    tempFile.delete();
                    tempFile = null;
                }
            }

        };
        // The argument order must match doInBackground, which reads params[0] as the path and
        // params[1] as the password.
        task.execute(filePath, password);
    }

    private void deleteTempFile() {
        // listFiles returns null if the cache directory cannot be read. Every cache file with the
        // prefix is deleted, not only the current tempFile.
        File[] tempFiles = getCacheDir().listFiles();
        if (tempFiles != null) {
            for (File file : tempFiles) {
                if (file.getName().contains(TEMP_FILE)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Closes any open dialog before showing the message in the activity's error label.
     */
    private void fail(String message) {
        resetFileUnlockDialog();
        if (errorTextView != null) {
            errorTextView.setText(message);
            errorTextView.setVisibility(View.VISIBLE);
        }
    }


}
