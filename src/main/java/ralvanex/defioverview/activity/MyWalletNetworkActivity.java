/*
 * Lists the networks from NetworkEnum.getWalletSupported and sends the tapped network on to the
 * next wallet step. A boolean extra picks the branch: true opens the new-password screen for
 * creating a wallet, and false opens the import-choice screen. The network travels as its enum
 * ordinal under the key that both following screens decode.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.WalletsNetworkAdapter;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.utils.LanguageUtils;

public class MyWalletNetworkActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_network);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // A missing extra defaults to true, so the create flow is chosen unless the caller passes
        // false.
        final boolean createNotImport = getIntent().getBooleanExtra("ralvanex.defioverview-wallet-detail-create", true);

        ListView listView = findViewById(R.id.networkList);
        final WalletsNetworkAdapter walletsNetworkAdapter = new WalletsNetworkAdapter(this, NetworkEnum.getWalletSupported());
        listView.setAdapter(walletsNetworkAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the tapped position is the network shown in that row.
                NetworkEnum network = walletsNetworkAdapter.getItem(position);
                if (createNotImport) {
                    Intent i = new Intent(MyWalletNetworkActivity.this, MyWalletNewPasswordActivity.class);
                    // Same extra key and ordinal encoding that MyWalletImportActivity and
                    // MyWalletFileActivity read back.
                    i.putExtra("ralvanex.defioverview-wallet-file-detail-network", network.ordinal());
                    startActivity(i);
                } else {
                    Intent i = new Intent(MyWalletNetworkActivity.this, MyWalletImportActivity.class);
                    i.putExtra("ralvanex.defioverview-wallet-file-detail-network", network.ordinal());
                    startActivity(i);
                }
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
        // Applies the app's locale before resources such as the title string are resolved.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(base));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and analytics event are refreshed each time the screen becomes visible.
        getSupportActionBar().setTitle(getString(R.string.my_wallet_network_title));
        mFirebaseAnalytics.logEvent("My_Wallet__Network_Activity", null);
    }

}
