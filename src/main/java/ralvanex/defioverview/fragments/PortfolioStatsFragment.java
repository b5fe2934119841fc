/*
 * Shows aggregate statistics for the selected portfolio. These are the deposit, withdrawal, buy
 * and sell totals valued at current prices, seven profit figures with weighted percentages, the
 * best and worst assets, and a seven-day chart of portfolio value. Each resume runs loadData:
 * resetData refreshes the shared PortfolioUtils records with CoinGecko data, setCoinMaps splits
 * the stored transactions into per-coin maps, calculateStats turns them into profits and fills the
 * views, and fillGraph replays the transactions against each coin's sparkline. These steps share
 * the map and sparkline fields, so they must run in that order. The deposit and withdrawal toggles
 * rerun only calculateStats on the existing maps.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Sort;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.model.PortfolioItemDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.type.PortfolioProfit;
import ralvanex.defioverview.type.PortfolioRecord;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.GraphUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.MathUtils;
import ralvanex.defioverview.utils.PortfolioUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Hosted by MainActivity, which getActivity() is cast to in onResume; it takes no arguments and
 * reads and updates the static selection kept in PortfolioUtils instead.
 */
public class PortfolioStatsFragment extends Fragment {

    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;
    private View view;
    private View noRecordView;
    private View statsView;
    /**
     * Copied from PortfolioUtils.selectedPortfolioUUID in onCreateView and again in each
     * resetData, then used to query the portfolio's transactions.
     */
    private String portfolioId;
    /**
     * Main display currency, read once in onCreate; every shown amount is converted to it and
     * suffixed with it, so a changed preference appears only once the fragment is created again.
     */
    private String currency;
    /**
     * Transactions of the portfolio, loaded in loadData; convertToValueEntry walks them by index
     * and needs them ordered by timestamp.
     */
    private List<PortfolioItem> portfolioItems;

    /**
     * Per-coin totals built by setCoinMaps from zero-price transactions, keyed by coin id: zero or
     * positive amounts go to deposits and negative ones to withdrawals, so withdrawal totals are
     * negative.
     */
    private Map<String, BigDecimal> deposits;
    private Map<String, BigDecimal> withdrawals;
    /**
     * Per-coin totals of priced transactions: amounts and their value at the transaction price;
     * sell amounts and values are negative because they come from negative amounts.
     */
    private Map<String, BigDecimal> buyAmounts;
    private Map<String, BigDecimal> sellAmounts;
    private Map<String, BigDecimal> buyValues;
    private Map<String, BigDecimal> sellValues;
    /**
     * Profit per coin id from MathUtils.getProfit, filled by calculateStats only for coins found
     * in CoinGeckoDao.
     */
    private Map<String, PortfolioProfit> profits;
    /**
     * Sum of all per-coin profits, where each percentage is a weighted average built with
     * getWeight.
     */
    private PortfolioProfit totalProfit;
    /**
     * Sum of record values at current price, set in resetData and used as the base of each
     * record's share.
     */
    private BigDecimal totalValue;
    private BigDecimal totalValuePercent;
    /**
     * Current price per record id, copied from the records after resetData refreshed them.
     */
    private Map<String, BigDecimal> prices;
    /**
     * Price history per coin id taken from the coin's sparkline; convertToValueEntry replaces
     * shorter lists with zero-padded copies.
     */
    private Map<String, List<Double>> sparklines;
    /**
     * Configured once in setPriceChart and refilled by each fillGraph.
     */
    private LineChart priceChart;

    /**
     * Keeps the activity as the context for later helpers; setHasOptionsMenu is needed for
     * onCreateOptionsMenu to be called at all.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        currency = SharedPreferencesUtils.getAppMainCurrency(context);

        CustomTabsUtils.initChromeTabs(context);

        setHasOptionsMenu(true);
    }

    /**
     * The toggle listeners and chart are wired only if a portfolio is selected at this point;
     * without one only the no-record view is shown.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Empties the container so only this fragment's layout is left in it.
        if (container != null) {
            container.removeAllViews();
        }
        view = inflater.inflate(R.layout.portfolio_stats_fragment, container, false);
        noRecordView = view.findViewById(R.id.portfolio_stats_no_record);
        statsView = view.findViewById(R.id.portfolio_stats_layout);

        if (PortfolioUtils.selectedPortfolioUUID != null) {
            portfolioId = PortfolioUtils.selectedPortfolioUUID;
            setZeroTransactionsProfit();

            setPriceChart();
        }
        else {
            noRecord();
        }

        return view;
    }

    /**
     * Data is rebuilt on every resume rather than in onCreateView, so returning to the fragment
     * recomputes everything from the current records.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).setActionBarTitle(getActivity().getString(R.string.menu_portfolio));
        mFirebaseAnalytics.logEvent("Portfolio__Stats_Fragment", null);

        loadData();
    }

    /**
     * Order matters here: setCoinMaps creates the maps, profits and sparklines included, that
     * calculateStats fills, and fillGraph reads the sparklines calculateStats collected.
     */
    private void loadData() {

        if (resetData()) {
            noRecordView.setVisibility(View.GONE);
            statsView.setVisibility(View.VISIBLE);

            // Ascending order is what the timestamp walk in convertToValueEntry depends on.
            portfolioItems = PortfolioItemDao.getPortfolioAssetMaxRange(portfolioId, null, Sort.ASCENDING);

            setCoinMaps();
            calculateStats();
            fillGraph();
        }
        else {
            noRecord();
        }
    }

