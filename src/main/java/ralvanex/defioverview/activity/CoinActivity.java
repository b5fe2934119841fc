/*
 * Shows the detail screen for one coin whose id arrives in the launching Intent. load fills a full
 * stats card and a one-line summary from the coin cached by CoinGeckoDao, converting amounts into
 * the user's main currency. Bottom navigation swaps five tab fragments, and each one gets the same
 * asset id. On every resume the code reads the currency and fetches exchange rates, then fetches
 * the coin; on success load runs again. The options menu toggles a favorite record kept through
 * CoinGeckoCoinFavoriteDao.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.math.BigDecimal;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.fragments.CoinGraphFragment;
import ralvanex.defioverview.fragments.CoinInfoFragment;
import ralvanex.defioverview.fragments.CoinMetricsFragment;
import ralvanex.defioverview.fragments.CoinRatesFragment;
import ralvanex.defioverview.fragments.CoinTickerFragment;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

/**
 * Screen to control coin detail
 */
public class CoinActivity extends AppCompatActivity {

    /**
     * Intent extra key constant; the id extra read in onCreate and passed to fragments uses its
     * own literal key.
     */
    public static final String ASSET_SYMBOL = "defioverview.asset.symbol";

    private TextView          low, high, last, vol, mcap, change, name, nameLine, lastLine;
    private ImageView         logo, logoLine;
    private CoinGeckoCoin     coin;
    /**
     * Main currency code, read from shared preferences in onResume; load uses it both to convert
     * and to label every amount.
     */
    private String            currency;
    /**
     * Set to this activity in onCreate; load casts it back to CoinActivity to check whether the
     * screen was destroyed before touching views.
     */
    private Context           context;
    /**
     * CoinGecko coin id from the Intent; it keys the DAO lookup, the API request, the favorite
     * record and every tab's arguments, and stays null when there is no Intent.
     */
    private String            assetId;
    private ImageView         flag;
    private TextView          coingeckoText;
    /**
     * Two presentations of the same stats: the full card and a compact line; the click listeners
     * below swap between them.
     */
    private View              card, line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coin_activity);
        this.context = this;
        logo = findViewById(R.id.assetLogo);
        name = findViewById(R.id.assetName);
        low = findViewById(R.id.assetLow24);
        high = findViewById(R.id.assetHigh24);
        last = findViewById(R.id.assetLast24);
        vol = findViewById(R.id.assetVolume24);
        mcap = findViewById(R.id.assetMarketCap24);
        flag = findViewById(R.id.assetChangeFlag);
        change = findViewById(R.id.assetChange);
        logoLine = findViewById(R.id.assetLogoLine);
        nameLine = findViewById(R.id.assetNameLine);
        lastLine = findViewById(R.id.assetLast24Line);
        card = findViewById(R.id.assetStatsCard);
        line = findViewById(R.id.assetStatsLine);

        // Tapping the card collapses it into the line; the listener on the line does the reverse,
        // so only one of the two is visible after any tap.
        findViewById(R.id.assetStatsCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                card.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.assetStatsLine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                line.setVisibility(View.GONE);
                card.setVisibility(View.VISIBLE);
            }
        });

        // Get the Intent that started this activity and extract the string
        Intent intent = getIntent();
        if(intent != null) {
            assetId = intent.getStringExtra("defioverview.asset.id");
            // Shows whatever is already cached before any network refresh; if nothing is cached
            // yet, load returns without touching the views.
            load();
        }

        // Fragments are created once per activity instance and reused, so switching tabs replaces
        // the container with the same instance and sets a fresh arguments bundle each time.
        final Fragment[] coinsFragments = {new CoinGraphFragment(), new CoinInfoFragment(), new CoinMetricsFragment(), new CoinTickerFragment(), new CoinRatesFragment()};

        BottomNavigationView navigation = findViewById(R.id.coin_navigation_menu);


        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item)
            {
                final Bundle args = new Bundle();
                // Menu ids map to array slots: graph 0, info 1, metrics 2, tickers 3, rates 4; an
                // unknown id returns false, so the item is not marked selected.
                switch(item.getItemId()) {
                    case R.id.navigation_graph:
                        args.putString("defioverview.asset.id", assetId);
                        coinsFragments[0].setArguments(args);
                        replaceFragment(coinsFragments[0]);
                        return true;

                    case R.id.navigation_info:
                        args.putString("defioverview.asset.id", assetId);
                        coinsFragments[1].setArguments(args);
                        replaceFragment(coinsFragments[1]);
                        return true;

                    case R.id.navigation_metrics:
                        args.putString("defioverview.asset.id", assetId);
                        coinsFragments[2].setArguments(args);
                        replaceFragment(coinsFragments[2]);
                        return true;

                    case R.id.navigation_tickers:
                        args.putString("defioverview.asset.id", assetId);
                        coinsFragments[3].setArguments(args);
                        replaceFragment(coinsFragments[3]);
                        return true;

                    case R.id.navigation_rates:
                        args.putString("defioverview.asset.id", assetId);
                        coinsFragments[4].setArguments(args);
                        replaceFragment(coinsFragments[4]);
                        return true;
                }
                return false;
            }
        });

        // The graph tab is shown first without going through the listener, so its arguments are
        // set here by hand.
        final Bundle args = new Bundle();
        args.putString("defioverview.asset.id", assetId);
        coinsFragments[0].setArguments(args);
        replaceFragment(coinsFragments[0]);

        CustomTabsUtils.initChromeTabs(this.context);

    }

    /**
     * Fills both views from the cached coin and quietly returns when the coin is missing or the
     * activity is gone. It is also the success path of the network refresh, which can finish after
     * the screen closes.
     */
    void load()
    {
        coin = CoinGeckoDao.getCoin(assetId);

        if(coin == null || context == null || ((CoinActivity) context).isDestroyed()) {
            return;
        }

        LogoProvider.setCryptoLogo(context, logo, coin.realmGet$symbol(), coin.realmGet$image());
        name.setText(coin.realmGet$name());
        // Each amount is first converted into the chosen currency by ConvertRateUtils, then
        // suffixed with that currency as its unit.
        low.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$low24(), currency), currency));
        high.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$high24(), currency), currency));
        last.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$price(), currency), currency));
        vol.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$volume(), currency), currency));
        mcap.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$marketCap(), currency), currency));
        // A null change is written back as 0 so the BigDecimal constructor below always receives a
        // number.
        coin.realmSet$priceChange(coin.realmGet$priceChange() == null ? 0 : coin.realmGet$priceChange());
        // Rounded half up to two decimals, e.g. 3.14159 becomes 3.14 and -0.004 becomes 0.00,
        // which then counts as no change.
        final BigDecimal changeBD = new BigDecimal(coin.realmGet$priceChange()).setScale(2, BigDecimal.ROUND_HALF_UP);
        change.setText(FormattingUtils.formatValueUnit(changeBD.toPlainString(), "%"));
        // compareTo only yields -1, 0 or 1 here, so the three cases cover every result: green up
        // arrow, red down arrow, or hidden arrow with the primary color.
        switch(changeBD.compareTo(BigDecimal.ZERO)) {
            case 1:
                highlightChange(flag, change, R.drawable.e_up, R.color.lightgreen);
                break;
            case -1:
                highlightChange(flag, change, R.drawable.e_down, R.color.lightred);
                break;
            case 0:
                flag.setVisibility(View.GONE);
                change.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
        // The collapsed line repeats the logo, name and last price, so it shows current data
        // whichever view is visible.
        LogoProvider.setCryptoLogo(context, logoLine, coin.realmGet$symbol(), coin.realmGet$image());
        nameLine.setText(coin.realmGet$name());
        lastLine.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(coin.realmGet$price(), currency), currency));

    }

    /**
     * Replaces any fragment in the coin container with a fade; commit schedules the transaction
     * rather than running it at once.
     */
    public void replaceFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.coinCointainer, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();

    }

