/*
 * Shows a detailed metrics sheet for one coin, merging data from Messari and CoinGecko and
 * converting fiat amounts into the user's chosen currency. onCreate reads the preferred currency
 * and enables the options menu. onCreateView inflates the layout, resolves the coin from the
 * "defioverview.asset.id" argument, binds every view field and requests Messari metrics by the
 * coin's symbol. On success fillValues fills the full sheet from the Messari store, with CoinGecko
 * all-time-high and all-time-low data where available. On failure fillGeckoValues fills only the
 * CoinGecko subset and a toast is shown. changeValue and highlightChange color each percentage and
 * set its arrow: green and up for good, red and down for bad.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.MessariAssetMetrics;
import ralvanex.defioverview.model.MessariDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.rest.MessariAPI;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Metrics for particular coin
 */
public class CoinMetricsFragment extends Fragment {
    /**
     * Display targets for the metrics. They stay null until onCreateView binds them after a
     * successful coin lookup. fillValues and fillGeckoValues write into them without null checks,
     * so both need that binding to have happened first. Any field a fill method never reaches
     * keeps the layout's default text.
     */
    private TextView categories;
    private TextView sectors;
    private TextView created;
    private TextView age;
    private TextView price;
    private TextView priceBtc;
    private TextView supply;
    private TextView inflation;
    private TextView vol;
    private TextView volChange;
    /**
     * Flag image beside the volume change. highlightChange loads an up or down arrow into it. A
     * zero change leaves it as it was.
     */
    private ImageView volChangeFlag;
    private TextView volAdd;
    private TextView volReal;
    private TextView mcap;
    private TextView mcapChange;
    private ImageView mcapChangeFlag;
    private TextView mcapL;
    private TextView mcap2050;
    private TextView athPrice;
    private TextView athChange;
    private ImageView athChangeFlag;
    private TextView athDate;
    private TextView atlPrice;
    private TextView atlChange;
    private ImageView atlChangeFlag;
    private TextView atlDate;
    private TextView volatility30d;
    private TextView volatility90d;
    private TextView volatility1y;
    private TextView volatility3y;
    private TextView onChainTxCount;
    private TextView onChainTxVolumeUsd;
    private TextView onChainActiveAddresses;
    private TextView onChainTotalFeesUsd;
    private TextView onChainTotalFees;
    private TextView onChainAverageFeeUsd;
    private TextView onChainMedianFeesUsd;
    private TextView onChainAvgTransferValueUsd;
    private TextView onChainMedTransferValueUsd;
    private TextView onChainIssuanceRate;
    private TextView onChainIssuance24hUsd;
    private TextView onChainBlockCount;
    private TextView onChainAvgBlockSizeByte;
    private TextView stakingYield;
    private TextView stakingYieldReal;
    private TextView stakingType;
    private TextView stakingMinimum;
    private TextView stakingPercent;
    private TextView stakingTokens;
    private TextView miningAlgo;
    private TextView miningHash;
    private TextView miningDifficulty;
    private TextView miningNicehashAvalaible;
    private TextView miningAppeal;
    private TextView miningAttack1H;
    private TextView miningAttack1D;
    private TextView miningRevenue;
    private TextView miningRevenueUsd;
    private TextView devStar;
    private TextView devWatch;
    private TextView devCommit;
    private TextView timestamp;

