/*
 * Adapts a list of portfolios into rows for choosing a move target. Each row is drawn from the
 * items field rather than the base ArrayAdapter's storage, so getCount, getItem and getView all
 * read the list that setItems replaces. A row shows only the portfolio name, with its delete icon
 * hidden. The portfolio whose uuid equals idSelected is drawn at half opacity.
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
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.utils.ViewUtils;

public class PortfolioMoveAdapter extends ArrayAdapter<Portfolio> {
    private List<Portfolio> items;
    private Context context;
    private int layout;
    /**
     * Uuid of the portfolio to dim; when it is null no row matches, because equals(null) is false.
     */
    private String idSelected;


    public PortfolioMoveAdapter(Context context, List<Portfolio> items, String idSelected) {
        super(context, R.layout.portfolio_list_item, items);
        this.context = context;
        this.items = items;
        this.idSelected = idSelected;
        this.layout = R.layout.portfolio_list_item;
    }

    /**
     * Replaces the list that rows, the count and getItem are read from, and redraws the list.
     */
    public void setItems(List<Portfolio> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Portfolio getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Portfolio p = items.get(position);
        ViewHolder viewHolder;

        // Inflation and child lookups happen only for a fresh row; a recycled row already carries
        // its ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            viewHolder = new ViewHolder();
            ViewUtils.setItemBackground(context, convertView);
            viewHolder.name = convertView.findViewById(R.id.portfolio_name);
            viewHolder.image = convertView.findViewById(R.id.portfolio_delete);
            //Save views into view holder object
            convertView.setTag(viewHolder);
        } else {
            //Reuse view holder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(p.realmGet$name());
        viewHolder.image.setVisibility(View.GONE);
        // Both branches set alpha because a recycled row may still hold the dimmed value from the
        // row it showed before.
        if (p.realmGet$uuid().equals(idSelected)) {
            convertView.setAlpha(0.5f);
        } else {
            convertView.setAlpha(1.0f);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView name;
        ImageView image;
    }
}
