/*
 * ArrayAdapter that draws dApp entries in a plain list view, with logo, name, sub-category and
 * description. Each row's child views are cached in a holder kept in the view's tag and reused
 * when the list hands back a recycled view. Unlike the recycler version, the logo here is not
 * cropped to a circle.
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
import ralvanex.defioverview.enums.defi.DAppsEnum;
import ralvanex.defioverview.utils.ViewUtils;

public class DappsAdapter extends ArrayAdapter<DAppsEnum> {

    private Context context;
    private List<DAppsEnum> items;

    public DappsAdapter(Context act, List<DAppsEnum> items) {
        super(act, R.layout.dapps_item, items);
        this.context = act;
        this.items = items;
    }

    /**
     * Cache of a row's child views, stored in the view's tag.
     */
    class ViewHolder {
        ImageView logo;
        TextView title;
        TextView description;
        TextView category;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DAppsEnum item = items.get(position);

        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dapps_item, parent, false);

            holder = new ViewHolder();
            // The background is applied only when a view is first inflated, and a recycled view
            // keeps it.
            ViewUtils.setItemBackground(context, view);

            holder.logo = view.findViewById(R.id.dapp_logo);
            holder.title = view.findViewById(R.id.dapp_name);
            holder.description = view.findViewById(R.id.dapp_description);
            holder.category = view.findViewById(R.id.dapp_category);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The logo is reloaded on every call, replacing whatever image the recycled view held.
        Glide.with(context).load(item.logo).fitCenter().into(holder.logo);
        holder.title.setText(item.name);
        holder.category.setText(item.subCategory);
        holder.description.setText(item.description);

        return view;
    }
}
