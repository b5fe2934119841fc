/*
 * Binds BuyServiceEnum entries into a RecyclerView through the AdMobRecycleAdapter base class,
 * which receives the service_buy_item layout and uses getNativeAdLayoutResourceId for ad rows.
 * createItemViewHolder builds a CryptoViewHolder that looks up its child views once.
 * bindItemToViewHolder then fills the logo, name and description, sets up the Twitter and web
 * icons through setTwitter and setHome, and makes a tap on the row pass the item to the
 * dialogConsumer given at construction. context and items are fields inherited from the base
 * class.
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
import ralvanex.defioverview.enums.BuyServiceEnum;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class BuysRecycleAdapterWithAds extends AdMobRecycleAdapter<BuyServiceEnum, BuysRecycleAdapterWithAds.CryptoViewHolder> {

    /**
     * Receives the item of a tapped row; what happens next is decided by the caller.
     */
    private Consumer<BuyServiceEnum> dialogConsumer;

    public BuysRecycleAdapterWithAds(Context context, List<BuyServiceEnum> items,
                                     Consumer<BuyServiceEnum> dialogConsumer,
                                     String tag) {
        // The layout, the number, the flag and the tag are handed unchanged to
        // AdMobRecycleAdapter, which decides how they are used.
        super(context, items, R.layout.service_buy_item, 6, true, tag);
        this.dialogConsumer = dialogConsumer;
    }

    @NonNull
    @Override
    protected CryptoViewHolder createItemViewHolder(View rootView) {
        return new CryptoViewHolder(context, rootView);
    }

    @Override
    public void bindItemToViewHolder(@NonNull CryptoViewHolder cryptoViewHolder, int position) {

        // Get the data item for this position
        final BuyServiceEnum item = items.get(position);

        Glide.with(context).load(item.logoId)
                .fitCenter()
                .circleCrop()
                .into(cryptoViewHolder.logo);
        cryptoViewHolder.title.setText(item.name);
        cryptoViewHolder.description.setText(context.getString(item.resId));

        setTwitter(cryptoViewHolder, item);
        setHome(cryptoViewHolder, item);

        // The row listener is replaced on every bind, so a reused holder passes on the item it
        // currently shows.
        cryptoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogConsumer.accept(item);
            }
        });
    }

    /**
     * Shows the Twitter icon with a click listener only when item.twitter is non-null and
     * non-empty, and otherwise sets it to GONE. Setting the visibility in both branches stops a
     * reused holder from keeping the state of its previous item.
     */
    void setTwitter(final CryptoViewHolder holder, final BuyServiceEnum item) {
        Glide.with(context).load(R.mipmap.twitter)
                .fitCenter()
                .into(holder.twitterH);

        if (item.twitter != null && !item.twitter.isEmpty()) {
            holder.twitterH.setVisibility(View.VISIBLE);

            View.OnClickListener listener = new View.OnClickListener() {
                public void onClick(View view) {
                    RequestUtils.websiteVisitRequest(context, item.twitter);
                }
            };

            holder.twitterH.setOnClickListener(listener);
        } else {
            holder.twitterH.setVisibility(View.GONE);
        }
    }

    /**
     * The web icon stays visible for every item; the null or empty check on item.link happens at
     * tap time, so a missing link makes the tap do nothing.
     */
    void setHome(CryptoViewHolder holder, final BuyServiceEnum item) {
        int resId = LogoProvider.getDrawableId(context, R.drawable.e_webpage);
        Glide.with(context).load(resId)
                .fitCenter()
                .into(holder.visitH);

        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View view) {
                if (item.link != null && !item.link.isEmpty()) {
                    RequestUtils.websiteVisitRequest(context, item.link);
                }
            }
        };

        holder.visitH.setOnClickListener(listener);
    }

    /**
     * Layout that the base class uses for ad rows in this list.
     */
    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_short_item;
    }

    /**
     * Applies the item background and looks up the child views once, when the holder is created,
     * so binding only has to set data.
     */
    public static class CryptoViewHolder extends RecyclerView.ViewHolder {

        // views
        ImageView logo;
        TextView title;
        TextView description;
        ImageView twitterH;
        ImageView visitH;

        public CryptoViewHolder(Context context, View itemView) {
            super(itemView);

            ViewUtils.setItemBackground(context, itemView);

            logo = itemView.findViewById(R.id.buy_logo);
            title = itemView.findViewById(R.id.buy_name);
            description = itemView.findViewById(R.id.buy_description);
            twitterH = itemView.findViewById(R.id.buy_twitterH);
            visitH = itemView.findViewById(R.id.buy_visitH);
        }
    }
}
