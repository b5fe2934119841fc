/*
 * Shows a list of stablecoins ranked by market cap and lets the user search for one to open its
 * CoinActivity. On each resume, updateStables asks DefiLlamaStablesAPI to refresh. Whether that
 * call succeeds or fails, loadData then reads the stables from DefiLlamaDao, sorts them and
 * rebuilds the RecyclerView adapter. It also reapplies the scroll position that onPause stored in
 * listViewState. The search button, the keyboard search action and an autocomplete pick all need a
 * stable whose coingeckoId CoinGeckoIdDao knows before they start CoinActivity.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Comparator;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.acpom.AcompStablesAdapter;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.CryptoPeggedRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaStable;
import ralvanex.defioverview.rest.defi.llama.DefiLlamaStablesAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.view.DelayAutoCompleteTextView;

public class HomeStablesFragment extends Fragment {

    /**
     * The same tag goes to the list adapter and to AdMob.destroyNativeAds, so the native ads made
     * for this list are released under one key when the view is destroyed.
     */
    private static final String TAG = "HOME_STABLES";

    private View view;
    private TextView noRecordView;
    private RecyclerView stablesRecyclerView;

    private DelayAutoCompleteTextView assetAutoComplete;
    private AcompStablesAdapter acompCoinAdapter;

    private SwipeRefreshLayout mSwipeLayout;
    private Dialog descriptionDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the host activity captured in onCreate; later code falls back to it whenever
     * getActivity() returns null.
     */
    private Context context;
    /**
     * Layout manager state saved in onPause and applied after loadData builds a new manager; null
     * means the list starts at the top.
     */
    private Parcelable listViewState;

    public HomeStablesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later use of context depends on this assignment, and the cast on the next line
        // requires the host to be a MainActivity.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        ((MainActivity) context).setActionBarTitle(context.getString(R.string.menu_home));
        listViewState = null;
        CustomTabsUtils.initChromeTabs(context);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_stables_fragment, container, false);
        stablesRecyclerView = view.findViewById(R.id.stables_list);
        noRecordView = view.findViewById(R.id.home_no_record);
        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // A manual refresh clears the saved position, so loadData skips the restore and
                // shows the list from the top.
                listViewState = null;
                updateStables();
            }
        });

        prepareAutocomplete();

        view.findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null tag is used as the id only if the typed text also resolves to a valid
                // stable; otherwise the code falls through to the plain text lookup below.
                if (assetAutoComplete.getTag() != null) {
                    DefiLlamaStable stable = DefiLlamaDao.findStableByNameOrCodeFull(assetAutoComplete.getText().toString());
                    if (validateAssetFromStable(stable)) {
                        Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("defioverview.asset.id", assetAutoComplete.getTag().toString());
                        context.startActivity(intent);
                        return;
                    }
                }
                // Reached when there is no tag or the tagged check failed; the same text is looked
                // up again, so a failed tagged check ends in the toast here.
                DefiLlamaStable stable = DefiLlamaDao.findStableByNameOrCodeFull(assetAutoComplete.getText().toString());
                if (validateAssetFromStable(stable)) {
                    Intent intent = new Intent(context, CoinActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("defioverview.asset.id", stable.realmGet$coingeckoId());
                    context.startActivity(intent);
                } else {
                    // getActivity() is null once the fragment is detached, so the stored context
                    // is used for both the toast and the string.
                    Toast.makeText(getActivity() == null ? context : getActivity(), (getActivity() == null ? context : getActivity()).getString(R.string.home_search_fail, assetAutoComplete.getText()), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The layout manager is only set by loadData, so nothing is saved if the list never
        // loaded.
        if (stablesRecyclerView.getLayoutManager() != null) {
            listViewState = stablesRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        mFirebaseAnalytics.logEvent("Home__Stables_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_home));
        // Refetches on every resume, including the first one after onCreateView.
        updateStables();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.HOME.url());
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateStables() {
        // loadData turns the spinner off on every path, and it runs from both callbacks.
        mSwipeLayout.setRefreshing(true);
        DefiLlamaStablesAPI.getInstance().getStables(new Command() {
            @Override
            public void success() {
                // The callback is asynchronous, so views are only touched if
                // ViewUtils.isSafeContext accepts the current activity.
                if (ViewUtils.isSafeContext(getActivity())) {
                    loadData();
                }
            }

            @Override
            public void fail() {
                if (ViewUtils.isSafeContext(getActivity())) {
                    // A failed fetch still shows whatever stables the DAO already holds, then
                    // reports the failure.
                    loadData();
                    Toast.makeText(getActivity(), R.string.loan_update_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadData() {
        List<DefiLlamaStable> stables = DefiLlamaDao.findStables();
        // Sort by market cap (price * circulating), descending
        stables.sort(new Comparator<DefiLlamaStable>() {
            // Entries missing price or circulating sort after all complete entries, and two
            // incomplete entries tie. For A = 1.0 × 100 = 100 and B = 0.99 × 200 = 198,
            // Double.compare gives -1, and negating it gives 1, so B comes first.
            public int compare(DefiLlamaStable first, DefiLlamaStable second) {
                if ((first.realmGet$price() == null || first.realmGet$circulating() == null)
                        && (second.realmGet$price() == null || second.realmGet$circulating() == null)) {
                    return 0;
                }
                if (second.realmGet$price() == null || second.realmGet$circulating() == null) {
                    return -1;
                }
                if (first.realmGet$price() == null || first.realmGet$circulating() == null) {
                    return 1;
                }
                return Double.compare(first.realmGet$price() * first.realmGet$circulating(), second.realmGet$price() * second.realmGet$circulating()) * -1;
            }
        });
        // This branch returns early, so it must stop the spinner itself before swapping to the
        // no-record view.
        if (stables.size() < 1) {
            mSwipeLayout.setRefreshing(false);
            mSwipeLayout.setVisibility(View.GONE);
            noRecordView.setVisibility(View.VISIBLE);
            return;
        }
        mSwipeLayout.setVisibility(View.VISIBLE);
        noRecordView.setVisibility(View.GONE);
        String mainCurrency = SharedPreferencesUtils.getAppMainCurrency(context);
        // A new adapter and layout manager are built on each load, which discards the old scroll
        // position unless listViewState restores it below.
        CryptoPeggedRecycleAdapterWithAds adapter = new CryptoPeggedRecycleAdapterWithAds(getActivity(), stables, mainCurrency, TAG);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        stablesRecyclerView.setLayoutManager(manager);
        stablesRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The restore runs after the adapter is attached, so the manager has items to scroll to.
        if (listViewState != null && stablesRecyclerView.getLayoutManager() != null) {
            stablesRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
        }
        mSwipeLayout.setRefreshing(false);
    }

    private void prepareAutocomplete() {
        // Picking a suggestion hands the chosen stable straight to openAssetDetail, with no text
        // lookup.
        acompCoinAdapter = new AcompStablesAdapter((getActivity() == null ? context : getActivity()), (stable) -> {
            openAssetDetail(stable);
        });
        assetAutoComplete = view.findViewById(R.id.actionAsset);
        assetAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; any other action returns
                // false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    DefiLlamaStable stable = DefiLlamaDao.findStableByNameOrCodeFull(v.getText().toString());
                    if (validateAssetFromStable(stable)) {
                        // The keyboard search path needs two lookups to succeed: the stable by
                        // text, and the CoinGecko coin by the stable's coingeckoId. The id passed
                        // on comes from the coin, not from the stable.
                        CoinGeckoId coinGeckoStable = CoinGeckoIdDao.findCoinById(stable.realmGet$coingeckoId());
                        if (coinGeckoStable != null) {
                            Intent intent = new Intent(context, CoinActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("defioverview.asset.id", coinGeckoStable.getId());
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(getActivity() == null ? context : getActivity(), (getActivity() == null ? context : getActivity()).getString(R.string.home_search_fail, assetAutoComplete.getText()), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity() == null ? context : getActivity(), (getActivity() == null ? context : getActivity()).getString(R.string.home_search_fail, assetAutoComplete.getText()), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        // ViewUtils.prepareAutocomplete links the field, the suggestion adapter and the loading
        // indicator view.
        ViewUtils.prepareAutocomplete(assetAutoComplete, acompCoinAdapter, view.findViewById(R.id.pb_loading_indicator_asset));
    }

    private void openAssetDetail(DefiLlamaStable stable) {
        // The picked stable is only acted on while ViewUtils.isSafeContext accepts the stored
        // context.
        if (ViewUtils.isSafeContext(context)) {
            if (validateAssetFromStable(stable)) {
                Intent intent = new Intent(context, CoinActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On this path the id always comes from the stable itself, unlike the tag or
                // CoinGecko lookup on the other search paths.
                intent.putExtra("defioverview.asset.id", stable.realmGet$coingeckoId());
                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getString(R.string.home_search_fail, assetAutoComplete.getText()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A stable counts as valid only when it is non-null and CoinGeckoIdDao finds a coin for its
     * coingeckoId; every search path uses this check before starting CoinActivity.
     */
    private boolean validateAssetFromStable(DefiLlamaStable assetToLoad) {
        if (assetToLoad == null) {
            return false;
        }
        return CoinGeckoIdDao.findCoinById(assetToLoad.realmGet$coingeckoId()) != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the native ads registered under TAG, matching the tag passed to the list
        // adapter in loadData.
        AdMob.destroyNativeAds(TAG);
    }
}
