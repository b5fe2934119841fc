/*
 * Shows the details of one yield pool. onCreate reads the pool id from the launching intent and
 * looks the pool up through DefiLlamaDao. It then passes the same record to a run of fill methods,
 * each populating one section of the layout: header, general facts, APY breakdown, 1/7/30-day
 * changes and the external link. Last, it loads a native ad. The user's main currency is read into
 * a field before any fill method runs, and the TVL text depends on it. If the intent carries no
 * pool id, nothing is filled and the inflated layout stays as it is.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaYield;
import ralvanex.defioverview.type.YieldFilter;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class YieldDetailActivity extends AppCompatActivity {

    /**
     * Placeholder for a change or APY cell when the value is missing, and also for a change that
     * is exactly zero.
     */
    private static final String noPercentValue = "- %";

    /**
     * Passed both to createNativeAdLoader and to destroyNativeAds in onDestroy, so ads requested
     * here are released under the same tag.
     */
    private static final String TAG = "YIELD_SERVICE_DETAIL";
    private static final boolean IS_IMAGE_ONLY = false;

    /**
     * Intent extra key; a caller must put the pool id under it as a String, or onCreate skips all
     * filling.
     */
    public static final String YIELD_POOL_ID = "defioverview.yield.pool.id";

    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set in onCreate before the fill methods run, because fillHeader and fillGeneral both convert
     * the USD TVL into this currency.
     */
    private String currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yield_detail_activity);
        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        String poolId = intent == null ? null : intent.getStringExtra(YIELD_POOL_ID);
        if (poolId != null) {
            CustomTabsUtils.initChromeTabs(context);

            currency = SharedPreferencesUtils.getAppMainCurrency(context);

            final DefiLlamaYield yield = DefiLlamaDao.findYieldById(poolId);

            fillHeader(yield);
            fillGeneral(yield);
            fillApyStructure(yield);
            fillChanges(yield);
            fillLinks(yield);
            fillAdvertisment();
        }
    }

    private void fillHeader(final DefiLlamaYield yield) {
        ImageView projectLogo = findViewById(R.id.yield_project_logo);
        ImageView assetLogo = findViewById(R.id.yield_asset_logo);
        ImageView chainLogo = findViewById(R.id.yield_chain_logo);

        TextView projectName = findViewById(R.id.yield_project_name);
        TextView network = findViewById(R.id.yield_network);
        TextView atributes = findViewById(R.id.yield_atributes);
        TextView tvl = findViewById(R.id.yield_tvl);
        TextView apyNaked = findViewById(R.id.yield_apy_total);
        TextView apyParts = findViewById(R.id.yield_apy_parts);

        // The title reads "project | SYMBOL", with only the symbol upper-cased.
        projectName.setText(yield.realmGet$project() + " | " + yield.realmGet$symbol().toUpperCase());
        network.setText(yield.realmGet$chain());

        // A missing base or reward APY falls back to "0%" here, so the parts line always has two
        // terms, e.g. "(<base>% + 0%)".
        String baseValue = yield.realmGet$apyBase() == null ? "0%" : FormattingUtils.formatValue(yield.realmGet$apyBase().toString()) + "%";
        String rewardValue = yield.realmGet$apyReward() == null ? "0%" : FormattingUtils.formatValue(yield.realmGet$apyReward().toString()) + "%";
        apyParts.setText("(" + baseValue + " + " + rewardValue + ")");

        // A missing total APY shows "-%", unlike the parts above, which fall back to "0%".
        String apyValue = yield.realmGet$apy() == null ? "-%" : FormattingUtils.formatValue(yield.realmGet$apy().toString()) + "%";
        apyNaked.setText(apyValue);

        // TVL is stored in USD and converted to the chosen currency before it is formatted with
        // the unit; a missing TVL shows "- " followed by the currency code.
        String tvlDetailedString = yield.realmGet$tvlUsd() == null ? "- " + currency : FormattingUtils.formatValueUnit(
                ConvertRateUtils.convertedValueToString(yield.realmGet$tvlUsd().toString(), currency), currency);
        tvl.setText(tvlDetailedString);

        // A separator is added only when text already precedes, so a stablecoin, single-exposure
        // pool with IL risk gives "<stable> | <single> | <il>", and a pool with none of these
        // gives an empty string.
        String atributesString = "";
        if (yield.realmGet$stablecoin()) {
            atributesString += context.getString(R.string.yield_abbr_stablecoin);
        }

        // An exposure value other than SINGLE or MULTI, including null, adds nothing.
        if (YieldFilter.ExposureEnum.SINGLE.value.equals(yield.realmGet$exposure())) {
            atributesString += (atributesString.isEmpty() ? "" : " | ") + context.getString(R.string.yield_abbr_single);
        } else if (YieldFilter.ExposureEnum.MULTI.value.equals(yield.realmGet$exposure())) {
            atributesString += (atributesString.isEmpty() ? "" : " | ") + context.getString(R.string.yield_abbr_multi);
        }

        if (YieldFilter.ImpermanentLossEnum.YES.value.equals(yield.realmGet$ilRisk())) {
            atributesString += (atributesString.isEmpty() ? "" : " | ") + context.getString(R.string.yield_abbr_il);
        }

        atributes.setText(atributesString);

        LogoProvider.setCryptoLogo(context, assetLogo, yield.realmGet$symbol(), null);
        LogoProvider.setLlamaProjectLogo(context, projectLogo, yield.realmGet$project());
        LogoProvider.setLlamaChainLogo(context, chainLogo, yield.realmGet$chain());
    }

    private void fillGeneral(final DefiLlamaYield yield) {
        TextView pool = findViewById(R.id.yield_detail_pool);
        TextView asset = findViewById(R.id.yield_detail_asset);
        TextView project = findViewById(R.id.yield_detail_project);
        TextView chain = findViewById(R.id.yield_detail_chain);
        TextView tvl = findViewById(R.id.yield_detail_tvl);
        TextView stablecoin = findViewById(R.id.yield_detail_stablecoin);
        TextView ilRisk = findViewById(R.id.yield_detail_il_risk);
        TextView exposure = findViewById(R.id.yield_detail_exposure);

        pool.setText(yield.realmGet$pool());
        asset.setText(yield.realmGet$symbol());
        project.setText(yield.realmGet$project());
        chain.setText(yield.realmGet$chain());

        // Unlike the header, a missing TVL leaves this cell empty rather than showing a dash.
        String tvlValue = yield.realmGet$tvlUsd() == null ? "" : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(
                yield.realmGet$tvlUsd().toString(), currency), currency);
        tvl.setText(tvlValue);

        stablecoin.setText(yield.realmGet$stablecoin() ? context.getString(R.string.yes) : context.getString(R.string.no));

        // An exposure that matches neither enum value, including null, shows "-".
        String exposureString = YieldFilter.ExposureEnum.SINGLE.value.equals(yield.realmGet$exposure()) ? context.getString(R.string.yield_abbr_single) :
                YieldFilter.ExposureEnum.MULTI.value.equals(yield.realmGet$exposure()) ? context.getString(R.string.yield_abbr_multi) : "-";
        exposure.setText(exposureString);

        // Any value other than the YES value, including null, shows "no".
        ilRisk.setText(YieldFilter.ImpermanentLossEnum.YES.value.equals(yield.realmGet$ilRisk())
                ? context.getString(R.string.yes) : context.getString(R.string.no));
    }

    private void fillApyStructure(final DefiLlamaYield yield) {
        TextView apyBase = findViewById(R.id.yield_detail_apy_base);
        TextView apyFarm = findViewById(R.id.yield_detail_apy_farm);
        TextView apyTotal = findViewById(R.id.yield_detail_apy_total);

        // Passing 0.0 as the base makes fillApy print the raw value, since subtracting zero leaves
        // it unchanged; only a null APY yields the placeholder.
        fillApy(yield.realmGet$apyBase(), 0.0, apyBase);
        fillApy(yield.realmGet$apyReward(), 0.0, apyFarm);
        fillApy(yield.realmGet$apy(), 0.0, apyTotal);
    }

    private void fillChanges(final DefiLlamaYield yield) {
        ImageView imageViewDay = findViewById(R.id.yield_detail_change_d_flag);
        TextView dayChange = findViewById(R.id.yield_detail_change_d);
        TextView apyDay = findViewById(R.id.yield_detail_apy_d);

        ImageView imageViewWeek = findViewById(R.id.yield_detail_change_w_flag);
        TextView weekChange = findViewById(R.id.yield_detail_change_w);
        TextView apyWeek = findViewById(R.id.yield_detail_apy_w);

        ImageView imageViewMonth = findViewById(R.id.yield_detail_change_m_flag);
        TextView monthChange = findViewById(R.id.yield_detail_change_m);
        TextView apyMonth = findViewById(R.id.yield_detail_apy_m);

        // For each period, the change cell shows the percentage change and the APY cell shows the
        // current APY minus that change; e.g. apy 5.0 with apyPct7D 1.5 prints 3.5 for the week.
        fillChangeItem(yield.realmGet$apyPct1D(), imageViewDay, dayChange);
        fillApy(yield.realmGet$apy(), yield.realmGet$apyPct1D(), apyDay);

        fillChangeItem(yield.realmGet$apyPct7D(), imageViewWeek, weekChange);
        fillApy(yield.realmGet$apy(), yield.realmGet$apyPct7D(), apyWeek);

        fillChangeItem(yield.realmGet$apyPct30D(), imageViewMonth, monthChange);
        fillApy(yield.realmGet$apy(), yield.realmGet$apyPct30D(), apyMonth);
    }

    /**
     * A null or exactly zero change hides the arrow image and shows the placeholder. Otherwise the
     * value is rounded to two decimals away from zero (ROUND_UP) before ViewUtils colours it:
     * 1.231 becomes 1.24 and -1.231 becomes -1.24.
     */
    private void fillChangeItem(final Double value, final ImageView view, final TextView label) {
        if (value == null || value == 0.0) {
            label.setText(noPercentValue);
            view.setVisibility(View.GONE);
        } else {
            ViewUtils.setValueChangeColor(context, view, label, BigDecimal.valueOf(value).
                    setScale(2, BigDecimal.ROUND_UP));
        }
    }

    private void fillApy(final Double apy, final Double base, final TextView view) {
        // Either operand being null gives the placeholder; for the period rows, a missing change
        // also blanks the APY cell.
        if (apy == null || base == null) {
            view.setText(noPercentValue);
        } else {
            // The subtraction happens on doubles first, and BigDecimal.valueOf then takes the
            // double's canonical string form, so 5.0 - 1.5 becomes exactly 3.5.
            Double diff = apy - base;
            BigDecimal apyValue = BigDecimal.valueOf(diff);
            view.setText(FormattingUtils.formatValueUnit(apyValue, "%"));
        }
    }

    private void fillLinks(final DefiLlamaYield yield) {
        // The URL is built only when the pool id is present; a null URL makes fillLinkItem dim the
        // row instead of making it clickable.
        fillLinkItem(yield.realmGet$pool() == null ? null : "https://defillama.com/yields/pool/" + yield.realmGet$pool(),
                findViewById(R.id.yield_llama), findViewById(R.id.logo_llama), R.drawable.e_llama);
    }

    /**
     * With a URL, it registers a click that opens it and loads the logo through Glide. Without
     * one, the row is drawn at half opacity with no listener and no logo loaded.
     */
    private void fillLinkItem(final String url, View view, ImageView logo, final int resourceLogoId) {
        if (url != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(context, url);
                }
            });

            Glide.with(context)
                    .load(LogoProvider.getDrawableId(this, resourceLogoId))
                    .fitCenter()
                    .into(logo);
        } else {
            view.setAlpha(0.5f);
        }
    }

    private void fillAdvertisment() {
        View adView = findViewById(R.id.defi_detail_ad_view);
        AdMobNativeAdViewHolder adMobNativeAdViewHolder = new AdMobNativeAdViewHolder(adView);

        // The two lambdas route a loaded ad to fillLoadedAd and the other outcome to
        // fillDefaultAd. When no builder is returned, the default ad is filled at once and no
        // request is made.
        AdLoader.Builder builder = AdMob.createNativeAdLoader(context, adMobNativeAdViewHolder, IS_IMAGE_ONLY,
                (ad, item) -> fillLoadedAd(ad, item),
                (item) -> fillDefaultAd(item), TAG);

        if (builder == null) {
            AdMob.fillDefaultAd(context, adMobNativeAdViewHolder);
        } else {
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        // The ad container is made visible in both branches, before any asynchronous load has
        // finished.
        adView.setVisibility(View.VISIBLE);
    }

    private void fillLoadedAd(final NativeAd nativeAd, final AdMobNativeAdViewHolder item) {
        AdMob.fillAdMobNativeAdViewHolder(context, nativeAd, item, IS_IMAGE_ONLY);
    }

    private void fillDefaultAd(final AdMobNativeAdViewHolder item) {
        AdMob.fillDefaultAd(context, item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow behaves the same as the system back action.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's selected locale, so this screen's resources
        // resolve in that language.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set and the analytics event logged on every resume, so returning to this
        // screen from another logs the event again.
        getSupportActionBar().setTitle(getString(R.string.yield_detail_title));
        mFirebaseAnalytics.logEvent("Yield_Detail_Activity", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ads tracked under this screen's tag.
        AdMob.destroyNativeAds(TAG);
    }
}
