/*
 * Shows a swipe-to-refresh list of CoinGeckoDerivative entries, or a fallback view with a visit
 * link when the data store is empty. onResume starts a fetch through
 * WrappedGeckoAPI.getDerivatives, and its callback runs load(), which reads CoinGeckoDerivativeDao
 * and rebuilds the list. Scroll position passes from onPause, which saves it into listViewState,
 * to load(), which reapplies it. A pull-to-refresh clears it, so a refreshed list starts at the
 * top.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.CoinGeckoDerivativeRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.model.coingecko.CoinGeckoDerivative;
import ralvanex.defioverview.model.coingecko.CoinGeckoDerivativeDao;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class HomeDerivativesFragment extends Fragment
{
    private SwipeRefreshLayout mSwipeLayout;
    private CoinGeckoDerivativeRecycleAdapterWithAds derivativesAdapter;
    /**
     * Saved layout manager state. When it is null, load() leaves the list at its default position.
     * It is cleared in onCreate and on refresh.
     */
    private Parcelable listViewState;
    private View view;
    private String currency;
    private Context context;

    private FirebaseAnalytics mFirebaseAnalytics;
    private RecyclerView derivativeRecyclerView;
    /**
     * Given both to the adapter and to AdMob.destroyNativeAds, so the two calls use the same key.
     */
    private static final String TAG = "HOME_INVESTING_DERIVATIVES";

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
        this.view = inflater.inflate(R.layout.home_derivatives_fragment, container, false);

        mSwipeLayout = this.view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(
                () -> {
                    // Dropping the saved state before fetching makes a manual refresh reopen at
                    // the top instead of at the old position.
                    HomeDerivativesFragment.this.listViewState = null;
                    HomeDerivativesFragment.this.updateDerivatives();
                }
        );

        this.derivativeRecyclerView = this.view.findViewById(R.id.derivatives_list);

        // nothing layout
        this.view.findViewById(R.id.nothingVisit).setOnClickListener(
                view -> RequestUtils.websiteVisitRequest(context,"https://coingecko.com")
        );

        return this.view;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // load() is where this fragment sets a layout manager, so it can be null if the fragment
        // pauses before any list was shown. In that case the previous state is kept.
        if (this.derivativeRecyclerView.getLayoutManager() != null) {
            listViewState = derivativeRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mFirebaseAnalytics.logEvent("Home__Derivatives_Fragment", null);

        // Switches back to the list view before fetching, so an empty-state screen from an earlier
        // load does not stay up while the new fetch runs.
        mSwipeLayout.setVisibility(View.VISIBLE);
        this.view.findViewById(R.id.derivatives_nothing).setVisibility(View.GONE);
        updateDerivatives();
    }

    private void updateDerivatives()
    {
        mSwipeLayout.setRefreshing(true);
        WrappedGeckoAPI.getDerivatives(() -> HomeDerivativesFragment.this.load());
    }

    private void load()
    {
        // Stopped before the size check, so both the list branch and the empty branch end the
        // spinner.
        this.mSwipeLayout.setRefreshing(false);

        List<CoinGeckoDerivative> derivatives = CoinGeckoDerivativeDao.getDerivatives();
        if (derivatives.size() > 0)
        {
            // Each load builds a new adapter and layout manager, so any saved scroll state must be
            // reapplied afterwards.
            this.derivativesAdapter = new CoinGeckoDerivativeRecycleAdapterWithAds(
                    this.context,
                    derivatives,
                    this.currency,
                    TAG
            );

            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
            this.derivativeRecyclerView.setLayoutManager(layoutManager);
            this.derivativeRecyclerView.setAdapter(this.derivativesAdapter);
            this.derivativesAdapter.notifyDataSetChanged();

            mSwipeLayout.setVisibility(View.VISIBLE);
            this.view.findViewById(R.id.derivatives_nothing).setVisibility(View.GONE);

            // Restoring after setAdapter lets the new layout manager position itself against the
            // fresh items. For example, a list paused at item 20 reopens there after onResume
            // reloads it.
            if (this.listViewState != null) {
                if (derivativeRecyclerView.getLayoutManager() != null) {
                    derivativeRecyclerView.getLayoutManager().onRestoreInstanceState(this.listViewState);
                }
            }
        }
        else
        {
            // With the swipe layout gone, pull-to-refresh is unavailable until the next onResume
            // shows it again.
            mSwipeLayout.setVisibility(View.GONE);
            this.view.findViewById(R.id.derivatives_nothing).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        AdMob.destroyNativeAds(TAG);
    }
}
