/*
 * Shows one exchange's header details and its ticker list, read from local storage under the name
 * passed in the launching intent. onCreate asks MyOwnAPI for fresh tickers and at once draws
 * whatever is already stored. The shared Command redraws on success, or stops the spinner and
 * shows a toast on failure. Pull-to-refresh reuses the same command, and onResume also fetches
 * exchange rates and redraws, so update() can run several times, each time rebuilding the list
 * adapter. Native ads registered under TAG are released in onDestroy.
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

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.ExchangeTickerRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.ExchangesEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchange;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeDao;
import ralvanex.defioverview.rest.exchange.MyOwnAPI;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class CustomExchangeActivity extends AppCompatActivity {

    /**
     * Passed both to the ticker adapter and to AdMob.destroyNativeAds, so the ads created for this
     * list are released together.
     */
    private static final String TAG = "EXCHANGE_CUSTOM";
    private FirebaseAnalytics mFirebaseAnalytics;
    Context context;

    String exchangeName;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    ExchangeTickerRecycleAdapterWithAds exchangeAdapter;
    SwipeRefreshLayout mSwipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_gecko_activity);
        context = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        // Returning here leaves exchangeName null, which the onResume callback checks before it
        // calls update().
        if (intent == null) {
            return;
        }

        exchangeName = intent.getStringExtra("defioverview.exchange.id");
        if (exchangeName == null) {
            return;
        }
        // Captured by the refresh listener below, so each pull-to-refresh fetches the same
        // exchange.
        ExchangesEnum exchangeEnum = ExchangesEnum.findByName(exchangeName);

        // Shared by the first load and by every pull-to-refresh: success re-reads storage through
        // update(), while fail only stops the spinner and keeps the list that is already shown.
        Command command = new Command() {
            @Override
            public void success() {
                update();
            }

            @Override
            public void fail() {
                mSwipeLayout.setRefreshing(false);
                Toast.makeText(context, R.string.exchange_update_fail, Toast.LENGTH_SHORT).show();
            }
        };

        recyclerView = findViewById(R.id.exchanges_list);
        recyclerView.setHasFixedSize(true);

        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MyOwnAPI.getInstance().getTicker(exchangeEnum, command);
            }
        });

        // The request is started first and update() runs right after, so stored data appears while
        // the request is in flight; when it succeeds, update() runs again with the new tickers.
        MyOwnAPI.getInstance().getTicker(exchangeEnum, command);
        update();
    }

    /**
     * Always stops the refresh spinner, even when no exchange is stored under this name or the
     * activity is destroyed. In that case the header and list keep their previous content. Each
     * call replaces the layout manager and the adapter.
     */
    void update() {
        CoinGeckoExchange exchange = CoinGeckoExchangeDao.getExchangeByName(exchangeName);
        if (exchange != null && ViewUtils.isSafeContext(context)) {
            fillDetail(exchange);

            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // The stored exchange's tickers go straight to a new adapter, and TAG lets the
            // adapter's ads be destroyed with the activity.
            exchangeAdapter = new ExchangeTickerRecycleAdapterWithAds(context, exchange.realmGet$tickers(), TAG);
            recyclerView.setAdapter(exchangeAdapter);
        }
        mSwipeLayout.setRefreshing(false);
    }

    void fillDetail(CoinGeckoExchange exchange) {
        // Looked up again by name to supply the logo resource and the visit link, which come from
        // the enum rather than from the stored exchange.
        ExchangesEnum exchangeEnum = ExchangesEnum.findByName(exchangeName);

        ImageView logo = findViewById(R.id.exchangeLogo);
        TextView name = findViewById(R.id.exchangeName);
        TextView volume = findViewById(R.id.exchangeVolume);
        TextView country = findViewById(R.id.exchangeCountry);
        TextView founded = findViewById(R.id.exchangeFounded);
        TextView incentive = findViewById(R.id.exchangeIncentive);
        TextView link = findViewById(R.id.exchangeVisit);

        Glide.with(context)
                .load(exchangeEnum.logoId)
                .fitCenter()
                .into(logo);

        name.setText(exchange.realmGet$name());

        // A missing BTC volume shows as "-"; otherwise the value is formatted with the unit "BTC".
        String volumeValue = exchange.realmGet$volumeBtc() == null ? "-" : FormattingUtils.formatValueUnit(exchange.realmGet$volumeBtc(), "BTC");
        volume.setText(volumeValue);

        country.setText(exchange.realmGet$country());
        founded.setText(exchange.realmGet$founded());
        incentive.setText(exchange.realmGet$incentive());

        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestUtils.websiteVisitRequest(context, exchangeEnum.link);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, not only in onCreate.
        getSupportActionBar().setTitle(getString(R.string.title_exchange_detail));
        mFirebaseAnalytics.logEvent("Custom_Exchange_Activity", null);

        // Runs on every resume; success redraws only when the context and exchange name are set,
        // and failure only shows a connection toast.
        WrappedGeckoAPI.getExchangeRates(
                () -> {
                    if (context == null || exchangeName == null) {
                        return;
                    }
                    update();
                },
                () -> Toast.makeText(context, getString(R.string.check_connection), Toast.LENGTH_SHORT).show()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and releases every native ad registered under TAG.
        AdMob.destroyNativeAds(TAG);
    }
}
