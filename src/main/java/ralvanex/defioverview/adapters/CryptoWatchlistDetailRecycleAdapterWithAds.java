/*
 * Fills watchlist rows with a coin's logo, a shortened name, its price, 24h change, market cap,
 * volume and last-update time, plus optional Twitter and website icons and a sparkline, with money
 * values converted into the chosen currency. The AdMobRecycleAdapter superclass holds the context
 * and item list, creates holders through createItemViewHolder and fills each coin row through
 * bindItemToViewHolder. It takes its ad row layout from getNativeAdLayoutResourceId. Tapping a row
 * or its sparkline opens CoinActivity with that coin's id, and the two icons open their links
 * through RequestUtils.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LinkProvider;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SparklineUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class CryptoWatchlistDetailRecycleAdapterWithAds extends AdMobRecycleAdapter<CoinGeckoCoin, CryptoWatchlistDetailRecycleAdapterWithAds.DetailCryptoViewHolder> {

    /**
     * Currency code used for every converted value on bind; only the constructor assigns it, so
     * one adapter always shows a single currency.
     */
    private String currency;
    private CustomTabsIntent customTabsIntent;

    public CryptoWatchlistDetailRecycleAdapterWithAds(Context context, List<CoinGeckoCoin> cryptoList, String currency, String tag) {
        // The row layout and the remaining settings go to the superclass, which stores the context
        // and item list that bindItemToViewHolder reads.
        super(context, cryptoList, R.layout.home_watchlist_item, 5, false, tag);
        this.currency = currency;
        this.customTabsIntent = CustomTabsUtils.createIntent();
    }

    @Override
    protected DetailCryptoViewHolder createItemViewHolder(View view) {
        return new DetailCryptoViewHolder(context, view);
    }

    @Override
    public void bindItemToViewHolder(DetailCryptoViewHolder holder, int position) {
        // Kept final so the click listeners below can capture it; they read the coin id only when
        // tapped.
        final CoinGeckoCoin item = items.get(position);

        LogoProvider.setCryptoLogo(context, holder.logo, item.realmGet$symbol(), item.realmGet$image());

        //Crypto name
        if (item.realmGet$name().length() > 10) {
            // Names over 10 characters are replaced by the upper-cased symbol cut to 10
            // characters, so a 15-character name with symbol "wbtc" shows "WBTC".
            holder.name.setText(FormattingUtils.ellipsizeString(item.realmGet$symbol().toUpperCase(), 10));
        } else {
            holder.name.setText(item.realmGet$name());
        }

        //Current price
        String price = item.realmGet$price() == null ? "-" : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToDecimal(item.realmGet$price(), currency), currency);
        // A missing price shows "-"; otherwise the price is converted to the currency and
        // formatted with its unit.
        holder.price.setText(price);

        //Price change
        holder.change_flag.setVisibility(View.VISIBLE);
        // Colour and text are applied only when a change value exists. Otherwise the text is
        // cleared and the flag is hidden.
        if (item.realmGet$priceChange() != null) {
            ViewUtils.setValueChangeColor(context, holder.change_flag, holder.change, BigDecimal.valueOf(item.realmGet$priceChange()));
        } else {
            holder.change.setText("");
            // INVISIBLE keeps the flag's space so the row does not shift, and the VISIBLE reset
            // before the check restores the flag when a recycled holder binds a coin that has a
            // change value.
            holder.change_flag.setVisibility(View.INVISIBLE);
        }

        //Crypto market cap value
        String mcap = item.realmGet$marketCap() == null ? "-" : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToDecimal(new BigDecimal(item.realmGet$marketCap()), currency), currency);
        // A missing market cap shows "MCap: -"; the value is wrapped in a BigDecimal before
        // conversion.
        holder.mcap.setText("MCap: " + mcap);

        //Crypto volume value
        String volume = item.realmGet$volume() == null ? "-" : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToDecimal(item.realmGet$volume(), currency), currency);
        // A missing volume shows "Vol24h: -".
        holder.volume.setText("Vol24h: " + volume);

        //Updated
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The input pattern treats the trailing Z as a literal character, so this UTC zone is what
        // makes the parsed stamp be read as UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (item.realmGet$updated() != null) {
            // No zone is set on the output format, so the instant is shown in the device's default
            // zone as day.month.year hour:minute.
            final SimpleDateFormat desiredFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

            try {
                Date date = sdf.parse(item.realmGet$updated());
                holder.updated.setText(desiredFormat.format(date));

            } catch (Exception ignored) {
                // A stamp that does not match the pattern is shown exactly as received, so the
                // field is not left empty.
                holder.updated.setText(item.realmGet$updated());
            }
        } else {
            // Cleared so a recycled row does not keep the previous coin's time.
            holder.updated.setText("");
        }

        // Both links are looked up by symbol; a null or empty result hides the matching icon
        // below.
        final String link = LinkProvider.getHomeLink(item.realmGet$symbol());
        final String twitter = LinkProvider.getTwitterLink(item.realmGet$symbol());

        //Logo Twitter
        if (twitter != null && !twitter.isEmpty()) {
            holder.twitter.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.twitter).fitCenter().into(holder.twitter);

            holder.twitter.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so it captures this coin's link, not one from a
            // coin the holder showed earlier.
            holder.twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(context, twitter);
                }
            });
            holder.twitter.setFocusable(false);
        } else {
            // GONE is needed because a recycled holder may still show the icon from an earlier
            // coin.
            holder.twitter.setVisibility(View.GONE);
        }

        //Logo Visit
        if (link != null && !link.isEmpty()) {
            holder.visit.setVisibility(View.VISIBLE);
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_webpage)).fitCenter().into(holder.visit);

            holder.visit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(context, link);
                }
            });
            holder.visit.setFocusable(false);
        } else {
            // Hidden for the same reason as the Twitter icon when no website link exists.
            holder.visit.setVisibility(View.GONE);
        }

        // Any exception from the sparkline setup is only logged, so binding carries on and the row
        // click listener below is still attached.
        try {
            //Sparkline
            SparklineUtils.setGraph(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent detailIntent = new Intent(context, CoinActivity.class);
                    // NEW_TASK lets startActivity run from a context that is not an Activity.
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The coin id goes under the key "defioverview.asset.id", the same as in the
                    // row click below.
                    detailIntent.putExtra("defioverview.asset.id", item.realmGet$id());
                    context.startActivity(detailIntent);
                }
            }, holder.sparkline, item, context, currency);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Entire item on click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view_) {
                final Intent detailIntent = new Intent(context, CoinActivity.class);
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                detailIntent.putExtra("defioverview.asset.id", item.realmGet$id());
                context.startActivity(detailIntent);
            }
        });
    }

    /**
     * Looks up each row's child views once, when the holder is created, so binds reuse them.
     */
    public static class DetailCryptoViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView name;
        public TextView change;
        public TextView price;
        public TextView mcap;
        public TextView volume;
        public ImageView change_flag;
        public TextView updated;
        public LineChart sparkline;
        public ImageView twitter;
        public ImageView visit;

        public DetailCryptoViewHolder(Context context, View itemView) {
            super(itemView);

            // The row background is applied here, so it is set only when a holder is created.
            ViewUtils.setItemBackground(context, itemView);

            logo = itemView.findViewById(R.id.crypto_logo);
            name = itemView.findViewById(R.id.crypto_name);
            change = itemView.findViewById(R.id.crypto_change);
            price = itemView.findViewById(R.id.crypto_price);
            mcap = itemView.findViewById(R.id.crypto_mcap);
            volume = itemView.findViewById(R.id.crypto_volume);
            change_flag = itemView.findViewById(R.id.crypto_change_flag);
            updated = itemView.findViewById(R.id.crypto_updated);
            sparkline = itemView.findViewById(R.id.crypto_sparkline);
            twitter = itemView.findViewById(R.id.crypto_twitter);
            visit = itemView.findViewById(R.id.crypto_visit);
        }
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        // Layout the superclass uses for its ad rows in this list.
        return R.layout.admob_home_watchlist_item;
    }
}
