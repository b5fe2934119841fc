/*
 * Shows the detail screen for one tracked wallet address. onCreate reads the address, network and
 * saved flag from the launching intent. When both strings are present, it puts a
 * WalletTrackerAddressFragment into the address container; otherwise it shows the empty-state
 * view. Every onResume logs an analytics event and switches between the empty view and the
 * container, depending on whether CryptoAddressUtils returns an address object. It then requests
 * exchange rates from CoinGeckoAPI, and the success callback tells the fragment to refresh its
 * stats. The fields set in onCreate are read later by onResume and by those callbacks.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerAddressFragment;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.utils.CryptoAddressUtils;
import ralvanex.defioverview.utils.LanguageUtils;

public class TrackerDetailActivity extends AppCompatActivity{

    private Context context;
    /**
     * Stays null when the intent lacks the address or the network, so the rate callback checks it
     * before use.
     */
    private WalletTrackerAddressFragment fragment;
    private NetworkEnum selectedNetwork;
    private String selectedAddress;
    private FirebaseAnalytics mFirebaseAnalytics;

    View noAddress;
    View addresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.tracker_fragment);
        this.noAddress = findViewById(R.id.no_address);
        this.addresses = findViewById(R.id.address_container);
        Intent intent = getIntent();
        String address = intent.getStringExtra("ralvanex.defioverview-tracker-TRACKER_ADDRESS");
        String network = intent.getStringExtra("ralvanex.defioverview-tracker-TRACKER_NETWORK");
        boolean isSaved = intent.getBooleanExtra("ralvanex.defioverview-tracker-TRACKER_SAVED", false);
        // Both extras are required; if either is missing, nothing is loaded and the selected
        // address, network and fragment all stay null.
        if (address == null || network == null){
            noAddress.setVisibility(View.VISIBLE);
            addresses.setVisibility(View.GONE);
        }else {
            selectedAddress = address;
            selectedNetwork = NetworkEnum.getByName(network);
            fragment = new WalletTrackerAddressFragment(selectedAddress, selectedNetwork, isSaved);
            showAddressDetail(fragment, selectedAddress);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home button is handled here, and it behaves like the back key; every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(context));
    }

    private void showAddressDetail(Fragment fragment, String address) {
        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so any fragment already in the container is swapped out instead
        // of stacked.
        transaction.replace(R.id.address_container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.logEvent("Address_Tracker__Detail", null);
        // Visibility is decided again on every resume, so a null result from getCryptoAddress
        // shows the empty view even after onCreate loaded a fragment.
        if(CryptoAddressUtils.getCryptoAddress(selectedAddress, selectedNetwork) == null){
            noAddress.setVisibility(View.VISIBLE);
            addresses.setVisibility(View.GONE);
        }else{
            noAddress.setVisibility(View.GONE);
            addresses.setVisibility(View.VISIBLE);
        }
        // Rates are fetched again on every resume, so the fragment's stats refresh each time the
        // screen comes back to the foreground.
        CoinGeckoAPI.getInstance().getExchangeRates(new Command() {
            @Override
            public void success() {
                // no fragment exists when the activity was opened without an address
                if (context == null || fragment == null) return;
                fragment.updateStats();
            }

            @Override
            public void fail() {
                // On failure only a short connection toast appears, and the fragment keeps
                // whatever it showed before.
                if (context == null) return;
                Toast.makeText(context, getString(R.string.check_connection),
                        Toast.LENGTH_SHORT).show();

            }
        });
    }
}