@Override
public boolean onCreateOptionsMenu(Menu menu)
{
    getMenuInflater().inflate(R.menu.fav_menu, menu);
    // The star reflects the stored favorite state at the moment the menu is built.
    if(CoinGeckoCoinFavoriteDao.isFavorite(assetId)) {
        menu.findItem(R.id.menu_favorite).setIcon(R.drawable.star_enabled);
    } else {
        menu.findItem(R.id.menu_favorite).setIcon(LogoProvider.getDrawableId(this, R.drawable.star));
    }
    return true;
}

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            // Toggles the stored favorite and swaps the icon to match, keeping the icon and the
            // DAO state in step.
            case R.id.menu_favorite:
                if(!CoinGeckoCoinFavoriteDao.isFavorite(assetId)) {
                    CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite(assetId));
                    item.setIcon(R.drawable.star_enabled);
                } else {
                    CoinGeckoCoinFavoriteDao.deleteById(assetId);
                    item.setIcon(LogoProvider.getDrawableId(this, R.drawable.star));
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the arrow view, loads the given drawable into it through Glide via LogoProvider's id
     * lookup, and colors the text with the given color resource.
     */
    void highlightChange(final ImageView v, final TextView t, final int flag, final int color)
    {
        v.setVisibility(View.VISIBLE);
        Glide.with(context).load(LogoProvider.getDrawableId(this, flag)).fitCenter().into(v);
        t.setTextColor(ContextCompat.getColor(context, color));
    }
    @Override
    protected void attachBaseContext(Context base)
    {
        // Wraps the base context with the app's chosen locale before attaching it, so every
        // resource on this screen resolves in that language.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(base));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Read on each resume so a currency change made elsewhere applies when the user comes
        // back.
        currency = SharedPreferencesUtils.getAppMainCurrency(this);
        if(assetId != null) {
            // Exchange rates are fetched before the coin, since the conversions in load depend on
            // them; a failure at either step shows a connection toast.
            WrappedGeckoAPI.getExchangeRates(
                    () -> {
                        if(context == null)
                            return;
                        assetCoinGecko();
                    }, () -> {
                        Toast.makeText(context, getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
                    });
        }
        getSupportActionBar().setTitle(getString(R.string.title_asset_detail));
    }

    /**
     * Requests fresh data for the coin; on success, load reads it again from CoinGeckoDao rather
     * than from the response.
     */
    private void assetCoinGecko()
    {
        CoinGeckoAPI.getInstance().getCoin(assetId, new Command() {
            @Override
            public void success()
            {
                CoinActivity.this.load();
            }

            @Override
            public void fail()
            {
                Toast.makeText(context, getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
