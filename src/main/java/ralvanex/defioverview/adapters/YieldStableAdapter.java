/*
 * Supplies spinner rows for the stablecoin filter choices, where each row shows the localized text
 * behind an enum value's stringId. The class keeps two lists with the same values: the base
 * ArrayAdapter's storage and a private items list that the count, getItem and both row views read.
 * addAll appends to both lists, so they stay the same length. Recycled rows keep their TextView in
 * a ViewHolder tag.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.type.YieldFilter;

public class YieldStableAdapter extends ArrayAdapter<YieldFilter.StablecoinEnum> {
    private Context context;
    private List<YieldFilter.StablecoinEnum> items;

    public YieldStableAdapter(Context context, YieldFilter.StablecoinEnum[] items) {
        // The base class gets its own growable ArrayList; with a plain array the base class would
        // wrap it with Arrays.asList, and super.addAll would then throw
        // UnsupportedOperationException.
        super(context, R.layout.yield_filter_item, new ArrayList<>(Arrays.asList(items)));
        this.context = context;
        // A second, separate copy, so items and the base storage are distinct lists that addAll
        // updates one after the other.
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Replaces the list that rows, the count and getItem are read from, and redraws the list.
     */
    public void setItems(List<YieldFilter.StablecoinEnum> newItems) {
        // Replaces only items and not the base class's storage, then triggers a redraw from the
        // new list.
        items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Sizes the spinner from items, not from the base storage.
        return items.size();
    }

    @Override
    public YieldFilter.StablecoinEnum getItem(int position) {
        return items.get(position);
    }

    @Override
    public void addAll(Collection<? extends YieldFilter.StablecoinEnum> newItems) {
        // Appends to items first; the base addAll that follows also calls notifyDataSetChanged
        // under ArrayAdapter's default notify-on-change setting, so the new values get drawn.
        items.addAll(newItems);
        super.addAll(newItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final YieldFilter.StablecoinEnum item = items.get(position);
        ViewHolder holder;
        // Inflates a row and caches its label in a tagged holder only when there is nothing to
        // recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.yield_filter_spinner_item, viewGroup, false);
            holder = new ViewHolder();
            holder.itemName = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // stringId names a string resource, and the adapter's context turns it into the displayed
        // text.
        holder.itemName.setText(context.getText(item.stringId));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Binds the open dropdown entry exactly like the closed view.
        final YieldFilter.StablecoinEnum item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.yield_filter_spinner_item, parent, false);
            holder = new ViewHolder();
            holder.itemName = convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemName.setText(context.getText(item.stringId));
        return convertView;
    }

    /**
     * Holds the row label so a rebind does not call findViewById again.
     */
    private class ViewHolder {
        TextView itemName;
    }
}
