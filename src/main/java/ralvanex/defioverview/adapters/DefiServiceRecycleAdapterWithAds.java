/*
 * Binds DeFi service rows inside an ad-capable list whose paging and ad placement belong to the
 * AdMobRecycleAdapter base class. This subclass supplies three things: the item layout and
 * settings passed to the base constructor, the holder factory, and the native ad layout. Each
 * bound row shows the logo, name and categories and builds one small logo per supported network.
 * It also sets up the twitter and web icons. Tapping a row hands the service to the dialog
 * consumer.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.function.Consumer;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.DefiServicesEnum;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * DeFi Service item
 */
public class DefiServiceRecycleAdapterWithAds extends AdMobRecycleAdapter<DefiServicesEnum, DefiServiceRecycleAdapterWithAds.DefiViewHolder> {

    /**
     * Called with the tapped service; it gets no other input.
     */
    private Consumer<DefiServicesEnum> dialogConsumer;

    public DefiServiceRecycleAdapterWithAds(Context context, List<DefiServicesEnum> items, Consumer<DefiServicesEnum> dialogConsumer, String tag) {
        super(context, items,
                R.layout.defi_item, 7, true, false, tag
        );
        this.dialogConsumer = dialogConsumer;
    }

    @Override
    public void bindItemToViewHolder(DefiViewHolder holder, int position) {
        DefiServicesEnum dse = items.get(position);
        Glide.with(context).load(dse.logoId).fitCenter().circleCrop().into(holder.logo);
        holder.title.setText(dse.name);
        holder.category.setText(ResourceUtils.getDeFiCategories(context, dse.category));

        final int icSize = (int) context.getResources().getDimension(R.dimen.general_14dp);
        final int margin = (int) context.getResources().getDimension(R.dimen.general_4dp);
        // Builds one image per network at run time, because the number of networks differs from
        // service to service.
        List<NetworkEnum> networks = NetworkEnum.getServiceNetworks(dse.networks);
        // Holders are recycled, so icons left from an earlier bind must be cleared first or they
        // would pile up.
        holder.networks.removeAllViews();
        if (!networks.isEmpty()) {
            for (NetworkEnum network : networks) {
                ImageView view = new ImageView(context);
                // Each icon is square, sized by general_14dp. The dimension is cast to int, which
                // drops any fraction of a pixel.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(icSize, icSize);
                // The end margin spaces the icons apart, so the last one also carries a trailing
                // gap.
                lp.setMarginEnd(margin);
                view.setLayoutParams(lp);
                LogoProvider.setCryptoLogo(context, view, network.displayCode, null);
                holder.networks.addView(view);
            }
        }

        setTwitter(holder, dse);
        // Takes the icon out of focus navigation; the same is done for the web icon.
        holder.twitter.setFocusable(false);
        setHome(holder, dse);
        holder.visit.setFocusable(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogConsumer.accept(dse);
            }
        });
    }

    public static class DefiViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title;
        public TextView category;
        public ImageView twitter;
        public ImageView visit;
        public LinearLayout networks;

        /**
         * The row background is set once here, when the holder is created, not on every bind.
         */
        public DefiViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            ViewUtils.setItemBackground(context, itemView);
            logo = itemView.findViewById(R.id.defi_logo);
            title = itemView.findViewById(R.id.defi_name);
            category = itemView.findViewById(R.id.defi_category);
            twitter = itemView.findViewById(R.id.defi_twitter);
            visit = itemView.findViewById(R.id.defi_visit);
            networks = itemView.findViewById(R.id.defi_networks);
        }
    }

    @Override
    protected DefiViewHolder createItemViewHolder(View view) {
        return new DefiViewHolder(context, view);
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_short_item;
    }

    void setTwitter(DefiViewHolder holder, DefiServicesEnum dse) {
        Glide.with(context).load(R.mipmap.twitter).fitCenter().into(holder.twitter);
        // The twitter icon is loaded in every case but is shown only when the service has a
        // non-empty twitter value; otherwise it is GONE and takes no space.
        if (dse.twitter != null && !dse.twitter.isEmpty()) {
            holder.twitter.setVisibility(View.VISIBLE);
        } else {
            holder.twitter.setVisibility(View.GONE);
        }
    }

    void setHome(DefiViewHolder holder, DefiServicesEnum dse) {
        // The web icon is loaded whatever the service data holds, so it is always visible.
        int logoHomeId = LogoProvider.getDrawableId(context, R.drawable.e_webpage);
        Glide.with(context).load(logoHomeId).fitCenter().into(holder.visit);
    }
}
