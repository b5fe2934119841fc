/*
 * Shows Messari news items in a RecyclerView through AdMobRecycleAdapter, using the same row and
 * native ad layouts as the RSS news adapter. Binding fills in the title and publish time, labels
 * every row with the Messari feed label, shows a stock picture chosen by position, and makes a tap
 * open the item's link.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.MessariNews;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class NewsMessariRecycleAdapterWithAds
        extends AdMobRecycleAdapter<MessariNews, NewsMessariRecycleAdapterWithAds.FeedModelViewHolder> {

    public NewsMessariRecycleAdapterWithAds(@NonNull Context context,
                                            @NonNull List<MessariNews> items,
                                            String tag) {
        // Same base-class arguments as the RSS news adapter; the items and context read below come
        // from the base class.
        super(context, items, R.layout.news_item_v2, 6, false, tag);
    }

    @Override
    protected FeedModelViewHolder createItemViewHolder(@NonNull View v) {
        return new FeedModelViewHolder(context, v);
    }

    /**
     * Bind data to the ViewHolder
     *
     * @param holder   the ViewHolder instance
     * @param position the current position
     */
    @Override
    public void bindItemToViewHolder(FeedModelViewHolder holder, final int position) {
        final MessariNews messariNews = items.get(position);

        // The label is fixed rather than looked up per item, because every item in this list is
        // shown as Messari news.
        RssFeedEnum feedEnum = RssFeedEnum.MESSARI;

        holder.label.setText(feedEnum.label);
        holder.title.setText(messariNews.realmGet$title());
        holder.pubDate.setText(new SimpleDateFormat("dd.MM.yy HH:mm ").format(messariNews.realmGet$published()));

        // No image URL is read from the item, so the picture is always the one ResourceUtils picks
        // for the position, with no placeholder while it loads.
        Glide.with(context)
                .load(ResourceUtils.getRandomPicture(position))
                .centerCrop()
                .into(holder.picture);

        // Replaced on each bind so a recycled holder follows the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(NewsMessariRecycleAdapterWithAds.this.context, messariNews.realmGet$link());
            }
        });
    }

    /**
     * Get layout resource id for the container view
     */
    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_news_item;
    }

    /**
     * Looks up the four row views once per holder and applies the item background, so binding only
     * sets content.
     */
    public static class FeedModelViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView pubDate;
        public ImageView picture;
        public TextView label;

        public FeedModelViewHolder(Context context, View v) {
            super(v);

            ViewUtils.setItemBackground(context, v);

            title = v.findViewById(R.id.news_title);
            pubDate = v.findViewById(R.id.news_published);
            picture = v.findViewById(R.id.news_picture);
            label = v.findViewById(R.id.news_label);
        }
    }

}
