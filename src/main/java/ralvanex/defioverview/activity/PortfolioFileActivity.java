/*
 * Exports one stored portfolio to a JSON file in the public downloads folder, or imports one from
 * a document the user picks. onCreate chooses the mode by whether the launching intent carries a
 * portfolio id. In both modes a confirm click goes through checkPermission: if the storage
 * permission is already held the work runs at once, otherwise onRequestPermissionsResult resumes
 * it under the same request code. In import mode, fileUri carries the picked document from the
 * picker callback to the confirm click. Failures go through failMessage, which shows the error
 * text and hides the confirm buttons.
 */
package ralvanex.defioverview.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Objects;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.utils.LanguageUtils;

public class PortfolioFileActivity extends AppCompatActivity {

    /**
     * These request codes are passed to checkPermission and come back to
     * onRequestPermissionsResult, so each must stay distinct for the result to reach the right
     * action.
     */
    private static final int PERMISSIONS_REQUEST_WRITE_FILE = 1;
    private static final int PERMISSIONS_REQUEST_READ_FILE = 2;
    private static final int REQUEST_FIND_FILE = 7;

    private FirebaseAnalytics mFirebaseAnalytics;
    private String portfolioUUID;
    private TextView fileErrorView;

    private TextView importedFileName;
    private TextView importConfirm;
    /**
     * Set only by the picker callback; it stays null until a document is chosen and is reset to
     * null when the picker is cancelled, which the import confirm button checks.
     */
    private Uri fileUri;

    private TextView exportedFileName;
    private TextView exportConfirm;
    /**
     * Filled by exportLayout and read by exportPortfolioFile. They stay unset when the id matches
     * no portfolio, but then the export confirm button never gets its listener.
     */
    private String filePath;
    private String exportFilename;
    private File exportDestination;
    private Portfolio exportedPortfolio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portfolio_file_activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        fileErrorView = findViewById(R.id.portfolio_file_error);
        // A present id selects export mode; a missing extra selects import mode.
        portfolioUUID = getIntent().getStringExtra("defioverview.portfolio.id");

