/*
 * Binds exchange rows in an ad-capable list whose ad placement is handled by AdMobRecycleAdapter.
 * Each row shows the logo, the name and a description line built from the exchange's market bit
 * flags. It also has twitter and website icons that open their links only when those links are
 * non-empty. Tapping the row itself passes the exchange to the consumer.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.function.Consumer;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.enums.ExchangesEnum;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Exchange item
 */
public class ExchangeRecycleAdapterWithAds extends AdMobRecycleAdapter<ExchangesEnum, ExchangeRecycleAdapterWithAds.ExchangeViewHolder> {

    private Consumer<ExchangesEnum> exchangeConsumer;

    /**
     * This calls a base constructor with one flag fewer than the DeFi service adapter uses.
     */
    public ExchangeRecycleAdapterWithAds(Context context, List<ExchangesEnum> items, Consumer<ExchangesEnum> exchangeConsumer, String tag) {
        super(context, items,
                R.layout.service_exchange_item, 7, true, tag
        );
        this.exchangeConsumer = exchangeConsumer;
    }

    @Override
    public void bindItemToViewHolder(ExchangeRecycleAdapterWithAds.ExchangeViewHolder holder, int position) {
        ExchangesEnum exchange = items.get(position);
        Glide.with(context).load(exchange.logoId).fitCenter().circleCrop().into(holder.logo);
        holder.title.setText(exchange.name);
        holder.description.setVisibility(View.VISIBLE);
        // The description is always made visible and shows the market list, not a free-text
        // description.
        holder.description.setText(formatMarkets(exchange.market));

        Glide.with(context).load(R.mipmap.twitter).fitCenter().into(holder.twitter);
        holder.twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at tap time, so a missing or empty link makes the tap do nothing.
                if (exchange.twitter != null && !exchange.twitter.isEmpty()) {
                    RequestUtils.websiteVisitRequest(context, exchange.twitter);
                }
            }
        });
        holder.twitter.setFocusable(false);
        int logoHomeId = LogoProvider.getDrawableId(context, R.drawable.e_webpage);
        Glide.with(context).load(logoHomeId).fitCenter().into(holder.visit);
        holder.visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exchange.link != null && !exchange.link.isEmpty()) {
                    RequestUtils.websiteVisitRequest(context, exchange.link);
                }
            }
        });
        holder.visit.setFocusable(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchangeConsumer.accept(exchange);
            }
        });
    }

    /**
     * Builds a comma separated list of fiat markets from the bit flags; 0 means crypto only.
     */
    private String formatMarkets(int market) {
        // Builds the result by appending names in a fixed bit order.
        String res = "";
        // Only a value of exactly 0 gives "Crypto". A value whose set bits all lie above bit 13
        // gives an empty string.
        if (market == 0) {
            res += "Crypto";
        }
        if ((market & 0b1) > 0) {
            // A separator is added once anything has been appended, since every name has at least
            // three letters. For example, 0b101 (5) gives "USD, KRW" and 0b10000001 (129) gives
            // "USD, GBP".
            res += (res.length() > 1 ? ", " : "") + "USD";
        }
        if ((market & 0b10) > 0) {
            res += (res.length() > 1 ? ", " : "") + "EUR";
        }
        if ((market & 0b100) > 0) {
            res += (res.length() > 1 ? ", " : "") + "KRW";
        }
        if ((market & 0b1000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "JPY";
        }
        if ((market & 0b10000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "CZK";
        }
        if ((market & 0b100000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "THB";
        }
        if ((market & 0b1000000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "TRY";
        }
        if ((market & 0b10000000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "GBP";
        }
        if ((market & 0b100000000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "ARS";
        }
        if ((market & 0b1000000000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "BOB";
        }
        if ((market & 0b10000000000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "BRL";
        }
        if ((market & 0b100000000000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "CLP";
        }
        if ((market & 0b1000000000000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "COP";
        }
        if ((market & 0b10000000000000) > 0) {
            res += (res.length() > 1 ? ", " : "") + "PEN";
        }

        return res;
    }

    public static class ExchangeViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title;
        public TextView description;
        public TextView markets;
        public ImageView twitter;
        public ImageView visit;

        public ExchangeViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            ViewUtils.setItemBackground(context, itemView);
            logo = itemView.findViewById(R.id.exch_logo);
            title = itemView.findViewById(R.id.exch_name);
            description = itemView.findViewById(R.id.exch_description);
            markets = itemView.findViewById(R.id.exch_markets);
            twitter = itemView.findViewById(R.id.exch_twitter);
            visit = itemView.findViewById(R.id.exch_visit);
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
