/*
 * Renders exchange tickers for a single buy or sell opportunity in a RecyclerView list driven by
 * AdMobRecycleAdapter, and gives that base class its ad row layout through
 * getNativeAdLayoutResourceId. type decides whether each row shows the ticker's ask (BUY) or bid
 * (SELL) price, next to its volume, the converted values in convertCode and the ticker's
 * timestamp. Missing figures are shown as -1. Tapping a row passes the ticker and convertCode to
 * dialogConsumer.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.enums.OpportunityExchangeEnum;
import ralvanex.defioverview.enums.OpportunityTypeEnum;
import ralvanex.defioverview.type.opportunity.OpportunityTicker;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class OpportunityTradeRecycleAdapterWithAds extends AdMobRecycleAdapter<OpportunityTicker, OpportunityTradeRecycleAdapterWithAds.OpportunityTradeViewHolder> {

    /**
     * Fixed for the adapter's life; picks which side of each ticker's quote is displayed.
     */
    private OpportunityTypeEnum type;
    private String convertCode;
    private String tag;
    private BiConsumer<OpportunityTicker, String> dialogConsumer;

    public OpportunityTradeRecycleAdapterWithAds(Context context, List<OpportunityTicker> originalItems, String convertCode, OpportunityTypeEnum type, BiConsumer<OpportunityTicker, String> dialogConsumer, String tag) {

        // Item rows use opportunity_trade_item; 6, true and tag are handed unchanged to
        // AdMobRecycleAdapter.
        super(context, originalItems, R.layout.opportunity_trade_item, 6, true, tag);
        this.convertCode = convertCode;
        this.type = type;
        this.dialogConsumer = dialogConsumer;
    }

    @Override
    protected OpportunityTradeViewHolder createItemViewHolder(View view) {

        return new OpportunityTradeViewHolder(context, view);
    }

    @Override
    public void bindItemToViewHolder(OpportunityTradeViewHolder holder, int position) {

        final OpportunityTicker item = items.get(position);
        final OpportunityExchangeEnum oee = OpportunityExchangeEnum.findById(item.id);

        loadLogo(oee, holder.logo);

        // -1.0 marks a missing price: it stays when the chosen side's price is null or type is
        // neither BUY nor SELL, and the converted price then copies -1.0 instead of converting
        // anything.
        Double price = -1.0;
        Double convertPrice;
        if (this.type == OpportunityTypeEnum.BUY && item.priceAsk != null) {

            price = item.priceAsk;
            convertPrice = item.getConvertedAsk();
        } else if (this.type == OpportunityTypeEnum.SELL && item.priceBid != null) {

            price = item.priceBid;
            convertPrice = item.getConvertedBid();
        } else {

            convertPrice = price;
        }
        // Volume follows the same -1 rule, and the converted volume is requested only when a
        // volume exists; e.g. a null volume shows -1.0 on both volume lines.
        Double volume = item.volume == null ? -1.0 : item.volume;
        Double convertVolume = volume != -1.0 ? item.getConvertedVolume() : -1.0;

        holder.name.setText(item.name);
        holder.market.setText(item.asset + "/" + item.market);
        // The native price takes the market code as unit while the volume takes the asset code,
        // e.g. a ticker with asset A and market M shows its price in M and its volume in A.
        holder.price.setText(FormattingUtils.formatValueUnit(price.toString(), item.market));
        holder.priceConverted.setText(FormattingUtils.formatValueUnit(convertPrice.toString(), convertCode));
        holder.volume.setText(FormattingUtils.formatValueUnit(volume.toString(), item.asset));
        holder.volumeConverted.setText(FormattingUtils.formatValueUnit(convertVolume.toString(), convertCode));
        // Date reads item.timestamp as epoch milliseconds, and the formatter prints it in the
        // device's default time zone as day.month.year hours:minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        holder.timestamp.setText(sdf.format(new Date(item.timestamp)));

        // Reassigned on every bind so a recycled row reports the ticker it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogConsumer.accept(item, convertCode);
            }
        });
    }

    @Override
    protected int getNativeAdLayoutResourceId() {

        return R.layout.admob_short_item;
    }

    /**
     * Loads with Glide the default coin image for an unknown exchange, otherwise the enum's logo
     * resource, scaled to fit inside target.
     */
    void loadLogo(OpportunityExchangeEnum oee, ImageView target) {

        if (oee == null) {

            Glide.with(context)
                    .load(R.mipmap.default_coin)
                    .fitCenter()
                    .into(target);
        } else {

            Glide.with(context)
                    .load(oee.logoId)
                    .fitCenter()
                    .into(target);
        }
    }

    public static class OpportunityTradeViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView name;
        public TextView market;
        public TextView price;
        public TextView priceConverted;
        public TextView volume;
        public TextView volumeConverted;
        public TextView timestamp;

        public OpportunityTradeViewHolder(Context context, View view) {

            super(view);
            // The background is set once per inflated row, not on each bind.
            ViewUtils.setItemBackground(context, view);

            logo = view.findViewById(R.id.ex_logo);
            name = view.findViewById(R.id.ex_name);
            market = view.findViewById(R.id.ex_market);
            price = view.findViewById(R.id.ex_price);
            priceConverted = view.findViewById(R.id.ex_price_converted);
            volume = view.findViewById(R.id.ex_volume);
            volumeConverted = view.findViewById(R.id.ex_volume_converted);
            timestamp = view.findViewById(R.id.ex_timestamp);
        }
    }
}
