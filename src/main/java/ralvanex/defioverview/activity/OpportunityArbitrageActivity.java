/*
 * Shows a pull-to-refresh list of cross-exchange arbitrage pairs for the asset and markets in the
 * saved opportunity filter, with a detail dialog for each pair. A refresh is a chain of callbacks:
 * getArbitrages asks for exchange rates, and arbitrageSuccess fills rateDictionary and lists coin
 * ids still lacking a rate. coinGeckoCoinCommand then turns the fetched coins into extra rates and
 * requests tickers, and arbitrageCommand pairs low asks with higher bids and fills the list. A
 * failed step ends in arbitrageFail, which shows the error view and stops the spinner.
 * rateDictionary, missingMarket and listViewState are shared across these steps, and the dialog
 * field keeps at most one dialog open.
 */
package ralvanex.defioverview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.OpportunityArbitrageRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.AssetTypeEnum;
import ralvanex.defioverview.enums.OpportunityExchangeEnum;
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
import ralvanex.defioverview.type.opportunity.OpportunityArbitrage;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.type.opportunity.OpportunityTicker;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class OpportunityArbitrageActivity extends AppCompatActivity {
    /**
     * Passed both to the adapter and to AdMob.destroyNativeAds in onDestroy, so both calls get the
     * same string.
     */
    private static final String TAG = "OPPORTUNITY_ARBITRAGE";

    private Context context;
    private Dialog dialog;
    private FirebaseAnalytics mFirebaseAnalytics;

    private RecyclerView arbitrageRecyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Saved scroll state of the list's layout manager. It is set in onPause, cleared on
     * pull-to-refresh so a manual reload starts at the top, and applied after each successful
     * load.
     */
    private Parcelable listViewState;

    /**
     * Rates keyed by upper-cased code, taken from stored rates plus rates built from fetched
     * coins. Entries are only added or replaced, so codes from earlier refreshes stay in it.
     */
    private Map<String, CoinGeckoRate> rateDictionary;
    /**
     * CoinGecko ids to fetch. It is rebuilt in each arbitrageSuccess and read by
     * coinGeckoCoinCommand, so that command relies on arbitrageSuccess having run first.
     */
    private List<String> missingMarket;

    private Command coinGeckoCoinCommand;
    private Command arbitrageCommand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.opportunity_arbitrage_activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        arbitrageRecyclerView = findViewById(R.id.arbitrage_list);

        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Dropping the saved scroll state makes the reloaded list start at the top instead
                // of at the old position.
                listViewState = null;
                getArbitrages();
            }
        });

        rateDictionary = new HashMap<>();
        listViewState = null;

        // Second step of a refresh: runs after the coin request that arbitrageSuccess starts, adds
        // rates for the fetched coins, then asks for tickers.
        coinGeckoCoinCommand = new Command() {
            @Override
            public void success() {
                // Requires a USD entry among the stored rates; without one this line throws. Each
                // fetched coin's rate is this USD rate divided by its price, so a rate of 40 and a
                // price of 0.5 give 80.
                Double usdRate = rateDictionary.get("USD").realmGet$value().realmGet$value();
                for (String id : missingMarket) {
                    CoinGeckoCoin coinGeckoCoin = CoinGeckoDao.getCoin(id);
                    // Ids whose coin is not stored or has no price are skipped, so their market
                    // stays without a rate.
                    if (coinGeckoCoin != null && coinGeckoCoin.realmGet$price() != null) {
                        // Upper-casing the symbol matches the upper-cased keys that
                        // arbitrageSuccess puts in rateDictionary.
                        final String marketCode = coinGeckoCoin.realmGet$symbol().toUpperCase();
                        rateDictionary.put(marketCode, new CoinGeckoRate(
                                marketCode, new CoinGeckoRateValue(coinGeckoCoin.realmGet$name(), marketCode, usdRate / coinGeckoCoin.realmGet$price(), "crypto")));
                    }
                }
                // Tickers are requested only after the new rates are in rateDictionary, because
                // arbitrageCommand converts prices with them.
                MyOwnAPI.getInstance().getArbitrageTicker(arbitrageCommand);
            }

            @Override
            public void fail() {
                arbitrageFail();
            }
        };

        // Last step of a refresh: builds the arbitrage pairs from the tickers and shows them.
        arbitrageCommand = new Command() {
            @Override
            public void success() {
                OpportunityFilter opportunityFilter = SharedPreferencesUtils.getOpportunityFilter(context);
                // Ticker prices are converted into the filter's convertCode using rateDictionary.
                // A null or empty result is treated as a failure, not as an empty list.
                List<OpportunityTicker> tickerResultList = OpportunityExchangeDao.getTickers(opportunityFilter, rateDictionary, opportunityFilter.convertCode);
                if (tickerResultList == null || tickerResultList.isEmpty()) {
                    arbitrageFail();
                    return;
                }

                // The copies let the sell list be sorted on its own without reordering the buy
                // list, which holds the same tickers.
                List<OpportunityTicker> tickerSellList = new ArrayList<>(tickerResultList.size());
                for (OpportunityTicker ticker : tickerResultList) {
                    tickerSellList.add(new OpportunityTicker(ticker));
                }

                // buyComparator orders by ask from high to low, so the reverse below yields lowest
                // ask first: asks 5, 2, -1 become -1, 2, 5.
                Collections.sort(tickerResultList, buyComparator);
                Collections.reverse(tickerResultList);

                // sellComparator orders by bid from high to low, so a bid of -1 sorts after every
                // real bid.
                Collections.sort(tickerSellList, sellComparator);

                // Pair the cheapest asks with the highest bids while a profit remains
                List<OpportunityArbitrage> arbitrageList = new ArrayList<>();
                for (int i = 0; i < tickerResultList.size(); i++) {
                    OpportunityTicker buyTicker = tickerResultList.get(i);

                    // An ask of -1 marks a ticker without a usable ask; after the reversal such
                    // tickers come first and are skipped.
                    if (buyTicker.getConvertedAsk() == -1d) {
                        continue;
                    }

                    for (int j = 0; j < tickerSellList.size(); j++) {
                        OpportunityTicker sellTicker = tickerSellList.get(j);
                        // Bids are sorted from high to low, so once a -1 bid appears, no later
                        // ticker has a usable bid.
                        if (sellTicker.getConvertedBid() == -1d) {
                            break;
                        }

                        // Bids only fall along the sell list, so the first bid at or below this
                        // ask ends the inner loop. For example, an ask of 100 against bids 104,
                        // 101, 99 yields two pairs and then stops.
                        if (buyTicker.getConvertedAsk() < sellTicker.getConvertedBid()) {
                            Double diffPercent;
                            // A zero ask would divide by zero, so the bid times 100 is used
                            // instead.
                            if (buyTicker.getConvertedAsk() == 0) {
                                diffPercent = sellTicker.getConvertedBid() * 100d;
                            } else {
                                // Percent gain of selling at the bid over buying at the ask: an
                                // ask of 100 and a bid of 103 give (1.03 - 1) * 100 = 3.
                                diffPercent = ((sellTicker.getConvertedBid() / buyTicker.getConvertedAsk()) - 1d) * 100d;
                            }
                            arbitrageList.add(new OpportunityArbitrage(buyTicker, sellTicker, diffPercent));
                        } else {
                            break;
                        }
                    }
                }

                // Highest expected profit first; multiplying by -1 flips the ascending compareTo.
                Collections.sort(arbitrageList, new Comparator<OpportunityArbitrage>() {
                    @Override
                    public int compare(OpportunityArbitrage o1, OpportunityArbitrage o2) {
                        return o1.diffPercent.compareTo(o2.diffPercent) * -1;
                    }
                });

                // Exactly one of the success, empty and fail views is shown. Empty means tickers
                // came back but no ask was below any bid.
                if (arbitrageList.isEmpty()) {
                    findViewById(R.id.opportunity_success).setVisibility(View.GONE);
                    findViewById(R.id.opportunity_empty).setVisibility(View.VISIBLE);
                    findViewById(R.id.opportunity_fail).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.opportunity_success).setVisibility(View.VISIBLE);
                    findViewById(R.id.opportunity_empty).setVisibility(View.GONE);
                    findViewById(R.id.opportunity_fail).setVisibility(View.GONE);

                    // A fresh layout manager and adapter are built on every load, so the saved
                    // scroll state is restored onto this new manager.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                    arbitrageRecyclerView.setLayoutManager(mLayoutManager);

                    // Tapping a row calls createDialog through the lambda passed here.
                    OpportunityArbitrageRecycleAdapterWithAds mAdapter =
                            new OpportunityArbitrageRecycleAdapterWithAds(context, arbitrageList, opportunityFilter.convertCode,(oa, market) -> createDialog(oa, market), TAG);
                    arbitrageRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    if (listViewState != null) {
                        mLayoutManager.onRestoreInstanceState(listViewState);
                    }
                }
                // Stops the spinner after both the empty and the filled outcome.
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void fail() {
                arbitrageFail();
            }
        };
    }

    /**
     * Returns 1 when o1's ask is lower, so tickers are ordered by ask from high to low. Equal asks
     * compare as 0, tested with equals on the boxed values.
     */
    private Comparator<OpportunityTicker> buyComparator = new Comparator<OpportunityTicker>() {
        @Override
        public int compare(OpportunityTicker o1, OpportunityTicker o2) {
            if (o1.getConvertedAsk().equals(o2.getConvertedAsk())) {
                return 0;
            } else {
                return o1.getConvertedAsk() < o2.getConvertedAsk() ? 1 : -1;
            }
        }
    };

    /**
     * Orders tickers by bid from high to low: a lower bid for o1 returns 1 and places it later.
     */
    private Comparator<OpportunityTicker> sellComparator = new Comparator<OpportunityTicker>() {
        @Override
        public int compare(OpportunityTicker o1, OpportunityTicker o2) {
            if (o1.getConvertedBid().equals(o2.getConvertedBid())) {
                return 0;
            } else {
                return o1.getConvertedBid() < o2.getConvertedBid() ? 1 : -1;
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale from LanguageUtils before any resources are read,
        // so strings such as the title come in that locale.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();

        getSupportActionBar().setTitle(getString(R.string.title_opportunity_arbitrage));

        mFirebaseAnalytics.logEvent("Opportunity__Arbitrage_Activity", null);

        // Each resume starts a full reload. The restore below applies only to the adapter still
        // attached; arbitrageCommand restores the state again when the new data arrives.
        getArbitrages();
        if (listViewState != null && arbitrageRecyclerView.getLayoutManager() != null) {
            arbitrageRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
        }
    }

    @Override
    protected void onPause() {
        // Dismissing here leaves no dialog open while the activity is paused and clears the field,
        // so a later tap can open a new one.
        mSwipeLayout.setRefreshing(false);
        resetDialog();

        if (arbitrageRecyclerView.getLayoutManager() != null) {
            listViewState = arbitrageRecyclerView.getLayoutManager().onSaveInstanceState();
        }
        super.onPause();
    }

    /**
     * Runs once exchange rates are fetched: indexes the stored rates, collects coin ids that still
     * need data, and starts the coin request.
     */
    private void arbitrageSuccess() {
        for (CoinGeckoRate rate : CoinGeckoRateDao.findAllRates(AssetTypeEnum.ALL)) {
            // Keys are upper-cased so lookups by upper-case codes match however the code was
            // stored.
            rateDictionary.put(rate.realmGet$code().toUpperCase(), rate);
        }
        OpportunityFilter opportunityFilter = SharedPreferencesUtils.getOpportunityFilter(context);
        // Splits the comma-separated market codes and trims whitespace around the commas, so "USD
        // , BTC" gives USD and BTC. Each code is then looked up in rateDictionary as written.
        List<String> marketList = Arrays.asList(opportunityFilter.marketCodes.split("\\s*,\\s*"));
        missingMarket = new ArrayList<>();
        for (String market : marketList) {
            if (!rateDictionary.containsKey(market)) {
                CoinGeckoId coinGeckoId = CoinGeckoIdDao.findCoinByNameOrCodeFull(market);
                // Markets whose coin is in the favorites store are not added; only other known ids
                // are fetched.
                if (coinGeckoId != null && CoinGeckoCoinFavoriteDao.findCoinById(coinGeckoId.getId()) == null) {
                    missingMarket.add(coinGeckoId.getId());
                }
            }
        }

        // The filter's asset coin is fetched as well unless it is a stored favorite. If no coin is
        // stored under that code, its id is looked up by name or code instead.
        CoinGeckoCoin coinGeckoCoin = CoinGeckoDao.getCoinByCode(opportunityFilter.assetCode);
        if (coinGeckoCoin == null) {
            CoinGeckoId coinGeckoId = CoinGeckoIdDao.findCoinByNameOrCodeFull(opportunityFilter.assetCode);
            if (coinGeckoId != null) {
                missingMarket.add(coinGeckoId.getId());
            }
        } else if (CoinGeckoCoinFavoriteDao.findCoinById(coinGeckoCoin.realmGet$id()) == null) {
            missingMarket.add(coinGeckoCoin.realmGet$id());
        }
        // All ids go into one comma-joined request, and the flag tells the API whether only one id
        // is asked for. An empty list still reaches this call.
        CoinGeckoAPI.getInstance().getCoin(TextUtils.join(",", missingMarket), coinGeckoCoinCommand, missingMarket.size() == 1);
    }

    /**
     * Shown when any step of the refresh chain fails or no tickers come back.
     */
    private void arbitrageFail() {
        findViewById(R.id.opportunity_success).setVisibility(View.GONE);
        findViewById(R.id.opportunity_empty).setVisibility(View.GONE);
        findViewById(R.id.opportunity_fail).setVisibility(View.VISIBLE);
        mSwipeLayout.setRefreshing(false);
    }

    /**
     * Starts a refresh chain. The spinner is turned on here and turned off in arbitrageFail or at
     * the end of arbitrageCommand's success.
     */
    private void getArbitrages() {
        mSwipeLayout.setRefreshing(true);
        WrappedGeckoAPI.getExchangeRates(() -> arbitrageSuccess(), () -> arbitrageFail());
    }

    /**
     * Clearing the field, not just dismissing, is what lets createDialog open another dialog.
     */
    private void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * An exchange id unknown to OpportunityExchangeEnum falls back to the default coin image.
     */
    private void setLogo(ImageView imageView, String exchangeId) {
        OpportunityExchangeEnum exchange = OpportunityExchangeEnum.findById(exchangeId);
        if (exchange == null) {
            Glide.with(context)
                    .load(R.mipmap.default_coin)
                    .fitCenter()
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(exchange.logoId)
                    .fitCenter()
                    .into(imageView);
        }
    }

    /**
     * The convertCode parameter is the unit shown for converted values; raw prices use each
     * ticker's own market.
     */
    private void createDialog(final OpportunityArbitrage item, String convertCode) {
        // Only one dialog at a time: a tap while one is open does nothing until resetDialog clears
        // the field.
        if (dialog != null) {
            return;
        }

        // Shadows the context field; both refer to this activity.
        Context context = this;
        dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.loan_dialog_title));
        dialog.setContentView(R.layout.opportunity_arbitrage_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Cancelling by back press or by touching outside goes through resetDialog, so the field
        // is cleared too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });

        ViewUtils.setItemBackgroundForView(context, dialog.findViewById(R.id.background_layout));
        // Makes the dialog full width, with its height fitted to the content.
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        ((TextView) dialog.findViewById(R.id.opportunity_expected_profit)).setText(FormattingUtils.formatValueUnit(item.diffPercent.toString(), "%"));

        // Converted values use convertCode, raw prices use the ticker's market, and raw volume
        // uses its asset. The price row and the ask row both show the ask.
        setLogo(dialog.findViewById(R.id.ex_buy_logo), item.buyTicker.id);
        ((TextView) dialog.findViewById(R.id.ex_buy_name)).setText(item.buyTicker.name);
        ((TextView) dialog.findViewById(R.id.ex_buy_market)).setText((item.buyTicker.asset + "/" + item.buyTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_buy_price_converted)).setText(FormattingUtils.formatValueUnit(item.buyTicker.getConvertedAsk().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_buy_price)).setText(FormattingUtils.formatValueUnit(item.buyTicker.priceAsk.toString(), item.buyTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_buy_high_converted)).setText(FormattingUtils.formatValueUnit(item.buyTicker.getConvertedHigh().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_buy_high)).setText(FormattingUtils.formatValueUnit(item.buyTicker.priceHigh.toString(), item.buyTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_buy_low_converted)).setText(FormattingUtils.formatValueUnit(item.buyTicker.getConvertedLow().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_buy_low)).setText(FormattingUtils.formatValueUnit(item.buyTicker.priceLow.toString(), item.buyTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_buy_last_converted)).setText(FormattingUtils.formatValueUnit(item.buyTicker.getConvertedLast().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_buy_last)).setText(FormattingUtils.formatValueUnit(item.buyTicker.priceLast.toString(), item.buyTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_buy_ask_converted)).setText(FormattingUtils.formatValueUnit(item.buyTicker.getConvertedAsk().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_buy_ask)).setText(FormattingUtils.formatValueUnit(item.buyTicker.priceAsk.toString(), item.buyTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_buy_bid_converted)).setText(FormattingUtils.formatValueUnit(item.buyTicker.getConvertedBid().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_buy_bid)).setText(FormattingUtils.formatValueUnit(item.buyTicker.priceBid.toString(), item.buyTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_buy_volume_converted)).setText(FormattingUtils.formatValueUnit(item.buyTicker.getConvertedVolume().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_buy_volume)).setText(FormattingUtils.formatValueUnit(item.buyTicker.volume.toString(), item.buyTicker.asset));

        dialog.findViewById(R.id.opportunity_visit_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the buy exchange's home page, then closes the dialog.
                RequestUtils.websiteVisitRequest(context, item.buyTicker.home);
                resetDialog();
            }
        });

        // The sell side fills the same rows as the buy side, from sellTicker.
        setLogo(dialog.findViewById(R.id.ex_sell_logo), item.sellTicker.id);
        ((TextView) dialog.findViewById(R.id.ex_sell_name)).setText(item.sellTicker.name);
        ((TextView) dialog.findViewById(R.id.ex_sell_market)).setText((item.sellTicker.asset + "/" + item.sellTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_sell_price_converted)).setText(FormattingUtils.formatValueUnit(item.sellTicker.getConvertedAsk().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_sell_price)).setText(FormattingUtils.formatValueUnit(item.sellTicker.priceAsk.toString(), item.sellTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_sell_high_converted)).setText(FormattingUtils.formatValueUnit(item.sellTicker.getConvertedHigh().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_sell_high)).setText(FormattingUtils.formatValueUnit(item.sellTicker.priceHigh.toString(), item.sellTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_sell_low_converted)).setText(FormattingUtils.formatValueUnit(item.sellTicker.getConvertedLow().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_sell_low)).setText(FormattingUtils.formatValueUnit(item.sellTicker.priceLow.toString(), item.sellTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_sell_last_converted)).setText(FormattingUtils.formatValueUnit(item.sellTicker.getConvertedLast().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_sell_last)).setText(FormattingUtils.formatValueUnit(item.sellTicker.priceLast.toString(), item.sellTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_sell_ask_converted)).setText(FormattingUtils.formatValueUnit(item.sellTicker.getConvertedAsk().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_sell_ask)).setText(FormattingUtils.formatValueUnit(item.sellTicker.priceAsk.toString(), item.sellTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_sell_bid_converted)).setText(FormattingUtils.formatValueUnit(item.sellTicker.getConvertedBid().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_sell_bid)).setText(FormattingUtils.formatValueUnit(item.sellTicker.priceBid.toString(), item.sellTicker.market));

        ((TextView) dialog.findViewById(R.id.ex_sell_volume_converted)).setText(FormattingUtils.formatValueUnit(item.sellTicker.getConvertedVolume().toString(), convertCode));
        ((TextView) dialog.findViewById(R.id.ex_sell_volume)).setText(FormattingUtils.formatValueUnit(item.sellTicker.volume.toString(), item.sellTicker.asset));

        dialog.findViewById(R.id.opportunity_visit_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sell exchange's home page, then closes the dialog.
                RequestUtils.websiteVisitRequest(context, item.sellTicker.home);
                resetDialog();
            }
        });

        dialog.findViewById(R.id.opportunity_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by button clears the field the same way as cancelling.
                resetDialog();
            }
        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ads registered under the same TAG that was given to the adapter.
        AdMob.destroyNativeAds(TAG);
    }
}
