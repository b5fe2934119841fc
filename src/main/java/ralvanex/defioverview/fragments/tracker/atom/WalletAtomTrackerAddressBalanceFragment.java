/*
 * Shows the ATOM balance of one tracked address, split into available, staked, unstaking and
 * reward rows, inside a parent tracker fragment. A refresh from resume or swipe calls the balance
 * API. Its success callback reads the stored address record, sends a header value to the parent
 * and then fetches the "cosmos" price. The price callback builds the list rows and a total from
 * that price. The lock flag stops a second request from starting until a success or fail path
 * clears it, and fail paths show the fail layout with a message.
 */
package ralvanex.defioverview.fragments.tracker.atom;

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
import ralvanex.defioverview.model.tracker.atom.AtomAddress;
import ralvanex.defioverview.model.tracker.atom.AtomDao;
import ralvanex.defioverview.model.tracker.atom.AtomToken;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.rest.tracker.atom.CosmosStationAPI;
import ralvanex.defioverview.type.explorer.CryptoToken;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletAtomTrackerAddressBalanceFragment extends Fragment implements WalletTrackerFragmentInterface {

    private Context context;

    private String checkedAddress;

    private String currency;

    private SwipeRefreshLayout mSwipeLayout;

    private FirebaseAnalytics mFirebaseAnalytics;

    private View detailLayout;

    private View loadingLayout;

    private View failLayout;

    private TextView failMessage;

    private TrackerBalanceAdapter tokenAdapter;

    private ListView tokenList;

    private TextView totalBalance;

    private View view;

    /**
     * Set by updateStats before the balance request and cleared by failRequest, by the price fail
     * callback and at the end of processTokenList, so swipes and resumes during a load are
     * ignored.
     */
    private boolean lock;

    private WalletTrackerAddressFragment parentFragment;

    /**
     * Value of the available balance at the cached cosmos price, kept at scale 6; reset to zero by
     * failRequest and set to zero in processTokenList when still null.
     */
    private BigDecimal atomBalanceValue;

    /**
     * Callback for the price fetch started from the balance callback; success builds the rows with
     * the freshly loaded price.
     */
    private Command commandGeckoPrice = new Command() {
        @Override
        public void success() {
            processTokenList();
        }

        @Override
        public void fail() {
            mSwipeLayout.setRefreshing(false);
            lock = false;
            loadingLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            // getActivity() is null once the fragment is detached, so the context stored in
            // onCreate is used to resolve the message instead.
            Context context;
            if(getActivity() == null) {
                context = WalletAtomTrackerAddressBalanceFragment.this.context;
            } else {
                context = getActivity();
            }
            failMessage.setText(context.getString(R.string.tracker_token_price_load_fail));
        }
    };

    /**
     * Callback for the balance request; success carries no data, so it reads the address record
     * back through AtomDao by checkedAddress.
     */
    private Command commandAtomBalance = new Command() {
        @Override
        public void success() {

            AtomAddress atomAddress = AtomDao.findAddress(checkedAddress);
            String atomBalanceString;

            // Shown when no cached cosmos price exists, so the header is never left blank.
            atomBalanceString = "- " + currency;
            // Only a stored record with a non-empty balance counts as loaded; a missing record or
            // empty balance goes to failRequest.
            if(atomAddress != null && atomAddress.realmGet$balance() != null && !atomAddress.realmGet$balance().isEmpty()) {

                failLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);

                String balance = atomAddress.realmGet$balance();
                if(balance != null && !balance.isEmpty()) {
                    BigDecimal balanceValue = new BigDecimal(balance);
                    CoinGeckoCoin coin = CoinGeckoDao.getCoin("cosmos");
                    if(coin != null && coin.realmGet$price() != null) {
                        // Example: balance "2.5" at price 10.0 gives 25.000000. BigDecimal.equals
                        // checks scale, so only a plain "0" takes the shortcut, while "0.0" is
                        // multiplied and still yields zero.
                        atomBalanceValue = balanceValue.equals(BigDecimal.ZERO) ? BigDecimal.ZERO :
                                balanceValue.multiply(BigDecimal.valueOf(coin.realmGet$price().doubleValue()))
                                        .setScale(6, BigDecimal.ROUND_HALF_UP);
                        atomBalanceString = FormattingUtils.formatValueUnit(
                                ConvertRateUtils.convertedValueToString(atomBalanceValue.toPlainString(),
                                        currency), currency);
                    }
                }

                // The header is set from the cached price before the new price arrives;
                // processTokenList later replaces it with the total of all rows.
                parentFragment.updateBalance(atomBalanceString);
                CoinGeckoAPI.getInstance().getCoin("cosmos", commandGeckoPrice);
            } else {
                failRequest();
            }
        }

        @Override
        public void fail() {
            failRequest();
        }
    };

    /**
     * Builds up to four ATOM rows from the stored address and the cached price, each valued at
     * price times quantity, and sums them into the header total.
     */
    private void processTokenList() {
        // Returns without touching any view when the stored context is no longer usable.
        if(!ViewUtils.isSafeContext(context)) {
            return;
        }
        if(atomBalanceValue == null) {
            atomBalanceValue = BigDecimal.ZERO;
        }
        AtomAddress atomAddress = AtomDao.findAddress(checkedAddress);
        if(atomAddress != null) {
            Context context;
            if (getActivity() == null) {
                context = WalletAtomTrackerAddressBalanceFragment.this.context;
            } else {
                context = getActivity();
            }

            BigDecimal totalValue = BigDecimal.ZERO;
            BigDecimal tokenPriceConvert;
            CoinGeckoCoin coin = CoinGeckoDao.getCoin("cosmos");
            // With no cached price every row value becomes zero, but the rows are still listed.
            if (coin != null && coin.realmGet$price() != null) {
                tokenPriceConvert = BigDecimal.valueOf(coin.realmGet$price().doubleValue());
            } else {
                tokenPriceConvert = BigDecimal.ZERO;
            }
            List<CryptoToken> cryptoList = new ArrayList<>();

            AtomToken token = new AtomToken();
            token.quantity = atomAddress.realmGet$balance();
            BigDecimal atomPriceConvert;
            if(atomAddress.realmGet$balance() != null && !atomAddress.realmGet$balance().isEmpty()) {
                // Example: balance "1.5" at price 8.2 gives 12.30000000 at scale 8.
                // BigDecimal.valueOf(double) goes through Double.toString, so 8.2 is not widened
                // to its binary expansion.
                atomPriceConvert = tokenPriceConvert.multiply(
                        new BigDecimal(atomAddress.realmGet$balance())
                ).setScale(8, RoundingMode.HALF_UP);
            } else {
                atomPriceConvert = BigDecimal.ZERO;
            }
            token.tokenPrice = atomPriceConvert.toString();
            token.contractSymbol = "ATOM";
            token.contractName = context.getString(R.string.icx_available);
            totalValue = totalValue.add(atomPriceConvert);
            cryptoList.add(token);

            // The check is a string comparison, so only exactly "0" hides the row; "0.0" or
            // "0.000000" still adds a zero-valued row.
            if(atomAddress.realmGet$stakeBalance() != null && !atomAddress.realmGet$stakeBalance().equals("0")) {
                AtomToken stakeToken = new AtomToken();
                stakeToken.quantity = atomAddress.realmGet$stakeBalance();
                BigDecimal stakePrice = tokenPriceConvert.multiply(
                        new BigDecimal(atomAddress.realmGet$stakeBalance())
                ).setScale(8, RoundingMode.HALF_UP);
                stakeToken.tokenPrice = stakePrice.toString();
                stakeToken.contractSymbol = "ATOM";
                stakeToken.contractName = context.getString(R.string.icx_stake);
                totalValue = totalValue.add(stakePrice);
                cryptoList.add(stakeToken);
            }

            // Same rule as the staked row, for the unstaking amount.
            if(atomAddress.realmGet$unstakeBalance() != null && !atomAddress.realmGet$unstakeBalance().equals("0")) {
                AtomToken stakeToken = new AtomToken();
                stakeToken.quantity = atomAddress.realmGet$unstakeBalance();
                BigDecimal unstakePrice = tokenPriceConvert.multiply(
                        new BigDecimal(atomAddress.realmGet$unstakeBalance())
                ).setScale(8, RoundingMode.HALF_UP);
                stakeToken.tokenPrice = unstakePrice.toString();
                stakeToken.contractSymbol = "ATOM";
                stakeToken.contractName = context.getString(R.string.icx_unstake);
                totalValue = totalValue.add(unstakePrice);
                cryptoList.add(stakeToken);
            }

            // Same rule again for rewards; the label comes from the shared string resource.
            if(atomAddress.realmGet$rewardBalance() != null && !atomAddress.realmGet$rewardBalance().equals("0")) {
                AtomToken rewardToken = new AtomToken();
                rewardToken.quantity = atomAddress.realmGet$rewardBalance();
                BigDecimal atomRewardPrice = tokenPriceConvert.multiply(
                        new BigDecimal(atomAddress.realmGet$rewardBalance())
                ).setScale(8, RoundingMode.HALF_UP);
                rewardToken.tokenPrice = atomRewardPrice.toString();
                rewardToken.contractSymbol = "ATOM";
                rewardToken.contractName = context.getString(R.string.icx_iscore);
                totalValue = totalValue.add(atomRewardPrice);
                cryptoList.add(rewardToken);
            }

            // Sums the rows at scale 8 and uses the BigDecimal overload of the converter, unlike
            // the string overload in the balance callback.
            String totalConvertedString = FormattingUtils.formatValueUnit(
                    ConvertRateUtils.convertedValueToString(totalValue, currency), currency);
            // Replaces the provisional header value set in the balance callback.
            parentFragment.updateBalance(totalConvertedString);

            ArrayList<CryptoToken> convertTokenList = new ArrayList<>(cryptoList);
            // A new adapter is made on every refresh, and the click listener below reads rows from
            // it.
            tokenAdapter = new TrackerBalanceAdapter(context, convertTokenList, currency);

            // The list view is looked up again on each refresh from the view inflated in
            // onCreateView.
            tokenList = view.findViewById(R.id.token_list);
            tokenList.setAdapter(tokenAdapter);
            tokenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CryptoToken token = (CryptoToken) tokenAdapter.getItem(position);
                    // Matches the row's code against stored coin ids; a match opens the coin
                    // screen with that id, otherwise a toast is shown.
                    CoinGeckoId coin = CoinGeckoIdDao.findCoinByNameOrCodeFull(token.getCode());
                    if(coin != null) {
                        Intent i = new Intent(WalletAtomTrackerAddressBalanceFragment.this.context, CoinActivity.class);
                        // The new-task flag lets startActivity run from the stored context even if
                        // it is not an Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("defioverview.asset.id", coin.getId());
                        WalletAtomTrackerAddressBalanceFragment.this.context.startActivity(i);
                    } else {
                        Toast.makeText(getActivity() == null ? WalletAtomTrackerAddressBalanceFragment.this.context : getActivity(),
                                R.string.tracker_token_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // A missing address record shows the fail layout without hiding the detail layout.
            failLayout.setVisibility(View.VISIBLE);
            Context context;
            if(getActivity() == null) {
                context = WalletAtomTrackerAddressBalanceFragment.this.context;
            } else {
                context = getActivity();
            }
            failMessage.setText(context.getString(R.string.tracker_token_price_load_fail));
        }
        // Runs after both branches, so the loading view, spinner and lock are always reset once
        // rows are built or the record is missing.
        loadingLayout.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setRefreshing(false);
        lock = false;
    }

    public WalletAtomTrackerAddressBalanceFragment(String address) {
        this.checkedAddress = address;
    }

    /**
     * With an empty address updateStats never sends a request; the system uses this no-argument
     * constructor when it recreates the fragment.
     */
    public WalletAtomTrackerAddressBalanceFragment() {
        this.checkedAddress = "";
    }

    /**
     * Shared fail path: clears the lock and spinner, zeroes the stored value and swaps the detail
     * area for the balance-load fail message.
     */
    private void failRequest() {
        lock = false;
        mSwipeLayout.setRefreshing(false);
        atomBalanceValue = BigDecimal.ZERO;
        detailLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        Context context;
        if(getActivity() == null) {
            context = WalletAtomTrackerAddressBalanceFragment.this.context;
        } else {
            context = getActivity();
        }
        failMessage.setText(context.getString(R.string.tracker_balance_load_fail));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once and used as the fallback whenever getActivity() returns null later.
        context = getActivity();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // The main currency is read only here, so every value shown uses the currency in effect
        // when the fragment was created.
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        CustomTabsUtils.initChromeTabs(context);

        // Needed for onCreateOptionsMenu to be called and add the info item.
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

        // The cast requires the parent to be a WalletTrackerAddressFragment; both callbacks send
        // header values to it.
        parentFragment = (WalletTrackerAddressFragment) getParentFragment();

        return view;
    }

    @Override
    public void updateStats() {
        // Needs a context from onCreate, a non-empty address and no request already running.
        if(context != null && checkedAddress != null && !checkedAddress.isEmpty() && !lock) {
            mSwipeLayout.setRefreshing(true);
            lock = true;
            loadingLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            // Asynchronous; the result comes back through commandAtomBalance, which then chains
            // the price fetch.
            CosmosStationAPI.getInstance().getAtomBalance(checkedAddress, commandAtomBalance);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a refresh, and the lock drops it if one is still running.
        updateStats();
        mFirebaseAnalytics.logEvent("Tracker__Atom_Balance", null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The info item opens the wallet balance chapter of the guide.
        if (id == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_TRACKING_BALANCE.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
