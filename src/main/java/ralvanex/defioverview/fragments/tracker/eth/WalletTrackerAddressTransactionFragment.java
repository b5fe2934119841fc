/*
 * Displays the transaction list of one Ethereum address, fetched through EthplorerEthAPI and paged
 * into a ListView twenty rows at a time. updateStats starts a request and is called on every
 * resume and on swipe-to-refresh. The lock flag lets only one request run at a time. The result
 * comes back through commandTransactions, which reads the stored address from BlockScoutDao by
 * checkedAddress and switches between the loading, detail and failure layouts. It then builds the
 * adapter with the first page and installs a scroll listener that appends further pages.
 * updateStats does nothing until onCreate has set context, and it relies on the views bound in
 * onCreateView.
 */
package ralvanex.defioverview.fragments.tracker.eth;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.TrackerTransactionEthAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerFragmentInterface;
import ralvanex.defioverview.model.tracker.eth.BlockScoutAddress;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutTx;
import ralvanex.defioverview.rest.tracker.eth.EthplorerEthAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletTrackerAddressTransactionFragment extends Fragment implements WalletTrackerFragmentInterface {
    private ListView transactionList;

    private TextView failMessage;

    private View failLayout;
    private View detailLayout;
    private View loadingLayout;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Full list from the last successful load; the adapter holds only the pages shown so far.
     */
    private List<BlockScoutTx> transactions;
    private View view;

    /**
     * Page index, set to 1 after each load; page n covers indices (n-1)*perPage up to n*perPage,
     * capped at the list size.
     */
    private int currentPage = 0;
    private final int perPage = 20;

    /**
     * True while a request is in flight; both success and fail clear it so a later refresh can
     * start.
     */
    private boolean lock;

    private TrackerTransactionEthAdapter adapter;
    private Context context;

    private AbsListView.OnScrollListener onScrollListener;
    private View footerView;

    private SwipeRefreshLayout mSwipeLayout;

    private Command commandTransactions = new Command() {
        @Override
        public void success() {
            BlockScoutAddress address = BlockScoutDao.findAddress(checkedAddress);

            if (address != null && address.getTransactions() != null && !address.getTransactions().isEmpty()) {
                detailLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);

                transactions = address.getTransactions();

                currentPage = 1;
                // With 45 transactions page 1 is subList(0, 20); scrolling later yields pages (20,
                // 40) and (40, 45), the last end clamped by getMaxIndexTokenList.
                List<BlockScoutTx> firstPage = new ArrayList<>(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));

                onScrollListener = new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            // When every transaction is in the adapter, the loading footer is
                            // dropped; otherwise the next page is appended only once scrolling
                            // stops with the last list row visible.
                            if (adapter.getCount() == transactions.size()) {
                                transactionList.removeFooterView(footerView);
                            } else {
                                if (transactionList.getLastVisiblePosition() == transactionList.getCount() - 1) {
                                    currentPage++;
                                    adapter.addAll(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));
                                }
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                };
                transactionList.setOnScrollListener(onScrollListener);

                // The footer is added only when there is more than one page; removing it first
                // keeps repeated refreshes from stacking footers.
                if (transactions.size() > perPage) {
                    transactionList.removeFooterView(footerView);

                    // Falls back to the context saved in onCreate when the fragment has no
                    // activity.
                    Context currentContext = getActivity() != null ? getActivity() : context;
                    footerView = ((LayoutInflater) currentContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.footer_layout, null, false);
                    transactionList.addFooterView(footerView, null, false);
                }

                Context currentContext = getActivity() != null ? getActivity() : context;

                // The adapter gets its own copy of the first page, so later addAll calls do not
                // write through the subList view into transactions.
                adapter = new TrackerTransactionEthAdapter(currentContext, new ArrayList<>(firstPage), checkedAddress, "ETH");

                transactionList.setAdapter(adapter);

                transactionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // Tapping a row toggles it between its brief and detail views; the state
                        // lives only in that row's views, not in the adapter.
                        if (view.findViewById(R.id.tracker_tx_brief).getVisibility() == View.GONE) {
                            (view.findViewById(R.id.tracker_tx_brief)).setVisibility(View.VISIBLE);
                            (view.findViewById(R.id.tracker_tx_detail)).setVisibility(View.GONE);
                        } else {
                            (view.findViewById(R.id.tracker_tx_brief)).setVisibility(View.GONE);
                            (view.findViewById(R.id.tracker_tx_detail)).setVisibility(View.VISIBLE);
                        }

                    }
                });

            } else {
                // A missing or empty transaction list shows the same failure text as a failed
                // request.
                failLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                Context currentContext = getActivity() != null ? getActivity() : context;
                failMessage.setText(currentContext.getString(R.string.tracker_tx_load_fail));
            }

            // Runs for both outcomes, so the spinner stops and the lock is released whether or not
            // transactions were found.
            loadingLayout.setVisibility(View.GONE);
            lock = false;
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void fail() {
            // detailLayout stays hidden, as updateStats left it, so only the failure layout is
            // visible.
            lock = false;
            mSwipeLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            Context currentContext = getActivity() != null ? getActivity() : context;
            failMessage.setText(currentContext.getString(R.string.tracker_tx_load_fail));
        }
    };
    private String checkedAddress = "";

    public WalletTrackerAddressTransactionFragment(){
        super();
    }

    /**
     * The no-argument constructor leaves checkedAddress empty, and with an empty address
     * updateStats never sends a request.
     */
    public WalletTrackerAddressTransactionFragment(String address){
        super();
        checkedAddress = address;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored so callbacks can still get resources after getActivity() starts returning null.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tracker_detail_transasction_fragment, container, false);

        failLayout = view.findViewById(R.id.transaction_fail);
        failMessage = view.findViewById(R.id.transaction_fail_message);

        loadingLayout = view.findViewById(R.id.transaction_loading);
        detailLayout = view.findViewById(R.id.transaction_detail);
        transactionList = view.findViewById(R.id.transaction_list);

        mSwipeLayout = view.findViewById(R.id. swipeRefreshLayout);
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
        // context is set only in onCreate; a call before that is ignored.
        if (context == null) {
            return;
        }

        if(checkedAddress != null && !checkedAddress.isEmpty()) {
            // A refresh made while a request is still running is dropped; the spinner keeps going
            // until that request's callback stops it.
            if (!lock) {
                mSwipeLayout.setRefreshing(true);

                lock = true;
                loadingLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);

                EthplorerEthAPI.getInstance().getTransactions(checkedAddress, commandTransactions);
            }
        }
    }

    /**
     * Clamps an end index to the list size: with 45 items, 60 returns 45 and 40 returns 40.
     */
    private int getMaxIndexTokenList(int count) {
        if (transactions.size() <= count) {
            return transactions.size();
        }
        return count;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on each resume, so returning to the tab refreshes the list, subject to the lock.
        updateStats();

        mFirebaseAnalytics.logEvent("Tracker__ETH_Transactions", null);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // The info menu item opens the guide chapter for wallet transaction tracking; every
            // other item goes to the default handling.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_TRANSACTION.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
