/*
 * Builds list rows for DeFi tracker services, each showing a logo, name, localized category text
 * and a type label. Rows are inflated from tracker_defi_item with the shared item background, and
 * their views cached in a tagged ViewHolder for reuse. The type label carries text only for
 * services of type LINK.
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
import ralvanex.defioverview.enums.defi.DefiServicesTrackerEnum;
import ralvanex.defioverview.enums.defi.DefiServicesTrackerTypeEnum;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerDeFiAdapter extends ArrayAdapter<DefiServicesTrackerEnum> {

	private List<DefiServicesTrackerEnum> items;
	private Context context;

	public TrackerDeFiAdapter(Context context, List<DefiServicesTrackerEnum> items) {
		super(context, R.layout.tracker_defi_item, items);
		this.context = context;
		this.items = items;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		DefiServicesTrackerEnum item = items.get(position);
		ViewHolder holder;
		if ( convertView == null ) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_defi_item, parent, false);
			// The shared background is applied only at inflation, since reused rows already have
			// it.
			ViewUtils.setItemBackground(context, convertView);
			holder = new ViewHolder();
			holder.logo = convertView.findViewById(R.id.item_logo);
			holder.name = convertView.findViewById(R.id.item_name);
			holder.category = convertView.findViewById(R.id.item_category);
			holder.type = convertView.findViewById(R.id.item_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(item.name);
		// The enum's category value is turned into display text by ResourceUtils using the
		// context, so the label follows the app's resources.
		holder.category.setText(ResourceUtils.getDeFiCategories(context, item.category));
		// The logo is loaded by resource id through Glide on every bind, replacing whatever image
		// a reused row showed.
		Glide.with(this.context).load(item.logoId).fitCenter().into(holder.logo);
		// Only LINK services show their type, as the enum constant name "LINK"; every other type
		// sets an empty string so a reused row loses any earlier label.
		if (item.type == DefiServicesTrackerTypeEnum.LINK)
			holder.type.setText(item.type.name());
		else
			holder.type.setText("");
		return convertView;
    }

	/**
	 * Holds the four child views of one service row, stored as the row's tag.
	 */
	private class ViewHolder {
		ImageView logo;
		TextView name;
		TextView category;
		TextView type;
	}
}
