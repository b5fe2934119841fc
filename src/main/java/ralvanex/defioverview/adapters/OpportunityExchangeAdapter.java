/*
 * Shows a numbered list of exchanges, each with its logo, name and a checkbox, and lets the user
 * toggle one by tapping its row. A toggle flips the item's check flag, adds or removes its id in
 * the exchangeIds set shared with the caller, and makes nextButton visible on any check or
 * invisible once the last id is removed. Selection lives only in the items' flags and the caller's
 * set, both changed in place.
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

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Set;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.OpportunityExchangeEnum;
import ralvanex.defioverview.type.opportunity.OpportunityExchangeDTO;
import ralvanex.defioverview.utils.ViewUtils;

public class OpportunityExchangeAdapter extends ArrayAdapter<OpportunityExchangeDTO> {

    private Context context;
    private List<OpportunityExchangeDTO> items;
    /**
     * Selected exchange ids, owned by the caller and changed here on each tap; as a set, adding an
     * id that is already present has no effect.
     */
    private Set<String> exchangeIds;
    /**
     * Switched between VISIBLE and INVISIBLE, so it keeps its layout space while hidden.
     */
    private View nextButton;

    public OpportunityExchangeAdapter(@NonNull Context context, @NonNull List<OpportunityExchangeDTO> items, @NonNull Set<String> exchangeIds, View nextButton) {
        super(context, R.layout.opportunity_exchange_item, items);
        this.context = context;
        this.items = items;
        this.exchangeIds = exchangeIds;
        this.nextButton = nextButton;
    }

    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        final OpportunityExchangeDTO item = items.get(position);
        final ViewHolder holder;
        final OpportunityExchangeEnum oee;

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.opportunity_exchange_item, parent, false);
            holder = new ViewHolder();

            ViewUtils.setItemBackground(context, view);
            holder.titleView = view.findViewById(R.id.opportunity_exchange_title);
            holder.enableView = view.findViewById(R.id.opportunity_exchange_enable);
            holder.logoView = view.findViewById(R.id.opportunity_exchange_logo);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // An id with no matching enum entry shows the default coin image instead of an exchange
        // logo.
        oee = OpportunityExchangeEnum.findById(item.id);
        if(oee == null) {

            Glide.with(context)
                    .load(R.mipmap.default_coin)
                    .fitCenter()
                    .into(holder.logoView);
        } else {

            Glide.with(context)
                    .load(oee.logoId)
                    .fitCenter()
                    .into(holder.logoView);
        }

        // Titles are numbered from 1, e.g. position 0 with name X shows "1. X".
        holder.titleView.setText((position + 1) + ". " + item.name);
        holder.enableView.setChecked(item.check);

        // A fresh listener is set on every bind so it captures this position's item and holder;
        // otherwise a recycled row would toggle the item it showed earlier.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the item itself, so the new state survives the row being
                // recycled and is read back on the next getView.
                item.check = !item.check;

                if(item.check) {

                    exchangeIds.add(item.id);
                    nextButton.setVisibility(View.VISIBLE);
                } else {

                    exchangeIds.remove(item.id);
                    // The button is hidden only when the whole set is empty, so ids selected
                    // through other rows or placed in the set before this adapter was built keep
                    // it visible.
                    if(exchangeIds.isEmpty()){

                        nextButton.setVisibility(View.INVISIBLE);
                    }
                }
                // Only this row's checkbox is updated; the list is not rebound.
                holder.enableView.setChecked(item.check);
            }
        });

        return view;
    }

    private class ViewHolder {

        TextView titleView;
        CheckBox enableView;
        ImageView logoView;
    }
}
