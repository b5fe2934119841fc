/*
 * Shows every exchange from ExchangesEnum in a list that carries ads, plus a search field with
 * autocomplete, and opens a details activity for whichever exchange is tapped or searched, passing
 * its id under EXCHANGE_ID. onCreateView builds the view, the autocomplete and the list, and
 * onResume fetches the exchange list through WrappedGeckoAPI and rebuilds the autocomplete in its
 * callback. The scroll state in listViewState is saved in onPause and restored in onResume, and it
 * is cleared whenever the view is recreated. onDestroyView releases the native ads registered
 * under TAG.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import ralvanex.defioverview.R;
import ralvanex.defioverview.acpom.AcompExchangeAdapter;
import ralvanex.defioverview.activity.CoinGeckoExchangeActivity;
import ralvanex.defioverview.activity.CustomExchangeActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.ExchangeRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.ExchangesEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeId;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeIdDao;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;
import ralvanex.defioverview.view.DelayAutoCompleteTextView;

public class AcquireExchangeFragment extends Fragment {

    /**
     * Key under which the list adapter registers its native ads and under which onDestroyView
     * destroys them.
     */
    public static final String TAG = "EXCHANGE_OVERVIEW";

    private DelayAutoCompleteTextView assetAutoComplete;
    private AcompExchangeAdapter acompExchangeAdapter;
    private View view;

    /**
     * Layout manager state saved in onPause, so that returning to the fragment keeps the list's
     * scroll position.
     */
    private Parcelable listViewState;
    private RecyclerView exchangeRecyclerView;
    private Context context;

    private FirebaseAnalytics mFirebaseAnalytics;

    public AcquireExchangeFragment() {
    }

    /**
     * Intent extra key that both details activities receive; its value is a gecko id or, for
     * exchanges without one, the enum's name.
     */
    public static final String EXCHANGE_ID = "defioverview.exchange.id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.acquire_exchange_fragment, container, false);

        prepareAutocomplete();

        // A tag on the field, when present, is used directly as the exchange id; otherwise the
        // typed text must match a stored exchange name in full, or a toast reports the failed
        // search.
        view.findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assetAutoComplete.getTag() != null) {
                    Intent exchangeIntent = new Intent(context, CoinGeckoExchangeActivity.class);
                    exchangeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    exchangeIntent.putExtra(EXCHANGE_ID, assetAutoComplete.getTag().toString());
                    context.startActivity(exchangeIntent);
                } else {
                    CoinGeckoExchangeId exchangeId = CoinGeckoExchangeIdDao.findCoinByNameFull(assetAutoComplete.getText().toString());
                    if (exchangeId != null) {
                        Intent exchangeIntent = new Intent(context, CoinGeckoExchangeActivity.class);
                        exchangeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        exchangeIntent.putExtra(EXCHANGE_ID, exchangeId.id);
                        context.startActivity(exchangeIntent);
                    } else {
                        Toast.makeText(getActivity() == null ? context : getActivity()
                                , getActivity().getString(R.string.exchange_search_fail, assetAutoComplete.getText())
                                , Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        exchangeRecyclerView = view.findViewById(R.id.info_list);
        // A freshly created view starts at the top; only a pause and resume of the same view
        // restores the scroll position.
        listViewState = null;
        loadExchanges();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        mFirebaseAnalytics.logEvent("Exchange__Overview_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_service));
        CustomTabsUtils.initChromeTabs(context);

        // The callback runs prepareAutocomplete again, so the adapter is rebuilt once the list is
        // available; this relies on view being set, which onCreateView does before onResume.
        WrappedGeckoAPI.getExchangeList(() -> prepareAutocomplete());
        // Restores the position that onPause saved; with a null state, for example after view
        // recreation, the list stays where it is.
        if (listViewState != null && exchangeRecyclerView.getLayoutManager() != null) {
            exchangeRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (exchangeRecyclerView.getLayoutManager() != null) {
            listViewState = exchangeRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Rebuilds the adapter from all ExchangesEnum values on each call and wires item clicks to
     * openActivity.
     */
    void loadExchanges() {
        Context xcontext = getActivity() == null ? context : getActivity();
        ExchangeRecycleAdapterWithAds customArrayAdapter = new ExchangeRecycleAdapterWithAds
                (
                xcontext,  // Context for the activity.
                Arrays.asList(ExchangesEnum.values()),
                this::openActivity, // Opens the details of the clicked exchange.
                TAG // ad token key
        );

        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        exchangeRecyclerView.setLayoutManager(layoutmanager);
        exchangeRecyclerView.setAdapter(customArrayAdapter);
        customArrayAdapter.notifyDataSetChanged();
        // Reapplies any saved scroll position after the new adapter is attached, because setting
        // an adapter does not restore it.
        if (listViewState != null && exchangeRecyclerView.getLayoutManager() != null) {
            exchangeRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
        }
    }

    /**
     * Exchanges without a gecko id open CustomExchangeActivity keyed by their name; all others
     * open CoinGeckoExchangeActivity keyed by the gecko id.
     */
    private void openActivity(final ExchangesEnum exchange) {
        String id = exchange.geckoId;
        if (id == null) {
            Intent exchangeIntent = new Intent(context, CustomExchangeActivity.class);
            exchangeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            exchangeIntent.putExtra(EXCHANGE_ID, exchange.name);
            context.startActivity(exchangeIntent);
        } else {
            Intent exchangeIntent = new Intent(context, CoinGeckoExchangeActivity.class);
            exchangeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            exchangeIntent.putExtra(EXCHANGE_ID, id);
            context.startActivity(exchangeIntent);
        }

    }

    /**
     * Each call creates a new adapter and re-finds the field, replacing the keyboard listener set
     * by an earlier call.
     */
    private void prepareAutocomplete() {
        Context context = getActivity() == null ? this.context : getActivity();
        acompExchangeAdapter = new AcompExchangeAdapter(context);
        assetAutoComplete = view.findViewById(R.id.actionExchange);
        assetAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // this is for special buttons of keyboard
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CoinGeckoExchangeId exchangeId = CoinGeckoExchangeIdDao.findCoinByNameFull(assetAutoComplete.getText().toString());
                    if (exchangeId != null) {
                        Intent exchangeIntent = new Intent(AcquireExchangeFragment.this.context, CoinGeckoExchangeActivity.class);
                        exchangeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        exchangeIntent.putExtra(EXCHANGE_ID, exchangeId.id);
                        AcquireExchangeFragment.this.context.startActivity(exchangeIntent);
                    } else {
                        Context xcontext = getActivity() == null ? AcquireExchangeFragment.this.context : getActivity();
                        Toast.makeText(xcontext
                                , xcontext.getString(R.string.exchange_search_fail, assetAutoComplete.getText())
                                , Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Binds the field to the new adapter and to the loading indicator view.
        ViewUtils.prepareAutocomplete(assetAutoComplete
                , acompExchangeAdapter
                , view.findViewById(R.id.pb_loading_indicator_asset));
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Opens the exchanges chapter of the guide; every item, including this one, still goes
            // on to the superclass handler.
            case R.id.menu_guide_info:
                RequestUtils.websiteVisitRequest(context, GuideChapterEnum.EXCHANGES_OVERVIEW.url());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdMob.destroyNativeAds(TAG);
    }
}
