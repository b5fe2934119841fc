/*
 * Shows the holdings of one ICON address: available, staked and unstaking ICX, iScore and priced
 * tokens, each valued with stored CoinGecko prices in the app currency. updateStats starts three
 * requests (balance, stake, iScore). The balance reply runs handleTokens, which fetches token
 * prices in batches, while each wallet reply goes straight to processTokenList. processTokenList
 * rebuilds every row from the stored address record, sends the summed value to the parent fragment
 * and fills a ListView that loads 20 rows per page. callCounter ends the refresh spinner after
 * three completions, batchCounter waits for every price batch, and lock makes updateStats ignore
 * calls until a completion path clears it.
 */
package ralvanex.defioverview.fragments.tracker.icx;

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
import java.math.RoundingMode;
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
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.tracker.icx.IconAddress;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.model.tracker.icx.IconToken;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.rest.tracker.icx.TrackerIconAPI;
import ralvanex.defioverview.rest.tracker.icx.WalletIconAPI;
import ralvanex.defioverview.type.explorer.CryptoToken;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Must be built with the address constructor and hosted inside a WalletTrackerAddressFragment,
 * because onCreateView casts the parent fragment to that type.
 */
public class WalletICXTrackerAddressBalanceFragment extends Fragment implements WalletTrackerFragmentInterface {

    private View view;
    private View loadingLayout;
    private View detailLayout;

    private WalletTrackerAddressFragment parentFragment;

    private FirebaseAnalytics mFirebaseAnalytics;
    private SwipeRefreshLayout mSwipeLayout;

    private Context context;

    private String currency;

    private View failLayout;
    private TextView failMessage;

    private ListView tokenList;
    private AbsListView.OnScrollListener onScrollListener;

    /**
     * Each refresh starts three requests, and checkCallCounter stops the spinner once this many
     * completion paths have counted in.
     */
    private final static int NUMBER_OF_CALLS = 3;

    /**
     * Reset to 0 by updateStats and raised by one per finished path in checkCallCounter.
     */
    private int callCounter;
    /**
     * Set by updateStats and cleared by the fail handlers and at the end of processTokenList;
     * while it is true, updateStats does nothing.
     */
    private boolean lock;

    /**
     * Value of the available ICX alone, set by the balance reply; processTokenList only defaults
     * it to zero when it is still null.
     */
    private BigDecimal icxBalanceValue;

    /**
     * One-based after processTokenList: page n holds rows (n-1)*20 up to n*20, capped at the list
     * size.
     */
    private int currentPage = 0;
    private final int perPage = 20;
    /**
     * After processTokenList, the ICX rows followed by the non-zero token rows in descending value
     * order.
     */
    private List<IconToken> tokens;
    private TrackerBalanceAdapter tokenAdapter;
    private View footerView;

    /**
     * Number of price batches still outstanding; handleTokens sets it to the batch count.
     */
    private int batchCounter = 0;

    private TextView totalBalance;

    /**
     * One command serves every price batch, so only the reply that brings the count to zero acts;
     * with three batches, the first two replies just decrement it.
     */
    private Command commandGeckoPrice = new Command() {
        @Override
        public void success() {
            batchCounter--;

            if (batchCounter == 0) {
                processTokenList();
            }
        }

        @Override
        public void fail() {
            batchCounter--;

            // Whichever reply arrives last decides the path, so the failure view appears only when
            // that last batch fails.
            if (batchCounter == 0) {
                checkCallCounter();
                lock = false;

                loadingLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                // Falls back to the context stored in onCreate when the fragment is no longer
                // attached to an activity.
                Context ctx = getActivity() == null ? context : getActivity();
                failMessage.setText(ctx.getString(R.string.tracker_token_price_load_fail));
            }
        }
    };

