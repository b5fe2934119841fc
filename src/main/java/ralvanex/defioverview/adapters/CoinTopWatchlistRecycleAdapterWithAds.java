/*
 * Binds CoinGecko top coins into a recycler whose ad placement and view creation are handled by
 * AdMobRecycleAdapter. The base class calls createItemViewHolder and bindItemToViewHolder for coin
 * rows, and takes the native-ad row layout from getNativeAdLayoutResourceId. Each coin row shows a
 * rank taken from the position, the name, price, change, volume, market cap and update time. It
 * also has a star that toggles the coin in CoinGeckoCoinFavoriteDao. Tapping the row opens
 * CoinActivity with the coin id. The context and items fields used throughout are inherited from
 * the base class.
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

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.CoinActivity;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTop;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class CoinTopWatchlistRecycleAdapterWithAds extends AdMobRecycleAdapter<CoinGeckoCoinTop, CoinTopWatchlistRecycleAdapterWithAds.CryptoViewHolder> {

    /**
     * The currency code is used for every conversion and unit formatting in the row.
     */
    private String currency;

    public static class CryptoViewHolder extends RecyclerView.ViewHolder {

        public ImageView star;
        public TextView rank;
        public ImageView logo;
        public TextView name;
        public TextView change;
        public TextView price;
        public TextView volume;
        public ImageView change_flag;
        public TextView updated;
        public TextView marketcap;

        /**
         * The holder gets the item background and looks up all child views once, when it is
         * created, so binding only sets contents.
         */
        public CryptoViewHolder(Context context, View view) {
            super(view);
            ViewUtils.setItemBackground(context, view);
            rank  = view.findViewById(R.id.top_rank);
            star  = view.findViewById(R.id.top_star);
            logo  = view.findViewById(R.id.top_logo);
            name  = view.findViewById(R.id.top_name);
            change  = view.findViewById(R.id.top_change);
            price  = view.findViewById(R.id.top_price);
            volume  = view.findViewById(R.id.top_volume);
            change_flag  = view.findViewById(R.id.top_change_flag);
            updated  = view.findViewById(R.id.top_updated);
            marketcap  = view.findViewById(R.id.top_marketcap);
        }
    }

    public CoinTopWatchlistRecycleAdapterWithAds(Context context, List<CoinGeckoCoinTop> items,
                                                 String currency, String tag) {
        // The row layout, items and context are handed to the base class, which keeps them as the
        // inherited fields used below.
        super(context, items, R.layout.home_coinlist_item, 7, true, tag);
        this.currency = currency;
    }

    @Override
    protected CryptoViewHolder createItemViewHolder(View view) {
        return new CryptoViewHolder(context, view);
    }

    @Override
    public void bindItemToViewHolder(CryptoViewHolder holder, final int position) {
        // The position indexes the items list directly, so the base class must pass the item's
        // index here, not the adapter row.
        final CoinGeckoCoinTop item = items.get(position);

        LogoProvider.setCryptoLogo(context, holder.logo, item.getSymbol(), item.getImage());

        // The rank is the index plus one, so index 0 shows "1." and index 9 shows "10.".
        holder.rank.setText(position + 1  + ".");

        // Names longer than 10 characters are replaced by the upper-cased symbol, shortened to at
        // most 10. For example, an 11-letter name shows its symbol instead.
        if (item.getName().length() > 10) {
            holder.name.setText(FormattingUtils.ellipsizeString(item.getSymbol().toUpperCase(), 10));
        } else {
            holder.name.setText(item.getName());
        }

        String price = "";
        if (item.getPrice() == null) {
            price = "";
        } else {
            price = ConvertRateUtils.convertedValueToString(item.getPrice().toString(), currency);
            price = FormattingUtils.formatValueUnit(price, currency);
        }
        holder.price.setText(price);

        // The flag is made visible only when a price change is present. The colour and change text are set only when a
        // price change is present.
        if (item.getPriceChange() != null) {
            holder.change_flag.setVisibility(View.VISIBLE);
            // The flag, the text and the change are handed to ViewUtils together as a BigDecimal.
            // The else branch clears the text so a recycled row doesn't show the previous coin's
            // change. INVISIBLE keeps the flag's space in the layout.
            ViewUtils.setValueChangeColor(context, holder.change_flag, holder.change,
                    BigDecimal.valueOf(item.getPriceChange()));
        } else {
            holder.change_flag.setVisibility(View.INVISIBLE);
            holder.change.setText("");
        }

        String volume = "";
        if (item.getVolume() == null) {
            volume = "";
        } else {
            // Volume and market cap follow the same pattern as price: empty when null, otherwise
            // converted to the currency and unit-formatted.
            volume = ConvertRateUtils.convertedValueToString(item.getVolume(), currency);
            volume = FormattingUtils.formatValueUnit(volume, currency);
        }
        holder.volume.setText(volume);

        String marketcap = "";
        if (item.getMarketCap() != null) {
            marketcap = ConvertRateUtils.convertedValueToString(item.getMarketCap(), currency);
            marketcap = FormattingUtils.formatValueUnit(marketcap, currency);
        } else {
            marketcap = "";
        }
        holder.marketcap.setText(marketcap);

        SimpleDateFormat updatedFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // The updated value is treated as milliseconds since the epoch by new Date(long), and it
        // is printed in the device's default time zone.
        holder.updated.setText(updatedFormatter.format(new Date(item.getUpdated())));

        // The star image is chosen from the DAO's stored state on every bind, so a recycled holder
        // shows the right star for the coin it now holds.
        if (!CoinGeckoCoinFavoriteDao.isFavorite(item.getId())) {
            Glide.with(context)
                    .load(LogoProvider.getDrawableId(context, R.drawable.star))
                    .fitCenter().into(holder.star);
        } else {
            Glide.with(context)
                    .load(R.drawable.star_enabled)
                    .fitCenter().into(holder.star);
        }

        // The listener uses this captured ImageView. It is replaced on every bind, so each tap
        // acts on the item currently bound.
        final ImageView starHolder = holder.star;
        holder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DAO is queried again on each tap instead of trusting the drawn image, so
                // repeated taps alternate between creating and deleting the favorite.
                if (!CoinGeckoCoinFavoriteDao.isFavorite(item.getId())) {
                    Glide.with(context).load(R.drawable.star_enabled).fitCenter().into(starHolder);
                    CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite(item.getId()));
                } else {
                    CoinGeckoCoinFavoriteDao.deleteById(item.getId());
                    Glide.with(context)
                            .load(LogoProvider.getDrawableId(context, R.drawable.star))
                            .fitCenter().into(starHolder);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CoinActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CoinActivity receives the coin id under this extra key.
                intent.putExtra("defioverview.asset.id", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        // The native ad rows inserted by the base class use this layout.
        return R.layout.admob_short_item;
    }
}
