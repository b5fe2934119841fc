/*
 * Shows the Bitcoin balance of one address as a single-row list inside a parent tracker fragment.
 * updateStats starts a balance request. Its callback commandBtcBalance reads the stored address,
 * converts satoshis to BTC, values it with the stored bitcoin price, and then requests a fresh
 * price. commandGeckoPrice revalues the balance and builds the list through processTokenList and
 * createTokenList. The boolean lock, the two BigDecimal fields and the token list are shared
 * across these callbacks, and every success or failure path ends by clearing lock and stopping the
 * swipe spinner.
 */
package ralvanex.defioverview.fragments.tracker.btc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import ralvanex.defioverview.model.tracker.btc.BitcoinDao;
import ralvanex.defioverview.model.tracker.btc.BtcAddress;
import ralvanex.defioverview.model.tracker.eth.BlockScoutToken;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.rest.tracker.btc.TrackerBtcAPI;
import ralvanex.defioverview.type.explorer.CryptoToken;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * onCreate must run before onCreateView. onCreateView sets the views and parentFragment that every
 * callback uses.
 */
public class WalletBtcTrackerAddressBalanceFragment extends Fragment implements WalletTrackerFragmentInterface {
    //region Class Variables

    private String checkedAddress;
    private Context context;
    private TextView failMessage;
    private View loadingLayout;
    private View failLayout;
    private View detailLayout;
    private SwipeRefreshLayout mSwipeLayout;

    private TrackerBalanceAdapter tokenAdapter;
    private View view;
    private String currency;

    /**
     * Amount in BTC with scale 8, derived from the stored satoshi string.
     */
    private BigDecimal btcBalanceAmount;
    /**
     * Amount times the stored bitcoin price, scale 8. Before display it is passed through
     * ConvertRateUtils with currency.
     */
    private BigDecimal btcBalanceValue;

    private WalletTrackerAddressFragment parentFragment;

    /**
     * Set when a request starts and cleared by createTokenList, failTokenLoad and failRequest.
     * This stops a resume and a swipe from starting overlapping requests.
     */
    private boolean lock;

    private FirebaseAnalytics mFirebaseAnalytics;

    // Token list
    private List<BlockScoutToken> tokens;

    //endregion

    //region Constructors
    public WalletBtcTrackerAddressBalanceFragment() {
        // An empty address makes updateStats skip the request, so this instance never loads
        // anything.
        this.checkedAddress = "";
    }

    public WalletBtcTrackerAddressBalanceFragment(String address) {
        checkedAddress = address;
    }


    //endregion

    //region Async Requests
    private Command commandGeckoPrice = new Command() {
        @Override
        public void success() {
           CoinGeckoCoin coin = CoinGeckoDao.getCoin("bitcoin");
           if (btcBalanceAmount != null && coin != null && coin.realmGet$price() != null) {
               // Revalues with the just-fetched price. It is skipped when the balance is unknown,
               // leaving any earlier value in place. Example: 0.5 BTC at price 30000 gives
               // 15000.00000000. The price passes through double first.
               btcBalanceValue = btcBalanceAmount.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : btcBalanceAmount.multiply(BigDecimal.valueOf(coin.realmGet$price().doubleValue())).setScale(8, BigDecimal.ROUND_HALF_UP);
           }
           processTokenList();
        }

        @Override
        public void fail() {
            failTokenLoad();
        }
    };

