/*
 * Shows the DeFi services available for one wallet address on one network, split across two tabs:
 * tracked services and plain links. onCreate stores the context, analytics instance and options
 * menu flag, and onCreateView then builds the tabs and fills the list for the first tab. Each tab
 * change calls fillList, which rebuilds the adapter from DefiServicesTrackerEnum and chooses
 * between the list panel and the empty view. Tapping an item either opens a website or starts
 * TrackerDeFiActivity with the address, network and project passed as intent extras.
 */
package ralvanex.defioverview.fragments.tracker;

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
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.defitracker.TrackerDeFiActivity;
import ralvanex.defioverview.adapters.TrackerDeFiAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.DefiServicesEnum;
import ralvanex.defioverview.enums.defi.DefiServicesTrackerEnum;
import ralvanex.defioverview.enums.defi.DefiServicesTrackerTypeEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

/**
 * Fragment per la lista dei protocolli DeFi
 */
public class WalletTrackerAddressDeFiFragment extends Fragment {

    /**
     * Intent extra keys read by TrackerDeFiActivity. The project extra holds the enum ordinal and
     * the network extra holds the network's name field.
     */
    public final static String TRACKER_DEFI_PROJECT = "ralvanex.defioverview.TRACKER_DEFI_PROJECT";
    public final static String TRACKER_DEFI_ADDRESS = "ralvanex.defioverview.TRACKER_DEFI_ADDRESS";
    public final static String TRACKER_DEFI_NETWORK = "ralvanex.defioverview.TRACKER_DEFI_NETWORK";

    private View view;
    /**
     * With the no-argument constructor these defaults remain, and a null network makes fillList
     * show only the empty view.
     */
    private String checkedAddress = "";
    private NetworkEnum network = null;

    private TrackerDeFiAdapter adapter;
    private ListView defiList;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;

    public WalletTrackerAddressDeFiFragment() {
    }

    public WalletTrackerAddressDeFiFragment(String address, NetworkEnum network) {
        this.checkedAddress = address;
        this.network = network;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreateView and the click handlers use this context, so it relies on onCreate running
        // before them.
        this.context = getActivity();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity());

        CustomTabsUtils.initChromeTabs(this.context);

        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.tracker_detail_defi_fragment, container, false);

        // Both panels start hidden and only fillList decides which one to show.
        this.view.findViewById(R.id.defi_layout).setVisibility(View.GONE);
        this.view.findViewById(R.id.empty_defi_list).setVisibility(View.GONE);

        TabLayout tabLayout = this.view.findViewById(R.id.defi_list_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(context.getString(R.string.tab_defi_tracked)));
        tabLayout.addTab(tabLayout.newTab().setText(context.getText(R.string.tab_defi_link)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order of the addTab calls: 0 is tracked and 1 is link. Any
                // other position is ignored.
                switch (tab.getPosition()) {
                    case 0:
                        fillList(DefiServicesTrackerTypeEnum.TRACKED);
                        break;
                    case 1:
                        fillList(DefiServicesTrackerTypeEnum.LINK);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is added after the tabs, so selecting the first tab does not trigger
        // onTabSelected. This direct call fills the list for tab 0.
        fillList(DefiServicesTrackerTypeEnum.TRACKED);

        return view;
    }

    /**
     * @param typeToShow tipo di dati: tracciati o link
     */
    private void fillList(DefiServicesTrackerTypeEnum typeToShow) {
        // Both panels are reset on every call, so switching tabs never leaves the previous panel
        // visible when the new list is empty.
        this.view.findViewById(R.id.empty_defi_list).setVisibility(View.GONE);
        this.view.findViewById(R.id.defi_layout).setVisibility(View.GONE);
        if (this.network != null) {
            List<DefiServicesTrackerEnum> projectsTracked = DefiServicesTrackerEnum.getTrackedDeFi(this.network, typeToShow);
            if (!projectsTracked.isEmpty()) {
                this.view.findViewById(R.id.defi_layout).setVisibility(View.VISIBLE);
                // Each call creates a new adapter and click listener, replacing those from the
                // previous tab.
                this.adapter = new TrackerDeFiAdapter(context, projectsTracked);

                this.defiList = this.view.findViewById(R.id.defi_list);
                this.defiList.setAdapter(this.adapter); // fill the data inside the list
                this.defiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The cast holds because the adapter was built from the
                        // DefiServicesTrackerEnum list.
                        DefiServicesTrackerEnum selectedSite = (DefiServicesTrackerEnum) adapter.getItem(position);
                        // link entries and external aggregators open the website instead of the tracker detail
                        if (selectedSite.type == DefiServicesTrackerTypeEnum.LINK || selectedSite.service == DefiServicesEnum.APE_BOARD
                                || selectedSite.service == DefiServicesEnum.DEBANK || selectedSite.service == DefiServicesEnum.ZAPPER_FI) {
                            RequestUtils.websiteVisitRequest(context, selectedSite.link);
                        } else {
                            Intent intent = new Intent(context, TrackerDeFiActivity.class);
                            // Only the ordinal is sent, so the receiver must read it against the
                            // same enum order. Reordering the constants changes which project
                            // opens.
                            intent.putExtra(TRACKER_DEFI_PROJECT, selectedSite.ordinal());
                            intent.putExtra(TRACKER_DEFI_ADDRESS, checkedAddress);
                            intent.putExtra(TRACKER_DEFI_NETWORK, network.name);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                this.view.findViewById(R.id.empty_defi_list).setVisibility(View.VISIBLE);
            }
        } else {
            this.view.findViewById(R.id.empty_defi_list).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs one event on every resume, including when the user returns from an opened activity.
        this.mFirebaseAnalytics.logEvent("Tracker__DeFi_List", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    /**
     * @param menuItem selected menu item
     * @return result of the default menu item handling
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the guide item is handled here, and the return value always comes from super, even
        // when the guide was opened.
        if (menuItem.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_DEFI.url());
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
