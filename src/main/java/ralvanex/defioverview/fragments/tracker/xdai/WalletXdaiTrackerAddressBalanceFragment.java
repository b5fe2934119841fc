/*
 * Shows the native xDai balance and token balances of one address, valued in the user's main
 * currency, as a paged list sorted by value. A refresh through updateStats chains three callbacks:
 * the native balance from the BlockScout API, then the token balances, then CoinGecko price
 * batches. After the prices arrive, processTokenList computes the values, passes the total to the
 * parent fragment and fills the list. Each callback reads results back from local DAO storage by
 * address rather than receiving them as arguments. The lock flag is set when a refresh starts and
 * cleared where a refresh ends, so a swipe or resume during a running refresh is ignored.
 */
package ralvanex.defioverview.fragments.tracker.xdai;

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
import java.math.BigInteger;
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
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutAddress;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutToken;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.rest.tracker.xdai.BlockScoutXdaiAPI;
import ralvanex.defioverview.type.explorer.CryptoToken;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletXdaiTrackerAddressBalanceFragment extends Fragment implements WalletTrackerFragmentInterface {

    private View view;
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    private View loadingLayout;
    private View detailLayout;
    private View failLayout;
    private TextView failMessage;

    /**
     * Set by updateStats and cleared at the end of processTokenList, in failRequest and in both
     * fail callbacks, so updateStats returns early while a refresh chain is still running.
     */
    private boolean lock;

    /**
     * Only set by the one-argument constructor; with the no-argument constructor it stays null and
     * updateStats does nothing.
     */
    private String checkedAddress;
    private String currency;

    /**
     * Native balance in whole coins, which is the raw amount divided by 10^18, as set by
     * commandEthBalance, or zero after failRequest.
     */
    private BigDecimal ethBalanceAmount;
    /**
     * Value of the native balance at the "dai" price; it stays unset if that price is missing, and
     * processTokenList then treats it as zero.
     */
    private BigDecimal ethBalanceValue;
    /**
     * Sum of the values of priced tokens, reset to zero at the start of each processTokenList run.
     */
    private BigDecimal tokenBalanceValue;

    private WalletTrackerAddressFragment parentFragment;

    private SwipeRefreshLayout mSwipeLayout;
    private ListView tokenList;
    private TrackerBalanceAdapter tokenAdapter;
    /**
     * Tokens with a nonzero value, sorted by value, with the native coin row at index 0; the
     * adapter pages are slices of this list.
     */
    private List<XdaiBlockScoutToken> tokens;

    //dynamic loading
    private int currentPage = 0;
    /**
     * Page n covers indices (n-1)*20 up to min(n*20, size), so 45 rows give pages 0-20, 20-40 and
     * 40-45.
     */
    private final int perPage = 20;
    private View footerView;
    private AbsListView.OnScrollListener onScrollListener;

    public WalletXdaiTrackerAddressBalanceFragment() {

    }

    public WalletXdaiTrackerAddressBalanceFragment(String address) {
        checkedAddress = address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        // A swipe calls updateStats, which does nothing while lock is set, so pulling again during
        // a refresh starts nothing new.
        mSwipeLayout.setOnRefreshListener(() -> updateStats());
        // The parent must be a WalletTrackerAddressFragment, or this cast throws; the parent
        // receives the balance text for its top bar.
        parentFragment = (WalletTrackerAddressFragment) getParentFragment();

        view.findViewById(R.id.blockscout_warning).setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void updateStats() {
        // No refresh without a context, without an address, or while an earlier refresh still
        // holds the lock.
        if (context == null || checkedAddress == null || checkedAddress.isEmpty() || lock) return;

        mSwipeLayout.setRefreshing(true);
        lock = true;
        loadingLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);

        // First step of the chain; commandEthBalance continues with the token request on success.
        BlockScoutXdaiAPI.getInstance().getBalance(checkedAddress, commandEthBalance);
    }

    /**
     * Final step of a refresh, run once every price batch has answered; prices and token records
     * are read from local storage.
     */
    private void processTokenList() {
        if (!ViewUtils.isSafeContext(context)) return;

        XdaiBlockScoutAddress xdaiAddress = XdaiBlockScoutDao.findAddress(checkedAddress);

        if (xdaiAddress != null && xdaiAddress.realmGet$tokens() != null) {
            String balanceText;

            // Reset on each run so repeated refreshes don't add onto the previous total.
            tokenBalanceValue = BigDecimal.ZERO;

            /*ETH balance*/
            ethBalanceValue = ethBalanceValue != null ? ethBalanceValue : BigDecimal.ZERO;

            // Synthetic row for the native coin, built here and never read from storage; its
            // balance is already in whole coins, and its value comes from commandEthBalance.
            XdaiBlockScoutToken ethToken = new XdaiBlockScoutToken();
            ethToken.realmSet$balance(ethBalanceAmount.toPlainString());
            ethToken.realmSet$value(ethBalanceValue.toPlainString());
            ethToken.realmSet$decimals("18");
            ethToken.realmSet$name("xDai");
            ethToken.realmSet$symbol("DAI");

            for (XdaiBlockScoutToken token : xdaiAddress.realmGet$tokens()) {

                // A token without a symbol, decimals or balance gets value "0", so it sorts to the
                // end and is cut off below; its balance is left as it was.
                if (token.realmGet$symbol() == null || token.realmGet$decimals() == null || token.realmGet$decimals().isEmpty() || token.realmGet$balance() == null || token.realmGet$balance().isEmpty()) {
                    token.realmSet$value("0");
                    continue;
                }

                // Price lookup is by the token's symbol, so tokens sharing a symbol get the same
                // price.
                CoinGeckoCoin coin = CoinGeckoDao.getCoinByCode(token.realmGet$symbol());
                BigDecimal amount;

                if (coin != null && coin.realmGet$price() != null) {
                    // Raw balance scaled by decimals: a balance of "1500000" with decimals "6"
                    // gives 1500000 / 10^6 = 1.500000, and at a price of 2.0 the value is
                    // 3.00000000.
                    amount = new BigDecimal(token.realmGet$balance()).divide(new BigDecimal(10).pow(Integer.parseInt(token.realmGet$decimals())), Integer.parseInt(token.realmGet$decimals()), RoundingMode.HALF_UP);
                    BigDecimal tokenValue = amount.multiply(BigDecimal.valueOf(coin.realmGet$price().doubleValue())).setScale(8, RoundingMode.HALF_UP);
                    // The record's balance is overwritten in place with the scaled amount, so
                    // after this it holds whole tokens rather than raw units.
                    token.realmSet$balance(amount.toPlainString());
                    token.realmSet$value(tokenValue.toPlainString());

                    tokenBalanceValue = tokenBalanceValue.add(tokenValue);

                } else {
                    // Unpriced tokens still get a scaled balance for display, but a zero value, so
                    // the filter below drops them.
                    token.realmSet$balance(new BigDecimal(token.realmGet$balance()).divide(new BigDecimal(10).pow(Integer.parseInt(token.realmGet$decimals())), Integer.parseInt(token.realmGet$decimals()), RoundingMode.HALF_UP).toString());
                    token.realmSet$value("0");
                }
            }

            // The top bar total is native value plus token value, converted to the main currency
            // and formatted with its unit.
            BigDecimal totalValue = ethBalanceValue.add(tokenBalanceValue);
            balanceText = ConvertRateUtils.convertedValueToString(totalValue, currency);
            balanceText = FormattingUtils.formatValueUnit(balanceText, currency);

            /*updating info top bar*/
            parentFragment.updateBalance(balanceText);

            // Sorts by value, highest first; every token's value was set above, so each one parses
            // as a BigDecimal.
            Collections.sort(tokens = xdaiAddress.realmGet$tokens(), new Comparator<XdaiBlockScoutToken>() {
                @Override
                public int compare(XdaiBlockScoutToken token1, XdaiBlockScoutToken token2) {
                    BigDecimal value1 = new BigDecimal(token1.realmGet$value());
                    BigDecimal value2 = new BigDecimal(token2.realmGet$value());
                    return value2.compareTo(value1);
                }
            });

            // Counts rows until the first zero value: sorted values 5, 2, 0, 0 give a count of 2,
            // so only the first two tokens are kept.
            int nonZeroCount = 0;
            for (XdaiBlockScoutToken tkn : xdaiAddress.realmGet$tokens()) {
                BigDecimal value = new BigDecimal(tkn.realmGet$value());
                if (value.compareTo(BigDecimal.ZERO) == 0) break;
                nonZeroCount++;
            }
            tokens = tokens.subList(0, nonZeroCount);

            // Each refresh starts again from the first page.
            currentPage = 1;
            tokens.add(0, ethToken);

            Context ctx = getActivity() == null ? context : getActivity();

            // The first page is copied into its own list for the adapter; later pages are appended
            // from tokens as the user scrolls.
            List<CryptoToken> filteredList = new ArrayList<>(tokens.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));
            tokenAdapter = new TrackerBalanceAdapter(ctx, filteredList, currency);

            tokenList = view.findViewById(R.id.token_list);

            onScrollListener = new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                    // The next page is only checked once scrolling stops.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                        // The listener can fire after the fragment loses its context, so it checks
                        // first.
                        if (!ViewUtils.isSafeContext(context)) return;

                        // Once the adapter holds every row, the footer is removed and nothing more
                        // is loaded.
                        if (tokenAdapter.getCount() == tokens.size()) {
                            tokenList.removeFooterView(footerView);
                            return;
                        }

                        // getCount includes the footer, so this is true when the footer row is
                        // visible; with 45 rows, the second page adds indices 20-40 and the third
                        // adds 40-45.
                        if (tokenList.getLastVisiblePosition() == tokenList.getCount() - 1) {
                            currentPage++;
                            tokenAdapter.addAll(tokens.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    //nothing to do here
                }
            };

            tokenList.setAdapter(tokenAdapter);
            tokenList.setOnScrollListener(onScrollListener);

            if (!ViewUtils.isSafeContext(context)) return;
            // A footer is only shown when there is more than one page, and any old footer is
            // removed first so repeated refreshes don't stack footers.
            if (tokens.size() > perPage) {
                tokenList.removeFooterView(footerView);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                footerView = inflater.inflate(R.layout.footer_layout, null, false);
                tokenList.addFooterView(footerView);
            }

            tokenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
                    // Positions at or past the adapter count belong to the footer row.
                    if (position >= tokenAdapter.getCount()) return;
                    CryptoToken selectedToken = (CryptoToken) tokenAdapter.getItem(position);
                    // The token's code must match a stored CoinGecko id to open the coin detail
                    // screen; otherwise a short message is shown.
                    CoinGeckoId coinId = CoinGeckoIdDao.findCoinByNameOrCodeFull(selectedToken.getCode());
                    if (coinId != null) {
                        Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("defioverview.asset.id", coinId.getId());
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(getActivity() == null ? context : getActivity(), R.string.tracker_token_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            // Reached when the address record or its token list is missing from storage.
            failLayout.setVisibility(View.VISIBLE);
            Context ctx = getActivity() == null ? context : getActivity();
            failMessage.setText(ctx.getString(R.string.tracker_token_price_load_fail));
        }
        loadingLayout.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
        lock = false;
    }

    //used by dynamic loading routine to limit item number (20,40,60...)
    private int getMaxIndexTokenList(int max) {
        // Returns the smaller of size and max: with 45 rows and max 60 it returns 45.
        return tokens.size() <= max ? tokens.size() : max;
    }

    /**
     * Zeroes both balances so they hold defined values, shows the balance failure message and
     * releases the lock.
     */
    private void failRequest() {
        ethBalanceAmount = BigDecimal.ZERO;
        ethBalanceValue = BigDecimal.ZERO;
        failLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        failMessage.setText(context.getString(R.string.tracker_balance_load_fail));
        mSwipeLayout.setRefreshing(false);
        lock = false;
    }

    // finish fetch coin prices from coingecko
    private int batchCounter = 0;
    private Command commandGeckoPrice = new Command() {
        @Override
        public void success() {
            // If the last batch to answer succeeds, the list is built even when an earlier batch
            // failed.
            batchCounter--;

            if (batchCounter == 0) {
                processTokenList();
            }
        }

        @Override
        public void fail() {
            // Only the final answer shows the price failure message and releases the lock.
            batchCounter--;

            if (batchCounter == 0) {
                mSwipeLayout.setRefreshing(false);
                lock = false;
                loadingLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);

                Context ctx = getActivity() == null ? context : getActivity();

                failMessage.setText(ctx.getString(R.string.tracker_token_price_load_fail));
            }
        }
    };

    // finish fetch tokens from address
    private Command commandTokenBalance = new Command() {
        @Override
        public void success() {

            // The token list stored by the balance request is read back here by address.
            XdaiBlockScoutAddress record = XdaiBlockScoutDao.findAddress(checkedAddress);

            List<String> coinIdBatches = new ArrayList<>();
            // "dai" is always requested with the tokens, since the native coin row is priced from
            // it, and it counts toward the first batch.
            String coinIds = "dai";
            int batchSize = 1;

            for (XdaiBlockScoutToken token : record.realmGet$tokens()) {
                // Tokens with no balance or a balance of "0" are skipped, and only tokens found in
                // the CoinGecko id store add an id to the request.
                if (token.realmGet$balance() != null && !token.realmGet$balance().equals("0")) {
                    CoinGeckoId cc = CoinGeckoIdDao.findCoinByNameOrCodeFull(token.realmGet$symbol());
                    if (cc != null) {
                        batchSize++;

                        if (coinIds.isEmpty()) {
                            coinIds = cc.getId();
                        } else {
                            coinIds += "," + cc.getId();
                        }
                    }

                    // A batch is flushed at 250 ids; since "dai" counts as the first id, the first
                    // batch holds "dai" plus 249 token ids, and later batches start empty without
                    // a leading comma.
                    if (batchSize == 250) {
                        coinIdBatches.add(coinIds);
                        coinIds = "";
                        batchSize = 0;
                    }
                }
            }

            // The last partial batch is added here.
            if (!coinIds.isEmpty())
                coinIdBatches.add(coinIds);

            if (!coinIdBatches.isEmpty()) {

                // The counter is reset and then raised once per request issued, so it equals the
                // number of batches.
                batchCounter = 0;
                for (String coinBatch : coinIdBatches) {
                    batchCounter++;
                    CoinGeckoAPI.getInstance().getCoinBatch(coinBatch, 250, batchCounter, true, commandGeckoPrice);
                }
            } else {
                processTokenList();
            }
        }

        @Override
        public void fail() {
            lock = false;
            mSwipeLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);

            Context ctx = getActivity() == null ? context : getActivity();

            failMessage.setText(ctx.getString(R.string.tracker_token_load_fail));

        }
    };

    private Command commandEthBalance = new Command() {
        @Override
        public void success() {

            // The response can arrive after the fragment loses its context; then it is ignored.
            if (!ViewUtils.isSafeContext(context)) return;

            XdaiBlockScoutAddress ethAddress = XdaiBlockScoutDao.findAddress(checkedAddress);
            String balanceText = "- " + currency;

            // A missing native balance ends the refresh through failRequest.
            if (ethAddress == null || ethAddress.realmGet$ethBalance() == null || ethAddress.realmGet$ethBalance().isEmpty()) {
                failRequest();

                return;
            }

            failLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);

            String ethHex = ethAddress.realmGet$ethBalance();

            if (ethHex != null && !ethHex.isEmpty()) {

                // The balance is a hex string; the first two characters, a prefix such as "0x",
                // are skipped before parsing in base 16, so "0xde0b6b3a7640000" parses to 10^18.
                BigInteger amountBig = new BigInteger(ethHex.substring(2, ethHex.length()), 16);
                // Divided by 10^18 at scale 18, so 10^18 raw units become 1.000000000000000000
                // coins.
                ethBalanceAmount = amountBig.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : new BigDecimal(amountBig).divide(new BigDecimal("1000000000000000000"), 18, RoundingMode.HALF_UP);

                // The native coin is priced with the CoinGecko "dai" entry.
                CoinGeckoCoin coin = CoinGeckoDao.getCoin("dai");

                if (coin != null && coin.realmGet$price() != null) {
                    // Without a stored price, the text keeps its "- " placeholder and the value is
                    // left unchanged.
                    ethBalanceValue = ethBalanceAmount.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : ethBalanceAmount.multiply(BigDecimal.valueOf(coin.realmGet$price().doubleValue())).setScale(18, BigDecimal.ROUND_HALF_UP);

                    String value = ConvertRateUtils.convertedValueToString(ethBalanceValue, currency);

                    balanceText = FormattingUtils.formatValueUnit(value, currency);
                }
            }

            // Shows the native value right away; processTokenList replaces it with the total once
            // the tokens are priced.
            parentFragment.updateBalance(balanceText);

            BlockScoutXdaiAPI.getInstance().getTokenBalance(checkedAddress, commandTokenBalance);
        }

        @Override
        public void fail() {

            if (!ViewUtils.isSafeContext(context)) return;

            failRequest();
        }
    };


    @Override
    public void onResume() {
        super.onResume();

        // Every resume starts a refresh; the lock keeps it from overlapping one that is still
        // running.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__Xdai_Balance", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The guide item opens the balance chapter of the wallet tracking guide.
        if (item.getItemId() == R.id.menu_guide_info) {
            String url = GuideChapterEnum.WALLET_TRACKING_BALANCE.url();
            RequestUtils.websiteVisitRequest(context, url);
        }

        return super.onOptionsItemSelected(item);
    }
}
