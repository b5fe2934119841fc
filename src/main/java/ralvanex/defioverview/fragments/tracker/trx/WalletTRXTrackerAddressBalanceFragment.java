/*
 * Loads one Tron address's balance and shows it as a valued, paged token list. updateStats fetches
 * the TRX balance, and commandTrxBalance reads the stored address, sends a TRX-only fiat total to
 * the parent fragment and calls handleTokens. handleTokens sends one CoinGecko price request per
 * batch of ids; commandGeckoPrice counts the replies down and runs processTokenList after the last
 * one. processTokenList values and sorts the tokens, puts the TRX rows first, pages the list and
 * sends the full total to the parent. The lock flag blocks a new refresh until failRequest, the
 * price-failure branch or processTokenList releases it.
 */
package ralvanex.defioverview.fragments.tracker.trx;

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
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.tracker.trx.TronAddress;
import ralvanex.defioverview.model.tracker.trx.TronDao;
import ralvanex.defioverview.model.tracker.trx.TronToken;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.rest.tracker.trx.TronScanAPI;
import ralvanex.defioverview.type.explorer.CryptoToken;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletTRXTrackerAddressBalanceFragment extends Fragment implements WalletTrackerFragmentInterface {
    /**
     * checkCallCounter stops the refresh spinner only when callCounter reaches this number;
     * updateStats resets callCounter to zero.
     */
    private static final int NUMBER_OF_CALLS = 3;
    private TextView totalBalance;
    private TextView failMessage;
    private View failLayout;
    private View loadingLayout;
    private View detailLayout;
    private ListView tokenList;
    private TrackerBalanceAdapter tokenAdapter;
    private View view;
    private String currency;
    private Context context;
    private AbsListView.OnScrollListener onScrollListener;
    /**
     * Page n shows tokens from index (n-1)*perPage up to min(n*perPage, size); with 45 tokens,
     * page 2 covers indices 20 to 39.
     */
    private int currentPage = 0;
    private final int perPage = 20;
    private View footerView;
    /**
     * After processTokenList this holds the TRX rows first, then the priced tokens by descending
     * value; the scroll listener pages through it.
     */
    private List<TronToken> tokens;
    private BigDecimal trxBalanceAmount;
    private BigDecimal trxBalanceValue;
    /**
     * Fiat total of the priced tokens plus the available and frozen TRX, rebuilt on every
     * processTokenList run.
     */
    private BigDecimal tokenBalanceValue;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True while a refresh chain is running, so swipe or resume refreshes are ignored until the
     * chain ends.
     */
    private boolean lock;
    private int callCounter;
    /**
     * Number of price batch requests still waiting for a reply; the last reply decides between
     * processTokenList and the failure message.
     */
    private int batchCounter = 0;

    private SwipeRefreshLayout mSwipeLayout;
    private WalletTrackerAddressFragment parentFragment;

    /**
     * While this is empty, updateStats does nothing.
     */
    private String checkedAddress = "";

    public WalletTRXTrackerAddressBalanceFragment() {
    }

    public WalletTRXTrackerAddressBalanceFragment(String checkedAddress) {
        this.checkedAddress = checkedAddress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because the callbacks use it after the request; ViewUtils.isSafeContext
        // is checked on it before views are touched.
        context = this.getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity());
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        CustomTabsUtils.initChromeTabs(context);

        this.setHasOptionsMenu(true);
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

        // The parent must be a WalletTrackerAddressFragment; every fiat balance shown goes through
        // its updateBalance.
        parentFragment = (WalletTrackerAddressFragment) getParentFragment();

        return view;
    }

    @Override
    public void updateStats() {
        if (context != null && (checkedAddress != null && !checkedAddress.isEmpty()) && !lock){
            mSwipeLayout.setRefreshing(true);
            lock = true;
            loadingLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            // Counts this refresh's completions from zero for checkCallCounter.
            callCounter = 0;

            // The callback does not receive the data; it reads the address TronScanAPI stored
            // through TronDao.findAddress.
            TronScanAPI.getInstance().getBalance(checkedAddress, commandTrxBalance);
        }
    }

    private Command commandTrxBalance = new Command() {
        @Override
        public void success() {
            // Does no view work once the context is no longer usable.
            if (!ViewUtils.isSafeContext(context)) {
                return;
            }

            TronAddress tronAddress = TronDao.findAddress(checkedAddress);
            // Stays this placeholder unless a TRX price from CoinGecko is stored.
            String fiatBalance = "- " + currency;

            // A missing address or an empty balance string counts as a failed load, just like a
            // failed request.
            if (tronAddress == null || tronAddress.realmGet$balance() == null || tronAddress.realmGet$balance().isEmpty()) {
                failRequest();
            } else {
                failLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);

                String trxAmount = tronAddress.realmGet$balance();
                if (trxAmount != null && !trxAmount.isEmpty()) {
                    trxBalanceAmount = new BigDecimal(trxAmount);
                    CoinGeckoCoin coinGeckoCoin = CoinGeckoDao.getCoin("tron");
                    if (coinGeckoCoin != null && coinGeckoCoin.realmGet$price() != null) {
                        // Multiplies the TRX amount by the stored price at scale 18; for example,
                        // 100 TRX at 0.12 gives 12 with 18 decimal places.
                        trxBalanceValue = trxBalanceAmount.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : trxBalanceAmount.multiply(BigDecimal.valueOf(coinGeckoCoin.realmGet$price())).setScale(18, BigDecimal.ROUND_HALF_UP);

                        fiatBalance = FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(trxBalanceValue, currency), currency);
                    }
                }

                // Interim balance from TRX only; processTokenList later replaces it with the total
                // that includes tokens.
                parentFragment.updateBalance(fiatBalance);
                handleTokens(tronAddress);

                mSwipeLayout.setRefreshing(false);
            }

        }

        @Override
        public void fail() {
            if (ViewUtils.isSafeContext(context)) {
                failRequest();
            }
        }
    };

    private void handleTokens(TronAddress tronAddress) {
        // The list starts with "tron" so the TRX price comes in the first batch. That id is
        // counted, so the first batch holds at most 250 ids. For example, 600 matched tokens give
        // batches of 250, 250 and 101.
        String identifiers = "tron";


        // CoinGecko ids are requested in batches of at most 250
        List<String> idStringsInBatches = new ArrayList<>();
        // Counts only tokens whose symbol resolves to a CoinGecko id; non-zero tokens without an
        // id add nothing to a batch.
        int counter = 1;
        for (TronToken r : tronAddress.realmGet$tokens()) {
            // Compares the raw balance string with "0", so only a balance written exactly as "0"
            // is skipped.
            if (!r.realmGet$balance().equals("0")) {
                CoinGeckoId geckoId = CoinGeckoIdDao.findCoinByNameOrCodeFull(r.realmGet$symbol());
                if (geckoId != null) {
                    counter++;
                    if (identifiers.isEmpty()) {
                        identifiers = geckoId.getId();
                    } else {
                        identifiers += "," + geckoId.getId();
                    }
                }

                if (counter == 250) {
                    idStringsInBatches.add(identifiers);
                    identifiers = "";
                    counter = 0;
                }
            }
        }

        // Adds the last, partial batch; one that ended on a full 250 was already added and left
        // this empty.
        if (!identifiers.isEmpty()) {
            idStringsInBatches.add(identifiers);
        }

        if (!idStringsInBatches.isEmpty()) {
            batchCounter = 0;
            // batchCounter ends up equal to the number of requests sent, and each request gets its
            // 1-based batch number.
            for (String idString: idStringsInBatches) {
                batchCounter++;
                CoinGeckoAPI.getInstance().getCoinBatch(idString, 250, batchCounter, true, commandGeckoPrice);
            }
        } else {
            processTokenList();
        }
    }

    private Command commandGeckoPrice = new Command() {
        @Override
        public void success() {
            // Once the last batch succeeds, every fetched price is stored, so processTokenList can
            // look them up by code.
            batchCounter--;
            if(batchCounter == 0) {
                processTokenList();
            }
        }

        @Override
        public void fail() {
            // The failure message waits for all batches, and the outcome depends on the last
            // reply: if batch 2 of 2 fails after batch 1 succeeded, the message shows; in the
            // reverse order, processTokenList runs.
            batchCounter--;
            if (batchCounter == 0) {
                checkCallCounter();
                lock = false;
                loadingLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                Context c = getActivity() == null ? context : getActivity();
                failMessage.setText(c.getString(R.string.tracker_token_price_load_fail));
            }
        }
    };

    private void failRequest() {
        // Zeroes the TRX figures so a later processTokenList does not use values from an earlier
        // refresh.
        trxBalanceAmount = BigDecimal.ZERO;
        trxBalanceValue = BigDecimal.ZERO;

        failLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        failMessage.setText(context.getString(R.string.tracker_balance_load_fail));

        mSwipeLayout.setRefreshing(false);

        // Releases the lock so the next swipe or resume can start a new refresh.
        lock = false;
    }

    private void processTokenList() {
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        // Reads the address again, so the token list reflects what was stored after the price
        // batches finished.
        TronAddress tronAddress = TronDao.findAddress(checkedAddress);
        if (tronAddress != null) {
            Context c = getActivity() == null ? context : getActivity();

            tokenBalanceValue = BigDecimal.ZERO;
            // trxBalanceValue stays null when the balance callback found no TRX price.
            trxBalanceValue = trxBalanceValue == null ? BigDecimal.ZERO : trxBalanceValue;
            for (TronToken tt : tronAddress.realmGet$tokens()) {
                // Tokens without a symbol or balance, or with zero or missing decimals, keep their
                // stored balance and value.
                if (tt.realmGet$symbol() != null && tt.realmGet$balance() != null && !tt.realmGet$balance().isEmpty() && tt.realmGet$decimals() != null && tt.realmGet$decimals() != 0) {
                    CoinGeckoCoin coin = CoinGeckoDao.getCoinByCode(tt.realmGet$symbol());

                    if (coin != null && coin.realmGet$price() != null) {
                        // Turns the raw integer balance into units; "1500000" with 6 decimals
                        // gives 1.500000, and at a price of 2 the value is 3.00000000.
                        BigDecimal tokenBalanceAmount = new BigDecimal(tt.realmGet$balance())
                                .setScale(8, BigDecimal.ROUND_HALF_UP)
                                .divide(new BigDecimal(10).pow(tt.realmGet$decimals()), tt.realmGet$decimals(), BigDecimal.ROUND_HALF_UP);
                        BigDecimal tokenValue = tokenBalanceAmount.multiply(BigDecimal.valueOf(coin.realmGet$price()))
                                .setScale(8, BigDecimal.ROUND_HALF_UP);

                        // Writes the scaled amount and its fiat value back onto the token, which
                        // the adapter and comparator then read.
                        tt.realmSet$balance(tokenBalanceAmount.toPlainString());
                        tt.realmSet$value(tokenValue.toPlainString());

                        this.tokenBalanceValue = this.tokenBalanceValue.add(tokenValue);
                    } else {
                        // Tokens without a price get value "0", so they sort last and are cut
                        // below.
                        tt.realmSet$balance("0");
                        tt.realmSet$value("0");
                    }
                }
            }

            tokens = tronAddress.realmGet$tokens();

            // Parses each value string and sorts in descending order, so the largest holdings come
            // first.
            Collections.sort(tokens, new Comparator<TronToken>() {
                @Override
                public int compare(final TronToken object1, final TronToken object2) {
                    return new BigDecimal(object2.realmGet$value()).compareTo(new BigDecimal(object1.realmGet$value()));
                }
            } );

            // tokens are sorted by value descending; drop the ones without value
            int nonZeroCount = 0;
            // Because of the sort, the first zero value ends the run of valued tokens.
            for (TronToken t: tronAddress.realmGet$tokens()) {
                if (new BigDecimal(t.realmGet$value()).compareTo(BigDecimal.ZERO) == 0) {
                    break;
                }
                nonZeroCount++;
            }

            tokens = tokens.subList(0, nonZeroCount);

            // Every rebuild starts the list again at the first page.
            currentPage = 1;

            CoinGeckoCoin cryptoCoin = CoinGeckoDao.getCoin("tron");

            // Without a TRX price, the TRX rows get a value of zero.
            BigDecimal trxPrice = cryptoCoin != null && cryptoCoin.realmGet$price() != null ?
                    BigDecimal.valueOf(cryptoCoin.realmGet$price()) : BigDecimal.ZERO;

            BigDecimal trxFrozenValue = BigDecimal.ZERO;

            ArrayList<TronToken> tronTokens = new ArrayList<>();

            TronToken trxToken = new TronToken();
            // The TRX row uses the address's balance string as it is, with no decimal scaling.
            trxToken.realmSet$balance(tronAddress.realmGet$balance());

            BigDecimal trxValue = trxPrice.multiply(new BigDecimal(tronAddress.realmGet$balance()))
                    .setScale(8, BigDecimal.ROUND_HALF_UP);
            trxToken.realmSet$value(trxValue.toString());
            trxToken.realmSet$symbol("TRX");
            trxToken.realmSet$name(c.getString(R.string.trx_available));
            tronTokens.add(trxToken);

            // The total sent to the parent is built from trxValue here, not from trxBalanceValue.
            tokenBalanceValue = tokenBalanceValue.add(trxValue);

            // The frozen row is added only when a frozen balance exists and is not the string "0".
            if (tronAddress.realmGet$frozenBalance() != null && !tronAddress.realmGet$frozenBalance().equals("0")) {
                TronToken trxFrozenToken = new TronToken();
                trxFrozenToken.realmSet$balance(tronAddress.realmGet$frozenBalance());

                trxFrozenValue = trxPrice.multiply(new BigDecimal(tronAddress.realmGet$frozenBalance()))
                        .setScale(8, BigDecimal.ROUND_HALF_UP);
                trxFrozenToken.realmSet$value(trxFrozenValue.toString());
                trxFrozenToken.realmSet$symbol("TRX");
                trxFrozenToken.realmSet$name(c.getString(R.string.trx_frozen));
                tronTokens.add(trxFrozenToken);

                tokenBalanceValue = tokenBalanceValue.add(trxFrozenValue);
            }
            
            // Replaces the interim TRX-only balance with the full total.
            String fiatBalance = FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(tokenBalanceValue, currency), currency);
            parentFragment.updateBalance(fiatBalance);

            // Puts the TRX rows in front of the sorted tokens, so they are on page one.
            tronTokens.addAll(tokens);
            tokens = tronTokens;

            // The adapter gets a copy of the first page, so later pages can be added to it.
            List<TronToken> pageTokens = tokens.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage));
            tokenAdapter = new TrackerBalanceAdapter(c, new ArrayList<>(pageTokens), currency);

            tokenList = view.findViewById(R.id.token_list);

            onScrollListener = new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                    // Works only when scrolling stops. With 45 rows, reaching the end adds rows 20
                    // to 39, then 40 to 44; the next idle state finds the adapter full and removes
                    // the footer.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                        if(tokenAdapter.getCount() == tokens.size()){
                            tokenList.removeFooterView(footerView);
                        } else {
                            // getCount includes the footer, so the last visible position counts
                            // the footer row when one is shown.
                            if(tokenList.getLastVisiblePosition() == tokenList.getCount() -1 ){
                                currentPage++;

                                tokenAdapter.addAll(tokens.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            };

            tokenList.setAdapter(tokenAdapter);
            tokenList.setOnScrollListener(onScrollListener);

            if (!ViewUtils.isSafeContext(context)) {
                return;
            }

            // Adds a footer only when there is more than one page; any old footer is removed first
            // so a refresh does not add a second.
            if (tokens.size() > perPage) {
                tokenList.removeFooterView(footerView);
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                footerView = li.inflate(R.layout.footer_layout, null, false);
                tokenList.addFooterView(footerView);
            }


            tokenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions at or past the adapter count are the footer row and are ignored.
                    if (position >= tokenAdapter.getCount()) {
                        return;
                    }
                    CryptoToken token = (CryptoToken) tokenAdapter.getItem(position);
                    // Opens the coin screen only when the token code resolves to a CoinGecko id;
                    // otherwise a toast is shown.
                    CoinGeckoId coin = CoinGeckoIdDao.findCoinByNameOrCodeFull(token.getCode());

                    if (coin != null) {
                        Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("defioverview.asset.id", coin.getId());
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(getActivity() == null ? context : getActivity(), R.string.tracker_token_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            // Runs when the address can no longer be found in storage.
            failLayout.setVisibility(View.VISIBLE);
            Context c = getActivity() == null ? context : getActivity();
            failMessage.setText(c.getString(R.string.tracker_token_price_load_fail));
        }

        // Runs for both branches above, but not when the context check returned early.
        loadingLayout.setVisibility(View.GONE);
        checkCallCounter();
        lock = false;
    }

    /**
     * Caps a page's end index at the list size.
     */
    private int getMaxIndexTokenList(int limit) {
        return tokens.size() > limit ? limit : tokens.size();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume; the lock stops a second refresh while one is running.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__Tron_Balance", null);
    }

    private void checkCallCounter() {
        callCounter++;
        if (callCounter == NUMBER_OF_CALLS) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_guide_info) {
            // Opens the guide chapter for wallet balance tracking.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_BALANCE.url());
        }

        return super.onOptionsItemSelected(item);
    }
}