    /**
     * Serves both the stake and the iScore requests, so one refresh can run processTokenList up to
     * three times; each run rebuilds the list from stored data and counts one completion.
     */
    private Command commandIcxWallet = new Command() {
        @Override
        public void success() {
            processTokenList();
        }

        @Override
        public void fail() {
            lock = false;
            checkCallCounter();
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            Context ctx = getActivity() == null ? context : getActivity();
            failMessage.setText(ctx.getString(R.string.tracker_wallet_load_fail));
        }
    };

    private Command commandIcxBalance = new Command() {
        @Override
        public void success() {
            // Reads the address record back through IconDao rather than from the reply itself.
            IconAddress iconAddress = IconDao.findAddress(checkedAddress);

            // Placeholder sent to the parent when no ICON price is stored.
            String balance = "- " + currency;

            if (iconAddress != null && iconAddress.realmGet$balance() != null && !iconAddress.realmGet$balance().isEmpty()) {
                failLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);

                String amount = iconAddress.realmGet$balance();

                if (amount != null && !amount.isEmpty()) {
                    BigDecimal quantity = new BigDecimal(amount);
                    CoinGeckoCoin coinGeckoCoin = CoinGeckoDao.getCoin("icon");
                    if (coinGeckoCoin != null && coinGeckoCoin.realmGet$price() != null) {
                        // Example: balance "12.5" at price 0.2 gives 2.5 at scale 18; a zero
                        // quantity skips the multiplication.
                        icxBalanceValue = !quantity.equals(BigDecimal.ZERO) ? quantity.multiply(BigDecimal.valueOf(coinGeckoCoin.realmGet$price().doubleValue())).setScale(18, BigDecimal.ROUND_HALF_UP) : BigDecimal.ZERO;
                        balance = FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(icxBalanceValue.toPlainString(), currency), currency);
                    }
                }

                // The parent first shows the ICX-only figure, which processTokenList later
                // replaces with the full total.
                parentFragment.updateBalance(balance);
                handleTokens(iconAddress);
            } else {
                // An empty or missing balance counts as one finished call and shows the balance
                // failure; no token prices are requested.
                icxBalanceValue = BigDecimal.ZERO;
                checkCallCounter();
                failLayout.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                Context ctx = getActivity() == null ? context : getActivity();
                failMessage.setText(ctx.getString(R.string.tracker_balance_load_fail));
            }
        }

        @Override
        public void fail() {
            lock = false;
            checkCallCounter();
            failLayout.setVisibility(View.VISIBLE);
            Context ctx = getActivity() == null ? context : getActivity();
            failMessage.setText(ctx.getString(R.string.tracker_balance_load_fail));
        }
    };

    /**
     * Stays empty with the no-argument constructor, which makes updateStats return at once.
     */
    private String checkedAddress = "";

    public WalletICXTrackerAddressBalanceFragment(String address) {
        checkedAddress = address;
    }

    public WalletICXTrackerAddressBalanceFragment() {
    }

    /**
     * Turns the stored address into list rows. It values each token, drops the worthless ones,
     * adds the ICX rows, pushes the grand total to the parent, then binds the first page with
     * paging and click handling.
     */
    private void processTokenList() {
        // Returns without counting a completion or clearing lock when the context isn't usable.
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        if (icxBalanceValue == null) {
            icxBalanceValue = BigDecimal.ZERO;
        }

        IconAddress iconAddress = IconDao.findAddress(checkedAddress);

        if (iconAddress != null) {

            Context ctx = getActivity() == null ? context : getActivity();

            BigDecimal sumTokens = BigDecimal.ZERO;

            // Tokens without a symbol or quantity keep their stored values untouched.
            for (IconToken token : iconAddress.realmGet$tokens()) {
                if (token.realmGet$contractSymbol() != null &&
                        token.realmGet$quantity() != null &&
                        !token.realmGet$quantity().isEmpty()) {

                    CoinGeckoCoin coinGeckoCoin = CoinGeckoDao.getCoinByCode(token.realmGet$contractSymbol());

                    if (coinGeckoCoin != null && coinGeckoCoin.realmGet$price() != null) {
                        // Example: quantity "1.123456789" at price 2 becomes 1.12345679 with value
                        // 2.24691358.
                        BigDecimal quantity = new BigDecimal(token.realmGet$quantity()).setScale(8, RoundingMode.HALF_UP);
                        BigDecimal value = quantity.multiply(BigDecimal.valueOf(coinGeckoCoin.realmGet$price().doubleValue())).setScale(8, RoundingMode.HALF_UP);

                        token.realmSet$quantity(quantity.toPlainString());
                        token.realmSet$tokenPrice(value.toPlainString());

                        sumTokens = sumTokens.add(value);
                    } else {
                        // A token with no stored price gets value "0", which sorts it to the end
                        // so the limit loop cuts it off.
                        token.realmSet$quantity("0");
                        token.realmSet$tokenPrice("0");
                    }

                }
            }

            tokens = iconAddress.realmGet$tokens();
            // The arguments are compared in reverse, so the highest value comes first.
            Collections.sort(tokens, new Comparator<IconToken>() {
                @Override
                public int compare(IconToken icxToken, IconToken icxToken2) {
                    return new BigDecimal(icxToken2.realmGet$tokenPrice())
                                    .compareTo(new BigDecimal(icxToken.realmGet$tokenPrice()));
                }
            });

            // Counts rows up to the first zero value; after the descending sort, the sublist keeps
            // only the valued tokens ahead of it.
            int limit = 0;
            for (IconToken token : iconAddress.realmGet$tokens()) {
                if (new BigDecimal(token.realmGet$tokenPrice()).compareTo(BigDecimal.ZERO) == 0) {
                    break;
                } else {
                    limit++;
                }
            }

            tokens = tokens.subList(0, limit);
            currentPage = 1;

            // Without a stored ICON price, every ICX row below is valued at zero.
            CoinGeckoCoin coinGeckoCoin = CoinGeckoDao.getCoin("icon");

            BigDecimal price = BigDecimal.ZERO;

            if (coinGeckoCoin != null && coinGeckoCoin.realmGet$price() != null) {
                price = BigDecimal.valueOf(coinGeckoCoin.realmGet$price().doubleValue());
            }

            BigDecimal sumStaked = sumTokens;
            List<IconToken> stakedTokens = new ArrayList<>();
            // The available-ICX row is always added; a missing balance gives it value 0.
            IconToken icx = new IconToken();
            icx.realmSet$quantity(iconAddress.realmGet$balance());
            BigDecimal icxValue = BigDecimal.ZERO;
            if (iconAddress.realmGet$balance() != null && !iconAddress.realmGet$balance().isEmpty()) {
                icxValue = price.multiply(new BigDecimal(iconAddress.realmGet$balance())).setScale(8, RoundingMode.HALF_UP);
            }

            icx.realmSet$tokenPrice(icxValue.toString());
            icx.realmSet$contractSymbol("ICX");
            icx.realmSet$contractName(ctx.getString(R.string.icx_available));

            sumStaked = sumStaked.add(icxValue);

            stakedTokens.add(icx);

            // Stake, unstake and iScore rows are skipped only when the amount is null or exactly
            // the string "0".
            if (iconAddress.realmGet$stakeBalance() != null && !iconAddress.realmGet$stakeBalance().equals("0")) {
                IconToken stake = new IconToken();
                stake.realmSet$quantity(iconAddress.realmGet$stakeBalance());
                BigDecimal stakeValue = price.multiply(new BigDecimal(iconAddress.realmGet$stakeBalance())).setScale(8, RoundingMode.HALF_UP);
                stake.realmSet$tokenPrice(stakeValue.toString());
                stake.realmSet$contractSymbol("ICX");
                stake.realmSet$contractName(ctx.getString(R.string.icx_stake));
                sumStaked = sumStaked.add(stakeValue);
                stakedTokens.add(stake);
            }

            if (iconAddress.realmGet$unstakeBalance() != null && !iconAddress.realmGet$unstakeBalance().equals("0")) {
                IconToken stake = new IconToken();
                stake.realmSet$quantity(iconAddress.realmGet$unstakeBalance());
                BigDecimal unstakeValue = price.multiply(new BigDecimal(iconAddress.realmGet$unstakeBalance())).setScale(8, RoundingMode.HALF_UP);
                stake.realmSet$tokenPrice(unstakeValue.toString());
                stake.realmSet$contractSymbol("ICX");
                stake.realmSet$contractName(ctx.getString(R.string.icx_unstake));
                sumStaked = sumStaked.add(unstakeValue);
                stakedTokens.add(stake);
            }

            if (iconAddress.realmGet$iScore() != null && !iconAddress.realmGet$iScore().equals("0")) {
                IconToken iScore = new IconToken();
                iScore.realmSet$quantity(iconAddress.realmGet$iScore());
                // iScore is valued at the ICX price, like the other ICX rows.
                BigDecimal iScoreValue = price.multiply(new BigDecimal(iconAddress.realmGet$iScore())).setScale(8, RoundingMode.HALF_UP);
                iScore.realmSet$tokenPrice(iScoreValue.toString());
                iScore.realmSet$contractSymbol("ICX");
                iScore.realmSet$contractName(ctx.getString(R.string.icx_iscore));
                sumStaked = sumStaked.add(iScoreValue);
                stakedTokens.add(iScore);
            }

            // Parent total is the sum of every token and ICX row value.
            String sumUsdText = ConvertRateUtils.convertedValueToString(sumStaked, currency);
            String balance = FormattingUtils.formatValueUnit(sumUsdText, currency);
            parentFragment.updateBalance(balance);

            // ICX rows go ahead of the sorted tokens, so they always fill the top of the first
            // page.
            stakedTokens.addAll(tokens);
            tokens = stakedTokens;

            // Starts with rows 0 up to 20, or fewer when the list is shorter.
            tokenAdapter = new TrackerBalanceAdapter(ctx, new ArrayList<CryptoToken>(tokens.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage))), currency);
            tokenList = view.findViewById(R.id.token_list);

            onScrollListener = new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    if (i == SCROLL_STATE_IDLE) {
                        // Once the adapter holds every row, the footer is no longer needed.
                        if (tokenAdapter.getCount() == tokens.size()) {
                            tokenList.removeFooterView(footerView);
                        } else if (tokenList.getLastVisiblePosition() == tokenList.getCount() - 1) {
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
            tokenList.setOnScrollListener(onScrollListener);

            if (!ViewUtils.isSafeContext(context)) {
                return;
            }

            // Show footer view when there are more tokens to load
            if (tokens.size() > perPage) {
                // Removing first keeps a single footer when the list is rebuilt by repeated calls.
                tokenList.removeFooterView(footerView);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                footerView = inflater.inflate(R.layout.footer_layout, null, false);
                tokenList.addFooterView(footerView);
            }

            tokenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // Positions at or past the adapter count belong to the footer.
                    if (pos >= tokenAdapter.getCount()) {
                        return;
                    }
                    CryptoToken token = (CryptoToken) tokenAdapter.getItem(pos);

                    // Look up the coin in the CoinGecko id database
                    CoinGeckoId coinId = CoinGeckoIdDao.findCoinByNameOrCodeFull(token.getCode());
                    if (coinId != null) {

                        // Show the CoinActivity to display additional information
                        Intent coinActivity = new Intent(context, CoinActivity.class);
                        coinActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        coinActivity.putExtra("defioverview.asset.id", coinId.getId());
                        context.startActivity(coinActivity);

                    } else {
                        Context ctx = getActivity() == null ? context : getActivity();
                        Toast.makeText(ctx, R.string.tracker_token_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            // No stored address record, so the price failure is shown instead of a list.
            failLayout.setVisibility(View.VISIBLE);
            Context ctx = getActivity() == null ? context : getActivity();
            failMessage.setText(ctx.getString(R.string.tracker_token_price_load_fail));
        }

        // Each run that gets this far hides loading, counts one completion and releases lock.
        loadingLayout.setVisibility(View.GONE);
        checkCallCounter();
        lock = false;
    }

    /**
     * Builds comma-separated CoinGecko id lists for the held tokens and requests their prices in
     * batches. The list starts with "icon" so the ICX price comes with the first batch. "icon" is
     * counted, so 600 matched tokens give batches of 250, 250 and 101 ids.
     */
    private void handleTokens(IconAddress iconAddress) {
        String ids = "icon";
        int idCounter = 1;
        List<String> coinIds = new ArrayList<>();
        for (IconToken token : iconAddress.realmGet$tokens()) {
            // Only tokens with a quantity other than null or exactly "0" are looked up; symbols
            // with no CoinGecko id add nothing.
            if (token.realmGet$quantity() != null && !token.realmGet$quantity().equals("0")) {
                CoinGeckoId id = CoinGeckoIdDao.findCoinByNameOrCodeFull(token.realmGet$contractSymbol());
                if (id != null) {
                    idCounter++;
                    // The list is empty only right after a flush, so a new batch starts without a
                    // leading comma.
                    if (ids.isEmpty()) {
                        ids = id.getId();
                    } else {
                        ids += "," + id.getId();
                    }
                }

                // Flushes a full batch of 250 ids and starts counting the next one from zero.
                if (idCounter == 250) {
                    coinIds.add(ids);
                    ids = "";
                    idCounter = 0;
                }
            }
        }

        if (!ids.isEmpty()) {
            coinIds.add(ids);
        }

        if (!coinIds.isEmpty()) {
            batchCounter = 0;
            // Batches are numbered from 1, and batchCounter ends equal to the number of batches
            // sent.
            for (String idList : coinIds) {
                batchCounter++;
                CoinGeckoAPI.getInstance().getCoinBatch(idList, 250, batchCounter, true, commandGeckoPrice);
            }
        } else {
            processTokenList();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Activate context and Firebase analytics
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Get app currency
        currency = SharedPreferencesUtils.getAppMainCurrency(context);

        CustomTabsUtils.initChromeTabs(context);

        // Enable options menu
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bind interface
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

        // Parent fragment shows the total balance
        parentFragment = (WalletTrackerAddressFragment) getParentFragment();

        return view;
    }

    @Override
    public void updateStats() {
        // Skips the refresh with no context or address, or while an earlier refresh still holds
        // lock.
        if (context != null && checkedAddress != null && !checkedAddress.isEmpty() && !lock) {
            mSwipeLayout.setRefreshing(true);
            lock = true;

            // Show loading view
            loadingLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);

            // Initialize and load data
            callCounter = 0;
            // Balance leads to the price batches, while stake and iScore each rebuild the list
            // directly.
            TrackerIconAPI.getInstance().getIconBalance(checkedAddress, commandIcxBalance);
            WalletIconAPI.getInstance().getStakeBalance(checkedAddress, commandIcxWallet);
            WalletIconAPI.getInstance().getIScoreBalance(checkedAddress, commandIcxWallet);
        }
    }

    /**
     * Caps a page end at the list size, for example min(60, 45) gives 45 for the third page of 45
     * rows.
     */
    private int getMaxIndexTokenList(int index) {
        return tokens.size() <= index ? tokens.size() : index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the fragment is shown; lock turns this into a no-op while a refresh
        // is pending.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__Icon_Balance", null);
    }

    /**
     * Counts one finished path; only the third count stops refreshing and hides loading, and later
     * counts change nothing.
     */
    private void checkCallCounter() {
        callCounter++;

        // If finished, stop refreshing handle
        if (callCounter == NUMBER_OF_CALLS) {
            mSwipeLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // The info item opens the balance-tracking guide chapter; other items go to the
            // default handling.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_BALANCE.url());
        }

        return super.onOptionsItemSelected(item);
    }
}
