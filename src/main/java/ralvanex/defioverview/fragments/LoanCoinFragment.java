/*
 * Shows, for one lending asset chosen in a spinner, the borrow and lend rates that each lending
 * service reports, with a native ad slotted into the list. A refresh fires twelve market requests
 * that share one callback; each answer bumps callCounter, and only the twelfth builds the spinner
 * and wires the sort headers. Picking an asset stores its symbol and calls loadServices, which
 * reads the matching YieldData rows through YieldDataDao using the shared loanSort and asc fields
 * and rebuilds the list rows. The header click handlers change those same two fields and reload
 * the list, so sort order and asset choice are independent.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.LoanAssetAdapter;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.LoanSort;
import ralvanex.defioverview.enums.defi.LoanServicesEnum;
import ralvanex.defioverview.enums.defi.YieldTypeEnum;
import ralvanex.defioverview.model.YieldData;
import ralvanex.defioverview.model.YieldDataDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.rest.defi.CompoundAPI;
import ralvanex.defioverview.rest.defi.EulerAPI;
import ralvanex.defioverview.rest.defi.VenusAPI;
import ralvanex.defioverview.rest.defi.graph.AaveV2AvaxAPI;
import ralvanex.defioverview.rest.defi.graph.AaveV2EthAPI;
import ralvanex.defioverview.rest.defi.graph.BenqiAvaxAPI;
import ralvanex.defioverview.rest.defi.graph.CreamBscAPI;
import ralvanex.defioverview.rest.defi.graph.CreamMaticAPI;
import ralvanex.defioverview.rest.defi.graph.GeistFtmAPI;
import ralvanex.defioverview.rest.defi.graph.IronBankAvaxAPI;
import ralvanex.defioverview.rest.defi.graph.IronBankEthAPI;
import ralvanex.defioverview.rest.defi.graph.IronBankFtmAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Fragment showing every lending service's rates for a single asset; it is placed by LoanFragment
 * under its asset tab.
 */
public class LoanCoinFragment extends Fragment {

    /**
     * Key used both to create native ad loaders and to destroy them in onDestroyView, so the ads
     * of this screen are released together.
     */
    private static final String TAG = "LOAN_COIN";
    /**
     * Passed to the ad loader and the ad filler so that native ads are shown in their image-only
     * form.
     */
    private static final boolean IS_IMAGE_ONLY = true;

    private Context context;

    private LoanSort loanSort;
    /**
     * Direction used by the current query; it is copied from whichever per-column flag was last
     * toggled.
     */
    private boolean asc;
    /**
     * Each column keeps its own direction so that switching columns and back resumes that column's
     * last order.
     */
    private boolean nameAsc;
    private boolean borrowAsc;
    private boolean lendAsc;
    private Spinner assetSpinner;
    private ImageView loanSortName;
    private ImageView loanSortBorrow;
    private ImageView loanSortLend;
    private View view;
    private SwipeRefreshLayout mSwipeLayout;

    private View viewSortName;
    private View viewSortBorrow;
    private View viewSortLend;

