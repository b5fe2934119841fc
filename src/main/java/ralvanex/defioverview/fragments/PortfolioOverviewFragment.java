/*
 * Shows the selected portfolio's holdings as a sorted list under a total value header, reloading
 * prices on resume and on swipe. updateHome asks CoinGeckoAPI for the held coin ids plus bitcoin
 * and ethereum. On success or failure alike it calls loadData, which reads coins from
 * CoinGeckoDao, prices each PortfolioRecord in PortfolioUtils.selectedPortfolioRecords and sums
 * the totals. setTotalPrice renders the total in the unit stored in SharedPreferencesUtils, and
 * setPortfolioList sorts, filters and binds the records before wiring the buttons. noRecord is the
 * empty path, and the records map and selected portfolio UUID are static state shared through
 * PortfolioUtils.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.PortfolioDetailActivity;
import ralvanex.defioverview.activity.PortfolioFileActivity;
import ralvanex.defioverview.adapters.PortfolioRecordAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.type.PortfolioRecord;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.MathUtils;
import ralvanex.defioverview.utils.PortfolioUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Must be hosted by MainActivity, because onResume casts the activity to set the action bar title.
 */
public class PortfolioOverviewFragment extends Fragment {

    /**
     * Application context taken in onCreate; it outlives the activity and is the fallback returned
     * by getSafeContext.
     */
    private Context context;
    /**
     * Read only in onCreate, so a change of main currency shows only after the fragment is created
     * again.
     */
    private String currency;

    private View view;
    private ListView portfolioList;
    private PortfolioRecordAdapter portfolioAdapter;
    /**
     * Set only when a row is clicked and restored by setPortfolioList; cleared on view creation
     * and on swipe refresh, so a kept position comes from returning after a row click.
     */
    private Parcelable listViewState;

    private TextView totalValueText, noRecordView, totalValuePercentageText;
    private ImageView importView, exportView, showValueView, percentageView, totalValuePercentageFlag, enableZeroRecorCheck;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * totalValue sums each record's price times amount; totalValuePercent sums each record's value
     * times its price change; loadData resets both to zero before every run.
     */
    private BigDecimal totalValue, totalValuePercent;
    private View enableZeroRecordView;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        CustomTabsUtils.initChromeTabs(context);
        // Needed so onCreateOptionsMenu is called and the guide item appears.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever the container holds; the layout is then inflated with attachToRoot
        // false, leaving attachment to the fragment manager.
        if (container != null) {
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.portfolio_overview_fragment, container, false);
        portfolioList = view.findViewById(R.id.crypto_list);