    /**
     * Application context taken in onCreate. It serves as the fallback whenever getActivity()
     * returns null after detachment, and it is the context for website requests and Glide loads.
     */
    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Currency code read once in onCreate. It is the target of every ConvertRateUtils conversion
     * and the unit label on converted amounts. Changing the preference later has no effect on an
     * instance that already exists.
     */
    private String currency;
    /**
     * CoinGecko id of the coin. onCreateView stores it, and fillGeckoValues uses it to look the
     * coin up again.
     */
    private String geckoId;
    /**
     * Coin symbol as returned by CoinGecko. It is the key for both the Messari request and the
     * MessariDao lookup. Upper-cased, it becomes the unit label for amounts shown in the coin
     * itself.
     */
    private String symbol;
    /**
     * Root of the inflated layout. It is kept so every findViewById call below runs against the
     * same hierarchy.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment is attached at this point; getActivity() is dereferenced without a
        // null check.
        context = getActivity().getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        currency = SharedPreferencesUtils.getAppMainCurrency(context);
        // Custom tabs are initialised here and again in onResume, so links opened from this screen
        // can use them after the user returns.
        CustomTabsUtils.initChromeTabs(context);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would never run, and
        // the guide menu item would be missing.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Passing true would add it to the container twice.
        view = inflater.inflate(R.layout.coin_metrics_fragment, container, false);
        // With no arguments at all, the bare layout is returned: no toast, no data and no bound
        // fields.
        if (getArguments() != null) {
            String coinId = getArguments().getString("defioverview.asset.id");
            if (null != coinId) {
                // The argument is a CoinGecko id. If the DAO has no such coin, the method shows
                // the failure toast and returns the unfilled layout. No Messari request is made,
                // so neither fill method can run against the unbound fields.
                CoinGeckoCoin coin = CoinGeckoDao.getCoin(coinId);
                if (coin == null) {
                    failCoinLoad();
                    return view;
                }
                // Both values are captured before the request, because the callbacks and fill
                // methods read them from fields instead of receiving them as parameters.
                this.geckoId = coin.getId();
                this.symbol = coin.getSymbol();

                // find views
                this.categories = view.findViewById(R.id.metrics_categories);
                this.sectors = view.findViewById(R.id.metrics_sectors);
                this.created = view.findViewById(R.id.metrics_created);
                this.age = view.findViewById(R.id.metrics_age);
                this.price = view.findViewById(R.id.metrics_price_usd);
                this.priceBtc = view.findViewById(R.id.metrics_price_btc);
                this.supply = view.findViewById(R.id.metrics_supply);
                this.inflation = view.findViewById(R.id.metrics_inflation);
                this.vol = view.findViewById(R.id.metrics_volume);
                this.volChange = view.findViewById(R.id.metrics_volume_diff24);
                this.volChangeFlag = view.findViewById(R.id.metrics_volume_diff24_flag);
                this.volAdd = view.findViewById(R.id.metrics_volume_addjusted);
                this.volReal = view.findViewById(R.id.metrics_volume_real);
                this.mcap = view.findViewById(R.id.metrics_mcap);
                this.mcapChange = view.findViewById(R.id.metrics_mcap_diff24);
                this.mcapChangeFlag = view.findViewById(R.id.metrics_mcap_diff24_flag);
                this.mcapL = view.findViewById(R.id.metrics_mcap_liquid);
                this.mcap2050 = view.findViewById(R.id.metrics_mcap_y2050);
                this.athPrice = view.findViewById(R.id.metrics_ath_price);
                this.athChange = view.findViewById(R.id.metrics_ath_change);
                this.athChangeFlag = view.findViewById(R.id.metrics_ath_change_flag);
                this.athDate = view.findViewById(R.id.metrics_ath_date);
                this.atlPrice = view.findViewById(R.id.metrics_atl_price);
                this.atlChange = view.findViewById(R.id.metrics_atl_change);
                this.atlChangeFlag = view.findViewById(R.id.metrics_atl_change_flag);
                this.atlDate = view.findViewById(R.id.metrics_atl_date);
                this.volatility30d = view.findViewById(R.id.metrics_volatility_30d);
                this.volatility90d = view.findViewById(R.id.metrics_volatility_90d);
                this.volatility1y = view.findViewById(R.id.metrics_volatility_1y);
                this.volatility3y = view.findViewById(R.id.metrics_volatility_3y);
                this.onChainTxCount = view.findViewById(R.id.metrics_transactions_count);
                this.onChainTxVolumeUsd = view.findViewById(R.id.metrics_transactions_value);
                this.onChainActiveAddresses = view.findViewById(R.id.metrics_transactions_addresses);
                this.onChainTotalFeesUsd = view.findViewById(R.id.metrics_fee_total);
                this.onChainTotalFees = view.findViewById(R.id.metrics_fee_total_amount);
                this.onChainAverageFeeUsd = view.findViewById(R.id.metrics_fee_avg);
                this.onChainMedianFeesUsd = view.findViewById(R.id.metrics_fee_median);
                this.onChainAvgTransferValueUsd = view.findViewById(R.id.metrics_transactions_avg);
                this.onChainMedTransferValueUsd = view.findViewById(R.id.metrics_transactions_median);
                this.onChainIssuanceRate = view.findViewById(R.id.metrics_issuance_rate);
                this.onChainIssuance24hUsd = view.findViewById(R.id.metrics_issuance_value);
                this.onChainBlockCount = view.findViewById(R.id.metrics_tissuance_block_count);
                this.onChainAvgBlockSizeByte = view.findViewById(R.id.metrics_issuance_block_size);
                this.stakingYield = view.findViewById(R.id.metrics_staking_yield);
                this.stakingYieldReal = view.findViewById(R.id.metrics_staking_yield_real);
                this.stakingType = view.findViewById(R.id.metrics_staking_type);
                this.stakingMinimum = view.findViewById(R.id.metrics_staking_min);
                this.stakingPercent = view.findViewById(R.id.metrics_staking_percent);
                this.stakingTokens = view.findViewById(R.id.metrics_staking_tokens);
                this.miningAlgo = view.findViewById(R.id.metrics_mining_algo);
                this.miningHash = view.findViewById(R.id.metrics_mining_hash);
                this.miningDifficulty = view.findViewById(R.id.metrics_mining_difficulty);
                this.miningNicehashAvalaible = view.findViewById(R.id.metrics_mining_nicehash);
                this.miningAppeal = view.findViewById(R.id.metrics_mining_appeal);
                this.miningAttack1H = view.findViewById(R.id.metrics_mining_attack1h);
                this.miningAttack1D = view.findViewById(R.id.metrics_mining_attack1d);
                this.miningRevenue = view.findViewById(R.id.metrics_mining_revenue);
                this.miningRevenueUsd = view.findViewById(R.id.metrics_mining_revenue_value);
                this.devStar = view.findViewById(R.id.metrics_dev_star);
                this.devWatch = view.findViewById(R.id.metrics_dev_watchers);
                this.devCommit = view.findViewById(R.id.metrics_dev_commits);
                // Binding ends here. It has to come before the request below, since a callback
                // could call fillValues as soon as the response arrives.
                this.timestamp = view.findViewById(R.id.metrics_timestamp);

                // fill data
                view.findViewById(R.id.metrics_messari).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestUtils.websiteVisitRequest(context, "https://messari.io/");
                    }
                });
                // The success callback carries no data. fillValues reads the metrics back from
                // MessariDao using the same symbol, so the request's response has to be
                // retrievable there under that key.
                MessariAPI.getInstance().getMetrics(symbol, new Command() {
                    @Override
                    public void success() {
                        fillValues();
                    }

                    @Override
                    public void fail() {
                        // Falls back to the application context when the fragment is already
                        // detached, so the toast can still be shown.
                        Context activityContext = getActivity() == null ? context : getActivity();
                        // Fills whatever CoinGecko has before the failure toast appears: price,
                        // volume, market cap and the all-time-high and all-time-low data. Every
                        // Messari-only field keeps its default text.
                        fillGeckoValues();
                        Toast.makeText(activityContext, R.string.coin_metrics_fail, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // A bundle without the id key is handled like an unknown coin: toast, then the
                // unfilled layout.
                failCoinLoad();
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen event on every resume, not only on first display.
        mFirebaseAnalytics.logEvent("Coin_Detail__Metrics_Fragment", null);
        CustomTabsUtils.initChromeTabs(context);
    }

    /**
     * Fallback fill used when the Messari request fails. It looks the coin up again by geckoId and
     * does nothing if the DAO no longer has it. Price and volume are checked only for null. The
     * other values must also be non-empty before they are parsed or converted.
     */
    void fillGeckoValues() {
        CoinGeckoCoin cgCoin = CoinGeckoDao.getCoin(geckoId);
        if (cgCoin != null) {
            if (cgCoin.getPrice() != null) {
                // Converts the stored value into the chosen currency. formatValueUnit then appends
                // the currency code as the unit.
                String convPrice = ConvertRateUtils.convertedValueToString(cgCoin.getPrice(), currency);
                this.price.setText(FormattingUtils.formatValueUnit(convPrice, currency));
            }
            if (cgCoin.getVolume() != null) {
                String convVol24 = ConvertRateUtils.convertedValueToString(cgCoin.getVolume(), currency);
                this.vol.setText(FormattingUtils.formatValueUnit(convVol24, currency));
            }
            if (cgCoin.getMarketCap() != null && !cgCoin.getMarketCap().isEmpty()) {
                String convMcap = ConvertRateUtils.convertedValueToString(cgCoin.getMarketCap(), currency);
                this.mcap.setText(FormattingUtils.formatValueUnit(convMcap, currency));
            }
            if (cgCoin.getAth() != null && !cgCoin.getAth().isEmpty()) {
                String convAth = ConvertRateUtils.convertedValueToString(cgCoin.getAth(), currency);
                this.athPrice.setText(FormattingUtils.formatValueUnit(convAth, currency));
            }
            if (cgCoin.getAthChange() != null && !cgCoin.getAthChange().isEmpty()) {
                // The percentage is parsed as BigDecimal and rounded to two decimals with HALF_UP.
                // For example, -45.678 becomes -45.68 and 12.345 becomes 12.35. toPlainString
                // keeps large or tiny values out of exponent notation.
                BigDecimal athChange = new BigDecimal(cgCoin.getAthChange());
                athChange = athChange.setScale(2, RoundingMode.HALF_UP);
                this.athChange.setText(FormattingUtils.formatValueUnit(athChange.toPlainString(), "%"));
                // positiveWorse is false, so a rise below the all-time high shows green with an up
                // arrow and a drop shows red with a down arrow.
                changeValue(athChange, this.athChangeFlag, this.athChange, false);
            }
            if (cgCoin.getAthDate() != null && !cgCoin.getAthDate().isEmpty()) {
                // The stored date must match this millisecond pattern with a literal Z. It is
                // parsed as UTC and shown in the device's default time zone as day.month.year
                // hours:minutes.
                SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                dbFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                try {
                    Date dateParsed = dbFormat.parse(cgCoin.getAthDate());
                    athDate.setText(displayFormat.format(dateParsed));
                } catch (java.text.ParseException e) {
                    // If the text does not fit the pattern, the raw string is shown instead of
                    // leaving the field empty.
                    athDate.setText(cgCoin.getAthDate());
                }
            }
            if (cgCoin.getAtl() != null && !cgCoin.getAtl().isEmpty()) {
                String convAtl = ConvertRateUtils.convertedValueToString(cgCoin.getAtl(), currency);
                this.atlPrice.setText(FormattingUtils.formatValueUnit(convAtl, currency));
            }
            if (cgCoin.getAtlChange() != null && !cgCoin.getAtlChange().isEmpty()) {
                BigDecimal atlChange = new BigDecimal(cgCoin.getAtlChange());
                atlChange = atlChange.setScale(2, RoundingMode.HALF_UP);
                this.atlChange.setText(FormattingUtils.formatValueUnit(atlChange.toPlainString(), "%"));
                // Same coloring as the all-time-high change: negative is red and down, positive is
                // green and up.
                changeValue(atlChange, this.atlChangeFlag, this.atlChange, false);
            }
            if (cgCoin.getAtlDate() != null && !cgCoin.getAtlDate().isEmpty()) {
                SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                dbFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                try {
                    Date dateParsed = dbFormat.parse(cgCoin.getAtlDate());
                    atlDate.setText(displayFormat.format(dateParsed));
                } catch (java.text.ParseException e) {
                    atlDate.setText(cgCoin.getAtlDate());
                }
            }
        }
    }

