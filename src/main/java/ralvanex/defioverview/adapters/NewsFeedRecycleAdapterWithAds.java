/*
 * Shows RSS news items in a RecyclerView through AdMobRecycleAdapter. The base class calls
 * createItemViewHolder to build holders for news rows, bindItemToViewHolder to fill them, and
 * getNativeAdLayoutResourceId for ad rows. Each row shows the feed's label, the title, the publish
 * time and a picture, and a tap opens the item's link. The picture comes from the first src
 * attribute in the item's description, or from a stock picture chosen by position when none is
 * found.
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
import ralvanex.defioverview.enums.LanguageEnum;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.RssFeedModel;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class NewsFeedRecycleAdapterWithAds
        extends AdMobRecycleAdapter<RssFeedModel, NewsFeedRecycleAdapterWithAds.FeedModelViewHolder> {

    public NewsFeedRecycleAdapterWithAds(@NonNull Context context, @NonNull List<RssFeedModel> items, String tag) {
        // Passes the news row layout, the value 6, false and the tag to the base class; the items
        // list and context read below are not declared here and come from it.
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
        final RssFeedModel rssFeedModel = items.get(position);
        RssFeedEnum rssFeedEnum = RssFeedEnum.getByName(rssFeedModel.realmGet$source());
        LanguageEnum.findByLocale(rssFeedEnum.locale);

        holder.label.setText(rssFeedEnum.label);
        holder.title.setText(rssFeedModel.realmGet$title());
        // The pattern gives a two-digit day, month and year with 24-hour time, in the device's
        // default time zone; the trailing space is part of the text.
        holder.pubDate.setText(new SimpleDateFormat("dd.MM.yy HH:mm ").format(rssFeedModel.realmGet$pubDate()));

        ImageView imgView = holder.picture;
        String imgUrl = getImageSrc(rssFeedModel.realmGet$description());
        // A null or empty result from getImageSrc, including an empty src attribute, falls back to
        // the picture ResourceUtils picks for this position.
        if (imgUrl == null || imgUrl.isEmpty()) {
            Glide.with(context)
                    .load(ResourceUtils.getRandomPicture(position))
                    .placeholder(R.mipmap.loading)
                    .centerCrop()
                    .into(imgView);
        } else {
            // The notfound2 image is shown if loading the URL fails.
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(R.mipmap.loading)
                    .fallback(R.mipmap.notfound2)
                    .error(R.mipmap.notfound2)
                    .centerCrop()
                    .into(imgView);
        }

        // Set again on every bind, so a recycled holder opens the link of the item it now shows
        // rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(NewsFeedRecycleAdapterWithAds.this.context, rssFeedModel.realmGet$link());
            }
        });
    }

    /**
     * Example: for a description containing <img src="a.jpg" alt="">, the first search finds
     * src=", skipping its five characters leaves a.jpg" alt="">, and cutting at the next quote
     * returns a.jpg. Returns null if the description is null, has no src=", or has no closing
     * quote after it.
     */
    private String getImageSrc(String description) {
        if (description == null) return null;
        int indexSrc = description.indexOf("src=\"");
        if (indexSrc < 0) return null;
        String subDescr = description.substring(indexSrc + 5);
        indexSrc = subDescr.indexOf("\"");
        if (indexSrc < 0) return null;
        return subDescr.substring(0, indexSrc);
    }

    /**
     * Get layout resource id for the container view
     */
    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_news_item;
    }

    /**
     * Finds the four row views once, when the holder is created, and applies the item background,
     * so binding only has to set content.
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
