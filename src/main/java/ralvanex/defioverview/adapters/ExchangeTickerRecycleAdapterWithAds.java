/*
 * Binds one exchange ticker per row inside an ad-capable list. Each row shows the target market
 * and base asset as shortened labels, and the last price with the target as its unit. It also
 * shows the volume with the base as its unit, the spread as a percent, and an image chosen by the
 * trust value. The ad placement and the holder creation path come from AdMobRecycleAdapter, and
 * this subclass supplies the layout, the holder and the ad layout.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.model.coingecko.CoinGeckoTicker;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Holds the ticker data: base/target, price, spread-p, volume-base, trust
 */
public class ExchangeTickerRecycleAdapterWithAds extends AdMobRecycleAdapter<CoinGeckoTicker, ExchangeTickerRecycleAdapterWithAds.ExchangeViewHolder> {

    public ExchangeTickerRecycleAdapterWithAds(Context context, List<CoinGeckoTicker> items, String tag) {
        super(context, items,
                R.layout.exchange_gecko_item, 7, true, tag
        );
    }

    @Override
    public void bindItemToViewHolder(ExchangeTickerRecycleAdapterWithAds.ExchangeViewHolder holder, int position) {
        CoinGeckoTicker cgt = items.get(position);
        // The background is applied again on every bind, because this holder's constructor does
        // not set it.
        ViewUtils.setItemBackground(context, holder.itemView);
        // Labels use a limit of 6 with ellipsizeString, while the units next to price and volume
        // use 8.
        holder.market.setText(FormattingUtils.ellipsizeString(cgt.target, 6));
        holder.asset.setText(FormattingUtils.ellipsizeString(cgt.base, 6));
        // Null price or volume becomes an empty string before formatting, so toString is never
        // called on null.
        String last = (cgt.last == null) ? "" : cgt.last.toString();
        String vol = (cgt.volume == null) ? "" : cgt.volume.toString();
        // The price is given in the target currency and the volume in the base asset.
        holder.last.setText(FormattingUtils.formatValueUnit(last, FormattingUtils.ellipsizeString(cgt.target, 8)));
        holder.volume.setText(FormattingUtils.formatValueUnit(vol, FormattingUtils.ellipsizeString(cgt.base, 8)));
        holder.spread.setText(FormattingUtils.formatValueUnit(cgt.spreadPercent, "%"));
        // The drawable id comes from the ticker's trust value through ResourceUtils.
        holder.trust.setImageDrawable(context.getDrawable(ResourceUtils.getTrustDrawableId(cgt.trust)));
    }

    public static class ExchangeViewHolder extends RecyclerView.ViewHolder {
        public TextView market;
        public TextView asset;
        public TextView last;
        public TextView spread;
        public TextView volume;
        public ImageView trust;

        public ExchangeViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            market = itemView.findViewById(R.id.exchange_market);
            asset = itemView.findViewById(R.id.exchange_asset);
            last = itemView.findViewById(R.id.exchange_last);
            spread = itemView.findViewById(R.id.exchange_spread);
            volume = itemView.findViewById(R.id.exchange_volume);
            trust = itemView.findViewById(R.id.exchange_trust);
        }
    }

    @Override
    protected ExchangeViewHolder createItemViewHolder(View view) {
        return new ExchangeViewHolder(context, view);
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_short_item;
    }
}
