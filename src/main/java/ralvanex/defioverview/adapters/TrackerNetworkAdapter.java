/*
 * Feeds a spinner of networks, drawing each entry as a logo looked up by the network's display
 * code, next to its display name. getView and getDropDownView build the same row from the same
 * layout, so the closed spinner and its open list look alike. Both reuse convertView when one is
 * given. They keep the looked-up child views in a ViewHolder stored as the view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.utils.LogoProvider;

public class TrackerNetworkAdapter extends ArrayAdapter<NetworkEnum> {
    private Context context;
    /**
     * The same list handed to the superclass; rows are read from here by position.
     */
    private List<NetworkEnum> items;

    public TrackerNetworkAdapter(Context context, List<NetworkEnum> data) {
        super(context, R.layout.info_academy_spinner_item, data);
        this.context = context;
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NetworkEnum ne = items.get(position);
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its children
        // are cached in the tag.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.info_academy_spinner_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.logo = convertView.findViewById(R.id.item_logo);
            viewHolder.name = convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows already carry the holder set in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LogoProvider.setCryptoLogo(context, viewHolder.logo, ne.getDisplayCode(), null);
        viewHolder.name.setText(ne.getDisplayName());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Mirrors getView so the dropdown rows match the selected row.
        NetworkEnum ne = items.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.info_academy_spinner_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.logo = convertView.findViewById(R.id.item_logo);
            viewHolder.name = convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LogoProvider.setCryptoLogo(context, viewHolder.logo, ne.getDisplayCode(), null);
        viewHolder.name.setText(ne.getDisplayName());

        return convertView;
    }

    private class ViewHolder {
        ImageView logo;
        TextView name;
    }
}
