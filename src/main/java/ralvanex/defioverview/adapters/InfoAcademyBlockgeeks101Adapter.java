/*
 * Lists BlockGeek101Enum entries as rows with an icon, a title and a description. setItems swaps
 * the list and notifies, and getCount and getItem read that same field, so the swapped list, not
 * the one given to the super constructor, drives the rows. getView inflates a row only when none
 * is recycled, keeps its child views in a ViewHolder tag, and reloads the logo through Glide on
 * every call.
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
import ralvanex.defioverview.enums.BlockGeek101Enum;
import ralvanex.defioverview.utils.ViewUtils;

public class InfoAcademyBlockgeeks101Adapter extends ArrayAdapter<BlockGeek101Enum> {

    private Context context;
    private int layout;
    private List<BlockGeek101Enum> items;

    /**
     * Replaces the list that rows, the count and getItem are read from, and redraws the list.
     */
    public void setItems(List<BlockGeek101Enum> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BlockGeek101Enum getItem(int position) {
        return items.get(position);
    }

    public InfoAcademyBlockgeeks101Adapter(Context context, List<BlockGeek101Enum> items) {
        super(context, R.layout.info_academy_item, items);
        this.context = context;
        this.items = items;
        this.layout = R.layout.info_academy_item;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BlockGeek101Enum item = items.get(position);
        ViewHolder viewHolder;

        // The background and the view lookups run only on first inflation, and a recycled row
        // reuses both.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(layout, parent, false);
            viewHolder = new ViewHolder();
            ViewUtils.setItemBackground(context, view);
            viewHolder.logo = view.findViewById(R.id.item_icon);
            viewHolder.name = view.findViewById(R.id.item_title);
            viewHolder.description = view.findViewById(R.id.item_description);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.name.setText(item.name);
        viewHolder.description.setText(item.description);
        // The binanceacademy image shows until logoId loads, and centerCrop fills the icon view,
        // cropping whatever overflows.
        Glide.with(context)
                .load(item.logoId)
                .placeholder(R.mipmap.binanceacademy)
                .centerCrop()
                .into(viewHolder.logo);

        return view;
    }

    private class ViewHolder {
        TextView description;
        TextView name;
        ImageView logo;
    }
}
