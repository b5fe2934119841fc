/*
 * Shows the transaction history of one TRON address as a paged list with pull-to-refresh.
 * updateStats runs from onResume and from the swipe gesture; it shows the loading layout and asks
 * TronScanAPI for the address's transactions. The commandTransactions callback then reads the
 * address back through TronDao and fills the list 20 rows at a time, adding the next slice each
 * time scrolling stops on the last row. The lock flag and the refresh spinner are set together
 * before each request and cleared in both success and fail, so only one request is pending at a
 * time. Tapping a row switches it between its brief and detail views.
 */
package ralvanex.defioverview.fragments.tracker.trx;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.TrackerTransactionTronAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerFragmentInterface;
import ralvanex.defioverview.model.tracker.trx.TronAddress;
import ralvanex.defioverview.model.tracker.trx.TronDao;
import ralvanex.defioverview.model.tracker.trx.TronTransaction;
import ralvanex.defioverview.rest.tracker.trx.TronScanAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletTRXTrackerAddressTransactionFragment extends Fragment implements WalletTrackerFragmentInterface {
    private String checkedAddress;

    private Context context;
    private View view;

    private View loadingLayout;
    private View detailLayout;
    private View failLayout;
    private TextView failMessage;

    private ListView transactionList;
    private SwipeRefreshLayout mSwipeLayout;
    private TrackerTransactionTronAdapter adapter;
    private List<TronTransaction> transactions;

    private AbsListView.OnScrollListener onScrollListener;

    private FirebaseAnalytics mFirebaseAnalytics;

    private View footerView;

    /**
     * True while a request is pending; updateStats ignores calls while it is set, and only success
     * or fail clears it.
     */
    private boolean lock;

    /**
     * Number of pages shown, counted from 1 and 0 before the first success; page n covers indices
     * (n-1)*perPage up to min(n*perPage, size).
     */
    private int currentPage = 0;
    private final int perPage = 20;

    public WalletTRXTrackerAddressTransactionFragment() {
        // With an empty address, updateStats never starts a request.
        checkedAddress = "";
    }

    @SuppressLint("ValidFragment")
    public WalletTRXTrackerAddressTransactionFragment(String checkedAddress) {
        this.checkedAddress = checkedAddress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity());
        CustomTabsUtils.initChromeTabs(context);

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Needs the context set in onCreate, a non-empty address and no pending request. It uses
        // mSwipeLayout, so it must run after onCreateView.
        if(context != null && checkedAddress != null && !checkedAddress.isEmpty() && !lock){
            mSwipeLayout.setRefreshing(true);
            lock = true;

            loadingLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);

            TronScanAPI.getInstance().getTransactions(checkedAddress, commandTransactions);
        }
    }

    private Command commandTransactions = new Command() {
        @Override
        public void success() {
            // The result is read from TronDao, not passed to the callback, so this step relies on
            // the API call having stored the address and its transactions first.
            TronAddress tronAddress = TronDao.findAddress(checkedAddress);
            if(tronAddress != null && tronAddress.realmGet$transactions() != null && !tronAddress.realmGet$transactions().isEmpty()){
                detailLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);

                transactions = tronAddress.realmGet$transactions();

                // Every success starts again at page 1, so a refresh shows the list from the top.
                currentPage = 1;

                // With 45 transactions, page 1 is subList(0, 20). It is copied into a new
                // ArrayList so the adapter gets its own list rather than a view over the stored
                // transactions.
                List<TronTransaction> firstPage = new ArrayList<>(transactions.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));


                onScrollListener = new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Acts only once scrolling has stopped.
                        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            // Once the adapter holds every transaction there are no more pages, so
                            // the loading footer is dropped.
                            if (adapter.getCount() == transactions.size()) {
                                transactionList.removeFooterView(footerView);
                                return;
                            }

                            // A new page is loaded only when the last row, counting the footer, is
                            // visible. With 45 transactions, page 2 adds indices 20 to 40 and page
                            // 3 adds 40 to 45, because 60 is clamped to 45. The next idle state
                            // then finds 45 rows and removes the footer.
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

                // The footer is added only when there is more than one page. Any earlier footer is
                // removed first, so a repeated refresh does not stack a second one.
                if (transactions.size() > perPage) {
                    transactionList.removeFooterView(footerView);
                    // Falls back to the context saved in onCreate when the fragment is no longer
                    // attached to an activity.
                    Context mContext = getActivity() != null ? getActivity() : context;
                    footerView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.footer_layout, null, false);
                    transactionList.addFooterView(footerView, null, false);
                }

                Context mContext = getActivity() != null ? getActivity() : context;

                adapter = new TrackerTransactionTronAdapter(mContext, firstPage, checkedAddress);
                transactionList.setAdapter(adapter);

                transactionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each tap flips the clicked row between its brief and its detail view.
                        if(view.findViewById(R.id.tracker_tx_brief).getVisibility() == View.GONE){
                            view.findViewById(R.id.tracker_tx_brief).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.tracker_tx_detail).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.tracker_tx_brief).setVisibility(View.GONE);
                            view.findViewById(R.id.tracker_tx_detail).setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                // An unknown address or an empty transaction list shows the same failure message
                // as a failed request.
                failLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);

                Context mContext = getActivity() == null ? context : getActivity();

                failMessage.setText(mContext.getString(R.string.tracker_tx_load_fail));
            }

            loadingLayout.setVisibility(View.GONE);

            // The lock is cleared only after the views are updated, so a new refresh can then
            // start.
            lock = false;
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void fail() {
            // The detail layout stays hidden because updateStats hid it before the request.
            lock = false;
            mSwipeLayout.setRefreshing(false);

            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);

            Context mContext = getActivity() == null ? context : getActivity();

            failMessage.setText(mContext.getString(R.string.tracker_tx_load_fail));
        }
    };

    /**
     * Clamps a page's end index to the list size, so the last page may be short, for example 60
     * becomes 45 when there are 45 transactions.
     */
    private int getMaxIndexTokenList(int maxIndex){
        return transactions.size() <= maxIndex ? transactions.size() : maxIndex;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is reloaded on every resume, not only on the first display.
        this.updateStats();
        this.mFirebaseAnalytics.logEvent("Tracker__Tron_Transactions", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_guide_info:
                // Opens the guide chapter on transaction tracking.
                RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_TRANSACTION.url());
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
