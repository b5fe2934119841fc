/*
 * Renders detailed watchlist rows for CoinGecko coins in an ArrayAdapter, reusing recycled rows
 * through a ViewHolder kept in the view tag. Each getView call converts price, market cap and 24h
 * volume into the display currency through convertedValueToDecimal, and shows "-" for any missing
 * value. It then colours the price change and reformats the UTC update time. Homepage and Twitter
 * icons are looked up by symbol in LinkProvider and shown only when a link exists. Last,
 * SparklineUtils draws the price chart, whose click listener opens CoinActivity for the coin.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LinkProvider;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SparklineUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class CryptoWatchlistDetailAdapter extends ArrayAdapter<CoinGeckoCoin> {
    private Context context;
    private List<CoinGeckoCoin> items;
    private String currency;
    /**
     * Built once per adapter through CustomTabsUtils.
     */
    private CustomTabsIntent customTabsIntent;

    public CryptoWatchlistDetailAdapter(Context context, List<CoinGeckoCoin> items, String currency) {
        super(context, R.layout.home_watchlist_item, items);
        this.context = context;
        this.items = items;
        this.currency = currency;

        this.customTabsIntent = CustomTabsUtils.createIntent();
    }

    /**
     * Cached row views, stored as the row's tag so recycled rows skip the lookups.
     */
    private class ViewHolder {
        TextView name, volume, price, change, mcap, updated;
        LineChart sparkline;
        ImageView logo, change_flag, visit, twitter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CoinGeckoCoin item = items.get(position);
        ViewHolder holder;
        // One placeholder is used for every missing value, so empty cells look the same across
        // columns.
        String dash = "-";

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflation only happens when the list offers no recycled row. attachToRoot is false
            // because the list attaches the row itself.
            convertView = inflater.inflate(R.layout.home_watchlist_item, parent, false);

            holder = new ViewHolder();

            ViewUtils.setItemBackground(context, convertView);

            holder.logo = convertView.findViewById(R.id.crypto_logo);

            holder.name = convertView.findViewById(R.id.crypto_name);

            holder.change = convertView.findViewById(R.id.crypto_change);

            holder.price = convertView.findViewById(R.id.crypto_price);

            holder.mcap = convertView.findViewById(R.id.crypto_mcap);

            holder.volume = convertView.findViewById(R.id.crypto_volume);

            holder.change_flag = convertView.findViewById(R.id.crypto_change_flag);

            holder.updated = convertView.findViewById(R.id.crypto_updated);

            holder.sparkline = convertView.findViewById(R.id.crypto_sparkline);

            holder.twitter = convertView.findViewById(R.id.crypto_twitter);

            holder.visit = convertView.findViewById(R.id.crypto_visit);

            convertView.setTag(holder);


        } else {
            // A recycled row still holds its previous coin's values and listeners, so each one is
            // overwritten below.
            holder = (ViewHolder) convertView.getTag();
        }

        LogoProvider.setCryptoLogo(context, holder.logo, item.realmGet$symbol(), item.realmGet$image());


        if (item.realmGet$name().length() > 10) {
            holder.name.setText(FormattingUtils.ellipsizeString(item.realmGet$symbol().toUpperCase(), 10));
        } else {
            holder.name.setText(item.realmGet$name());
        }


        // Unlike the compact watchlist adapter, price goes to convertedValueToDecimal as it is,
        // with no toString step.
        String price = (item.realmGet$price() == null) ? dash :
                FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToDecimal(item.realmGet$price(), currency), currency);
        holder.price.setText(price);


        // Made visible on each bind because a recycled row may have hidden it. Without a change
        // value the flag is hidden and the text reads "-".
        holder.change_flag.setVisibility(View.VISIBLE);
        if (item.realmGet$priceChange() != null) {
            ViewUtils.setValueChangeColor(context, holder.change_flag, holder.change, BigDecimal.valueOf(item.realmGet$priceChange().doubleValue()));
        } else {
            holder.change_flag.setVisibility(View.INVISIBLE);
            holder.change.setText(dash);
        }


        // Market cap is wrapped in a new BigDecimal before conversion, while price and volume are
        // passed as they are.
        String marketCap = (item.realmGet$marketCap() == null) ? dash :
                FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToDecimal(new BigDecimal(item.realmGet$marketCap()), currency), currency);
        holder.mcap.setText("MCap: " + marketCap);


        String volume = (item.realmGet$volume() == null) ? dash :
                FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToDecimal(item.realmGet$volume(), currency), currency);
        holder.volume.setText("Vol24h: " + volume);


        // A parse failure falls back to the raw string, and a missing timestamp shows "-". The
        // output uses the device's default zone, so 12:00 UTC shows as 14:00 on a UTC+2 device.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (item.realmGet$updated() != null) {
            SimpleDateFormat sdf_out = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            try {
                Date date = sdf.parse(item.realmGet$updated());
                holder.updated.setText(sdf_out.format(date));
            } catch (Exception e) {
                holder.updated.setText(item.realmGet$updated());
            }
        } else {
            holder.updated.setText(dash);
        }


        // Links are looked up by symbol, not id, so coins that share a symbol get the same links.
        final String link = LinkProvider.getHomeLink(item.realmGet$symbol());
        final String twitter = LinkProvider.getTwitterLink(item.realmGet$symbol());

        if (twitter != null && !twitter.isEmpty()) {
            holder.twitter.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.twitter).fitCenter().into(holder.twitter);
            holder.twitter.setVisibility(View.VISIBLE);
            holder.twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestUtils.websiteVisitRequest(context, twitter);
                }
            });
            // A focusable child in a list row can stop the row itself from receiving item clicks,
            // so the icon is made non-focusable.
            holder.twitter.setFocusable(false);
        } else {
            // GONE rather than INVISIBLE frees the icon's space in the row.
            holder.twitter.setVisibility(View.GONE);
        }


        if (link != null && !link.isEmpty()) {
            holder.visit.setVisibility(View.VISIBLE);
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_webpage)).fitCenter().into(holder.visit);
            // Set on every bind, so a recycled row opens the current coin's link.
            holder.visit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestUtils.websiteVisitRequest(context, link);
                }
            });
            holder.visit.setFocusable(false);
        } else {
            holder.visit.setVisibility(View.GONE);
        }


        // Any exception from chart setup is printed and swallowed, so one bad sparkline does not
        // stop the row from being returned.
        try {
            SparklineUtils.setGraph(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CoinActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // CoinActivity must read the coin id with this same literal key.
                    intent.putExtra("defioverview.asset.id", item.realmGet$id());
                    context.startActivity(intent);
                }
            }, holder.sparkline, item, context, currency);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
