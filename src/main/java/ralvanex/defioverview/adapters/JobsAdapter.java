/*
 * Lists JobsEnum entries as rows with a poster, a name and a Twitter icon. getView inflates a row
 * only when none is recycled and keeps its child views in a ViewHolder tag. Each call rebinds the
 * name, reloads both images, and sets the icon to open the entry's twitter link. setItems swaps
 * the list and notifies, and getCount and getItem read that same field so the swapped list drives
 * the rows.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.JobsEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class JobsAdapter extends ArrayAdapter<JobsEnum> {

    private Context context;
    private int layout;
    private List<JobsEnum> items;
    private CustomTabsIntent customTabsIntent;

    /**
     * Replaces the list that rows, the count and getItem are read from, and redraws the list.
     */
    public void setItems(List<JobsEnum> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public JobsEnum getItem(int position) {
        return items.get(position);
    }

    public JobsAdapter(Context context, List<JobsEnum> items) {
        super(context, R.layout.adoption_map_item, items);
        this.context = context;
        this.items = items;
        this.layout = R.layout.adoption_map_item;
        customTabsIntent = CustomTabsUtils.createIntent();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        JobsEnum item = items.get(position);
        ViewHolder viewHolder;

        // The background and view lookups run only on first inflation, and a recycled row keeps
        // them.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(layout, parent, false);
            viewHolder = new ViewHolder();
            ViewUtils.setItemBackground(context, view);
            viewHolder.itemPoster = view.findViewById(R.id.item_poster);
            viewHolder.itemName = view.findViewById(R.id.item_name);
            viewHolder.itemTwitter = view.findViewById(R.id.item_twitter);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.itemName.setText(item.name);
        Glide.with(context).load(R.mipmap.twitter).fitCenter().into(viewHolder.itemTwitter);
        // A new listener is set on each call, so a recycled row opens the twitter link of the
        // entry it now shows.
        viewHolder.itemTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                RequestUtils.websiteVisitRequest(context, item.twitter);
            }
        });
        // A focusable child in a ListView row stops the row from receiving item clicks, so focus
        // is turned off on the icon to keep row clicks working.
        viewHolder.itemTwitter.setFocusable(false);
        // The loading image shows until logoId loads, and centerCrop fills the poster view,
        // cropping whatever overflows.
        Glide.with(context)
                .load(item.logoId)
                .placeholder(R.mipmap.loading)
                .centerCrop()
                .into(viewHolder.itemPoster);

        return view;
    }

    private class ViewHolder {
        TextView itemName;
        ImageView itemPoster;
        ImageView itemTwitter;
    }
}
