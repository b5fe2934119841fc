/*
 * Shows the transaction history of one xDai address as a paged list with swipe-to-refresh.
 * Resuming the fragment or swiping calls updateStats, which shows the loading view and asks
 * BlockScoutXdaiAPI to fetch transactions, passing commandTransactions as the callback. On success
 * the callback reads the address back through XdaiBlockScoutDao, shows the first 20 rows and
 * installs a scroll listener that appends further pages. On a failure or an empty result it shows
 * the fail view instead. The lock flag is set before each request and is cleared only by the
 * callback.
 */
package ralvanex.defioverview.fragments.tracker.xdai;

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
import ralvanex.defioverview.adapters.TrackerTransactionAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerFragmentInterface;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutAddress;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutTx;
import ralvanex.defioverview.rest.tracker.xdai.BlockScoutXdaiAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletXdaiTrackerAddressTransactionFragment extends Fragment implements WalletTrackerFragmentInterface {

    private Context context;
    private ListView transactionList;
    private View detailLayout;
    private View loadingLayout;
    private TextView failMessage;
    private View failLayout;
    private TrackerTransactionAdapter adapter;
    private View footerView;

    /**
     * Set while a request is running so that a repeated swipe or resume does not start a second
     * fetch; both success() and fail() clear it.
     */
    private boolean lock;
    private SwipeRefreshLayout mSwipeLayout;
    private View view;
    /**
     * Stays empty when the no-argument constructor is used, and updateStats then returns without
     * fetching.
     */
    private String checkedAddress = "";
    private List<XdaiBlockScoutTx> transactions;
    /**
     * One-based number of pages currently shown; page n covers indices (n-1)*perPage up to
     * n*perPage, capped at the list size.
     */
    private int currentPage = 0;
    private final int perPage = 20;
    private AbsListView.OnScrollListener onScrollListener;
    private FirebaseAnalytics mFirebaseAnalytics;

    public WalletXdaiTrackerAddressTransactionFragment() {
        super();
    }

    public WalletXdaiTrackerAddressTransactionFragment(String address) {
        checkedAddress = address;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the callbacks can still resolve strings and inflaters when getActivity() returns
        // null.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // Skips the request before onCreate has run, when there is no address, or while a previous
        // fetch has not finished.
        if (context == null || checkedAddress == null || checkedAddress.isEmpty() || lock) {
            return;
        }

        mSwipeLayout.setRefreshing(true);
        lock = true;
        loadingLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);

        BlockScoutXdaiAPI.getInstance().getTransactions(checkedAddress, commandTransactions);
    }

    private Command commandTransactions = new Command() {
        @Override
        public void success() {
            // The callback receives no data; it reads whatever the API stored for this address.
            XdaiBlockScoutAddress addr = XdaiBlockScoutDao.findAddress(checkedAddress);
            // A missing address record or an empty list is treated like a failed request and shows
            // the same message.
            if (addr == null || addr.realmGet$transactions() == null || addr.realmGet$transactions().isEmpty()) {
                failLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                Context internalContext = getActivity() == null ? context : getActivity();
                failMessage.setText(internalContext.getString(R.string.tracker_tx_load_fail));

            } else {
                detailLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                transactions = addr.realmGet$transactions();

                // Every successful load resets paging, so a refresh starts again from the first
                // page.
                currentPage = 1;

                // With 45 transactions, page 1 is subList(0, 20); later pages are (20, 40) and
                // (40, 45). The copy detaches the adapter's data from the stored list.
                List<XdaiBlockScoutTx> firstPage = new ArrayList<>(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));

                onScrollListener = new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                        // Pages load only after scrolling stops.
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            // Once the adapter holds every transaction, the loading footer is
                            // taken away and no more pages are added.
                            if (adapter.getCount() == transactions.size()) {
                                transactionList.removeFooterView(footerView);
                            } else if (transactionList.getLastVisiblePosition() ==
                                    transactionList.getCount() - 1) {

                                // ListView.getCount includes the footer, so this runs when the
                                // footer row is the last visible row.
                                currentPage++;

                                adapter.addAll(transactions.subList((currentPage - 1) * perPage,
                                        getMaxIndexTokenList(currentPage * perPage)));


                            }
                        }
                    }

                    @Override
                    public void onScroll(final AbsListView view, final int firstVisibleItem,
                                         final int visibleItemCount, final int totalItemCount) {
                    }
                };
                transactionList.setOnScrollListener(onScrollListener);
                // The footer is added only when there is more than one page. Removing it first
                // keeps repeated refreshes from stacking footers, and adding it with isSelectable
                // false keeps taps on it from firing the item listener.
                if (transactions.size() > perPage) {
                    transactionList.removeFooterView(footerView);
                    Context internalContext = getActivity() != null ? getActivity() : context;
                    LayoutInflater mInflater = (LayoutInflater) internalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    footerView = mInflater.inflate(R.layout.footer_layout, null, false);
                    transactionList.addFooterView(footerView, null, false);
                }


                Context internalContext = getActivity() != null ? getActivity() : context;
                // The adapter gets its own list, so addAll appends to that copy and not to the
                // stored transactions.
                adapter = new TrackerTransactionAdapter(internalContext, new ArrayList<>(firstPage), checkedAddress, "XDAI");
                transactionList.setAdapter(adapter);

                transactionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {
                        // A tap switches the row between its brief and its detail view; the state
                        // lives only in that row's views.
                        if (view.findViewById(R.id.tracker_tx_brief).getVisibility() == View.GONE) {
                            view.findViewById(R.id.tracker_tx_brief).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.tracker_tx_detail).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.tracker_tx_brief).setVisibility(View.GONE);
                            view.findViewById(R.id.tracker_tx_detail).setVisibility(View.VISIBLE);
                        }
                    }

                });


            }
            // This cleanup runs after both branches, including the empty-result case, so the
            // spinner and the lock are always released.
            loadingLayout.setVisibility(View.GONE);
            lock = false;
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void fail() {

            // detailLayout is not touched here because updateStats already hid it before the
            // request.
            lock = false;
            mSwipeLayout.setRefreshing(false);

            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);

            Context internalContext = getActivity() == null ? context : getActivity();
            failMessage.setText(internalContext.getString(R.string.tracker_tx_load_fail));
        }
    };

    /**
     * Returns min(size, maxIndex) so that subList never receives an end index past the list; with
     * 45 transactions and maxIndex 60 it returns 45.
     */
    private int getMaxIndexTokenList(int maxIndex) {
        return transactions.size() <= maxIndex ? transactions.size() : maxIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, and each resume also logs an analytics event.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__Xdai_Transactions", null);


    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // The guide item opens the wallet-tracking transaction chapter. The superclass is still
        // called for every item.
        if (id == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_TRANSACTION.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
