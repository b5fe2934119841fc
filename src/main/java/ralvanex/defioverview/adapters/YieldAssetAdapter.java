/*
 * Asset filter built on YieldAdapter: each row shows the asset's crypto logo by name, and checking
 * or unchecking an asset adds it to or removes it from the filter's asset collection. After every
 * change the selected label is rewritten from that collection.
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

public class YieldAssetAdapter extends YieldAdapter
{
    private TextView selected;

    public YieldAssetAdapter(Context context, List<YieldFilterItem> items, YieldFilter yieldFilter, CheckBox checkAll, TextView selected)
    {
        super(context, R.layout.yield_filter_item, items, yieldFilter, checkAll);
        this.selected = selected;
    }

    @Override
    protected void setLogo(YieldViewHolder holder, YieldFilterItem item)
    {
        LogoProvider.setCryptoLogo(context, holder.itemIcon, item.name, null);
    }

    @Override
    protected void addItemToFilter(String name)
    {
        yieldFilter.assets.add(name);
        // Fewer than four assets are shown by name, comma-joined without spaces, e.g. "A,B"; four
        // or more show only their count, e.g. "5".
        selected.setText(yieldFilter.assets.size() < 4 ? TextUtils.join(",", yieldFilter.assets) : Integer.toString(yieldFilter.assets.size()));
    }

    @Override
    protected void removeItemFromFilter(String name)
    {
        yieldFilter.assets.remove(name);
        // The label follows the same rule as when adding, applied after the removal.
        selected.setText(yieldFilter.assets.size() < 4 ? TextUtils.join(",", yieldFilter.assets) : Integer.toString(yieldFilter.assets.size()));
    }
}
