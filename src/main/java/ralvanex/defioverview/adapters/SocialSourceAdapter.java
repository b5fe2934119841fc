/*
 * Supplies rows for a spinner or list of social sources, each drawn as a logo plus a name from a
 * SocialSourceEnum. The adapter keeps its own list reference and overrides getCount and getItem,
 * so both reads go through that list and setItems can swap in a new list and refresh the display.
 * getView and getDropDownView inflate the same news_social_spinner_item layout and reuse a tagged
 * ViewHolder, so the closed and dropped-down appearance are identical.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.SocialSourceEnum;

public class SocialSourceAdapter extends ArrayAdapter<SocialSourceEnum> {

	/**
	 * The list all overridden methods read; after setItems it differs from the list given to the
	 * ArrayAdapter constructor, which this class no longer uses for counting or lookup.
	 */
	private List<SocialSourceEnum> items;
	private Context context;
	private int layout;

	public SocialSourceAdapter(Context context, List<SocialSourceEnum> items) {
		super(context, R.layout.news_social_spinner_item, items);
		this.context = context;
		this.items = items;
		this.layout = R.layout.news_social_spinner_item;
	}

	/**
	 * Replaces the list that rows, the count and getItem are read from, and redraws the list.
	 */
	public void setItems(List<SocialSourceEnum> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Counts from the field rather than the superclass list, so the count follows whatever
		// setItems last supplied.
		return items.size();
	}

	@Override
	public SocialSourceEnum getItem(int position) {
		return items.get(position);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) { 
		SocialSourceEnum currentItem = items.get(position);
		ViewHolder holder;
		// A null convertView means no row can be reused, so the layout is inflated and its views
		// cached in a ViewHolder stored as the view's tag; otherwise the cached holder is read
		// back from the tag.
		if ( convertView == null ) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(this.layout, parent, false);
			holder = new ViewHolder();
			holder.itemImage = convertView.findViewById(R.id.item_logo);
			holder.itemName = convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both name and logo are rebound on every call, so a reused row never shows the previous
		// entry.
		holder.itemName.setText(currentItem.name);
		Glide.with(this.context).load(currentItem.logo).fitCenter().into(holder.itemImage);
		return convertView;
    }

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		SocialSourceEnum currentItem = items.get(position);
		ViewHolder holder;
		if ( convertView == null ) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(this.layout, parent, false);
			holder = new ViewHolder();
			holder.itemImage = convertView.findViewById(R.id.item_logo);
			holder.itemName = convertView.findViewById(R.id.item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.itemName.setText(currentItem.name);
		Glide.with(this.context).load(currentItem.logo).fitCenter().into(holder.itemImage);
		return convertView;
	}

	/**
	 * Holds the logo and name views of one row; it is stored as the row's tag so getView and
	 * getDropDownView can reach them without searching again.
	 */
	private class ViewHolder {
		ImageView itemImage;
		TextView itemName;
	}
}
