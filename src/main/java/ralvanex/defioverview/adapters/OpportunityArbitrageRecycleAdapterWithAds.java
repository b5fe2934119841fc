/*
 * Renders arbitrage opportunities in a RecyclerView list driven by AdMobRecycleAdapter, one row
 * per OpportunityArbitrage that pairs a buy ticker with a sell ticker. The base class creates rows
 * through createItemViewHolder and fills them through bindItemToViewHolder, and
 * getNativeAdLayoutResourceId gives it the layout for its ad rows. Each bound row shows both
 * exchanges' logos, names, markets and prices, the same prices converted into convertCode, and the
 * spread both as a percentage and as a converted amount. Tapping a row hands the item and
 * convertCode to dialogConsumer.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.function.BiConsumer;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.enums.OpportunityExchangeEnum;
import ralvanex.defioverview.type.opportunity.OpportunityArbitrage;
import ralvanex.defioverview.type.opportunity.OpportunityTicker;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class OpportunityArbitrageRecycleAdapterWithAds extends AdMobRecycleAdapter<OpportunityArbitrage, OpportunityArbitrageRecycleAdapterWithAds.OpportunityArbitrageViewHolder> {

    /**
     * Unit code shown after every converted price and after the profit figure; the same value is
     * passed to dialogConsumer on tap.
     */
    private String convertCode;
    /**
     * Callback run on a row tap with the tapped arbitrage item and convertCode; this adapter
     * builds no dialog itself.
     */
    private BiConsumer<OpportunityArbitrage, String> dialogConsumer;

    public OpportunityArbitrageRecycleAdapterWithAds(Context context, List<OpportunityArbitrage> originalItems, String convertCode, BiConsumer<OpportunityArbitrage, String> dialogConsumer, String tag) {

        // Every item row uses opportunity_arbitrage_item; the remaining arguments 5, true and tag
        // are handed unchanged to AdMobRecycleAdapter.
        super(context, originalItems, R.layout.opportunity_arbitrage_item, 5, true, tag);
        this.convertCode = convertCode;
        this.dialogConsumer = dialogConsumer;
    }

    @Override
    protected OpportunityArbitrageViewHolder createItemViewHolder(View view) {

        return new OpportunityArbitrageViewHolder(context, view);
    }

    @Override
    public void bindItemToViewHolder(OpportunityArbitrageViewHolder holder, int position) {

        // The buy side is shown from buyTicker's ask price and the sell side from sellTicker's bid
        // price.
        final OpportunityArbitrage item = items.get(position);
        final OpportunityTicker ask = item.buyTicker;
        final OpportunityTicker bid = item.sellTicker;

        OpportunityExchangeEnum oee;

        // Buy section

        oee = OpportunityExchangeEnum.findById(ask.id);
        // findById returns null for an unknown exchange id, and loadLogo then shows the default
        // coin image.
        loadLogo(oee, holder.logoAsk);

        holder.nameAsk.setText(ask.name);
        holder.marketAsk.setText(ask.asset + "/" + ask.market);
        // The raw price is labelled with the ticker's own market code, e.g. a ticker with asset A
        // and market M shows its ask in M, while the converted line below uses convertCode.
        holder.priceAsk.setText(FormattingUtils.formatValueUnit(ask.priceAsk.toString(), ask.market));
        holder.priceConvertedAsk.setText(FormattingUtils.formatValueUnit(ask.getConvertedAsk().toString(), convertCode));

        // Sell section

        oee = OpportunityExchangeEnum.findById(bid.id);
        loadLogo(oee, holder.logoBid);

        holder.nameBid.setText(bid.name);
        holder.marketBid.setText(bid.asset + "/" + bid.market);
        holder.priceBid.setText(FormattingUtils.formatValueUnit(bid.priceBid.toString(), bid.market));
        holder.priceConvertedBid.setText(FormattingUtils.formatValueUnit(bid.getConvertedBid().toString(), convertCode));

        // Profit is the converted sell price minus the converted buy price, so both must already
        // be in convertCode units; e.g. converted bid 101.5 and converted ask 100.0 give 1.5, and
        // a negative result is shown as is. diffPercent is read from the item, not recomputed
        // here.
        Double profit = bid.getConvertedBid() - ask.getConvertedAsk();
        holder.percentDiff.setText(FormattingUtils.formatValueUnit(item.diffPercent.toString(), "%"));
        holder.convertDiff.setText(FormattingUtils.formatValueUnit(profit.toString(), convertCode));

        // The listener is reassigned on every bind so a recycled row never reports the item it
        // showed before; item is final so the anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogConsumer.accept(item, convertCode);
            }
        });
    }

    /**
     * Loads an exchange logo into target with Glide, using the default coin image when no enum
     * entry was found; fitCenter scales the image to fit inside the view without cropping.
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

    @Override
    protected int getNativeAdLayoutResourceId() {

        // Ad rows use the short ad layout rather than the arbitrage item layout.
        return R.layout.admob_short_item;
    }

    /**
     * Caches the row's views, looked up once per inflated row so each bind does not search the
     * view hierarchy again.
     */
    public static class OpportunityArbitrageViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoAsk;
        public TextView nameAsk;
        public TextView marketAsk;
        public TextView priceAsk;
        public TextView priceConvertedAsk;
        public TextView volumeAsk;
        public TextView volumeConvertedAsk;

        public ImageView logoBid;
        public TextView nameBid;
        public TextView marketBid;
        public TextView priceBid;
        public TextView priceConvertedBid;

        public TextView percentDiff;
        public TextView convertDiff;

        public OpportunityArbitrageViewHolder(Context context, View view) {

            super(view);
            // The background is applied when the holder is created, so it is set once per inflated
            // view rather than on each bind.
            ViewUtils.setItemBackground(context, view);

            logoAsk = view.findViewById(R.id.ex_buy_logo);
            nameAsk = view.findViewById(R.id.ex_buy_name);
            marketAsk = view.findViewById(R.id.ex_buy_market);
            priceAsk = view.findViewById(R.id.ex_buy_price);
            priceConvertedAsk = view.findViewById(R.id.ex_buy_price_converted);

            logoBid = view.findViewById(R.id.ex_sell_logo);
            nameBid = view.findViewById(R.id.ex_sell_name);
            marketBid = view.findViewById(R.id.ex_sell_market);
            priceBid = view.findViewById(R.id.ex_sell_price);
            priceConvertedBid = view.findViewById(R.id.ex_sell_price_converted);

            percentDiff = view.findViewById(R.id.profit_percent);
            convertDiff = view.findViewById(R.id.profit_convert);
        }
    }
}
