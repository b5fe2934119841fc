/*
 * Backs a list of OpportunityAssetItem entries, each row showing the asset code, its crypto logo
 * and a checkbox that mirrors the item's check flag. getView reuses rows handed back by the list:
 * a new row is inflated and its views cached in a ViewHolder stored as the view's tag, while a
 * recycled row gets that holder back. The checkbox only reflects check; this adapter sets no
 * listener that writes it.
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
import ralvanex.defioverview.type.opportunity.OpportunityAssetItem;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class OpportunityAssetAdapter extends ArrayAdapter<OpportunityAssetItem> {

    private Context context;
    /**
     * getView indexes this list directly, so it must stay in step with the list given to the
     * superclass.
     */
    private List<OpportunityAssetItem> items;

    public OpportunityAssetAdapter(@NonNull Context context, @NonNull List<OpportunityAssetItem> items) {
        super(context, R.layout.opportunity_asset_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        OpportunityAssetItem assetItem = items.get(position);
        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opportunity_asset_item, parent, false);
            holder = new ViewHolder();

            // The background is set only when the row is first inflated; recycled rows keep it.
            ViewUtils.setItemBackground(context, view);
            holder.logo = view.findViewById(R.id.opportunity_asset_logo);
            holder.title = view.findViewById(R.id.opportunity_asset_title);
            holder.enable = view.findViewById(R.id.opportunity_asset_enable);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every field is rebound on each call, because a recycled row still shows the previous
        // item's logo, code and check state.
        LogoProvider.setCryptoLogo(context, holder.logo, assetItem.code, null);
        holder.title.setText(assetItem.code);
        holder.enable.setChecked(assetItem.check);

        return view;
    }

    private class ViewHolder {

        ImageView logo;
        TextView title;
        CheckBox enable;
    }
}
