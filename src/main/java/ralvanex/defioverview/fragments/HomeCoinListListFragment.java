/*
 * Shows the coin list for one CoinListTypeEnum category inside a pull-to-refresh layout, using an
 * adapter that also carries ads. onResume and pull-to-refresh call updateCoins, which turns on the
 * spinner and starts the fetch. load runs as the fetch callback: it reads the stored coins for the
 * category and either fills the RecyclerView or shows an empty view linking to CoinGecko. The
 * scroll position saved in onPause is restored after the next load, and onDestroyView destroys the
 * native ads under the same key the adapter received.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.CoinTopWatchlistRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.CoinListTypeEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTop;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTopDao;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class HomeCoinListListFragment extends Fragment {
    private static final String TAG = "HOME_COIN_LIST";

    private Context context;
    private View view;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView cryptoRecyclerView;
    private CoinTopWatchlistRecycleAdapterWithAds coinTopAdapter; // top coins list adapter with ads
    private AbsListView.OnScrollListener onScrollListener;

    // coin list category
    private CoinListTypeEnum category;
    private int currentPage;

    private String currency;
    /**
     * Scroll state of the list's layout manager. It is saved in onPause and applied after the next
     * load; null means the list starts at the top.
     */
    private Parcelable listViewState = null;

    public HomeCoinListListFragment() {
    }

    /**
     * HomeCoinListFragment uses this constructor to create one page per category. The stored
     * context is replaced in onCreate by the attached activity.
     */
    public HomeCoinListListFragment(Context context, CoinListTypeEnum category) {
        this.context = context;
        this.category = category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        setHasOptionsMenu(false);

        listViewState = null;
        currency = SharedPreferencesUtils.getAppMainCurrency(context);

        // The no-argument constructor leaves category null, so such an instance shows the market
        // cap list.
        category = category == null ? CoinListTypeEnum.MCAP : category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_coinlist_list_fragment, container, false);

        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clearing the saved state makes a pull-to-refresh reload start at the top
                        // instead of the old position.
                        listViewState = null;
                        updateCoins();
                    }
                }
        );

        cryptoRecyclerView = view.findViewById(R.id.coin_list);

        view.findViewById(R.id.nothingVisit).setOnClickListener(view -> RequestUtils.websiteVisitRequest(context, "https://coingecko.com"));

        currentPage = 1;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mSwipeLayout.setVisibility(View.VISIBLE);
        view.findViewById(R.id.coins_nothing).setVisibility(View.GONE);
        updateCoins();
    }

    private void updateCoins() {
        mSwipeLayout.setRefreshing(true);
        WrappedGeckoAPI.getTopCoins(this::load, category);
    }

    private void load() {
        mSwipeLayout.setRefreshing(false);
        List<CoinGeckoCoinTop> coins = CoinGeckoCoinTopDao.getCoins(category);
        if (coins != null && coins.size() > 0) {
            // The key TAG + category.property is given to the adapter and used again in
            // onDestroyView to destroy native ads, so both places must build it the same way.
            coinTopAdapter = new CoinTopWatchlistRecycleAdapterWithAds(context, coins, currency, TAG + category.property);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            cryptoRecyclerView.setLayoutManager(mLayoutManager);
            cryptoRecyclerView.setAdapter(coinTopAdapter);
            coinTopAdapter.notifyDataSetChanged();

            // Restored only after the new adapter is set, so the saved position applies to the
            // loaded items.
            if (listViewState != null && cryptoRecyclerView.getLayoutManager() != null) {
                cryptoRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
            }
            mSwipeLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.coins_nothing).setVisibility(View.GONE);
        } else {
            // A null or empty result hides the list and shows the empty view instead.
            mSwipeLayout.setVisibility(View.GONE);
            view.findViewById(R.id.coins_nothing).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving here lets the reload started by the next onResume return to the same scroll
        // position.
        if (cryptoRecyclerView.getLayoutManager() != null) {
            listViewState = cryptoRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdMob.destroyNativeAds(TAG + category.property);
    }
}
