/*
 * Shows one asset of one portfolio: the coin's market figures, a graph over a chosen period, and
 * buy, sell, deposit, withdrawal and profit figures worked out from the asset's portfolio entries.
 * onCreateView reads the asset and portfolio ids, wires the period buttons and the
 * deposit/withdrawal toggles, and sets the default period. onResume then reloads the entries and
 * calls update, which loads the coin if it is not stored locally, fills stats and profits, and
 * asks CoinGeckoAPI for graph data. graphCommand receives the graph result and draws it. The
 * shared fields coin, portfolioItems, lastGraphPeriod and view tie these steps together, so
 * onCreateView must run before onResume.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.GraphCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.GraphPeriodEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.model.PortfolioItemDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoGraph;
import ralvanex.defioverview.model.coingecko.CoinGeckoGraphDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.type.PortfolioProfit;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.GraphUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.MathUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.SparklineUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class PortfolioDetailStatsFragment extends Fragment {
    private Context context;
    private View view;
    /**
     * Taken once when the view is created; every period start is measured from this moment, so the
     * graph window stays fixed while the view lives.
     */
    private Calendar calendarNow;

    private String portfolioId;
    private String assetId;
    private String currency;

    private LineChart priceChart;
    private List<PortfolioItem> portfolioItems;
    private GraphCommand graphCommand;
    /**
     * Period whose graph is requested; setGraphPeriods sets it to WEEK and each period button
     * overwrites it.
     */
    private GraphPeriodEnum lastGraphPeriod;
    /**
     * Coin read from the local store; it stays null until a load succeeds, and profit and graph
     * code check it first.
     */
    private CoinGeckoCoin coin;

    private TextView periodD;
    private TextView periodW;
    private TextView periodM;
    private TextView periodQ;
    private TextView periodS;
    private TextView periodY;
    private TextView periodMax;
    /**
     * Order must match GraphPeriodEnum.values(), because the click handler maps a button's
     * position to the enum constant with the same index.
     */
    TextView[] periodsViews;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so listeners and callbacks still have a context when getActivity()
        // returns null.
        context = getActivity();
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
        // Read once at creation, so a currency change only shows after the fragment is created
        // again.
        currency = SharedPreferencesUtils.getAppMainCurrency(context);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.portfolio_detail_stats_fragment, container, false);
        if (getArguments() != null) {
            assetId = getArguments().getString("defioverview.portfolio.asset.id");
            if (assetId == null) {
                // Returns before the period buttons, toggles and graphCommand are set up, so that
                // view has no handlers.
                return view; // no asset given, nothing to show
            }
            portfolioId = getArguments().getString("defioverview.portfolio.id");
        }
        calendarNow = Calendar.getInstance();
        // May be null if the coin was never stored; update() then fetches it from the network.
        coin = CoinGeckoDao.getCoin(assetId);

        periodD = view.findViewById(R.id.portfolio_graph_d);
        periodW = view.findViewById(R.id.portfolio_graph_w);
        periodM = view.findViewById(R.id.portfolio_graph_m);
        periodQ = view.findViewById(R.id.portfolio_graph_q);
        periodS = view.findViewById(R.id.portfolio_graph_s);
        periodY = view.findViewById(R.id.portfolio_graph_y);
        periodMax = view.findViewById(R.id.portfolio_graph_max);
        periodsViews = new TextView[]{periodD, periodW, periodM, periodQ, periodS, periodY, periodMax};

        // Callback for getGraph: success redraws from the graph data stored for the period it
        // receives, and fail falls back to a sparkline.
        graphCommand = new GraphCommand() {
            @Override
            public void success(GraphPeriodEnum gpe) {
                updateGraph(gpe);
            }

            @Override
            public void fail() {
                CoinGeckoCoin coin = CoinGeckoDao.getCoin(assetId);
                // priceChart is only set once updateGraph has drawn a graph, so the sparkline
                // fallback needs both an earlier graph and a stored coin; otherwise only a toast
                // is shown.
                if ((coin == null) || (priceChart == null)) {
                    // getActivity() is null once the fragment is detached, and then no toast is
                    // shown.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.graph_data_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    resetGraphPeriods();
                    // The fallback highlights the week button, since the sparkline replaces
                    // whatever period was chosen.
                    periodW.setTextColor(ViewUtils.getColor(context, R.color.chartBackground));
                    periodW.setBackgroundColor(ViewUtils.getColor(context, R.color.colorPrimary));
                    SparklineUtils.setGraph(null, priceChart, coin, context, currency);
                }
            }
        };

        // Must run before any update(), because it sets lastGraphPeriod, which the graph request
        // reads.
        setGraphPeriods();
        setZeroTransactionsProfit();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        mFirebaseAnalytics.logEvent("Portfolio__Detail_Stats_Fragment", null);

        // Reloaded on each resume so entries changed elsewhere show up, and before update()
        // because setProfits iterates portfolioItems.
        loadPortfolioItems();
        update();
    }

    /**
     * With no stored coin it fetches one first and fills the screen only after success; a fetch
     * that stores nothing counts as failure. With a stored coin it fills stats and profits
     * straight away.
     */
    private void update() {
        if (coin == null) {
            CoinGeckoAPI.getInstance().getCoin(assetId, new Command() {
                @Override
                public void success() {
                    coin = CoinGeckoDao.getCoin(assetId);
                    if (coin != null) {
                        setGeneralStats();
                        setProfits();
                        // The graph is only requested once a coin exists, so a failed coin load
                        // leaves the old graph in place.
                        CoinGeckoAPI.getInstance().getGraph(assetId, currency, lastGraphPeriod, graphCommand);
                    } else {
                        failCoinLoad();
                    }
                }

                @Override
                public void fail() {
                    failCoinLoad();
                }
            });
        } else {
            setGeneralStats();
            setProfits();
            CoinGeckoAPI.getInstance().getGraph(assetId, currency, lastGraphPeriod, graphCommand);
        }
    }

    private void loadPortfolioItems() {
        // Loaded in ascending order, the order in which convertToValueEntry receives them for the
        // graph.
        portfolioItems = PortfolioItemDao.getPortfolioAssetMaxRange(portfolioId, assetId, Sort.ASCENDING);
    }

    /**
     * MAX returns 0 (the epoch), so no entry is cut off; any other period adds its daysOffset in
     * days to calendarNow, so a negative offset moves the start back by that many days.
     */
    private long getGraphStart(GraphPeriodEnum gpe) {
        if (gpe.equals(GraphPeriodEnum.MAX)) {
            return 0;
        } else {
            Calendar c = Calendar.getInstance();
            // Copied into a new Calendar so add() does not move the shared calendarNow.
            c.setTimeInMillis(calendarNow.getTimeInMillis());
            c.add(Calendar.DAY_OF_MONTH, gpe.daysOffset);
            return c.getTimeInMillis();
        }
    }

    /**
     * Reads the graph stored for this asset, period parameter and currency; if none is stored the
     * chart is left as it was. The x axis uses point indices rather than timestamps, and the label
     * formatter maps each index back to a date.
     */
    void updateGraph(GraphPeriodEnum gpe) {
        int backgroundColor;
        int foregroundColor;
        CoinGeckoGraph graph = CoinGeckoGraphDao.getGraph(assetId, gpe.param, currency);
        if (graph != null) {
            // Falls back to the kept context when the fragment is detached.
            Context ctx = getActivity() == null ? context : getActivity();
            backgroundColor = ViewUtils.getColor(ctx, R.color.chartBackground);
            foregroundColor = ViewUtils.getColor(ctx, R.color.chartForeground);

            // Assigning the field here is what later enables the sparkline fallback in
            // graphCommand.fail().
            priceChart = view.findViewById(R.id.portfolio_value_chart);
            priceChart.getDescription().setEnabled(false); // no label

            priceChart.setBackgroundColor(backgroundColor); // background color
            priceChart.setDrawGridBackground(false);

            priceChart.setDoubleTapToZoomEnabled(false); // disable zooming on doubletap

            YAxis rightAxis = priceChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setMinWidth(50f);
            rightAxis.setMaxWidth(50f);
            // The right axis shows raw values while the left axis is converted to the chosen
            // currency; the data set is tied to the left axis.
            rightAxis.setValueFormatter(GraphUtils.getBigValueFormatter());
            rightAxis.setTextColor(foregroundColor);

            YAxis leftAxis = priceChart.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setMinWidth(50f);
            leftAxis.setMaxWidth(50f);
            leftAxis.setValueFormatter(GraphUtils.getBigConvertedValueFormatter(currency));
            leftAxis.setTextColor(foregroundColor);

            XAxis xAxis = priceChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Indices run from 0 to size-1; with 30 price points the axis spans 0 to 29.
            xAxis.setAxisMaximum(graph.realmGet$prices().size() - 1);
            // Forces exactly four evenly spaced labels whatever the number of points.
            xAxis.setLabelCount(4, true);
            xAxis.setAxisMinimum(0f);
            xAxis.setGranularity(1f);
            xAxis.setAxisLineColor(foregroundColor);
            xAxis.setTextColor(foregroundColor);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Label values can fall outside the data range, so the index is clamped: below
                    // 0 shows the first date, past the end shows the last one. With 30 points,
                    // value 31 shows the date of index 29.
                    int index = (int) value;
                    if (index < 0) {
                        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(graph.realmGet$prices().get(0).realmGet$x()));
                    } else if (index >= graph.realmGet$prices().size()) {
                        int lastIndex = graph.realmGet$prices().size() == 0 ? 0 : graph.realmGet$prices().size() - 1;
                        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(graph.realmGet$prices().get(lastIndex).realmGet$x()));
                    } else {
                        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(graph.realmGet$prices().get(index).realmGet$x()));
                    }
                }
            });

            LineData data = new LineData();
            // Entries come from GraphUtils.convertToValueEntry, which gets the stored prices, the
            // asset's portfolio entries and the period start from getGraphStart.
            data.addDataSet(generateLine(GraphUtils.convertToValueEntry(graph.realmGet$prices(), portfolioItems, getGraphStart(gpe)), foregroundColor, "Price"));
            priceChart.setData(data);

            Legend legend = priceChart.getLegend();
            legend.setEnabled(false);
            priceChart.invalidate();
        }
    }

    /**
     * Builds a plain filled line: point circles and value labels are off, so the circle and
     * value-text settings have no visible effect.
     */
    private LineDataSet generateLine(List<Entry> entry, int color, String description) {
        LineDataSet dataSet = new LineDataSet(entry, description);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(color);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);
        dataSet.setCircleColor(color);
        dataSet.setCircleRadius(0f);
        dataSet.setFillColor(color);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(color);
        dataSet.setDrawFilled(true);
        return dataSet;
    }

    /**
     * Highlights WEEK as the default and gives each button a handler that highlights it, stores
     * its period and calls update(), which refreshes the stats and profits as well as the graph.
     */
    void setGraphPeriods() {
        resetGraphPeriods();
        lastGraphPeriod = GraphPeriodEnum.WEEK;
        periodW.setTextColor(ViewUtils.getColor(context, R.color.chartBackground));
        periodW.setBackgroundColor(ViewUtils.getColor(context, R.color.colorPrimary));

        for (int i = 0; i < periodsViews.length; i++) {
            final int periodIndex = i; //Variable that is initialized exactly once and then marked as effectively unchangable
            periodsViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetGraphPeriods();
                    periodsViews[periodIndex].setTextColor(ViewUtils.getColor(context, R.color.chartBackground));
                    periodsViews[periodIndex].setBackgroundColor(ViewUtils.getColor(context, R.color.colorPrimary));
                    // Relies on periodsViews following the enum's declaration order, e.g. index 6
                    // (periodMax) must be the seventh constant.
                    lastGraphPeriod = GraphPeriodEnum.values()[periodIndex];
                    update();
                }
            });
        }
    }

    /**
     * Unselected buttons use the reverse colors of the selected one, so clearing all first leaves
     * exactly one highlighted.
     */
    void resetGraphPeriods() {
        for(TextView textView : periodsViews) {
            textView.setTextColor(ViewUtils.getColor(context, R.color.colorPrimary));
            textView.setBackgroundColor(ViewUtils.getColor(context, R.color.chartBackground));
        }
    }

    /**
     * Fills the market stats; with no coin each value shows a dash and the currency, e.g. "- USD".
     */
    private void setGeneralStats() {
        TextView lowValue = view.findViewById(R.id.general_low_value);
        TextView lastChangePercent = view.findViewById(R.id.general_last_percent);
        ImageView lastChangeFlag = view.findViewById(R.id.general_last_flag);
        TextView lastValue = view.findViewById(R.id.general_last_value);
        TextView highValue = view.findViewById(R.id.general_high_value);
        TextView volumeValue = view.findViewById(R.id.general_volume_value);
        TextView mcapChangePercent = view.findViewById(R.id.general_mcap_percent);
        ImageView mcapChangeFlag = view.findViewById(R.id.general_mcap_flag);
        TextView mcapValue = view.findViewById(R.id.general_mcap_value);
        TextView atlChangePercent = view.findViewById(R.id.general_atl_percent);
        ImageView atlChangeFlag = view.findViewById(R.id.general_atl_flag);
        TextView atlValue = view.findViewById(R.id.general_atl_value);
        TextView athChangePercent = view.findViewById(R.id.general_ath_percent);
        ImageView athChangeFlag = view.findViewById(R.id.general_ath_flag);
        TextView athValue = view.findViewById(R.id.general_ath_value);

        // Price change is read as a number, while the other changes are text parsed by new
        // BigDecimal, which throws on non-numeric text; missing values count as zero.
        ViewUtils.setValueChangeColor(context, lastChangeFlag, lastChangePercent, BigDecimal.valueOf(coin != null && coin.realmGet$priceChange() != null ? coin.realmGet$priceChange().doubleValue() : 0.0));
        ViewUtils.setValueChangeColor(context, mcapChangeFlag, mcapChangePercent, new BigDecimal(coin != null && coin.realmGet$marketCapChange() != null ? coin.realmGet$marketCapChange() : "0"));
        ViewUtils.setValueChangeColor(context, atlChangeFlag, atlChangePercent, new BigDecimal(coin != null && coin.realmGet$atlChange() != null ? coin.realmGet$atlChange() : "0"));
        ViewUtils.setValueChangeColor(context, athChangeFlag, athChangePercent, new BigDecimal(coin != null && coin.realmGet$athChange() != null ? coin.realmGet$athChange() : "0"));

        lowValue.setText(coin == null ? "- " + currency : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$low24(), currency), currency));
        lastValue.setText(coin == null ? "- " + currency : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$price().toString(), currency), currency));
        highValue.setText(coin == null ? "- " + currency : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$high24(), currency), currency));
        volumeValue.setText(coin == null ? "- " + currency : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$volume().toString(), currency), currency));
        mcapValue.setText(coin == null ? "- " + currency : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$marketCap(), currency), currency));
        atlValue.setText(coin == null ? "- " + currency : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$atl(), currency), currency));
        athValue.setText(coin == null ? "- " + currency : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$ath(), currency), currency));
    }

    /**
     * Both toggles are stored in shared preferences; a click flips the stored flag, swaps the
     * tick/cross icon and recomputes profits so the change shows at once.
     */
    private void setZeroTransactionsProfit() {

        View enableDepositsContainer = view.findViewById(R.id.enable_deposit);
        ImageView enableDepositsCheck = view.findViewById(R.id.enable_deposit_check);
        View enableWithdrawalsContainer = view.findViewById(R.id.enable_withdrawal);
        ImageView enableWithdrawalsCheck = view.findViewById(R.id.enable_withdrawal_check);

        Glide.with(context)
                .load(LogoProvider.getDrawableId(context, SharedPreferencesUtils.isPortfolioProfitEnableDeposits(context) ? R.drawable.enable_tick : R.drawable.enable_cross))
                .fitCenter()
                .into(enableDepositsCheck);

        Glide.with(context)
                .load(LogoProvider.getDrawableId(context, SharedPreferencesUtils.isPortfolioProfitEnableWithdrawals(context) ? R.drawable.enable_tick : R.drawable.enable_cross))
                .fitCenter()
                .into(enableWithdrawalsCheck);

        enableDepositsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean newStatus = !SharedPreferencesUtils.isPortfolioProfitEnableDeposits(context);
                Glide.with(context)
                        .load(LogoProvider.getDrawableId(context, newStatus ? R.drawable.enable_tick : R.drawable.enable_cross))
                        .fitCenter()
                        .into(enableDepositsCheck);
                // Stored before setProfits so calculateProfits reads the new value.
                SharedPreferencesUtils.setPortfolioProfitEnableDeposits(context, newStatus);
                setProfits();
            }
        });

        enableWithdrawalsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean newStatus = !SharedPreferencesUtils.isPortfolioProfitEnableWithdrawals(context);
                Glide.with(context)
                        .load(LogoProvider.getDrawableId(context, newStatus ? R.drawable.enable_tick : R.drawable.enable_cross))
                        .fitCenter()
                        .into(enableWithdrawalsCheck);
                SharedPreferencesUtils.setPortfolioProfitEnableWithdrawals(context, newStatus);
                setProfits();
            }
        });
    }

    /**
     * Without a coin the current, ATL and ATH prices are missing, so the profit rows are left
     * untouched.
     */
    private void setProfits() {
        // profits need the coin's prices, which may not be loaded yet
        if (coin == null) {
            return;
        }
        PortfolioProfit pp = calculateProfits();
        fillProfit(R.id.profit_real_percent, R.id.profit_real_flag, R.id.profit_real_value, pp.profitRealAmount, pp.profitRealPercent, currency);
        fillProfit(R.id.profit_theo_last_percent, R.id.profit_theo_last_flag, R.id.profit_theo_last_value, pp.profitTheoAmount, pp.profitTheoPercent, currency);
        fillProfit(R.id.profit_theo_atl_percent, R.id.profit_theo_atl_flag, R.id.profit_theo_atl_value, pp.profitAtlTheoAmount, pp.profitAtlTheoPercent, currency);
        fillProfit(R.id.profit_theo_ath_percent, R.id.profit_theo_ath_flag, R.id.profit_theo_ath_value, pp.profitAthTheoAmount, pp.profitAthTheoPercent, currency);
        fillProfit(R.id.profit_comb_last_percent, R.id.profit_comb_last_flag, R.id.profit_comb_last_value, pp.profitTotalAmount, pp.profitTotalPercent, currency);
        fillProfit(R.id.profit_comb_atl_percent, R.id.profit_comb_atl_flag, R.id.profit_comb_atl_value, pp.profitAtlTotalAmount, pp.profitAtlTotalPercent, currency);
        fillProfit(R.id.profit_comb_ath_percent, R.id.profit_comb_ath_flag, R.id.profit_comb_ath_value, pp.profitAthTotalAmount, pp.profitAthTotalPercent, currency);
    }

    /**
     * The amount is converted into the chosen currency for display, while the percent alone
     * decides the flag and color.
     */
    private void fillProfit(int percentId, int flagId, int valueId, BigDecimal amount, BigDecimal percent, String currency) {
        TextView percentView = view.findViewById(percentId);
        ImageView flagView = view.findViewById(flagId);
        TextView valueView = view.findViewById(valueId);
        valueView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(amount, currency), currency));
        ViewUtils.setValueChangeColor(context, flagView, percentView, percent);
    }

    /**
     * Sorts each entry by price and sign: zero-price entries are deposits (amount zero or more) or
     * withdrawals (negative); priced entries are buys or sells. Sell totals stay negative: an
     * entry of -0.5 at price 20000 adds -0.5 to sellAmount and -10000.00000000 to sellValue. Each
     * entry's value is rounded to 8 decimals, half up, before summing.
     */
    private PortfolioProfit calculateProfits() {
        BigDecimal zeroPriceWithdrawals = BigDecimal.ZERO;
        BigDecimal zeroPriceDeposts = BigDecimal.ZERO;

        BigDecimal sellValue = BigDecimal.ZERO;
        BigDecimal sellAmount = BigDecimal.ZERO;
        BigDecimal buyValue = BigDecimal.ZERO;
        BigDecimal buyAmount = BigDecimal.ZERO;

        for(PortfolioItem item : portfolioItems) {
            BigDecimal price = BigDecimal.valueOf(item.realmGet$price());
            BigDecimal amount = MathUtils.satoshiToDecimal(item.realmGet$amount());
            if (price.compareTo(BigDecimal.ZERO) == 0){
                if (amount.compareTo(BigDecimal.ZERO) < 0) {
                    zeroPriceWithdrawals = zeroPriceWithdrawals.add(amount);
                } else {
                    zeroPriceDeposts = zeroPriceDeposts.add(amount);
                }
            } else {
                if (amount.compareTo(BigDecimal.ZERO) < 0) {
                    sellAmount = sellAmount.add(amount);
                    sellValue = sellValue.add(amount.multiply(price).setScale(8, RoundingMode.HALF_UP));
                } else {
                    buyAmount = buyAmount.add(amount);
                    buyValue = buyValue.add(amount.multiply(price).setScale(8, RoundingMode.HALF_UP));
                }
            }
        }

        // Upper-cased symbol appended to the coin amounts below.
        String coinSymbol = coin == null ? "-" : coin.realmGet$symbol().toUpperCase();

        TextView infoDepositsAmount = view.findViewById(R.id.info_deposit_amount);
        // Coin amounts are shown as plain BigDecimal text without conversion; only the buy and
        // sell values are converted to the currency.
        infoDepositsAmount.setText(zeroPriceDeposts.toString() + " " + coinSymbol);

        TextView infoWithdrawalsAmount = view.findViewById(R.id.info_withdrawal_amount);
        infoWithdrawalsAmount.setText(zeroPriceWithdrawals.toString() + " " + coinSymbol);

        TextView buyAmountView = view.findViewById(R.id.info_buy_amount);
        buyAmountView.setText(buyAmount.toString() + " " + coinSymbol);

        TextView buyValueView = view.findViewById(R.id.info_buy_value);
        buyValueView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(buyValue.toString(), currency), currency));

        TextView sellAmountView = view.findViewById(R.id.info_sell_amount);
        sellAmountView.setText(sellAmount.toString() + " " + coinSymbol);

        TextView sellValueView = view.findViewById(R.id.info_sell_value);
        sellValueView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(sellValue.toString(), currency), currency));

        // The totals shown above always include every deposit and withdrawal, but the profit only
        // counts them when the matching toggle is on.
        BigDecimal consideredDeposits = SharedPreferencesUtils.isPortfolioProfitEnableDeposits(context) ? zeroPriceDeposts : BigDecimal.ZERO;
        BigDecimal consideredWithdrawals = SharedPreferencesUtils.isPortfolioProfitEnableWithdrawals(context) ? zeroPriceWithdrawals : BigDecimal.ZERO;

        // Uses the coin's current price, ATL and ATH as reference prices for the current, ATL and
        // ATH profit figures; coin must be non-null here, which setProfits checks.
        return MathUtils.getProfit(sellAmount, consideredWithdrawals, buyAmount, consideredDeposits, sellValue, buyValue, BigDecimal.valueOf(coin.realmGet$price().doubleValue()), new BigDecimal(coin.realmGet$atl()), new BigDecimal(coin.realmGet$ath()));
    }

    private void failCoinLoad() {
        // Shows nothing when ViewUtils.isSafeContext rejects the activity.
        if (!ViewUtils.isSafeContext(getActivity())) {
            return;
        }
        Toast.makeText(getActivity() == null ? context : getActivity(), R.string.check_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreateOptionsMenu( Menu menu,  MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_guide_info) {
            // Opens the guide chapter for this screen; other items go to the default handling
            // below.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.PORTFOLIO_DETAIL_STATS.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
