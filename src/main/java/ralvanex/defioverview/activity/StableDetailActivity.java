/*
 * Shows the detail screen for one stablecoin whose id arrives as an intent extra. The record is
 * read from the local DefiLlama store, then onCreate calls a chain of fill methods that populate
 * the header, the general figures, the day/week/month supply changes, the external links, the
 * per-chain supply list and a native ad. Money figures go through the main currency, which is read
 * once into the currency field, so that field must be set before any fill method runs. The
 * CoinGecko id on the record drives the favorite star, the coin screen link and both website
 * links. onDestroy releases the ads registered under TAG.
 */
package ralvanex.defioverview.activity;

import static ralvanex.defioverview.utils.ConvertRateUtils.convertedValueToString;
import static ralvanex.defioverview.utils.FormattingUtils.ellipsizeString;
import static ralvanex.defioverview.utils.FormattingUtils.formatValueUnit;
import static ralvanex.defioverview.utils.LogoProvider.getDrawableId;
import static ralvanex.defioverview.utils.RequestUtils.websiteVisitRequest;
import static ralvanex.defioverview.utils.ViewUtils.setValueChangeColor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaStable;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

public class StableDetailActivity extends AppCompatActivity {

    /**
     * Key under which this screen's native ads are created in fillAdvertisment and released again
     * in onDestroy.
     */
    private static final String TAG = "STABLE_DETAIL";

