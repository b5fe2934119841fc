/*
 * Shows a list of AdoptionEnum entries. Each row has a poster image, a name, a description, a
 * comma-joined list of service types, and three icons that open the entry's home, help and Twitter
 * addresses through RequestUtils. getView inflates the row layout only when no view is being
 * reused, and keeps the child views in a ViewHolder stored as the view's tag, so later calls only
 * rebind data. getItem, getCount and getView all read the items field, which setItems can replace.
 * getTypes and addText turn the item's type bitmask into the label text.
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
import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.AdoptionEnum;
import ralvanex.defioverview.enums.AdoptionServiceTypeEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AdoptionAdapter extends ArrayAdapter<AdoptionEnum> {

    private Context context;
    /**
     * Source of the rows, indexed directly by position in getItem and getView and sized by
     * getCount, so replacing it through setItems changes everything the list shows.
     */
    private List<AdoptionEnum> items;
    private CustomTabsIntent customTabsIntent;

    /**
     * Row layout resource, set to the same layout that is passed to the superclass.
     */
    private int layout;

    public AdoptionAdapter(Context context, List<AdoptionEnum> items) {
        super(context, R.layout.adoption_services_item, items);
        this.context = context;
        this.items = items;

        this.layout = R.layout.adoption_services_item;
        customTabsIntent = CustomTabsUtils.createIntent();
    }

    /**
     * Replaces the list that rows, the count and getItem are read from, and redraws the list.
     */
    public void setItems(List<AdoptionEnum> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public AdoptionEnum getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Get the data item for this position
        final AdoptionEnum item = items.get(position);

        final ViewHolder holder; // view lookup cache stored in tag
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    layout, parent, false);
            holder = new ViewHolder();

            // The background is applied only when a row is first inflated; a reused row keeps the
            // background it already has.
            ViewUtils.setItemBackground(context, convertView);

            holder.itemPoster = convertView.findViewById(R.id.item_poster);
            holder.itemLink = convertView.findViewById(R.id.item_link);
            holder.itemHelp = convertView.findViewById(R.id.item_help);
            holder.itemTwitter = convertView.findViewById(R.id.item_twitter);
            holder.itemName = convertView.findViewById(R.id.item_name);
            holder.itemDescription = convertView.findViewById(R.id.item_description);

            holder.itemType = convertView.findViewById(R.id.item_type);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Populate the data into the template view using the data object
        holder.itemName.setText(item.name);
        // description holds a string resource id, which is resolved against the context here.
        holder.itemDescription.setText(context.getText(item.description));
        holder.itemType.setText(getTypes(item.type));

        Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_webpage))
                .fitCenter()
                .into(holder.itemLink);
        // A new listener is set on each bind and replaces the one from the row's previous item, so
        // a reused row opens the address of the item it now shows.
        holder.itemLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, item.home);
            }
        });
        // Takes the icon out of focus so it does not take focus away from the list row; the click
        // listener set above still reacts to taps.
        holder.itemLink.setFocusable(false);

        Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_info))
                .fitCenter()
                .into(holder.itemHelp);
        holder.itemHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, item.help);
            }
        });
        holder.itemHelp.setFocusable(false);

        Glide.with(context).load(R.mipmap.twitter)
                .fitCenter()
                .into(holder.itemTwitter);
        holder.itemTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, item.twitter);
            }
        });
        holder.itemTwitter.setFocusable(false);

        // The loading placeholder shows until Glide finishes loading item.image into the poster;
        // when a row is reused, loading into the same view replaces the earlier request for it.
        Glide.with(context).load(item.image)
                .placeholder(R.mipmap.loading)
                .centerCrop()
                .into(holder.itemPoster);

        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Builds the type label by ANDing the type bitmask with each AdoptionServiceTypeEnum code in a
     * fixed order (shopping, hotels, travelling, services) and joining the matching descriptions
     * through addText. A type whose bits match the shopping and services codes gives "<shopping
     * text>, <services text>". A type that matches no code gives an empty string.
     */
    private String getTypes(int type) {
        String result = "";
        int test = AdoptionServiceTypeEnum.SHOPPING.code & type;
        if(test > 0) {
            result = addText(result, context.getString(AdoptionServiceTypeEnum.SHOPPING.description));
        }
        test = AdoptionServiceTypeEnum.HOTELS.code & type;
        if(test > 0) {
            result = addText(result, context.getString(AdoptionServiceTypeEnum.HOTELS.description));
        }
        test = AdoptionServiceTypeEnum.TRAVELLING.code & type;
        if(test > 0) {
            result = addText(result, context.getString(AdoptionServiceTypeEnum.TRAVELLING.description));
        }
        test = AdoptionServiceTypeEnum.SERVICES.code & type;
        if(test > 0) {
            result = addText(result, context.getString(AdoptionServiceTypeEnum.SERVICES.description));
        }
        return result;
    }

    /**
     * Appends name, putting ", " in front only when result already holds text. Starting from ""
     * with "A" gives "A"; then adding "B" gives "A, B".
     */
    private static String addText(String result, String name) {

        if (!result.isEmpty()) {
            // add a separator first
            result += ", " + name;
        } else {
            result = name;
        }
        return result;
    }


    /**
     * Child views of one row, looked up once at inflation and then reused through the view tag.
     */
    private class ViewHolder {

        // views
        ImageView itemPoster;

        ImageView itemLink;
        ImageView itemHelp;
        ImageView itemTwitter;

        TextView itemName;
        TextView itemDescription;
        TextView itemType;
    }
}
