/*
 * Renders CoinGecko coins as rows of a ListView-style ArrayAdapter, reading directly from the same
 * list handed to the superclass. getView inflates a row only when no recycled view is offered, and
 * it keeps a ViewHolder in the view's tag. It then refills every field on every call: rank, name,
 * converted price, price change with a coloured flag, volume, market cap, and the last-update
 * time. The star toggles the coin's favourite entry in CoinGeckoCoinFavoriteDao by coin id, and
 * the image is swapped to match.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class CryptoWatchlistAdapter extends ArrayAdapter<CoinGeckoCoin> {
    private Context context;
    private List<CoinGeckoCoin> items;
    /**
     * Display currency for every converted amount in the rows; it is fixed for the adapter's
     * lifetime.
     */
    private String currency;
    private CustomTabsIntent customTabsIntent;

    public CryptoWatchlistAdapter(Context context, List<CoinGeckoCoin> items, String currency) {
        super(context, R.layout.home_coinlist_item, items);
        this.context = context;
        this.items = items;
        this.currency = currency;

        this.customTabsIntent = CustomTabsUtils.createIntent();
    }

    /**
     * Caches a row's views. It is stored as the row's tag so recycled rows skip the lookups.
     */
    private class ViewHolder {
        TextView name, rank, price, volume, change, updated, marketcap;
        ImageView star, logo, change_flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CoinGeckoCoin item = items.get(position);
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the list attaches the row itself; attaching here too
            // would fail.
            convertView = inflater.inflate(R.layout.home_coinlist_item, parent, false);

            holder = new ViewHolder();

            ViewUtils.setItemBackground(context, convertView);

            holder.rank = convertView.findViewById(R.id.top_rank);

            holder.star = convertView.findViewById(R.id.top_star);

            holder.logo = convertView.findViewById(R.id.top_logo);

            holder.name = convertView.findViewById(R.id.top_name);

            holder.change = convertView.findViewById(R.id.top_change);

            holder.price = convertView.findViewById(R.id.top_price);

            holder.volume = convertView.findViewById(R.id.top_volume);

            holder.change_flag = convertView.findViewById(R.id.top_change_flag);

            holder.updated = convertView.findViewById(R.id.top_updated);

            holder.marketcap = convertView.findViewById(R.id.top_marketcap);

            convertView.setTag(holder);


        } else {
            // A recycled row still shows its previous coin, so every field below must be written
            // on each path, including the empty ones.
            holder = (ViewHolder) convertView.getTag();
        }

        LogoProvider.setCryptoLogo(context, holder.logo, item.realmGet$symbol(), item.realmGet$image());

        String rank;
        // A market-cap rank of 0 is treated as unranked and shown as "-"; rank 12 shows as "12.".
        if (item.realmGet$marketCapRank() == 0) {
            rank = "-";
        } else {
            rank = item.realmGet$marketCapRank() + ".";
        }
        holder.rank.setText(rank);


        // Names over 10 characters are replaced by the upper-cased symbol cut to 10.
        if (item.realmGet$name().length() > 10) {
            holder.name.setText(FormattingUtils.ellipsizeString(item.realmGet$symbol().toUpperCase(), 10));
        } else {
            holder.name.setText(item.realmGet$name());
        }


        // A missing price leaves the cell empty, while missing volume and market cap below show "-
        // " plus the currency.
        String price = (item.realmGet$price() == null) ? "" :
                FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$price().toString(), currency), currency);
        holder.price.setText(price);


        // The flag is shown on every bind with a price change. Without one, the change text is
        // cleared and the flag is hidden.
        holder.change_flag.setVisibility(View.VISIBLE);
        if (item.realmGet$priceChange() != null) {
            ViewUtils.setValueChangeColor(context, holder.change_flag, holder.change, BigDecimal.valueOf(item.realmGet$priceChange().doubleValue()));
        } else {
            holder.change.setText("");
            holder.change_flag.setVisibility(View.INVISIBLE);
        }


        // Volume and market cap are passed to the converter as they are, while price above goes
        // through toString first.
        String volume = (item.realmGet$volume() == null) ? "- " + currency :
                FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$volume(), currency), currency);
        holder.volume.setText(volume);


        String marketCap = (item.realmGet$marketCap() == null) ? "- " + currency :
                FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$marketCap(), currency), currency);
        holder.marketcap.setText(marketCap);


        // The parser needs the exact millisecond form with a literal Z and reads it as UTC. The
        // output format uses the device's default zone, so 12:00 UTC shows as 14:00 on a UTC+2
        // device. Both formats are created per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (item.realmGet$updated() != null) {
            SimpleDateFormat sdf_out = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            try {
                // Any parse failure, such as an offset in place of Z, falls back to the raw
                // string. With no timestamp at all, the field is cleared.
                Date date = sdf.parse(item.realmGet$updated());
                holder.updated.setText(sdf_out.format(date));
            } catch (Exception e) {
                holder.updated.setText(item.realmGet$updated());
            }
        } else {
            holder.updated.setText("");
        }


        // The star reflects the stored favourite state at bind time, keyed by the coin id.
        if (!CoinGeckoCoinFavoriteDao.isFavorite(item.realmGet$id())) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.star)).fitCenter().into(holder.star);
        } else {
            Glide.with(context).load(R.drawable.star_enabled).fitCenter().into(holder.star);
        }

        // The click listener checks the stored state again on each tap. A new listener is set on
        // every bind, so a recycled row toggles the coin it now shows.
        final ImageView starHolder = holder.star;
        holder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CoinGeckoCoinFavoriteDao.isFavorite(item.realmGet$id())) {
                    Glide.with(context).load(R.drawable.star_enabled).fitCenter().into(starHolder);
                    CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite(item.realmGet$id()));
                } else {
                    CoinGeckoCoinFavoriteDao.deleteById(item.realmGet$id());
                    Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.star)).fitCenter().into(starHolder);
                }
            }
        });
        // The view returned here may come back as convertView for a different position.
        return convertView;
    }
}
