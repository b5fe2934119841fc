/*
 * Shows the stored transactions of one tracked Atom address as a list that loads more rows as you
 * scroll, twenty at a time. updateStats starts a CosmosStationAPI fetch and runs on resume and on
 * swipe-to-refresh; the lock flag lets only one fetch run at a time. The commandTransactions
 * callback reads the address back through AtomDao, fills the adapter with the first page and
 * installs a scroll listener that appends later pages. Both callback branches clear the lock and
 * the refresh spinner, so another fetch can start afterwards.
 */
package ralvanex.defioverview.fragments.tracker.atom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.TrackerTransactionAtomAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerFragmentInterface;
import ralvanex.defioverview.model.tracker.atom.AtomAddress;
import ralvanex.defioverview.model.tracker.atom.AtomDao;
import ralvanex.defioverview.model.tracker.atom.AtomTransaction;
import ralvanex.defioverview.rest.tracker.atom.CosmosStationAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletAtomTrackerAddressTransactionFragment extends Fragment implements WalletTrackerFragmentInterface {
    private View view;
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String checkedAddress;
    /**
     * Set when a fetch starts and cleared in success or fail; while it is set, updateStats does
     * nothing.
     */
    private boolean lock;
    private SwipeRefreshLayout mSwipeLayout;

    private View detailLayout;
    private View loadingLayout;
    private View failLayout;
    private TextView failMessage;
    private ListView transactionList;
    private TrackerTransactionAtomAdapter adapter;
    private List<AtomTransaction> transactions;
    /**
     * The 1-based number of the last page the adapter holds, and 0 before the first success. Page
     * n covers indices (n-1)*perPage up to min(n*perPage, size).
     */
    private int currentPage = 0;
    private final int perPage = 20;

    private AbsListView.OnScrollListener onScrollListener;
    private View footerView;

    private Command commandTransactions = new Command() {
        @Override
        public void success() {
            // The result is not passed to the callback; it is read back from AtomDao for the
            // checked address, and a missing or empty transaction list is shown as a load failure.
            AtomAddress address = AtomDao.findAddress(checkedAddress);
            if (address == null || address.realmGet$transactions() == null || address.realmGet$transactions().isEmpty()) {
                failLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                // getActivity() returns null while the fragment is detached, so the context saved
                // in onCreate is used instead.
                Context ctx = getActivity() == null ? context : getActivity();
                failMessage.setText(ctx.getString(R.string.tracker_tx_load_fail));
            } else {
                detailLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                transactions = address.realmGet$transactions();
                // Every success starts again from page one, so a refresh drops pages that were
                // appended earlier.
                currentPage = 1;
                // With 45 transactions this copies indices 0 to 20 into a new ArrayList, which is
                // what the adapter starts with.
                ArrayList<AtomTransaction> showTransactions = new ArrayList<>(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));

                // Appends the next page once the list has been scrolled to its last row
                onScrollListener = new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Paging happens only after the scroll comes to rest.
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            // Once the adapter holds every transaction, the footer is removed and
                            // no more rows are appended.
                            if (adapter.getCount() == transactions.size()) {
                                transactionList.removeFooterView(footerView);
                            } else {
                                // getCount() counts the footer row, so the next page loads when
                                // the footer or the last row scrolls into view. With 45 items,
                                // page 2 adds indices 20 to 40 and page 3 adds 40 to 45.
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

                // A footer is added only when there is more than one page. Removing the old footer
                // first keeps a refresh from adding a second one.
                if (transactions.size() > perPage) {
                    transactionList.removeFooterView(footerView);
                    Context ctx = getActivity() == null ? context : getActivity();
                    // Inflated with no parent, because the ListView attaches the footer itself
                    // through addFooterView.
                    footerView = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_layout, null, false);
                    transactionList.addFooterView(footerView);
                }

                Context ctx = getActivity() == null ? context : getActivity();
                // A new adapter replaces the old one on each success, so it holds only the first
                // page.
                adapter = new TrackerTransactionAtomAdapter(ctx, showTransactions);
                transactionList.setAdapter(adapter);
            }

            loadingLayout.setVisibility(View.GONE);
            lock = false;
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void fail() {
            // detailLayout is not touched here because updateStats hid it before the fetch began.
            lock = false;
            mSwipeLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            Context ctx = getActivity() == null ? context : getActivity();
            failMessage.setText(ctx.getString(R.string.tracker_tx_load_fail));
        }
    };

    /**
     * The address given here is the only input to the fetch. The no-argument constructor leaves it
     * empty, which makes updateStats a no-op.
     */
    public WalletAtomTrackerAddressTransactionFragment(String address) {
        super();
        checkedAddress = address;
    }

    public WalletAtomTrackerAddressTransactionFragment() {
        super();
        checkedAddress = "";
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
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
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
        // The fetch is skipped until onCreate has set the context, when no address is set, or
        // while an earlier fetch has not finished.
        if (context != null && checkedAddress != null && !checkedAddress.isEmpty() && !lock) {
            mSwipeLayout.setRefreshing(true);
            lock = true;
            loadingLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);

            CosmosStationAPI.getInstance().getTransactions(checkedAddress, commandTransactions);
        }
    }

    /**
     * Clamps a page's end index to the list size, so subList never goes out of range. With size
     * 45, max 60 gives 45 and max 20 gives 20.
     */
    private int getMaxIndexTokenList(int max) {
        if (transactions.size() <= max) {
            return transactions.size();
        }
        return max;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again each time the fragment resumes. The lock stops this from stacking on a
        // refresh that is still running.
        updateStats();

        mFirebaseAnalytics.logEvent("Tracker__Atom_Transactions", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // The guide item opens the transaction chapter of the wallet-tracking guide as a web
            // page.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_TRANSACTION.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
