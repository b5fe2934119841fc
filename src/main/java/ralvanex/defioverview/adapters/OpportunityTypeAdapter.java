/*
 * Backs a list of opportunity type filters, each row showing the type's label and a checkbox
 * mirroring its check flag. getView inflates a row only when none is recycled, keeps its views in
 * a ViewHolder stored as the view's tag, and rebinds label and check on every call.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.type.opportunity.OpportunityTypeItem;
import ralvanex.defioverview.utils.ViewUtils;

public class OpportunityTypeAdapter extends ArrayAdapter<OpportunityTypeItem> {

    private Context context;
    private List<OpportunityTypeItem> items;

    public OpportunityTypeAdapter(@NonNull Context context, @NonNull List<OpportunityTypeItem> items) {
        super(context, R.layout.acquire_opportunity_filter_type_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        OpportunityTypeItem item = items.get(position);
        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acquire_opportunity_filter_type_item, parent, false);
            ViewUtils.setItemBackground(context, view);

            holder = new ViewHolder();
            holder.name = view.findViewById(R.id.opportunity_type_label);
            holder.check = view.findViewById(R.id.opportunity_type_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // label is passed to context.getString as a string resource id, so the text follows the
        // app's current resources.
        holder.name.setText(context.getString(item.typeEnum.label));
        // check is only displayed here; the adapter sets no listener, so toggling is left to
        // whoever owns the list.
        holder.check.setChecked(item.check);

        return view;
    }

    private class ViewHolder {

        TextView name;
        CheckBox check;
    }
}
