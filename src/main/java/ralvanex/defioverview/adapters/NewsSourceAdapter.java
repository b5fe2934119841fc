/*
 * Lists RSS news sources as rows with a logo, a name, a favorite star and buttons for the source's
 * Twitter page and homepage. The star reflects and toggles a favorite record kept through
 * RssFeedFavoriteDao, keyed by the source's enum constant name, so its state is held outside the
 * adapter. Views are inflated once per row and reused through a ViewHolder stored in the row's
 * tag. Every getView call rebinds the images and click listeners for the current source.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.RssFeedFavorite;
import ralvanex.defioverview.model.RssFeedFavoriteDao;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class NewsSourceAdapter extends ArrayAdapter<RssFeedEnum> {

    private List<RssFeedEnum> items;
    private Context context;
    private CustomTabsIntent customTabsIntent;

    public NewsSourceAdapter(Context context, List<RssFeedEnum> items) {
        super(context, R.layout.news_source_item, items);

        this.context = context;
        this.items = items;

        customTabsIntent = CustomTabsUtils.createIntent();
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        RssFeedEnum item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_source_item, parent, false);
            holder = new ViewHolder();

            // The background is applied only when the row is inflated; reused rows keep it.
            ViewUtils.setItemBackground(context, convertView);

            holder.star = convertView.findViewById(R.id.info_fav);
            holder.logo = convertView.findViewById(R.id.info_logo);
            holder.title = convertView.findViewById(R.id.info_name);
            holder.description = convertView.findViewById(R.id.info_description);
            holder.twitter = convertView.findViewById(R.id.info_twitter);
            holder.visit = convertView.findViewById(R.id.info_visit);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context)
                .load(item.logoId)
                .fitCenter()
                .into(holder.logo);

        holder.title.setText(item.label);
        
        // The favorite state is read from the DAO on every getView rather than cached, so a reused
        // row shows the state of the source it now holds.
        if (!RssFeedFavoriteDao.isFavorite(item.name())) {
            // The unset state uses the star drawable id that LogoProvider resolves, while the set
            // state loads star_enabled directly.
            Glide.with(context)
                    .load(LogoProvider.getDrawableId(context, R.drawable.star))
                    .fitCenter()
                    .into(holder.star);
        } else {
            Glide.with(context)
                    .load(R.drawable.star_enabled)
                    .fitCenter()
                    .into(holder.star);
        }
        // Final copy of the star view so the anonymous listener below can use it.
        final ImageView starHolder = holder.star;
        holder.star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the DAO at click time instead of using the state shown when the row was
                // bound, so repeated taps alternate between adding and removing the record;
                // item.name() is the enum constant name, not the label.
                if (!RssFeedFavoriteDao.isFavorite(item.name())) {
                    Glide.with(NewsSourceAdapter.this.context)
                            .load(R.drawable.star_enabled)
                            .fitCenter()
                            .into(starHolder);
                    RssFeedFavoriteDao.updateOrCreate(new RssFeedFavorite(item.name()));
                } else {
                    RssFeedFavoriteDao.deleteById(item.name());
                    Glide.with(NewsSourceAdapter.this.context)
                            .load(LogoProvider.getDrawableId(NewsSourceAdapter.this.context, R.drawable.star))
                            .fitCenter()
                            .into(starHolder);
                }
            }
        });

        Glide.with(context)
                .load(R.mipmap.twitter)
                .fitCenter()
                .into(holder.twitter);
        holder.twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing.
                if (item.urlTwitter != null && !item.urlTwitter.isEmpty())
                    RequestUtils.websiteVisitRequest(NewsSourceAdapter.this.context, item.urlTwitter);
            }
        });
        // Stops the button from taking focus, which in a ListView row would keep the row itself
        // from receiving item clicks.
        holder.twitter.setFocusable(false);

        Glide.with(context)
                .load(LogoProvider.getDrawableId(context, R.drawable.e_webpage))
                .fitCenter()
                .into(holder.visit);
        holder.visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.urlHome != null && !item.urlHome.isEmpty())
                    RequestUtils.websiteVisitRequest(NewsSourceAdapter.this.context, item.urlHome);
            }
        });
        holder.visit.setFocusable(false);

        return convertView;
    }

    /**
     * Holds the views found at inflation so reused rows skip findViewById.
     */
    private class ViewHolder {
        TextView title;
        TextView description;
        ImageView logo;
        ImageView star;
        ImageView twitter;
        ImageView visit;
    }
}
