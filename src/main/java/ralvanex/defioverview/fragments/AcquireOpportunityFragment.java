/*
 * Shows a summary of the saved opportunity filter and a numbered list of the exchanges that match
 * it, and opens either the filter screen or a search screen from two clickable views. Each resume
 * switches to the loading panel and requests the arbitrage ticker from MyOwnAPI. On success,
 * loadData reads the filter, fills the summary texts and rebuilds the list through fakeList, then
 * shows the success panel; on failure the fail panel is shown. loadData and fakeList rely on
 * onCreateView having already inflated view and looked up the text views.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.OpportunityArbitrageActivity;
import ralvanex.defioverview.activity.OpportunityFilterActivity;
import ralvanex.defioverview.activity.OpportunityTradeActivity;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.OpportunityExchangeEnum;
import ralvanex.defioverview.model.OpportunityExchangeDao;
import ralvanex.defioverview.rest.exchange.MyOwnAPI;
import ralvanex.defioverview.type.opportunity.OpportunityExchangeDTO;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class AcquireOpportunityFragment extends Fragment {

    /**
     * Hosting Activity captured in onCreate and used for intents, toasts, Glide loads and the
     * ViewUtils.isSafeContext checks.
     */
    private Context context;
    private View view;
    private FirebaseAnalytics mFirebaseAnalytics;

    private View filterView;
    private TextView searchText;

    private TextView typeText;
    private TextView assetText;
    private TextView marketText;
    private TextView convertText;
    private TextView volumeText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        CustomTabsUtils.initChromeTabs(context);
        // Without this call Android never invokes onCreateOptionsMenu for this fragment, so the
        // guide menu item would not appear.
        setHasOptionsMenu(true);
    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.acquire_opportunity_fragment, container, false);

        typeText = view.findViewById(R.id.opportunity_type);
        assetText = view.findViewById(R.id.opportunity_asset);
        marketText = view.findViewById(R.id.opportunity_market);
        convertText = view.findViewById(R.id.opportunity_convert);
        volumeText = view.findViewById(R.id.opportunity_volume);


        filterView = view.findViewById(R.id.opportunity_filter);
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OpportunityFilterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        searchText = view.findViewById(R.id.opportunity_search);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter is read again on every click, so the result reflects whatever was
                // last saved, including changes made on the filter screen.
                final OpportunityFilter filter = SharedPreferencesUtils.getOpportunityFilter(context);
                // A null exchange list and an empty one are treated the same: a toast is shown and
                // no search screen starts.
                if (filter.exchangeIds == null || filter.exchangeIds.isEmpty()) {
                    Toast.makeText(context, R.string.opportunity_search_exchanges_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // BUY and SELL share OpportunityTradeActivity and ARBITRAGE uses
                // OpportunityArbitrageActivity; any other type matches no case, so nothing starts.
                switch (filter.type) {
                    case BUY:
                    case SELL: {
                        Intent intent = new Intent(context, OpportunityTradeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    }
                    case ARBITRAGE: {
                        Intent intent = new Intent(context, OpportunityArbitrageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();

        //LOGGING FOR FIREBASE
        mFirebaseAnalytics.logEvent("Exchange__Opportunity_Fragment", null);

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_service));

        // Exactly one of the loading, success and fail panels is visible at a time; resetting to
        // loading on each resume stops the previous result from showing while the new request
        // runs.
        view.findViewById(R.id.opportunity_loading).setVisibility(View.VISIBLE);
        view.findViewById(R.id.opportunity_success).setVisibility(View.GONE);
        view.findViewById(R.id.opportunity_fail).setVisibility(View.GONE);

        final Command arbitrageCommand = new Command() {
            @Override
            public void success() {
                loadData();
            }

            @Override
            public void fail() {
                if (ViewUtils.isSafeContext(context)) {
                    view.findViewById(R.id.opportunity_loading).setVisibility(View.GONE);
                    view.findViewById(R.id.opportunity_success).setVisibility(View.GONE);
                    view.findViewById(R.id.opportunity_fail).setVisibility(View.VISIBLE);
                }
            }
        };

        // The outcome of this request decides which panel ends up visible: success goes through
        // loadData, failure shows the fail panel.
        MyOwnAPI.getInstance().getArbitrageTicker(arbitrageCommand);

        // Both callbacks are empty, so the outcome of the exchange-rate fetch never changes this
        // screen's panels.
        WrappedGeckoAPI.getExchangeRates(() -> {
        }, () -> {
        });
    }

    /**
     * Returns early when the context is unusable, so no views are touched; otherwise it fills the
     * filter summary and the exchange list, then shows the success panel.
     */
    void loadData() {
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        // Uses the stored context when the fragment is no longer attached to an Activity.
        final OpportunityFilter filter = SharedPreferencesUtils.getOpportunityFilter(getActivity() == null ? context : getActivity());
        final List<OpportunityExchangeDTO> exchanges = OpportunityExchangeDao.getExchangeByFilter(filter);

        String marketCodes = filter.marketCodes;
        // Long market lists are cut to 12 characters plus an ellipsis; for example,
        // "EUR,USD,GBP,JPY" (15 characters) is shown as "EUR,USD,GBP,…".
        if (marketCodes.length() > 12) {
            marketCodes = marketCodes.substring(0, 12) + "\u2026";
        }

        typeText.setText(filter.type.label);
        marketText.setText(marketCodes);
        assetText.setText(filter.assetCode);
        convertText.setText(filter.convertCode);
        // With the threshold on and a value of 1000 for asset BTC this shows "1000 BTC"; when the
        // threshold is off or the value is null it shows "- BTC".
        if (filter.threshold && filter.thresholdValue != null) {
            volumeText.setText(filter.thresholdValue.toString() + " " + filter.assetCode);
        } else {
            volumeText.setText("- " + filter.assetCode);
        }
        fakeList(exchanges);

        view.findViewById(R.id.opportunity_loading).setVisibility(View.GONE);
        view.findViewById(R.id.opportunity_success).setVisibility(View.VISIBLE);
        view.findViewById(R.id.opportunity_fail).setVisibility(View.GONE);
    }

    /**
     * Clears the container before adding rows, so repeated resumes do not stack duplicate rows; an
     * empty list leaves the container visible but empty.
     */
    void fakeList(List<OpportunityExchangeDTO> exchanges) {
        final LinearLayout links = view.findViewById(R.id.opportunity_exchange_container);
        links.setVisibility(View.VISIBLE);
        links.removeAllViews();
        int index = 0;


        for (final OpportunityExchangeDTO exchange : exchanges) {
            // The local row variable shadows the view field, so the fragment root has to be
            // reached as this.view.
            final View view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.opportunity_exchange_item, links, false);

            ViewUtils.setItemBackground(context, view);

            TextView exchangesNames = view.findViewById(R.id.opportunity_exchange_title);
            CheckBox enable = view.findViewById(R.id.opportunity_exchange_enable);
            ImageView logo = view.findViewById(R.id.opportunity_exchange_logo);

            // Exchange ids with no matching OpportunityExchangeEnum entry get the default_coin
            // logo.
            final OpportunityExchangeEnum exchangeEnum = OpportunityExchangeEnum.findById(exchange.id);
            if (exchangeEnum == null) {
                Glide.with(context).load(Integer.valueOf(R.mipmap.default_coin)).fitCenter().into(logo);
            } else {
                Glide.with(context).load(Integer.valueOf(exchangeEnum.logoId)).fitCenter().into(logo);
            }

            // The index is incremented before it is used, so rows are numbered from "1. ".
            index++;

            exchangesNames.setText(index + ". " + exchange.name);
            // INVISIBLE rather than GONE hides the checkbox but still reserves its space in the
            // row.
            enable.setVisibility(View.INVISIBLE);
            links.addView(view);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The guide item opens the EXCHANGES_OPPORTUNITY guide page; every item is still passed on
        // to super.
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.EXCHANGES_OPPORTUNITY.url());
        }
        return super.onOptionsItemSelected(item);
    }
}
