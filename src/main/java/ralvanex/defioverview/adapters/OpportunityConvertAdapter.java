/*
 * Backs a list of conversion targets (OpportunityRateItem), reusing the asset row layout to show a
 * logo, the upper-cased code and a checkbox mirroring check. getView inflates a row only when the
 * list supplies none, caches its views in a ViewHolder kept as the view's tag, and rebinds every
 * field on each call.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.type.opportunity.OpportunityRateItem;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class OpportunityConvertAdapter extends ArrayAdapter<OpportunityRateItem> {

    private Context context;
    private List<OpportunityRateItem> items;

    public OpportunityConvertAdapter(@NonNull Context context, @NonNull List<OpportunityRateItem> items) {
        // The row layout is the asset item layout, which is why the view ids below are the
        // opportunity_asset ones.
        super(context, R.layout.opportunity_asset_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        OpportunityRateItem convertItem = items.get(position);
        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opportunity_asset_item, parent, false);
            holder = new ViewHolder();

            ViewUtils.setItemBackground(context, view);
            holder.logo = view.findViewById(R.id.opportunity_asset_logo);
            holder.title = view.findViewById(R.id.opportunity_asset_title);
            holder.enable = view.findViewById(R.id.opportunity_asset_enable);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The logo lookup gets the code as stored while the title shows it upper-cased, e.g. a
        // stored usd displays as USD.
        LogoProvider.setCryptoLogo(context, holder.logo, convertItem.code, null);
        holder.title.setText(convertItem.code.toUpperCase());
        // Setting the checkbox on every bind overwrites any state left over from the row's
        // previous item.
        holder.enable.setChecked(convertItem.check);

        return view;
    }

    private class ViewHolder {

        ImageView logo;
        TextView title;
        CheckBox enable;
    }
}
