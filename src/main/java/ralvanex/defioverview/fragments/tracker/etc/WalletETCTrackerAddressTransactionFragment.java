/*
 * Shows the transaction history of one ETC address as a paged list with pull-to-refresh.
 * updateStats sets a lock, shows the loading view and asks BlockScoutETCAPI for the address's
 * transactions, passing commandTransactions as the callback. On success the callback reads the
 * stored address back through EtcBlockScoutDao and shows the first 20 rows. A scroll listener
 * appends later pages as the user reaches the end. onResume and the swipe gesture both call
 * updateStats, and onCreateView must have bound the views before that happens.
 */
package ralvanex.defioverview.fragments.tracker.etc;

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
import ralvanex.defioverview.adapters.TrackerTransactionAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerFragmentInterface;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutAddress;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutDao;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutTx;
import ralvanex.defioverview.rest.tracker.etc.BlockScoutETCAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletETCTrackerAddressTransactionFragment extends Fragment implements WalletTrackerFragmentInterface {

    private String checkedAddress;
    private TrackerTransactionAdapter adapter;
    private View loadingLayout, detailLayout, failLayout;
    private TextView failMessage;
    private View view;
    private Context context;
    /**
     * True while a request is in flight; both callbacks clear it, so refreshes started during a
     * load are ignored.
     */
    private boolean lock;
    private FirebaseAnalytics mFirebaseAnalytics;
    private List<EtcBlockScoutTx> transactions;
    private ListView transactionList;


    /**
     * Pages are counted from 1 once data arrives: page n covers indices (n-1)*perPage up to
     * n*perPage, capped at the list size.
     */
    private int currentPage = 0;
    private final int perPage = 20;
    private AbsListView.OnScrollListener onScrollListener;
    private View footerView;
    private SwipeRefreshLayout mSwipeLayout;


    /**
     * Callback run by the API after a request; success and fail both hide the loading view,
     * release the lock and stop the swipe spinner.
     */
    private Command commandTransactions = new Command() {
        @Override
        public void success() {
            EtcBlockScoutAddress address = EtcBlockScoutDao.findAddress(checkedAddress);
            // An address with no stored transactions is shown with the same failure message as a
            // failed request.
            if (address != null && address.realmGet$transactions() != null && !address.realmGet$transactions().isEmpty()) {
                detailLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);

                transactions = address.realmGet$transactions();

                // Reset on every successful load so a refresh starts again from the first page.
                currentPage = 1;

                // With 45 transactions, page 1 is subList(0, 20); the slice is copied into a new
                // list.
                List<EtcBlockScoutTx> transactionsPage = new ArrayList<>(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));

                onScrollListener = new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            // Once the adapter holds every transaction, the footer is removed and
                            // nothing more is loaded.
                            if (adapter.getCount() == transactions.size()) {
                                transactionList.removeFooterView(footerView);
                                return;
                            }
                            // load the next page once the last row is visible
                            if (transactionList.getLastVisiblePosition() == transactionList.getCount() - 1) {
                                ++currentPage;
                                // Continuing the 45-row example, page 3 appends subList(40, 45),
                                // because getMaxIndexTokenList caps 60 to 45.
                                adapter.addAll(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                };
                transactionList.setOnScrollListener(onScrollListener);

                // A footer is only needed when there is more than one page. The old footer is
                // removed first, so repeated refreshes do not stack footers.
                if (transactions.size() > perPage) {
                    transactionList.removeFooterView(footerView);
                    // Falls back to the context saved in onCreate when the fragment is no longer
                    // attached to an activity.
                    Context context = getActivity() != null ? getActivity() : WalletETCTrackerAddressTransactionFragment.this.context;
                    footerView = ((LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.footer_layout, null, false);
                    transactionList.addFooterView(footerView, null, false);
                }
                Context context = getActivity() != null ? getActivity() : WalletETCTrackerAddressTransactionFragment.this.context;
                // The adapter starts with a copy of the first page only; later pages reach it
                // through addAll in the scroll listener.
                adapter = new TrackerTransactionAdapter(context, new ArrayList<>(transactionsPage), checkedAddress, "ETC");
                transactionList.setAdapter(adapter);
                transactionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping a row toggles that row between its brief and detail views; the
                        // state lives only in the row's views.
                        if (view.findViewById(R.id.tracker_tx_brief).getVisibility() == View.GONE) {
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
                Context context = WalletETCTrackerAddressTransactionFragment.this.getActivity() == null ? WalletETCTrackerAddressTransactionFragment.this.context : WalletETCTrackerAddressTransactionFragment.this.getActivity();
                failMessage.setText(context.getString(R.string.tracker_tx_load_fail));
            }
            // Runs after both branches, so the loading view is hidden and the lock released
            // whether or not transactions were found.
            loadingLayout.setVisibility(View.GONE);
            lock = false;
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void fail() {
            // The lock is released here too; otherwise a failed request would block every later
            // refresh.
            lock = false;
            mSwipeLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            Context context = WalletETCTrackerAddressTransactionFragment.this.getActivity() == null ? WalletETCTrackerAddressTransactionFragment.this.context : WalletETCTrackerAddressTransactionFragment.this.getActivity();
            failMessage.setText(context.getString(R.string.tracker_tx_load_fail));
        }
    };


    /**
     * With an empty address, updateStats returns at its guard and no request is sent.
     */
    public WalletETCTrackerAddressTransactionFragment() {
        checkedAddress = "";
    }

    public WalletETCTrackerAddressTransactionFragment(String address) {
        this.checkedAddress = address;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.tracker_detail_transasction_fragment, container, false);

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
        // Returns when there is no context or address, or while a load is already running. The
        // swipe spinner is only started after this check.
        if (context == null || checkedAddress == null || checkedAddress.isEmpty() || lock)
            return;

        mSwipeLayout.setRefreshing(true);

        lock = true;
        // The detail view stays hidden until the callback decides between the list and the failure
        // view.
        loadingLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        BlockScoutETCAPI.getInstance().getTransactions(checkedAddress, commandTransactions);
    }


    /**
     * Caps an end index at the list size so subList stays in range. For example, with 45
     * transactions, 60 becomes 45 and 20 stays 20.
     */
    private int getMaxIndexTokenList(int index) {
        if (transactions.size() <= index)
            return transactions.size();
        else
            return index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the transactions each time the fragment resumes; the lock stops overlap with a
        // running swipe refresh.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__ETC_Transactions", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The guide item opens the transaction-tracking guide page; every item still goes on to
        // the default handling.
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_TRANSACTION.url());
        }
        return super.onOptionsItemSelected(item);
    }


}
