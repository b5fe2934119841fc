/*
 * Binds stablecoin records into list rows for a RecyclerView adapter built on AdMobRecycleAdapter,
 * whose inherited context and items fields this code reads. The constructor passes the row layout
 * and the display currency up to the base. The holder looks up each row's views once.
 * bindItemToViewHolder fills a row with the price in that currency, the day-over-day change in
 * circulating supply, the peg type and mechanism, and the scaled circulation. It also wires a
 * favourite star, stored through CoinGeckoCoinFavoriteDao by CoinGecko id, and a row tap that
 * opens StableDetailActivity. getNativeAdLayoutResourceId supplies the layout used for ad rows.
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
import java.math.RoundingMode;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.StableDetailActivity;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.llama.DefiLlamaStable;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.GraphUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class CryptoPeggedRecycleAdapterWithAds extends AdMobRecycleAdapter<DefiLlamaStable, CryptoPeggedRecycleAdapterWithAds.CryptoViewHolder> {

    /**
     * Set once in the constructor and passed to every conversion and unit-formatting call, so all
     * amounts in the list appear in this one currency.
     */
    private String currency;

    public CryptoPeggedRecycleAdapterWithAds(Context context, List<DefiLlamaStable> itemList, String currency, String tag) {
        // Passes the stable-item row layout and the caller's flags and tag to the base adapter;
        // items and context come back to this class through the inherited fields.
        super(context, itemList, R.layout.home_stable_item, 7, true, tag);
        this.currency = currency;
    }

    public static class CryptoViewHolder extends RecyclerView.ViewHolder {
        public TextView name, rank, price, type, mechanism, circulationConverted, change;
        public ImageView star, logo, change_flag;

        /**
         * Applies the row background and caches every view lookup once per holder, so binding a
         * recycled row does no findViewById calls.
         */
        public CryptoViewHolder(Context context, View view) {
            super(view);
            ViewUtils.setItemBackground(context, view);

            this.star = view.findViewById(R.id.peg_star);
            this.logo = view.findViewById(R.id.peg_logo);
            this.rank = view.findViewById(R.id.peg_rank);
            this.name = view.findViewById(R.id.peg_name);
            this.price = view.findViewById(R.id.peg_price);
            this.change = view.findViewById(R.id.peg_change);
            this.change_flag = view.findViewById(R.id.peg_flag);
            this.mechanism = view.findViewById(R.id.peg_mechanism);
            this.type = view.findViewById(R.id.peg_type);
            this.circulationConverted = view.findViewById(R.id.peg_circulation);
        }
    }

    @Override
    protected CryptoViewHolder createItemViewHolder(View view) {
        return new CryptoViewHolder(context, view);
    }

    @Override
    public void bindItemToViewHolder(CryptoViewHolder holder, int position) {
        final DefiLlamaStable item = items.get(position);
        // Java evaluates this left to right, adding the numbers before the string concatenation,
        // so position 4 gives "5." and not "41.".
        String prefix = position + 1 + ".";

        LogoProvider.setLlamaPeggedLogo(context, holder.logo, item.realmGet$name(), item.realmGet$symbol());
        holder.rank.setText(prefix);

        // The length test is on the name, but a long name is replaced by the upper-cased symbol
        // cut to 14 characters. The same prefix goes in front of the name text, as well as into
        // the rank view.
        if (item.realmGet$name().length() > 14) {
            holder.name.setText(String.format("%s%s", prefix, FormattingUtils.ellipsizeString(item.realmGet$symbol().toUpperCase(), 14)));
        } else {
            holder.name.setText(String.format("%s%s", prefix, item.realmGet$name()));
        }


        // With no price the cell reads "- " plus the currency. Otherwise the price is converted
        // from its string form and then formatted with the currency unit.
        String price = (item.realmGet$price() == null) ? "- " + currency :
                FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$price().toString(), currency), currency);
        holder.price.setText(price);


        // The flag is made visible on every bind. The change text and colour are set only when
        // both supply values exist and the previous day's is non-zero, which keeps the ratio
        // defined. Otherwise the flag is hidden and the change text cleared.
        holder.change_flag.setVisibility(View.VISIBLE);
        if (item.realmGet$circulating() != null && item.realmGet$circulatingPrevDay() != null && item.realmGet$circulatingPrevDay() != 0) {

            // day-over-day change of the circulating supply in percent
            double change = (item.realmGet$circulating() / item.realmGet$circulatingPrevDay() - 1.0) * 100.0;

            // RoundingMode.UP rounds away from zero at two decimals, so a change of 1.231 shows as
            // 1.24 and -1.231 as -1.24.
            ViewUtils.setValueChangeColor(context, holder.change_flag, holder.change, BigDecimal.valueOf(change).setScale(2, RoundingMode.UP));
        } else {
            holder.change_flag.setVisibility(View.INVISIBLE);
            holder.change.setText("");
        }

        String pegType;
        if (item.realmGet$pegType() != null) {
            // substring(6) drops the first six characters, the length of "pegged", so "peggedEUR"
            // becomes "EUR". Any value without "pegged" is shown unchanged, and null shows "-".
            pegType = (item.realmGet$pegType().contains("pegged")) ? item.realmGet$pegType().substring(6) : item.realmGet$pegType();
        } else {
            pegType = "-";
        }
        holder.type.setText(pegType);


        // Hyphens become spaces, so "fiat-backed" shows as "fiat backed".
        String pegMechanism = (item.realmGet$pegMechanism() != null) ? item.realmGet$pegMechanism().replace("-", " ") : "-";
        holder.mechanism.setText(pegMechanism);


        // The trailing space separates the number from the symbol added on the next line; with no
        // circulation the text reads "- " followed by the symbol.
        String circulation = (item.realmGet$circulating() != null) ? GraphUtils.scaleFormattedValue(BigDecimal.valueOf(item.realmGet$circulating())) + " " : "- ";
        holder.circulationConverted.setText(String.format("%s%s", circulation, item.realmGet$symbol()));


        // The star reflects the favourite state at bind time. It is keyed by the CoinGecko id, not
        // by the stable's own id used for the detail screen.
        if (!CoinGeckoCoinFavoriteDao.isFavorite(item.realmGet$coingeckoId())) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.star)).fitCenter().into(holder.star);
        } else {
            Glide.with(context).load(R.drawable.star_enabled).fitCenter().into(holder.star);
        }

        // The listener checks the favourite state again on each click instead of using the
        // bind-time result, so repeated taps keep toggling correctly.
        final ImageView starHolder = holder.star;
        holder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CoinGeckoCoinFavoriteDao.isFavorite(item.realmGet$coingeckoId())) {
                    Glide.with(context).load(R.drawable.star_enabled).fitCenter().into(starHolder);
                    CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite(item.realmGet$coingeckoId()));
                } else {
                    CoinGeckoCoinFavoriteDao.deleteById(item.realmGet$coingeckoId());
                    Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.star)).fitCenter().into(starHolder);
                }
            }
        });

        // Listeners are replaced on every bind, so a recycled holder always opens the item it
        // currently shows. FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StableDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StableDetailActivity.STABLE_ASSET_ID, item.realmGet$id());
                // The detail screen receives the display prefix such as "5." as the rank, not a
                // number.
                intent.putExtra(StableDetailActivity.STABLE_ASSET_RANK, prefix);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        // Ad rows inflate this short layout instead of the stable-item layout.
        return R.layout.admob_short_item;
    }
}
