/*
 * Lists the exchange tickers for one coin whose id comes from the "defioverview.asset.id"
 * argument, with pull-to-refresh and a guide entry in the menu. load() turns on the spinner and
 * asks the CoinGecko API to fetch tickers. On success, setTickerList reads the stored tickers for
 * that id and binds them; on failure or an empty result, noRecord() swaps the list for a
 * placeholder. Loading starts when the view is built with arguments and again on every resume.
 * Tapping a row opens the exchange screen for that ticker's exchange.
 */
package ralvanex.defioverview.fragments;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.CoinGeckoExchangeActivity;
import ralvanex.defioverview.adapters.CoinTickerAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTicker;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTickerDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

public class CoinTickerFragment extends Fragment {

	private View view;
	private Context context;
	private ListView tickerList;
	private SwipeRefreshLayout mSwipeLayout;
	private String assetId;
	private CoinTickerAdapter tickersAdapter;
	private FirebaseAnalytics mFirebaseAnalytics;
	private TextView noRecord;
	/**
	 * Dismissed and cleared by resetDialog when the fragment pauses.
	 */
	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		CustomTabsUtils.initChromeTabs(context);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Clears any views the container already holds before this layout is inflated for it.
		if (container != null) {
			container.removeAllViews();
		}
		view = inflater.inflate(R.layout.coin_ticker_fragment, container,
				false);
		tickerList = view.findViewById(R.id.ticker_list);
		noRecord = view.findViewById(R.id.no_record);
		
		mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				load();
			}
		});
		
		// Without arguments, assetId stays null and the placeholder shows at once. With arguments,
		// the id is read before load() uses it.
		Bundle safeArgs = this.getArguments();
		if (safeArgs!=null) {
			assetId = safeArgs.getString("defioverview.asset.id");
			load();
		} else
			noRecord();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		load();
		mFirebaseAnalytics.logEvent("Coin_Detail__Ticker_Fragment", null);
	}
	
	@Override
	public void onPause(){
		resetDialog();
		super.onPause();
	}

	private void load(){
		// The spinner stays on until one of the two callbacks turns it off through setTickerList
		// or noRecord.
		mSwipeLayout.setRefreshing(true);
		CoinGeckoAPI.getInstance().getCoinTickers(assetId, new Command() {
			public void success() {
				setTickerList();
			}
			public void fail() {
				noRecord();
			}
		});
	}
	
	private void resetDialog(){
		if (dialog!=null){
			dialog.dismiss();
			dialog = null;
		}
	}

	private void setTickerList() {
		mSwipeLayout.setRefreshing(false);
		// Checked again after a successful fetch, so a missing id ends in the placeholder rather
		// than a lookup.
		if (assetId==null || assetId.isEmpty()) {
			noRecord();
			return;
		}

		view.findViewById(R.id.tickerSourcesLine)
		.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Uses the coin's own page, built from assetId, when an id is known, and
						// the site's home page otherwise.
						String url = "https://www.coingecko.com/";
						if (assetId!=null && !assetId.isEmpty())
							url = "https://coingecko.com/en/coins/" + assetId;
						RequestUtils.websiteVisitRequest(context, url);
					}
				});
		
		List<CoinGeckoCoinTicker> tickerRecords = CoinGeckoCoinTickerDao.findTickersByCoinId(assetId);
		if (tickerRecords==null || tickerRecords.isEmpty()) {
			noRecord();
			return;
		}
		noRecord.setVisibility(View.GONE);
		tickerList.setVisibility(View.VISIBLE);
		// Tickers are shown against the main currency saved in the app preferences.
		String mainCurrency = SharedPreferencesUtils.getAppMainCurrency(context);
		tickersAdapter = new CoinTickerAdapter(context, tickerRecords, mainCurrency);
		tickerList.setAdapter(tickersAdapter);
		tickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The adapter position maps straight to the ticker record, whose exchange id is
				// handed to the exchange screen.
				Intent intent = new Intent(context, CoinGeckoExchangeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("defioverview.exchange.id", ((CoinGeckoCoinTicker)tickersAdapter.getItem(position) ).realmGet$exchangeId() );
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Public, so other code can force the empty state. It also stops the spinner, because it ends
	 * every failed or empty load.
	 */
	public void noRecord() {
		mSwipeLayout.setRefreshing(false);
		tickerList.setVisibility(View.GONE);
		noRecord.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		menuInflater.inflate(R.menu.info_menu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// The guide page opens, but the call still goes to the superclass so the base handling
		// runs.
		if (item.getItemId() == R.id.menu_guide_info) {
			RequestUtils.websiteVisitRequest(context, GuideChapterEnum.COIN_DETAIL_TICKERS.url());
		}
		return super.onOptionsItemSelected(item);
	}
}
