/*
 * Base RecyclerView adapter for a filter list of checkable items; subclasses supply the row logo
 * and decide how a name joins or leaves the shared YieldFilter. A tap flips the item's model flag
 * and its checkbox, updates the filter and keeps the external check-all box in step, while
 * resetSelection pushes that box's state to every item at once. The item list, filter and
 * check-all box come from the caller and are changed in place.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.type.YieldFilter;
import ralvanex.defioverview.type.YieldFilterItem;
import ralvanex.defioverview.utils.ViewUtils;

public abstract class YieldAdapter extends RecyclerView.Adapter<YieldAdapter.YieldViewHolder>
{
    /**
     * Layout inflated for every row, chosen by the subclass through the constructor.
     */
    private int layoutId;
    protected Context context;
    protected List<YieldFilterItem> items;
    protected YieldFilter yieldFilter;
    protected CheckBox checkAll;

    public YieldAdapter(Context context, int layoutId, List<YieldFilterItem> items, YieldFilter yieldFilter, CheckBox checkAll)
    {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.yieldFilter = yieldFilter;
        this.checkAll = checkAll;
    }

    public static class YieldViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView itemIcon;
        public TextView itemName;
        public CheckBox itemCheck;

        public YieldViewHolder(View view)
        {
            super(view);

            itemIcon = view.findViewById(R.id.item_logo);
            itemName = view.findViewById(R.id.item_name);
            itemCheck = view.findViewById(R.id.item_check);
        }
    }

    @Override
    public YieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new YieldViewHolder(view);
    }

    protected abstract void setLogo(YieldViewHolder holder, YieldFilterItem item);

    @Override
    public void onBindViewHolder(final YieldViewHolder holder, final int pos)
    {
        final YieldFilterItem item = items.get(pos);

        setLogo(holder, item);

        holder.itemName.setText(item.name);
        // The checkbox is set from the model flag on each bind, so reused rows show the right
        // state.
        holder.itemCheck.setChecked(item.check);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(ViewUtils.isSafeContext(context))
                {
                    // The old state is read from the checkbox on screen, and the model flag is set
                    // to its inverse before the count below, so that count already includes this
                    // item.
                    boolean isChecked = holder.itemCheck.isChecked();
                    item.check = !isChecked;

                    // With three items of which two are checked, checking the third gives a count
                    // of 3, equal to the size, and ticks check-all.
                    if (!isChecked)
                    {
                        addItemToFilter(item.name);
                        // "check all" is ticked once every item is selected
                        long checkedCount = items.stream().filter(YieldFilterItem::isCheck).count();
                        checkAll.setChecked(checkedCount == items.size());
                    }
                    else
                    {
                        removeItemFromFilter(item.name);
                        // Unchecking any item means not all are selected, so check-all is cleared
                        // without counting.
                        checkAll.setChecked(false);
                    }

                    holder.itemCheck.setChecked(!isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    protected abstract void addItemToFilter(String name);

    protected abstract void removeItemFromFilter(String name);

    /**
     * Copies the check-all state to every item, adding each name to the filter or removing it,
     * then rebinds all rows so the checkboxes show it; nothing happens when isSafeContext rejects
     * the context.
     */
    public void resetSelection()
    {
        if(ViewUtils.isSafeContext(context))
        {
            items.forEach(item -> {
                item.check = checkAll.isChecked();

                if(item.check)
                {
                    addItemToFilter(item.name);
                }
                else
                {
                    removeItemFromFilter(item.name);
                }
            });

            notifyItemRangeChanged(0, items.size());
        }
    }
}
