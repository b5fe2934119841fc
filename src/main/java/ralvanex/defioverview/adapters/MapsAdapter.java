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

import com.bumptech.glide.Glide;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.MapsEnum;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * List adapter for maps. Each row shows a poster image, the map's name, and a Twitter icon that
 * opens the item's link.
 */
public class MapsAdapter extends ArrayAdapter<MapsEnum> {

    private List<MapsEnum> items;
    private Context context;
    private int layout;

    public MapsAdapter(@NonNull Context context, @NonNull List<MapsEnum> items) {
        super(context, R.layout.adoption_map_item, items);

        this.context = context;
        this.items = items;
        // Same resource passed to super. getView inflates from this field.
        this.layout = R.layout.adoption_map_item;
    }

    /**
     * Replaces the list that rows, the count and getItem are read from, and redraws the list.
     */
    public void setItems(List<MapsEnum> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MapsEnum getItem(int position) {
        return items.get(position);
    }

    /**
     * Get a View that displays the data at the specified
     * position in the data set.
     *
     * @param position    The position of the item within the
     *                    adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible.
     *                    Note: You should check that this view is non-null and of an appropriate type before
     *                    using. If it is not possible to convert this view to display the correct data, this
     *                    method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @NonNull
    @Override
    public View getView(int position,
                        @Nullable View convertView,
                        @NonNull ViewGroup parent) {
        MapsEnum item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            holder = new ViewHolder();

            // The background is applied only when a row is first inflated. Recycled rows keep the
            // one they already have.
            ViewUtils.setItemBackground(context, convertView);

            holder.itemPoster = convertView.findViewById(R.id.item_poster);
            holder.itemName = convertView.findViewById(R.id.item_name);
            holder.itemTwitter = convertView.findViewById(R.id.item_twitter);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemName.setText(item.name);

        Glide.with(context)
                .load(R.mipmap.twitter)
                .fitCenter()
                .into(holder.itemTwitter);

        // A new listener is set on every bind, so a recycled row opens the current item's link.
        // item can be captured because it is assigned only once.
        holder.itemTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, item.twitter);
            }
        });
        // A focusable child inside a list row takes focus from the row and stops the row's own
        // item clicks.
        holder.itemTwitter.setFocusable(false);

        // The loading mipmap shows until the logo is loaded.
        Glide.with(context)
                .load(item.logoId)
                .placeholder(R.mipmap.loading)
                .centerCrop()
                .into(holder.itemPoster);

        return convertView;
    }

    private class ViewHolder {
        TextView itemName;
        ImageView itemPoster;
        ImageView itemTwitter;
    }

}
