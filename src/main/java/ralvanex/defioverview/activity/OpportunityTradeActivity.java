/*
 * Shows exchange tickers for one asset, ranked for buying or selling, above a summary of that
 * asset's CoinGecko price, change and volume. A load runs as a chain of callbacks:
 * getOpportunities fetches exchange rates, opportunitySuccess fills rateDictionary and collects
 * CoinGecko ids into missingMarket, coinGeckoCoinCommand turns those coins into extra rates and
 * requests the arbitrage tickers, and arbitrageCommand sorts the tickers and builds the list. A
 * failure at any step ends in opportunityFail, which shows the failure view. Tapping a row opens
 * one detail dialog at a time, and listViewState carries the list's scroll position across pause,
 * resume and reload.
 */
package ralvanex.defioverview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.OpportunityTradeRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.AssetTypeEnum;
import ralvanex.defioverview.enums.OpportunityExchangeEnum;
import ralvanex.defioverview.enums.OpportunityTypeEnum;
import ralvanex.defioverview.model.OpportunityExchangeDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateValue;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.rest.exchange.MyOwnAPI;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.type.opportunity.OpportunityTicker;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class OpportunityTradeActivity extends AppCompatActivity {

    /**
     * Used as the screen's analytics-free identifier for native ads: the adapter receives it, and
     * onDestroy releases the ads registered under it.
     */
    private static final String TAG = "OPPORTUNITY_TRADE";

    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    private SwipeRefreshLayout mSwipeLayout;

    private OpportunityTypeEnum type;

    private RecyclerView opportunityRecycleView;
    private ImageView logoAvg;
    private TextView nameAvg;
    private TextView changeAvg;
    private TextView priceAvg;
    private TextView volumeAvg;
    private ImageView changeFlagAvg;

    private Parcelable listViewState;
    private Dialog dialog;

    /**
     * Rates keyed by upper-cased code. Entries from earlier loads are overwritten by key but never
     * removed, because the map is created only once in onCreate.
     */
    private Map<String, CoinGeckoRate> rateDictionary;

    /**
     * CoinGecko ids to request. It is rebuilt by each opportunitySuccess call and read by
     * coinGeckoCoinCommand once the coin request succeeds.
     */
    private List<String> missingMarket;

    private Command coinGeckoCoinCommand;
    private Command arbitrageCommand;

    /**
     * Returns 1 when t1's converted ask is smaller, so sorting puts the largest ask first. For
     * example, asks 5 and 7 give compare(5, 7) = 1, so 7 is placed before 5.
     */
    private Comparator<OpportunityTicker> buyComparator = new Comparator<OpportunityTicker>() {
        @Override
        public int compare(OpportunityTicker t1, OpportunityTicker t2) {
            return t1.getConvertedAsk().equals(t2.getConvertedAsk()) ? 0
                    : t1.getConvertedAsk().doubleValue() < t2.getConvertedAsk().doubleValue() ? 1 : -1;
        }
    };

    /**
     * Same ordering as buyComparator but on the converted bid, so the highest bid comes first. The
     * SELL list keeps this order unchanged.
     */
    private Comparator<OpportunityTicker> sellComparator = new Comparator<OpportunityTicker>() {
        @Override
        public int compare(OpportunityTicker t1, OpportunityTicker t2) {
            return t1.getConvertedBid().equals(t2.getConvertedBid()) ? 0
                    : t1.getConvertedBid().doubleValue() < t2.getConvertedBid().doubleValue() ? 1 : -1;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opportunity_trade_activity);

        context = this;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        rateDictionary = new HashMap<>();

        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the saved position makes the rebuilt list start at the top instead of
                // jumping back to the old scroll offset.
                listViewState = null;
                getOpportunities();
            }
        });

        opportunityRecycleView = findViewById(R.id.opportunity_list);

        logoAvg = findViewById(R.id.opportunity_trade_logo);
        nameAvg = findViewById(R.id.opportunity_trade_name);
        changeAvg = findViewById(R.id.opportunity_trade_change);
        priceAvg = findViewById(R.id.opportunity_trade_price);
        volumeAvg = findViewById(R.id.opportunity_trade_volume);
        changeFlagAvg = findViewById(R.id.opportunity_trade_change_flag);

        // The filter is read once here. The click listener and the fixed type use this copy, while
        // the load callbacks re-read the filter on each run.
        OpportunityFilter filter = SharedPreferencesUtils.getOpportunityFilter(context);

        findViewById(R.id.opportunity_avg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the asset up when the summary is tapped, so nothing opens until the
                // asset's coin is stored.
                CoinGeckoCoin val = CoinGeckoDao.getCoinByCode(filter.assetCode);
                if (val == null) {
                    return;
                }
                Intent intent = new Intent(context, CoinActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("defioverview.asset.id", val.realmGet$id());
                context.startActivity(intent);
            }
        });

        // The buy or sell mode is fixed for the life of this screen. It picks the comparator, the
        // description text and the adapter mode.
        type = filter.type;

        TextView label = findViewById(R.id.opportunity_trade_avg);
        label.setText(getString(R.string.opportunity_trade_avg, filter.assetCode));
        label = findViewById(R.id.opportunity_trade_description);
        label.setText(getString(
                type == OpportunityTypeEnum.BUY ? R.string.opportunity_buy_description : R.string.opportunity_sell_description, filter.assetCode)
        );

        listViewState = null;

        coinGeckoCoinCommand = new Command() {
            @Override
            public void success() {
                // Coin prices are turned into rates on the same scale as the other rates by
                // dividing the "USD" rate value by them. For example, a USD value of 40000 and a
                // coin price of 2 give 20000. This relies on the "USD" entry already being in
                // rateDictionary from opportunitySuccess(). The key is the upper-cased symbol, so
                // it matches the upper-cased keys used for the other rates.
                double rate = rateDictionary.get("USD").realmGet$value().realmGet$value();
                // Only ids whose coin is stored with a non-null price become rates. Any other id
                // is skipped without an entry.
                for (String coinId : missingMarket) {
                    CoinGeckoCoin coin = CoinGeckoDao.getCoin(coinId);
                    if (coin != null && coin.realmGet$price() != null) {
                        String code = coin.realmGet$symbol().toUpperCase();
                        //used to convert
                        rateDictionary.put(code,
                                new CoinGeckoRate(code, new CoinGeckoRateValue(coin.realmGet$name(), code,
                                        rate / coin.realmGet$price(), "crypto"))
                        );
                    }
                }
                // The ticker request starts only after the coin rates are added, so getTickers
                // sees the full dictionary.
                MyOwnAPI.getInstance().getArbitrageTicker(arbitrageCommand);
            }

            @Override
            public void fail() {
                // A failed coin request stops the chain, and no tickers are requested.
                opportunityFail();
            }
        };

        arbitrageCommand = new Command() {
            @Override
            public void success() {
                OpportunityFilter localFilter = SharedPreferencesUtils.getOpportunityFilter(context);
                // Tickers come back already converted to convertCode using rateDictionary. That is
                // why every market rate must be loaded before this point.
                List<OpportunityTicker> tickers = OpportunityExchangeDao.getTickers(localFilter, rateDictionary, localFilter.convertCode);
                // An empty or null result, or a context that ViewUtils.isSafeContext rejects,
                // shows the failure view instead of an empty list.
                if (!ViewUtils.isSafeContext(context) || tickers == null || tickers.isEmpty()) {
                    opportunityFail();
                    return;
                }

                // Sort
                Collections.sort(tickers, type == OpportunityTypeEnum.BUY ? buyComparator : sellComparator);

                // The comparators sort largest first, so reversing puts the lowest ask on top for
                // BUY. For example, asks 7, 5 become 5, 7.
                if (type == OpportunityTypeEnum.BUY) {
                    //show lowest first
                    Collections.reverse(tickers);
                }

                View statusView = findViewById(R.id.opportunity_success);
                statusView.setVisibility(View.VISIBLE);
                statusView = findViewById(R.id.opportunity_fail);
                statusView.setVisibility(View.GONE);

                // A new layout manager and adapter are created on each successful load. The saved
                // scroll position is applied to the new layout manager after the adapter is set.
                LinearLayoutManager llm = new LinearLayoutManager(context);
                opportunityRecycleView.setLayoutManager(llm);
                OpportunityTradeRecycleAdapterWithAds opportunityTradeRecyclerAdapter =
                        new OpportunityTradeRecycleAdapterWithAds(context, tickers, localFilter.convertCode, type, (t, s) -> OpportunityTradeActivity.this.createDialog(t, s),TAG);
                opportunityRecycleView.setAdapter(opportunityTradeRecyclerAdapter);
                opportunityTradeRecyclerAdapter.notifyDataSetChanged();
                // Restoring must follow setAdapter. Without items, the layout manager has no
                // positions to scroll to.
                if (listViewState != null) {
                    llm.onRestoreInstanceState(listViewState);
                }

                // The summary is filled only when the asset's coin is stored. Otherwise it keeps
                // whatever it showed before.
                CoinGeckoCoin coin = CoinGeckoDao.getCoinByCode(localFilter.assetCode);
                if (coin != null) {
                    setAvgCoinStats(coin, localFilter);
                }

                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void fail() {
                opportunityFail();
            }
        };
    }

    /**
     * Fills a dialog with one ticker's exchange details. Each price is shown twice: converted into
     * convertCode and raw in the ticker's market currency. Volume is shown converted and raw in
     * the asset's unit.
     */
    private void createDialog(OpportunityTicker ticker, String convertCode) {
        // Only one dialog may be open at a time. Further taps are ignored until resetDialog clears
        // the field.
        if (dialog != null) {
            return;
        }

        // custom dialog
        dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.loan_dialog_title));
        dialog.setContentView(R.layout.opportunity_trade_dialog);

        ViewUtils.setItemBackgroundForView(context, dialog.findViewById(R.id.background_layout));

        // Touching outside cancels the dialog, and the cancel listener clears the field. Without
        // that, the field would stay set and every later tap would be ignored.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                resetDialog();
            }
        });
        // The window attributes are changed and written back so the dialog spans the full screen
        // width and wraps its content height.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(layoutParams);

        setLogo(dialog.findViewById(R.id.ex_logo), ticker.id);

        TextView text = dialog.findViewById(R.id.ex_name);
        text.setText(ticker.name);
        text = dialog.findViewById(R.id.ex_country);
        text.setText(ticker.country);
        text = dialog.findViewById(R.id.ex_founded);
        text.setText(ticker.founded);
        text = dialog.findViewById(R.id.ex_market);
        text.setText(ticker.asset + "/" + ticker.market);

        text = dialog.findViewById(R.id.ex_price_converted);
        text.setText(FormattingUtils.formatValueUnit(ticker.getConvertedAsk().toString(), convertCode));
        text = dialog.findViewById(R.id.ex_price);
        text.setText(FormattingUtils.formatValueUnit(ticker.priceAsk.toString(), ticker.market));
        text = dialog.findViewById(R.id.ex_high_converted);
        text.setText(FormattingUtils.formatValueUnit(ticker.getConvertedHigh().toString(), convertCode));
        text = dialog.findViewById(R.id.ex_high);
        text.setText(FormattingUtils.formatValueUnit(ticker.priceHigh.toString(), ticker.market));
        text = dialog.findViewById(R.id.ex_low_converted);
        text.setText(FormattingUtils.formatValueUnit(ticker.getConvertedLow().toString(), convertCode));
        text = dialog.findViewById(R.id.ex_low);
        text.setText(FormattingUtils.formatValueUnit(ticker.priceLow.toString(), ticker.market));
        text = dialog.findViewById(R.id.ex_last_converted);
        text.setText(FormattingUtils.formatValueUnit(ticker.getConvertedLast().toString(), convertCode));
        text = dialog.findViewById(R.id.ex_last);
        text.setText(FormattingUtils.formatValueUnit(ticker.priceLast.toString(), ticker.market));
        text = dialog.findViewById(R.id.ex_ask_converted);
        text.setText(FormattingUtils.formatValueUnit(ticker.getConvertedAsk().toString(), convertCode));
        text = dialog.findViewById(R.id.ex_ask);
        text.setText(FormattingUtils.formatValueUnit(ticker.priceAsk.toString(), ticker.market));
        text = dialog.findViewById(R.id.ex_bid_converted);
        text.setText(FormattingUtils.formatValueUnit(ticker.getConvertedBid().toString(), convertCode));
        text = dialog.findViewById(R.id.ex_bid);
        text.setText(FormattingUtils.formatValueUnit(ticker.priceBid.toString(), ticker.market));

        text = dialog.findViewById(R.id.ex_volume_converted);
        text.setText(FormattingUtils.formatValueUnit(ticker.getConvertedVolume().toString(), convertCode));
        text = dialog.findViewById(R.id.ex_volume);
        text.setText(FormattingUtils.formatValueUnit(ticker.volume.toString(), ticker.asset));

        dialog.findViewById(R.id.opportunity_visit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the exchange's home page, then closes the dialog so another ticker can be
                // opened.
                RequestUtils.websiteVisitRequest(context, ticker.home);
                resetDialog();
            }
        });
        dialog.findViewById(R.id.opportunity_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(getString(R.string.title_opportunity_trade));
        mFirebaseAnalytics.logEvent("Opportunity__Trade_Activity", null);

        // Each time the screen comes back it reloads. The restore below acts on the current layout
        // manager, and arbitrageCommand re-applies the same state to the new manager it creates.
        getOpportunities();

        if (listViewState != null && opportunityRecycleView.getLayoutManager() != null) {
            opportunityRecycleView.getLayoutManager().onRestoreInstanceState(listViewState);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved so both onResume and the next successful load can return the list
        // to where the user left it.
        if (opportunityRecycleView.getLayoutManager() != null) {
            listViewState = opportunityRecycleView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale from LanguageUtils so this screen's strings use
        // the app's chosen language.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    private void getOpportunities() {
        // The spinner stays on until arbitrageCommand succeeds or opportunityFail runs.
        mSwipeLayout.setRefreshing(true);

        // Exchange rates are fetched first, because every later step reads them from the rate
        // store.
        WrappedGeckoAPI.getExchangeRates(() -> opportunitySuccess(), () -> opportunityFail());
    }

    /**
     * Collects the known rates and requests the missing coins from CoinGecko.
     */
    private void opportunitySuccess() {
        // All stored rates are copied in with upper-cased codes, so lookups must use upper-case
        // codes.
        List<CoinGeckoRate> coinRates = CoinGeckoRateDao.findAllRates(AssetTypeEnum.ALL);
        for (CoinGeckoRate rate : coinRates) {
            rateDictionary.put(rate.realmGet$code().toUpperCase(), rate);
        }

        //find all the missing ones to get the rate
        //add the rate from coingecko
        //call exchange for all values then

        OpportunityFilter localFilter = SharedPreferencesUtils.getOpportunityFilter(context);

        missingMarket = new ArrayList<>();
        // Splits on commas with any surrounding whitespace, so "USD , ETH,BTC" gives USD, ETH and
        // BTC.
        List<String> markets = Arrays.asList(localFilter.marketCodes.split("\\s*,\\s*"));
        for (String marketCode : markets) {
            //find the rate (fiat) or coin (crypto)
            if (!rateDictionary.containsKey(marketCode)) {
                //get the rate from coingecko
                CoinGeckoId coinId = CoinGeckoIdDao.findCoinByNameOrCodeFull(marketCode);
                //only coingecko rates, but not fav
                if (coinId != null && CoinGeckoCoinFavoriteDao.findCoinById(coinId.getId()) == null) {
                    missingMarket.add(coinId.getId());
                }
            }
        }

        //get the asset from coingecko
        CoinGeckoCoin assetCoinGecko = CoinGeckoDao.getCoinByCode(localFilter.assetCode);
        // The asset itself is always looked for. It is requested by its id when not stored, and
        // when stored it is requested unless it is a favorite.
        if (assetCoinGecko == null) {
            CoinGeckoId assetCoinId = CoinGeckoIdDao.findCoinByNameOrCodeFull(localFilter.assetCode);
            if (assetCoinId != null) {
                missingMarket.add(assetCoinId.getId());
            }
        } else {
            //we have the asset
            if (CoinGeckoCoinFavoriteDao.findCoinById(assetCoinGecko.realmGet$id()) == null) {
                missingMarket.add(assetCoinGecko.realmGet$id());
            }
        }

        //get all of them from coingecko
        CoinGeckoAPI.getInstance().getCoin(TextUtils.join(",", missingMarket), coinGeckoCoinCommand, missingMarket.size() == 1);
    }

    /**
     * Every failure in the load chain ends here, so the spinner never stays on after a failed
     * request.
     */
    private void opportunityFail() {
        View statusView = findViewById(R.id.opportunity_success);
        statusView.setVisibility(View.GONE);
        statusView = findViewById(R.id.opportunity_fail);
        statusView.setVisibility(View.VISIBLE);

        mSwipeLayout.setRefreshing(false);
    }

    private void setAvgCoinStats(CoinGeckoCoin coin, OpportunityFilter localFilter) {
        // Names longer than 10 characters are replaced by the upper-cased symbol to keep the
        // summary short.
        if (coin.realmGet$name().length() > 10) {
            nameAvg.setText(coin.realmGet$symbol().toUpperCase());
        } else {
            nameAvg.setText(coin.realmGet$name());
        }

        LogoProvider.setCryptoLogo(context, logoAvg, coin.realmGet$symbol(), coin.realmGet$image());

        // Coin figures are treated as USD values and scaled by the convert rate over the USD rate.
        // For example, EUR 36000 and USD 40000 give 0.9, so a price of 100 shows as 90. This
        // requires convertCode to be present in rateDictionary.
        Double dividerRate = 1d;
        if (!localFilter.convertCode.equals("USD")) {
            dividerRate = rateDictionary.get(localFilter.convertCode).realmGet$value().realmGet$value()
                    / rateDictionary.get("USD").realmGet$value().realmGet$value();
        }

        // A null price or volume leaves its field empty instead of showing zero.
        String price = coin.realmGet$price() == null ? "" :
                FormattingUtils.formatValueUnit(Double.toString(coin.realmGet$price() * dividerRate), localFilter.convertCode);
        priceAvg.setText(price);

        // The flag is made visible before the null check, so with no price change the flag and
        // text keep their previous state.
        changeFlagAvg.setVisibility(View.VISIBLE);
        if (coin.realmGet$priceChange() != null) {
            ViewUtils.setValueChangeColor(context, changeFlagAvg, changeAvg, BigDecimal.valueOf(coin.realmGet$priceChange()));
        }
        String volume = coin.realmGet$volume() == null ? "" :
                FormattingUtils.formatValueUnit(Double.toString(coin.realmGet$volume() * dividerRate), localFilter.convertCode);
        volumeAvg.setText(volume);
    }

    /**
     * Dismisses and forgets the dialog so createDialog can open a new one. When no dialog is open
     * it does nothing.
     */
    private void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void setLogo(ImageView view, String exchangeId) {
        OpportunityExchangeEnum exc = OpportunityExchangeEnum.findById(exchangeId);
        // An exchange id that OpportunityExchangeEnum does not know gets the default coin image.
        if (exc == null) {
            Glide.with(context).load(R.mipmap.default_coin).fitCenter().into(view); // Set default
        } else {
            Glide.with(context).load(exc.logoId).fitCenter().into(view);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down. The native ads stored under
        // TAG are then released.
        resetDialog();
        super.onDestroy();
        AdMob.destroyNativeAds(TAG);
    }
}
