/*
 * Shows a pull-to-refresh list of stored coin rates for one asset type, each row priced with an
 * amount and factor set by the caller. The refresh gesture and onResume both start an asynchronous
 * rate download. onResume also redraws at once from stored records, and the download's success
 * callback redraws again. Every callback checks the context field, set in onCreate and cleared in
 * onDetach, and stops once the fragment has left its activity. Tapping a row hands that coin's
 * code to the parent fragment.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.math.BigDecimal;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.GeckoRateAdapter;
import ralvanex.defioverview.enums.AssetTypeEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class CoinRatesListFragment extends Fragment {

	private View view;
	private Context context;
	private SwipeRefreshLayout mSwipeLayout;
	/**
	 * Asset filter for the rate query. It is null when the framework rebuilds the fragment through
	 * the no-argument constructor, and onCreate turns that null into ALL.
	 */
	private AssetTypeEnum assetTypeEnum;
	private ListView rateList;
	/**
	 * Both stay null until updateParams runs; fillValues then treats a null as zero.
	 */
	private BigDecimal amountVal;
	private BigDecimal factor;

	public CoinRatesListFragment() {

	}
	
	/**
	 * Only sets fields. A fragment restored by the system gets none of these values, which is why
	 * onCreate reassigns both.
	 */
	public CoinRatesListFragment(Context ctx, AssetTypeEnum pAssetTypeEnum) {
		context = ctx;
		assetTypeEnum = pAssetTypeEnum;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		assetTypeEnum = assetTypeEnum == null ? AssetTypeEnum.ALL : assetTypeEnum;
		setHasOptionsMenu(false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		context = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.coin_rates_list_fragment, container,
				false);
		
		mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				updateRates();
			}
			
		});
		rateList = view.findViewById(R.id.coin_rate_list);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		updateRates();
		fillValues();
	}
	
	void updateRates(){
		// Success redraws from stored records. Failure only stops the spinner and shows a toast,
		// so the old list stays in place.
		WrappedGeckoAPI.getExchangeRates(() -> {
			if (context == null) return; //Fragment is detached from activity
			fillValues();
		}, () -> {
			//error
			if (context == null) return; //Fragment is detached from activity
			mSwipeLayout.setRefreshing(false);
			Toast.makeText(getActivity() == null ? context : getActivity(), R.string.coin_rates_fail, Toast.LENGTH_LONG).show();
		});
	}
	
	void fillValues(BigDecimal pAmount, BigDecimal pFactor) {
		updateParams(pAmount, pFactor);
		fillValues();
	}
	
	void updateParams(BigDecimal pAmount, BigDecimal pFactor) {
		amountVal = pAmount;
		factor = pFactor;
	}
	
	/**
	 * Builds a new adapter from stored rates on each call. A null or empty result keeps the
	 * previous adapter but still stops the refresh spinner.
	 */
	void fillValues() {
		if(context ==null) return; //Fragment is detached from activity
		if (view == null) return; //onCreateView not yet executed
		amountVal = amountVal ==null ? BigDecimal.ZERO : amountVal;
		factor = factor ==null ? BigDecimal.ZERO : factor;
		List<CoinGeckoRate> rateRecords = CoinGeckoRateDao.findAllRates(assetTypeEnum);
		if (rateRecords != null && !rateRecords.isEmpty()) {
			// Read once per draw so the click handler keeps this parent. Without a parent, a click
			// does nothing.
			final CoinRatesFragment parentFragment = (CoinRatesFragment)this.getParentFragment();
			final GeckoRateAdapter ratesAdapter = new GeckoRateAdapter(context, rateRecords, amountVal, factor);
			rateList.setAdapter(ratesAdapter);
			rateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View arg1, int position,
						long id) {
					if (parentFragment!=null) {
						CoinGeckoRate rateRecord = ((CoinGeckoRate) ratesAdapter.getItem(position));
						// Codes are passed in upper case, so a stored "btc" becomes "BTC".
						parentFragment.updateFromChild(rateRecord.realmGet$code().toUpperCase());	
					}

				}
			});
		}
		mSwipeLayout.setRefreshing(false);
	}

}
