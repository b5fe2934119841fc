/*
 * Hosts the home coin list screen. It has a search field that opens a coin's detail screen, a
 * market cap summary strip, and a ViewPager that pages through one HomeCoinListListFragment per
 * CoinListTypeEnum value, with arrows and a label that follow the page. onCreate builds the child
 * lists once, and onCreateView wires up search and paging. onResume fetches the top coins with
 * global market data and passes totalMarket as the callback that fills the summary. The static
 * currentCategoryFragmentIndex is the shared page index, kept in step by updateCategory and the
 * pager's page listener. The options menu opens a trending coins dialog or a guide page.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.CommandAcomp;
import ralvanex.defioverview.R;
import ralvanex.defioverview.acpom.AcompCoinAdapter;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.CoinGeckoTrendingAdapter;
import ralvanex.defioverview.adapters.TopMarketCapDominanceRecycleAdapter;
import ralvanex.defioverview.enums.CoinListTypeEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTop;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTopDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarket;
import ralvanex.defioverview.model.coingecko.CoinGeckoTotalMarketDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoTrending;
import ralvanex.defioverview.model.coingecko.CoinGeckoTrendingDao;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;
import ralvanex.defioverview.view.DelayAutoCompleteTextView;

public class HomeCoinListFragment extends Fragment {

    /**
     * Page index shared by every instance because it is static. onCreate resets it to 0 so a newly
     * created screen starts on the first category. The arrows, the label and the pager all read
     * it.
     */
    public static int currentCategoryFragmentIndex = 0;

    private Context context;
    private View view;
    /**
     * Main currency read once in onCreate. totalMarket converts and formats the total market cap
     * in it, so a changed setting shows only after the fragment is created again.
     */
    private String currency;
    private FirebaseAnalytics mFirebaseAnalytics;
    private DelayAutoCompleteTextView assetAutoComplete; // auto complete search
    private Dialog dialog;
    private AcompCoinAdapter acompCoinAdapter; // adapter for auto complete view

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private TextView coilistLabel;
    private View coinlistLeft;
    private View coinlistRight;
    /**
     * One child list per CoinListTypeEnum value, in enum order, so pager position i and
     * CoinListTypeEnum.values()[i] describe the same category.
     */
    private List<HomeCoinListListFragment> fragmentList;

    public HomeCoinListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        context = getActivity();
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        currentCategoryFragmentIndex = 0;
        fragmentList = new ArrayList<>();
        // Built here rather than in onCreateView, so a recreated view gets the same list fragments
        // back from the pager adapter.
        for (CoinListTypeEnum item : CoinListTypeEnum.values()) {
            fragmentList.add(new HomeCoinListListFragment(context, item));
        }

        CustomTabsUtils.initChromeTabs(context);

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_coinlist_fragment, container, false);
        // Must run before the search button can be clicked, because the button's listener reads
        // assetAutoComplete, which prepareAutocomplete assigns.
        prepareAutocomplete();

        view.findViewById(R.id.searchCoinlistButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null tag on the search field is used directly as the coin id. Otherwise
                // the typed text is matched against full coin names and codes, and a toast naming
                // the text is shown when nothing matches.
                if (assetAutoComplete.getTag() != null) {
                    Intent intent = new Intent(context, CoinActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("defioverview.asset.id", assetAutoComplete.getTag().toString());
                    context.startActivity(intent);
                } else {
                    CoinGeckoId coin = CoinGeckoIdDao.findCoinByNameOrCodeFull(assetAutoComplete.getText().toString());
                    if (coin != null) {
                        Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("defioverview.asset.id", coin.getId());
                        context.startActivity(intent);
                    } else {
                        // Falls back to the stored context when the fragment has no activity, so
                        // the toast and its string lookup still get a Context.
                        Toast.makeText(getActivity() == null ? context : getActivity(), (getActivity() == null ? context : getActivity())
                                .getString(R.string.home_search_fail, assetAutoComplete.getText()), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        coilistLabel = view.findViewById(R.id.coin_list_type_label);
        // Shows the description of the category at the current index. The page listener set in
        // resetPageViewer updates it whenever the page changes.
        coilistLabel.setText(context.getString(CoinListTypeEnum.values()[currentCategoryFragmentIndex].description));
        coinlistLeft = view.findViewById(R.id.coin_list_type_left);
        coinlistRight = view.findViewById(R.id.coin_list_type_right);
        // The index starts at 0, so there is no earlier category and the left arrow starts hidden.
        coinlistLeft.setVisibility(View.INVISIBLE);
        coinlistLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCategory(-1);
            }
        });
        coinlistRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCategory(1);
            }
        });
        resetPageViewer();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity is cast to MainActivity below to set the action bar title, so this
        // fragment must be hosted by MainActivity or the cast throws.
        Activity activity = getActivity();
        // analytics
        mFirebaseAnalytics.logEvent("Home__CoinList_Fragment", null);
        // menu restore
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_home));
        WrappedGeckoAPI.getTopCoinsWithGlobal(this::totalMarket, CoinListTypeEnum.MCAP);
    }

    /**
     * Moves by delta pages: -1 or 1 from the arrows, 0 from the page listener. It then sets arrow
     * visibility and scrolls the pager. With delta 0 the checks reduce to the settled index: the
     * left arrow is hidden at index 0 and the right at getCount() - 1, so with three categories
     * index 2 hides the right arrow. When setCurrentItem changes the page, onPageSelected stores
     * the new position and calls updateCategory(0), so visibility is recomputed for the page
     * actually shown.
     */
    private void updateCategory(int delta) {
        if (currentCategoryFragmentIndex - delta == 0) {
            coinlistLeft.setVisibility(View.INVISIBLE);
        } else {
            coinlistLeft.setVisibility(View.VISIBLE);
        }
        if (currentCategoryFragmentIndex == mSectionsPagerAdapter.getCount() + delta - 1) {
            coinlistRight.setVisibility(View.INVISIBLE);
        } else {
            coinlistRight.setVisibility(View.VISIBLE);
        }
        // Caps the new index at the last enum position. A right-arrow click on the last page
        // therefore leaves the pager where it is.
        if (currentCategoryFragmentIndex + delta >= CoinListTypeEnum.values().length) {
            currentCategoryFragmentIndex = CoinListTypeEnum.values().length - 1;
        } else {
            currentCategoryFragmentIndex += delta;
        }
        mViewPager.setCurrentItem(currentCategoryFragmentIndex);
    }

    // total market cap and dominance of top coins
    void totalMarket() {
        // Runs as a fetch callback, so it checks that the context is still usable before touching
        // views. It reads the market cap top coins and the total market from the DAOs. It then
        // lists each coin's share of the total horizontally and shows the total converted into the
        // main currency.
        if (ViewUtils.isSafeContext(context)) {
            RecyclerView dominanceRecycleView = view.findViewById(R.id.top_coins_marketcap_dominance);
            dominanceRecycleView.setHasFixedSize(true);
            dominanceRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            List<CoinGeckoCoinTop> top = CoinGeckoCoinTopDao.getCoins(CoinListTypeEnum.MCAP);
            CoinGeckoTotalMarket marketCap = CoinGeckoTotalMarketDao.getTotalMarket();
            dominanceRecycleView.setAdapter(new TopMarketCapDominanceRecycleAdapter(context, top, marketCap.realmGet$totalMarketCap()));

            TextView totalMarketView = view.findViewById(R.id.top_coins_marketcap_total);
            totalMarketView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(marketCap.realmGet$totalMarketCap(), currency), currency));

            TextView totalMarketChangeView = view.findViewById(R.id.top_coins_marketcap_change);
            ImageView totalMarketChangeFlagView = view.findViewById(R.id.top_coins_marketcap_change_flag);

            // The change value may be null. In that case the change text and flag are left as they
            // are instead of being coloured.
            if (marketCap.realmGet$change() != null) {
                ViewUtils.setValueChangeColor(context, totalMarketChangeFlagView, totalMarketChangeView, new BigDecimal(marketCap.realmGet$change()));
            }
        }
    }

    // coin autocomplete methods
    private void prepareAutocomplete() {
        Context autoCompleteContext = getActivity() == null ? context : getActivity();
        // Choosing a suggestion runs performAction, which opens CoinActivity with that coin's id.
        acompCoinAdapter = new AcompCoinAdapter(autoCompleteContext, new CommandAcomp() {
            @Override
            public void performAction(Context context, CoinGeckoId coin) {
                Intent intent = new Intent(context, CoinActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("defioverview.asset.id", coin.getId());
                context.startActivity(intent);
            }
        });

        assetAutoComplete = view.findViewById(R.id.actionCoinlistAsset);
        assetAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action. It looks up the typed text as the
                // search button does, opens the coin or shows a toast, and returns true to consume
                // the event. Any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CoinGeckoId coin = CoinGeckoIdDao.findCoinByNameOrCodeFull(v.getText().toString());
                    if (coin != null) {
                        Intent intent = new Intent(context, CoinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("defioverview.asset.id", coin.getId());
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(getActivity() == null ? context : getActivity(), (getActivity() == null ? context : getActivity())
                                .getString(R.string.home_search_fail, assetAutoComplete.getText()), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        ViewUtils.prepareAutocomplete(assetAutoComplete, acompCoinAdapter, view.findViewById(R.id.pb_loading_indicator_asset));
    }

    private void resetPageViewer() {
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager = view.findViewById(R.id.coin_list_container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float posOffset, int posOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // Ignores page changes while context is null, since the label text needs it.
                if (context != null) {
                    currentCategoryFragmentIndex = position;
                    coilistLabel.setText(context.getString(CoinListTypeEnum.values()[currentCategoryFragmentIndex].description));
                    updateCategory(0);
                }
            }
        });
        // Skips the initial scroll when there are no pages to select.
        if (fragmentList.size() > 0) {
            mViewPager.setCurrentItem(currentCategoryFragmentIndex);
        }
    }

    /**
     * Serves the prebuilt children from fragmentList, so a position maps to enum order. The page
     * title is only the position number.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "" + position;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.trending_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Fetches trending coins, then opens the dialog on success or shows a toast on failure.
        // Both callbacks check the context first because they run later as callbacks.
        if (id == R.id.menu_trending) {
            WrappedGeckoAPI.getTrending(() -> {
                if (ViewUtils.isSafeContext(context)) {
                    trendingDialog();
                }
            }, () -> {
                if (ViewUtils.isSafeContext(context)) {
                    Toast.makeText(context, R.string.trending_fail, Toast.LENGTH_SHORT).show();
                }
            });
        }

        if (id == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.HOME_COINLIST.url());
        }

        return super.onOptionsItemSelected(item);
    }

    // Trending
    private void trendingDialog() {
        // Dismisses any dialog still open, so only one trending dialog is shown at a time.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        Context ctx = getActivity() == null ? context : getActivity();
        this.dialog = new Dialog(ctx);
        this.dialog.setTitle(ctx.getString(R.string.menu_trending));
        this.dialog.setContentView(R.layout.home_trending_dialog);

        // Cancelling by an outside touch or the back key goes through resetDialog, which also
        // clears the field.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                resetDialog();
            }
        });
        // Makes the dialog window as wide as the screen, while its height follows the content.
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().setAttributes(lp);

        // cancel
        this.dialog.findViewById(R.id.trending_cancel).setOnClickListener(view -> resetDialog());

        ListView list = this.dialog.findViewById(R.id.trending_list);
        // Lists the trending coins read from CoinGeckoTrendingDao. Tapping one opens CoinActivity
        // with that coin's id.
        final CoinGeckoTrendingAdapter adapter = new CoinGeckoTrendingAdapter(getActivity(), CoinGeckoTrendingDao.getAllTrendings());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CoinGeckoTrending item = (CoinGeckoTrending) adapter.getItem(position);
                Intent intent = new Intent(context, CoinActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("defioverview.asset.id", item.realmGet$id());
                context.startActivity(intent);
            }
        });
        this.dialog.show();
    }

    /**
     * Dismisses and clears the dialog, so a later trendingDialog call does not dismiss one that is
     * already gone. With no dialog open it does nothing.
     */
    private void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