    private Command commandBtcBalance = new Command() {
        @Override
        public void success() {
            // Network callbacks can arrive after the fragment has lost its activity. Without this
            // check the view updates below could run on a dead screen.
            if(ViewUtils.isSafeContext(context)) {
                BtcAddress bitcoinAddress = BitcoinDao.findAddress(checkedAddress);
                // Placeholder pushed to the parent when no stored price is available yet.
                String valueString = "- " + currency;
                if (bitcoinAddress != null && bitcoinAddress.realmGet$balance() != null && !bitcoinAddress.realmGet$balance().isEmpty()) {

                    failLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);

                    String balance = bitcoinAddress.realmGet$balance();
                    if (balance != null && !balance.isEmpty()) {
                        // Balance is stored in satoshis
                        BigInteger amountRaw = new BigInteger(balance);
                        // Satoshis to BTC at eight decimals. Example: "150000000" gives
                        // 1.50000000.
                        btcBalanceAmount = amountRaw.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : new BigDecimal(amountRaw).divide(new BigDecimal("100000000"), 8, RoundingMode.HALF_UP);
                        CoinGeckoCoin coin = CoinGeckoDao.getCoin("bitcoin");
                        if (coin != null && coin.realmGet$price() != null) {
                            btcBalanceValue = btcBalanceAmount.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : btcBalanceAmount.multiply(BigDecimal.valueOf(coin.realmGet$price().doubleValue())).setScale(8, BigDecimal.ROUND_HALF_UP);
                            valueString = FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(btcBalanceValue, currency), currency);
                        }
                    }
                    // The parent shows a value from the cached price at once, before the fresh
                    // price arrives.
                    parentFragment.updateBalance(valueString);
                    // The flow continues in commandGeckoPrice, which builds the list on success or
                    // falls back to failTokenLoad.
                    CoinGeckoAPI.getInstance().getCoin("bitcoin", commandGeckoPrice);
                } else {
                    // No stored address or an empty balance string counts as a failed balance
                    // load.
                    failRequest();
                }
            }
        }

        @Override
        public void fail() {
            if(ViewUtils.isSafeContext(context)) {
                failRequest();
            }
        }
    };

    //endregion

    //region UI Logic


    private void processTokenList() {
        // Callbacks may outlive the screen, so nothing is built without a usable context.
        if(!ViewUtils.isSafeContext(context)) return;;

        BtcAddress address = BitcoinDao.findAddress(checkedAddress);

        if(address != null) {
            // A null value means no price was ever found. It is shown as zero.
            btcBalanceValue = btcBalanceValue == null ? BigDecimal.ZERO : btcBalanceValue;
            // Wraps the BTC balance as a token so the shared token adapter can show it. The
            // balance string is already in BTC units, not satoshis.
            BlockScoutToken fakeBtcToken = new BlockScoutToken();
            fakeBtcToken.realmSet$balance(btcBalanceAmount == null ?  "0" : btcBalanceAmount.toPlainString());
            fakeBtcToken.realmSet$value(btcBalanceValue == null ? "0" : btcBalanceValue.toPlainString());
            fakeBtcToken.realmSet$decimals("8");
            fakeBtcToken.realmSet$name("Bitcoin");
            fakeBtcToken.realmSet$symbol("BTC");
            tokens = new ArrayList<>();
            tokens.add(fakeBtcToken);
            createTokenList();
        }
        else {
            // The address vanished from storage between the two requests.
            failTokenLoad();
        }
    }

    /**
     * A failed price load still shows the BTC row with whatever amount and value are known, plus a
     * message. detailLayout is left as it was.
     */
    void failTokenLoad() {
        // Prefers the live activity and falls back to the context captured in onCreate.
        Context contextNow = getActivity() == null ? context : getActivity();
        if(ViewUtils.isSafeContext(contextNow)) {
            mSwipeLayout.setRefreshing(false);
            lock = false;
            BlockScoutToken fakeBtcToken = new BlockScoutToken();
            fakeBtcToken.realmSet$balance(btcBalanceAmount == null ? "0" : btcBalanceAmount.toPlainString());
            fakeBtcToken.realmSet$value(btcBalanceValue == null ? "0" : btcBalanceValue.toPlainString());
            fakeBtcToken.realmSet$decimals("8");
            fakeBtcToken.realmSet$name("Bitcoin");
            fakeBtcToken.realmSet$symbol("BTC");
            tokens = new ArrayList<>();
            tokens.add(fakeBtcToken);
            createTokenList();
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            failMessage.setText(contextNow.getString(R.string.tracker_token_price_load_fail));
        }
    }

    /**
     * Expects tokens to be filled and view and parentFragment to be set. It recomputes the display
     * string, so the parent ends with the latest value.
     */
    void createTokenList() {
        btcBalanceValue = btcBalanceValue == null ? BigDecimal.ZERO : btcBalanceValue;
        String valueString = FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(btcBalanceValue, currency), currency);

        parentFragment.updateBalance(valueString);

        Context contextNow = getActivity() == null ? context : getActivity();

        // Copied into a CryptoToken-typed list, which is what the adapter takes.
        ArrayList<CryptoToken> cryptoTokens = new ArrayList<>(tokens);

        tokenAdapter = new TrackerBalanceAdapter(contextNow, cryptoTokens, currency);
        final ListView tokenList = view.findViewById(R.id.token_list);
        tokenList.setAdapter(tokenAdapter);
        tokenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the CoinGecko id by the row's code. The coin screen opens only if a
                // match exists; otherwise a toast is shown.
                String tName = ((CryptoToken) tokenAdapter.getItem(position)).getCode();
                CoinGeckoId coinGeckoId = CoinGeckoIdDao.findCoinByNameOrCodeFull(tName);
                if (coinGeckoId != null) {
                    Intent asset = new Intent(context, CoinActivity.class);
                    // This flag lets startActivity work even when the context is not an activity.
                    asset.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    asset.putExtra("defioverview.asset.id", coinGeckoId.getId());
                    context.startActivity(asset);
                } else {
                    Toast.makeText(getActivity() == null ? context : getActivity(),
                            R.string.tracker_token_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
        loadingLayout.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
        // Releases the lock so the next swipe or resume can request again.
        lock = false;
    }


    private void failRequest() {
        // Zeroed so later list building shows a zero balance instead of stale numbers.
        btcBalanceAmount = BigDecimal.ZERO;
        btcBalanceValue = BigDecimal.ZERO;

        failLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        failMessage.setText(context.getString(R.string.tracker_balance_load_fail));
        mSwipeLayout.setRefreshing(false);
        lock = false;
    }

    //endregion

    //region Override Methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and reused by the asynchronous callbacks.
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
        // The parent must be a WalletTrackerAddressFragment, or this cast throws.
        parentFragment = (WalletTrackerAddressFragment) getParentFragment();
        return view;
    }

    @Override
    public void updateStats() {
        if(context != null) {
            if(checkedAddress != null && !checkedAddress.isEmpty()) {
                // Ignores refreshes while a request is in flight. Only the paths that clear lock
                // re-enable it.
                if(!lock) {
                    mSwipeLayout.setRefreshing(true);
                    lock = true;
                    loadingLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                    TrackerBtcAPI.getInstance().getBitcoinBalance(checkedAddress, commandBtcBalance);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. The lock keeps this from doubling a pending swipe refresh.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__BTC_Balance", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // Opens the guide chapter for balance tracking.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_BALANCE.url());
        }
        // Returns the superclass result, so the guide item is not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    //endregion
}