    private String symbol;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Counts answered market requests in the current refresh; reset to zero by updateLoans and
     * compared against 12 in loadAssetSpinner.
     */
    private int callCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        setHasOptionsMenu(false);
        // Start sorted by service name, ascending, until a header is tapped.
        asc = true;
        nameAsc = true;
        // borrowAsc starts false so the first tap on the borrow header flips it to ascending,
        // while name and lend start true and their first tap gives descending.
        borrowAsc = false;
        lendAsc = true;
        loanSort = LoanSort.SERVICE_NAME;
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.loan_coin_fragment, container, false);
        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                    public void onRefresh() {
                        // A swipe reruns the whole twelve-request refresh.
                        updateLoans();
                    }
                }
        );

        // Loads data every time the view is created, so returning to this tab fetches the markets
        // again.
        updateLoans();

        return view;
    }

    /**
     * Starts a refresh by firing one market request per service; the spinner and list are rebuilt
     * later, from the callback, once every request has answered.
     */
    void updateLoans() {
        mSwipeLayout.setRefreshing(true);
        // Must be reset before the requests go out, otherwise counts from an earlier refresh would
        // make the gate in loadAssetSpinner pass or skip at the wrong time.
        callCounter = 0;

        // One callback object is shared by all twelve requests; success and failure are counted
        // alike, so a service that fails does not hold the screen in its refreshing state.
        Command refresh = new Command() {
            @Override
            public void success() {
                callCounter++;
                loadAssetSpinner();
            }

            @Override
            public void fail() {
                callCounter++;
                loadAssetSpinner();
            }
        };

        AaveV2AvaxAPI.getInstance().getMarkets(refresh);
        AaveV2EthAPI.getInstance().getMarkets(refresh);
        BenqiAvaxAPI.getInstance().getMarkets(refresh);
        CompoundAPI.getInstance().getMarkets(refresh);
        CreamBscAPI.getInstance().getMarkets(refresh);
        CreamMaticAPI.getInstance().getMarkets(refresh);
        EulerAPI.getInstance().getMarkets(refresh);
        GeistFtmAPI.getInstance().getMarkets(refresh);
        IronBankAvaxAPI.getInstance().getMarkets(refresh);
        IronBankEthAPI.getInstance().getMarkets(refresh);
        IronBankFtmAPI.getInstance().getMarkets(refresh);
        VenusAPI.getInstance().getMarkets(refresh);
    }

    /**
     * Builds the asset spinner from stored lending data and wires the three sort headers; it runs
     * once per answered request but does real work only on the last one.
     */
    void loadAssetSpinner() {
        // Answers can arrive after the fragment has left its activity, so stop when the context
        // can no longer be used for views.
        if (!ViewUtils.isSafeContext(context)) {
            return;
        }

        // only continue once all 12 market requests have answered
        if (callCounter != 12) {
            return;
        }

        // Reads the assets from the locally stored yield data that the market requests fill, not
        // from the responses themselves.
        List<YieldData> assets = YieldDataDao.findSupportedAssets(YieldTypeEnum.LENDING);

        assetSpinner = view.findViewById(R.id.loan_spinner);
        LoanAssetAdapter assetAdapter = new LoanAssetAdapter(context, assets);
        assetAdapter.setDropDownViewResource(R.layout.loan_asset_spinner);
        assetSpinner.setAdapter(assetAdapter);
        assetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                final View selectedItemView,
                int position, long id) {
                // Remembers the picked asset's symbol; loadServices and the coin-detail button
                // both read this field.
                symbol = ((YieldData) assetAdapter.getItem(position)).realmGet$symbol();
                loadServices();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {

            }
        });

        // Selects the first asset so that its services are listed without any user action.
        assetSpinner.setSelection(0);
        // The spinner only stops here, once all answers are in; the early returns above leave it
        // running.
        mSwipeLayout.setRefreshing(false);

        // SORT NAME
        viewSortName = view.findViewById(R.id.loan_sort_name);
        viewSortName.setVisibility(View.VISIBLE);
        loanSortName = view.findViewById(R.id.loan_name_sort);
        viewSortName.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching to a column applies that column's own remembered direction,
                        // flipped; for example with nameAsc true, a tap sets it and asc to false
                        // and the list is queried in descending name order.
                        loanSort = LoanSort.SERVICE_NAME;
                        nameAsc = !nameAsc;
                        asc = nameAsc;
                        // The header icon shows the new direction: the _a drawable for ascending,
                        // the _d drawable for descending.
                        Glide.with(context)
                                .load(nameAsc ? LogoProvider.getDrawableId(context, R.drawable.e_alfa_a)
                                        : LogoProvider.getDrawableId(context, R.drawable.e_alfa_d))
                                .fitCenter()
                                .into(loanSortName);
                        loadServices();
                    }
                }
        );

        // SORT BORROW
        viewSortBorrow = view.findViewById(R.id.loan_sort_borrow);
        viewSortBorrow.setVisibility(View.VISIBLE);
        loanSortBorrow = view.findViewById(R.id.loan_borrow_sort);
        viewSortBorrow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loanSort = LoanSort.BORROW_RATE;
                        borrowAsc = !borrowAsc;
                        asc = borrowAsc;
                        Glide.with(context)
                                .load(borrowAsc ? LogoProvider.getDrawableId(context, R.drawable.e_num_a)
                                        : LogoProvider.getDrawableId(context, R.drawable.e_num_d))
                                .fitCenter()
                                .into(loanSortBorrow);
                        loadServices();
                    }
                }
        );

        // SORT LEND
        viewSortLend = view.findViewById(R.id.loan_sort_lend);
        viewSortLend.setVisibility(View.VISIBLE);
        loanSortLend = view.findViewById(R.id.loan_lend_sort);
        viewSortLend.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loanSort = LoanSort.LEND_RATE;
                        lendAsc = !lendAsc;
                        asc = lendAsc;
                        Glide.with(context)
                                .load(lendAsc ? LogoProvider.getDrawableId(context, R.drawable.e_num_a)
                                        : LogoProvider.getDrawableId(context, R.drawable.e_num_d))
                                .fitCenter()
                                .into(loanSortLend);
                        loadServices();
                    }
                }
        );
    }

    /**
     * Rebuilds the service list for the current symbol, sort column and direction, and toggles
     * between the list and the no-data text.
     */
    void loadServices() {
        List<YieldData> listItem = YieldDataDao.findByAssetSymbol(symbol, loanSort, asc);
        LinearLayout linearLayout = view.findViewById(R.id.loan_list);
        TextView noData = view.findViewById(R.id.loan_no_coins);

        // With no rows for the asset, the list is hidden and the empty message is shown; the
        // detail button is not rewired in that case.
        if (listItem.isEmpty()) {
            linearLayout.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            return;
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }

        View coinDetail = view.findViewById(R.id.loan_coin_detail);
        coinDetail.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resolves the asset symbol to a coin id at click time, so it uses
                        // whatever symbol is selected when tapped.
                        CoinGeckoId id = CoinGeckoIdDao.findCoinByNameOrCodeFull(symbol);
                        if (id == null) {
                            // getActivity may be null once the fragment is detached, so the stored
                            // context is used for the toast then.
                            Toast.makeText(getActivity() == null ? context : getActivity(),
                                    R.string.loan_no_detail_found, Toast.LENGTH_SHORT).show();
                        } else {
                            Intent coinIntent = new Intent(context, CoinActivity.class);
                            coinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            coinIntent.putExtra("defioverview.asset.id", id.getId());
                            context.startActivity(coinIntent);
                        }
                    }
                }
        );

        fakeList(listItem);
    }

    /**
     * Replaces all rows of the list with one inflated row per service, in the order returned by
     * the query, with ad rows placed between them.
     */
    private void fakeList(List<YieldData> listItem) {
        LinearLayout linearLayout = view.findViewById(R.id.loan_list);
        // Clearing first keeps rows from a previous asset or sort order from piling up.
        linearLayout.removeAllViews();
        int i = 0;

        for (YieldData item : listItem) {
            // An ad goes in before the item whose index leaves remainder 5 when divided by 6:
            // indices 5, 11, 17 and so on, so five services come first and then six between ads; a
            // list of five or fewer has no ad.
            if (i % 6 == 5) {
                fillAdvertisement(linearLayout);
            }
            i++;

            View itemView = LayoutInflater.from(view.getContext())
                    .inflate(R.layout.loan_asset_item, linearLayout, false);
            ViewUtils.setItemBackground(context, itemView);

            // ITEM
            ImageView logo = itemView.findViewById(R.id.loan_logo);
            ImageView defiMark = itemView.findViewById(R.id.loan_defi_mark);
            ImageView trustMark = itemView.findViewById(R.id.loan_trust_mark);

            TextView nameView = itemView.findViewById(R.id.loan_name);
            TextView borrowView = itemView.findViewById(R.id.loan_borrow);
            TextView lendView = itemView.findViewById(R.id.loan_interest);
            TextView timeView = itemView.findViewById(R.id.loan_timestamp);

            // Maps the stored service name to a known service; null when the name is not one of
            // the enum's names, which picks the default logo and the not-available toast below.
            LoanServicesEnum lendingServicesEnum = LoanServicesEnum.findByName(item.realmGet$serviceName());

            if (lendingServicesEnum != null) {
                Glide.with(context)
                        .load(lendingServicesEnum.logoId)
                        .fitCenter()
                        .into(logo);
            } else {
                Glide.with(context)
                        .load(R.mipmap.default_coin)
                        .fitCenter()
                        .into(logo);
            }

            nameView.setText(item.realmGet$serviceName());
            // Stored rates are fractions; times 100 gives the percent, for example 0.0345 becomes
            // 3.45 and shows as the formatted value with a percent sign.
            Double borrowVal = item.realmGet$borrow() * 100.0;
            Double lendVal = item.realmGet$supply() * 100.0;
            // A zero rate is shown as "-%" instead of a number.
            borrowView.setText(borrowVal == 0 ? "-%" : FormattingUtils.formatValue(borrowVal.toString()) + "%");
            lendView.setText(lendVal == 0 ? "-%" : FormattingUtils.formatValue(lendVal.toString()) + "%");
            // The timestamp is read as epoch milliseconds and shown in the device's default time
            // zone.
            timeView.setText(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(item.realmGet$timestamp())));

            // The trust badge is shown only for services in the trusted set; an unknown service
            // (null) simply is not in it.
            if (LoanServicesEnum.getTrustedLending().contains(lendingServicesEnum)) {
                trustMark.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(LogoProvider.getDrawableId(context, R.drawable.l_approved))
                        .fitCenter()
                        .into(trustMark);
            } else {
                trustMark.setVisibility(View.GONE);
            }

            // Any service not in the DeFi set, unknown ones included, gets the CeFi mark.
            boolean isDefi = LoanServicesEnum.getDefiLending().contains(lendingServicesEnum);
            Glide.with(context)
                    .load(isDefi ? LogoProvider.getDrawableId(context, R.drawable.l_defi)
                            : LogoProvider.getDrawableId(context, R.drawable.l_cefi))
                                .fitCenter()
                                .into(defiMark);

            // Tapping a row opens the service's website when it is a known service.
            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (lendingServicesEnum != null) {
                                RequestUtils.websiteVisitRequest(context, lendingServicesEnum.link);
                            } else {
                                Toast.makeText(getActivity() == null ? context : getActivity(),
                                        R.string.loan_not_available, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );

            linearLayout.addView(itemView);
        }
    }

    /**
     * Appends one native ad row to the list; the row is added at once and is filled later by the
     * loader's callbacks.
     */
    private void fillAdvertisement(LinearLayout list) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.admob_short_item, list, false);
        ViewUtils.setItemBackground(context, itemView);

        AdMobNativeAdViewHolder viewHolder = new AdMobNativeAdViewHolder(itemView);

        // The two lambdas fill the row with the loaded ad or with the fallback ad; a null builder
        // means no loader could be made.
        AdLoader.Builder adLoader = AdMob.createNativeAdLoader(context, viewHolder, IS_IMAGE_ONLY,
                (nativeAd, nativeAdViewHolder) -> fillLoadedAd(nativeAd, nativeAdViewHolder),
                nativeAdViewHolder -> fillDefaultAd(nativeAdViewHolder),
                TAG
        );

        if (adLoader == null) {
            // Without a loader the row still gets the fallback content, so no empty slot is left
            // in the list.
            AdMob.fillDefaultAd(context, viewHolder);
        } else {
            AdLoader admobLoader = adLoader.build();
            admobLoader.loadAd(new AdRequest.Builder().build());
        }

        list.addView(itemView);
    }

    private void fillLoadedAd(NativeAd nativeAd, AdMobNativeAdViewHolder viewHolder) {
        AdMob.fillAdMobNativeAdViewHolder(context, nativeAd, viewHolder, IS_IMAGE_ONLY);
    }

    private void fillDefaultAd(AdMobNativeAdViewHolder viewHolder) {
        AdMob.fillDefaultAd(context, viewHolder);
    }

    @Override
    public void onResume(){
        super.onResume();
        Activity activity = getActivity();

        // Records a screen-view event on every resume, not only the first time.
        mFirebaseAnalytics.logEvent("Loans__Coin_Fragment", null);

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_loan));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the info menu whose guide item is handled below.
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_guide_info) {
            // Opens the guide chapter for this screen; the call still falls through to the
            // superclass.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.LOANS_COIN.url());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the native ads that were loaded under this fragment's TAG together with the
        // view that showed them.
        AdMob.destroyNativeAds(TAG);
    }

}
