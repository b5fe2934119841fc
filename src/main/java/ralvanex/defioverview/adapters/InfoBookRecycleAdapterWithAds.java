/*
 * Feeds CryptoBookEnum entries to AdMobRecycleAdapter and binds each book row: cover, name and
 * authors, an Amazon link icon and, when the book has a free link, a free link icon. The name and
 * authors are written to both the short and the full views. A tap on either icon opens that link
 * through RequestUtils.websiteVisitRequest. A tap elsewhere on the row hands the book to the
 * consumer given at construction.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.function.Consumer;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.enums.CryptoBookEnum;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class InfoBookRecycleAdapterWithAds extends AdMobRecycleAdapter<CryptoBookEnum, InfoBookRecycleAdapterWithAds.CryptoViewHolder> {

    private Consumer<CryptoBookEnum> dialogConsumer;

    public InfoBookRecycleAdapterWithAds(Context context,
                                         List<CryptoBookEnum> items,
                                         Consumer<CryptoBookEnum> consumer,
                                         String tag) {
        super(context, items, R.layout.info_book_item, 5, true, tag);
        this.dialogConsumer = consumer;
    }

    @Override
    protected CryptoViewHolder createItemViewHolder(View view) {
        return new CryptoViewHolder(context, view);
    }

    @Override
    public void bindItemToViewHolder(final InfoBookRecycleAdapterWithAds.CryptoViewHolder holder, int rvPosition) {
        final CryptoBookEnum item = items.get(rvPosition);

        // fitCenter scales the whole cover into the icon view without cropping.
        Glide.with(context).load(item.logo).fitCenter().into(holder.itemIcon);
        holder.itemName.setText(item.name);
        holder.itemAuthors.setText(item.authors);
        holder.itemNameShort.setText(item.name);
        holder.itemAuthorsShort.setText(item.authors);
        Glide.with(context).load(R.mipmap.amazonlink).fitCenter().into(holder.itemAmazon);
        holder.itemAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Amazon link opens only when it is present and non-empty; otherwise the tap
                // does nothing.
                if (item.linkAmazon != null && !item.linkAmazon.isEmpty()) {
                    RequestUtils.websiteVisitRequest(context, item.linkAmazon);
                }
            }
        });
        holder.itemAmazon.setFocusable(false);
        // The free link image and listener are set only for a non-empty free link.
        if (!item.linkFree.isEmpty()) {
            Glide.with(context).load(R.mipmap.freelink).fitCenter().into(holder.itemFree);
            holder.itemFree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (item.linkFree != null && !item.linkFree.isEmpty()) {
                        RequestUtils.websiteVisitRequest(context, item.linkFree);
                    }
                }
            });
            holder.itemFree.setFocusable(false);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so rows with and without a free link
        // keep the same layout.
        holder.itemFree.setVisibility(item.linkFree.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // The row listener is replaced on each bind, so the consumer receives the book the
        // recycled holder currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialogConsumer.accept(item);
            }
        });

    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_info_book_item;
    }

    public static class CryptoViewHolder extends RecyclerView.ViewHolder {
        ImageView itemIcon;
        TextView itemNameShort;
        TextView itemAuthorsShort;
        TextView itemName;
        TextView itemAuthors;
        ImageView itemAmazon;
        ImageView itemFree;

        /**
         * The background and view lookups run once per holder at creation, not on each bind.
         */
        public CryptoViewHolder(Context context, View view) {
            super(view);
            ViewUtils.setItemBackground(context, view);
            itemIcon = view.findViewById(R.id.item_icon);
            itemNameShort = view.findViewById(R.id.item_name_short);
            itemAuthorsShort = view.findViewById(R.id.item_author_short);
            itemName = view.findViewById(R.id.item_name);
            itemAuthors = view.findViewById(R.id.item_author);
            itemAmazon = view.findViewById(R.id.link_amazon);
            itemFree = view.findViewById(R.id.link_free);
        }
    }

}
