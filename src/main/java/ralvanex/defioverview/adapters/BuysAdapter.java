/*
 * Shows BuyServiceEnum entries as list rows with a circular logo, name and description, plus two
 * icons: a Twitter icon and a web icon. getView inflates a row only when no view is being reused,
 * caches its child views in a ViewHolder held in the view's tag, then binds the data and calls
 * setTwitter and setHome to set up the icons. getCount and getItem come from ArrayAdapter and use
 * the list given to the constructor.
 */
package ralvanex.defioverview.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.BuyServiceEnum;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class BuysAdapter extends ArrayAdapter<BuyServiceEnum> {

    private Context context;
    /**
     * The same list that is passed to the superclass; getView indexes it directly by position.
     */
    private List<BuyServiceEnum> items;

    public BuysAdapter(Context context, List<BuyServiceEnum> items) {
        super(context, R.layout.service_buy_item, items);
        this.context = context;
        this.items = items;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Get the data item for this position
        final BuyServiceEnum bse = items.get(position);

        final ViewHolder holder; // view lookup cache stored in tag
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.service_buy_item, parent, false);
            holder = new ViewHolder();

            // The background is applied only at inflation; reused rows keep the one they already
            // have.
            ViewUtils.setItemBackground(context, convertView);

            holder.logo = convertView.findViewById(R.id.buy_logo);
            holder.title = convertView.findViewById(R.id.buy_name);
            holder.description = convertView.findViewById(R.id.buy_description);
            holder.twitterH = convertView.findViewById(R.id.buy_twitterH);
            holder.visitH = convertView.findViewById(R.id.buy_visitH);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Populate the data into the template view using the data object
        Glide.with(context).load(bse.logoId)
                .fitCenter()
                .circleCrop()
                .into(holder.logo);
        holder.title.setText(bse.name);
        // resId is a string resource id, resolved here into the description text.
        holder.description.setText(context.getString(bse.resId));

        setTwitter(holder, bse);
        setHome(holder, bse);

        return convertView;
    }

    /**
     * Loads the Twitter icon, then shows it with a click listener only when item.twitter is
     * non-null and non-empty; otherwise it hides the icon with GONE so it takes no space. Both
     * branches set the visibility because rows are reused, and a row that last showed an item with
     * a Twitter address would otherwise keep its icon.
     */
    void setTwitter(final ViewHolder holder, final BuyServiceEnum item) {
        Glide.with(context).load(R.mipmap.twitter)
                .fitCenter()
                .into(holder.twitterH);

        if (item.twitter != null && !item.twitter.isEmpty()) {
            holder.twitterH.setVisibility(View.VISIBLE);

            View.OnClickListener listener = new View.OnClickListener() {
                public void onClick(View view) {
                    RequestUtils.websiteVisitRequest(context, item.twitter);
                }
            };

            holder.twitterH.setOnClickListener(listener);
        } else {
            holder.twitterH.setVisibility(View.GONE);
        }
    }

    /**
     * The web icon is always loaded and visible. The listener checks item.link only when tapped,
     * so a tap does nothing if the link is null or empty.
     */
    void setHome(ViewHolder holder, final BuyServiceEnum item) {
        int resId = LogoProvider.getDrawableId(context, R.drawable.e_webpage);
        Glide.with(context).load(resId)
                .fitCenter()
                .into(holder.visitH);

        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View view) {
                if (item.link != null && !item.link.isEmpty()) {
                    RequestUtils.websiteVisitRequest(context, item.link);
                }
            }
        };

        holder.visitH.setOnClickListener(listener);
    }

    /**
     * Child views of one row, filled once at inflation and fetched back from the view tag.
     */
    private class ViewHolder {
        ImageView logo;
        TextView title;
        TextView description;
        ImageView twitterH;
        ImageView visitH;
    }
}
