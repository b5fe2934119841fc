/*
 * Fills a detail screen for one DeFi project, found in local storage by the symbol in the
 * launching intent. onCreate loads the stored rank and, if it has a CoinGecko id, the matching id
 * entry. It then fills the header, description, general figures, change rows, link buttons and a
 * native ad, in that order. Money figures are converted into the app's main currency from
 * preferences, while the ratios are computed from the unconverted stored values. Missing values
 * show placeholders, and links without a target are dimmed to half opacity.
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
import ralvanex.defioverview.fragments.DefiHomeLlamaUtils;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaRank;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class DefiDetailActivity extends AppCompatActivity {

    private static final String TAG = "DEFI_DETAIL";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The same flag is given to both createNativeAdLoader and fillAdMobNativeAdViewHolder, so
     * loading and filling the ad use one setting.
     */
    private static final boolean IS_IMAGE_ONLY = false;
    private String currency;
    /**
     * Placeholder for any percentage that cannot be shown: the 1h, 1d and 7d changes and the
     * market cap to FDV ratio.
     */
    private static final String noPercentValue = "- %";

    private Context context;
    /**
     * Null when the rank has no CoinGecko id or the id is not found; the header then dims its
     * button and passes a null symbol for the logo.
     */
    private CoinGeckoId geckoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.defi_detail_activity);
        context = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        // With no intent or no symbol, nothing below runs and the layout stays unfilled.
        String defiSymbol = (intent != null) ? intent.getStringExtra("defioverview.defi.project.symbol") : null;

        if (defiSymbol != null) {
            CustomTabsUtils.initChromeTabs(context);
            // Must be read before fillGeneral, which converts every money value into this currency
            // and uses it for the "- currency" placeholder.
            currency = SharedPreferencesUtils.getAppMainCurrency(context);

            DefiLlamaRank defiRank = DefiLlamaDao.getRank(defiSymbol);
            // Assigned before fillHeader because the header reads this field for the logo symbol
            // and the coin button.
            this.geckoId = defiRank.realmGet$geckoId() != null ? CoinGeckoIdDao.findCoinById(defiRank.realmGet$geckoId()) : null;
            fillHeader(defiRank);
            fillDescription(defiRank);
            // The TVL percent change arrives already as text in the intent and is shown as given,
            // or "-" when absent.
            fillGeneral(defiRank, intent.getStringExtra("defioverview.defi.project.tvl.percent"));
            fillChanges(defiRank);
            fillLinks(defiRank);
            fillAdvertisment();
        }
    }

    private void fillHeader(DefiLlamaRank defiRank) {
        ImageView logo = findViewById(R.id.defi_logo);
        TextView name = findViewById(R.id.defi_name);
        TextView category = findViewById(R.id.defi_category);
        TextView link = findViewById(R.id.defi_detail_button);

        // LogoProvider gets both the CoinGecko symbol, possibly null, and the logo stored on the
        // rank.
        String symbol = (geckoId == null) ? null : geckoId.getSymbol();
        LogoProvider.setCryptoLogo(context, logo, symbol, defiRank.realmGet$logo());
        name.setText(safeString(defiRank.realmGet$name()));
        // safeString runs before toUpperCase, so a missing category shows as "-".
        category.setText(safeString(defiRank.realmGet$category()).toUpperCase());

        if (geckoId != null) {
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CoinActivity.class);
                    // NEW_TASK is set because the intent is started through the stored context
                    // field.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("defioverview.asset.id", geckoId.getId());
                    context.startActivity(intent);
                }
            });
        } else {
            // No click listener is set here; the button is only dimmed.
            link.setAlpha(0.5f);
        }
    }

    private void fillDescription(DefiLlamaRank defiRank) {
        TextView description = findViewById(R.id.defi_detail_description);
        String descValue = safeString(defiRank.realmGet$description());
        description.setText(descValue);
    }

    private void fillGeneral(DefiLlamaRank defiRank, String tvlPercentChange) {
        TextView name = findViewById(R.id.defi_detail_name);
        TextView chain = findViewById(R.id.defi_detail_chain);
        TextView category = findViewById(R.id.defi_detail_category);
        TextView address = findViewById(R.id.defi_detail_address);
        TextView mcap = findViewById(R.id.defi_detail_mcap);
        TextView tvl = findViewById(R.id.defi_detail_tvl);
        TextView fdv = findViewById(R.id.defi_detail_fdv);
        TextView tvlPercent = findViewById(R.id.defi_detail_tvl_percent);
        TextView tvlMcap = findViewById(R.id.defi_detail_tvl_mcap);
        TextView tvlFdv = findViewById(R.id.defi_detail_tvl_fdv);
        TextView mcapFdv = findViewById(R.id.defi_detail_mcap_fdv);

        // For a currency of "USD" this gives "- USD", used for a missing market cap, TVL or FDV.
        String noCurrency = "- " + currency;

        name.setText(safeString(defiRank.realmGet$name()));
        chain.setText(safeString(defiRank.realmGet$chain()));
        category.setText(safeString(DefiHomeLlamaUtils.getCategoryName(context, defiRank.realmGet$category())));
        address.setText(safeString(defiRank.realmGet$address()));

        if (defiRank.realmGet$mcap() != null) {
            // The stored number is converted to the main currency as a string, and the currency is
            // then appended as its unit.
            String mcapValue = ConvertRateUtils.convertedValueToString(defiRank.realmGet$mcap().toString(), currency);
            mcap.setText(FormattingUtils.formatValueUnit(mcapValue, currency));
        } else {
            mcap.setText(noCurrency);
        }

        if (defiRank.realmGet$tvl() != null) {
            String tvlValue = ConvertRateUtils.convertedValueToString(defiRank.realmGet$tvl().toString(), currency);
            tvl.setText(FormattingUtils.formatValueUnit(tvlValue, currency));
        } else {
            tvl.setText(noCurrency);
        }

        if (defiRank.realmGet$fdv() != null) {
            String fdvValue = ConvertRateUtils.convertedValueToString(defiRank.realmGet$fdv().toString(), currency);
            fdv.setText(FormattingUtils.formatValueUnit(fdvValue, currency));
        } else {
            fdv.setText(noCurrency);
        }

        tvlPercent.setText(safeString(tvlPercentChange));

        // The ratio uses the raw stored values, and the mcap > 0 check avoids dividing by zero;
        // for example, TVL 500 and mcap 1000 give 0.5 before formatting, shown with a trailing
        // "x".
        if (defiRank.realmGet$mcap() != null && defiRank.realmGet$tvl() != null &&
                (defiRank.realmGet$mcap() > 0d)) {
            BigDecimal tvlToMcap = BigDecimal.valueOf(defiRank.realmGet$tvl() / defiRank.realmGet$mcap());
            tvlMcap.setText(FormattingUtils.formatValue(tvlToMcap) + "x");
        } else {
            tvlMcap.setText("-");
        }

        if (defiRank.realmGet$fdv() != null && defiRank.realmGet$tvl() != null &&
                (defiRank.realmGet$fdv() > 0d)) {
            BigDecimal tvlToFdv = BigDecimal.valueOf(defiRank.realmGet$tvl() / defiRank.realmGet$fdv());
            tvlFdv.setText(FormattingUtils.formatValue(tvlToFdv) + "x");
        } else {
            tvlFdv.setText("-");
        }

        if (defiRank.realmGet$fdv() != null && defiRank.realmGet$mcap() != null &&
                (defiRank.realmGet$fdv() > 0d)) {
            // Scaled to a percentage; for example, mcap 250 and FDV 1000 give 25, formatted with
            // the unit "%".
            BigDecimal mcapToFdv = BigDecimal.valueOf(100 * defiRank.realmGet$mcap() / defiRank.realmGet$fdv());
            mcapFdv.setText(FormattingUtils.formatValueUnit(mcapToFdv, "%"));
        } else {
            mcapFdv.setText(noPercentValue);
        }
    }

    private void fillChanges(DefiLlamaRank defiRank) {
        ImageView h1Img = findViewById(R.id.defi_detail_change1h_flag);
        TextView h1 = findViewById(R.id.defi_detail_change1h);
        ImageView d1Img = findViewById(R.id.defi_detail_change1d_flag);
        TextView d1 = findViewById(R.id.defi_detail_change1d);
        ImageView d7Img = findViewById(R.id.defi_detail_change1w_flag);
        TextView d7 = findViewById(R.id.defi_detail_change1w);


        fillChangeItem(defiRank.realmGet$change1h(), h1Img, h1);
        fillChangeItem(defiRank.realmGet$change1d(), d1Img, d1);
        fillChangeItem(defiRank.realmGet$change7d(), d7Img, d7);
    }

    /**
     * A null change hides the flag icon and shows "- %". Otherwise the value, the flag and the
     * text view are all passed to ViewUtils.setValueChangeColor.
     */
    private void fillChangeItem(Double change, ImageView flag, TextView textView) {
        if (change != null) {
            BigDecimal changeValue = BigDecimal.valueOf(change);
            ViewUtils.setValueChangeColor(context, flag, textView, changeValue);
        } else {
            textView.setText(noPercentValue);
            flag.setVisibility(View.GONE);
        }
    }

    private void fillLinks(DefiLlamaRank defiRank) {
        String web = defiRank.realmGet$url();
        View webCon = findViewById(R.id.defi_web);
        ImageView webImg = findViewById(R.id.logo_web);
        fillLinkItem(web, webCon, webImg, R.drawable.e_webpage);

        // Each external link is built by appending the stored id or handle to a fixed site path; a
        // null id gives a null URL, which fillLinkItem dims.
        String gecko = (defiRank.realmGet$geckoId() == null) ? null : "https://www.coingecko.com/en/coins/"+ defiRank.realmGet$geckoId();
        View geckoCon = findViewById(R.id.defi_coingecko);
        ImageView geckoImg = findViewById(R.id.logo_gecko);
        fillLinkItem(gecko, geckoCon, geckoImg, R.drawable.e_gecko);

        String cmc = (defiRank.realmGet$cmcId() == null) ? null : "https://coinmarketcap.com/currencies/"+ defiRank.realmGet$cmcId();
        View cmcCon = findViewById(R.id.defi_cmc);
        ImageView cmcImg = findViewById(R.id.logo_cmc);
        fillLinkItem(cmc, cmcCon, cmcImg, R.drawable.e_cmc);

        String twitter = (defiRank.realmGet$twitter() != null) ? "https://twitter.com/" + defiRank.realmGet$twitter() : null;
        View twitterCon = findViewById(R.id.defi_twitter);
        ImageView twitterImg = findViewById(R.id.logo_twitter);
        fillLinkItem(twitter, twitterCon, twitterImg, R.drawable.e_twitter);
    }

    /**
     * With a URL, a click opens it through RequestUtils and the icon resolved from defaultImgId is
     * loaded. Without one, the item is only dimmed and its icon is left as the layout has it.
     */
    private void fillLinkItem(String url, View linkView, ImageView imgView, int defaultImgId) {
        if (url != null) {
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestUtils.websiteVisitRequest(context, url);
                }
            });

            int imgId = LogoProvider.getDrawableId(this, defaultImgId);
            Glide.with(context)
                    .load(imgId)
                    .fitCenter()
                    .into(imgView);
        } else {
            linkView.setAlpha(0.5f);
        }
    }

    private void fillAdvertisment() {
        View adViewContainer = findViewById(R.id.defi_detail_ad_view);
        AdMobNativeAdViewHolder holder = new AdMobNativeAdViewHolder(adViewContainer);
        // fillLoadedAd and fillDefaultAd are passed as callbacks; when no builder is returned, the
        // default ad is filled directly and no request is made.
        AdLoader.Builder loaderBuilder = AdMob.createNativeAdLoader(context, holder, IS_IMAGE_ONLY, this::fillLoadedAd, this::fillDefaultAd, TAG);

        if (loaderBuilder == null) {
            AdMob.fillDefaultAd(context, holder);
        } else {
            AdLoader loader = loaderBuilder.build();
            loader.loadAd(new AdRequest.Builder().build());
        }

        // The container is shown in both branches, whether a real or a default ad fills it.
        adViewContainer.setVisibility(View.VISIBLE);
    }

    private void fillLoadedAd(NativeAd nativeAd, AdMobNativeAdViewHolder holder) {
        AdMob.fillAdMobNativeAdViewHolder(context, nativeAd, holder, IS_IMAGE_ONLY);
    }

    private void fillDefaultAd(AdMobNativeAdViewHolder holder) {
        AdMob.fillDefaultAd(context, holder);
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
        getSupportActionBar().setTitle(getString(R.string.defi_detail_title));
        mFirebaseAnalytics.logEvent("DeFi_Detail_Activity", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ads loaded under TAG by fillAdvertisment.
        AdMob.destroyNativeAds(TAG);
    }

    /**
     * Used for every optional text field, so any missing value appears as "-".
     */
    private String safeString(String value) {
        return (value == null) ? "-" : value;
    }
}