    /**
     * Main fill used after a successful Messari request. It returns silently if MessariDao holds
     * no metrics for the symbol. Each field is set only when its value is non-null and non-empty,
     * so missing values keep the layout's default text. Fiat values are converted to the chosen
     * currency, coin amounts are labeled with the upper-case symbol, and percentages get a "%"
     * unit.
     */
    void fillValues() {
        MessariAssetMetrics metrics = MessariDao.findMetrics(this.symbol);
        if (null == metrics) {
            return;
        }
        // Categories, sectors, creation and age are shown exactly as Messari supplies them, with
        // no formatting.
        if (metrics.getCategories() != null && !metrics.getCategories().isEmpty()) this.categories.setText(metrics.getCategories());
        if (metrics.getSectors() != null && !metrics.getSectors().isEmpty()) this.sectors.setText(metrics.getSectors());
        if (metrics.getCreated() != null && !metrics.getCreated().isEmpty()) this.created.setText(metrics.getCreated());
        if (metrics.getAge() != null && !metrics.getAge().isEmpty()) this.age.setText(metrics.getAge());
        if (metrics.getPrice() != null && !metrics.getPrice().isEmpty()) {
            String convPrice = ConvertRateUtils.convertedValueToString(metrics.getPrice(), currency);
            this.price.setText(FormattingUtils.formatValueUnit(convPrice, currency));
        }
        if (metrics.getPriceBtc() != null && !metrics.getPriceBtc().isEmpty())
            this.priceBtc.setText(metrics.getPriceBtc() + " BTC");
        // Circulating supply is a coin amount, so it is labeled with the symbol rather than
        // converted. The symbol check prevents toUpperCase from being called on null.
        if (metrics.getSupplyCirculating() != null && !metrics.getSupplyCirculating().isEmpty() && this.symbol != null)
            this.supply.setText(FormattingUtils.formatValueUnit(metrics.getSupplyCirculating(), this.symbol.toUpperCase()));
        if (metrics.getSupplyInflation() != null && !metrics.getSupplyInflation().isEmpty())
            this.inflation.setText(FormattingUtils.formatValueUnit(metrics.getSupplyInflation(), "%"));
        if (metrics.getVolume() != null && !metrics.getVolume().isEmpty()) {
            String convVol24 = ConvertRateUtils.convertedValueToString(metrics.getVolume(), currency);
            this.vol.setText(FormattingUtils.formatValueUnit(convVol24, currency));
        }
        // The real-volume label is set before the ratio is computed. A missing total volume
        // therefore still shows real volume and leaves the adjusted field untouched.
        if (metrics.getVolumeReal() != null && !metrics.getVolumeReal().isEmpty()) {
            String convVolReal = ConvertRateUtils.convertedValueToString(metrics.getVolumeReal(), currency);
            this.volReal.setText(FormattingUtils.formatValueUnit(convVolReal, currency));

            BigDecimal volReal = new BigDecimal(metrics.getVolumeReal());
            BigDecimal volumeAdjusted = null;
            // compareTo is used rather than equals, so "0", "0.0" and "0.00" all count as zero.
            // Zero real volume avoids a division by zero and shows a fixed 100.
            if (volReal.compareTo(BigDecimal.ZERO) == 0) {
                volumeAdjusted = BigDecimal.valueOf(100);
            } else if (metrics.getVolume() != null && !metrics.getVolume().isEmpty()) {
                BigDecimal vol = new BigDecimal(metrics.getVolume());
                // Shows how far total volume exceeds real volume, in percent. Example: volume
                // 1,200,000 and real 1,000,000 give 1.200000 at six decimals, then 120.000000
                // after ×100, then 120.00 at two decimals, then 20.00 after adding -100, shown as
                // "20.00%". Equal volumes give 0.00.
                volumeAdjusted = vol.divide(volReal, 6, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP).add(BigDecimal.valueOf(-100));
            }
            if (volumeAdjusted != null) this.volAdd.setText(FormattingUtils.formatValueUnit(volumeAdjusted.toPlainString(), "%"));
        }
        if (metrics.getVolumeChange() != null && !metrics.getVolumeChange().isEmpty()) {
            BigDecimal volC = new BigDecimal(metrics.getVolumeChange());
            volC = volC.setScale(2, RoundingMode.HALF_UP);
            this.volChange.setText(FormattingUtils.formatValueUnit(volC.toPlainString(), "%"));
            // Volume change uses the normal mapping: an increase is green and up, a decrease is
            // red and down.
            changeValue(volC, this.volChangeFlag, this.volChange, false);
        }
        if (metrics.getMcapCurrent() != null && !metrics.getMcapCurrent().isEmpty()) {
            String convMcap = ConvertRateUtils.convertedValueToString(metrics.getMcapCurrent(), currency);
            this.mcap.setText(FormattingUtils.formatValueUnit(convMcap, currency));
        }
        if (metrics.getMcapTurnover() != null && !metrics.getMcapTurnover().isEmpty()) {
            BigDecimal mcapC = new BigDecimal(metrics.getMcapTurnover());
            mcapC = mcapC.setScale(2, RoundingMode.HALF_UP);
            this.mcapChange.setText(FormattingUtils.formatValueUnit(mcapC.toPlainString(), "%"));
            // Turnover uses positiveWorse true, so a positive value is painted red with a down
            // arrow and a negative value green with an up arrow.
            changeValue(mcapC, this.mcapChangeFlag, this.mcapChange, true);
        }
        if (metrics.getMcapLiquid() != null && !metrics.getMcapLiquid().isEmpty()) {
            String convMcapLiq = ConvertRateUtils.convertedValueToString(metrics.getMcapLiquid(), currency);
            this.mcapL.setText(FormattingUtils.formatValueUnit(convMcapLiq, currency));
        }
        if (metrics.getMcap2050() != null && !metrics.getMcap2050().isEmpty()) {
            String convMcap2050 = ConvertRateUtils.convertedValueToString(metrics.getMcap2050(), currency);
            this.mcap2050.setText(FormattingUtils.formatValueUnit(convMcap2050, currency));
        }

        // This lookup is by symbol, not by the stored geckoId. If any coin with this code is
        // found, its all-time-high price, change and date replace the Messari ones. If none is
        // found, the Messari values below are used.
        CoinGeckoCoin gCoin = CoinGeckoDao.getCoinByCode(symbol);
        if (gCoin != null) {
            if (gCoin.getAth() != null && !gCoin.getAth().isEmpty()) {
                String convAth = ConvertRateUtils.convertedValueToString(gCoin.getAth(), currency);
                this.athPrice.setText(FormattingUtils.formatValueUnit(convAth, currency));
            }
            if (gCoin.getAthChange() != null && !gCoin.getAthChange().isEmpty()) {
                BigDecimal athC = new BigDecimal(gCoin.getAthChange());
                athC = athC.setScale(2, RoundingMode.HALF_UP);
                this.athChange.setText(FormattingUtils.formatValueUnit(athC.toPlainString(), "%"));
                changeValue(athC, this.athChangeFlag, this.athChange, false);
            }
            if (gCoin.getAthDate() != null && !gCoin.getAthDate().isEmpty()) {
                SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                dbFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                try {
                    Date dateParsed = dbFormat.parse(gCoin.getAthDate());
                    athDate.setText(displayFormat.format(dateParsed));
                } catch (java.text.ParseException e) {
                    athDate.setText(gCoin.getAthDate());
                }
            }
        } else {
            // Messari fallback for the all-time high. It is only reached when no CoinGecko coin
            // matches the symbol.
            if (metrics.getAthPrice() != null && !metrics.getAthPrice().isEmpty()) {
                String convAth = ConvertRateUtils.convertedValueToString(metrics.getAthPrice(), currency);
                this.athPrice.setText(FormattingUtils.formatValueUnit(convAth, currency));
            }
            if (metrics.getAthDown() != null && !metrics.getAthDown().isEmpty()) {
                BigDecimal athC = new BigDecimal(metrics.getAthDown());
                athC = athC.setScale(2, RoundingMode.HALF_UP);
                this.athChange.setText(FormattingUtils.formatValueUnit(athC.toPlainString(), "%"));
                // Unlike the CoinGecko change, the Messari drawdown is colored with positiveWorse
                // true. A negative value therefore shows green with an up arrow.
                changeValue(athC, this.athChangeFlag, this.athChange, true);
            }
            // The Messari all-time-high date is shown as delivered. It is not passed through the
            // UTC parser used for CoinGecko dates.
            if (metrics.getAthDate() != null && !metrics.getAthDate().isEmpty())
                this.athDate.setText(metrics.getAthDate());
        }
        // The all-time low comes only from CoinGecko. Without a matching coin, the three
        // all-time-low fields keep their default text because there is no Messari fallback.
        if (gCoin != null) {
            if (gCoin.getAtl() != null && !gCoin.getAtl().isEmpty()) {
                String convAtl = ConvertRateUtils.convertedValueToString(gCoin.getAtl(), currency);
                this.atlPrice.setText(FormattingUtils.formatValueUnit(convAtl, currency));
            }
            if (gCoin.getAtlChange() != null && !gCoin.getAtlChange().isEmpty()) {
                BigDecimal atlChange = new BigDecimal(gCoin.getAtlChange());
                atlChange = atlChange.setScale(2, RoundingMode.HALF_UP);
                this.atlChange.setText(FormattingUtils.formatValueUnit(atlChange.toPlainString(), "%"));
                changeValue(atlChange, this.atlChangeFlag, this.atlChange, false);
            }
            if (gCoin.getAtlDate() != null && !gCoin.getAtlDate().isEmpty()) {
                SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                dbFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat displayFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                try {
                    Date dateParsed = dbFormat.parse(gCoin.getAtlDate());
                    atlDate.setText(displayFormat.format(dateParsed));
                } catch (java.text.ParseException e) {
                    atlDate.setText(gCoin.getAtlDate());
                }
            }
        }
        // Volatility figures are shown as raw strings with no rounding or unit.
        if (metrics.getVolatility30d() != null && !metrics.getVolatility30d().isEmpty())
            this.volatility30d.setText(metrics.getVolatility30d());
        if (metrics.getVolatility90d() != null && !metrics.getVolatility90d().isEmpty())
            this.volatility90d.setText(metrics.getVolatility90d());
        if (metrics.getVolatility1y() != null && !metrics.getVolatility1y().isEmpty())
            this.volatility1y.setText(metrics.getVolatility1y());
        if (metrics.getVolatility3y() != null && !metrics.getVolatility3y().isEmpty())
            this.volatility3y.setText(metrics.getVolatility3y());
        // Counts such as transactions, addresses, blocks, difficulty, appeal and repository stats
        // go through formatValue with no unit.
        if (metrics.getOnChainTxCount() != null && !metrics.getOnChainTxCount().isEmpty())
            this.onChainTxCount.setText(FormattingUtils.formatValue(metrics.getOnChainTxCount()));
        if (metrics.getOnChainTxVolumeUsd() != null && !metrics.getOnChainTxVolumeUsd().isEmpty()) {
            // On-chain dollar figures are converted to the chosen currency like the market values
            // above.
            String convVolUsd = ConvertRateUtils.convertedValueToString(metrics.getOnChainTxVolumeUsd(), currency);
            this.onChainTxVolumeUsd.setText(FormattingUtils.formatValueUnit(convVolUsd, currency));
        }
        if (metrics.getOnChainActiveAddresses() != null && !metrics.getOnChainActiveAddresses().isEmpty())
            this.onChainActiveAddresses.setText(FormattingUtils.formatValue(metrics.getOnChainActiveAddresses()));
        if (metrics.getOnChainAvgTransferValueUsd() != null && !metrics.getOnChainAvgTransferValueUsd().isEmpty()) {
            String convAvgUsd = ConvertRateUtils.convertedValueToString(metrics.getOnChainAvgTransferValueUsd(), currency);
            this.onChainAvgTransferValueUsd.setText(FormattingUtils.formatValueUnit(convAvgUsd, currency));
        }
        if (metrics.getOnChainMedTransferValueUsd() != null && !metrics.getOnChainMedTransferValueUsd().isEmpty()) {
            String convMedUsd = ConvertRateUtils.convertedValueToString(metrics.getOnChainMedTransferValueUsd(), currency);
            this.onChainMedTransferValueUsd.setText(FormattingUtils.formatValueUnit(convMedUsd, currency));
        }
        if (metrics.getOnChainTotalFeesUsd() != null && !metrics.getOnChainTotalFeesUsd().isEmpty()) {
            String convTotalFeesUsd = ConvertRateUtils.convertedValueToString(metrics.getOnChainTotalFeesUsd(), currency);
            this.onChainTotalFeesUsd.setText(FormattingUtils.formatValueUnit(convTotalFeesUsd, currency));
        }
        // Total fees in coin units are shown beside the converted dollar total and are labeled
        // with the symbol, not converted.
        if (metrics.getOnChainTotalFees() != null && !metrics.getOnChainTotalFees().isEmpty() && this.symbol != null)
            this.onChainTotalFees.setText(FormattingUtils.formatValueUnit(metrics.getOnChainTotalFees(), this.symbol.toUpperCase()));
        if (metrics.getOnChainAverageFeeUsd() != null && !metrics.getOnChainAverageFeeUsd().isEmpty()) {
            String convAvgFeeUsd = ConvertRateUtils.convertedValueToString(metrics.getOnChainAverageFeeUsd(), currency);
            this.onChainAverageFeeUsd.setText(FormattingUtils.formatValueUnit(convAvgFeeUsd, currency));
        }
        if (metrics.getOnChainMedianFeesUsd() != null && !metrics.getOnChainMedianFeesUsd().isEmpty()) {
            String convMedFeeUsd = ConvertRateUtils.convertedValueToString(metrics.getOnChainMedianFeesUsd(), currency);
            this.onChainMedianFeesUsd.setText(FormattingUtils.formatValueUnit(convMedFeeUsd, currency));
        }
        // Issuance rate is labeled with the coin symbol. The 24-hour issuance value below is
        // converted into the chosen currency.
        if (metrics.getOnChainIssuanceRate() != null && !metrics.getOnChainIssuanceRate().isEmpty() && this.symbol != null)
            this.onChainIssuanceRate.setText(FormattingUtils.formatValueUnit(metrics.getOnChainIssuanceRate(), this.symbol.toUpperCase()));
        if (metrics.getOnChainIssuance24hUsd() != null && !metrics.getOnChainIssuance24hUsd().isEmpty()) {
            String convIssuance24hUsd = ConvertRateUtils.convertedValueToString(metrics.getOnChainIssuance24hUsd(), currency);
            this.onChainIssuance24hUsd.setText(FormattingUtils.formatValueUnit(convIssuance24hUsd, currency));
        }
        if (metrics.getOnChainBlockCount() != null && !metrics.getOnChainBlockCount().isEmpty())
            this.onChainBlockCount.setText(FormattingUtils.formatValue(metrics.getOnChainBlockCount()));
        if (metrics.getOnChainAvgBlockSizeByte() != null && !metrics.getOnChainAvgBlockSizeByte().isEmpty()) {
            // Average block size keeps its raw number with a literal "Bytes" unit and no scaling
            // to larger units.
            this.onChainAvgBlockSizeByte.setText(FormattingUtils.formatValueUnit(metrics.getOnChainAvgBlockSizeByte(), "Bytes"));
        }
        // Staking yields and the staked share are percentages. The minimum stake and the staked
        // token amount are coin amounts labeled with the symbol.
        if (metrics.getStakingYield() != null && !metrics.getStakingYield().isEmpty())
            this.stakingYield.setText(FormattingUtils.formatValueUnit(metrics.getStakingYield(), "%"));
        if (metrics.getStakingYieldReal() != null && !metrics.getStakingYieldReal().isEmpty())
            this.stakingYieldReal.setText(FormattingUtils.formatValueUnit(metrics.getStakingYieldReal(), "%"));
        if (metrics.getStakingType() != null && !metrics.getStakingType().isEmpty())
            this.stakingType.setText(metrics.getStakingType());
        if (metrics.getStakingMinimum() != null && !metrics.getStakingMinimum().isEmpty() && this.symbol != null)
            this.stakingMinimum.setText(FormattingUtils.formatValueUnit(metrics.getStakingMinimum(), this.symbol.toUpperCase()));
        if (metrics.getStakingPercent() != null && !metrics.getStakingPercent().isEmpty())
            this.stakingPercent.setText(FormattingUtils.formatValueUnit(metrics.getStakingPercent(), "%"));
        if (metrics.getStakingTokens() != null && !metrics.getStakingTokens().isEmpty() && this.symbol != null)
            this.stakingTokens.setText(FormattingUtils.formatValueUnit(metrics.getStakingTokens(), this.symbol.toUpperCase()));
        // Algorithm and hash rate are shown as raw text. Difficulty and appeal are formatted as
        // plain numbers.
        if (metrics.getMiningAlgo() != null && !metrics.getMiningAlgo().isEmpty())
            this.miningAlgo.setText(metrics.getMiningAlgo());
        if (metrics.getMiningHash() != null && !metrics.getMiningHash().isEmpty())
            this.miningHash.setText(metrics.getMiningHash());
        if (metrics.getMiningDifficulty() != null && !metrics.getMiningDifficulty().isEmpty())
            this.miningDifficulty.setText(FormattingUtils.formatValue(metrics.getMiningDifficulty()));
        if (metrics.getMiningNicehashAvalaible() != null && !metrics.getMiningNicehashAvalaible().isEmpty())
            this.miningNicehashAvalaible.setText(FormattingUtils.formatValueUnit(metrics.getMiningNicehashAvalaible(), "%"));
        if (metrics.getMiningAppeal() != null && !metrics.getMiningAppeal().isEmpty())
            this.miningAppeal.setText(FormattingUtils.formatValue(metrics.getMiningAppeal()));
        // The one-hour and one-day attack values are converted into the chosen currency like the
        // other fiat amounts.
        if (metrics.getMiningAttack1H() != null && !metrics.getMiningAttack1H().isEmpty()) {
            String convAttack1H = ConvertRateUtils.convertedValueToString(metrics.getMiningAttack1H(), currency);
            this.miningAttack1H.setText(FormattingUtils.formatValueUnit(convAttack1H, currency));
        }
        if (metrics.getMiningAttack1D() != null && !metrics.getMiningAttack1D().isEmpty()) {
            String convAttack1D = ConvertRateUtils.convertedValueToString(metrics.getMiningAttack1D(), currency);
            this.miningAttack1D.setText(FormattingUtils.formatValueUnit(convAttack1D, currency));
        }
        // Mining revenue appears twice: in coin units labeled with the symbol, and converted into
        // the chosen currency.
        if (metrics.getMiningRevenue() != null && !metrics.getMiningRevenue().isEmpty() && this.symbol != null)
            this.miningRevenue.setText(FormattingUtils.formatValueUnit(metrics.getMiningRevenue(), this.symbol.toUpperCase()));
        if (metrics.getMiningRevenueUsd() != null && !metrics.getMiningRevenueUsd().isEmpty()) {
            String convRevUsd = ConvertRateUtils.convertedValueToString(metrics.getMiningRevenueUsd(), currency);
            this.miningRevenueUsd.setText(FormattingUtils.formatValueUnit(convRevUsd, currency));
        }
        // Developer activity counts (stars, watchers, commits) are shown as formatted numbers.
        if (metrics.getDevStars() != null && !metrics.getDevStars().isEmpty())
            this.devStar.setText(FormattingUtils.formatValue(metrics.getDevStars()));
        if (metrics.getDevWatchers() != null && !metrics.getDevWatchers().isEmpty())
            this.devWatch.setText(FormattingUtils.formatValue(metrics.getDevWatchers()));
        if (metrics.getDevCommits() != null && !metrics.getDevCommits().isEmpty())
            this.devCommit.setText(FormattingUtils.formatValue(metrics.getDevCommits()));
        // The data timestamp uses the same UTC millisecond pattern as the CoinGecko dates and
        // falls back to the raw string on a parse failure.
        if (metrics.getTimestamp() != null && !metrics.getTimestamp().isEmpty()) {
            SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            dbFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            try {
                Date dateParsed = dbFormat.parse(metrics.getTimestamp());
                this.timestamp.setText(displayFormat.format(dateParsed));
            } catch (java.text.ParseException e) {
                this.timestamp.setText(metrics.getTimestamp());
            }
        }
    }

