/*
 * Adapts AcademySourceEnum values for a selection widget, with each row showing a logo and a name.
 * getView draws the closed selection and getDropDownView draws each entry of the open list. Both
 * inflate the same layout and bind it the same way, so the two look alike. setItems swaps the list
 * and notifies, and getCount and getItem read that same field so the swapped list is the one
 * shown.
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
import ralvanex.defioverview.enums.AcademySourceEnum;

public class InfoAcademySourceAdapter extends ArrayAdapter<AcademySourceEnum> {

    private Context context;
    private int layout;
    private List<AcademySourceEnum> items;

    /**
     * Replaces the list that rows, the count and getItem are read from, and redraws the list.
     */
    public void setItems(List<AcademySourceEnum> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AcademySourceEnum getItem(int position) {
        return items.get(position);
    }

    public InfoAcademySourceAdapter(Context context, List<AcademySourceEnum> items) {
        super(context, R.layout.info_academy_spinner_item, items);
        this.context = context;
        this.items = items;
        this.layout = R.layout.info_academy_spinner_item;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AcademySourceEnum item = items.get(position);
        ViewHolder viewHolder;

        // A view is inflated only when none is recycled, and its logo and name views are then kept
        // in a ViewHolder tag for later reuse.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemImage = view.findViewById(R.id.item_logo);
            viewHolder.itemName = view.findViewById(R.id.item_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.itemName.setText(item.name);
        // fitCenter scales the whole logo to fit the view without cropping it.
        Glide.with(context)
                .load(item.logo)
                .fitCenter()
                .into(viewHolder.itemImage);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        AcademySourceEnum item = items.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemImage = convertView.findViewById(R.id.item_logo);
            viewHolder.itemName = convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.itemName.setText(item.name);
        Glide.with(context)
                .load(item.logo)
                .fitCenter()
                .into(viewHolder.itemImage);

        return convertView;
    }

    private class ViewHolder {
        ImageView itemImage;
        TextView itemName;
    }
}
