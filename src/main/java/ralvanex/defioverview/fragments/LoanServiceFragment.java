/*
 * Shows the current lending and borrowing rates of one loan service, picked from a spinner, as a
 * hand-built list of rows with native ads mixed in. Picking a service or pulling to refresh calls
 * updateService, which starts a fetch on the API singleton for that service and hands it a
 * Command. On success, loadAssets reads the stored YieldData for the service from YieldDataDao,
 * ordered by the shared loanSort and asc fields, and fakeList rebuilds the rows. Sort header
 * clicks change those two fields and call loadAssets again without fetching. onCreateView must run
 * before any fetch or reload, because these use the view, mSwipeLayout, blog and category fields
 * it sets.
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
import android.view.WindowManager;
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
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.LoanServiceAdapter;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.LoanSort;
import ralvanex.defioverview.enums.defi.LoanServicesEnum;
import ralvanex.defioverview.model.YieldData;
import ralvanex.defioverview.model.YieldDataDao;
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

public class LoanServiceFragment extends Fragment {

    /**
     * Used both as the tag for every native ad loader built here and for destroying those ads in
     * onDestroyView, so the two must stay the same value.
     */
    private static final String TAG = "LOAN_SERVICE";

    /**
     * Passed both when an ad loader is created and when a loaded ad is filled in, so loading and
     * display ask for the same ad format.
     */
    private static final boolean IS_IMAGE_ONLY = true;

    TextView blog;
    ImageView trusted;
    ImageView category;

    /**
     * Set only by the spinner listener and null until the first selection; loadAssets, failResult
     * and the row and link click handlers all read its name or link.
     */
    private LoanServicesEnum service;
    private View view;
    private Dialog descriptionDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SwipeRefreshLayout mSwipeLayout;
    private Spinner serviceSpinner;
    private View viewSortCode;
    private View viewSortLend;
    private View viewSortBorrow;

    /**
     * The direction actually passed to the DAO query. It is copied from the flag of whichever
     * column was clicked last.
     */
    private boolean asc;
    /**
     * Each of the three column flags keeps its own last direction, so switching back to a column
     * resumes from that column's previous order. A click flips the flag before use, so the
     * starting values set the first-click order: code true becomes descending, borrow false
     * becomes ascending, lend true becomes descending.
     */
    private boolean codeAsc;
    private boolean lendAsc;
    private boolean borrowAsc;
    private LoanSort loanSort;

    private ImageView loanSortCode;
    private ImageView loanSortLend;
    private ImageView loanSortBorrow;

    /**
     * Captured in onCreate and used as a fallback wherever getActivity() may already return null,
     * for example in late callbacks.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // The starting state is ascending by asset code, which matches codeAsc being true, so the
        // first list appears A to Z.
        asc = true;
        codeAsc = true;
        borrowAsc = false;
        lendAsc = true;
        loanSort = LoanSort.ASSET_CODE;

        CustomTabsUtils.initChromeTabs(context);
        // Without this flag, onCreateOptionsMenu is never called and the guide menu item does not
        // appear.
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater
                .inflate(R.layout.loan_service_fragment, container, false);

        // Dismissing the banner clears the static MainActivity.showLoansDescription flag, which
        // onResume reads, so the banner stays hidden on later visits as long as that static value
        // lasts.
        view.findViewById(R.id.loan_description).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.showLoansDescription = false;
                view.findViewById(R.id.loan_description).setVisibility(View.GONE);
            }
        });

        trusted = view.findViewById(R.id.loan_trusted);
        trusted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity() == null ? LoanServiceFragment.this.context : getActivity();

                Toast.makeText(context, R.string.loan_trusted, Toast.LENGTH_SHORT).show();
            }
        });
        category = view.findViewById(R.id.loan_category);
        blog = view.findViewById(R.id.loan_blog);

        serviceSpinner = view.findViewById(R.id.loan_spinner);
        Context context = getActivity() == null ? this.context : getActivity();
        // The spinner lists only the services returned by LoanServicesEnum.findTrackedLoan(); any
        // other service cannot be selected here.
        final LoanServiceAdapter serviceAdapter = new LoanServiceAdapter(context, LoanServicesEnum.findTrackedLoan());
        serviceAdapter.setDropDownViewResource(R.layout.loan_asset_spinner);
        serviceSpinner.setAdapter(serviceAdapter);

        serviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The header badges (trusted mark, DeFi or CeFi logo, blog link) are updated for
                // the new service before its markets are fetched.
                service = (LoanServicesEnum) serviceAdapter.getItem(position);
                if (LoanServicesEnum.getTrustedLending().contains(service)) {
                    trusted.setVisibility(View.VISIBLE);
                } else {
                    trusted.setVisibility(View.GONE);
                }
                Context context = getActivity() == null ? LoanServiceFragment.this.context : getActivity();
                if (LoanServicesEnum.getDefiLending().contains(service)) {
                    Glide.with(LoanServiceFragment.this.context).load(LogoProvider.getDrawableId(context, R.drawable.l_defi)).fitCenter().into(category);
                } else {
                    Glide.with(LoanServiceFragment.this.context).load(LogoProvider.getDrawableId(context, R.drawable.l_cefi)).fitCenter().into(category);
                }
                // INVISIBLE rather than GONE keeps the blog icon's space, so the header layout
                // does not shift between services.
                if (service.blog.isEmpty()) {
                    blog.setVisibility(View.INVISIBLE);
                } else {
                    blog.setVisibility(View.VISIBLE);
                }
                updateService(service);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Selecting position 0 makes the spinner report that selection to the listener above,
        // which triggers the first fetch when the screen opens.
        serviceSpinner.setSelection(0);

        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh refetches the service held in the field, that is, the one last picked in
        // the spinner.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateService(service);
            }
        });

        viewSortCode = view.findViewById(R.id.loan_sort_name);
        viewSortCode.setVisibility(View.VISIBLE);
        loanSortCode = view.findViewById(R.id.loan_name_sort);
        // Every sort header works the same way: set the sort key, flip that column's flag, copy it
        // into asc, swap the arrow icon, then re-query local data with loadAssets. No network
        // request is made.
        viewSortCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loanSort = LoanSort.ASSET_CODE;
                codeAsc = !codeAsc;
                asc = codeAsc;
                // The e_alfa icons are used for the text column and the e_num icons for the rate
                // columns; the _a or _d suffix follows the new direction.
                Glide.with(LoanServiceFragment.this.context).load(LogoProvider.getDrawableId(LoanServiceFragment.this.context, codeAsc ? R.drawable.e_alfa_a : R.drawable.e_alfa_d)).fitCenter().into(loanSortCode);
                loadAssets();
            }
        });

        viewSortBorrow = view.findViewById(R.id.loan_sort_borrow);
        viewSortBorrow.setVisibility(View.VISIBLE);
        loanSortBorrow = view.findViewById(R.id.loan_borrow_sort);
        viewSortBorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loanSort = LoanSort.BORROW_RATE;
                borrowAsc = !borrowAsc;
                asc = borrowAsc;
                Glide.with(LoanServiceFragment.this.context).load(LogoProvider.getDrawableId(LoanServiceFragment.this.context, borrowAsc ? R.drawable.e_num_a : R.drawable.e_num_d)).fitCenter().into(loanSortBorrow);
                loadAssets();
            }
        });

        viewSortLend = view.findViewById(R.id.loan_sort_lend);
        viewSortLend.setVisibility(View.VISIBLE);
        loanSortLend = view.findViewById(R.id.loan_lend_sort);
        viewSortLend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loanSort = LoanSort.LEND_RATE;
                lendAsc = !lendAsc;
                asc = lendAsc;
                Glide.with(LoanServiceFragment.this.context).load(LogoProvider.getDrawableId(LoanServiceFragment.this.context, lendAsc ? R.drawable.e_num_a : R.drawable.e_num_d)).fitCenter().into(loanSortLend);
                loadAssets();
            }
        });

        return view;
    }

    /**
     * Fetches markets for the given service and rebinds the header click handlers. The refresh
     * spinner turned on here is turned off either by loadAssets after success or directly in fail.
     * Nothing runs if the context is no longer usable.
     */
    void updateService(final LoanServicesEnum service) {
        if (ViewUtils.isSafeContext(context)) {
            mSwipeLayout.setRefreshing(true);

            Command command = new Command() {
                @Override
                public void success() {
                    // The callback arrives after an async request, so the context is checked
                    // again, because the fragment may have been detached in between.
                    if (ViewUtils.isSafeContext(context)) {
                        view.findViewById(R.id.loan_list).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.loanListFail).setVisibility(View.GONE);
                        // The Command carries no data, so the rows are read back from YieldDataDao
                        // by loadAssets rather than taken from the response.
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

            // Each supported service maps to its own API singleton; a service with no case here
            // starts no request.
            switch (service) {
                case GEIST:
                    GeistFtmAPI.getInstance().getMarkets(command);
                    break;
                case IRON_FTM:
                    IronBankFtmAPI.getInstance().getMarkets(command);
                    break;
                case AAVE_V2_ETH:
                    AaveV2EthAPI.getInstance().getMarkets(command);
                    break;
                case AAVE_V2_AVAX:
                    AaveV2AvaxAPI.getInstance().getMarkets(command);
                    break;
                case COMPOUND_V2:
                    CompoundAPI.getInstance().getMarkets(command);
                    break;
                case EULER:
                    EulerAPI.getInstance().getMarkets(command);
                    break;
                case VENUS:
                    VenusAPI.getInstance().getMarkets(command);
                    break;
                case IRON_ETH:
                    IronBankEthAPI.getInstance().getMarkets(command);
                    break;
                case IRON_AVAX:
                    IronBankAvaxAPI.getInstance().getMarkets(command);
                    break;
                case CREAM_V2_BSC:
                    CreamBscAPI.getInstance().getMarkets(command);
                    break;
                case CREAM_V2_MATIC:
                    CreamMaticAPI.getInstance().getMarkets(command);
                    break;
                case BENQI:
                    BenqiAvaxAPI.getInstance().getMarkets(command);
                    break;
                default:
                    break;
            }

            // These listeners are set again on every update so that they capture the service
            // passed to this call, not an earlier one.
            blog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The blog check is repeated at click time. An empty blog hides the icon and
                    // shows a toast instead of opening a page.
                    if (!service.blog.isEmpty()) {
                        blog.setVisibility(View.VISIBLE);
                        RequestUtils.websiteVisitRequest(context, service.blog);
                    } else {
                        blog.setVisibility(View.INVISIBLE);
                        Context context = getActivity() == null ? LoanServiceFragment.this.context : getActivity();

                        Toast.makeText(context, R.string.loan_not_available, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The dialog is kept in a field so that onPause and the dialog's own buttons can
            // dismiss it and clear the reference.
            view.findViewById(R.id.loan_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Context context = getActivity();
                    descriptionDialog = new Dialog(context);
                    descriptionDialog.setTitle(context.getString(R.string.loan_dialog_title));
                    descriptionDialog.setContentView(R.layout.loan_dialog_description);
                    descriptionDialog.setCanceledOnTouchOutside(true);
                    descriptionDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing and then nulling the field means a later cancel, close or
                            // onPause does not act on a dialog that is already gone.
                            if (descriptionDialog != null) {
                                descriptionDialog.dismiss();
                                descriptionDialog = null;
                            }
                        }
                    });
                    // The window attributes are changed after setContentView, so the dialog
                    // stretches to full width and wraps its height.
                    WindowManager.LayoutParams params = descriptionDialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    descriptionDialog.getWindow().setAttributes(params);

                    ((TextView) descriptionDialog.findViewById(R.id.loan_dialog_description)).setText(context.getString(service.resId));

                    descriptionDialog.findViewById(R.id.loan_dialog_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (descriptionDialog != null) {
                                descriptionDialog.dismiss();
                                descriptionDialog = null;
                            }
                        }
                    });
                    // The dialog is closed before the service website opens, so it is not left on
                    // screen when the user returns.
                    descriptionDialog.findViewById(R.id.loan_dialog_website).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (descriptionDialog != null) {
                                descriptionDialog.dismiss();
                                descriptionDialog = null;
                            }
                            RequestUtils.websiteVisitRequest(LoanServiceFragment.this.context, service.link);
                        }
                    });
                    View trustedView = descriptionDialog.findViewById(R.id.loan_dialog_trusted);
                    if (LoanServicesEnum.getTrustedLending().contains(service)) {
                        trustedView.setVisibility(View.VISIBLE);
                    } else {
                        trustedView.setVisibility(View.GONE);
                    }
                    ImageView category = descriptionDialog.findViewById(R.id.loan_dialog_category);
                    TextView label = descriptionDialog.findViewById(R.id.loan_dialog_category_label);
                    // As in the header, the DeFi or CeFi logo and its label are chosen by
                    // membership in LoanServicesEnum.getDefiLending(); anything outside that set
                    // is shown as CeFi.
                    Context resourceContext = getActivity() == null ? LoanServiceFragment.this.context : getActivity();
                    if (LoanServicesEnum.getDefiLending().contains(service)) {
                        Glide.with(LoanServiceFragment.this.context).load(LogoProvider.getDrawableId(resourceContext, R.drawable.l_defi)).fitCenter().into(category);
                        label.setText(context.getString(R.string.loan_defi));
                    } else {
                        Glide.with(LoanServiceFragment.this.context).load(LogoProvider.getDrawableId(resourceContext, R.drawable.l_cefi)).fitCenter().into(category);
                        label.setText(context.getString(R.string.loan_cefi));
                    }
                    descriptionDialog.show();
                }
            });

            category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getActivity() == null ? LoanServiceFragment.this.context : getActivity();
                    if (LoanServicesEnum.getDefiLending().contains(service)) {
                        Toast.makeText(context, R.string.loan_defi, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, R.string.loan_cefi, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Queries stored yields by service.name with the current sort key and direction. A non-empty
     * result is rendered; an empty one shows the failure panel. Both paths stop the refresh
     * spinner, and on success this is where the spinner started in updateService ends.
     */
    void loadAssets() {
        if (ViewUtils.isSafeContext(context)) {
            List<YieldData> coinsList = YieldDataDao.findCoinByServiceName(service.name, loanSort, asc);
            if (coinsList.size() > 0) {
                fakeList(coinsList);
            } else {
                failResult();
            }
            mSwipeLayout.setRefreshing(false);
        }
    }

    /**
     * Rebuilds the list from scratch: all old rows and ads are removed, then one row is added per
     * YieldData in the given order.
     */
    private void fakeList(final List<YieldData> marketList) {
        final LinearLayout linearLayout = view.findViewById(R.id.loan_list);
        linearLayout.removeAllViews();
        // i counts the data rows already added, so an ad goes in when i is 5, 11, 17 and so on.
        // With 12 items, ads appear before the 6th and 12th rows; a list of 5 or fewer items has
        // no ads.
        int i = 0;
        for (YieldData data : marketList) {

            // an ad is inserted before every sixth item
            if (i % 6 == 5) {
                fillAdvertisement(linearLayout);
            }

            View rowView = LayoutInflater.from(view.getContext()).inflate(R.layout.loan_service_item, linearLayout, false);

            ViewUtils.setItemBackground(context, rowView);
            ImageView logo = rowView.findViewById(R.id.loan_logo);
            TextView symbol = rowView.findViewById(R.id.loan_name);
            TextView borrow = rowView.findViewById(R.id.loan_borrow);
            TextView lend = rowView.findViewById(R.id.loan_interest);
            TextView date = rowView.findViewById(R.id.loan_timestamp);

            LogoProvider.setCryptoLogo(context, logo, data.realmGet$symbol(), null);
            symbol.setText(data.realmGet$symbol().toUpperCase());

            // Stored rates are multiplied by 100 to give percentages; for example, a stored borrow
            // of 0.035 becomes 3.5 and then shows as 3.5% after FormattingUtils.formatValue.
            Double borrowValue = data.realmGet$borrow() * 100;
            Double lendValue = data.realmGet$supply() * 100;

            // An exact zero rate shows as "-%" instead of "0%".
            borrow.setText(borrowValue == 0 ? "-%" : FormattingUtils.formatValue(borrowValue.toString()) + "%");
            lend.setText(lendValue == 0 ? "-%" : FormattingUtils.formatValue(lendValue.toString()) + "%");
            // The timestamp is treated as milliseconds since the epoch by Date(long) and formatted
            // in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            date.setText(sdf.format(new Date(data.realmGet$timestamp())));
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Tapping any row opens the selected service's link, not a page for the asset;
                    // if no service is set, a toast is shown instead.
                    if (service != null) {
                        RequestUtils.websiteVisitRequest(context, service.link);
                    } else {
                        Toast.makeText(context, R.string.loan_not_available, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            i++;

            linearLayout.addView(rowView);

        }
    }

    /**
     * The ad placeholder is added to the list at once, and its content is filled later through
     * fillLoadedAd or fillDefaultAd. When AdMob returns no builder, the default ad is filled right
     * away and no request is made.
     */
    private void fillAdvertisement(final LinearLayout linearLayout) {
        View adView = LayoutInflater.from(context).inflate(R.layout.admob_short_item, linearLayout, false);

        ViewUtils.setItemBackground(context, adView);

        AdMobNativeAdViewHolder adMobNativeAdViewHolder = new AdMobNativeAdViewHolder(adView);
        // The method references let AdMob call back into this fragment with a loaded ad or with
        // the fallback.
        AdLoader.Builder builder = AdMob.createNativeAdLoader(context, adMobNativeAdViewHolder, IS_IMAGE_ONLY, this::fillLoadedAd, this::fillDefaultAd, TAG);
        if (builder == null) {
            AdMob.fillDefaultAd(context, adMobNativeAdViewHolder);
        } else {
            builder.build().loadAd(new AdRequest.Builder().build());
        }

        linearLayout.addView(adView);
    }

    private void fillLoadedAd(NativeAd ad, AdMobNativeAdViewHolder adMobNativeAdViewHolder) {
        AdMob.fillAdMobNativeAdViewHolder(context, ad, adMobNativeAdViewHolder, IS_IMAGE_ONLY);
    }

    private void fillDefaultAd(AdMobNativeAdViewHolder adMobNativeAdViewHolder) {
        AdMob.fillDefaultAd(context, adMobNativeAdViewHolder);
    }

    @Override
    public void onPause() {
        // The open info dialog is closed and cleared when the fragment pauses, so the next info
        // tap builds a new one.
        if (descriptionDialog != null) {
            descriptionDialog.dismiss();
            descriptionDialog = null;
        }
        super.onPause();
    }

    /**
     * On every resume this logs a screen event, sets the action bar title through MainActivity,
     * and reapplies the banner visibility from the shared static flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        mFirebaseAnalytics.logEvent("Loans__Service_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_loan));
        if (MainActivity.showLoansDescription) {
            view.findViewById(R.id.loan_description).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.loan_description).setVisibility(View.GONE);
        }
    }


    /**
     * Hides the list, shows the failure panel whose link button opens the current service's
     * website, and shows a toast. It is used both when a fetch fails and when the stored list is
     * empty.
     */
    private void failResult() {
        view.findViewById(R.id.loan_list).setVisibility(View.GONE);
        view.findViewById(R.id.loanListFail).setVisibility(View.VISIBLE);
        view.findViewById(R.id.loan_website).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, service.link);
            }
        });
        Context context = getActivity() == null ? LoanServiceFragment.this.context : getActivity();
        Toast.makeText(context, R.string.loan_update_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The guide item opens the loans chapter URL; other items fall through to the default
        // handling.
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.LOANS_SERVICE.url());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the native ads registered under TAG, the same tag used in fillAdvertisement,
        // when the view and its rows go away.
        AdMob.destroyNativeAds(TAG);
    }
}
