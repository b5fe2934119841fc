/*
 * Fills a spinner with YieldStoEnum values, and each row shows the value's name next to a logo
 * that Glide loads from logoId. The constructor passes the same list to the base ArrayAdapter and
 * to the items field, so the base count and getItem refer to the same entries that the overridden
 * row views bind. Both the selected view and the dropdown entries inflate loan_asset_spinner and
 * cache the logo and name views in a tagged ViewHolder.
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
import ralvanex.defioverview.enums.defi.YieldStoEnum;

public class YieldStoAdapter extends ArrayAdapter<YieldStoEnum> {
    private Context context;
    private List<YieldStoEnum> items;

    public YieldStoAdapter(Context context, List<YieldStoEnum> items) {
        super(context, R.layout.loan_service_spinner, items);
        this.context = context;
        // Stores the caller's list itself, the same reference the base class holds, so changes
        // made through the base add or remove are seen by the row views too.
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final YieldStoEnum item = items.get(position);
        ViewHolder holder;
        // No recycled row, so one is inflated and its two views are cached in a holder kept in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.loan_asset_spinner, viewGroup, false);
            holder = new ViewHolder();
            holder.logo = convertView.findViewById(R.id.loan_asset_logo);
            holder.name = convertView.findViewById(R.id.loan_asset_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Glide loads the logo asynchronously and scales it with fitCenter; calling into on a
        // recycled ImageView replaces any load still pending for that view, so an old image cannot
        // land on a reused row.
        Glide.with(context).load(item.logoId).fitCenter().into(holder.logo);
        holder.name.setText(item.name);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        final YieldStoEnum item = items.get(position);
        // The inflater comes from the adapter's context here rather than the parent's; passing
        // parent with false applies its layout params without attaching the row.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.loan_asset_spinner, parent, false);
            holder = new ViewHolder();
            holder.logo = convertView.findViewById(R.id.loan_asset_logo);
            holder.name = convertView.findViewById(R.id.loan_asset_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        Glide.with(context).load(item.logoId).fitCenter().into(holder.logo);
        holder.name.setText(item.name);
        return convertView;
    }
    /**
     * Caches the logo and name views of a row for rebinding.
     */
    private class ViewHolder {
        ImageView logo;
        TextView name;
    }
}
