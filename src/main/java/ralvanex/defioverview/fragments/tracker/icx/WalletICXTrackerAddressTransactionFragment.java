/*
 * Shows the transaction history of one ICX address as a list that loads more rows as the user
 * scrolls, with pull-to-refresh. updateStats runs from onResume or a swipe; it shows the loading
 * view and asks TrackerIconAPI for the address's transactions, with commandTransactions as the
 * callback. On success the callback reads the stored address back through IconDao and fills the
 * list 20 rows at a time; on failure it shows an error message. The lock flag is set before each
 * request and cleared in both callbacks, so a second request cannot start while one is pending.
 */
package ralvanex.defioverview.fragments.tracker.icx;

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
import ralvanex.defioverview.adapters.TrackerTransactionIconAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerFragmentInterface;
import ralvanex.defioverview.model.tracker.icx.IconAddress;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.model.tracker.icx.IconTransaction;
import ralvanex.defioverview.rest.tracker.icx.TrackerIconAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletICXTrackerAddressTransactionFragment extends Fragment implements WalletTrackerFragmentInterface {
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    private View view;
    /**
     * Number of pages currently shown, counting from 1; it stays 0 until the first successful
     * load.
     */
    private int currentPage = 0;
    private final int perPage = 20;

    private View detailLayout, loadingLayout, failLayout, footerView;
    private TextView failMessage;
    private ListView transactionList;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * True from the start of a request until success or fail runs; updateStats skips while it is
     * set.
     */
    private boolean lock;

    /**
     * Stays empty when the no-argument constructor is used, and updateStats then never sends a
     * request.
     */
    private String checkedAddress = "";
    private TrackerTransactionIconAdapter adapter;
    private List<IconTransaction> transactions;

    private Command commandTransactions = new Command() {
        @Override
        public void success() {
            // The result is read from storage, not from the callback, so success depends on the
            // API having saved the transactions for this address.
            IconAddress iconAddress = IconDao.findAddress(checkedAddress);
            if (iconAddress != null && iconAddress.realmGet$transactions() != null && !iconAddress.realmGet$transactions().isEmpty()) {
                detailLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                transactions = iconAddress.realmGet$transactions();
                // Every successful load restarts at page 1, so a refresh shows the list from the
                // top again.
                currentPage = 1;
                // With 45 transactions this takes indexes 0 to 20; with 7 it takes 0 to 7. The
                // copy into a new ArrayList gives the adapter its own list, separate from the
                // stored one.
                List<IconTransaction> txs = new ArrayList<>(transactions.subList(((currentPage - 1) * perPage), getMaxIndexTokenList(currentPage * perPage)));

                onScrollListener = new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                            // Once every transaction is shown, the footer is removed and scrolling
                            // adds nothing more.
                            if (adapter.getCount() == transactions.size()) {
                                transactionList.removeFooterView(footerView);
                                return;
                            }

                            // The next page loads only when the scroll stops with the last row,
                            // footer included, in view. With 45 transactions, page 2 adds indexes
                            // 20 to 40 and page 3 adds 40 to 45.
                            if (transactionList.getLastVisiblePosition() == transactionList.getCount() - 1) {

                                currentPage++;
                                adapter.addAll(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                };

                transactionList.setOnScrollListener(onScrollListener);

                // A footer is needed only when there is more than one page. The old footer is
                // removed first so that repeated refreshes do not add footers on top of each
                // other.
                if (transactions.size() > perPage) {
                    transactionList.removeFooterView(footerView);
                    Context ctx = getActivity() != null ? getActivity() : context;
                    LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    footerView = inflater.inflate(R.layout.footer_layout, null, false);
                    transactionList.addFooterView(footerView, null, false);
                }

                // Falls back to the context saved in onCreate when the fragment is not attached to
                // an activity.
                Context ctx = getActivity() != null ? getActivity() : context;
                adapter = new TrackerTransactionIconAdapter(ctx, txs, checkedAddress);
                transactionList.setAdapter(adapter);
                transactionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each tap switches that row between its brief view and its detail view.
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
                // A missing address or an empty transaction list is shown with the same message as
                // a failed request.
                failLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                Context ctx = getActivity() == null ? context : getActivity();
                failMessage.setText(ctx.getString(R.string.tracker_tx_load_fail));
            }
            loadingLayout.setVisibility(View.GONE);
            // The lock is cleared only after the views are updated, so the next refresh can start.
            lock = false;
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void fail() {
            // Clears the lock and stops the spinner, just as success does, so the user can retry
            // with a swipe.
            lock = false;
            mSwipeLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            Context ctx = getActivity() == null ? context : getActivity();
            failMessage.setText(ctx.getString(R.string.tracker_tx_load_fail));
        }
    };

    private AbsListView.OnScrollListener onScrollListener;

    public WalletICXTrackerAddressTransactionFragment() {
    }

    public WalletICXTrackerAddressTransactionFragment(String address) {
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
        // Sends nothing before onCreate has set the context, when there is no address, or while a
        // request is still running.
        if (context != null && checkedAddress != null && !checkedAddress.isEmpty() && !lock) {
            mSwipeLayout.setRefreshing(true);
            lock = true;
            loadingLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            // The answer arrives later through commandTransactions; until then the loading view
            // stays visible.
            TrackerIconAPI.getInstance().getTransactions(checkedAddress, commandTransactions);
        }
    }

    /**
     * Caps an end index at the list size so that subList never goes past the end: with 45 items,
     * 60 becomes 45.
     */
    private int getMaxIndexTokenList(int endIndex) {
        return transactions.size() <= endIndex ? transactions.size() : endIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded each time the fragment comes back to the foreground, not only the
        // first time.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__Icon_Transactions", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // The info menu item opens the guide chapter on transaction tracking; the event is
            // still passed on to the superclass.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_TRANSACTION.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
