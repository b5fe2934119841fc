/*
 * Lists CoinGeckoIndex entries under a swipe-to-refresh layout, switching to a fallback view with
 * a visit link when nothing is stored. Each onResume fetches through WrappedGeckoAPI.getIndexes.
 * The callback's load() then reads CoinGeckoIndexDao and installs a freshly built adapter and
 * layout manager. listViewState carries the scroll position across a pause: onPause writes it,
 * load() applies it, and a manual refresh discards it. TAG ties the adapter to the
 * AdMob.destroyNativeAds call made when the view is torn down.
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

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.CoinGeckoIndexRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.model.coingecko.CoinGeckoIndex;
import ralvanex.defioverview.model.coingecko.CoinGeckoIndexDao;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class HomeIndexFragment extends Fragment
{
    private SwipeRefreshLayout mSwipeLayout;

    private RecyclerView indexRecyclerView;
    private CoinGeckoIndexRecycleAdapterWithAds indexAdapter;

    /**
     * Holds the scroll position between onPause and the next load(). It is null after onCreate and
     * after a pull-to-refresh, which leaves the list at its top.
     */
    private Parcelable listViewState;
    private AbsListView.OnScrollListener onScrollListener;
    private View view;
    private String currency;
    private Context context;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The same key goes to the adapter and to AdMob.destroyNativeAds in onDestroyView.
     */
    private static final String TAG = "HOME_INVESTING_INDEXES";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        this.context = this.getActivity();
        this.listViewState = null;
        currency = SharedPreferencesUtils.getAppMainCurrency(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.view = inflater.inflate(R.layout.home_index_fragment, container, false);

        mSwipeLayout = this.view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(
            () -> {
                // Clearing the state before updateIndexes means the rebuilt list is not scrolled
                // back to where the user was.
                HomeIndexFragment.this.listViewState = null;
                HomeIndexFragment.this.updateIndexes();
            }
        );

        this.indexRecyclerView = this.view.findViewById(R.id.index_list);

        // nothing layout
        this.view.findViewById(R.id.nothingVisit).setOnClickListener(
                view -> RequestUtils.websiteVisitRequest(context,"https://coingecko.com")
        );

        return this.view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        mFirebaseAnalytics.logEvent("Home__Index_Fragment", null);

        // Resets visibility before the fetch, so a fallback view left by an empty earlier result
        // is hidden while the new data loads.
        mSwipeLayout.setVisibility(View.VISIBLE);
        this.view.findViewById(R.id.index_nothing).setVisibility(View.GONE);
        updateIndexes();
    }

    /**
     * Fetches indexes. load() reads the result from CoinGeckoIndexDao, not
     * from the callback.
     */
    private void updateIndexes()
    {
        mSwipeLayout.setRefreshing(true);
        WrappedGeckoAPI.getIndexes(() -> HomeIndexFragment.this.load());
    }

    private void load()
    {
        // The spinner is turned off first, so it stops whether the list turns out empty or not.
        this.mSwipeLayout.setRefreshing(false);

        List<CoinGeckoIndex> indexes = CoinGeckoIndexDao.getIndexes();
        if (indexes.size() > 0)
        {
            // A new adapter replaces any earlier one on every load, and the layout manager is also
            // new, so scroll state is lost unless reapplied below.
            this.indexAdapter = new  CoinGeckoIndexRecycleAdapterWithAds(
                this.context,
                indexes,
                this.currency,
                TAG
            );

            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
            this.indexRecyclerView.setLayoutManager(layoutManager);
            this.indexRecyclerView.setAdapter(this.indexAdapter);
            this.indexAdapter.notifyDataSetChanged();

            // Applied only after setAdapter, so the layout manager has items to restore against. A
            // list paused at position 15 comes back at 15 after onResume refetches.
            if (this.listViewState != null)
            {
                if (indexRecyclerView.getLayoutManager() != null)
                {
                    indexRecyclerView.getLayoutManager().onRestoreInstanceState(this.listViewState);
                }
            }
            mSwipeLayout.setVisibility(View.VISIBLE);
            this.view.findViewById(R.id.index_nothing).setVisibility(View.GONE);
        }
        else
        {
            // Hiding the swipe layout also removes pull-to-refresh, so the next fetch happens on
            // the following onResume.
            mSwipeLayout.setVisibility(View.GONE);
            this.view.findViewById(R.id.index_nothing).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The layout manager exists only after a non-empty load(). Before that, this skips saving
        // and keeps the earlier state.
        if (this.indexRecyclerView.getLayoutManager() != null) {
            listViewState = indexRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        AdMob.destroyNativeAds(TAG);
    }
}
