/*
 * Shows the detail screen for one fee protocol. onCreate reads the protocol id from the intent,
 * loads the protocol through CryptoFeesDao, then fills the header, the fee chart, the text section
 * and a native ad, in that order. The shared fields (currency, tooltip, sparkline) are set in
 * onCreate before the fill methods run, because the chart listener and the tooltip filler read
 * them later. The ad is registered under TAG so that onDestroy can release it. If no id arrives,
 * only the empty layout remains.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.model.CryptoFeeProtocol;
import ralvanex.defioverview.model.CryptoFeeProtocolFee;
import ralvanex.defioverview.model.CryptoFeesDao;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.SparklineUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Detail screen for one fee protocol. It is opened with the protocol id in the
 * "ralvanex.defioverview-fess-PROJECT_ID" extra. Without that extra, only the bare layout is
 * shown and no ad is requested.
 */
public class FeeActivity extends AppCompatActivity {

    /**
     * Key passed both to AdMob.createNativeAdLoader and to AdMob.destroyNativeAds, so the ads
     * loaded by this screen are the ones released in onDestroy.
     */
    private static final String TAG = "FEE DETAIL";
    /**
     * Constant false, so the ad is always loaded and destroyed; it is also passed to the AdMob
     * helpers for ad layout.
     */
    private static final boolean IS_IMAGE_ONLY = false;

    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Assigned in fillGraph and left unset when no protocol id was given.
     */
    private LineChart sparkline;
    /**
     * Assigned in onCreate before fillGraph, since the chart listener and fillDataTooltip show or
     * hide it.
     */
    private View tooltip;
    /**
     * Main currency read once in onCreate; all fee values and the Y-axis formatter on this screen
     * use it.
     */
    private String currency;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fee_activity);

        context = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Stays null when there is no intent or no extra; the whole screen setup is then skipped.
        String feeId = null;

        Intent i = getIntent();
        if (i != null) {
            feeId = i.getStringExtra("ralvanex.defioverview-fess-PROJECT_ID");
        }

        if (feeId != null) {
            currency = SharedPreferencesUtils.getAppMainCurrency(context);
            CryptoFeeProtocol protocol = CryptoFeesDao.getFeeById(feeId);

            // Looked up before fillGraph so the selection listener never sees a null tooltip;
            // tapping the tooltip hides it again.
            tooltip = findViewById(R.id.fee_graph_tooltip);
            tooltip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tooltip.setVisibility(View.GONE);
                }
            });

            ViewUtils.setItemBackgroundForView(context, tooltip);
            fillHeader(protocol);
            fillGraph(protocol);
            fillData(protocol);

            if (!IS_IMAGE_ONLY) {
                fillAdvertisment();
            }

        }
    }

    private void fillHeader(CryptoFeeProtocol protocol) {
        ImageView header_logo = findViewById(R.id.fee_project_logo);
        TextView header_rank = findViewById(R.id.fee_project_rank);
        TextView header_name = findViewById(R.id.fee_project_name);
        TextView header_fees = findViewById(R.id.fee_project_fee);
        TextView header_category = findViewById(R.id.fee_project_category);
        TextView header_chain = findViewById(R.id.fee_project_chain);

        LogoProvider.setCryptoLogo(context, header_logo, protocol.realmGet$tokenTicker(), null);
        header_rank.setText(protocol.realmGet$rank() + ".");
        header_name.setText(protocol.realmGet$name());
        // Header fee is the first entry of the fee list, converted to the main currency and
        // formatted with its unit; a null or empty list or a null first fee gives an empty string.
        String fee = protocol.realmGet$fees() != null && !protocol.realmGet$fees().isEmpty() && protocol.realmGet$fees().get(0).realmGet$fee() != null
                ? FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(protocol.realmGet$fees().get(0).realmGet$fee().toString(), currency), currency) : "";
        header_fees.setText(fee);
        header_category.setText(protocol.realmGet$category().toUpperCase());
        // Falls back to the protocol name when the blockchain is null or an empty string.
        String chain = protocol.realmGet$blockchain() != null && !protocol.realmGet$blockchain().isEmpty() ? protocol.realmGet$blockchain() : protocol.realmGet$name();
        header_chain.setText(chain);
    }

    /**
     * Shows the fail view instead of the chart when the fee list is null or empty; otherwise
     * builds one filled line where each point's X is the fee's position in the list.
     */
    private void fillGraph(CryptoFeeProtocol protocol) {
        sparkline = findViewById(R.id.fee_chart);
        View graphFailView = findViewById(R.id.fee_chart_fail);

        if (protocol.realmGet$fees() == null || protocol.realmGet$fees().isEmpty()) {
            graphFailView.setVisibility(View.VISIBLE);
            sparkline.setVisibility(View.GONE);
        } else {
            graphFailView.setVisibility(View.GONE);
            sparkline.setVisibility(View.VISIBLE);

            int transparent = getColor(R.color.transparent);
            int chartForeground = getColor(R.color.chartForeground);
            Description d = sparkline.getDescription();
            d.setEnabled(false);

            sparkline.setBackgroundColor(transparent);
            sparkline.setDrawGridBackground(false);

            YAxis rightYAis = sparkline.getAxisRight();
            rightYAis.setEnabled(false);
            YAxis leftYAxis = sparkline.getAxisLeft();
            leftYAxis.setTextColor(chartForeground);
            // Fixed 50-unit label width so the left axis does not resize with the size of the
            // values.
            leftYAxis.setMinWidth(50);
            leftYAxis.setMaxWidth(50);
            leftYAxis.setLabelCount(5, true);
            // Y labels are formatted with the rate of the main currency through SparklineUtils.
            leftYAxis.setValueFormatter(SparklineUtils.getSparklineFormatter(ConvertRateUtils.getCurrecyRate(currency)));
            XAxis xAxis = sparkline.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            int dateSize = protocol.realmGet$fees().size();
            // X runs from 0 to size-1 so each list index maps to one position; with 30 fees the
            // axis spans 0..29.
            xAxis.setAxisMaximum(dateSize - 1);
            // At most two forced labels: 1 fee gives one label, 30 fees give two. The formatter
            // below returns an empty string, so these labels show no text.
            int labels = dateSize < 2 ? dateSize : 2;
            xAxis.setLabelCount(labels, true);
            xAxis.setAxisMinimum(0);
            xAxis.setGranularity(1f);

            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return "";
                }
            });

            List<Entry> entries = new ArrayList<>();

            // Fees with a null value get no point, but the X stays the list index i, so gaps are
            // skipped and a selected X still points to the right list element.
            for (int i = 0; i < dateSize; i++) {
                if (protocol.realmGet$fees().get(i).realmGet$fee() != null) {
                    float feeusd = protocol.realmGet$fees().get(i).realmGet$fee().floatValue();
                    if ("USD".equals(currency.toUpperCase())) {
                        feeusd = ConvertRateUtils.convertedValueToDouble(protocol.realmGet$fees().get(i).realmGet$fee(), "USD", currency).floatValue();
                    }
                    entries.add(new Entry(i, feeusd));
                }
            }

            LineDataSet dataSet = new LineDataSet(entries, currency.toUpperCase());
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setColor(chartForeground);
            dataSet.setLineWidth(1.5f);
            dataSet.setDrawCircles(false);
            dataSet.setCircleColor(chartForeground);
            dataSet.setCircleRadius(0f);
            dataSet.setFillColor(chartForeground);
            dataSet.setMode(LineDataSet.Mode.LINEAR);
            dataSet.setDrawValues(false);
            dataSet.setValueTextSize(10f);
            dataSet.setValueTextColor(chartForeground);
            dataSet.setDrawFilled(true);

            LineData lineData = new LineData();
            lineData.addDataSet(dataSet);

            sparkline.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // X equals the list index set when the entries were built, so it indexes the
                    // same fee list directly.
                    int index = (int) e.getX();
                    fillDataTooltip(protocol.realmGet$fees(), index);
                }

                @Override
                public void onNothingSelected() {
                    tooltip.setVisibility(View.GONE);
                }
            });

            Legend l = sparkline.getLegend();
            l.setEnabled(false);
            sparkline.setData(lineData);
            sparkline.invalidate();
        }

    }

    /**
     * Fills the tooltip with the date and converted fee at index and makes it visible; an index
     * past the list end shows "-" for both.
     */
    private void fillDataTooltip(List<CryptoFeeProtocolFee> feesLine, int index) {
        TextView dialog_date = findViewById(R.id.fee_dialog_date);
        TextView dialog_fee = findViewById(R.id.fee_dialog_price);

        dialog_date.setText(feesLine.size() > index ? feesLine.get(index).realmGet$date() : "-");
        // The fee here is not null-checked, but an index only comes from a selected entry, and
        // entries exist only for non-null fees.
        dialog_fee.setText(feesLine.size() > index ? FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(Float.valueOf(feesLine.get(index).realmGet$fee().floatValue()), currency), currency) : "-");

        tooltip.setVisibility(View.VISIBLE);
    }

    private void fillData(CryptoFeeProtocol protocol) {
        TextView name = findViewById(R.id.fee_name);
        // Ticker is appended in brackets after the name, e.g. a name "Foo" with ticker "FOO" shows
        // "Foo [FOO]"; a null ticker adds nothing.
        String project_name_ticker = protocol.realmGet$tokenTicker() == null ? "" : " [" + protocol.realmGet$tokenTicker() + "]";
        name.setText(protocol.realmGet$name() + project_name_ticker);

        TextView category = findViewById(R.id.fee_category);
        category.setText(protocol.realmGet$category().toUpperCase());

        TextView chain_name = findViewById(R.id.fee_chain);
        // Unlike the header, only a null blockchain falls back to the name; an empty string is
        // shown as is.
        String chain = protocol.realmGet$blockchain() == null ? protocol.realmGet$name() : protocol.realmGet$blockchain();
        chain_name.setText(chain);

        TextView protocol_lunch = findViewById(R.id.fee_protocol_lunch);
        // Null or empty launch strings are shown as "-".
        String protlunch = protocol.realmGet$protocolLaunch() != null && !protocol.realmGet$protocolLaunch().isEmpty() ? protocol.realmGet$protocolLaunch() : "-";
        protocol_lunch.setText(protlunch);

        TextView ticker = findViewById(R.id.fee_token_ticker_lunch);
        // Trailing space separates the ticker from the token launch text that follows it in the
        // layout.
        String tick = protocol.realmGet$tokenTicker() != null ? protocol.realmGet$tokenTicker() + " " : "";
        ticker.setText(tick);

        TextView token_lunch = findViewById(R.id.fee_token_lunch);
        String toklunch = protocol.realmGet$tokenLaunch() != null && !protocol.realmGet$tokenLaunch().isEmpty() ? protocol.realmGet$tokenLaunch() : "-";
        token_lunch.setText(toklunch);

        TextView description = findViewById(R.id.fee_project_description);
        description.setText(protocol.realmGet$description());

        TextView charge_fees = findViewById(R.id.fee_fee_description);
        charge_fees.setText(protocol.realmGet$feeDescription());

        TextView findMore = findViewById(R.id.fee_homepage);
        findMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The website is read on each click, not when the listener is created.
                RequestUtils.websiteVisitRequest(context, protocol.realmGet$website());
            }
        });

        // COIN DETAIL
        TextView coindetail = findViewById(R.id.fee_coindetail);
        // Opens CoinActivity for the protocol's CoinGecko token id, passed under the
        // "defioverview.asset.id" extra; NEW_TASK is set because the start goes through the
        // context field.
        coindetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent viewIntent = new Intent(context, CoinActivity.class);
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewIntent.putExtra("defioverview.asset.id", protocol.realmGet$tokenCoingecko());
                context.startActivity(viewIntent);
            }
        });

        // COIN GECKO
        TextView cigecko = findViewById(R.id.fee_coingecko);
        cigecko.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the CoinGecko coin page address by appending the token id to the fixed
                // path.
                String coingecko = "https://www.coingecko.com/en/coins/" + protocol.realmGet$tokenCoingecko();
                RequestUtils.websiteVisitRequest(context, coingecko);
            }
        });

    }

    /**
     * Asks AdMob for a loader with fillLoadedAd and fillDefaultAd as callbacks; when no loader is
     * returned, the default ad is filled at once. The ad container is shown in both cases.
     */
    private void fillAdvertisment() {
        View view = findViewById(R.id.fee_detail_ad_view);
        AdMobNativeAdViewHolder myAdViewHolder = new AdMobNativeAdViewHolder(view);
        AdLoader.Builder nativeAdLoader = AdMob.createNativeAdLoader(context, myAdViewHolder, IS_IMAGE_ONLY, this::fillLoadedAd, this::fillDefaultAd, TAG);

        if (nativeAdLoader == null) {
            AdMob.fillDefaultAd(context, myAdViewHolder);
        } else {
            AdLoader nativeAdLoad = nativeAdLoader.build();
            AdRequest adRequest = new AdRequest.Builder().build();
            nativeAdLoad.loadAd(adRequest);
        }

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Success callback given to the loader; fills the holder with the received native ad.
     */
    private void fillLoadedAd(NativeAd nativeAd, AdMobNativeAdViewHolder myAdViewHolder) {
        AdMob.fillAdMobNativeAdViewHolder(context, nativeAd, myAdViewHolder, IS_IMAGE_ONLY);
    }

    /**
     * Fallback callback given to the loader; fills the holder with the default ad.
     */
    private void fillDefaultAd(AdMobNativeAdViewHolder myAdViewHolder) {
        AdMob.fillDefaultAd(context, myAdViewHolder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's home arrow acts like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the chosen app locale before it is attached, so resources on
        // this screen use that language.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen event on every resume, not only the first time the screen is shown.
        mFirebaseAnalytics.logEvent("Project_Fee_Activity", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!IS_IMAGE_ONLY) {
            // Releases the native ads registered under TAG.
            AdMob.destroyNativeAds(TAG);
        }
    }

}
