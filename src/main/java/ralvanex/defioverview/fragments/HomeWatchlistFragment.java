/*
 * Shows the user's favorite coins as a list, with a search field that opens CoinActivity for a
 * coin, a switch between a short and a detailed list layout, and quick links to other screens. On
 * each resume, WrappedGeckoAPI.getCoinList refreshes the coin id data and then calls updateHome.
 * updateHome asks CoinGeckoAPI to refresh the favorites' coins and then calls loadData, which
 * reads the stored coins back and hands them to setCoinData to build a new adapter. The scroll
 * state saved in onPause is reapplied after each rebuild unless a swipe refresh or a layout switch
 * cleared it. When there are no favorites or no stored coins for them, the list is hidden and the
 * no-record view is shown instead.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.CommandAcomp;
import ralvanex.defioverview.R;
import ralvanex.defioverview.acpom.AcompCoinAdapter;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.SettingsActivity;
import ralvanex.defioverview.adapters.CryptoWatchlistDetailRecycleAdapterWithAds;
import ralvanex.defioverview.adapters.CryptoWatchlistRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;
import ralvanex.defioverview.view.DelayAutoCompleteTextView;

public class HomeWatchlistFragment extends Fragment {

    /**
     * Prefix of the two native-ad keys, TAG + "detail" and TAG + "short", that setCoinData gives
     * the adapters and onDestroyView releases.
     */
    private static final String TAG = "HOME_WATCHLIST";

    public static final String ASSET_TYPE = "defioverview.asset.type";
    /**
     * Intent extra key under which every search path in this class passes the chosen coin id to
     * CoinActivity.
     */
    public static final String ASSET_ID = "defioverview.asset.id";

    /**
     * Captured once in onCreate and used as the fallback wherever getActivity() may return null.
     */
    private Context context;
    private View view;

    private AcompCoinAdapter acompCoinAdapter;

    private String currency;

    private DelayAutoCompleteTextView assetAutoComplete;
    private RecyclerView cryptoRecyclerView;

    private TextView noRecordView;

    /**
     * Chooses which adapter setCoinData builds; it is loaded from preferences in onCreateView and
     * rewritten by the detail switch.
     */
    private boolean isShowDetailList;

    /**
     * Reloaded from CoinGeckoCoinFavoriteDao at the start of both updateHome and loadData, so each
     * of them sees the current favorites.
     */
    private List<CoinGeckoCoinFavorite> favs;

    /**
     * Layout manager state saved in onPause and reapplied in setCoinData; null means the rebuilt
     * list starts at the top.
     */
    private Parcelable listViewState;

    private FirebaseAnalytics mFirebaseAnalytics;

    private SwipeRefreshLayout mSwipeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Read only here, so the adapters keep this currency until the fragment is created again.
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        listViewState = null;
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.home_watchlist_fragment, container, false);

        cryptoRecyclerView = view.findViewById(R.id.crypto_list);

        noRecordView = view.findViewById(R.id.home_no_record);

        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mSwipeLayout.setRefreshing(true);
                        // Clearing the saved state makes a pulled refresh show the rebuilt list
                        // from the top.
                        listViewState = null;
                        updateHome();
                    }
                }
        );

        // Called here so the search field works before the refresh in onResume finishes; onResume
        // calls it again later, replacing the adapter.
        prepareAutocomplete();
        prepareQuickMenu();

        view.findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null tag on the field is used directly as the coin id; otherwise the typed
                // text is looked up by full name or code.
                if (assetAutoComplete.getTag() != null) {
                    Intent intent = new Intent(context, CoinActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(ASSET_ID, assetAutoComplete.getTag().toString());
                    context.startActivity(intent);
                } else {
                    CoinGeckoId coinGeckoId = CoinGeckoIdDao.findCoinByNameOrCodeFull(assetAutoComplete.getText().toString());
                    if (coinGeckoId != null) {
                        Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(ASSET_ID, coinGeckoId.getId());
                        context.startActivity(intent);
                    } else {
                        // getActivity() is null once the fragment is detached, so the context
                        // captured in onCreate is used to show the toast instead.
                        Context myContext = getActivity() == null ? context : getActivity();
                        Toast.makeText(myContext, myContext.getString(R.string.home_search_fail, assetAutoComplete.getText()), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        Switch watchlistDetail = view.findViewById(R.id.home_watchlist_detail);
        // Read again each time the view is created, so the switch keeps its last state across
        // screens and restarts.
        isShowDetailList = SharedPreferencesUtils.isHomeWatchlistDetailEnabled(context);
        watchlistDetail.setChecked(isShowDetailList);
        watchlistDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Changing the layout drops the saved scroll state, stores the choice and rebuilds
                // from stored coins through loadData without a network call.
                listViewState = null;
                isShowDetailList = b;
                SharedPreferencesUtils.setHomeWatchlistDetailEnabled(context, isShowDetailList);
                loadData();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_home));

        mFirebaseAnalytics.logEvent("Home__Watchlist_Fragment", null);

        CustomTabsUtils.initChromeTabs(context);

        // The indicator is turned off at the end of setCoinData or on the empty paths in
        // updateHome and loadData.
        mSwipeLayout.setRefreshing(true);
        // Both callbacks end in updateHome, so the favorites list is refreshed in either case;
        // only the first one also rebuilds the autocomplete adapter.
        WrappedGeckoAPI.getCoinList(
                () -> {
                    prepareAutocomplete();
                    updateHome();
                },
                this::updateHome
        );
    }


    @Override
    public void onPause() {
        super.onPause();

        // Saved here and reapplied by setCoinData to the new layout manager it creates.
        if (cryptoRecyclerView.getLayoutManager() != null) {
            listViewState = cryptoRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * With no favorites it stops the refresh indicator and shows the no-record view; otherwise
     * both outcomes of the coin refresh end in loadData, so stored data is shown even when the
     * refresh fails.
     */
    private void updateHome() {
        favs = CoinGeckoCoinFavoriteDao.findAll();

        // A null result and an empty list are handled the same way.
        if (null == favs || favs.isEmpty()) {
            mSwipeLayout.setRefreshing(false);
            mSwipeLayout.setVisibility(View.GONE);
            noRecordView.setVisibility(View.VISIBLE);
            return;
        }

        // The callbacks run later, so each first checks with ViewUtils.isSafeContext that the
        // activity can still be used.
        CoinGeckoAPI.getInstance().getCoins(
                new Command() {
                    @Override
                    public void success() {
                        if (ViewUtils.isSafeContext(getActivity()))
                            loadData();
                    }

                    @Override
                    public void fail() {
                        if (ViewUtils.isSafeContext(getActivity())) {
                            loadData();
                            // The toast comes after loadData, so the user sees the stored data
                            // along with the failure message.
                            Toast.makeText(getActivity(), R.string.loan_update_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                favs);
    }

    /**
     * Builds the list from stored coin data only; it re-reads the favorites because they may have
     * changed since updateHome.
     */
    private void loadData() {
        favs = CoinGeckoCoinFavoriteDao.findAll();

        if (null == favs || favs.isEmpty()) {
            mSwipeLayout.setRefreshing(false);
            mSwipeLayout.setVisibility(View.GONE);
            noRecordView.setVisibility(View.VISIBLE);
            return;
        }

        // One slot per favorite, in favorites order; for example, three favorites give a
        // three-element id array for CoinGeckoDao.getCoins.
        String[] ids = new String[favs.size()];
        int index = 0;
        for (CoinGeckoCoinFavorite f : favs) {
            ids[index++] = f.realmGet$coinId();
        }

        final List<CoinGeckoCoin> coins = CoinGeckoDao.getCoins(ids);

        // Favorites with no stored coin data are treated like having no favorites.
        if (coins.size() < 1) {
            mSwipeLayout.setRefreshing(false);
            mSwipeLayout.setVisibility(View.GONE);
            noRecordView.setVisibility(View.VISIBLE);
        } else {
            mSwipeLayout.setVisibility(View.VISIBLE);
            noRecordView.setVisibility(View.GONE);
            setCoinData(coins);
        }
    }

    /**
     * Each call creates a new adapter and a new LinearLayoutManager, which is why the saved state
     * must be reapplied afterwards.
     */
    private void setCoinData(@NonNull final List<CoinGeckoCoin> coins) {
        if (getActivity() != null) {
            if (isShowDetailList) {
                // The suffix differs per layout so that onDestroyView can release the ads of
                // whichever layout was built.
                CryptoWatchlistDetailRecycleAdapterWithAds detAdapter = new CryptoWatchlistDetailRecycleAdapterWithAds(getActivity(), coins, currency, TAG + "detail");
                LinearLayoutManager detLinearLayoutMgr = new LinearLayoutManager(getActivity());
                cryptoRecyclerView.setLayoutManager(detLinearLayoutMgr);
                cryptoRecyclerView.setAdapter(detAdapter);
                detAdapter.notifyDataSetChanged();
            } else {
                CryptoWatchlistRecycleAdapterWithAds lstAdapter = new CryptoWatchlistRecycleAdapterWithAds(getActivity(), coins, currency, TAG + "short");
                LinearLayoutManager lstLinearLayoutMgr = new LinearLayoutManager(getActivity());
                cryptoRecyclerView.setLayoutManager(lstLinearLayoutMgr);
                cryptoRecyclerView.setAdapter(lstAdapter);
                lstAdapter.notifyDataSetChanged();
            }

            // The state is restored only after the new adapter is set, so the saved position
            // applies to the new items.
            if (listViewState != null && cryptoRecyclerView.getLayoutManager() != null) {
                cryptoRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
            }
        }

        // Kept outside the activity check so the indicator stops even when the list can no longer
        // be built.
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Builds a new AcompCoinAdapter whose action opens CoinActivity for the picked coin, wires the
     * keyboard search action, and lets ViewUtils.prepareAutocomplete attach the adapter and
     * loading indicator to the field.
     */
    private void prepareAutocomplete() {
        Context myContext = getActivity() == null ? context : getActivity();
        acompCoinAdapter = new AcompCoinAdapter(myContext, new CommandAcomp() {
            @Override
            public void performAction(Context context, CoinGeckoId coin) {
                // Uses the context passed to the callback, not the fragment's field.
                Intent intent = new Intent(context, CoinActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(ASSET_ID, coin.getId());
                context.startActivity(intent);
            }
        });

        assetAutoComplete = view.findViewById(R.id.actionAsset);
        assetAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    CoinGeckoId coinGeckoId = CoinGeckoIdDao.findCoinByNameOrCodeFull(textView.getText().toString());
                    if (coinGeckoId != null) {
                        Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(ASSET_ID, coinGeckoId.getId());
                        context.startActivity(intent);
                    } else {
                        Context myContext = getActivity() == null ? context : getActivity();
                        Toast.makeText(myContext, myContext.getString(R.string.home_search_fail, assetAutoComplete.getText()), Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }
                return false;
            }
        });
        ViewUtils.prepareAutocomplete(
                assetAutoComplete,
                acompCoinAdapter,
                view.findViewById(R.id.pb_loading_indicator_asset));
    }

    /**
     * Four quick buttons swap the fragment through moveToFragment; settings opens an activity and
     * the user guide opens a website.
     */
    private void prepareQuickMenu() {
        view.findViewById(R.id.qmenu_defi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new DefiFragment();
                moveToFragment(fragment);
            }
        });

        view.findViewById(R.id.qmenu_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new NewsFragment();
                moveToFragment(fragment);
            }
        });

        view.findViewById(R.id.qmenu_portfolio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new PortfolioFragment();
                moveToFragment(fragment);
            }
        });

        view.findViewById(R.id.qmenu_wallets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new WalletFragment();
                moveToFragment(fragment);
            }
        });

        view.findViewById(R.id.qmenu_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                context.startActivity(intent);
            }
        });

        view.findViewById(R.id.qmenu_userguide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestUtils.websiteVisitRequest(context, getString(R.string.crab_guide));
            }
        });
    }

    /**
     * Replaces the content of fragment_layout and adds the transaction to the back stack under the
     * new fragment's toString(), so Back returns here.
     */
    private void moveToFragment(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, fragment)
                .addToBackStack(fragment.toString()).commit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        // Same menu resource as InfoAcademyFragment; its guide item is handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // Opens the HOME guide chapter; the item is still passed to the superclass, whose
            // result is returned.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.HOME.url());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both ad keys because either layout may have been built during this view's life.
        AdMob.destroyNativeAds(TAG + "detail");
        AdMob.destroyNativeAds(TAG + "short");
    }
}
