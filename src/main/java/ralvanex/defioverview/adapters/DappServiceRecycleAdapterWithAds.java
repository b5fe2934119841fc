/*
 * Lists dApp entries in a recycler with ad rows, showing each logo cropped to a circle with its
 * name, sub-category and description. The AdMobRecycleAdapter superclass creates holders through
 * createItemViewHolder and fills rows through bindItemToViewHolder. A tap on a row passes its
 * entry to the consumer given at construction, which decides what happens next.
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
import ralvanex.defioverview.enums.defi.DAppsEnum;
import ralvanex.defioverview.utils.ViewUtils;

public class DappServiceRecycleAdapterWithAds extends AdMobRecycleAdapter<DAppsEnum, DappServiceRecycleAdapterWithAds.DappViewHolder> {

    /**
     * Called with the tapped entry; if it is null, a tap throws a NullPointerException.
     */
    private Consumer<DAppsEnum> dialogConsumer;

    public DappServiceRecycleAdapterWithAds(Context context, List<DAppsEnum> items, Consumer<DAppsEnum> dialogConsumer, String tag) {
        // Layout and settings go to the superclass, which keeps the context and item list used on
        // bind.
        super(context, items, R.layout.dapps_item, 7, true, false, tag);
        this.dialogConsumer = dialogConsumer;
    }

    @Override
    protected DappViewHolder createItemViewHolder(View view) {
        return new DappViewHolder(context, view);
    }

    @Override
    public void bindItemToViewHolder(DappViewHolder holder, int position) {
        final DAppsEnum item = items.get(position);

        // circleCrop after fitCenter gives the logo a round shape.
        Glide.with(context).load(item.logo).fitCenter().circleCrop().into(holder.logo);
        holder.title.setText(item.name);
        holder.category.setText(item.subCategory);
        holder.description.setText(item.description);

        // Set again on every bind so the listener captures this row's entry rather than one the
        // holder showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConsumer.accept(item);
            }
        });
    }

    /**
     * Child views are looked up once per holder, and the row background is applied at the same
     * time.
     */
    public static class DappViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView title;
        public TextView category;
        public TextView description;

        public DappViewHolder(Context context, View view) {
            super(view);

            ViewUtils.setItemBackground(context, view);

            logo = view.findViewById(R.id.dapp_logo);
            title = view.findViewById(R.id.dapp_name);
            category = view.findViewById(R.id.dapp_category);
            description = view.findViewById(R.id.dapp_description);
        }
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        // Layout the superclass uses for ad rows in this list.
        return R.layout.admob_short_item;
    }
}