        listViewState = null;
        noRecordView = view.findViewById(R.id.portfolio_no_record);
        totalValueText = view.findViewById(R.id.portfolio_total_value);
        totalValuePercentageText = view.findViewById(R.id.portfolio_total_value_pct);
        totalValuePercentageFlag = view.findViewById(R.id.portfolio_total_flag_pct);

        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Refresh drops the saved scroll position so the reloaded list starts at the top; the
        // spinner is stopped later by setPortfolioList, noRecord or the empty branch of
        // updateHome.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listViewState = null;
                updateHome();
            }
        });

        importView = view.findViewById(R.id.portfolio_import);
        exportView = view.findViewById(R.id.portfolio_export);

        // cycles the total balance unit: main currency, BTC, ETH
        view.findViewById(R.id.portfolio_value_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycling is ignored before the first load (null) and while the total is zero.
                // Example: a stored type of 2 plus one gives 3, which wraps to 0.
                if (totalValue != null) {
                    if (totalValue.compareTo(BigDecimal.ZERO) != 0) {
                        int type = SharedPreferencesUtils.getPortfolioTotalBalanceType(getSafeContext()) + 1;
                        if (type > 2) type = 0;
                        SharedPreferencesUtils.setPortfolioTotalBalanceType(getSafeContext(), type);
                        setTotalPrice(type);
                    }
                }
            }
        });

        enableZeroRecordView = view.findViewById(R.id.enable_zero_record);
        enableZeroRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored flag, swaps the tick or cross icon and reloads so
                // setPortfolioList applies the new filter.
                boolean enable = !SharedPreferencesUtils.isPortfolioZeroRecordEnabled(context);
                SharedPreferencesUtils.setPortfolioZeroRecordEnabled(context, enable);
                Glide.with(context).load(LogoProvider.getDrawableId(context, enable ? R.drawable.enable_tick : R.drawable.enable_cross)).fitCenter().into(enableZeroRecorCheck);
                updateHome();
            }
        });
        enableZeroRecorCheck = view.findViewById(R.id.enable_deposit_check);
        // The initial icon follows the stored flag; the click handler above only changes it on a
        // toggle.
        Glide.with(context).load(LogoProvider.getDrawableId(context, SharedPreferencesUtils.isPortfolioZeroRecordEnabled(context) ? R.drawable.enable_tick : R.drawable.enable_cross)).fitCenter().into(enableZeroRecorCheck);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_portfolio));
        mFirebaseAnalytics.logEvent("Portfolio__Overview_Fragment", null);
        // Prices are fetched again each time the fragment resumes, including after coming back
        // from the detail or file screens.
        updateHome();
    }

    private void updateHome() {
        // With no selected records, loadData runs only to reach noRecord and the list is hidden
        // without a network request.
        if (PortfolioUtils.selectedPortfolioRecords == null || PortfolioUtils.selectedPortfolioRecords.keySet().isEmpty()) {
            loadData();
            mSwipeLayout.setRefreshing(false);
            mSwipeLayout.setVisibility(View.GONE);
            noRecordView.setVisibility(View.VISIBLE);
            return;
        }

        // bitcoin and ethereum are always needed for the BTC / ETH total
        String coinIdsList = TextUtils.join(",", PortfolioUtils.selectedPortfolioRecords.keySet());
        // Example: for held keys cardano and bitcoin, only ",ethereum" is appended to the joined
        // ids.
        if (!PortfolioUtils.selectedPortfolioRecords.keySet().contains("bitcoin"))
            coinIdsList += ",bitcoin";
        if (!PortfolioUtils.selectedPortfolioRecords.keySet().contains("ethereum"))
            coinIdsList += ",ethereum";

        // Both callbacks load from CoinGeckoDao, so a failed request still renders whatever it
        // holds; the getSafeContext check skips loading if it yields null.
        CoinGeckoAPI.getInstance().getCoin(coinIdsList, new Command() {
            @Override
            public void success() {
                if (getSafeContext() != null) {
                    loadData();
                }
            }

            @Override
            public void fail() {
                if (getSafeContext() != null) {
                    loadData();
                }
            }
        });
    }

    private void loadData() {
        // Reset first so the empty paths below leave zero, which setTotalPrice shows and the unit
        // click handler treats as nothing to cycle.
        totalValue = BigDecimal.ZERO;
        totalValuePercent = BigDecimal.ZERO;

        if (PortfolioUtils.selectedPortfolioRecords == null || PortfolioUtils.selectedPortfolioRecords.keySet().isEmpty()) {
            noRecord();
            return;
        }

        // Reads only the held coins; bitcoin and ethereum for the header are read separately in
        // setTotalPrice. If nothing comes back, the empty state is shown even though records
        // exist.
        List<CoinGeckoCoin> coins = CoinGeckoDao.getCoins(PortfolioUtils.selectedPortfolioRecords.keySet().toArray(new String[PortfolioUtils.selectedPortfolioRecords.keySet().size()]));
        if (coins == null || coins.isEmpty()) {
            noRecord();
            return;
        }

        for (CoinGeckoCoin coin : coins) {
            PortfolioRecord record = PortfolioUtils.selectedPortfolioRecords.get(coin.realmGet$id());
            record.price = BigDecimal.valueOf(coin.realmGet$price().doubleValue());
            record.change = (coin.realmGet$priceChange() == null) ? BigDecimal.ZERO : BigDecimal.valueOf(coin.realmGet$priceChange().doubleValue());
            record.updated = coin.realmGet$updated();
            record.image = coin.realmGet$image();
            // Example: price 2.5 times amount 4 gives 10.00000000 at scale 8.
            record.value = record.price.multiply(record.amount).setScale(8, RoundingMode.HALF_UP);
            // Here valuePercent briefly holds value times price change, feeding totalValuePercent;
            // a missing change counts as zero. Example: value 100 with change 5 adds 500 and value
            // 300 with change -1 adds -300, a sum of 200 against a total of 400.
            record.valuePercent = (coin.realmGet$priceChange() == null) ? BigDecimal.ZERO : record.value.multiply(BigDecimal.valueOf(coin.realmGet$priceChange().doubleValue())).setScale(8, RoundingMode.HALF_UP);
            totalValue = totalValue.add(record.value);
            totalValuePercent = totalValuePercent.add(record.valuePercent);
        }

        // share of each record in the total value
        for (CoinGeckoCoin coin : coins) {
            // Runs after the first loop because it needs the finished totalValue, and overwrites
            // the weighted figure that loop stored.
            PortfolioRecord record = PortfolioUtils.selectedPortfolioRecords.get(coin.realmGet$id());
            record.valuePercent = MathUtils.percentageFromValues(record.value, totalValue, 2);
        }

        setTotalPrice(SharedPreferencesUtils.getPortfolioTotalBalanceType(getSafeContext()));

        mSwipeLayout.setVisibility(View.VISIBLE);
        noRecordView.setVisibility(View.GONE);

        setPortfolioList();
    }

    private void setPortfolioList() {
        Context safeContext = getSafeContext();
        // Copies the map values so sorting and filtering never reorder or drop entries of the
        // shared map.
        List<PortfolioRecord> records = new ArrayList<>(PortfolioUtils.selectedPortfolioRecords.values());
        // highest value first, records without value last
        records.sort(new Comparator<PortfolioRecord>() {
            @Override
            public int compare(PortfolioRecord portfolioRecord, PortfolioRecord otherRecord) {
                // Example: values 5, null and 10 sort to 10, 5, null.
                if (portfolioRecord.value == null && otherRecord.value == null)
                    return 0;
                if (otherRecord.value == null)
                    return -1;
                if (portfolioRecord.value == null)
                    return 1;
                return otherRecord.value.compareTo(portfolioRecord.value);
            }
        });

        // The filter keeps every record with a non-zero amount, in sorted order, wherever it
        // sorts. Records with a null value stay when their amount is not zero.
        if (!records.isEmpty() && !SharedPreferencesUtils.isPortfolioZeroRecordEnabled(context)) {
            List<PortfolioRecord> heldRecords = new ArrayList<>();
            for (PortfolioRecord record : records) {
                // compareTo ignores scale, so an amount of 0.000 also counts as zero.
                if (BigDecimal.ZERO.compareTo(record.amount) != 0)
                    heldRecords.add(record);
            }
            records = heldRecords;
            // When every record has a zero amount, the empty state replaces the list.
            if (records.isEmpty()) {
                noRecord();
                return;
            }
        }

        portfolioAdapter = new PortfolioRecordAdapter(safeContext, records, currency);
        portfolioList.setAdapter(portfolioAdapter);
        portfolioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Saves the scroll position before leaving so the list reopens at the same place
                // when onResume reloads it.
                listViewState = portfolioList.onSaveInstanceState();
                PortfolioRecord record = (PortfolioRecord) portfolioAdapter.getItem(position);

                Intent intent = new Intent(safeContext, PortfolioDetailActivity.class);
                // safeContext falls back to the application context when the fragment is
                // detached. Starting an activity from a non-activity context needs NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("defioverview.portfolio.asset.id", record.coinId);
                intent.putExtra("defioverview.portfolio.id", PortfolioUtils.selectedPortfolioUUID);
                safeContext.startActivity(intent);
            }
        });
        if (listViewState != null)
            portfolioList.onRestoreInstanceState(listViewState);

        // Called after the adapter is set, since setButtons reads its count and its click handlers
        // refresh it.
        setButtons();
        mSwipeLayout.setRefreshing(false);
    }

    private void noRecord() {
        // Shows the empty state with import only; the totals shown are those loadData left, zero
        // on each path that reaches here.
        mSwipeLayout.setRefreshing(false);
        mSwipeLayout.setVisibility(View.GONE);
        noRecordView.setVisibility(View.VISIBLE);

        setImportButton();
        setTotalPrice(SharedPreferencesUtils.getPortfolioTotalBalanceType(getSafeContext()));
    }


    /**
     * Type 0 shows the main currency value via ConvertRateUtils; 1 and 2 divide the total by the
     * stored bitcoin or ethereum price at scale 8, and any other type leaves the text unchanged.
     * Hidden values or a missing coin show a dash with the unit. Example: a total of 30000 with
     * bitcoin at 60000 shows 0.50000000 BTC.
     */
    private void setTotalPrice(int type) {
        boolean show = SharedPreferencesUtils.isPortfolioVisible(getSafeContext());
        switch (type) {
            case 0:
                if (show) {
                    String curText = ConvertRateUtils.convertedValueToString(totalValue.toPlainString(), currency);
                    totalValueText.setText(FormattingUtils.formatValueUnit(curText, currency));
                } else {
                    totalValueText.setText("- " + currency);
                }
                break;
            case 1:
                CoinGeckoCoin btc = CoinGeckoDao.getCoin("bitcoin");
                if (show && btc != null) {
                    BigDecimal btcValue = totalValue.divide(BigDecimal.valueOf(btc.realmGet$price().doubleValue()), 8, RoundingMode.HALF_UP);
                    totalValueText.setText(FormattingUtils.formatValueUnit(btcValue.toPlainString(), "BTC"));
                }else {
                    totalValueText.setText(" - BTC");
                }
                break;
            case 2:
                CoinGeckoCoin eth = CoinGeckoDao.getCoin("ethereum");
                if (show && eth != null) {
                    BigDecimal ethValue = totalValue.divide(BigDecimal.valueOf(eth.realmGet$price().doubleValue()), 8, RoundingMode.HALF_UP);
                    totalValueText.setText(FormattingUtils.formatValueUnit(ethValue.toPlainString(), "ETH"));
                }else {
                    totalValueText.setText(" - ETH");
                }
                break;
        }
        // The change indicator is refreshed for every type, even when values are hidden.
        ViewUtils.setValueChangeColor(getSafeContext(), totalValuePercentageFlag, totalValuePercentageText, MathUtils.percentageFromPercentage(totalValuePercent, totalValue, 2));
    }

    /**
     * Runs on every list load, binding listeners again and setting icons from the stored
     * preferences.
     */
    private void setButtons() {

        showValueView = view.findViewById(R.id.portfolio_show_value);
        showValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean show = !SharedPreferencesUtils.isPortfolioVisible(getSafeContext());
                setVisibleButton(show);
                // Stored before setTotalPrice because that method reads the visibility flag
                // itself.
                SharedPreferencesUtils.setPortfolioVisibility(getSafeContext(), show);
                setTotalPrice(SharedPreferencesUtils.getPortfolioTotalBalanceType(getSafeContext()));
                portfolioAdapter.notifyDataSetChanged();
            }
        });
        setVisibleButton(SharedPreferencesUtils.isPortfolioVisible(getSafeContext()));

        percentageView = view.findViewById(R.id.portfolio_percentage);
        percentageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean show = !SharedPreferencesUtils.isPortfolioPercentage(getSafeContext());
                setPercentageButton(show);
                SharedPreferencesUtils.setPortfolioPercentage(getSafeContext(), show);
                portfolioAdapter.notifyDataSetChanged();
            }
        });
        setPercentageButton(SharedPreferencesUtils.isPortfolioPercentage(getSafeContext()));

        // setImportButton hides export, so it must run before the count check that shows export
        // again.
        setImportButton();

        if (portfolioAdapter.getCount() > 0) {
            exportView.setVisibility(View.VISIBLE);
            exportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getSafeContext(), PortfolioFileActivity.class);
                    // CLEAR_TOP closes activities above an existing PortfolioFileActivity in the
                    // task instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Export passes the selected portfolio id; the import intent below passes
                    // none.
                    intent.putExtra("defioverview.portfolio.id", PortfolioUtils.selectedPortfolioUUID);
                    startActivity(intent);
                }
            });
        }
    }

    private void setImportButton() {
        // Serves both the empty state and the first step of setButtons.
        importView.setVisibility(View.VISIBLE);
        exportView.setVisibility(View.GONE);
        importView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fileActivity = new Intent(getSafeContext(), PortfolioFileActivity.class);
                fileActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(fileActivity);

            }
        });
    }

    private void setVisibleButton(boolean isVisible) {
        // Only swaps the icon; callers store the preference themselves.
        Glide.with(context).load(LogoProvider.getDrawableId(getSafeContext(), isVisible ? R.drawable.p_visible : R.drawable.p_invisible)).fitCenter().into(showValueView);
    }

    private void setPercentageButton(boolean isPercentage) {
        Glide.with(context).load(LogoProvider.getDrawableId(getSafeContext(), isPercentage ? R.drawable.p_percent : R.drawable.p_value)).fitCenter().into(percentageView);
    }

    private Context getSafeContext() {
        // Falls back to the application context from onCreate when detached, so callbacks arriving
        // after detach still have a context.
        return getActivity() == null ? context : getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_guide_info) {
            // Opens the portfolio overview chapter of the guide; the item is still handed to the
            // superclass and its result returned.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.PORTFOLIO_OVERVIEW.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