    /**
     * Sets arrow and text color from the sign of delta. With positiveWorse false, a positive value
     * is green with an up arrow and a negative value red with a down arrow. With positiveWorse
     * true, the colors swap but the arrow follows the color: red with a down arrow for a positive
     * value, green with an up arrow for a negative one. Example: turnover 3.50 with positiveWorse
     * true shows red and down.
     */
    private void changeValue(BigDecimal delta, ImageView flag, TextView change, boolean positiveWorse) {
        // BigDecimal.compareTo returns only -1, 0 or 1, so the three cases below cover every
        // input. Scale is ignored, so 0.00 takes the zero case.
        switch (delta.compareTo(BigDecimal.ZERO)) {
            case -1: // negative
                if (positiveWorse)
                    highlightChange(flag, change, R.drawable.e_up, R.color.lightgreen);
                else
                    highlightChange(flag, change, R.drawable.e_down, R.color.lightred);
                break;
            case 1: // positive
                if (positiveWorse)
                    highlightChange(flag, change, R.drawable.e_down, R.color.lightred);
                else
                    highlightChange(flag, change, R.drawable.e_up, R.color.lightgreen);
                break;
            // Zero resets the text to the primary color and leaves the flag image as it was, with
            // no arrow loaded.
            case 0:
                Context ctx = getActivity() == null ? context : getActivity();
                change.setTextColor(ContextCompat.getColor(ctx, R.color.colorPrimary));
                break;
        }
    }