    /**
     * Wires the two toggles that decide whether zero-price deposits and withdrawals enter the
     * per-coin profit; each icon shows a tick when its stored preference is on and a cross when
     * off.
     */
    private void setZeroTransactionsProfit() {


        View enableDeposits = view.findViewById(R.id.enable_deposit);
        ImageView enableDepositsCheck = view.findViewById(R.id.enable_deposit_check);

        View enableWithdrawals = view.findViewById(R.id.enable_withdrawal);
        ImageView enableWithdrawalsCheck = view.findViewById(R.id.enable_withdrawal_check);

        Glide.with(context)
                .load(LogoProvider.getDrawableId(context, SharedPreferencesUtils.isPortfolioProfitEnableDeposits(context) ? R.drawable.enable_tick : R.drawable.enable_cross))
                .fitCenter()
                .into(enableDepositsCheck);

        Glide.with(context)
                .load(LogoProvider.getDrawableId(context, SharedPreferencesUtils.isPortfolioProfitEnableWithdrawals(context) ? R.drawable.enable_tick : R.drawable.enable_cross))
                .fitCenter()
                .into(enableWithdrawalsCheck);

        // Each click flips the stored preference, updates the icon and then recalculates; the maps
        // from the last loadData are reused, so nothing is reloaded.
        enableDeposits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean enabled = !SharedPreferencesUtils.isPortfolioProfitEnableDeposits(context);

                Glide.with(context)
                        .load(LogoProvider.getDrawableId(context, enabled ? R.drawable.enable_tick : R.drawable.enable_cross))
                        .fitCenter()
                        .into(enableDepositsCheck);

                SharedPreferencesUtils.setPortfolioProfitEnableDeposits(context, enabled);
                calculateStats();
            }
        });
        enableWithdrawals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean enabled = !SharedPreferencesUtils.isPortfolioProfitEnableWithdrawals(context);

                Glide.with(context)
                        .load(LogoProvider.getDrawableId(context, enabled ? R.drawable.enable_tick : R.drawable.enable_cross))
                        .fitCenter()
                        .into(enableWithdrawalsCheck);

                SharedPreferencesUtils.setPortfolioProfitEnableWithdrawals(context, enabled);
                calculateStats();
            }
        });
    }

    /**
     * Builds per-coin profits and grand totals, then hands them to fillStats. The grand deposit,
     * withdrawal, buy and sell totals are amounts times the current price, not the transaction
     * price, and always include deposits and withdrawals; the toggles only change what goes into
     * MathUtils.getProfit. Example: 2 coins deposited at a current price of 150 add 300 to the
     * deposit total even with deposits switched off.
     */
    private void calculateStats() {

        BigDecimal greatDeposits = BigDecimal.ZERO;
        BigDecimal greatWithdrawals = BigDecimal.ZERO;
        BigDecimal greatBuy = BigDecimal.ZERO;
        BigDecimal greatSell = BigDecimal.ZERO;

        boolean depositsIncluded = SharedPreferencesUtils.isPortfolioProfitEnableDeposits(context);
        boolean withdrawalsIncluded = SharedPreferencesUtils.isPortfolioProfitEnableWithdrawals(context);

        // Iterates record ids, not transaction ids, so a coin with no transactions still gets a
        // profit and a coin only seen in transactions is skipped here.
        for (String id : PortfolioUtils.selectedPortfolioRecords.keySet()) {

            // Accumulators start at zero, so a coin with no entry in one of the maps passes zero
            // for that part of the profit.
            BigDecimal deposit = BigDecimal.ZERO;
            BigDecimal withdrawal = BigDecimal.ZERO;
            BigDecimal buyValue = BigDecimal.ZERO;
            BigDecimal buyAmount = BigDecimal.ZERO;
            BigDecimal sellValue = BigDecimal.ZERO;
            BigDecimal sellAmount = BigDecimal.ZERO;

            BigDecimal coinDeposit = deposits.get(id);
            if (coinDeposit != null) {
                if (depositsIncluded) {
                    deposit = deposit.add(coinDeposit);
                }
                greatDeposits = greatDeposits.add(coinDeposit.multiply(prices.get(id)).setScale(8, RoundingMode.HALF_UP));
            }

            // Withdrawal and sell amounts are negative, so greatWithdrawals and greatSell end up
            // negative or zero.
            BigDecimal coinWithdrawal = withdrawals.get(id);
            if (coinWithdrawal != null) {
                if (withdrawalsIncluded) {
                    withdrawal = withdrawal.add(coinWithdrawal);
            }
                greatWithdrawals = greatWithdrawals.add(coinWithdrawal.multiply(prices.get(id)).setScale(8, RoundingMode.HALF_UP));
            }

            BigDecimal coinBuyAmount = buyAmounts.get(id);
            if (coinBuyAmount != null) {
                buyAmount = buyAmount.add(coinBuyAmount);
                // buyValues always has an entry when buyAmounts does, as setCoinMaps fills both
                // together; the same holds for the sell maps.
                buyValue = buyValue.add(buyValues.get(id));
                greatBuy = greatBuy.add(coinBuyAmount.multiply(prices.get(id)).setScale(8, RoundingMode.HALF_UP));
            }

            BigDecimal coinSellAmount = sellAmounts.get(id);
            if (coinSellAmount != null) {
                sellAmount = sellAmount.add(coinSellAmount);
                sellValue = sellValue.add(sellValues.get(id));
                greatSell = greatSell.add(coinSellAmount.multiply(prices.get(id)).setScale(8, RoundingMode.HALF_UP));
            }

            // Coin data supplies the current price, all-time low and all-time high for getProfit;
            // a coin missing from the database gets a short toast instead of a profit and drops
            // out of the profit totals and rankings.
            CoinGeckoCoin coin = CoinGeckoDao.getCoin(id);

            if (coin != null) {
                // Only non-empty sparklines are kept, so fillGraph sees just the coins that have
                // price history.
                if (coin.realmGet$sparkline() != null && coin.realmGet$sparkline().realmGet$price() != null && !coin.realmGet$sparkline().realmGet$price().isEmpty()) {
                    sparklines.put(id, coin.realmGet$sparkline().realmGet$price());
                }

                PortfolioProfit p = MathUtils.getProfit(
                        sellAmount, withdrawal,
                        buyAmount, deposit,
                        sellValue, buyValue,
                        BigDecimal.valueOf(coin.realmGet$price()),
                        new BigDecimal(coin.realmGet$atl()),
                        new BigDecimal(coin.realmGet$ath()));
                profits.put(id, p);
            }
            else if (ViewUtils.isSafeContext(getActivity())) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.portfolio_stats_coin_fail, id), Toast.LENGTH_SHORT).show();
            }
        }

        // Each list pairs a coin id with its theoretical profit amount or percentage and is sorted
        // below to pick the best and worst asset rows.
        List<Pair<String, BigDecimal>> bestWorstProfitsValues = new ArrayList<>();
        List<Pair<String, BigDecimal>> bestWorstProfitsPercentages = new ArrayList<>();

        BigDecimal totalRealSum = BigDecimal.ZERO;
        BigDecimal totalTheoSum = BigDecimal.ZERO;
        BigDecimal totalAthTheoSum = BigDecimal.ZERO;
        BigDecimal totalAtlTheoSum = BigDecimal.ZERO;
        BigDecimal profitTotalSum = BigDecimal.ZERO;
        BigDecimal profitTotalAtlSum = BigDecimal.ZERO;
        BigDecimal profitTotalAthSum = BigDecimal.ZERO;
        // A new PortfolioProfit each run keeps totals from a previous toggle from carrying over;
        // its fields are accumulated with add, so the constructor must leave them non-null.
        totalProfit = new PortfolioProfit();

        for (String id : profits.keySet()) {

            // Amounts are plain sums; each percentage is summed as percent times weight and later
            // divided by the sum of weights, giving the percentage over the combined base.
            // Example: coin A earns 50 at 25% (weight 200) and coin B loses 30 at -10% (weight
            // 300); 25*200 + (-10)*300 = 2000, divided by 500 gives 4.00%, which is 20 on a base
            // of 500.
            PortfolioProfit p = profits.get(id);
            totalProfit.profitRealAmount = totalProfit.profitRealAmount.add(p.profitRealAmount);
            BigDecimal realWeight = getWeight(p.profitRealAmount, p.profitRealPercent);
            totalProfit.profitRealPercent = totalProfit.profitRealPercent.add(p.profitRealPercent.multiply(realWeight).setScale(8, RoundingMode.HALF_UP));
            totalRealSum = totalRealSum.add(realWeight);

            totalProfit.profitTheoAmount = totalProfit.profitTheoAmount.add(p.profitTheoAmount);
            BigDecimal theoWeight = getWeight(p.profitTheoAmount, p.profitTheoPercent);
            totalProfit.profitTheoPercent = totalProfit.profitTheoPercent.add(p.profitTheoPercent.multiply(theoWeight).setScale(8, RoundingMode.HALF_UP));
            totalTheoSum = totalTheoSum.add(theoWeight);

            totalProfit.profitAtlTheoAmount = totalProfit.profitAtlTheoAmount.add(p.profitAtlTheoAmount);
            BigDecimal atlTheoWeight = getWeight(p.profitAtlTheoAmount, p.profitAtlTheoPercent);
            totalProfit.profitAtlTheoPercent = totalProfit.profitAtlTheoPercent.add(p.profitAtlTheoPercent.multiply(atlTheoWeight).setScale(8, RoundingMode.HALF_UP));
            totalAtlTheoSum = totalAtlTheoSum.add(atlTheoWeight);

            totalProfit.profitAthTheoAmount = totalProfit.profitAthTheoAmount.add(p.profitAthTheoAmount);
            BigDecimal athTheoWeight = getWeight(p.profitAthTheoAmount, p.profitAthTheoPercent);
            totalProfit.profitAthTheoPercent = totalProfit.profitAthTheoPercent.add(p.profitAthTheoPercent.multiply(athTheoWeight).setScale(8, RoundingMode.HALF_UP));
            totalAthTheoSum = totalAthTheoSum.add(athTheoWeight);

            totalProfit.profitAtlTotalAmount = totalProfit.profitAtlTotalAmount.add(p.profitAtlTotalAmount);
            BigDecimal atlTotalWeight = getWeight(p.profitAtlTotalAmount, p.profitAtlTotalPercent);
            totalProfit.profitAtlTotalPercent = totalProfit.profitAtlTotalPercent.add(p.profitAtlTotalPercent.multiply(atlTotalWeight).setScale(8, RoundingMode.HALF_UP));
            profitTotalAtlSum = profitTotalAtlSum.add(atlTotalWeight);

            totalProfit.profitAthTotalAmount = totalProfit.profitAthTotalAmount.add(p.profitAthTotalAmount);
            BigDecimal athTotalWeight = getWeight(p.profitAthTotalAmount, p.profitAthTotalPercent);
            totalProfit.profitAthTotalPercent = totalProfit.profitAthTotalPercent.add(p.profitAthTotalPercent.multiply(athTotalWeight).setScale(8, RoundingMode.HALF_UP));
            profitTotalAthSum = profitTotalAthSum.add(athTotalWeight);

            totalProfit.profitTotalAmount = totalProfit.profitTotalAmount.add(p.profitTotalAmount);
            BigDecimal totalWeight = getWeight(p.profitTotalAmount, p.profitTotalPercent);
            totalProfit.profitTotalPercent = totalProfit.profitTotalPercent.add(p.profitTotalPercent.multiply(totalWeight).setScale(8, RoundingMode.HALF_UP));
            profitTotalSum = profitTotalSum.add(totalWeight);

            bestWorstProfitsValues.add(new Pair<>(id, p.profitTheoAmount));
            bestWorstProfitsPercentages.add(new Pair<>(id, p.profitTheoPercent));
        }

        // A zero weight sum, as when every coin has zero profit or zero percent, yields a zero
        // percentage instead of a division by zero; results keep two decimals.
        totalProfit.profitRealPercent = totalRealSum.compareTo(BigDecimal.ZERO) == 0 ? totalRealSum : totalProfit.profitRealPercent.divide(totalRealSum, 2, RoundingMode.HALF_UP);
        totalProfit.profitTheoPercent = totalTheoSum.compareTo(BigDecimal.ZERO) == 0 ? totalTheoSum : totalProfit.profitTheoPercent.divide(totalTheoSum, 2, RoundingMode.HALF_UP);
        totalProfit.profitAtlTheoPercent = totalAtlTheoSum.compareTo(BigDecimal.ZERO) == 0 ? totalAtlTheoSum : totalProfit.profitAtlTheoPercent.divide(totalAtlTheoSum, 2, RoundingMode.HALF_UP);
        totalProfit.profitAthTheoPercent = totalAthTheoSum.compareTo(BigDecimal.ZERO) == 0 ? totalAthTheoSum : totalProfit.profitAthTheoPercent.divide(totalAthTheoSum, 2, RoundingMode.HALF_UP);
        totalProfit.profitTotalPercent = profitTotalSum.compareTo(BigDecimal.ZERO) == 0 ? profitTotalSum : totalProfit.profitTotalPercent.divide(profitTotalSum, 2, RoundingMode.HALF_UP);
        totalProfit.profitAtlTotalPercent = profitTotalAtlSum.compareTo(BigDecimal.ZERO) == 0 ? profitTotalAtlSum : totalProfit.profitAtlTotalPercent.divide(profitTotalAtlSum, 2, RoundingMode.HALF_UP);
        totalProfit.profitAthTotalPercent = profitTotalAthSum.compareTo(BigDecimal.ZERO) == 0 ? profitTotalAthSum : totalProfit.profitAthTotalPercent.divide(profitTotalAthSum, 2, RoundingMode.HALF_UP);

        // Descending order puts the best coin at index 0 and the worst at the last index; with a
        // single coin both rows show the same coin.
        bestWorstProfitsValues.sort(new Comparator<Pair<String, BigDecimal>>() {
            @Override
            public int compare(Pair<String, BigDecimal> pair1, Pair<String, BigDecimal> pair2) {
                return pair2.second.compareTo(pair1.second);
            }
        });

        bestWorstProfitsPercentages.sort(new Comparator<Pair<String, BigDecimal>>() {
            @Override
            public int compare(Pair<String, BigDecimal> pair1, Pair<String, BigDecimal> pair2) {
                return pair2.second.compareTo(pair1.second);
            }
        });

        fillStats(greatDeposits, greatWithdrawals, greatBuy, greatSell, bestWorstProfitsValues, bestWorstProfitsPercentages);
    }

    /**
     * Recovers the base amount behind a profit: the profit is percentage/100 of the base, so the
     * base is profit * 100 / percentage. Example: profit 50 at 25% gives 100/25 = 4, times 50 =
     * 200. A zero profit or percentage returns weight zero, which keeps the coin out of the
     * weighted percentage and avoids dividing by zero.
     */
    private BigDecimal getWeight(BigDecimal profit, BigDecimal percentage) {

        if (BigDecimal.ZERO.compareTo(profit) == 0 || BigDecimal.ZERO.compareTo(percentage) == 0) {
            return BigDecimal.ZERO;
        }

        // The quotient is rounded to 8 decimals before multiplying; a percentage of 3 gives
        // 33.33333333.
        BigDecimal a = BigDecimal.valueOf(100L).divide(percentage, 8, RoundingMode.HALF_UP);
        return a.multiply(profit).setScale(8, RoundingMode.HALF_UP);
    }

    /**
     * Writes the grand totals, the seven profit rows and the best and worst assets into the
     * layout, converting amounts into the main currency through ConvertRateUtils. The asset rows
     * are written only when at least one coin got a profit, so otherwise they keep what the layout
     * or an earlier run put there.
     */
    private void fillStats(BigDecimal greatDeposits,
                           BigDecimal greatWithdrawals,
                           BigDecimal greatBuy,
                           BigDecimal greatSell,
                           List<Pair<String, BigDecimal>> bestWorstProfitsValues,
                           List<Pair<String, BigDecimal>> bestWorstProfitsPercentages) {

        TextView greatDepositsView = view.findViewById(R.id.stats_deposit_value);
        greatDepositsView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(greatDeposits, currency), currency));
        
        TextView greatWithdrawalsView = view.findViewById(R.id.stats_withdrawal_value);
        greatWithdrawalsView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(greatWithdrawals, currency), currency));
        
        TextView greatBuyView = view.findViewById(R.id.stats_buy_value);
        greatBuyView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(greatBuy, currency), currency));
        
        TextView greatSellView = view.findViewById(R.id.stats_sell_value);
        greatSellView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(greatSell, currency), currency));

        fillProfit(R.id.profit_real_percent, R.id.profit_real_flag, R.id.profit_real_value, totalProfit.profitRealAmount, totalProfit.profitRealPercent, currency);
        fillProfit(R.id.profit_theo_last_percent, R.id.profit_theo_last_flag, R.id.profit_theo_last_value, totalProfit.profitTheoAmount, totalProfit.profitTheoPercent, currency);
        fillProfit(R.id.profit_theo_atl_percent, R.id.profit_theo_atl_flag, R.id.profit_theo_atl_value, totalProfit.profitAtlTheoAmount, totalProfit.profitAtlTheoPercent, currency);
        fillProfit(R.id.profit_theo_ath_percent, R.id.profit_theo_ath_flag, R.id.profit_theo_ath_value, totalProfit.profitAthTheoAmount, totalProfit.profitAthTheoPercent, currency);
        fillProfit(R.id.profit_comb_last_percent, R.id.profit_comb_last_flag, R.id.profit_comb_last_value, totalProfit.profitTotalAmount, totalProfit.profitTotalPercent, currency);
        fillProfit(R.id.profit_comb_atl_percent, R.id.profit_comb_atl_flag, R.id.profit_comb_atl_value, totalProfit.profitAtlTotalAmount, totalProfit.profitAtlTotalPercent, currency);
        fillProfit(R.id.profit_comb_ath_percent, R.id.profit_comb_ath_flag, R.id.profit_comb_ath_value, totalProfit.profitAthTotalAmount, totalProfit.profitAthTotalPercent, currency);

        if (!bestWorstProfitsValues.isEmpty()) {
            Pair<String, BigDecimal> best = bestWorstProfitsValues.get(0);
            // Guards the name lookup in fillTopAsset, which reads the record stored under the
            // pair's id.
            if (PortfolioUtils.selectedPortfolioRecords.containsKey(best.first)) {
                fillTopAsset(R.id.best_value_name_label, R.id.best_value_flag, R.id.best_value_value, best, " " + currency);
            }
            Pair<String, BigDecimal> worst = bestWorstProfitsValues.get(bestWorstProfitsValues.size() -1);
            if (PortfolioUtils.selectedPortfolioRecords.containsKey(worst.first)) {
                fillTopAsset(R.id.worst_value_name_label, R.id.worst_value_flag, R.id.worst_value_value, worst, " " + currency);
            }
        }

        if (!bestWorstProfitsPercentages.isEmpty()) {
            Pair<String, BigDecimal> best = bestWorstProfitsPercentages.get(0);
            if (PortfolioUtils.selectedPortfolioRecords.containsKey(best.first)) {
                fillTopAsset(R.id.best_percentage_name_label, R.id.best_percentage_flag, R.id.best_percentage_value, best, "%");
            }
            Pair<String, BigDecimal> worst = bestWorstProfitsPercentages.get(bestWorstProfitsPercentages.size() -1);
            if (PortfolioUtils.selectedPortfolioRecords.containsKey(worst.first)) {
                fillTopAsset(R.id.worst_percentage_name_label, R.id.worst_percentage_flag, R.id.worst_percentage_value, worst, "%");
            }
        }
    }

    /**
     * Shows one profit row: the amount converted into the main currency goes to the value view,
     * while the percent view and flag go with the percentage to ViewUtils.setValueChangeColor.
     */
    private void fillProfit(int percentViewId,
                            int flagViewId,
                            int valueViewId,
                            BigDecimal growthValue,
                            BigDecimal growthPercent,
                            String currency)
    {
        TextView percentView = view.findViewById(percentViewId);
        ImageView flagView = view.findViewById(flagViewId);
        TextView valueView = view.findViewById(valueViewId);

        valueView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(growthValue, currency), currency));
        ViewUtils.setValueChangeColor(context, flagView, percentView, growthPercent);
    }

    /**
     * Shows a ranked coin by its record name; the unit is the currency with a leading space or a
     * percent sign, matching the list the pair came from.
     */
    private void fillTopAsset(int nameViewId,
                              int flagViewId,
                              int valueViewId,
                              Pair<String, BigDecimal> pair,
                              String unit)
    {
        TextView topName = view.findViewById(nameViewId);
        TextView topValue = view.findViewById(valueViewId);
        ImageView topImage = view.findViewById(flagViewId);

        topName.setText(PortfolioUtils.selectedPortfolioRecords.get(pair.first).name);
        ViewUtils.setValueChangeColor(context, topImage, topValue, pair.second, unit);
    }

    /**
     * Rebuilds every per-coin map from scratch, profits and sparklines included, so no entry from
     * a previous load remains. A transaction priced at zero is a deposit or withdrawal, any other
     * is a buy or sell, and the sign of its amount picks the side.
     */
    private void setCoinMaps() {

        deposits = new HashMap<>();
        withdrawals = new HashMap<>();
        buyAmounts = new HashMap<>();
        sellAmounts = new HashMap<>();
        buyValues = new HashMap<>();
        sellValues = new HashMap<>();
        profits = new HashMap<>();
        prices = new HashMap<>();
        sparklines = new HashMap<>();

        BigDecimal amount;
        BigDecimal item_price;

        for (PortfolioItem item : portfolioItems) {

            item_price = BigDecimal.valueOf(item.realmGet$price());
            amount = MathUtils.satoshiToDecimal(item.realmGet$amount());

            if (item_price.compareTo(BigDecimal.ZERO) == 0) {

                // Only negative amounts count as withdrawals, so a zero amount at zero price lands
                // in deposits.
                if (amount.compareTo(BigDecimal.ZERO) < 0) {
                    if (withdrawals.containsKey(item.realmGet$id())) {
                        withdrawals.put(item.realmGet$id(), withdrawals.get(item.realmGet$id()).add(amount));
                    }
                    else {
                        withdrawals.put(item.realmGet$id(), amount);
                    }
                }
                else {
                    if (deposits.containsKey(item.realmGet$id())) {
                        deposits.put(item.realmGet$id(), deposits.get(item.realmGet$id()).add(amount));
                    }
                    else {
                        deposits.put(item.realmGet$id(), amount);
                    }
                }
            }
            else {

                // Value at the transaction price; for example an amount of -0.5 at 20000 is
                // recorded as a sell of -0.5 worth -10000.00000000.
                BigDecimal value = amount.multiply(item_price).setScale(8, RoundingMode.HALF_UP);

                if (amount.compareTo(BigDecimal.ZERO) < 0) {

                    if (sellAmounts.containsKey(item.realmGet$id())) {
                        sellAmounts.put(item.realmGet$id(), sellAmounts.get(item.realmGet$id()).add(amount));
                        sellValues.put(item.realmGet$id(), sellValues.get(item.realmGet$id()).add(value));
                    }
                    else {
                        sellAmounts.put(item.realmGet$id(), amount);
                        sellValues.put(item.realmGet$id(), value);
                    }
                }
                else {
                    if (buyAmounts.containsKey(item.realmGet$id())) {
                        buyAmounts.put(item.realmGet$id(), buyAmounts.get(item.realmGet$id()).add(amount));
                        buyValues.put(item.realmGet$id(), buyValues.get(item.realmGet$id()).add(value));
                    }
                    else {
                        buyAmounts.put(item.realmGet$id(), amount);
                        buyValues.put(item.realmGet$id(), value);
                    }
                }
            }
        }

        // Prices come from the records, which resetData has just refreshed with current coin
        // prices; calculateStats uses them to value the grand totals.
        Set<String> keys = PortfolioUtils.selectedPortfolioRecords.keySet();
        for (String s : keys) {
            prices.put(s, PortfolioUtils.selectedPortfolioRecords.get(s).price);
        }
    }

    /**
     * Refreshes the shared records with current coin data and reports whether there is anything to
     * show. It returns false with no selected portfolio, no records, or no coins found for the
     * record ids. The PortfolioRecord objects it changes live in
     * PortfolioUtils.selectedPortfolioRecords, so the new values are seen wherever that map is
     * read.
     */
    private boolean resetData() {

        if (PortfolioUtils.selectedPortfolioUUID != null) {
            portfolioId = PortfolioUtils.selectedPortfolioUUID;
        }
        else {
            return false;
        }

        if (PortfolioUtils.selectedPortfolioRecords != null && !PortfolioUtils.selectedPortfolioRecords.keySet().isEmpty()) {

            List<CoinGeckoCoin> coins = CoinGeckoDao.getCoins(PortfolioUtils.selectedPortfolioRecords.keySet().toArray(new String[PortfolioUtils.selectedPortfolioRecords.keySet().size()]));

            if (coins == null || coins.isEmpty()) {
                return false;
            }

            totalValue = BigDecimal.ZERO;
            totalValuePercent = BigDecimal.ZERO;

            for (CoinGeckoCoin coin : coins) {

                PortfolioRecord record = PortfolioUtils.selectedPortfolioRecords.get(coin.realmGet$id());
                // A missing price change is replaced by 0 on the coin object itself, so the
                // BigDecimal.valueOf calls below never get null.
                coin.realmSet$priceChange(coin.realmGet$priceChange() == null ? 0d : coin.realmGet$priceChange());

                record.price = BigDecimal.valueOf(coin.realmGet$price());
                record.change = BigDecimal.valueOf(coin.realmGet$priceChange());
                record.updated = coin.realmGet$updated();
                record.image = coin.realmGet$image();
                // Value of the holding at the current price, e.g. amount 2 at price 150 gives
                // 300.00000000.
                record.value = record.price.multiply(record.amount).setScale(8, RoundingMode.HALF_UP);
                // valuePercent holds value times price change only until the loop below overwrites
                // it.
                record.valuePercent = record.value.multiply(BigDecimal.valueOf(coin.realmGet$priceChange())).setScale(8, RoundingMode.HALF_UP);

                totalValue = totalValue.add(record.value);
                totalValuePercent = totalValuePercent.add(record.valuePercent);
            }

            // A second pass is needed because each share depends on totalValue, which is complete
            // only after the first loop.
            for (CoinGeckoCoin coin : coins) {
                PortfolioRecord record = PortfolioUtils.selectedPortfolioRecords.get(coin.realmGet$id());
                record.valuePercent = MathUtils.percentageFromValues(record.value, totalValue, 2);
            }

            return true;
        }
        return false;
    }

    /**
     * Applies the chart settings that do not depend on data; it is called only from onCreateView,
     * and fillGraph relies on priceChart having been set here.
     */
    private void setPriceChart() {

        int background = context.getColor(R.color.chartBackground);
        int textColor = context.getColor(R.color.chartForeground);

        priceChart = view.findViewById(R.id.portfolio_stats_chart);
        priceChart.getDescription().setEnabled(false);
        priceChart.setBackgroundColor(background);
        priceChart.setDrawGridBackground(false);
        priceChart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Draws the portfolio value over the last seven days. The longest sparkline fixes the point
     * count, and the seven days are split into that many equal steps; e.g. 168 points give steps
     * of 3600000 ms (one hour), running from seven days ago to one hour before now.
     */
    private void fillGraph() {

        int color = context.getColor(R.color.chartForeground);

        long elementCount = 0L;

        for (String s : sparklines.keySet()) {
            if (!sparklines.get(s).isEmpty() && elementCount < sparklines.get(s).size()) {
                elementCount = sparklines.get(s).size();
            }
        }

        // Without any sparkline data the chart is cleared; drawing on would divide the seven-day
        // span by a zero point count.
        if (elementCount == 0L) {
            priceChart.clear();
            return;
        }

        YAxis rightAxis = priceChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setMinWidth(50f);
        rightAxis.setMaxWidth(50f);
        rightAxis.setValueFormatter(GraphUtils.getBigConvertedValueFormatter(currency));
        rightAxis.setTextColor(color);

        YAxis leftYAxis = priceChart.getAxisLeft();
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setMinWidth(50f);
        leftYAxis.setMaxWidth(50f);
        leftYAxis.setValueFormatter(GraphUtils.getBigConvertedValueFormatter(currency));
        leftYAxis.setTextColor(color);

        Calendar calendar = Calendar.getInstance();

        long upperTime = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, -7);
        long lowerTime = calendar.getTimeInMillis();
        long elementDuration = (upperTime - lowerTime) / elementCount;

        List<Long> timeline = new ArrayList<>((int) elementCount);
        for (long i = 0; i < elementCount; i++) {
            timeline.add(lowerTime + (i * elementDuration));
        }

        XAxis xAxis = priceChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X values are point indexes from 0 to count-1, not times; the formatter below maps them
        // back to dates.
        xAxis.setAxisMaximum((float) elementCount - 1f);
        xAxis.setLabelCount(4, true);
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(color);
        xAxis.setTextColor(color);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // Indexes outside the timeline are clamped to its first or last date.
                int index = (int) value;
                if (index < 0) {
                    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeline.get(0)));
                }
                else if (index >= timeline.size()) {
                    int correction = timeline.size() != 0 ? timeline.size() - 1 : 0;
                    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeline.get(correction)));
                }
                return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeline.get(index)));
            }
        });

        LineData data = new LineData();
        // lowerTime is the split point: transactions dated up to it form the starting holdings.
        data.addDataSet(generateLine(convertToValueEntry(lowerTime, timeline), color, "Price"));
        priceChart.setData(data);
        priceChart.getLegend().setEnabled(false);
        priceChart.invalidate();
    }

    /**
     * Replays the transactions onto the timeline: the holding at each point is the sum of all
     * amounts up to that time, valued with each coin's sparkline price at the same index. Amounts
     * stay in their stored long units while summed and are converted by MathUtils.satoshiToDecimal
     * only when valued.
     */
    private List<Entry> convertToValueEntry(long splitDate, List<Long> timeline) {

        // Index of the first item after splitDate; stays at the end when every item is older
        int currentIndex = portfolioItems.size();
        // Every record starts at zero, so coins with no earlier transactions still have an entry.
        Map<String, Long> currentAmount = new HashMap<>();
        for (String s : PortfolioUtils.selectedPortfolioRecords.keySet()) {
            currentAmount.put(s, 0L);
        }

        // Sums everything dated up to splitDate; with items in ascending time order, the first
        // later item ends the pass.
        for (int i = 0; i < portfolioItems.size(); i++) {
            PortfolioItem item = portfolioItems.get(i);
            if (item.realmGet$timestamp() <= splitDate) {
                currentAmount.put(item.realmGet$id(), currentAmount.get(item.realmGet$id()) + item.realmGet$amount());
            }
            else {
                currentIndex = i;
                break;
            }
        }

        // Shorter sparklines get leading zeros so every list ends aligned with the last timeline
        // point. Example: a timeline of 168 and a sparkline of 160 gives 8 zeros, so the
        // sparkline's first price sits at index 8. The padded lists replace those in the
        // sparklines field.
        for (String s : sparklines.keySet()) {
            if (sparklines.get(s).size() < timeline.size()) {

                int emptyElementsCount = timeline.size() - sparklines.get(s).size();
                List<Double> emptyElements = new ArrayList<>(emptyElementsCount);
                while (emptyElementsCount > 0) {
                    emptyElements.add(0d);
                    emptyElementsCount--;
                }
                emptyElements.addAll(sparklines.get(s));
                sparklines.put(s, emptyElements);
            }
        }

        List<BigDecimal> values = new ArrayList<>(timeline.size());

        for (int i = 0; i < timeline.size(); i++) {

            // Adds every transaction dated up to this point; currentIndex only moves forward, so
            // each transaction is counted once over the whole timeline.
            if (currentIndex < portfolioItems.size() && portfolioItems.get(currentIndex).realmGet$timestamp() <= timeline.get(i)) {
                while (currentIndex < portfolioItems.size() && portfolioItems.get(currentIndex).realmGet$timestamp() <= timeline.get(i)) {
                    PortfolioItem newItem = portfolioItems.get(currentIndex);

                    if (currentAmount.containsKey(newItem.realmGet$id())) {
                        currentAmount.put(newItem.realmGet$id(), currentAmount.get(newItem.realmGet$id()) + newItem.realmGet$amount());
                    }
                    else {
                        // Ids outside the records are tracked here but never summed, since the
                        // loop below iterates record ids.
                        currentAmount.put(newItem.realmGet$id(), newItem.realmGet$amount());
                    }
                    currentIndex++;
                }
            }

            BigDecimal currentSum = BigDecimal.ZERO;

            for (String s : PortfolioUtils.selectedPortfolioRecords.keySet()) {
                // Skips coins with no holding or no sparkline, and padded zeros add nothing; the
                // price is rounded to 8 decimals before it multiplies the holding.
                if (currentAmount.get(s) != null && currentAmount.get(s) != 0 && sparklines.get(s) != null && i < sparklines.get(s).size()) {
                    currentSum = currentSum.add(MathUtils.satoshiToDecimal(currentAmount.get(s)).multiply(BigDecimal.valueOf(sparklines.get(s).get(i)).setScale(8, RoundingMode.HALF_UP)));
                }
            }

            values.add(currentSum);
        }

        List<Entry> line = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++) {
            // Entry x is the point index, matching the X axis set up in fillGraph; y is the value
            // converted to float.
            line.add(new Entry((float) i, values.get(i).floatValue()));
        }

        return line;
    }

    /**
     * Builds the single filled line drawn against the left axis, without circles or value labels.
     */
    private LineDataSet generateLine(final List<Entry> values, int color, String elementLabel) {

        LineDataSet set = new LineDataSet(values, elementLabel);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(color);
        set.setLineWidth(1.5f);
        set.setDrawCircles(false);
        set.setCircleColor(color);
        set.setCircleRadius(0);
        set.setFillColor(color);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(color);
        set.setDrawFilled(true);
        return set;
    }

    /**
     * Shows the empty-state view in place of the stats.
     */
    private void noRecord() {
        noRecordView.setVisibility(View.VISIBLE);
        statsView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The guide item opens the portfolio stats chapter of the guide; the event is still passed
        // to super, so the result is whatever the base class returns.
        if (id == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.PORTFOLIO_STATS.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
