/*
 * Shows transaction-fee tiers for one selectable blockchain, plus a refreshable list of
 * per-project fees that opens a detail screen on tap. Each network tile sets networkEnum and calls
 * loadTransactionFees. That method asks the matching fee API and, on success,
 * transactionFeeCommand reads the stored NetworkFee row for the current network into the slow,
 * average and fast labels. In parallel, loadCryptoFess asks CryptoFeesAPI for projects and then
 * either showProjectFees builds the list from CryptoFeesDao or setNoRecord shows the empty state.
 * onResume runs both loads again, and listViewState carries the list's scroll position across that
 * reload.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.FeeActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.CryptoFeeAdapter;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.CryptoFeeProtocol;
import ralvanex.defioverview.model.CryptoFeesDao;
import ralvanex.defioverview.model.NetworkFee;
import ralvanex.defioverview.model.NetworkFeeDao;
import ralvanex.defioverview.rest.CryptoFeesAPI;
import ralvanex.defioverview.rest.bitcoiner.BitcoinerAPI;
import ralvanex.defioverview.rest.fees.BlockScoutAPI;
import ralvanex.defioverview.rest.fees.GasStationAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class YieldFeesListFragment extends Fragment {

    private static final String TAG = "YIELD FEES";
    private static final boolean IS_IMAGE_ONLY = true;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ListView feesList;
    private TextView slow;
    private TextView average;
    private TextView fast;
    private TextView loading;
    private TextView noRecord;
    private View view;
    /**
     * Scroll state saved when a project is opened. The next showProjectFees restores it, and a
     * swipe refresh sets it to null so the list starts at the top.
     */
    private Parcelable listViewState;
    /**
     * The selected network. Callbacks read this field when they run, not when the request was
     * made, so a tap that lands mid-request changes what they display.
     */
    private NetworkEnum networkEnum;
    private Context context;
    private String currency;
    private SwipeRefreshLayout mSwipeLayout;
    private View ethFee;
    private View etcFee;
    private View gnoFee;
    private View maticFee;
    private View btcFee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        this.context = getActivity();

        // Read once per onCreate and handed to every CryptoFeeAdapter built by showProjectFees, so
        // a currency change only shows after the fragment is created again.
        currency = SharedPreferencesUtils.getAppMainCurrency(context);

        CustomTabsUtils.initChromeTabs(context);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yield_fees_fragment, container, false);

        noRecord = view.findViewById(R.id.fees_no_record);
        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drop the saved scroll position so the refreshed list opens at its first row
                // instead of jumping back.
                listViewState = null;
                loadCryptoFess();
            }
        });

        feesList = view.findViewById(R.id.fees_list);

        loading = view.findViewById(R.id.fees_loading);

        // Every new view starts on Ethereum, whatever network was chosen before the view was
        // destroyed.
        networkEnum = NetworkEnum.ETHEREUM;

        slow = view.findViewById(R.id.home_fees_standard);
        average = view.findViewById(R.id.home_fees_fast);
        fast = view.findViewById(R.id.home_fees_instant);

        ethFee = view.findViewById(R.id.fees_eth);
        ethFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkEnum = NetworkEnum.ETHEREUM;
                loadTransactionFees();
            }
        });
        etcFee = view.findViewById(R.id.fees_etc);
        etcFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkEnum = NetworkEnum.ETHEREUM_CLASSIC;
                loadTransactionFees();
            }
        });
        gnoFee = view.findViewById(R.id.fees_gno);
        gnoFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkEnum = NetworkEnum.XDAI;
                loadTransactionFees();
            }
        });
        maticFee = view.findViewById(R.id.fees_matic);
        maticFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkEnum = NetworkEnum.POLYGON;
                loadTransactionFees();
            }
        });
        btcFee = view.findViewById(R.id.fees_btc);
        btcFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkEnum = NetworkEnum.BITCOIN;
                loadTransactionFees();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        loadTransactionFees();

        loadCryptoFess();

        ((MainActivity) getActivity()).setActionBarTitle(getActivity().getString(R.string.menu_yield));

        mFirebaseAnalytics.logEvent("Yield__Fees_Fragment", null);
    }

    /**
     * Shared by every fee request. success does not look at which network was asked for; it reads
     * the NetworkFeeDao row for the current networkEnum, so it shows whatever is stored for the
     * tile now selected.
     */
    private Command transactionFeeCommand = new Command() {
        @Override
        public void success() {
            // The view may be gone by the time the network answers, so nothing is touched unless
            // the context still passes ViewUtils.isSafeContext.
            if (ViewUtils.isSafeContext(context)) {

                NetworkFee networkRealmModel = NetworkFeeDao.findByNetwork(networkEnum.code);

                // Bitcoin fees are shown in satoshis per byte and every other network in gwei.
                String unit = networkEnum != NetworkEnum.BITCOIN ? "gwei" : "sat/B";

                // Each tier falls back separately: with no stored row, or a null slow value on
                // Ethereum, the label reads "- gwei"; on Bitcoin it reads "- sat/B".
                slow.setText(networkRealmModel != null && networkRealmModel.realmGet$slow() != null ? FormattingUtils.formatValueUnit(networkRealmModel.realmGet$slow().toString(), unit) : "- " + unit);
                average.setText(networkRealmModel != null && networkRealmModel.realmGet$average() != null ? FormattingUtils.formatValueUnit(networkRealmModel.realmGet$average().toString(), unit) : "- " + unit);
                fast.setText(networkRealmModel != null && networkRealmModel.realmGet$fast() != null ? FormattingUtils.formatValueUnit(networkRealmModel.realmGet$fast().toString(), unit) : "- " + unit);
            }
        }

        @Override
        public void fail() {
            if (ViewUtils.isSafeContext(context)) {
                Toast.makeText(context, R.string.home_fee_chain_fail, Toast.LENGTH_SHORT).show();

                slow.setText(R.string.home_fee_no_data);
                average.setText(R.string.home_fee_no_data);
                fast.setText(R.string.home_fee_no_data);
            }
        }
    };

    /**
     * Resets all five tiles to the chart background first, then makes only the requested network's
     * tile transparent, which marks it as the selected one.
     */
    private void loadTransactionFees() {
        ethFee.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
        etcFee.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
        gnoFee.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
        maticFee.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));
        btcFee.setBackground(ContextCompat.getDrawable(context, R.color.chartBackground));

        // Captured before the request so a late failure for a network the user has already left is
        // dropped. Success is always forwarded, since it reads data for the current network
        // anyway.
        final NetworkEnum requestedNetwork = networkEnum;
        Command command = new Command() {
            @Override
            public void success() {
                transactionFeeCommand.success();
            }

            @Override
            public void fail() {
                if (requestedNetwork == networkEnum) {
                    transactionFeeCommand.fail();
                }
            }
        };

        // Ethereum, Ethereum Classic and xDai go through BlockScoutAPI and Polygon through
        // GasStationAPI, each keyed by the network code; Bitcoin uses BitcoinerAPI, which takes no
        // code. Any other value sends no request and leaves every tile on the chart background.
        switch (networkEnum) {
            case ETHEREUM:
                BlockScoutAPI.getInstance().getFee(networkEnum.code, command);
                ethFee.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
                break;
            case ETHEREUM_CLASSIC:
                BlockScoutAPI.getInstance().getFee(networkEnum.code, command);
                etcFee.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
                break;
            case XDAI:
                BlockScoutAPI.getInstance().getFee(networkEnum.code, command);
                gnoFee.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
                break;
            case POLYGON:
                GasStationAPI.getInstance().getFee(networkEnum.code, command);
                maticFee.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
                break;
            case BITCOIN:
                BitcoinerAPI.getInstance().getFees(command);
                btcFee.setBackground(ContextCompat.getDrawable(context, R.color.transparent));
                break;
            default:
                break;
        }
    }

    /**
     * Puts the screen into its loading state (spinner, loading text, no list or empty message)
     * before the request. Either showProjectFees or setNoRecord later ends the refresh.
     */
    private void loadCryptoFess() {
        mSwipeLayout.setRefreshing(true);
        loading.setVisibility(View.VISIBLE);
        noRecord.setVisibility(View.GONE);
        feesList.setVisibility(View.GONE);

        Command command = new Command() {
            @Override
            public void success() {
                showProjectFees();
            }

            @Override
            public void fail() {
                setNoRecord();
            }
        };

        CryptoFeesAPI.getInstance().getProjects(command);
    }

    private void showProjectFees() {

        // The request may finish after the fragment has left its activity; in that case the result
        // is ignored and the loading state stays.
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        // Reads the stored projects, which CryptoFeesAPI is expected to have saved before calling
        // success.
        List<CryptoFeeProtocol> cryptoFeeProtocols = CryptoFeesDao.getFees();

        // Only a non-null empty list is routed to the empty state; any other result goes on to the
        // adapter.
        if (cryptoFeeProtocols != null && cryptoFeeProtocols.isEmpty()) {
            setNoRecord();
            return;
        }

        CryptoFeeAdapter cryptoFeeAdapter = new CryptoFeeAdapter(context, cryptoFeeProtocols, currency);
        feesList.setAdapter(cryptoFeeAdapter);

        feesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Saving the scroll position here lets the onResume reload after FeeActivity
                // closes put the list back where it was.
                listViewState = feesList.onSaveInstanceState();
                Intent i = new Intent(context, FeeActivity.class);
                // The activity is started from the stored context, so the new-task flag is set on
                // the intent.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FeeActivity receives the tapped project's id under this key and looks up the
                // rest itself.
                i.putExtra("ralvanex.defioverview-fess-PROJECT_ID", ((CryptoFeeProtocol) cryptoFeeAdapter.getItem(position)).realmGet$id());
                context.startActivity(i);
            }
        });

        // Restored only after the new adapter is attached; restoring before setAdapter would have
        // no rows to position against.
        if (listViewState != null) {
            feesList.onRestoreInstanceState(listViewState);
        }

        loading.setVisibility(View.GONE);
        noRecord.setVisibility(View.GONE);
        feesList.setVisibility(View.VISIBLE);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Serves both a failed request and an empty project list, so in both cases the user sees the
     * same failure toast.
     */
    private void setNoRecord() {
        mSwipeLayout.setRefreshing(false);
        Toast.makeText(context, R.string.home_fee_projects_fail, Toast.LENGTH_SHORT).show();

        feesList.setVisibility(View.GONE);
        noRecord.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The guide item opens the fees chapter of the guide. The event still goes to super, so
        // the item is not marked as consumed here.
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.HOME_FEES.url());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Native ads are released by this fragment's TAG when its view goes away.
        AdMob.destroyNativeAds(TAG);
    }
}
