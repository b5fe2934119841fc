/*
 * Specializes YieldAdapter for blockchain network choices. Each row's icon comes from
 * LogoProvider's chain logo for the item name, and checking or unchecking a row adds or removes
 * that name in yieldFilter.networks. After each change, the summary label shows the selected names
 * joined by commas while there are fewer than four, and otherwise only their count.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.type.YieldFilter;
import ralvanex.defioverview.type.YieldFilterItem;
import ralvanex.defioverview.utils.LogoProvider;

public class YieldNetworkAdapter extends YieldAdapter {
    /**
     * Summary label that is rewritten after every add or remove.
     */
    private TextView selected;

    public YieldNetworkAdapter(Context context, List<YieldFilterItem> items, YieldFilter yieldFilter, CheckBox selectAllCheckBox, TextView selected) {
        super(context, R.layout.yield_filter_item,items, yieldFilter, selectAllCheckBox);
        this.selected = selected;
    }

    @Override
    protected void setLogo(YieldViewHolder holder, YieldFilterItem item) {
        LogoProvider.setLlamaChainLogo(context, holder.itemIcon, item.name);
    }

    @Override
    protected void addItemToFilter(String item) {
        yieldFilter.networks.add(item);
        // With networks {A, B, C} the label reads "A,B,C"; adding D brings the size to 4, so the
        // label reads "4".
        selected.setText(yieldFilter.networks.size() < 4? TextUtils.join(",", yieldFilter.networks) : Integer.toString(yieldFilter.networks.size()));
    }

    @Override
    protected void removeItemFromFilter(String item) {
        yieldFilter.networks.remove(item);
        // Removing from four selections down to three switches the label from the count back to
        // the joined names.
        selected.setText(yieldFilter.networks.size() < 4? TextUtils.join(",", yieldFilter.networks) : Integer.toString(yieldFilter.networks.size()));
    }

}
