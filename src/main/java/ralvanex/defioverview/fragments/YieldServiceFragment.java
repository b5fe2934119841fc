/*
 * Shows a paged, sortable list of yield pools drawn from a local store, filtered by a saved
 * filter, with native ads placed between entries. Each onResume calls updateService, which asks
 * DefiLlamaYieldsAPI for fresh yields. A successful fetch leads to loadAssets, which reads the
 * saved filter, queries DefiLlamaDao with the current sort field and direction, and renders the
 * first 20 results. Scrolling to the bottom appends the next 20 from the same list. The sort
 * headers flip their direction and call loadAssets again without a new fetch. The fields yields,
 * startIndex, endIndex, filter, yieldSort and asc are shared state that every one of these paths
 * reads or rewrites.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.YieldDetailActivity;
import ralvanex.defioverview.activity.YieldFilterActivity;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.YieldSortEnum;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaYield;
import ralvanex.defioverview.model.llama.DefiLlamaYieldFilter;
import ralvanex.defioverview.model.llama.DefiLlamaYieldFilterDao;
import ralvanex.defioverview.rest.defi.llama.DefiLlamaYieldsAPI;
import ralvanex.defioverview.type.YieldFilter;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class YieldServiceFragment extends Fragment {

    private Context context;
    private View view;
    private SwipeRefreshLayout mSwipeLayout;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ScrollView yieldScrollView;
    private View viewSortCode;
    private ImageView sortCodeImage;
    private View viewSortYield;
    private ImageView sortYieldImage;
    /**
     * The full result of the last query; the list view only ever holds the sublists from index 0
     * up to endIndex.
     */
    private List<DefiLlamaYield> yields;
    /**
     * startIndex and endIndex bound the page added last, with endIndex exclusive; both start at 0,
     * so the scroll guard returns before yields is read on the first load.
     */
    private int startIndex;
    private int endIndex;
    private YieldFilter filter;
    private YieldSortEnum yieldSort;
    /**
     * The direction actually sent to the query, copied from codeAsc or yieldAsc, whichever header
     * was tapped last.
     */
    private boolean asc;
    /**
     * Each header keeps its own toggle, so switching columns resumes that column's previous
     * direction instead of sharing one flag.
     */
    private boolean codeAsc;
    private boolean yieldAsc;

    /**
     * Passed both when creating ad loaders and when filling loaded ads.
     */
    private static final boolean IS_IMAGE_ONLY = true;

    /**
     * Passed to the ad loader factory and to destroyNativeAds in onDestroyView, as well as naming
     * this screen.
     */
    private static final String TAG = "YIELD_SERVICE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Starts as APY descending; the first tap on either header flips its toggle to ascending.
        codeAsc = false;
        yieldAsc = false;
        asc = false;
        yieldSort = YieldSortEnum.APY;
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yield_service_fragment, container, false);

        // Clearing the static flag also keeps the banner hidden in later onResume calls, which
        // check it.
        view.findViewById(R.id.yield_description).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.showYieldDescription = false;
                view.findViewById(R.id.yield_description).setVisibility(View.GONE);
            }
        });

        // Look up the SwipeRefreshLayout resource from layout
        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Set a listener to be invoked when the list should be refreshed.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateService();
            }
        });

        yieldScrollView = view.findViewById(R.id.yield_scrollview);
        // Paging: once the view cannot scroll further down, the window moves to the next 20 items.
        // With 45 results the pages are 0–20, 20–40 and 40–45; after that both indexes equal 45
        // and the guard stops further work.
        ViewUtils.addScrollChangedListenerWhileAttached(yieldScrollView, new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // load the next page once the bottom is reached
                if (!yieldScrollView.canScrollVertically(1)) {
                    if (startIndex >= endIndex) {
                        return;
                    }
                    startIndex = endIndex;
                    // Clamping to yields.size() keeps subList in range on the last, shorter page.
                    endIndex = Integer.min(startIndex + 20, yields.size());
                    if (startIndex < endIndex) {
                        fakeList(yields.subList(startIndex, endIndex));
                    }
                }
            }
        });

        viewSortCode = view.findViewById(R.id.yield_sort_name);
        viewSortCode.setVisibility(View.VISIBLE);
        sortCodeImage = view.findViewById(R.id.yield_name_sort);
        // The name header switches the sort to SYMBOL, flips only codeAsc and reloads from the
        // local store; yieldAsc is left as it was.
        viewSortCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yieldSort = YieldSortEnum.SYMBOL;
                codeAsc = !codeAsc;
                asc = codeAsc;
                Glide
                        .with(context)
                        .load(LogoProvider.getDrawableId(context, codeAsc ? R.drawable.e_alfa_a : R.drawable.e_alfa_d))
                        .fitCenter()
                        .into(sortCodeImage);
                // loadAssets rereads the store and resets paging to the first page, with no
                // network call.
                loadAssets();
            }
        });
        viewSortYield = view.findViewById(R.id.yield_sort_view);
        viewSortYield.setVisibility(View.VISIBLE);
        sortYieldImage = view.findViewById(R.id.yield_sort_image);
        // Same as the name header, but for APY, using yieldAsc and the numeric icons.
        viewSortYield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yieldSort = YieldSortEnum.APY;
                yieldAsc = !yieldAsc;
                asc = yieldAsc;
                Glide
                        .with(context)
                        .load(LogoProvider.getDrawableId(context, yieldAsc ? R.drawable.e_num_a : R.drawable.e_num_d))
                        .fitCenter()
                        .into(sortYieldImage);
                loadAssets();
            }
        });
        return view;
    }

    /**
     * Loads the saved filter into the filter field and shows a summary of it. loadAssets depends
     * on this running first, because the query reads that field.
     */
    private void fillFilter() {
        TextView yieldNetwork = view.findViewById(R.id.yield_network);
        TextView yieldProject = view.findViewById(R.id.yield_project);
        TextView yieldAsset = view.findViewById(R.id.yield_asset);
        TextView yieldAttributes = view.findViewById(R.id.yield_attributes);
        TextView yieldApy = view.findViewById(R.id.yield_apy);

        filter = loadFilter();
        // An empty list means no restriction, so the "all" abbreviation is shown instead of a
        // joined list.
        if (filter.networks.isEmpty()) {
            yieldNetwork.setText(context.getText(R.string.yield_abbr_all));
        } else {
            yieldNetwork.setText(TextUtils.join(",", filter.networks));
        }
        if (filter.projects.isEmpty()) {
            yieldProject.setText(context.getText(R.string.yield_abbr_all));
        } else {
            yieldProject.setText(TextUtils.join(",", filter.projects));
        }
        if (filter.assets.isEmpty()) {
            yieldAsset.setText(context.getText(R.string.yield_abbr_all));
        } else {
            yieldAsset.setText(TextUtils.join(",", filter.assets));
        }

        // Only attributes set to something other than ALL are listed, each as its label followed
        // by the chosen value's string.
        List<String> attributes = new ArrayList<>();
        if (filter.exposure != YieldFilter.ExposureEnum.ALL) {
            attributes.add(context.getString(R.string.yield_detail_exposure) + context.getString(filter.exposure.stringId));
        }
        if (filter.impermanentLoss != YieldFilter.ImpermanentLossEnum.ALL) {
            attributes.add(context.getString(R.string.yield_detail_il_risk) + context.getString(filter.impermanentLoss.stringId));
        }
        if (filter.stablecoin != YieldFilter.StablecoinEnum.ALL) {
            attributes.add(context.getString(R.string.yield_detail_stablecoin) + context.getString(filter.stablecoin.stringId));
        }

        if (attributes.isEmpty()) {
            yieldAttributes.setText(context.getString(R.string.yield_abbr_all));
        } else {
            yieldAttributes.setText(TextUtils.join(",", attributes));
        }

        String minMaxApy = "";
        if (filter.apyMin != null && filter.apyMax != null) {
            minMaxApy =
                    filter.apyMin.setScale(2, RoundingMode.HALF_UP).toPlainString() +
                            '-' +
                            filter.apyMax.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        // Bounds are rounded HALF_UP to two places, so 3.456 shows as 3.46. This branch replaces
        // any range string built above with the min label and value, and the next branch appends
        // the max part. With both bounds set, the text is therefore min label, min, max label,
        // max.
        if (filter.apyMin != null) {
            minMaxApy = context.getString(R.string.yield_min) +
                    filter.apyMin.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        if (filter.apyMax != null) {
            minMaxApy += context.getString(R.string.yield_max) +
                    filter.apyMax.setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        if (minMaxApy.isEmpty()) {
            yieldApy.setText(context.getString(R.string.yield_abbr_all));
        } else {
            yieldApy.setText(minMaxApy);
        }

        // Opens the filter editor. A later onResume fetches again, and on success loadAssets
        // rereads the stored filter.
        view.findViewById(R.id.yield_filter_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YieldFilterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Falls back to a default YieldFilter when no row is stored, when its JSON is null, or when
     * the JSON cannot be parsed.
     */
    private YieldFilter loadFilter() {
        DefiLlamaYieldFilter allocationFilter = DefiLlamaYieldFilterDao.getFilter();
        if (allocationFilter == null || allocationFilter.realmGet$json() == null) {
            return new YieldFilter();
        }

        Gson gson = new Gson();
        try {
            return gson.fromJson(allocationFilter.realmGet$json(), YieldFilter.class);
        } catch (JsonSyntaxException e) {
            return new YieldFilter();
        }
    }

    /**
     * Turns the refresh spinner on and starts a fetch. Both callbacks check isSafeContext first,
     * because the response can arrive after the fragment's context is no longer usable.
     */
    private void updateService() {
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        mSwipeLayout.setRefreshing(true);

        Command command = new Command() {
            @Override
            public void success() {
                // The spinner is not stopped here; loadAssets stops it after rendering.
                if (ViewUtils.isSafeContext(context)) {
                    view.findViewById(R.id.yield_list).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.yieldListFail).setVisibility(View.GONE);
                    loadAssets();
                }
            }

            @Override
            public void fail() {
                if (ViewUtils.isSafeContext(context)) {
                    mSwipeLayout.setRefreshing(false);
                    failResult();
                }
            }
        };

        DefiLlamaYieldsAPI.getInstance().getYields(command);
    }

    /**
     * Rebuilds the list from scratch: clear all views, reset the window to 0 and render the first
     * page. With 12 results, endIndex is 12 and only one page exists. With none, subList(0, 0) is
     * empty and fakeList reports failure.
     */
    private void loadAssets() {
        fillFilter();
        yields = DefiLlamaDao.findYields(filter, yieldSort, asc);
        LinearLayout yieldList = view.findViewById(R.id.yield_list);
        yieldList.removeAllViews();

        startIndex = 0;
        endIndex = Integer.min(startIndex + 20, yields.size());
        fakeList(yields.subList(startIndex, endIndex));

        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Appends one page of rows to the list. i starts at the page's start index in yields and is
     * used to place ads and to detect an empty first page.
     */
    private void fakeList(List<DefiLlamaYield> yields) {
        if (yields == null || yields.isEmpty()) {
            failResult();
            return;
        }

        String mainCurrency = SharedPreferencesUtils.getAppMainCurrency(context);
        LinearLayout yieldList = view.findViewById(R.id.yield_list);
        int i = startIndex;
        for (DefiLlamaYield alloc : yields) {
            // Entries with APY at or below zero are not shown and do not advance i.
            if (alloc.realmGet$apy() <= 0) {
                continue;
            }
            // An ad placeholder goes before the shown item when i is 6, 13, 20 and so on. On a
            // first page with nothing skipped, that is before the 7th and 14th rows.
            if (i % 7 == 6) {
                fillAdvertisement(yieldList);
            }

            View result = LayoutInflater.from(view.getContext()).inflate(R.layout.yield_service_item, yieldList, false);
            ViewUtils.setItemBackground(context, result);

            ImageView projectLogoImg = result.findViewById(R.id.yield_project_logo);
            ImageView assetLogoImg = result.findViewById(R.id.yield_asset_logo);
            ImageView chainLogoImg = result.findViewById(R.id.yield_chain_logo);
            TextView yieldProjectName = result.findViewById(R.id.yield_project_name);
            TextView yieldNetwork = result.findViewById(R.id.yield_network);
            TextView yieldAttributes = result.findViewById(R.id.yield_atributes);
            TextView yieldTvl = result.findViewById(R.id.yield_tvl);
            TextView yieldApyTotal = result.findViewById(R.id.yield_apy_total);
            TextView yieldParts = result.findViewById(R.id.yield_apy_parts);


            yieldProjectName.setText(alloc.realmGet$project() + " | " + alloc.realmGet$symbol().toUpperCase());
            yieldNetwork.setText(alloc.realmGet$chain());
            // A missing base or reward part shows as "0%", so the parts line always reads "(base%
            // + reward%)".
            String apyBase = alloc.realmGet$apyBase() == null ? "0%" :
                    FormattingUtils.formatValue(alloc.realmGet$apyBase().toString()) + "%";
            String apyReward = "0%";
            if (alloc.realmGet$apyReward() != null) {
                apyReward = FormattingUtils.formatValue(alloc.realmGet$apyReward().toString()) + "%";
            }
            yieldParts.setText("(" + apyBase + " + " + apyReward + ")");

            yieldApyTotal.setText(alloc.realmGet$apy() == null ? "-%" :
                    FormattingUtils.formatValue(alloc.realmGet$apy().toString()) + "%");

            // TVL is stored in USD and converted into the user's main currency before it is
            // formatted with that unit.
            yieldTvl.setText(alloc.realmGet$tvlUsd() == null ? "- " + mainCurrency :
                    FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(alloc.realmGet$tvlUsd().toString(), mainCurrency), mainCurrency));


            // Abbreviations are joined with " | " only between items. For example, a stablecoin
            // single-exposure pool shows the stablecoin abbreviation, " | ", then the single
            // abbreviation.
            String attributes = "";
            if (alloc.realmGet$stablecoin()) {
                attributes += context.getString(R.string.yield_abbr_stablecoin);
            }
            if (YieldFilter.ExposureEnum.SINGLE.value.equals(alloc.realmGet$exposure())) {
                attributes += (attributes.isEmpty() ? "" : " | ") + context.getString(R.string.yield_abbr_single);
            } else if (YieldFilter.ExposureEnum.MULTI.value.equals(alloc.realmGet$exposure())) {
                attributes += (attributes.isEmpty() ? "" : " | ") + context.getString(R.string.yield_abbr_multi);
            }
            if (YieldFilter.ImpermanentLossEnum.YES.value.equals(alloc.realmGet$ilRisk())) {
                attributes += (attributes.isEmpty() ? "" : " | ") + context.getString(R.string.yield_abbr_il);
            }
            yieldAttributes.setText(attributes);

            LogoProvider.setCryptoLogo(context, assetLogoImg, alloc.realmGet$symbol(), null);
            LogoProvider.setLlamaProjectLogo(context, projectLogoImg, alloc.realmGet$project());
            LogoProvider.setLlamaChainLogo(context, chainLogoImg, alloc.realmGet$chain());

            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, YieldDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The detail screen receives the pool id under this extra key.
                    intent.putExtra("defioverview.yield.pool.id", alloc.realmGet$pool());
                    context.startActivity(intent);
                }
            });

            i++;
            yieldList.addView(result);
        }

        // Only possible when startIndex is 0 and every entry on the first page was skipped. Later
        // pages start i at 20 or more.
        if (i < 1) {
            failResult();
        }
    }

    /**
     * The placeholder row is added at once, so its place in the list stays fixed while the ad
     * loads asynchronously. If no loader builder is returned, default ad content is filled in
     * straight away.
     */
    private void fillAdvertisement(LinearLayout root) {
        View result = LayoutInflater.from(context).inflate(R.layout.admob_defi_current_tvl_item, root, false);
        ViewUtils.setItemBackground(context, result);

        AdMobNativeAdViewHolder h = new AdMobNativeAdViewHolder(result);
        AdLoader.Builder builder = AdMob.createNativeAdLoader(context, h, IS_IMAGE_ONLY, this::fillLoadedAd, this::fillDefaultAd, TAG);

        AdRequest adRequest;
        if (builder == null) {
            AdMob.fillDefaultAd(context, h);
        } else {
            adRequest = new AdRequest.Builder().build();
            AdLoader adLoader = builder.build();
            adLoader.loadAd(adRequest);
        }
        root.addView(result);
    }

    /**
     * Success callback given to the loader; fills the holder with the loaded native ad.
     */
    private void fillLoadedAd(NativeAd ad, AdMobNativeAdViewHolder h) {
        AdMob.fillAdMobNativeAdViewHolder(context, ad, h, IS_IMAGE_ONLY);
    }

    /**
     * Fallback callback given to the loader; fills the holder with default content.
     */
    private void fillDefaultAd(AdMobNativeAdViewHolder h) {
        AdMob.fillDefaultAd(context, h);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to MainActivity, so this fragment needs that activity to set the title.
        Activity activity = getActivity();

        mFirebaseAnalytics.logEvent("Yield__Service_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_yield));

        if (MainActivity.showYieldDescription) {
            view.findViewById(R.id.yield_description).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.yield_description).setVisibility(View.GONE);
        }

        // Every resume fetches again. On success the list is rebuilt from the first page, so
        // paging restarts.
        updateService();
        ViewUtils.updateMenuHighlight(activity, R.id.nav_yield);
    }

    private void failResult() {
        view.findViewById(R.id.yield_list).setVisibility(View.GONE);
        view.findViewById(R.id.yieldListFail).setVisibility(View.VISIBLE);
        // Falls back to the context stored in onCreate when the fragment has no activity.
        Toast.makeText(getActivity() == null ? context : getActivity(), R.string.loan_update_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // The info menu item opens the yield chapter of the guide.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.YIELD.url());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the native ads created under this screen's TAG when its views go away.
        AdMob.destroyNativeAds(TAG);
    }

}
