/*
 * Collects a hex private key, either typed or filled in from a QR scan, and forwards it with the
 * selected network to MyWalletNewPasswordActivity. The confirm handler strips "0x", checks that
 * the text is non-empty and valid hex, and sends the key on as a decimal string. Scan results come
 * back through onActivityResult, which writes the scanned text into the input field.
 */
package ralvanex.defioverview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.math.BigInteger;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.utils.LanguageUtils;

public class MyWalletPrivateKeyActivity extends AppCompatActivity {

    private EditText privateKeyText;
    /**
     * Holds the last scanned or reset value; onActivityResult copies it into privateKeyText, while
     * the confirm handler reads the field itself.
     */
    private String privateKey;
    private TextView privateKeyError;
    private NetworkEnum network;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_import_key);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The error view starts hidden; it appears on validation failures and on a scan that does
        // not succeed.
        findViewById(R.id.wallet_import_key_error).setVisibility(View.GONE);
        privateKeyText = findViewById(R.id.private_key_import);
        privateKeyError = findViewById(R.id.wallet_import_key_error);
        Intent intent = getIntent();
        // Ordinal of the network chosen earlier, passed on unchanged when the user confirms.
        network = NetworkEnum.values()[intent.getIntExtra("ralvanex.defioverview-wallet-file-detail-network", 0)];
        privateKey = "";
        privateKeyText.setText(privateKey);

        findViewById(R.id.qr_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the ZXing scanner; its result arrives in onActivityResult under
                // IntentIntegrator.REQUEST_CODE.
                new IntentIntegrator(MyWalletPrivateKeyActivity.this).initiateScan();
            }
        });

        findViewById(R.id.wallet_import_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace removes every "0x" in the text, not only a leading one, so "0xAbC"
                // becomes "AbC".
                String privateKeyTextString = privateKeyText.getText().toString().replace("0x", "");
                if (!privateKeyTextString.isEmpty()) {
                    try {
                        // the key is entered as hex and passed on as a decimal string
                        BigInteger privateKey = new BigInteger(privateKeyTextString, 16);
                        // Example: "ff" parses to 255, and the extra then holds "255".
                        Intent intent = new Intent(MyWalletPrivateKeyActivity.this, MyWalletNewPasswordActivity.class);
                        intent.putExtra("ralvanex.defioverview-wallet-file-detail-network", network.ordinal());
                        intent.putExtra("ralvanex.defioverview-wallet-detail-pk", privateKey.toString());
                        startActivity(intent);
                    } catch (Exception e) {
                        privateKeyError.setVisibility(View.VISIBLE);
                        privateKeyError.setText(getString(R.string.wallet_import_key_fromat_error));
                    }
                } else {
                    // Reached for an empty field or for one holding only "0x".
                    privateKeyError.setVisibility(View.VISIBLE);
                    privateKeyError.setText(getString(R.string.wallet_import_key_empty_error));

                }
            }
        });
        findViewById(R.id.wallet_import_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel goes back to MainActivity with the same flag and extra as the password
                // screen's cancel.
                Intent i = new Intent(MyWalletPrivateKeyActivity.this, MainActivity.class);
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
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(getString(R.string.my_wallet_privatekey_title));
        mFirebaseAnalytics.logEvent("My_Wallet__Private_Key_Activity", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only an OK result with the scanner's request code updates the key. A cancelled scan or
        // any other request clears the field and shows the error view with whatever text it
        // currently has.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

                if (result != null) {
                    // The contents are the raw scanned text; they are not checked here and are
                    // validated only when confirm is pressed.
                    privateKey = result.getContents();
                    privateKeyError.setVisibility(View.GONE);
                }
            } else {
                privateKey = "";
                privateKeyError.setVisibility(View.VISIBLE);
            }
        } else {
            privateKey = "";
            privateKeyError.setVisibility(View.VISIBLE);
        }

        // Runs for every result, so an unsuccessful one also empties the input.
        privateKeyText.setText(privateKey);
    }
}
