/*
 * Binds social feed entries (Twitter, Reddit and others) into rows of an ad-mixing RecyclerView
 * adapter, using the news_social_item layout and the admob_feed_item layout for native ads. The
 * parent AdMobRecycleAdapter owns the item list, the context and view-holder creation, and calls
 * createItemViewHolder and bindItemToViewHolder for feed rows. bindItemToViewHolder fills a
 * SocialViewHolder from one FeedSocial, using the static socialIcon map and getSocialPrefix to
 * decorate by channel. Tapping a row opens the entry's url.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.model.social.FeedSocial;

public class SocialRecycleAdapterWithAds extends AdMobRecycleAdapter<FeedSocial, SocialRecycleAdapterWithAds.SocialViewHolder> {

    /**
     * Maps a channel name to its icon resource; built once when the class loads and wrapped
     * unmodifiable so later code cannot add channels at runtime. Channels not listed here give
     * null from get.
     */
    static final Map<String, Integer> socialIcon;
    static {
        Map<String, Integer> icons = new HashMap<>();
        icons.put("Twitter", R.mipmap.twitter);
        icons.put("Reddit", R.mipmap.reddit);
        socialIcon = Collections.unmodifiableMap(icons);
    }

    public SocialRecycleAdapterWithAds(Context context, List<FeedSocial> feedSources, String tag) {
        // Hands the feed list, row layout, tag and the fixed arguments 7 and false to
        // AdMobRecycleAdapter, which uses them in ways not visible here.
        super(context, feedSources, R.layout.news_social_item, 7, false, tag);
    }

    @Override
    protected SocialViewHolder createItemViewHolder(View view) {
        return new SocialViewHolder(view);
    }

    @Override
    public void bindItemToViewHolder(SocialViewHolder holder, int position) {
        // position indexes this.items directly, so the parent must already have converted any
        // ad-shifted adapter position into a feed index.
        FeedSocial item = this.items.get(position);
        // getSocialPrefix switches on the channel string, so a null channel throws
        // NullPointerException here before anything is bound.
        final String socialPrefix = getSocialPrefix(item.realmGet$channel());

        Glide.with(this.context).load(item.realmGet$thumbnail()).fitCenter().into(holder.picture);
        holder.picture.setAdjustViewBounds(true);
        // Gives the picture full width and wrap-content height, which together with
        // setAdjustViewBounds lets the image keep its aspect ratio instead of a fixed size from
        // the layout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder.picture.setLayoutParams(lp);
        Glide.with(this.context).load(socialIcon.get(item.realmGet$channel())).fitCenter().into(holder.channel);
        // A null source shows "Unknown source" with no prefix; otherwise a Twitter source "coin"
        // shows as "@coin" and other channels show the bare name.
        holder.source.setText(item.realmGet$source() == null ? "Unknown source" : socialPrefix + item.realmGet$source());
        holder.reactions.setText(item.realmGet$reaction() == null ? "0" : item.realmGet$reaction().toString());
        holder.likes.setText(item.realmGet$likes() == null ? "0" : item.realmGet$likes().toString());

        // The date is read as epoch milliseconds and formatted in the device's default time zone
        // and locale, for example "05.03.2021 14:07"; a null date clears the text so a recycled
        // row does not keep the previous item's date.
        if (item.realmGet$date() != null) {
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            holder.date.setText(df.format(new Date(item.realmGet$date().longValue())));
        } else {
            holder.date.setText("");
        }
        // Title takes priority over text, and the empty fallback again clears any text left on a
        // recycled holder.
        if (item.realmGet$title() != null) {
            holder.text.setText(item.realmGet$title());
        } else if (item.realmGet$text() != null) {
            holder.text.setText(item.realmGet$text());
        } else {
            holder.text.setText("");
        }
        // A new listener is set on every bind so a recycled row always opens the url of the item
        // now shown, not of the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SocialRecycleAdapterWithAds.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.realmGet$url())));
            }
        });
    }

    /**
     * Returns "@" only for the exact string "Twitter", matching case, and "" for every other
     * channel.
     */
    private String getSocialPrefix(String channel) {
        final String socialPrefix;
        switch (channel) {
            case "Twitter": socialPrefix = "@"; break;
            default: socialPrefix = "";
        }
        return socialPrefix;
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_feed_item;
    }

    /**
     * Caches the seven child views of one feed row so binding avoids repeated findViewById
     * lookups.
     */
    public static class SocialViewHolder extends RecyclerView.ViewHolder {

        public ImageView picture;
        public ImageView channel;
        public TextView source;
        public TextView text;
        public TextView reactions;
        public TextView likes;
        public TextView date;

        public SocialViewHolder(View itemView) {
            super(itemView);
            this.picture = itemView.findViewById(R.id.social_picture);
            this.channel = itemView.findViewById(R.id.social_channel);
            this.source = itemView.findViewById(R.id.social_source);
            this.text = itemView.findViewById(R.id.social_text);
            this.reactions = itemView.findViewById(R.id.social_reactions);
            this.likes = itemView.findViewById(R.id.social_likes);
            this.date = itemView.findViewById(R.id.social_date);
        }
    }
}