        if (portfolioUUID != null) {
            exportLayout();
        } else {
            importLayout();
        }
    }

    private void exportLayout() {
        exportedPortfolio = PortfolioDao.findByUuid(portfolioUUID);
        if (exportedPortfolio != null) {
            // Path separators in the name become underscores so the name cannot add directories,
            // and the millisecond timestamp keeps repeated exports apart. For example, a portfolio
            // named a/b gives defi-portfolio_a_b_v<millis>.json. A null name becomes the text null
            // through String.valueOf.
            exportFilename = "defi-portfolio_" + String.valueOf(exportedPortfolio.realmGet$name()).replace(File.separatorChar, '_') +   "_v" + new Date().getTime() + ".json";
            exportDestination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            filePath = exportDestination.getAbsolutePath() + "/" + exportFilename;
            exportedFileName = findViewById(R.id.portfolio_file_text);
            exportedFileName.setText(filePath);
            findViewById(R.id.portfolio_export_main).setVisibility(View.VISIBLE);
            exportConfirm = findViewById(R.id.portfolio_export_confirm);
            exportConfirm.setVisibility(View.VISIBLE);
            exportConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing waits for the storage permission; the export itself runs from
                    // checkPermission or, after a prompt, from onRequestPermissionsResult.
                    checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_WRITE_FILE);
                }
            });
        }

        // The cancel button is wired even when no portfolio was found, so the user can always
        // leave the screen.
        findViewById(R.id.portfolio_export_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void importLayout() {
        findViewById(R.id.portfolio_import_main).setVisibility(View.VISIBLE);
        importedFileName = findViewById(R.id.portfolio_file_name);

        findViewById(R.id.portfolio_file_load_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a file needs read permission first; the picker opens from
                // checkPermission or after the prompt is granted.
                checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_READ_FILE);
            }
        });

        findViewById(R.id.portfolio_import_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        importConfirm = findViewById(R.id.portfolio_import_confirm);
        importConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a picked document there is nothing to read, so an error is shown instead
                // of attempting the import.
                if (fileUri != null) {
                    importPortfolioFile();
                } else {
                    fileErrorView.setText(getString(R.string.portfolio_path_error));
                    fileErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Gson first turns the portfolio into a JSON string, and Jackson then writes that string as a
     * single JSON string value, so the file holds quoted, escaped JSON; importPortfolioFile undoes
     * the two layers in reverse order. On success a toast shows the path and the screen closes.
     * Any exception, including a write error, goes to failMessage with its message appended.
     */
    private void exportPortfolioFile() {
        try {
            Gson gson = new Gson();
            File myFile = new File(exportDestination, exportFilename);
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.writeValue(myFile, gson.toJson(exportedPortfolio));
            Toast.makeText(this, getString(R.string.portfolio_export_ok) + filePath, Toast.LENGTH_SHORT).show();
            onBackPressed();
        } catch (Exception e) {
            failMessage(getString(R.string.portfolio_export_fail) + e.getMessage());
        }
    }

    /**
     * Dispatches on the request code rather than the permission name, so each caller must pass the
     * matching permission and code; an unknown code does nothing.
     */
    private void checkPermission(String permission, int requestCode) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_WRITE_FILE:
                if (ContextCompat.checkSelfPermission(PortfolioFileActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PortfolioFileActivity.this, new String[]{permission}, PERMISSIONS_REQUEST_WRITE_FILE);
                } else {
                    exportPortfolioFile();
                }
                break;
            case PERMISSIONS_REQUEST_READ_FILE:
                if (ContextCompat.checkSelfPermission(PortfolioFileActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PortfolioFileActivity.this, new String[]{permission}, PERMISSIONS_REQUEST_READ_FILE);
                } else {
                    openFileDialog();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_WRITE_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    exportPortfolioFile();
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSIONS_REQUEST_READ_FILE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFileDialog();
                } else {
                    Toast.makeText(this, getString(R.string.wallet_file_permission_error), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's chosen locale so this screen's strings use it.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an analytics event each time the screen comes to the foreground.
        mFirebaseAnalytics.logEvent("Portfolio__File_Activity", null);
    }

    /**
     * Hides whichever confirm button exists; the one belonging to the unused mode is null and is
     * skipped. After an import failure the confirm button reappears only when a new document is
     * picked; after an export failure it stays hidden.
     */
    private void failMessage(String text) {
        fileErrorView.setText(text);
        fileErrorView.setVisibility(View.VISIBLE);
        if (importConfirm != null) {
            importConfirm.setVisibility(View.INVISIBLE);
        }
        if (exportConfirm != null) {
            exportConfirm.setVisibility(View.INVISIBLE);
        }
    }

    private void openFileDialog() {
        // Opens the system document picker limited to openable documents of any MIME type; the
        // result arrives in activityResultLauncher.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activityResultLauncher.launch(intent);
    }

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the AndroidX result API requires. On success it stores the returned Uri, clears any error
     * and shows the confirm button. Any other result clears fileUri and shows an error, so an
     * earlier choice cannot be imported after a cancel.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        fileUri = (data != null) ? data.getData() : null;
                        fileErrorView.setVisibility(View.GONE);
                        importConfirm.setVisibility(View.VISIBLE);
                        // Shows the Uri path, or empty text when the result carried no Uri.
                        importedFileName.setText(fileUri == null ? "" : fileUri.getPath());
                    } else {
                        fileUri = null;
                        fileErrorView.setText(getString(R.string.wallet_file_error));
                        fileErrorView.setVisibility(View.VISIBLE);
                        importConfirm.setVisibility(View.INVISIBLE);
                        importedFileName.setText(fileUri == null ? "" : fileUri.getPath());
                    }
                }
            });

    /**
     * Reads the whole document, unwraps the Jackson string layer, and lets Gson build the
     * Portfolio. A portfolio whose uuid already exists is rejected with the stored portfolio's
     * name rather than overwritten; only a new uuid is saved. A null result, for instance from a
     * file holding just null, gives the load-fail message, and any read or parse exception gives
     * the generic import failure.
     */
    private void importPortfolioFile(){
        try {
            Gson gson = new Gson();
            String fileText = readTextFromUri(fileUri);
            ObjectMapper objectMapper = new ObjectMapper();
            String file = objectMapper.readValue(fileText, String.class);
            Portfolio portfolio = gson.fromJson(file, Portfolio.class);
            if (portfolio != null) {
                Portfolio existPortfolio = PortfolioDao.findByUuid(portfolio.realmGet$uuid());
                if (existPortfolio == null) {
                    PortfolioDao.updateOrCreate(portfolio);
                    Toast.makeText(this, getString(R.string.portfolio_import_ok), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    failMessage(getString(R.string.portfolio_import_exist_fail) + existPortfolio.realmGet$name());
                }
            } else {
                failMessage(getString(R.string.portfolio_import_load_fail));
            }
        } catch (Exception e) {
            failMessage(getString(R.string.portfolio_import_fail) + e.getMessage());
        }
    }

    /**
     * Lines are joined with their line breaks removed, and try-with-resources closes both the
     * reader and the stream. A null stream from the resolver fails requireNonNull, and that
     * exception reaches the caller's catch.
     */
    private String readTextFromUri(Uri uri) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        try (InputStream inputStream = getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(Objects.requireNonNull(inputStream)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        }
        return stringBuilder.toString();
    }

}
