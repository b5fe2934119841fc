/*
 * Shows total value locked (TVL) from DefiLlamaAPI in two tabs: a pie chart of current TVL per
 * chain, and a timeline chart for chains the user ticks in the legend. updateData sends the
 * requests for the shown tab. commandCurrentTvl and commandTimelineTvl redraw from the values held
 * in DefiLlamaTvlDao once the responses return. The legend below the charts is built 20 rows at a
 * time, first by loadPieData or createTimelineFakeList and then by the scroll listener. The type
 * field is read by the callbacks, the scroll listener and updateData to decide what to draw, and
 * both swipe-to-refresh and onResume go through updateData.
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
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.GraphCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.enums.CreditsEnum;
import ralvanex.defioverview.enums.GraphPeriodEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.llama.DefiLlamaTvlCurrent;
import ralvanex.defioverview.model.llama.DefiLlamaTvlDao;
import ralvanex.defioverview.rest.defi.llama.DefiLlamaAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.GraphUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class DefiTvlFragment extends Fragment {

    /**
     * Passed as the last argument to AdMob.fillAdMobNativeAdViewHolder for every loaded native ad
     * in the legend lists.
     */
    private static final boolean IS_IMAGE_ONLY = true;
    /**
     * The same key is handed to every legend builder and to AdMob.destroyNativeAds in
     * onDestroyView.
     */
    private static final String TAG = "DEFI TVL";
    /**
     * Values of type: CURRENT_TVL selects the pie tab and TIMELINE_TVL the timeline tab; type
     * starts on CURRENT_TVL.
     */
    private static final int CURRENT_TVL = 0;
    private static final int TIMELINE_TVL = 1;

    private Context context;
    private int type = CURRENT_TVL;
    /**
     * Chains sent to loadLlamaData for the timeline. resetTimeline puts a single null entry first,
     * and the list's size is the number of responses commandTimelineTvl waits for.
     */
    private List<String> tvlChainsName = new ArrayList<>();
    private List<Integer> tvlChainsEnabled = new ArrayList<>();
    /**
     * Responses counted since the last timeline redraw; successes and failures both count.
     */
    private int tvlCallCounter = 0;

    private CombinedChart tvlChart;
    /**
     * Period for the timeline, first set from setGraphPeriods and then replaced by each
     * commandGraph success.
     */
    private GraphPeriodEnum graphPeriod;
    private String currency;
    private View tooltip;
    private int foreground;
    private int background;

    private PieChart tvlPieChart;

    private FirebaseAnalytics mFirebaseAnalytics;
    private View view;
    private List<Integer> colors;
    private ScrollView defiScrollView;
    /**
     * startIndex and endIndex mark the half-open range of rows last appended to the legend; the
     * next page starts at endIndex.
     */
    private int startIndex;
    private int endIndex;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView defiLabel;

    /**
     * Pie refresh callback; the spinner stops even when the user has switched to the timeline tab
     * in the meantime.
     */
    private Command commandCurrentTvl = new Command() {
        @Override
        public void success() {
            if (type == CURRENT_TVL) {
                loadPieData();
            }
            mSwipeLayout.setRefreshing(false);
        }

        @Override
        public void fail() {
            loadFailedMessage();
        }
    };

    /**
     * Timeline callback; one call arrives per entry of tvlChainsName, so the chart is drawn once
     * per batch rather than once per chain.
     */
    private Command commandTimelineTvl = new Command() {
        @Override
        public void success() {
            tvlCallCounter++;

            // Redraws only once the response count reaches the size of tvlChainsName and the
            // timeline tab is still shown; the counter then restarts at zero.
            if (tvlCallCounter == tvlChainsName.size() && type == TIMELINE_TVL) {
                loadTimelineData(graphPeriod);
                tvlCallCounter = 0;
                mSwipeLayout.setRefreshing(false);
            }
        }

        // Failures are counted too, so the batch still completes when some chains fail. The toast
        // appears only when the response that completes the count is itself a failure, and the
        // chart is then drawn with whatever data is available.
        @Override
        public void fail() {
            tvlCallCounter++;

            if (tvlCallCounter == tvlChainsName.size() && type == TIMELINE_TVL) {
                loadFailedMessage();
                loadTimelineData(graphPeriod);
                tvlCallCounter = 0;
            }
        }
    };
    /**
     * Period picker callback; storing gpe makes later refreshes from commandTimelineTvl keep the
     * chosen period.
     */
    private GraphCommand commandGraph = new GraphCommand() {
        @Override
        public void success(GraphPeriodEnum gpe) {
            graphPeriod = gpe;
            loadTimelineData(gpe);
        }

        @Override
        public void fail() {
            // The check keeps the toast and the spinner change from running when the fragment's
            // context is no longer usable.
            if (ViewUtils.isSafeContext(context)) {
                Toast.makeText(context, R.string.defi_tvl_load_fail, Toast.LENGTH_SHORT).show();
                mSwipeLayout.setRefreshing(false);
            }
        }
    };

    /**
     * Shared failure handler for both the pie and the timeline requests.
     */
    private void loadFailedMessage() {
        if (ViewUtils.isSafeContext(context)) {
            Toast.makeText(context, R.string.defi_tvl_load_fail, Toast.LENGTH_SHORT).show();
            mSwipeLayout.setRefreshing(false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept in a field so that callbacks arriving after a request still have a
        // context to test and use.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        colors = new ArrayList<>();
        // One color list, filled once here, is passed to the pie and to every legend builder.
        GraphUtils.initColors(colors);
        CustomTabsUtils.initChromeTabs(context);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because every later view lookup in this class goes through it.
        view = inflater.inflate(R.layout.defi_tvl_fragment, container, false);

        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateData();
            }
        });


        FloatingActionButton defiFab = view.findViewById(R.id.defillama_fab);
        defiLabel = view.findViewById(R.id.defi_tvl_distribution);
        defiFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestUtils.websiteVisitRequest(context, CreditsEnum.DEFI_LAMA.link);
            }
        });
        defiLabel.setText(R.string.defi_llama_stats);
        // Tints the button with the defi_selected color resource.
        defiFab.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.defi_selected)));


        tooltip = view.findViewById(R.id.tvl_graph_tooltip);
        tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tooltip.setVisibility(View.GONE);
            }
        });
        ViewUtils.setItemBackgroundForView(context, tooltip);

        // Falls back to the context stored in onCreate when the fragment is not attached.
        Context selectedContext = (getActivity() == null) ? context : getActivity();
        // Color for the tab that is not selected: dark card background in night theme, otherwise
        // selectedColor. The click handlers swap roles, using selectedColor for the active tab at
        // night.
        int inactiveTabColorRes = SharedPreferencesUtils.isThemeNight(selectedContext) ? R.color.cardview_dark_background : R.color.selectedColor;
        // The timeline tab starts out inactive because type starts as CURRENT_TVL.
        view.findViewById(R.id.defi_tvl_timeline).setBackgroundColor(ContextCompat.getColor(selectedContext, inactiveTabColorRes));

        view.findViewById(R.id.defi_tvl_chains).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = CURRENT_TVL;
                Context selectedContext = (getActivity() == null) ? context : getActivity();
                int selectedColor = SharedPreferencesUtils.isThemeNight(selectedContext) ?
                        R.color.selectedColor : R.color.cardview_light_background;

                view.findViewById(R.id.defi_tvl_chains).setBackgroundColor(ContextCompat.getColor(selectedContext, selectedColor));
                view.findViewById(R.id.defi_tvl_timeline).setBackgroundColor(ContextCompat.getColor(selectedContext, inactiveTabColorRes));

                // Redraws from cached DAO values without sending a new request.
                loadPieData();
            }
        });
        view.findViewById(R.id.defi_tvl_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type must be set before the reset, because the getTvlAll response only
                // redraws while type is TIMELINE_TVL.
                type = TIMELINE_TVL;
                Context selectedContext = (getActivity() == null) ? context : getActivity();
                int selectedColor = SharedPreferencesUtils.isThemeNight(selectedContext) ?
                        R.color.selectedColor : R.color.cardview_light_background;

                view.findViewById(R.id.defi_tvl_chains).setBackgroundColor(ContextCompat.getColor(selectedContext, inactiveTabColorRes));
                view.findViewById(R.id.defi_tvl_timeline).setBackgroundColor(ContextCompat.getColor(selectedContext, selectedColor));
                view.findViewById(R.id.tvlGraphCard).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tvlPieChart).setVisibility(View.GONE);

                // Order matters: the reset clears the chain list and the counter and starts
                // getTvlAll, the legend is rebuilt, and the chart is drawn at once with the null
                // entry; the response then draws it again.
                resetTimeline();
                createTimelineFakeList();
                loadTimelineData(graphPeriod);
            }
        });

        defiScrollView = view.findViewById(R.id.defiScrollView);
        // Appends the next 20 list entries once the scroll view reaches its bottom
        ViewUtils.addScrollChangedListenerWhileAttached(defiScrollView, new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // canScrollVertically(1) returning false means the view is at its bottom edge.
                if (!defiScrollView.canScrollVertically(1)) {

                    // With 45 rows, the pages are 0–20, 20–40 and 40–45. The next time the bottom
                    // is reached, both indexes become 45, so nothing is appended and later scrolls
                    // skip this block until loadPieData or createTimelineFakeList set startIndex
                    // back to 0.
                    if (startIndex < endIndex) {
                        List<DefiLlamaTvlCurrent> current = DefiLlamaTvlDao.getCurrentValues();
                        if (current == null || current.isEmpty()) {
                            return;
                        }
                        // Total TVL passed alongside each page of rows.
                        BigDecimal currentTvl = BigDecimal.valueOf(DefiLlamaTvlDao.getCurrentTvl());
                        startIndex = endIndex;
                        endIndex = Integer.min(startIndex + 20, current.size());

                        if (startIndex < endIndex) {
                            // Paging appends rows in the style of the tab that is shown.
                            if (type == CURRENT_TVL) {
                                DefiTvlLlamaUtils.fakePieList(context, current.subList(startIndex, endIndex), colors,
                                        currency, view, currentTvl, startIndex,
                                        (ad, holder) -> fillLoadedAd(ad, holder),
                                        holder -> fillDefaultAd(holder), TAG
                                );
                            } else {
                                // Timeline rows also get a checkbox handler that adds or removes
                                // the chain from the chart.
                                DefiTvlLlamaUtils.fakeTimelineList(context, current.subList(startIndex, endIndex), colors,
                                        currency, view, currentTvl, startIndex,
                                        (box, chain) -> checkChainForTvl(box, chain),
                                        (ad, holder) -> fillLoadedAd(ad, holder),
                                        holder -> fillDefaultAd(holder), TAG
                                );
                            }
                        }
                    }
                }

            }
        });

        // Both charts are configured before the first draw below, which uses them.
        setTvlChart();
        setPieChart();
        // The initial period is taken here. commandGraph stores and redraws with the period that
        // was picked, passed in as gpe.
        graphPeriod = DefiTvlLlamaUtils.setGraphPeriods(context, view, commandGraph);
        // Draws from whatever DefiLlamaTvlDao already holds; it returns early when nothing is
        // cached, and the fetch in onResume fills it later.
        loadPieData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();

        mFirebaseAnalytics.logEvent("DeFi__TVL_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_defi));

        // Fetches fresh data for the shown tab on every resume.
        updateData();
    }

    private void setTvlChart() {
        Context selectedContext = (getActivity() == null) ? context : getActivity();
        // A transparent background lets the card behind the combined chart show through.
        background = ViewUtils.getColor(selectedContext, R.color.transparent);
        foreground = ViewUtils.getColor(selectedContext, R.color.chartForeground);

        tvlChart = view.findViewById(R.id.tvlChart);
        tvlChart.getDescription().setEnabled(false);
        tvlChart.setBackgroundColor(background);
        tvlChart.setDrawGridBackground(false);
        tvlChart.setDrawBarShadow(false);
        tvlChart.setHighlightFullBarEnabled(false);
        tvlChart.setDoubleTapToZoomEnabled(false);
        tvlChart.getLegend().setEnabled(false);
    }

    private void setPieChart() {
        Context selectedContext = (getActivity() == null) ? context : getActivity();
        int backgroundColor = ContextCompat.getColor(selectedContext, R.color.chartBackground);
        int foregroundColor = ContextCompat.getColor(selectedContext, R.color.chartForeground);
        tvlPieChart = view.findViewById(R.id.tvlPieChart);
        // Slice values are shown as percentages of the total.
        tvlPieChart.setUsePercentValues(true);
        tvlPieChart.getDescription().setEnabled(false);
        tvlPieChart.setExtraOffsets(5, 10, 5, 5);
        tvlPieChart.setDragDecelerationFrictionCoef(0.95f);
        tvlPieChart.setDrawHoleEnabled(true);
        tvlPieChart.setTransparentCircleColor(backgroundColor);
        tvlPieChart.setTransparentCircleAlpha(110);
        // A hole radius of 60 with a transparent circle of 65 leaves a 5-point translucent ring
        // around the hole.
        tvlPieChart.setHoleRadius(60f);
        tvlPieChart.setTransparentCircleRadius(65f);
        tvlPieChart.setHoleColor(backgroundColor);
        tvlPieChart.setCenterTextColor(foregroundColor);
        tvlPieChart.setDrawCenterText(true);
        tvlPieChart.setRotationAngle(0);
        tvlPieChart.setHighlightPerTapEnabled(true);
        tvlPieChart.getLegend().setEnabled(false);
    }

    /**
     * The spinner is stopped by the success or failure callback of the requests sent here.
     */
    private void updateData() {
        mSwipeLayout.setRefreshing(true);
        if (type == CURRENT_TVL) {
            DefiLlamaAPI.getInstance().getCurrentTvlPerChain(commandCurrentTvl);
        } else {
            // One getTvl call is made per entry, including the null entry added by resetTimeline.
            // Each response lands in commandTimelineTvl, which relies on the counter being at zero
            // when the batch starts.
            for (String chain : tvlChainsName) {
                DefiLlamaAPI.getInstance().getTvl(commandTimelineTvl, chain);
            }
        }
    }


    /**
     * Restarts the timeline with only the null entry, which is requested with getTvlAll; a batch
     * of size 1 means the first response redraws.
     */
    private void resetTimeline() {
        tvlChainsName.clear();
        tvlChainsName.add(null);
        // tvlChainsEnabled gains one entry per reset and is not cleared in this class. The size of
        // tvlChainsName is the number of responses commandTimelineTvl waits for before drawing.
        tvlChainsEnabled.add(0);
        tvlCallCounter = 0;
        DefiLlamaAPI.getInstance().getTvlAll(commandTimelineTvl);
    }


    /**
     * Switches the visible card to the timeline and hides any open tooltip before drawing with the
     * current chain list.
     */
    private void loadTimelineData(GraphPeriodEnum gpe) {
        if (ViewUtils.isSafeContext(context)) {
            view.findViewById(R.id.tvlGraphCard).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvlPieChart).setVisibility(View.GONE);
            tooltip.setVisibility(View.GONE);

            DefiTvlLlamaUtils.loadLlamaData(context, view, tooltip, tvlChart, tvlChainsName, gpe, foreground, currency);
        }
    }

    /**
     * Rebuilds the legend in timeline style with checkboxes, starting from row 0 and showing the
     * first 20 rows.
     */
    private void createTimelineFakeList() {
        if (ViewUtils.isSafeContext(context)) {
            List<DefiLlamaTvlCurrent> current = DefiLlamaTvlDao.getCurrentValues();
            if (current == null || current.isEmpty()) {
                return;
            }

            ((LinearLayout) view.findViewById(R.id.tvlLegend)).removeAllViews();
            BigDecimal currentTvl = BigDecimal.valueOf(DefiLlamaTvlDao.getCurrentTvl());
            startIndex = 0;
            endIndex = Integer.min(startIndex + 20, current.size());
            if (startIndex < endIndex) {
                DefiTvlLlamaUtils.fakeTimelineList(context, current.subList(startIndex, endIndex), colors,
                        currency, view, currentTvl, startIndex,
                        (box, chain) -> checkChainForTvl(box, chain),
                        (ad, holder) -> fillLoadedAd(ad, holder),
                        holder -> fillDefaultAd(holder), TAG
                );
            }
        }

    }

    /**
     * The checkbox state is set here rather than by the tap, and it decides whether the chain is
     * removed or added. Each change starts a new updateData batch.
     */
    private void checkChainForTvl(CheckBox checkBox, String chain) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            tvlChainsName.remove(chain);
            updateData();
        } else if (tvlChainsName.size() < 5) {
            tvlChainsName.add(chain);
            checkBox.setChecked(true);
            updateData();
        } else {
            Toast.makeText(context, context.getString(R.string.defi_tvl_max_chain), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The pie is made visible before the context check, so the switch happens even when drawing is
     * skipped.
     */
    private void loadPieData() {
        view.findViewById(R.id.tvlGraphCard).setVisibility(View.GONE);
        view.findViewById(R.id.tvlPieChart).setVisibility(View.VISIBLE);

        if (ViewUtils.isSafeContext(context)) {
            List<DefiLlamaTvlCurrent> current = DefiLlamaTvlDao.getCurrentValues();
            if (current == null || current.isEmpty()) {
                return;
            }

            ((LinearLayout) view.findViewById(R.id.tvlLegend)).removeAllViews();
            BigDecimal currentTvl = BigDecimal.valueOf(DefiLlamaTvlDao.getCurrentTvl());
            // The pie gets every cached chain, while the legend below starts with only the first
            // 20 rows.
            DefiTvlLlamaUtils.loadLlamaPieTvl(context, current, colors, currency, tvlPieChart, mSwipeLayout, currentTvl);
            startIndex = 0;
            endIndex = Integer.min(startIndex + 20, current.size());
            if (startIndex < endIndex) {
                DefiTvlLlamaUtils.fakePieList(context, current.subList(startIndex, endIndex), colors,
                        currency, view, currentTvl, startIndex,
                        (ad, holder) -> fillLoadedAd(ad, holder),
                        holder -> fillDefaultAd(holder), TAG
                );
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the DeFi TVL chapter of the guide; the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.DEFI_TVL.url());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills a legend ad slot from a loaded native ad, in image-only mode.
     */
    private void fillLoadedAd(NativeAd nativeAd, AdMobNativeAdViewHolder adHolder) {
        AdMob.fillAdMobNativeAdViewHolder(context, nativeAd, adHolder, IS_IMAGE_ONLY);
    }

    /**
     * Fills the ad slot with the default content when no native ad is available.
     */
    private void fillDefaultAd(AdMobNativeAdViewHolder adHolder) {
        AdMob.fillDefaultAd(context, adHolder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ads that were created under TAG are handed to AdMob for destruction when the view goes
        // away.
        AdMob.destroyNativeAds(TAG);
    }


}