    /**
     * Loads the arrow into the flag and tints the text. The drawable id is resolved through
     * LogoProvider with the activity context when attached, but Glide is bound to the application
     * context.
     */
    void highlightChange(ImageView imageView, TextView textView, int drawableId, int textColor) {
        Context activityContext = getActivity() == null ? context : getActivity();
        Glide.with(context).load(LogoProvider.getDrawableId(activityContext, drawableId)).fitCenter().into(imageView);
        int color = ContextCompat.getColor(activityContext, textColor);
        textView.setTextColor(color);
    }

    /**
     * Shows the failure toast only when ViewUtils.isSafeContext accepts the current activity.
     * Otherwise it returns without any feedback.
     */
    private void failCoinLoad() {
        if (!ViewUtils.isSafeContext(getActivity())) return;
        // This fallback only applies if getActivity() changes between the check above and this
        // line.
        Context activityContext = getActivity() == null ? context : getActivity();
        Toast.makeText(activityContext, R.string.coin_metrics_fail, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the info menu, whose guide item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_guide_info:
                // The guide item opens the coin-detail metrics chapter of the guide through
                // RequestUtils.
                RequestUtils.websiteVisitRequest(context, GuideChapterEnum.COIN_DETAIL_METRICS.url());
                break;
        }
        // The result comes from the superclass, even after the guide item has been handled here.
        return super.onOptionsItemSelected(item);
    }
}
