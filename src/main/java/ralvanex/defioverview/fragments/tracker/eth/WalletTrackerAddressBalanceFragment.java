/*
 * Shows the Ether balance and token holdings of one tracked address. A request starts from
 * updateStats, which runs on resume and on swipe-to-refresh. It asks EthplorerEthAPI for the
 * balance and passes commandEthBalance as the callback. On success, processTokenList reads the
 * address from BlockScoutDao, gives the parent fragment a formatted total, and fills a list that
 * grows twenty rows at a time as the user scrolls. The lock flag is shared by every request path,
 * and onCreate and onCreateView must run first because updateStats uses the context and views they
 * set.
 */
package ralvanex.defioverview.fragments.tracker.eth;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.adapters.TrackerBalanceAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.fragments.tracker.WalletTrackerAddressFragment;
import ralvanex.defioverview.fragments.tracker.WalletTrackerFragmentInterface;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutAddress;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutToken;
import ralvanex.defioverview.rest.tracker.eth.EthplorerEthAPI;
import ralvanex.defioverview.type.explorer.CryptoToken;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletTrackerAddressBalanceFragment extends Fragment implements WalletTrackerFragmentInterface {
    /**
     * The empty default makes updateStats do nothing, so a fragment built with the no-argument
     * constructor never sends a request.
     */
    private String checkedAddress = "";
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    private View loadingLayout;
    private TextView failMessage;
    private View failLayout;
    private View detailLayout;
    private ListView tokenList;

    private TrackerBalanceAdapter tokenAdapter;
    private View view;
    private SwipeRefreshLayout mSwipeLayout;
    private View footerView;
    /**
     * Set when a request starts and cleared on each completion path, so a swipe or resume while a
     * request is pending is ignored.
     */
    private boolean lock;
    private BigDecimal ethBalanceValue;
    private WalletTrackerAddressFragment parentFragment;
    private String currency;
    /**
     * The full list behind the adapter, with the Ether row first and then the tokens that have a
     * nonzero value; the adapter only ever holds a prefix of it.
     */
    private List<BlockScoutToken> tokens;
    /**
     * The number of twenty-row pages handed to the adapter so far; it is reset to 1 each time the
     * list is rebuilt.
     */
    private int currentPage = 0;
    private final int perPage = 20;

    /**
     * Neither callback uses the response itself: success looks the address up again in
     * BlockScoutDao and treats a missing record the same as a failed request.
     */
    private Command commandEthBalance = new Command() {
        @Override
        public void success() {
            if (ViewUtils.isSafeContext(context)) {
                BlockScoutAddress address = BlockScoutDao.findAddress(checkedAddress);
                if (address != null) {
                    failLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    processTokenList();
                } else {
                    failRequest();
                }
            }
        }

        @Override
        public void fail() {
            if (ViewUtils.isSafeContext(context)) {
                failRequest();
            }
        }
    };

    public WalletTrackerAddressBalanceFragment() {

    }

    public WalletTrackerAddressBalanceFragment(String checkedAddress) {
        this.checkedAddress = checkedAddress;
    }

    private void processTokenList() {
        // Even when it returns early, this path stops the spinner and releases the lock; otherwise
        // every later updateStats would be ignored.
        if (!ViewUtils.isSafeContext(getActivity())) {
            mSwipeLayout.setRefreshing(false);
            lock = false;
            return;
        }
        BlockScoutAddress address = BlockScoutDao.findAddress(checkedAddress);
        if (address != null) {
            BigDecimal rateSum = BigDecimal.ZERO;
            ethBalanceValue = new BigDecimal(address.realmGet$ethValue());

            // This Ether row exists only in memory with a fixed 18 decimals, and it lets the
            // adapter show Ether like any other token.
            BlockScoutToken ethToken = new BlockScoutToken();
            ethToken.realmSet$balance(address.realmGet$ethBalance());
            ethToken.realmSet$value(ethBalanceValue.toPlainString());
            ethToken.realmSet$decimals("18");
            ethToken.realmSet$name("Ether");
            ethToken.realmSet$symbol("ETH");

            // The total is the Ether value plus every non-null token value; for example, Ether 100
            // with tokens worth 20 and null gives 120.
            if (address.realmGet$tokens() != null) {
                for (BlockScoutToken token : address.realmGet$tokens()) {
                    if (token.realmGet$value() != null) {
                        rateSum = rateSum.add(new BigDecimal(token.realmGet$value()));
                    }
                }
            }
            rateSum = ethBalanceValue.add(rateSum);

            // The sum is converted into the user's main currency, given its unit, and shown by the
            // parent fragment rather than by this view.
            String result = ConvertRateUtils.convertedValueToString(rateSum, currency);
            result = FormattingUtils.formatValueUnit(result, currency);
            parentFragment.updateBalance(result);

            if (address.realmGet$tokens() != null) {
                tokens = address.realmGet$tokens();
                // Sort tokens by value, highest first
                Collections.sort(tokens, new Comparator<BlockScoutToken>() {
                    @Override
                    public int compare(BlockScoutToken t1, BlockScoutToken t2) {
                        // Descending order puts zero-value tokens at the tail, which the
                        // truncation loop below depends on. A token whose value is null counts as
                        // zero here, as it does in the sum.
                        return tokenValue(t2).compareTo(tokenValue(t1));
                    }
                });
                // Keep only tokens before the first zero-value one
                int i = 0;
                // This loop walks the same list object that was just sorted, so it counts the
                // leading nonzero entries; values 50, 5, 0, 0 give i = 2, and only the first two
                // are kept.
                for (BlockScoutToken t : address.realmGet$tokens()) {
                    if (tokenValue(t).compareTo(BigDecimal.ZERO) == 0) {
                        break;
                    }
                    i++;
                }
                tokens = tokens.subList(0, i);
            } else {
                tokens = new ArrayList<>();
            }

            currentPage = 1;
            tokens.add(0, ethToken);
            Context contextList = getActivity() == null ? context : getActivity();

            // The first page holds at most perPage rows; with 45 entries it shows indices 0 to 19.
            ArrayList<CryptoToken> list = new ArrayList<>(tokens.subList(0, getMaxIndexTokenList(currentPage * perPage)));
            tokenAdapter = new TrackerBalanceAdapter(contextList, list, currency);

            tokenList = view.findViewById(R.id.token_list);
            AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (!ViewUtils.isSafeContext(context)) {
                            return;
                        }
                        // The end of the list is reached once the adapter holds every entry.
                        if (tokenAdapter.getCount() == tokens.size()) {
                            //Remove footer if we reach end of the list
                            tokenList.removeFooterView(footerView);
                        } else if (tokenList.getLastVisiblePosition() == tokenList.getCount() - 1) {
                            // Each page adds the next slice, clamped to the list size; with 45
                            // entries, page 2 adds indices 20 to 39 and page 3 adds 40 to 44.
                            currentPage++;
                            tokenAdapter.addAll(tokens.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                }
            };

            tokenList.setAdapter(tokenAdapter);
            tokenList.setOnScrollListener(scrollListener);

            // The context is checked again before it is used to inflate the footer and to start
            // activities from clicks.
            if (!ViewUtils.isSafeContext(context)) {
                return;
            }

            // The footer appears only when there is more than one page, and any earlier footer is
            // removed first so a refresh does not stack a second one.
            if (tokens.size() > perPage) {
                tokenList.removeFooterView(footerView);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                footerView = inflater.inflate(R.layout.footer_layout, null, false);
                tokenList.addFooterView(footerView);
            }

            tokenList.setOnItemClickListener((adapterView, view1, rowPosition, rowID) -> {
                // A position at or beyond the adapter count is the footer row, so that click does
                // nothing.
                if (rowPosition >= tokenAdapter.getCount()) {
                    return;
                }
                CryptoToken item = (CryptoToken) tokenAdapter.getItem(rowPosition);
                // The row's code is looked up in CoinGeckoIdDao; a match opens CoinActivity with
                // the coin id, and a miss shows a toast instead.
                CoinGeckoId coin = CoinGeckoIdDao.findCoinByNameOrCodeFull(item.getCode());
                if (coin != null) {
                    Intent intent = new Intent(context, CoinActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("defioverview.asset.id", coin.getId());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(getActivity() == null ? context : getActivity(), R.string.tracker_token_fail, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Unlike failRequest, this branch leaves the detail layout as it is and shows the
            // price-load message.
            failLayout.setVisibility(View.VISIBLE);
            Context contextFail = getActivity() == null ? context : getActivity();
            failMessage.setText(contextFail.getString(R.string.tracker_token_price_load_fail));
        }
        loadingLayout.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
        lock = false;
    }

    /**
     * Resets the Ether value, shows the balance-load failure, and releases the lock so the user
     * can retry by swiping.
     */
    private void failRequest() {
        ethBalanceValue = BigDecimal.ZERO;
        failLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        failMessage.setText(context.getString(R.string.tracker_balance_load_fail));
        mSwipeLayout.setRefreshing(false);
        lock = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as a Context here so that later code still has one when getActivity
        // returns null.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tracker_detail_balance_fragment, container, false);

        failLayout = view.findViewById(R.id.address_fail);
        failMessage = view.findViewById(R.id.address_fail_message);
        loadingLayout = view.findViewById(R.id.address_loading);
        detailLayout = view.findViewById(R.id.address_detail);
        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateStats();
            }
        });
        // The parent must be a WalletTrackerAddressFragment, because processTokenList reports the
        // total through its updateBalance.
        parentFragment = ((WalletTrackerAddressFragment) getParentFragment());
        return view;
    }

    @Override
    public void updateStats() {
        // Nothing happens without a context and a non-empty address, and the lock check drops a
        // call while a request is already running.
        if (context != null && checkedAddress != null && !checkedAddress.isEmpty()) {
            if (!lock) {
                mSwipeLayout.setRefreshing(true);
                lock = true;
                loadingLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                EthplorerEthAPI.getInstance().getBalance(checkedAddress, commandEthBalance);
            }
        }
    }

    /**
     * Treats a null value as zero, so the sort, the sum and the cut-off at the first zero all
     * handle missing values the same way.
     */
    private static BigDecimal tokenValue(BlockScoutToken token) {
        return token.realmGet$value() == null ? BigDecimal.ZERO : new BigDecimal(token.realmGet$value());
    }

    /**
     * Returns the smaller of the list size and the requested count; with a size of 45 it returns
     * 20 for 20 and 45 for 60.
     */
    private int getMaxIndexTokenList(int itemsInList) {
        return tokens.size() <= itemsInList ? tokens.size() : itemsInList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a refresh, and the lock stops it from piling onto a request that
        // is still running.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__ETH_Balance", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // The info menu item opens the wallet-tracking balance chapter of the guide.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_BALANCE.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
