/*
 * Lets the user enter or scan a wallet address, pick a network and open the address's tracker
 * detail in a fragment. The check button looks the address up in the DAO for the chosen network. A
 * saved address is only reported; any other address goes through showAddressDetail, which records
 * lastAddress and lastNetwork so that checking the same pair again refreshes the existing
 * fragment. The network field is set by the spinner listener or directly from intent extras, and
 * the extras can also prefill an address and open it at once.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.realm.RealmObject;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.TrackerNetworkAdapter;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerAddressFragment;
import ralvanex.defioverview.model.tracker.atom.AtomDao;
import ralvanex.defioverview.model.tracker.btc.BitcoinDao;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.model.tracker.trx.TronDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;
import ralvanex.defioverview.utils.LanguageUtils;

public class TrackerAddActivity extends AppCompatActivity {

    private Context context;
    /**
     * Launches the QR scanner, whose result returns through onActivityResult.
     */
    private IntentIntegrator qrScan;
    /**
     * Address of the fragment currently shown; it starts empty and is updated only by
     * showAddressDetail.
     */
    private String lastAddress;
    private EditText editAddress;
    private InputMethodManager imm;
    private Spinner sourceSpinner;
    /**
     * Network chosen in the spinner and read by the check button; lastNetwork holds the one
     * belonging to the shown fragment.
     */
    private NetworkEnum network;
    private NetworkEnum lastNetwork;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Fragment last placed in addressFrameContainer, refreshed through updateStats on a repeat
     * check.
     */
    private WalletTrackerAddressFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tracker_add_activity);
        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        editAddress = findViewById(R.id.edittext_address);
        lastAddress = "";
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById(R.id.check_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keyboard
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                String address = editAddress.getText().toString();
                // Empty input stops here, which also means the later equality test can never match
                // the initial empty lastAddress.
                if (address.isEmpty()) {
                    Toast.makeText(context, getString(R.string.address_empty), Toast.LENGTH_SHORT).show();
                } else {
                    RealmObject adr = null;
                    // Each supported network has its own DAO. A network not listed here leaves adr
                    // null, so the address is treated as not saved.
                    switch (network) {
                        case BITCOIN:
                            adr = BitcoinDao.findAddress(address, true);
                            break;
                        case COSMOS:
                            adr = AtomDao.findAddress(address, true);
                            break;
                        case ETHEREUM:
                            adr = BlockScoutDao.findAddress(address, true);
                            break;
                        case ETHEREUM_CLASSIC:
                            adr = EtcBlockScoutDao.findAddress(address, true);
                            break;
                        case TRON:
                            adr = TronDao.findAddress(address, true);
                            break;
                        case ICON:
                            adr = IconDao.findAddress(address, true);
                            break;
                        case XDAI:
                            adr = XdaiBlockScoutDao.findAddress(address, true);
                            break;
                        default:
                            break;
                    }

                    // A saved address is only reported, never reopened. Otherwise a new address or
                    // network builds a new detail fragment, and the address already shown on the
                    // same network just refreshes its stats.
                    if (adr != null) {
                        Toast.makeText(context, getString(R.string.address_already_saved, address), Toast.LENGTH_SHORT).show();
                    } else if (!lastAddress.equals(address) || lastNetwork != network) {
                        showAddressDetail(address, false);
                    } else {
                        // This branch is reached only after showAddressDetail has run, because
                        // lastAddress is non-empty here, so fragment is already set.
                        fragment.updateStats();
                    }
                }
            }
        });

        sourceSpinner = findViewById(R.id.network_spinner);
        // Adapter positions follow the order of NetworkEnum.getTrackerSupported().
        TrackerNetworkAdapter networkSourceAdapter = new TrackerNetworkAdapter(context, NetworkEnum.getTrackerSupported());
        networkSourceAdapter.setDropDownViewResource(R.layout.info_academy_spinner_item);
        sourceSpinner.setAdapter(networkSourceAdapter);
        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                network = networkSourceAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        qrScan = new IntentIntegrator(this);
        findViewById(R.id.qr_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrScan.initiateScan();
            }
        });

        Intent intent = getIntent();
        // Extras from the opening screen: an address both prefills the field and opens its detail,
        // while a network alone only preselects the spinner.
        String intentAddress = intent.getStringExtra("ralvanex.defioverview-tracker-TRACKER_ADDRESS");
        String intentNetwork = intent.getStringExtra("ralvanex.defioverview-tracker-TRACKER_NETWORK");
        boolean alreadySaved = intent.getBooleanExtra("ralvanex.defioverview-tracker-TRACKER_SAVED", false);
        if (intentAddress != null) {
            editAddress.setText(intentAddress);
            // network is assigned here as well as through the spinner listener, so
            // showAddressDetail below already has it.
            network = NetworkEnum.getByName(intentNetwork);
            sourceSpinner.setSelection(networkSourceAdapter.getPosition(network));
            showAddressDetail(intentAddress, alreadySaved);
        } else if (intentNetwork != null) {
            network = NetworkEnum.getByName(intentNetwork);
            sourceSpinner.setSelection(networkSourceAdapter.getPosition(network));
        } else {
            // Uses the enum ordinal as the adapter position, which selects ETHEREUM only while the
            // supported list keeps enum order.
            sourceSpinner.setSelection(NetworkEnum.ETHEREUM.ordinal());
        }
    }

    /**
     * Replaces any shown detail with a fresh fragment and a fade. The pair is recorded first,
     * which is what lets the check button tell a repeat check from a new one.
     */
    private void showAddressDetail(String address, boolean alreadySaved) {
        lastAddress = address;
        lastNetwork = network;
        fragment = new WalletTrackerAddressFragment(address, network, alreadySaved);
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.addressFrameContainer, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //QR codes parsing
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        // parseActivityResult returns null for results that are not from the scanner, and those go
        // to the default handling. A scanned value only fills the field, so the user still has to
        // press check to look it up.
        if (result != null) {
            //if qrcode has nothing in it
            if (result.getContents() == null) {
                Toast.makeText(this, getString(R.string.qr_fail), Toast.LENGTH_LONG).show();
            } else {
                //if qr contains data
                editAddress.setText(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Same locale wrapping of the base context as on the other screens.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only at creation.
        mFirebaseAnalytics.logEvent("Address_Tracker__Add_Activity", null);
    }
}
