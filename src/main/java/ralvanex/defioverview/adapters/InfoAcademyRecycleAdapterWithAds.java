/*
 * Feeds BlockGeek101Enum entries to AdMobRecycleAdapter, supplying the item layout, a holder
 * factory, the per-item binding and the layout id returned by getNativeAdLayoutResourceId. A bound
 * row shows the entry's name, description and logo. A tap on the row opens the entry's link
 * through RequestUtils.websiteVisitRequest.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.enums.BlockGeek101Enum;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class InfoAcademyRecycleAdapterWithAds extends AdMobRecycleAdapter<BlockGeek101Enum, InfoAcademyRecycleAdapterWithAds.CryptoViewHolder> {

    public InfoAcademyRecycleAdapterWithAds(Context context,
                                            List<BlockGeek101Enum> items,
                                            String tag) {
        super(context, items, R.layout.info_academy_item, 5, false, tag);
    }

    @Override
    protected CryptoViewHolder createItemViewHolder(View view) {
        return new CryptoViewHolder(context, view);
    }

    @Override
    public void bindItemToViewHolder(final InfoAcademyRecycleAdapterWithAds.CryptoViewHolder holder, int rvPosition) {
        final BlockGeek101Enum item = items.get(rvPosition);
        holder.name.setText(item.name);
        holder.description.setText(item.description);

        // The binanceacademy image shows until logoId loads, and centerCrop fills the icon view.
        Glide.with(context)
                .load(item.logoId)
                .placeholder(R.mipmap.binanceacademy)
                .centerCrop()
                .into(holder.logo);

        // The listener is replaced on every bind, so a recycled holder opens the link of the entry
        // it now shows rather than the entry it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestUtils.websiteVisitRequest(context, item.link);
            }
        });

    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_info_academy_item;
    }

    public static class CryptoViewHolder extends RecyclerView.ViewHolder {
        TextView description;
        TextView name;
        ImageView logo;

        /**
         * The background and view lookups run once per holder at creation, not on each bind.
         */
        public CryptoViewHolder(Context context, View view) {
            super(view);
            ViewUtils.setItemBackground(context, view);
            logo = view.findViewById(R.id.item_icon);
            name = view.findViewById(R.id.item_title);
            description = view.findViewById(R.id.item_description);
        }
    }

}
