/*
 * Shows a pageable, sortable list of tokenized assets for the yield service picked in a spinner;
 * the switches here handle only the REALT entry of YieldStoEnum. Picking a service or pulling to
 * refresh calls updateService, which asks FixAPI for the data, and on success loadAssets reads the
 * stored RealTAsset rows sorted by the current key and direction. fakeList renders those rows
 * twenty at a time, adds a native ad row every seventh position, and reaching the bottom of the
 * scroll view appends the next page. The fields service, stoList, yieldSort, asc, startIndex and
 * endIndex are shared by all these listeners, so a service must be selected and loaded before
 * sorting or scrolling relies on them. A failed fetch or an empty page switches the screen to a
 * failure panel with a link to the service website.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.YieldStoAdapter;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.LoanSort;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.YieldStoEnum;
import ralvanex.defioverview.enums.defi.YieldTypeEnum;
import ralvanex.defioverview.model.defi.RealTAsset;
import ralvanex.defioverview.model.defi.RealTAssetDao;
import ralvanex.defioverview.rest.defi.FixAPI;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class YieldStoFragment extends Fragment {

    private static final String TAG = "YIELD_STO";
    /**
     * While this stays false, fakeList puts an ad row before every seventh asset row.
     */
    private static final boolean IS_IMAGE_ONLY = false;
    TextView blog;
    ImageView category;
    ImageView network;
    ImageView trusted;
    private SwipeRefreshLayout mSwipeLayout;
    private View viewSortCode;
    private View viewSortYield;
    private ImageView sortCodeImage;
    private ImageView sortYieldImage;
    /**
     * Key passed to RealTAssetDao.findAll; the name header sets it to ASSET_CODE and the yield
     * header sets it to LEND_RATE.
     */
    private LoanSort yieldSort;
    /**
     * Each header keeps its own direction, so switching between the two headers does not reset the
     * other header's last direction.
     */
    private boolean codeAsc;
    private boolean yieldAsc;
    /**
     * Direction actually passed to the query, copied from whichever header was tapped last.
     */
    private boolean asc;
    private Spinner serviceSpinner;
    private YieldStoEnum service;
    /**
     * Holds the open info dialog so the close button, the website button, cancel and onPause can
     * dismiss it; null means no dialog is showing.
     */
    private Dialog descriptionDialog;
    /**
     * Set once in onCreate and kept as a fallback for the many places where getActivity() may
     * return null once the fragment is detached.
     */
    private Context context;
    private View view;
    /**
     * Full sorted result of the last loadAssets call; pages are sublists of it.
     */
    private List<RealTAsset> stoList;
    private ScrollView yieldScrollView;
    /**
     * startIndex and endIndex bound the last page drawn, so rows [0, endIndex) are already on
     * screen.
     */
    private int startIndex;
    private int endIndex;
    private FirebaseAnalytics mFirebaseAnalytics;

    public YieldStoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assignment inside the call stores the host activity in context and hands the same
        // object to FirebaseAnalytics.
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.context = getActivity());
        this.asc = true;
        this.codeAsc = true;
        this.yieldAsc = true;
        // Initial sort is by asset code, ascending.
        this.yieldSort = LoanSort.ASSET_CODE;
        CustomTabsUtils.initChromeTabs(this.context);
        // Needed so onCreateOptionsMenu adds the guide entry to the toolbar.
        this.setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.yield_sto_fragment, container, false);

        //Dissmiss yield description when click on it
        View desc = this.view.findViewById(R.id.yield_description);
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is static on MainActivity, so once the banner is dismissed onResume
                // keeps it hidden on later visits too.
                MainActivity.showYieldDescription = false;
                YieldStoFragment.this.view.findViewById(R.id.yield_description).setVisibility(View.GONE);
            }
        });

        //Info about trusted service
        this.trusted = this.view.findViewById(R.id.yield_trusted);
        this.trusted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context contextNotNull = getActivity() == null ?
                        context :
                        getActivity();
                Toast.makeText(contextNotNull, R.string.loan_trusted, Toast.LENGTH_SHORT).show();
            }
        });

        //View components
        this.network = this.view.findViewById(R.id.yield_network);
        this.category = this.view.findViewById(R.id.yield_category);
        this.blog = this.view.findViewById(R.id.yield_blog);
        this.serviceSpinner = this.view.findViewById(R.id.yield_spinner);
        Context contextNotNull = getActivity() == null ?
                context :
                getActivity();
        final YieldStoAdapter serviceAdapter = new YieldStoAdapter(
                contextNotNull,
                YieldStoEnum.findTracked());
        serviceAdapter.setDropDownViewResource(R.layout.loan_asset_spinner);
        this.serviceSpinner.setAdapter(serviceAdapter);
        this.serviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the choice in the shared field that updateService, loadAssets, failResult
                // and the listeners read later.
                service = serviceAdapter.getItem(i);

                // The trusted badge is shown only for services in the list returned by
                // YieldStoEnum.getTrusted().
                if (YieldStoEnum.getTrusted().contains(service))
                    YieldStoFragment.this.trusted.setVisibility(View.VISIBLE);
                else
                    YieldStoFragment.this.trusted.setVisibility(View.GONE);

                Context contextNotNull = getActivity() == null ?
                        context :
                        getActivity();
                // A service with no network name hides the network icon instead of looking it up.
                if (service.network == null) {
                    network.setVisibility(View.GONE);
                } else {
                    network.setVisibility(View.VISIBLE);
                    LogoProvider.setCryptoLogo(contextNotNull,
                            network,
                            NetworkEnum.getByName(service.network).code,
                            null);
                }

                // The category icon is always the l_cefi drawable, whichever service is picked.
                Glide.with(context)
                        .load(LogoProvider.getDrawableId(contextNotNull, R.drawable.l_cefi))
                        .fitCenter()
                        .into(category);

                // INVISIBLE rather than GONE keeps the blog view's space in the header layout.
                if (service.blog.isEmpty())
                    blog.setVisibility(View.INVISIBLE);
                else
                    blog.setVisibility(View.VISIBLE);
                // Every selection starts a fresh fetch, which also rebinds the header listeners to
                // this service.
                updateService(service);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Selects the first tracked service so it is shown and loaded through onItemSelected.
        this.serviceSpinner.setSelection(0);

        //Listener to refresh service data on demand
        this.mSwipeLayout = this.view.findViewById(R.id.swipeRefreshLayout);
        this.mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refetches the currently selected service; the spinner stops when loadAssets or
                // the fail callback runs.
                updateService(service);
            }
        });

        //Load the next page of assets when scrolled to the bottom
        this.yieldScrollView = this.view.findViewById(R.id.yield_sto_scrollview);
        ViewUtils.addScrollChangedListenerWhileAttached(this.yieldScrollView, new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Example with 45 assets: first page 0-20; at the bottom it becomes 20-40, then
                // 40-45; the next time start becomes 45 and end stays 45, so nothing is drawn, and
                // from then on startIndex < endIndex is false and scrolling does nothing.
                if (!yieldScrollView.canScrollVertically(1) && startIndex < endIndex) {
                    startIndex = endIndex;
                    endIndex = Integer.min(startIndex + 20, stoList.size());
                    if (startIndex < endIndex)
                        fakeList(stoList.subList(startIndex, endIndex));
                }
            }
        });

        this.viewSortCode = this.view.findViewById(R.id.yield_sort_name);
        this.viewSortCode.setVisibility(View.VISIBLE);
        this.sortCodeImage = this.view.findViewById(R.id.yield_name_sort);
        this.viewSortCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yieldSort = LoanSort.ASSET_CODE;
                // codeAsc starts true, so the first tap on the name header flips it to false and
                // sorts descending; each further tap reverses it.
                codeAsc = !codeAsc;
                asc = codeAsc;
                Glide.with(context)
                        .load(codeAsc ?
                                LogoProvider.getDrawableId(context, R.drawable.e_alfa_a) :
                                LogoProvider.getDrawableId(context, R.drawable.e_alfa_d))
                        .fitCenter()
                        .into(sortCodeImage);
                loadAssets();
            }
        });

        this.viewSortYield = this.view.findViewById(R.id.yield_sort_view);
        this.viewSortYield.setVisibility(View.VISIBLE);
        this.sortYieldImage = this.view.findViewById(R.id.yield_sort_image);
        this.viewSortYield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yieldSort = LoanSort.LEND_RATE;
                // Same toggle as the name header, but for the yield column: the first tap sorts by
                // rate descending.
                yieldAsc = !yieldAsc;
                asc = yieldAsc;
                Glide.with(context)
                        .load(yieldAsc ?
                                LogoProvider.getDrawableId(context, R.drawable.e_num_a) :
                                LogoProvider.getDrawableId(context, R.drawable.e_num_d))
                        .fitCenter()
                        .into(sortYieldImage);
                loadAssets();
            }
        });

        return this.view;
    }

    void updateService(YieldStoEnum service) {

        // Returns before touching any view when ViewUtils.isSafeContext rejects the saved context.
        if (!ViewUtils.isSafeContext(this.context)) return;
        // Shows the spinner for swipe and spinner-triggered loads alike; it is cleared in
        // loadAssets on success or in fail().
        this.mSwipeLayout.setRefreshing(true);
        Command command = new Command() {
            @Override
            public void success() {
                // The fetch finishes asynchronously, so the context is checked again before the
                // views are touched.
                if (!ViewUtils.isSafeContext(context)) {
                    return;
                }
                view.findViewById(R.id.yield_list).setVisibility(View.VISIBLE);
                view.findViewById(R.id.yieldListFail).setVisibility(View.GONE);
                // Re-queries the local store, so the list reflects whatever the fetch saved, using
                // the current sort.
                loadAssets();
            }

            @Override
            public void fail() {
                if (!ViewUtils.isSafeContext(context)) {
                    return;
                }
                // The spinner must be stopped here because loadAssets, which normally stops it, is
                // not reached on failure.
                mSwipeLayout.setRefreshing(false);
                failResult();
            }
        };
        // Only REALT triggers a fetch; for any other value neither callback runs and the refresh
        // spinner stays on.
        switch (service) {
            case REALT:
                FixAPI.getInstance().getRealTData(command);
        }

        //Add website link
        this.blog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the service passed to this call, not the field, so the link follows the
                // service of the most recent updateService call.
                if (!service.blog.isEmpty()) {
                    YieldStoFragment.this.blog.setVisibility(View.VISIBLE);
                    RequestUtils.websiteVisitRequest(YieldStoFragment.this.context, service.blog);
                } else {
                    YieldStoFragment.this.blog.setVisibility(View.INVISIBLE);
                    Context contextNotNull = getActivity() == null ?
                            context :
                            getActivity();
                    Toast.makeText(contextNotNull, R.string.loan_not_available, Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Description
        this.view.findViewById(R.id.yield_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context contextNotNull = getActivity();
                // A new dialog is built on every tap and dropped again when closed, canceled or
                // when the fragment pauses.
                descriptionDialog = new Dialog(contextNotNull);
                descriptionDialog.setTitle(contextNotNull.getString(R.string.loan_dialog_title));
                descriptionDialog.setContentView(R.layout.yield_dialog_description);
                descriptionDialog.setCanceledOnTouchOutside(true);
                descriptionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The null check lets dismiss paths run in any order without dismissing
                        // twice or touching a cleared field.
                        if (descriptionDialog != null) {
                            descriptionDialog.dismiss();
                            descriptionDialog = null;
                        }
                    }
                });
                // The dialog window is widened to full screen width with height fitting its
                // content.
                WindowManager.LayoutParams layoutParams = descriptionDialog.getWindow().getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                descriptionDialog.getWindow().setAttributes(layoutParams);

                TextView descriptionText = descriptionDialog.findViewById(R.id.yield_dialog_description);
                descriptionText.setText(contextNotNull.getString(service.resId));

                View closeButton = descriptionDialog.findViewById(R.id.yield_dialog_close);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (descriptionDialog != null) {
                            descriptionDialog.dismiss();
                            descriptionDialog = null;
                        }
                    }
                });

                View websiteButton = descriptionDialog.findViewById(R.id.yield_dialog_website);
                websiteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (descriptionDialog != null) {
                            descriptionDialog.dismiss();
                            descriptionDialog = null;
                        }
                        RequestUtils.websiteVisitRequest(context, service.link);
                    }
                });

                ImageView networkImage = descriptionDialog.findViewById(R.id.yield_dialog_network);
                TextView networkLabel = descriptionDialog.findViewById(R.id.yield_dialog_network_label);
                // A missing network name shows the generic logo with the no_network label.
                NetworkEnum tokenNetwork = NetworkEnum.getByName(service.network);
                if (tokenNetwork != null) {
                    LogoProvider.setCryptoLogo(contextNotNull,
                            networkImage,
                            tokenNetwork.code,
                            null);
                    networkLabel.setText(tokenNetwork.name);
                } else {
                    LogoProvider.setCryptoLogo(contextNotNull,
                            networkImage,
                            null,
                            null);
                    networkLabel.setText(R.string.no_network);
                }

                View trustedIcon = descriptionDialog.findViewById(R.id.yield_dialog_trusted);
                // Same trusted rule as the header badge.
                if (YieldStoEnum.getTrusted().contains(service))
                    trustedIcon.setVisibility(View.VISIBLE);
                else
                    trustedIcon.setVisibility(View.GONE);

                ImageView categoryImage = descriptionDialog.findViewById(R.id.yield_dialog_category);
                TextView categoryLabel = descriptionDialog.findViewById(R.id.yield_dialog_category_label);
                Context contextImage = getActivity() == null ?
                        context :
                        getActivity();
                // Like the header, the dialog always shows the l_cefi icon and loan_cefi label.
                Glide.with(context)
                        .load(LogoProvider.getDrawableId(contextImage, R.drawable.l_cefi))
                        .fitCenter()
                        .into(categoryImage);
                categoryLabel.setText(contextNotNull.getString(R.string.loan_cefi));

                // Shown only after every child view is filled.
                descriptionDialog.show();
            }
        });

        //Info about source
        this.category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context contextNotNull = getActivity() == null ?
                        context :
                        getActivity();
                Toast.makeText(contextNotNull, R.string.loan_cefi, Toast.LENGTH_SHORT).show();
            }
        });
    }

    void loadAssets() {
        // Only REALT fills stoList.
        switch (service) {
            case REALT:
                this.stoList = RealTAssetDao.findAll(yieldSort, asc);
                break;
        }

        ((LinearLayout) this.view.findViewById(R.id.yield_list)).removeAllViews();

        // A reload always restarts from the first page after the old rows are cleared, so the
        // pagination window matches the new list.
        this.startIndex = 0;
        // Caps the first page at 20 rows; with 8 assets endIndex is 8 and no further page is
        // loaded.
        this.endIndex = Integer.min(20, this.stoList.size());
        // An empty stoList yields an empty sublist, which fakeList turns into the failure panel.
        fakeList(this.stoList.subList(this.startIndex, this.endIndex));
        // Stops the pull-to-refresh spinner started by updateService or by the swipe gesture.
        this.mSwipeLayout.setRefreshing(false);
    }

    private void fakeList(List<RealTAsset> assets) {
        // An empty page, or a null one, is treated like a failed fetch: the list is hidden and the
        // fail toast shows.
        if (assets == null || assets.isEmpty()) {
            this.failResult();
            return;
        }
        LinearLayout contentList = this.view.findViewById(R.id.yield_list);
        String mainCurrency = SharedPreferencesUtils.getAppMainCurrency(this.context);

        // Counting from startIndex keeps ad positions absolute across pages rather than restarting
        // per page.
        int i = this.startIndex;
        for (RealTAsset asset : assets) {
            // An ad goes before assets whose absolute index is 6, 13, 20 and so on; the second
            // page starting at 20 thus opens with an ad.
            if (i % 7 == 6 && !IS_IMAGE_ONLY) {
                fillAdvertisement(contentList);
            }
            View listItem = LayoutInflater.from(this.view.getContext()).inflate(R.layout.yield_realt_item, contentList, false);
            ViewUtils.setItemBackground(this.context, listItem);

            final ImageView tokenLogo = listItem.findViewById(R.id.logo);
            final TextView tokenName = listItem.findViewById(R.id.tokenName);
            final TextView tokenPrice = listItem.findViewById(R.id.tokenPrice);
            final TextView tokenYieldType = listItem.findViewById(R.id.yieldType);
            final TextView tokenInterest = listItem.findViewById(R.id.tokenInterest);
            final TextView tokenInterestRate = listItem.findViewById(R.id.tokenInterestRate);

            // The realit mipmap is shown while the image loads and when the URL is null.
            Glide.with(context)
                    .load(asset.realmGet$imageUrl())
                    .placeholder(R.mipmap.realit)
                    .fallback(R.mipmap.realit)
                    .centerCrop()
                    .into(tokenLogo);
            tokenName.setText(asset.realmGet$name());
            // A rate of exactly zero is shown as "-%" instead of a formatted number.
            Double rateGot = asset.realmGet$interest();
            tokenInterestRate.setText(rateGot == 0d ?
                    "-%" :
                    FormattingUtils.formatValue(rateGot.toString()) + "%");

            // Token value and rent are both converted into the user's main currency from
            // SharedPreferences before being formatted with its unit.
            String amount = ConvertRateUtils.convertedValueToString(asset.realmGet$valueToken(), mainCurrency);
            tokenPrice.setText(FormattingUtils.formatValueUnit(amount, mainCurrency));
            amount = ConvertRateUtils.convertedValueToString(asset.realmGet$rentToken(), mainCurrency);
            tokenInterest.setText(FormattingUtils.formatValueUnit(amount, mainCurrency));
            // Every row is labelled with the DIVIDEND yield type.
            tokenYieldType.setText(this.context.getString(YieldTypeEnum.DIVIDEND.description));
            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a link show a not-available toast instead of opening a page.
                    if (asset.realmGet$link() != null) {
                        RequestUtils.websiteVisitRequest(context, asset.realmGet$link());
                    } else {
                        Toast.makeText(context, R.string.loan_not_available, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
            i++;
            contentList.addView(listItem);
        }
    }

    @Override
    public void onPause() {
        // Dismissing here means no dialog stays up while the fragment is paused, and the next tap
        // on info builds a fresh one.
        if (this.descriptionDialog != null) {
            this.descriptionDialog.dismiss();
            this.descriptionDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // Logs a screen event on each resume, not just the first.
        this.mFirebaseAnalytics.logEvent("Yield__STO_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_yield));
        // Reapplies the shared banner flag, since the banner may have been dismissed while this
        // view was away.
        if (MainActivity.showYieldDescription)
            this.view.findViewById(R.id.yield_description).setVisibility(View.VISIBLE);
        else
            this.view.findViewById(R.id.yield_description).setVisibility(View.GONE);
        // Highlights the yield entry in the host's navigation menu; the cast above requires the
        // host to be MainActivity.
        ViewUtils.updateMenuHighlight(activity, R.id.nav_yield);
    }

    private void failResult() {
        // Swaps the list for the failure panel; the next successful fetch swaps them back.
        this.view.findViewById(R.id.yield_list).setVisibility(View.GONE);
        this.view.findViewById(R.id.yieldListFail).setVisibility(View.VISIBLE);
        View websiteButton = this.view.findViewById(R.id.yield_website);
        // The website button reads the service field at click time, so it opens the link of the
        // currently selected service.
        websiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, service.link);
            }
        });
        Context contextNotNull = getActivity() == null ?
                context :
                getActivity();
        Toast.makeText(contextNotNull, R.string.loan_update_fail, Toast.LENGTH_SHORT).show();
    }

    private void fillAdvertisement(@NonNull LinearLayout contentListParameter) {

        // The ad row is inflated and added right away; its content arrives later from the loader
        // callbacks.
        final View listItemAd = LayoutInflater.from(this.context).inflate(R.layout.admob_yield_realt_item, contentListParameter, false);
        ViewUtils.setItemBackground(this.context, listItemAd);
        AdMobNativeAdViewHolder adMobNativeAdViewHolder = new AdMobNativeAdViewHolder(listItemAd);

        AdLoader.Builder builder = AdMob.createNativeAdLoader(context, adMobNativeAdViewHolder, false,
                (loadedAd, adViewHolder) -> fillLoadedAd(loadedAd, adViewHolder),
                (defaultAdViewHolder) -> fillDefaultAd(defaultAdViewHolder),
                TAG
        );

        // With no builder the row gets the default content at once and no request is made.
        if (builder == null) {
            AdMob.fillDefaultAd(this.context, adMobNativeAdViewHolder);
        } else {
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        // Added before fakeList adds the asset row, so the ad sits above the row that triggered
        // it.
        contentListParameter.addView(listItemAd);
    }

    /**
     * Callback from the loader when an ad arrives; fills the row's holder with it.
     */
    private void fillLoadedAd(NativeAd loadedAd, AdMobNativeAdViewHolder adMobNativeAdViewHolder) {
        AdMob.fillAdMobNativeAdViewHolder(this.context, loadedAd, adMobNativeAdViewHolder, false);
    }

    /**
     * Callback used when no ad can be shown; gives the row default content.
     */
    private void fillDefaultAd(AdMobNativeAdViewHolder adMobNativeAdViewHolder) {
        AdMob.fillDefaultAd(this.context, adMobNativeAdViewHolder);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The guide item opens the yield chapter of the guide in the browser.
        if (item.getItemId() == R.id.menu_guide_info)
            RequestUtils.websiteVisitRequest(this.context, GuideChapterEnum.YIELD.url());

        // The superclass result is still returned, even for the guide item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the native ads registered under the same TAG that was passed to
        // createNativeAdLoader, once the rows holding them are gone.
        AdMob.destroyNativeAds(TAG);
    }
}
