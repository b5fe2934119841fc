/*
 * Loads and shows the native coin balance and token holdings of one Ethereum Classic address. A
 * refresh starts in updateStats, which sets lock and requests the native balance;
 * commandEthBalance converts it, reports a first figure to the parent fragment and then requests
 * token balances. commandTokenBalance groups price ids into comma-joined batches and fires one
 * price request per batch, with batchCounter tracking how many are outstanding. When the counter
 * returns to zero, processTokenList prices each token, sums the total, sorts and trims the list
 * and shows it twenty rows at a time.
 */
package ralvanex.defioverview.fragments.tracker.etc;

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
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutAddress;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutDao;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutToken;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.rest.tracker.etc.BlockScoutETCAPI;
import ralvanex.defioverview.type.explorer.CryptoToken;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletETCTrackerAddressBalanceFragment extends Fragment implements WalletTrackerFragmentInterface {

    /**
     * Taken from the activity in onCreate; the callbacks check it with ViewUtils.isSafeContext
     * before touching views.
     */
    private Context context;
    private View view;

    private WalletTrackerAddressFragment parentFragment;
    private String currency;
    /**
     * After processTokenList it holds the tokens with a nonzero value, sorted by value, with the
     * native coin entry first; the scroll listener pages through it.
     */
    private List<EtcBlockScoutToken> tokens;
    private View footerView;
    private TrackerBalanceAdapter tokenAdapter;
    private ListView tokenList;
    /**
     * One-based count of pages handed to the adapter so far; processTokenList resets it to 1 on
     * each refresh.
     */
    private int currentPage = 0;
    private final int perPage = 20;
    /**
     * Number of price requests still outstanding; each completion decrements it, and only the
     * completion that brings it to zero acts.
     */
    private int batchCounter = 0;

    private BigDecimal tokenBalanceValue;
    private BigDecimal ethBalanceAmount;
    /**
     * Set only when a cached price for the native coin exists, so it can still be null when
     * processTokenList runs; that method treats null as zero.
     */
    private BigDecimal ethBalanceValue;

    private SwipeRefreshLayout mSwipeLayout;
    private TextView failMessage;
    private View failLayout;
    private View loadingLayout;
    private View detailLayout;

    /**
     * An empty address makes updateStats do nothing.
     */
    private String checkedAddress = "";
    /**
     * Set when a refresh starts and cleared on the finishing paths, so a swipe and onResume cannot
     * start overlapping request chains.
     */
    private boolean lock;

    private FirebaseAnalytics mFirebaseAnalytics;

    public WalletETCTrackerAddressBalanceFragment() {
        // Required empty public constructor
    }

    public WalletETCTrackerAddressBalanceFragment(String address) {
        this.checkedAddress = address;
    }

    /**
     * Success and failure both decrement the counter, so the result is decided by whichever batch
     * finishes last: if it fails, the failure layout is shown, and if it succeeds,
     * processTokenList runs even when an earlier batch failed.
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
            if (batchCounter == 0) {
                mSwipeLayout.setRefreshing(false);
                lock = false;
                loadingLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                Context cont = getActivity() == null ? context : getActivity();
                failMessage.setText(cont.getString(R.string.tracker_token_price_load_fail));
            }
        }
    };

    private Command commandTokenBalance = new Command() {
        @Override
        public void success() {
            // Each batch holds at most 250 ids. counterID starts at 1 for the seed id, rises once
            // per token with a known id, and at 250 the batch is closed and restarted empty. For
            // example, with 300 matching tokens the first batch holds the seed plus 249 ids and
            // the second holds the remaining 51. Tokens whose balance is "0" are skipped and get
            // no price request.
            final EtcBlockScoutAddress address = EtcBlockScoutDao.findAddress(checkedAddress);
            int counterID = 1;
            List<String> coinIDs = new ArrayList<>();
            // The native coin id seeds the first batch, so its price is requested along with the
            // tokens. The counter starts at one, so it includes this seed.
            String batchIds = "ethereum-classic";

            for (EtcBlockScoutToken tokenItem : address.realmGet$tokens()) {
                if (!tokenItem.realmGet$balance().equals("0")) {

                    final CoinGeckoId coinID = CoinGeckoIdDao.findCoinByNameOrCodeFull(tokenItem.realmGet$symbol());
                    if (coinID != null) {
                        counterID++;

                        // After a batch closes, the next id starts a fresh string, so this branch
                        // avoids a leading comma.
                        if (batchIds.isEmpty()) {
                            batchIds = coinID.getId();
                        } else {
                            batchIds += "," + coinID.getId();
                        }
                    }

                    // split the ids into batches of 250
                    if (counterID == 250) {
                        coinIDs.add(batchIds);
                        batchIds = "";
                        counterID = 0;
                    }
                }
            }

            if (!batchIds.isEmpty()) {
                coinIDs.add(batchIds);
            }

            if (!coinIDs.isEmpty()) {
                batchCounter = 0;
                for (String ids : coinIDs) {
                    // The counter is raised before each request, so it equals the number of
                    // batches sent once the loop ends.
                    batchCounter++;
                    CoinGeckoAPI.getInstance().getCoinBatch(ids, 250, batchCounter, true, commandGeckoPrice);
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
            Context cont = getActivity() == null ? context : getActivity();
            failMessage.setText(cont.getString(R.string.tracker_token_load_fail));
        }
    };

    /**
     * Converts the stored hex balance in wei to whole coins, prices it and reports that figure
     * before the token request starts; the token request is sent only from here, so
     * ethBalanceAmount is always set before processTokenList reads it.
     */
    private Command commandEthBalance = new Command() {
        @Override
        public void success() {

            if (!ViewUtils.isSafeContext(context)) {
                return;
            }

            final EtcBlockScoutAddress address = EtcBlockScoutDao.findAddress(checkedAddress);
            String outputString = "- " + currency;

            if (address != null && address.realmGet$ethBalance() != null && !address.realmGet$ethBalance().isEmpty()) {
                failLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);

                String hexBalance = address.realmGet$ethBalance();

                if (hexBalance != null && !hexBalance.isEmpty()) {
                    // The first two characters, the 0x prefix, are dropped before parsing base 16;
                    // for example "0xde0b6b3a7640000" is 10^18 wei, which the next line divides
                    // down to exactly 1 coin at scale 18.
                    BigInteger balanceWei = new BigInteger(hexBalance.substring(2, hexBalance.length()), 16);

                    ethBalanceAmount = balanceWei.equals(BigInteger.ZERO) ? BigDecimal.ZERO : new BigDecimal(balanceWei).divide((new BigDecimal("1000000000000000000")), 18, RoundingMode.HALF_UP);

                    CoinGeckoCoin geckoCoin = CoinGeckoDao.getCoin("ethereum-classic");
                    if (geckoCoin != null && geckoCoin.realmGet$price() != null) {
                        ethBalanceValue = ethBalanceAmount.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : ethBalanceAmount.multiply(BigDecimal.valueOf(geckoCoin.realmGet$price().doubleValue())).setScale(18, BigDecimal.ROUND_HALF_UP);
                        // Without a cached price the text stays "- " plus the currency code.
                        outputString = FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(ethBalanceValue, currency), currency);
                    }
                }

                // This figure covers only the native coin; processTokenList later replaces it with
                // the native plus token total.
                parentFragment.updateBalance(outputString);

                BlockScoutETCAPI.getInstance().getTokenBalance(checkedAddress, commandTokenBalance);

            } else {
                failRequest();
            }
        }

        @Override
        public void fail() {
            if (!ViewUtils.isSafeContext(context)) {
                return;
            }
            failRequest();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context and the main currency are read once here, so a currency change in
        // preferences takes effect only when the fragment is recreated.
        this.context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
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

        // The cast requires this fragment to be nested inside WalletTrackerAddressFragment; any
        // other parent throws ClassCastException.
        parentFragment = (WalletTrackerAddressFragment) getParentFragment();

        view.findViewById(R.id.blockscout_warning).setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Called from onResume and from a swipe; it does nothing without a context or an address, or
     * while a refresh is still running.
     */
    @Override
    public void updateStats() {
        if (context != null && checkedAddress != null && !checkedAddress.isEmpty() && !lock) {
            mSwipeLayout.setRefreshing(true);
            lock = true;

            loadingLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);

            BlockScoutETCAPI.getInstance().getEthBalance(checkedAddress, commandEthBalance);
        }
    }

    /**
     * Scales each raw token balance by its decimals and prices it, then builds the paged list. For
     * example, balance "1500000" with decimals "6" gives 1.500000, and at a price of 2.0 the value
     * is 3.00000000 at scale 8.
     */
    private void processTokenList() {
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        final EtcBlockScoutAddress address = EtcBlockScoutDao.findAddress(checkedAddress);
        if (address != null && address.realmGet$tokens() != null) {
            Context cont = getActivity() == null ? context : getActivity();

            tokenBalanceValue = BigDecimal.ZERO;

            ethBalanceValue = ethBalanceValue == null ? BigDecimal.ZERO : ethBalanceValue;

            // A synthetic entry for the native coin, built from the amounts computed in
            // commandEthBalance, so it can be listed alongside the tokens.
            EtcBlockScoutToken ethToken = new EtcBlockScoutToken();
            ethToken.realmSet$balance(ethBalanceAmount.toPlainString());
            ethToken.realmSet$value(ethBalanceValue.toPlainString());
            ethToken.realmSet$decimals("18");
            ethToken.realmSet$name("Ethereum Classic");
            ethToken.realmSet$symbol("ETC");

            for (EtcBlockScoutToken tokenItem : address.realmGet$tokens()) {
                if (tokenItem.realmGet$symbol() != null && tokenItem.realmGet$decimals() != null && !tokenItem.realmGet$decimals().isEmpty() && tokenItem.realmGet$balance() != null && !tokenItem.realmGet$balance().isEmpty()) {
                    CoinGeckoCoin geckoCoin = CoinGeckoDao.getCoinByCode(tokenItem.realmGet$symbol());

                    // Unpriced tokens are zeroed, so they sort to the end and are cut off by the
                    // trim below.
                    if (geckoCoin == null || geckoCoin.realmGet$price() == null) {
                        tokenItem.realmSet$balance("0");
                        tokenItem.realmSet$value("0");
                        continue;
                    }

                    //get balance
                    BigDecimal balance = new BigDecimal(tokenItem.realmGet$balance()).divide((new BigDecimal(10)).pow(Integer.parseInt(tokenItem.realmGet$decimals())), Integer.parseInt(tokenItem.realmGet$decimals()), RoundingMode.HALF_UP);

                    BigDecimal tokenValue = balance.multiply(BigDecimal.valueOf(geckoCoin.realmGet$price().doubleValue())).setScale(8, RoundingMode.HALF_UP);

                    tokenItem.realmSet$balance(balance.toPlainString());
                    tokenItem.realmSet$value(tokenValue.toPlainString());

                    tokenBalanceValue = tokenBalanceValue.add(tokenValue);
                }
            }

            final String outputString = FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(ethBalanceValue.add(tokenBalanceValue), currency), currency);

            parentFragment.updateBalance(outputString);

            // Sorts in descending order of value, which moves every zero-valued token into one
            // tail block.
            Collections.sort(tokens = address.realmGet$tokens(), new Comparator<EtcBlockScoutToken>() {
                @Override
                public int compare(EtcBlockScoutToken a, EtcBlockScoutToken b) {
                    BigDecimal bb = new BigDecimal(b.realmGet$value());
                    BigDecimal aa = new BigDecimal(a.realmGet$value());

                    return bb.compareTo(aa);
                }
            });

            // Counts the leading nonzero entries; because the list is sorted, the first zero value
            // marks where the trimmed list ends.
            int nonZeroIndex = 0;
            for (EtcBlockScoutToken balanceItem : address.realmGet$tokens()) {
                if (new BigDecimal(balanceItem.realmGet$value()).compareTo(BigDecimal.ZERO) == 0) {
                    break;
                }
                nonZeroIndex++;
            }

            tokens = tokens.subList(0, nonZeroIndex);
            currentPage = 1;

            // Inserted after sorting and trimming, so the native coin always heads the list
            // whatever its value.
            tokens.add(0, ethToken);

            // The first page covers indices 0 up to min(size, 20); with 45 entries the later pages
            // cover 20 to 40 and then 40 to 45.
            final List<CryptoToken> pages = new ArrayList<>(tokens.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));

            tokenAdapter = new TrackerBalanceAdapter(cont, pages, currency);

            tokenList = view.findViewById(R.id.token_list);
            // When scrolling stops with the last row visible, the next page is appended; the
            // footer counts as a row, so reaching it triggers the load. Once the adapter holds
            // every entry, the footer is removed.
            onScrollListener = new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {

                        if (tokenAdapter.getCount() == tokens.size()) {
                            tokenList.removeFooterView(footerView);
                        } else if (tokenList.getLastVisiblePosition() == tokenList.getCount() - 1) {

                            currentPage++;
                            tokenAdapter.addAll(tokens.subList((currentPage - 1) * perPage, getMaxIndexTokenList(currentPage * perPage)));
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

            // A loading footer is added only when there is more than one page; it is removed first
            // so that repeated refreshes do not stack footers.
            if (tokens.size() > perPage) {
                tokenList.removeFooterView(footerView);
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                footerView = inflater.inflate(R.layout.footer_layout, null, false);
                tokenList.addFooterView(footerView);
            }

            tokenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The loading footer sits past the adapter's last item.
                    if (position >= tokenAdapter.getCount()) {
                        return;
                    }

                    // The coin is looked up by the token's code; a match opens the coin screen
                    // with its id, otherwise a short toast is shown.
                    final CryptoToken token = (CryptoToken) tokenAdapter.getItem(position);
                    final CoinGeckoId coinID = CoinGeckoIdDao.findCoinByNameOrCodeFull(token.getCode());

                    if (coinID != null) {
                        final Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("defioverview.asset.id", coinID.getId());
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(getActivity() == null ? context : getActivity(), R.string.tracker_token_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            failLayout.setVisibility(View.VISIBLE);
            Context cont = getActivity() == null ? context : getActivity();
            failMessage.setText(cont.getString(R.string.tracker_token_price_load_fail));
        }

        // Shared by both branches above, so the spinner and the lock are cleared whether or not
        // the address was found.
        loadingLayout.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
        lock = false;
    }

    private AbsListView.OnScrollListener onScrollListener;

    /**
     * Clamps a page end to the list size; with 45 entries an end of 60 becomes 45, and an end of
     * 40 stays 40.
     */
    private int getMaxIndexTokenList(final int endIndex) {
        return tokens.size() <= endIndex ? tokens.size() : endIndex;
    }

    /**
     * Resets both native amounts to zero and shows the balance failure message in place of the
     * details.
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

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the fragment resumes; the lock keeps this from starting a second
        // chain while a swipe refresh is still in flight.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__ETC_Balance", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_guide_info) {
            // The info menu item opens the guide chapter about wallet tracking balances.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_BALANCE.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
