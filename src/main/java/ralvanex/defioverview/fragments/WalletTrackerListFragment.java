/*
 * Shows the saved tracked addresses of one network, chosen in a spinner, in a RecyclerView, with a
 * text shown instead when there are none. onCreate purges old unused addresses from seven
 * per-network DAOs, then onCreateView sets up the spinner. Both a spinner selection and onResume
 * call loadAddresses, which reads the chosen network's DAO and builds a new adapter. The options
 * menu opens TrackerAddActivity for the current network or a guide page, and onPause closes any
 * dialog the adapter holds. The network and spinnerPosition fields are shared between these steps
 * and kept across view re-creation.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.CommandSingle;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.TrackerAddActivity;
import ralvanex.defioverview.adapters.TrackerMyRecycleAdapter;
import ralvanex.defioverview.adapters.TrackerNetworkAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.tracker.atom.AtomDao;
import ralvanex.defioverview.model.tracker.btc.BitcoinDao;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.model.tracker.trx.TronDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;
import ralvanex.defioverview.type.explorer.CryptoAddress;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletTrackerListFragment extends Fragment {

    private View view;
    private Context context;
    private Spinner networkSpinner;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RecyclerView recyclerView;
    private TrackerMyRecycleAdapter trackerAdapter;
    private LinearLayoutManager layoutManager;
    private TextView noRecord;
    private NetworkEnum network;
    /**
     * Index into NetworkEnum.getTrackerSupported(). onCreate starts it at 2, so that list needs at
     * least three entries, and each spinner selection updates it.
     */
    private int spinnerPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this.getActivity();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        this.spinnerPosition = 2;

        //Delete old unused addresses
        BitcoinDao.deleteOldUnusedAddresses();
        AtomDao.deleteOldUnusedAddresses();
        BlockScoutDao.deleteOldUnusedAddresses();
        EtcBlockScoutDao.deleteOldUnusedAddresses();
        IconDao.deleteOldUnusedAddresses();
        TronDao.deleteOldUnusedAddresses();
        XdaiBlockScoutDao.deleteOldUnusedAddresses();

        CustomTabsUtils.initChromeTabs(context);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views left in the container are removed before this view is inflated for it.
        if (container != null) {
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.tracker_list_fragment, container, false);

        noRecord = view.findViewById(R.id.no_address);

        recyclerView = view.findViewById(R.id.tracked_addresses_list);
        networkSpinner = view.findViewById(R.id.network_spinner);

        final TrackerNetworkAdapter spinnerArrayAdapter = new TrackerNetworkAdapter(
                context, NetworkEnum.getTrackerSupported());
        spinnerArrayAdapter.setDropDownViewResource(R.layout.info_academy_spinner_item);
        networkSpinner.setAdapter(spinnerArrayAdapter);
        networkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The spinner also reports its initial selection, so loadAddresses can run both
                // from here and from onResume.
                spinnerPosition = position;
                network = (NetworkEnum) spinnerArrayAdapter.getItem(position);
                loadAddresses();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // network is set here directly, not only by the spinner callback, because the switch in
        // loadAddresses needs it when onResume calls it. A spinnerPosition kept from an earlier
        // view restores the last chosen network; otherwise index 2 gives the third entry.
        network = NetworkEnum.getTrackerSupported().get(spinnerPosition);
        networkSpinner.setSelection(spinnerPosition);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getActivity().getString(R.string.menu_wallet));
        mFirebaseAnalytics.logEvent("Wallet__Tracker_List_Fragment", null);

        loadAddresses();
    }

    private void loadAddresses() {
        List<CryptoAddress> addressList = new ArrayList<>();

        // Each listed network maps to its own DAO. Any other value hits default and leaves the
        // list empty, which shows the no-record text.
        switch (this.network) {
            case ICON:
                addressList.addAll(IconDao.findAllSavedAddresses());
                break;
            case TRON:
                addressList.addAll(TronDao.findAllSavedAddresses());
                break;
            case XDAI:
                addressList.addAll(XdaiBlockScoutDao.findAllSavedAddresses());
                break;
            case BITCOIN:
                addressList.addAll(BitcoinDao.findAllSavedAddresses());
                break;
            case ETHEREUM:
                addressList.addAll(BlockScoutDao.findAllSavedAddresses());
                break;
            case ETHEREUM_CLASSIC:
                addressList.addAll(EtcBlockScoutDao.findAllSavedAddresses());
                break;
            case COSMOS:
                addressList.addAll(AtomDao.findAllSavedAddresses());
                break;
            default:
                break;
        }

        // The two views are toggled as a pair, so exactly one of them is visible.
        if (addressList.isEmpty()) {
            noRecord.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noRecord.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // use a linear layout manager
            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter
            trackerAdapter = new TrackerMyRecycleAdapter(context, addressList, this.network, new CommandSingle() {
                @Override
                public void apply() {
                    // Whenever the adapter runs this callback, the same pair toggle is redone from
                    // its current item count. For example, a count of 0 brings back the no-record
                    // text.
                    if (trackerAdapter.getItemCount() == 0) {
                        noRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });
            recyclerView.setAdapter(trackerAdapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tracker_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.tracker_add_address) {
            // Opens the add screen in a new task and passes the current network's name under the
            // extra key, so the new activity knows which network to add to.
            Intent addWalletActivity = new Intent(context, TrackerAddActivity.class);
            addWalletActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addWalletActivity.putExtra("ralvanex.defioverview-tracker-TRACKER_NETWORK", this.network.getName());
            context.startActivity(addWalletActivity);

            // Returning true marks the item handled, so the superclass is not called for it.
            return true;
        } else if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING.url());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // trackerAdapter is null until a load finds at least one address. After an empty load it
        // still refers to the previous adapter.
        if(trackerAdapter != null) {
            this.trackerAdapter.resetDialog();
        }
        super.onPause();
    }
}