    /**
     * Intent extra keys read in onCreate: the id selects the stored record, and the rank is shown
     * as plain text, with "-" when it is absent.
     */
    public static final String STABLE_ASSET_ID = "defioverview.stable.asset.id";
    public static final String STABLE_ASSET_RANK = "defioverview.stable.asset.rank";
    /**
     * Shown in place of a percentage when a change cannot be computed.
     */
    private static final String noPercentValue = "- %";
    /**
     * The same flag is passed to the ad loader and to the view filler for loaded ads.
     */
    private static final boolean IS_IMAGE_ONLY = false;
    private Context context;
    private CoinGeckoId geckoId;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Main currency code, read in onCreate and used by every fill method both to convert values
     * and to label them.
     */
    private String currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_stable_activity);
        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        String stableId = null;
        if (intent != null) {
            stableId = intent.getStringExtra(STABLE_ASSET_ID);
        }

        // Without an id no fill method runs, so the screen keeps only its layout defaults.
        if (stableId != null) {
            CustomTabsUtils.initChromeTabs(context);
            // Read before the fill calls because each of them formats values with it.
            currency = SharedPreferencesUtils.getAppMainCurrency(context);

            DefiLlamaStable asset = DefiLlamaDao.findStableById(stableId);
            // The CoinGecko lookup only runs when the record carries an id; otherwise geckoId
            // stays null.
            if (asset.realmGet$coingeckoId() != null) {
                geckoId = CoinGeckoIdDao.findCoinById(asset.realmGet$coingeckoId());
            }

            String rank = intent.getStringExtra(STABLE_ASSET_RANK);
            fillHeader(asset, rank);
            fillGeneral(asset);
            fillChanges(asset);
            fillLinks(asset);
            fillChains(asset);
            fillAdvertisment();
        }
    }

    /**
     * Fills the top card. A name longer than 14 characters is replaced by the upper-cased symbol
     * cut to 14 characters, so a 15-letter name shows its symbol instead. A missing price or
     * circulation shows "- " plus the currency.
     */
    private void fillHeader(DefiLlamaStable asset, String assetRank) {
        ImageView peg_star = findViewById(R.id.peg_star);
        ImageView peg_logo = findViewById(R.id.peg_logo);
        TextView peg_rank = findViewById(R.id.peg_rank);
        TextView peg_name = findViewById(R.id.peg_name);
        TextView peg_price = findViewById(R.id.peg_price);
        ImageView peg_flag = findViewById(R.id.peg_flag);
        TextView peg_change = findViewById(R.id.peg_change);
        TextView peg_mechanism = findViewById(R.id.peg_mechanism);
        TextView peg_type = findViewById(R.id.peg_type);
        TextView peg_circulation = findViewById(R.id.peg_circulation);

        LogoProvider.setLlamaPeggedLogo(context, peg_logo, asset.realmGet$name(), asset.realmGet$symbol());
        peg_rank.setText(assetRank == null ? "-" : assetRank);

        if (asset.realmGet$name().length() > 14) {
            peg_name.setText(ellipsizeString(asset.realmGet$symbol().toUpperCase(), 14));
        } else {
            peg_name.setText(asset.realmGet$name());
        }

        peg_price.setText(asset.realmGet$price() == null ? "- " + currency :
                formatValueUnit(convertedValueToString(asset.realmGet$price().toString(), currency), currency));

        // The flag is made visible before the check below. When the previous-day figure is missing
        // or zero, the flag stays visible and the change text keeps the layout's value.
        peg_flag.setVisibility(View.VISIBLE);
        if (asset.realmGet$circulating() != null && asset.realmGet$circulatingPrevDay() != null
                && asset.realmGet$circulatingPrevDay() != 0) {

            // Day change in percent is circulating / previous − 1, times 100. For example, 101.234
            // / 100 gives 1.234, which ROUND_UP (away from zero) turns into 1.24. The zero check
            // keeps BigDecimal.valueOf from receiving an infinite double.
            double change = (asset.realmGet$circulating() / asset.realmGet$circulatingPrevDay() - 1);
            change *= 100;
            BigDecimal bigPercentage = BigDecimal.valueOf(change);
            bigPercentage = bigPercentage.setScale(2, BigDecimal.ROUND_UP);
            setValueChangeColor(context, peg_flag, peg_change, bigPercentage);
        }

        // drop the "pegged" prefix of the peg type
        peg_type.setText(asset.realmGet$pegType() != null ?
                asset.realmGet$pegType().contains("pegged") ? asset.realmGet$pegType().substring(6) : asset.realmGet$pegType() : "-");

        // Hyphens become spaces, so "a-b" shows as "a b"; a null mechanism shows "-".
        peg_mechanism.setText(asset.realmGet$pegMechanism() != null ?
                asset.realmGet$pegMechanism().replace("-", " ") : "-");

        // Here the circulation is converted into the main currency, while fillGeneral shows it in
        // token units.
        peg_circulation.setText(asset.realmGet$circulating() == null ? "- " + currency :
                formatValueUnit(convertedValueToString(asset.realmGet$circulating(), currency), currency));

        // Favorite state is keyed by the CoinGecko id, not the stable id. At load time the star
        // image reflects whatever state is stored.
        if (!CoinGeckoCoinFavoriteDao.isFavorite(asset.realmGet$coingeckoId())) {
            Glide
                    .with(context)
                    .load(getDrawableId(context, R.drawable.star))
                    .fitCenter()
                    .into(peg_star);

        } else {

            Glide
                    .with(context)
                    .load(R.drawable.star_enabled)
                    .fitCenter()
                    .into(peg_star);
        }

        // Each click re-reads the stored state rather than trusting the icon on screen, then flips
        // both the icon and the stored favorite.
        peg_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CoinGeckoCoinFavoriteDao.isFavorite(asset.realmGet$coingeckoId())) {

                    Glide
                            .with(context)
                            .load(R.drawable.star_enabled)
                            .fitCenter()
                            .into(peg_star);

                    CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite(asset.realmGet$coingeckoId()));
                } else {
                    CoinGeckoCoinFavoriteDao.deleteById(asset.realmGet$coingeckoId());

                    Glide
                            .with(context)
                            .load(getDrawableId(context, R.drawable.star))
                            .fitCenter()
                            .into(peg_star);
                }
            }
        });
    }

    /**
     * Fills the general table. Circulating supply is shown raw in token units with the symbol.
     * Market cap is circulating × price, for example 2,000,000 × 1.0 = 2,000,000, which is then
     * converted into the currency; if either input is missing it shows "- " plus the currency.
     */
    private void fillGeneral(DefiLlamaStable asset) {
        TextView stable_detail_name = findViewById(R.id.stable_detail_name);
        TextView stable_detail_symbol = findViewById(R.id.stable_detail_symbol);
        TextView stable_detail_peg_type = findViewById(R.id.stable_detail_peg_type);
        TextView stable_detail_peg_mechanism = findViewById(R.id.stable_detail_peg_mechanism);
        TextView stable_detail_price = findViewById(R.id.stable_detail_price);
        TextView stable_detail_circulating = findViewById(R.id.stable_detail_circulating);
        TextView stable_detail_mcap = findViewById(R.id.stable_detail_mcap);

        stable_detail_name.setText(asset.realmGet$name());
        stable_detail_symbol.setText(asset.realmGet$symbol());

        stable_detail_price.setText(asset.realmGet$price() == null ? "- " + currency :
                formatValueUnit(convertedValueToString(asset.realmGet$price().toString(), currency), currency));

        // substring(6) removes the first six characters whenever "pegged" appears anywhere in the
        // value, so "peggedUSD" becomes "USD".
        stable_detail_peg_type.setText(asset.realmGet$pegType() != null ?
                asset.realmGet$pegType().contains("pegged") ? asset.realmGet$pegType().substring(6) : asset.realmGet$pegType() : "-");

        stable_detail_peg_mechanism.setText(asset.realmGet$pegMechanism() != null ?
                asset.realmGet$pegMechanism().replace("-", " ") : "-");

        stable_detail_circulating.setText(asset.realmGet$circulating() == null ? "- " + asset.realmGet$symbol() :
                formatValueUnit(Double.toString(asset.realmGet$circulating()), asset.realmGet$symbol()));

        stable_detail_mcap.setText(asset.realmGet$circulating() == null || asset.realmGet$price() == null ? "- " + currency :
                formatValueUnit(convertedValueToString(Double.valueOf(asset.realmGet$circulating() * asset.realmGet$price()), currency), currency));
    }

    /**
     * Each period pairs a percentage change, measured against current circulation, with the older
     * circulation figure converted into the currency. A missing older figure shows "0 " plus the
     * currency rather than a dash.
     */
    private void fillChanges(DefiLlamaStable asset) {
        // DAY
        ImageView stable_detail_change_d_flag = findViewById(R.id.stable_detail_change_d_flag);
        TextView stable_detail_change_d = findViewById(R.id.stable_detail_change_d);
        TextView stable_detail_supply_d = findViewById(R.id.stable_detail_supply_d);

        // WEEK
        ImageView stable_detail_change_w_flag = findViewById(R.id.stable_detail_change_w_flag);
        TextView stable_detail_change_w = findViewById(R.id.stable_detail_change_w);
        TextView stable_detail_supply_w = findViewById(R.id.stable_detail_supply_w);

        // MONTH
        ImageView stable_detail_change_m_flag = findViewById(R.id.stable_detail_change_m_flag);
        TextView stable_detail_change_m = findViewById(R.id.stable_detail_change_m);
        TextView stable_detail_supply_m = findViewById(R.id.stable_detail_supply_m);

        fillChangeItem(asset.realmGet$circulating(), asset.realmGet$circulatingPrevDay(),
                stable_detail_change_d_flag, stable_detail_change_d);
        stable_detail_supply_d.setText(asset.realmGet$circulatingPrevDay() == null ? "0 " + currency :
                formatValueUnit(convertedValueToString(asset.realmGet$circulatingPrevDay(), currency), currency));

        fillChangeItem(asset.realmGet$circulating(), asset.realmGet$circulatingPrevWeek(),
                stable_detail_change_w_flag, stable_detail_change_w);
        stable_detail_supply_w.setText(asset.realmGet$circulatingPrevWeek() == null ? "0 " + currency :
                formatValueUnit(convertedValueToString(asset.realmGet$circulatingPrevWeek(), currency), currency));

        fillChangeItem(asset.realmGet$circulating(), asset.realmGet$circulatingPrevMonth(),
                stable_detail_change_m_flag, stable_detail_change_m);
        stable_detail_supply_m.setText(asset.realmGet$circulatingPrevMonth() == null ? "0 " + currency :
                formatValueUnit(convertedValueToString(asset.realmGet$circulatingPrevMonth(), currency), currency));

    }

    /**
     * Shared percent calculation for one period, using the same formula and ROUND_UP rounding as
     * the header: 95 now against 100 before gives −5.00. Missing values or a zero previous value
     * show "- %" and hide the flag instead.
     */
    private void fillChangeItem(Double currentValue, Double assetPreviousValue, ImageView changeFlag, TextView change) {
        if (currentValue != null && assetPreviousValue != null
                && assetPreviousValue != 0) {

            double change_ = (currentValue / assetPreviousValue - 1);
            change_ *= 100;
            BigDecimal bigPercentage = BigDecimal.valueOf(change_);
            bigPercentage = bigPercentage.setScale(2, BigDecimal.ROUND_UP);
            setValueChangeColor(context, changeFlag, change, bigPercentage);
        } else {
            change.setText(noPercentValue);
            changeFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the general block opens CoinActivity with the CoinGecko id, which is passed even
     * when it is null. Both website URLs are built from that same id, so a record without one gets
     * two disabled links.
     */
    private void fillLinks(DefiLlamaStable asset) {

        findViewById(R.id.stable_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoinActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("defioverview.asset.id", asset.realmGet$coingeckoId());
                context.startActivity(intent);
            }
        });

        ImageView logo_gecko = findViewById(R.id.logo_gecko);
        String gecko_uri = asset.realmGet$coingeckoId() == null ? null :
                "https://www.coingecko.com/en/coins/" + asset.realmGet$coingeckoId();

        fillLinkItem(gecko_uri, findViewById(R.id.stable_coingecko), logo_gecko, R.drawable.e_gecko);

        ImageView logo_lama = findViewById(R.id.logo_lama);
        String llama_uri = asset.realmGet$coingeckoId() == null ? null :
                "https://defillama.com/stablecoin/" + asset.realmGet$coingeckoId();

        fillLinkItem(llama_uri, findViewById(R.id.stable_llama), logo_lama, R.drawable.e_llama);
    }

    /**
     * With a link, tapping the row opens it and the logo is loaded. Without one the row is only
     * dimmed to half opacity, gets no listener and keeps its layout logo.
     */
    private void fillLinkItem(String assetLink, View linkView, ImageView linkImage, int linkDrawable) {
        if (assetLink != null) {
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    websiteVisitRequest(context, assetLink);
                }
            });
            Glide
                    .with(context)
                    .load(getDrawableId(StableDetailActivity.this, linkDrawable))
                    .fitCenter()
                    .into(linkImage);

        } else {
            linkView.setAlpha(0.5f);
        }
    }

    /**
     * Builds one row per chain entry. The container is emptied first so rows are not doubled, and
     * each row is inflated without being attached, so addView places it exactly once.
     */
    private void fillChains(DefiLlamaStable asset) {
        LinearLayout stable_detail_chains = findViewById(R.id.stable_detail_chains);
        View stable_detail_no_chains = findViewById(R.id.stable_detail_no_chains);

        if (asset.realmGet$chains() == null ||
                asset.realmGet$chains().isEmpty()) {

            stable_detail_no_chains.setVisibility(View.VISIBLE);
            stable_detail_chains.setVisibility(View.GONE);

        } else {
            stable_detail_no_chains.setVisibility(View.GONE);
            stable_detail_chains.setVisibility(View.VISIBLE);

            stable_detail_chains.removeAllViews();

            // chains are stored as "name:supply" entries separated by ";"
            String[] parts = asset.realmGet$chains().split(";");

            // Counter for zebra striping: the 2nd, 4th and later even-numbered rows get the
            // selected color.
            int order = 0;
            for (String pre_chain : List.of(parts)) {

                View chainView = LayoutInflater.from(this).inflate(R.layout.home_stable_chain_item, stable_detail_chains, false);

                ImageView chain_logo = chainView.findViewById(R.id.stable_chain_logo);
                TextView chain_name = chainView.findViewById(R.id.stable_chain_name);
                TextView chain_supply = chainView.findViewById(R.id.stable_chain_supply);

                // An entry such as "chainA:1500" gives the name "chainA" and a supply of 1500
                // converted into the currency. An entry with no colon sets only the name and
                // leaves the supply at its layout value.
                List<String> chain_parts = List.of(pre_chain.split(":"));

                if (order++ % 2 == 1) {
                    chainView.setBackgroundColor(getColor(R.color.selectedColor));
                }

                if (chain_parts.size() > 0 && chain_parts.get(0) != null) {

                    LogoProvider.setLlamaChainLogo(context, chain_logo, chain_parts.get(0));
                    chain_name.setText(chain_parts.get(0));
                }

                if (chain_parts.size() > 1 && chain_parts.get(1) != null) {

                    chain_supply.setText(formatValueUnit(
                            convertedValueToString(chain_parts.get(1), currency), currency));
                }

                stable_detail_chains.addView(chainView);
            }
        }
    }

    /**
     * When the builder comes back null, the fallback ad is filled right away. Otherwise a request
     * is sent, and the loader is given fillLoadedAd and fillDefaultAd as its callbacks. The
     * container is made visible in both cases.
     */
    private void fillAdvertisment() {
        View adContent = findViewById(R.id.defi_detail_ad_view);
        AdMobNativeAdViewHolder adHolder = new AdMobNativeAdViewHolder(adContent);
        AdLoader.Builder nativeAdLoadBuilder = AdMob.createNativeAdLoader(context, adHolder, IS_IMAGE_ONLY, this::fillLoadedAd,
                this::fillDefaultAd, TAG);
        if (nativeAdLoadBuilder == null) {
            AdMob.fillDefaultAd(context, adHolder);
        } else {
            AdLoader adLoader = nativeAdLoadBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        adContent.setVisibility(View.VISIBLE);
    }

    private void fillLoadedAd(NativeAd nativeAd, AdMobNativeAdViewHolder adHolder) {
        AdMob.fillAdMobNativeAdViewHolder(context, nativeAd, adHolder, IS_IMAGE_ONLY);
    }

    private void fillDefaultAd(AdMobNativeAdViewHolder adHolder) {
        AdMob.fillDefaultAd(context, adHolder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through updateBaseContextLocale before it is attached, so
        // this screen's resources resolve with that context.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }


    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(getString(R.string.stable_detail_title));
        mFirebaseAnalytics.logEvent("Stable_Detail_Activity", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ads registered under TAG when the screen is destroyed.
        AdMob.destroyNativeAds(TAG);
    }
}
