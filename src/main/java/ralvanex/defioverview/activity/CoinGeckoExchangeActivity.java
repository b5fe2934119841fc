/*
 * Shows one exchange, identified by an Intent extra, as a header of details above its tickers
 * list, with pull-to-refresh. onCreate requests the exchange from CoinGeckoAPI and immediately
 * renders whatever CoinGeckoExchangeDao already holds. A shared Command re-renders through update
 * on success, or stops the spinner and shows a toast on failure. onResume logs an analytics event
 * and fetches exchange rates before updating again. Native ads tagged with TAG are released in
 * onDestroy.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Comparator;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.ExchangeTickerRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.ExchangesEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchange;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoTicker;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class CoinGeckoExchangeActivity extends AppCompatActivity {

    /**
     * Tags this screen's native ads; it goes to the adapter and to AdMob.destroyNativeAds so the
     * same ads are released on destroy.
     */
    private static final String             TAG = "EXCHANGE_GECKO";
    private FirebaseAnalytics               mFirebaseAnalytics;
    Context                 context;
    SwipeRefreshLayout      mSwipeLayout;
    RecyclerView            recyclerView;
    LinearLayoutManager     layoutManager;
    ExchangeTickerRecycleAdapterWithAds exchangeAdapter;
    /**
     * CoinGecko exchange id from the Intent; it keys both the API request and the DAO lookup.
     */
    String                  exchangeId;
    int                     exchange = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_gecko_activity);
        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intent intent = getIntent();
        // Without an Intent or id the screen stays empty: no listeners, list or swipe layout are
        // set up, and onResume skips update because exchangeId is null.
        if(intent == null)
            return;

        exchangeId = intent.getStringExtra("defioverview.exchange.id");
        if(exchangeId == null)
            return;

        // One callback serves both the first request and every pull-to-refresh.
        final Command onupdate = new Command() {
            @Override
            public void success()
            {
                update();
            }

            @Override
            public void fail()
            {
                mSwipeLayout.setRefreshing(false);
                Toast.makeText(context, R.string.exchange_update_fail, Toast.LENGTH_SHORT).show();
            }
        };

        recyclerView = findViewById(R.id.exchanges_list);
        recyclerView.setHasFixedSize(true);

        /* Initialize Swipe Refresh Layout */
        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                CoinGeckoAPI.getInstance().getExchange(exchangeId, onupdate);
            }
        });

        CoinGeckoAPI.getInstance().getExchange(exchangeId, onupdate);
        // Renders cached data right away; if nothing is cached, update only stops the refresh
        // spinner.
        update();
    }

    /**
     * Rebuilds the header and the ticker list from the cached exchange, and always ends by
     * stopping the spinner, including the early return.
     */
    void update()
    {
        CoinGeckoExchange exch = CoinGeckoExchangeDao.getExchange(exchangeId);
        if(exch == null || ViewUtils.isSafeContext(context) == false) {
            mSwipeLayout.setRefreshing(false);
            return;
        }

        fillDetail(exch);

        // Sorts the exchange's ticker list in place, highest traded value first, where value is
        // volume times last price. For example, volume 10 at 2 gives 20 and volume 5 at 5 gives
        // 25, so the second ticker comes first. If either ticker lacks a volume, tickers without
        // one go last. If both have volumes but one lacks a last price, the sort compares volumes,
        // highest first.
        Collections.sort(exch.realmGet$tickers(), new Comparator<CoinGeckoTicker>() {
            @Override
            public int compare(CoinGeckoTicker coinGeckoTicker, CoinGeckoTicker t1)
            {
                if(coinGeckoTicker.realmGet$volume() == null || coinGeckoTicker.realmGet$last() == null ||
                     t1.realmGet$volume() == null || t1.realmGet$last() == null) {
                    if(coinGeckoTicker.realmGet$volume() == null || t1.realmGet$volume() == null)
                        return coinGeckoTicker.realmGet$volume() == null ? (t1.realmGet$volume() == null ? 0 : 1) : -1;
                    return t1.realmGet$volume().compareTo(coinGeckoTicker.realmGet$volume());
                }

                Double firstTradedValue = coinGeckoTicker.realmGet$volume() * coinGeckoTicker.realmGet$last();
                Double secondTradedValue = t1.realmGet$volume() * t1.realmGet$last();
                return secondTradedValue.compareTo(firstTradedValue);
            }
        });

        // A new layout manager and adapter are set on every update, so the list is rebuilt from
        // scratch after each refresh.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        exchangeAdapter = new ExchangeTickerRecycleAdapterWithAds(context, exch.realmGet$tickers(), TAG);
        recyclerView.setAdapter(exchangeAdapter);

        mSwipeLayout.setRefreshing(false);
    }

    void fillDetail(final CoinGeckoExchange exchange)
    {
        ImageView exchangelogo = findViewById(R.id.exchangeLogo);
        TextView  exchangename  = findViewById(R.id.exchangeName);
        TextView  exchangevolume  = findViewById(R.id.exchangeVolume);
        TextView  exchangecountry  = findViewById(R.id.exchangeCountry);
        TextView  exchangefounded  = findViewById(R.id.exchangeFounded);
        TextView  exchangeincentive = findViewById(R.id.exchangeIncentive);
        TextView  exchangevisit = findViewById(R.id.exchangeVisit);

        Glide.with(context).load(exchange.realmGet$image()).fitCenter().into(exchangelogo);
        exchangename.setText(exchange.realmGet$name());
        // Volume is labeled in BTC as stored, with no currency conversion.
        exchangevolume.setText(FormattingUtils.formatValueUnit(exchange.realmGet$volumeBtc(),"BTC"));
        exchangecountry.setText(exchange.realmGet$country());
        exchangefounded.setText(exchange.realmGet$founded());
        exchangeincentive.setText(exchange.realmGet$incentive());
        exchangevisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String link;
                // A link from ExchangesEnum matched by exchange name is preferred; otherwise the
                // exchange's own url is opened.
                ExchangesEnum eenum = ExchangesEnum.findByName(exchange.realmGet$name());
                link = eenum == null ? exchange.realmGet$url() : eenum.link;
                RequestUtils.websiteVisitRequest(context, link);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(base));
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(getString(R.string.title_exchange_detail));
        mFirebaseAnalytics.logEvent("Coin_Gecko_Exchange_Activity", null);
        // Rates are fetched first, then the list is rebuilt; a failure only shows a connection
        // toast.
        WrappedGeckoAPI.getExchangeRates(
                () -> {
                    // Skips the update when the screen was opened without an exchange id.
                    if(context == null || exchangeId == null)
                        return;
                    update();
                }, () -> {
                    Toast.makeText(context, getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the native ads created under this screen's tag.
        AdMob.destroyNativeAds(TAG);
    }

}
