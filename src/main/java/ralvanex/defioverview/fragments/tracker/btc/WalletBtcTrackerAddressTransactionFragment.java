/*
 * Shows the Bitcoin transactions of one tracked address as a list that grows 20 rows at a time,
 * with swipe-to-refresh and a loading/fail/detail layout switch. updateStats starts a request
 * through TrackerBtcAPI and hands it commandTransactions as the callback. On success the callback
 * reads the address again through BitcoinDao, fills the adapter with the first page and installs a
 * scroll listener that appends later pages. The lock flag is set before each request and cleared
 * in both callback branches, so only one request runs at a time. Requests start from onResume and
 * from the swipe gesture, and none starts before onCreate has set context.
 */
package ralvanex.defioverview.fragments.tracker.btc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.TrackerTransactionBtcAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerFragmentInterface;
import ralvanex.defioverview.model.tracker.btc.BitcoinDao;
import ralvanex.defioverview.model.tracker.btc.BtcAddress;
import ralvanex.defioverview.model.tracker.btc.BtcTx;
import ralvanex.defioverview.rest.tracker.btc.TrackerBtcAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletBtcTrackerAddressTransactionFragment extends Fragment implements WalletTrackerFragmentInterface {

    private View view;
    private Context context;

    private FirebaseAnalytics mFirebaseAnalytics;

    private View detailLayout;

    private View failLayout;

    private View loadingLayout;

    private TextView failMessage;

    private SwipeRefreshLayout mSwipeLayout;

    private ListView transactionList;

    /**
     * Full transaction list of the address; the adapter only holds the pages revealed so far.
     */
    private List<BtcTx> transactions;

    /**
     * 1-based number of the last page given to the adapter; 0 until the first successful load.
     */
    private int currentPage = 0;

    private TrackerTransactionBtcAdapter adapter;

    /**
     * True while a request is in flight; updateStats ignores calls while it is set.
     */
    private boolean lock;

    /**
     * Footer row that marks more pages remain; only added when there are more than perPage
     * transactions.
     */
    private View footerView;

    private AbsListView.OnScrollListener onScrollListener;

    private final int perPage = 20;

    private Command commandTransactions = new Command() {
        @Override
        public void success() {
            // Results are read back from the DAO by address, not from the callback, so an empty or
            // missing address record is treated as a failed load.
            BtcAddress addressBtc = BitcoinDao.findAddress(checkedAddress);
            if(addressBtc != null && addressBtc.realmGet$transactions() != null && !addressBtc.realmGet$transactions().isEmpty()) {
                detailLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                transactions = addressBtc.realmGet$transactions();
                currentPage = 1;
                // First page is indexes 0 up to getMaxIndexTokenList(20); with 8 transactions this
                // is subList(0, 8).
                ArrayList<BtcTx> truncatedList = new ArrayList<>(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));

                // Appends the next page once the list is scrolled to its end
                onScrollListener = new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            // Once every transaction is in the adapter, the footer is dropped and
                            // no more pages are added.
                            if (adapter.getCount() == transactions.size()) {
                                transactionList.removeFooterView(footerView);
                                return;
                            }

                            // The list count includes the footer, so the next page loads once the
                            // footer row is the last visible row. With 45 transactions, page 3
                            // adds subList(40, min(60, 45) = 45), which is 5 rows.
                            if (transactionList.getLastVisiblePosition() == transactionList.getCount() - 1) {
                                currentPage += 1;
                                adapter.addAll(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                };
                transactionList.setOnScrollListener(onScrollListener);

                if(transactions.size() > perPage) {
                    // Removes the footer left by an earlier load before inflating a new one, so
                    // refreshes don't stack footers.
                    transactionList.removeFooterView(footerView);
                    LayoutInflater layoutInflater = (LayoutInflater)(getActivity() != null ? getActivity() : context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    footerView = layoutInflater.inflate(R.layout.footer_layout, null, false);

                    transactionList.addFooterView(footerView, null, false);
                }
                // Falls back to the context saved in onCreate when the fragment is no longer
                // attached to an activity.
                Context adapterContext = getActivity() != null ? getActivity() : context;
                // A new adapter is built on every success, so a refresh starts again at page one.
                adapter = new TrackerTransactionBtcAdapter(adapterContext, truncatedList, checkedAddress);
                transactionList.setAdapter(adapter);

                transactionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // Tapping a row switches it between its brief and detail views.
                        if(view.findViewById(R.id.tracker_tx_brief).getVisibility() == View.GONE) {
                            view.findViewById(R.id.tracker_tx_brief).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.tracker_tx_detail).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.tracker_tx_brief).setVisibility(View.GONE);
                            view.findViewById(R.id.tracker_tx_detail).setVisibility(View.VISIBLE);
                        }

                    }
                });
            } else {
                failLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                Context messageContext = getActivity() == null ? context : getActivity();
                failMessage.setText(messageContext.getString(R.string.tracker_tx_load_fail));
            }

            // Both branches end by hiding the loader and releasing lock so the next refresh can
            // run.
            loadingLayout.setVisibility(View.GONE);
            lock = false;
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void fail() {
            lock = false;
            mSwipeLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            Context messageContext = getActivity() == null ? context : getActivity();
            failMessage.setText(messageContext.getString(R.string.tracker_tx_load_fail));
        }
    };
    /**
     * Defaults to empty, so a fragment built with the no-arg constructor never starts a request.
     */
    private String checkedAddress = "";

    public WalletBtcTrackerAddressTransactionFragment() {

    }

    /**
     * Takes the address directly instead of through arguments; the field starts empty again if the
     * system recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public WalletBtcTrackerAddressTransactionFragment(String checkedAddress) {
        this.checkedAddress = checkedAddress;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tracker_detail_transasction_fragment, container, false);

        failLayout = view.findViewById(R.id.transaction_fail);
        failMessage = view.findViewById(R.id.transaction_fail_message);

        loadingLayout = view.findViewById(R.id.transaction_loading);
        detailLayout = view.findViewById(R.id.transaction_detail);

        transactionList = view.findViewById(R.id.transaction_list);
        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateStats();
            }
        });
        return view;
    }

    @Override
    public void updateStats() {
        // Skips the request before onCreate, for an empty or null address, or while a request is
        // still running.
        if(context != null && checkedAddress != null && !checkedAddress.isEmpty() && !lock) {
            mSwipeLayout.setRefreshing(true);
            lock = true;
            loadingLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            TrackerBtcAPI.getInstance().getTransactions(checkedAddress, commandTransactions);
        }
    }

    /**
     * Clamps a page end index to the list size so subList never goes past the end.
     */
    private int getMaxIndexTokenList(int max) {
        return transactions.size() <= max ? transactions.size() : max;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes; a resume during a running request is dropped by
        // the lock check.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__BTC_Transactions", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_guide_info) {
            // Only the guide item opens the transaction-tracking chapter; other items go straight
            // to the superclass.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_TRANSACTION.url());
        }

        return super.onOptionsItemSelected(item);
    }
}
