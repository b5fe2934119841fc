/*
 * Lets the user choose between private-key import and wallet-file import for a network chosen
 * earlier. The network ordinal arrives under the same extra key it is forwarded with, so the next
 * screen decodes it the same way. For Tron only the private-key option remains visible. Cancel
 * returns to MainActivity and clears the wallet screens above it.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.utils.LanguageUtils;

public class MyWalletImportActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    private NetworkEnum network;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_import);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent i = getIntent();
        // A missing extra gives ordinal 0, the first enum constant.
        network = NetworkEnum.values()[(i.getIntExtra("ralvanex.defioverview-wallet-file-detail-network", 0))];

        // Tron wallets can only be imported with a private key
        if (network == NetworkEnum.TRON)
            findViewById(R.id.wallet_import_file).setVisibility(View.GONE);

        findViewById(R.id.wallet_import_key).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MyWalletImportActivity.this, MyWalletPrivateKeyActivity.class);
                // The ordinal is forwarded unchanged; the receiving activity turns it back into
                // the enum with values().
                i.putExtra("ralvanex.defioverview-wallet-file-detail-network", network.ordinal());
                startActivity(i);
            }
        });

        findViewById(R.id.wallet_import_file).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MyWalletImportActivity.this, MyWalletFileActivity.class);
                i.putExtra("ralvanex.defioverview-wallet-file-detail-network", network.ordinal());
                startActivity(i);
            }
        });


        // Same return path as the file screen: CLEAR_TOP drops the wallet screens above an
        // existing MainActivity.
        findViewById(R.id.wallet_create_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MyWalletImportActivity.this, MainActivity.class);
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
        // Wraps the base context with the app's chosen locale before resources are loaded.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(base));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and analytics event are set on every resume, not only on creation.
        getSupportActionBar().setTitle(getString(R.string.my_wallet_import_title));
        mFirebaseAnalytics.logEvent("My_Wallet__Import_Activity", null);
    }

}
