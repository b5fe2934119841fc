/*
 * Shows DeFi data as a pie chart with a paged legend below it, in one of two modes chosen by the
 * projects flag: per-project ranks or market data. onCreateView wires the buttons, the
 * pull-to-refresh and the scroll paging, then calls setPieChart, loadData and updateHome in that
 * order. updateHome asks DefiLlamaAPI for projects and, on success, calls loadData again to redraw
 * from DefiLlamaDao. In project mode loadData draws the chart and the first 20 legend rows, and
 * the scroll listener appends later rows using the shared startIndex, endIndex and sum. In market
 * mode loadData requests market data and processDefiLlamaMarket draws it.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.enums.DefiDataSourceEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaMarket;
import ralvanex.defioverview.model.llama.DefiLlamaRank;
import ralvanex.defioverview.rest.defi.llama.DefiLlamaAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.GraphUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class DefiHomeFragment extends Fragment {

    private static final String TAG = "DEFI RANK";
    /**
     * Passed with every loaded native ad to AdMob.fillAdMobNativeAdViewHolder.
     */
    private static final boolean IS_IMAGE_ONLY = true;

    private View view;
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SwipeRefreshLayout mSwipeLayout;
    private List<Integer> colors;
    private PieChart pieChart;
    private int holeColor;
    private int holeTextColor;
    /**
     * Total returned by setLlamaPieData, handed to every legend page so later pages use the same
     * total as the first page.
     */
    private BigDecimal sum;
    private ScrollView defiScrollView;
    /**
     * startIndex and endIndex hold the half-open range of ranks last added to the legend. For
     * example, with 45 ranks the pages are 0-20, 20-40 and 40-45. The next scroll sets both to 45,
     * and paging then stops because startIndex is no longer below endIndex.
     */
    private int startIndex;
    private int endIndex;
    /**
     * True for per-project ranks and false for market data; scroll paging only runs while it is
     * true.
     */
    private boolean projects = true;
    private TextView defiLabel;
    private String currency;
    private DefiDataSourceEnum defiDataSourceEnum;

    /**
     * Passed unchanged to DefiLlamaDao.getRanks for both the first legend page and later pages.
     */
    String category = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a fallback for later callbacks in which getActivity() may return null.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        colors = new ArrayList<>();
        // Filled once and shared by the chart slices and the legend rows, so both use matching
        // colors by position.
        GraphUtils.initColors(colors);
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.defi_home_fragment, container, false);
        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh fetches fresh project data instead of only redrawing.
        mSwipeLayout.setOnRefreshListener(this::updateHome);

        FloatingActionButton pulseFab = view.findViewById(R.id.defipulse_fab);
        FloatingActionButton llamaFab = view.findViewById(R.id.defillama_fab);
        defiLabel = view.findViewById(R.id.defi_home_distribution);

        // Reselects the Llama source, repaints both buttons and refetches.
        llamaFab.setOnClickListener(v -> {
            llamaFab.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.defi_selected)));
            pulseFab.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.defi_unselected)));
            defiDataSourceEnum = DefiDataSourceEnum.DEFI_LAMA;
            defiLabel.setText(R.string.defi_llama_stats);
            updateHome();
        });

        // Default source and button tints are set before the first load so the label and the data
        // agree.
        defiDataSourceEnum = DefiDataSourceEnum.DEFI_LAMA;
        defiLabel.setText(R.string.defi_llama_stats);
        pulseFab.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.defi_unselected)));
        llamaFab.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.defi_selected)));

        // Hole colors must be read here, before setPieChart uses them.
        Context context = getActivity() == null ? this.context : getActivity();
        holeColor = ContextCompat.getColor(context, R.color.chartBackground);
        holeTextColor = ContextCompat.getColor(context, R.color.chartForeground);

        context = getActivity() == null ? this.context : getActivity();
        // In the initial state only the categories button is painted, with a color that depends on
        // the night theme.
        int selectedColor = SharedPreferencesUtils.isThemeNight(context) ? R.color.cardview_dark_background : R.color.selectedColor;
        view.findViewById(R.id.defi_categories).setBackgroundColor(ContextCompat.getColor(context, selectedColor));

        // Switching mode swaps the two button backgrounds and redraws through loadData. In project
        // mode that redraw uses the DAO's current data without a network call.
        view.findViewById(R.id.defi_projects).setOnClickListener(v -> {
            projects = true;

            Context ctx = getActivity() != null ? getActivity() : this.context;
            int unselected = SharedPreferencesUtils.isThemeNight(ctx) ? R.color.selectedColor : R.color.cardview_light_background;
            view.findViewById(R.id.defi_projects).setBackgroundColor(ContextCompat.getColor(ctx, unselected));
            view.findViewById(R.id.defi_categories).setBackgroundColor(ContextCompat.getColor(ctx, selectedColor));
            loadData();
        });

        view.findViewById(R.id.defi_categories).setOnClickListener(v -> {
            projects = false;

            Context ctx = getActivity() != null ? getActivity() : this.context;
            int unselected = SharedPreferencesUtils.isThemeNight(ctx) ? R.color.selectedColor : R.color.cardview_light_background;
            view.findViewById(R.id.defi_projects).setBackgroundColor(ContextCompat.getColor(ctx, selectedColor));
            view.findViewById(R.id.defi_categories).setBackgroundColor(ContextCompat.getColor(ctx, unselected));
            loadData();
        });

        defiScrollView = view.findViewById(R.id.defiScrollView);
        // Load the next page of the legend once the bottom is reached (1 = downwards)
        ViewUtils.addScrollChangedListenerWhileAttached(defiScrollView, () -> {
            if (!defiScrollView.canScrollVertically(1) && projects && startIndex < endIndex) {
                startIndex = endIndex;
                // The ranks are read again for each page. If the list has shrunk below startIndex,
                // endIndex falls under startIndex, so nothing is drawn and paging stops.
                List<DefiLlamaRank> rank = DefiLlamaDao.getRanks(category);
                endIndex = Integer.min(startIndex + 20, rank.size());
                if (startIndex < endIndex) {
                    DefiHomeLlamaUtils.fakeList(this.context, rank.subList(startIndex, endIndex), colors,
                            currency, view, sum, startIndex, this::fillLoadedAd, this::fillDefaultAd, TAG);
                    Toast.makeText(this.context, R.string.defi_home_legend_updated, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Read once per view creation, so a changed main currency only applies after the view is
        // rebuilt.
        currency = SharedPreferencesUtils.getAppMainCurrency(this.context);

        // The chart must be configured before loadData draws into it. loadData first shows
        // whatever the DAO already holds, then updateHome fetches new data and reloads.
        setPieChart();
        loadData();
        updateHome();

        return view;
    }

    void updateHome() {
        // The spinner stays on until loadData or the fail callback clears it.
        mSwipeLayout.setRefreshing(true);
        DefiLlamaAPI.getInstance().getProjects(new Command() {
            @Override
            public void success() {
                loadData();
            }

            @Override
            public void fail() {
                mSwipeLayout.setRefreshing(false);
            }
        });
    }


    private void loadData() {
        // When the rank list is null or empty, only the spinner is cleared and the chart and
        // legend are left as they were.
        if (projects) {
            List<DefiLlamaRank> ranks = DefiLlamaDao.getRanks(category);
            if (ranks != null && ranks.size() >= 1) {
                sum = DefiHomeLlamaUtils.setLlamaPieData(getActivity(), ranks, colors, currency, pieChart, view);
                // The legend is cleared before the first page is drawn so a reload does not append
                // duplicate rows.
                resetFakeList(view);
                startIndex = 0;
                endIndex = Integer.min(startIndex + 20, ranks.size());
                if (startIndex < endIndex)
                    DefiHomeLlamaUtils.fakeList(context, ranks.subList(startIndex, endIndex), colors,
                            currency, view, sum, startIndex, this::fillLoadedAd, this::fillDefaultAd, TAG);
            } else {
                mSwipeLayout.setRefreshing(false);
                return;
            }
        } else {
            // Both callbacks process whatever market data the DAO holds, so after a failed request
            // any earlier data is still drawn.
            DefiLlamaAPI.getInstance().getMarketData(new Command() {
                @Override
                public void success() {
                    processDefiLlamaMarket();
                }

                @Override
                public void fail() {
                    processDefiLlamaMarket();
                }
            });
        }
        // In market mode this clears the spinner at once, before the asynchronous response
        // arrives.
        mSwipeLayout.setRefreshing(false);
    }

    static void resetFakeList(View view) {
        LinearLayout linearLayout = view.findViewById(R.id.pieLegend);
        linearLayout.removeAllViews();
    }

    private void processDefiLlamaMarket() {
        // A null list leaves the chart unchanged.
        List<DefiLlamaMarket> marketData = DefiLlamaDao.getMarketData();
        if (marketData == null) {
            mSwipeLayout.setRefreshing(false);
            return;
        }
        DefiHomeLlamaUtils.setLlamaPieMarket(getActivity(), marketData, colors, currency, pieChart, view);
    }


    private void setPieChart() {
        pieChart = view.findViewById(R.id.pieChart);
        // Slices are shown as percentages of the total.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleColor(holeColor);
        pieChart.setTransparentCircleAlpha(110);
        // A hole radius of 60 with a transparent circle radius of 65 leaves a translucent ring 5
        // percent wide around the hole.
        pieChart.setHoleRadius(60f);
        pieChart.setTransparentCircleRadius(65f);
        pieChart.setHoleColor(holeColor);
        pieChart.setCenterTextColor(holeTextColor);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setHighlightPerTapEnabled(true);
        // The chart's built-in legend is off because legend rows are built separately in the
        // layout.
        pieChart.getLegend().setEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // The screen view is logged on every resume. The cast that follows requires the host to be
        // a MainActivity.
        mFirebaseAnalytics.logEvent("DeFi__Overview_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_defi));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The guide item opens the DeFi overview chapter; the call still falls through to super.
        if (item.getItemId() == R.id.menu_guide_info)
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.DEFI_OVERVIEW.url());
        return super.onOptionsItemSelected(item);
    }


    /**
     * Passed to fakeList as the callback for ad slots that received a loaded native ad.
     */
    private void fillLoadedAd(NativeAd nativeAd, AdMobNativeAdViewHolder adMobNativeAdViewHolder) {
        AdMob.fillAdMobNativeAdViewHolder(context, nativeAd, adMobNativeAdViewHolder, IS_IMAGE_ONLY);
    }

    /**
     * Passed to fakeList as the callback for ad slots that have no loaded ad.
     */
    private void fillDefaultAd(AdMobNativeAdViewHolder adMobNativeAdViewHolder) {
        AdMob.fillDefaultAd(context, adMobNativeAdViewHolder);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the native ads registered under this fragment's TAG when its views go away.
        AdMob.destroyNativeAds(TAG);
    }
}
