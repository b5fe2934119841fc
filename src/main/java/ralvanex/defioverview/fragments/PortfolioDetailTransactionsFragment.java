/*
 * Shows one asset's transactions within a portfolio as a tappable list, with a 30-day bar chart of
 * daily buy or sell value above it. onCreateView reads the asset and portfolio ids, builds the day
 * buckets and styles the chart. onResume reloads the transactions and then rebuilds the chart from
 * that freshly loaded list. The buy and sell tabs flip a shared flag and rebuild only the chart.
 * Tapping a row opens the add-asset screen for that transaction, and the options menu opens a
 * guide page.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Sort;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.PortfolioAddAssetActivity;
import ralvanex.defioverview.adapters.PortfolioTransactionAdapter;
import ralvanex.defioverview.enums.AssetActionEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.model.PortfolioItemDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.MathUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class PortfolioDetailTransactionsFragment extends Fragment {
	private Context context;
	private View view;
	private Calendar calendarNow;
	private FirebaseAnalytics mFirebaseAnalytics;
	private BarChart barChart;
	private String assetId;
	private String currency;
	private String portfolioId;
	/**
	 * Loaded newest first in showTransactions and read again by convertToBarEntry every time the
	 * chart is rebuilt.
	 */
	private List<PortfolioItem> transactions;
	private CoinGeckoCoin coin;
	/**
	 * Daily totals keyed by local-midnight epoch milliseconds; the LinkedHashMap keeps insertion
	 * order, so the n-th key becomes the n-th bar.
	 */
	private Map<Long, BigDecimal> valueAtTimeStamp;
	/**
	 * Thirty ascending local midnights; position i is both a bar's x value and the source of its
	 * date label.
	 */
	private List<Long> graphInterval;
	private int foreground;
	private int background;
	/**
	 * True while the buy tab is active; decides which transaction types convertToBarEntry sums.
	 */
	boolean buySelected = true;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		CustomTabsUtils.initChromeTabs(context);
		setHasOptionsMenu(true);
		currency = SharedPreferencesUtils.getAppMainCurrency(context);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.portfolio_detail_transactions_fragment, container, false);
		if (getArguments() != null) {
			assetId = getArguments().getString("defioverview.portfolio.asset.id");
			// Without an asset id the inflated layout is returned as is, with no listeners or
			// chart setup.
			if (assetId == null) {
				return view;
			}
			portfolioId = getArguments().getString("defioverview.portfolio.id");
		}
		calendarNow = Calendar.getInstance();

		coin = CoinGeckoDao.getCoin(assetId);

		final View buyTab = view.findViewById(R.id.buyTab);
		final View sellTab = view.findViewById(R.id.sellTab);
		final int selectedColor = ContextCompat.getColor(context, R.color.selectedColor);

		// The unselected tab takes the card background that matches the night or day theme.
		final int color;
		if (SharedPreferencesUtils.isThemeNight(context)) {
			color = ContextCompat.getColor(context, R.color.cardview_dark_background);
		} else {
			color = ContextCompat.getColor(context, R.color.cardview_light_background);
		}

		buyTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Acts only on a real switch, so tapping the tab that is already active does not
				// redraw the chart.
				if (!buySelected) {
					buySelected = true;
					sellTab.setBackgroundColor(color);
					buyTab.setBackgroundColor(selectedColor);
					setGraphData();
				}
			}
		});

		sellTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				if (buySelected) {
					buySelected = false;
					sellTab.setBackgroundColor(selectedColor);
					buyTab.setBackgroundColor(color);
					setGraphData();
				}
			}
		});
		// The starting highlight matches the initial buySelected value of true.
		buyTab.setBackgroundColor(selectedColor);
		sellTab.setBackgroundColor(color);
		// graphInterval must exist, and setGraph must assign barChart and the colours, before
		// setGraphData runs from onResume.
		setGraphPeriod();
		setGraph();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		mFirebaseAnalytics.logEvent("Portfolio__Detail_Transactions_Fragment", null);
		// Order matters: setGraphData reads the transactions field that showTransactions has just
		// refreshed, so changes made in the add-asset screen appear on return.
		showTransactions();
		setGraphData();
	}

	private void showTransactions() {
		final ListView transactionsListView = view.findViewById(R.id.portfolio_transactions_list);
		final TextView portfolioNoTransactions = view.findViewById(R.id.portfolio_no_transactions);
		// Both views are hidden first so that exactly one of the list or the empty message ends up
		// visible.
		portfolioNoTransactions.setVisibility(View.GONE);
		transactionsListView.setVisibility(View.GONE);
		transactions = PortfolioItemDao.getPortfolioAssetMaxRange(portfolioId, assetId, Sort.DESCENDING);
		if (transactions != null && !transactions.isEmpty()) {
			transactionsListView.setVisibility(View.VISIBLE);
			final PortfolioTransactionAdapter transactionsAdapter = new PortfolioTransactionAdapter(context, transactions, coin, currency);
			transactionsListView.setAdapter(transactionsAdapter);

			transactionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
					final Intent intent = new Intent(context, PortfolioAddAssetActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("defioverview.portfolio.id", portfolioId);
					intent.putExtra("defioverview.portfolio.asset.id", assetId);
					// The uuid of the tapped row tells the add-asset screen which transaction to
					// open.
					intent.putExtra("defioverview.portfolio.transaction.id", ((PortfolioItem) transactionsAdapter.getItem(position)).uuid);
					context.startActivity(intent);
				}
			});
		} else {
			portfolioNoTransactions.setVisibility(View.VISIBLE);
		}
	}

	private void setGraph() {

		foreground = ViewUtils.getColor(context, R.color.chartForeground);
		background = ViewUtils.getColor(context, R.color.chartBackground);

		barChart = view.findViewById(R.id.barChart);
		barChart.getDescription().setEnabled(false);

		barChart.setBackgroundColor(background);

		barChart.setDrawGridBackground(false);
		barChart.setDrawBarShadow(false);

		barChart.setHighlightFullBarEnabled(false);
		barChart.setDoubleTapToZoomEnabled(false);

		barChart.getLegend().setEnabled(false);
		// Both Y axes start at zero and show exactly three evenly spaced labels at a fixed width;
		// generateBarData binds the data set to the right axis.
		final YAxis leftAxis = barChart.getAxisLeft();
		leftAxis.setAxisMinimum(0f);
		leftAxis.setLabelCount(3, true);
		leftAxis.setMinWidth(50f);
		leftAxis.setMaxWidth(50f);
		leftAxis.setDrawGridLines(false);
		leftAxis.setTextColor(foreground);
		final YAxis rightAxis = barChart.getAxisRight();
		rightAxis.setAxisMinimum(0f);
		rightAxis.setLabelCount(3, true);
		rightAxis.setMinWidth(50f);
		rightAxis.setMaxWidth(50f);
		rightAxis.setDrawGridLines(false);
		rightAxis.setTextColor(foreground);

		// Selecting a bar triggers nothing beyond the chart's own highlighting.
		barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(final Entry e, final Highlight h) {

			}

			@Override
			public void onNothingSelected() {

			}
		});
		barChart.invalidate();
	}

	private void setGraphData() {
		final XAxis xAxis = barChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAxisMinimum(0f);
		xAxis.setGranularity(1f);
		xAxis.setAxisLineColor(foreground);
		xAxis.setTextColor(foreground);

		// Rebuilt on each call, so the bars follow the current buySelected value.
		final BarData data = generateBarData(convertToBarEntry(transactions));

		// With 30 bars at x 0 to 29, getXMax() returns 29 and the axis maximum becomes 28.
		xAxis.setAxisMaximum(data.getXMax() - 1);

		xAxis.setLabelCount(4, true);
		xAxis.setValueFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(final float value) {
				// The cast truncates toward zero and out-of-range positions clamp to the ends,
				// e.g. -0.5 labels the first day and 35 labels the last.
				int index = (int) value;
				if (index <= 0) {
					return new SimpleDateFormat("yyyy-MM-dd").format(new Date(graphInterval.get(0)));
				} else if (index >= graphInterval.size()) {
					return new SimpleDateFormat("yyyy-MM-dd").format(new Date(graphInterval.get(graphInterval.size() - 1)));
				}
				return new SimpleDateFormat("yyyy-MM-dd").format(new Date(graphInterval.get(index)));
			}
		});
		barChart.setData(data);
		barChart.invalidate();
	}

	private void setGraphPeriod() {
		graphInterval = new ArrayList<>();
		final Calendar today = Calendar.getInstance();

		// Truncating to midnight makes every entry comparable with the day keys made by
		// truncateTime.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// Stepping back 29 days and then adding a day before each of the 30 inserts gives
		// midnights from 28 days ago through tomorrow; on the 30th of a 31-day month, for example,
		// the list runs from the 2nd to the 31st.
		today.add(Calendar.DAY_OF_MONTH, -29);
		for (int i = 0; i < 30; i++) {
			today.add(Calendar.DAY_OF_MONTH, 1);
			graphInterval.add(today.getTimeInMillis());
		}
	}

	private List<BarEntry> convertToBarEntry(final List<PortfolioItem> assets) {
		// Every day starts at zero, so days with no matching transaction still get a bar of height
		// zero.
		valueAtTimeStamp = new LinkedHashMap<>();

		for (final Long interval : graphInterval) {
			valueAtTimeStamp.put(interval, BigDecimal.ZERO);
		}

		final Calendar portfolioItemDate = Calendar.getInstance();
		for (final PortfolioItem item : assets) {
			// Value is the absolute amount times the price, rounded half up to cents; an amount of
			// -0.5 at price 100.25 gives 50.125, stored as 50.13.
			final BigDecimal value = MathUtils.satoshiToDecimal(item.amount).abs().multiply(BigDecimal.valueOf(item.price)).setScale(2, RoundingMode.HALF_UP);
			// One calendar is reused for every item; both this key and graphInterval use local
			// midnight in the default time zone, so they match.
			final long day = truncateTime(portfolioItemDate, item.timestamp).getTime();

			// Items outside the 30 days or of other types are skipped; the buy tab sums BUY and
			// DEPOSIT, the sell tab SELL and WITHDRAWAL, both as positive values.
			if (buySelected && valueAtTimeStamp.containsKey(day) &&
					(item.type == AssetActionEnum.BUY.code || item.type == AssetActionEnum.DEPOSIT.code)) {
				final BigDecimal assetCurrentValue = valueAtTimeStamp.get(day);
				valueAtTimeStamp.put(day, assetCurrentValue.add(value));
			} else if (!buySelected && valueAtTimeStamp.containsKey(day) &&
					(item.type == AssetActionEnum.SELL.code || item.type == AssetActionEnum.WITHDRAWAL.code)) {
				final BigDecimal assetCurrentValue = valueAtTimeStamp.get(day);
				valueAtTimeStamp.put(day, assetCurrentValue.add(value));
			}
		}
		final List<BarEntry> portfolioBarEntry = new ArrayList<>();

		int i = 0;
		// Keys come back in graphInterval order, so x index i lines up with the label at
		// graphInterval.get(i).
		for (final Long interval : valueAtTimeStamp.keySet()) {
			portfolioBarEntry.add(new BarEntry(i, valueAtTimeStamp.get(interval).floatValue()));
			i++;
		}
		return portfolioBarEntry;
	}

	private BarData generateBarData(final List<BarEntry> data) {
		// The label never appears because setGraph disables the legend.
		final BarDataSet d = new BarDataSet(data, "Value");
		d.setColor(Color.rgb(220, 220, 200));
		d.setValueTextColor(Color.rgb(220, 220, 200));
		d.setDrawValues(false);
		// Bars are scaled against the right axis, which setGraph fixes to start at zero.
		d.setAxisDependency(YAxis.AxisDependency.RIGHT);

		return new BarData(d);
	}

	/**
	 * Mutates the passed calendar and returns its time, which lets convertToBarEntry reuse a
	 * single instance for every item.
	 */
	private Date truncateTime(final Calendar truncatedCalendar, final long timestamp) {
		truncatedCalendar.setTimeInMillis(timestamp);
		truncatedCalendar.set(Calendar.HOUR_OF_DAY, 0);
		truncatedCalendar.set(Calendar.MINUTE, 0);
		truncatedCalendar.set(Calendar.SECOND, 0);
		truncatedCalendar.set(Calendar.MILLISECOND, 0);
		return truncatedCalendar.getTime();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.info_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Only the guide item opens a page, and every item is still passed on to the superclass
		// handler.
		if (item.getItemId() == R.id.menu_guide_info) {
			RequestUtils.websiteVisitRequest(context, GuideChapterEnum.PORTFOLIO_DETAIL_TRANSACTIONS.url());
		}
		return super.onOptionsItemSelected(item);
	}
}
