/*
 * Binds coin rows in a ranked list showing rank, logo, shortened name, price, 24h change, volume,
 * market cap, update time and a favourite star, with values converted into the chosen currency.
 * Rows come from the AdMobRecycleAdapter superclass, which creates holders via
 * createItemViewHolder and fills them via bindItemToViewHolder. getNativeAdLayoutResourceId
 * supplies its ad row layout. The star reads and writes favourites through
 * CoinGeckoCoinFavoriteDao by coin id, and tapping a row opens CoinActivity with that id.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class CryptoWatchlistRecycleAdapterWithAds extends AdMobRecycleAdapter<CoinGeckoCoin, CryptoWatchlistRecycleAdapterWithAds.CryptoViewHolder> {

    /**
     * Currency code applied to every value on bind; only the constructor assigns it.
     */
    private String currency;

    public CryptoWatchlistRecycleAdapterWithAds(Context context, List<CoinGeckoCoin> cryptoList, String currency, String tag) {
        super(context, cryptoList, R.layout.home_coinlist_item, 7, true, tag);
        this.currency = currency;
    }

    @Override
    protected CryptoViewHolder createItemViewHolder(View view) {
        return new CryptoViewHolder(context, view);
    }

    @Override
    public void bindItemToViewHolder(final CryptoViewHolder viewHolder, final int position) {
        final CoinGeckoCoin item = items.get(position);

        LogoProvider.setCryptoLogo(context, viewHolder.logo, item.realmGet$symbol(), item.realmGet$image());

        //Rank
        String rank = item.realmGet$marketCapRank() == 0 ? "-" : item.realmGet$marketCapRank() + ".";
        // A rank of 0 shows "-"; any other rank gets a trailing dot, so rank 3 shows "3.".
        viewHolder.rank.setText(rank);

        //Crypto name
        if (item.realmGet$name().length() > 10) {
            // Names over 10 characters are replaced by the upper-cased symbol, cut to 10
            // characters.
            viewHolder.name.setText(FormattingUtils.ellipsizeString(item.realmGet$symbol().toUpperCase(), 10));
        } else {
            viewHolder.name.setText(item.realmGet$name());
        }

        //Current price
        String price = item.realmGet$price() == null ? "" : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$price().toString(), currency), currency);
        // A missing price leaves the text empty; otherwise the price is converted from its string
        // form into the currency.
        viewHolder.price.setText(price);

        //Price change
        viewHolder.change_flag.setVisibility(View.VISIBLE);
        if (item.realmGet$priceChange() != null) {
            ViewUtils.setValueChangeColor(context, viewHolder.change_flag, viewHolder.change, BigDecimal.valueOf(item.realmGet$priceChange()));
        } else {
            viewHolder.change.setText("");
            // GONE frees the flag's space in the row; the VISIBLE reset before the check brings it
            // back when the holder is reused.
            viewHolder.change_flag.setVisibility(View.GONE);
        }

        //Crypto volume value
        String volume = item.realmGet$volume() == null ? ("- " + currency) : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$volume(), currency), currency);
        // A missing volume shows "-" followed by the currency code, so with "usd" it reads "-
        // usd".
        viewHolder.volume.setText(volume);

        //Crypto market cap value
        String marketcap = item.realmGet$marketCap() == null ? ("- " + currency) : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$marketCap(), currency), currency);
        // Market cap uses the same fallback as volume.
        viewHolder.marketcap.setText(marketcap);

        //Updated
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The trailing Z is matched as a literal, so this UTC zone decides how the stamp is read;
        // the output is shown in the device's default zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (item.realmGet$updated() != null) {
            final SimpleDateFormat desiredFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

            try {
                final Date date = sdf.parse(item.realmGet$updated());
                viewHolder.updated.setText(desiredFormat.format(date));

            } catch (Exception ignored) {
                // A stamp that does not parse is shown as received.
                viewHolder.updated.setText(item.realmGet$updated());
            }
        } else {
            // Cleared so a reused row does not keep the previous coin's time.
            viewHolder.updated.setText("");
        }

        // The star image is chosen from the stored favourite state on every bind, because the
        // holder may have shown another coin's star.
        if (!CoinGeckoCoinFavoriteDao.isFavorite(item.realmGet$id())) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.star)).fitCenter().into(viewHolder.star);
        } else {
            Glide.with(context).load(R.drawable.star_enabled).fitCenter().into(viewHolder.star);
        }

        // Captured as a final local so the listener always updates this holder's star view.
        final ImageView starHolder = viewHolder.star;
        //Favorite
        viewHolder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again at click time, so repeated taps keep toggling without a
                // rebind.
                if (!CoinGeckoCoinFavoriteDao.isFavorite(item.realmGet$id())) {
                    Glide.with(context).load(R.drawable.star_enabled).fitCenter().into(starHolder);
                    // When adding, the image switches before the favourite is saved; when
                    // removing, the record is deleted before the image switches back.
                    CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite(item.realmGet$id()));
                } else {
                    CoinGeckoCoinFavoriteDao.deleteById(item.realmGet$id());
                    Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.star)).fitCenter().into(starHolder);
                }
            }
        });

        //Entire item on click
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent detailIntent = new Intent(context, CoinActivity.class);
                // NEW_TASK lets the activity start from a context that is not an Activity.
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The coin id is passed under the key "defioverview.asset.id".
                detailIntent.putExtra("defioverview.asset.id", item.realmGet$id());
                context.startActivity(detailIntent);
            }
        });

    }

    /**
     * Caches the row's child views when the holder is created; the background is also applied only
     * at that point.
     */
    public static class CryptoViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView rank;
        public TextView name;
        public TextView change;
        public TextView price;
        public TextView volume;
        public ImageView change_flag;
        public TextView updated;
        public TextView marketcap;
        public ImageView star;

        public CryptoViewHolder(Context context, View itemView) {
            super(itemView);

            ViewUtils.setItemBackground(context, itemView);

            rank = itemView.findViewById(R.id.top_rank);
            star = itemView.findViewById(R.id.top_star);
            logo = itemView.findViewById(R.id.top_logo);
            name = itemView.findViewById(R.id.top_name);
            change = itemView.findViewById(R.id.top_change);
            price = itemView.findViewById(R.id.top_price);
            volume = itemView.findViewById(R.id.top_volume);
            change_flag = itemView.findViewById(R.id.top_change_flag);
            updated = itemView.findViewById(R.id.top_updated);
            marketcap = itemView.findViewById(R.id.top_marketcap);
        }
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        // Layout the superclass uses for ad rows in this list.
        return R.layout.admob_short_item;
    }
}
