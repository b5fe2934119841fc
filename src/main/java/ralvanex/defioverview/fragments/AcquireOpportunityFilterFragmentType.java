/*
 * Lets the user choose one opportunity type. The rows are built from the type enums with the
 * filter's current type passed in. A tap clears every check and checks only the tapped row.
 * processFilter later scans the list for the checked row and saves its enum into the filter.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.OpportunityTypeAdapter;
import ralvanex.defioverview.type.opportunity.OpportunityTypeItem;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

public class AcquireOpportunityFilterFragmentType extends AcquireOpportunityFilterFragmentAbstract {

    @Override
    public void processFilter() {
        // Stays null when no row is checked, and then nothing is saved.
        OpportunityTypeItem type = null;
        ListView typeList = view.findViewById(R.id.opportunity_type_list);
        // Takes the first checked row. The click handler leaves at most one row checked.
        for (int i = 0; i < typeList.getCount(); i++) {
            OpportunityTypeItem item = (OpportunityTypeItem) typeList.getItemAtPosition(i);
            if (item.check) {
                type = item;
                break;
            }
        }

        if (type != null) {
            filter.type = type.typeEnum;
            SharedPreferencesUtils.setOpportunityFilter(context, filter);
        }
    }

    @Override
    protected void fillItems() {
        ListView typeList = view.findViewById(R.id.opportunity_type_list);

        Context ctx = getActivity() == null ? this.context : getActivity();
        // The adapter gets the current filter type so the list can open with it marked.
        OpportunityTypeAdapter adapter = new OpportunityTypeAdapter(ctx, OpportunityTypeItem.listFromEnums(filter.type));
        typeList.setAdapter(adapter);

        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                // If isNotNullItem rejects any row, the handler returns before the tapped row is
                // checked, and rows already passed stay unchecked.
                for (int i = 0; i < typeList.getCount(); i++) {
                    OpportunityTypeItem item = (OpportunityTypeItem) adapter.getItem(i);
                    if (!isNotNullItem(item)){
                        return;
                    }
                    item.check = false;
                }

                OpportunityTypeItem item = (OpportunityTypeItem) adapter.getItem(pos);
                if (!isNotNullItem(item)){
                    return;
                }
                item.check = true;
                // Redraws the rows so the new single check shows.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void searchItem(String text) {
        //single choice list, no search needed
    }

    @Override
    protected String getHeader() {
        return getString(R.string.opportunity_type);
    }

    @Override
    protected String getFirebaseEvent() {
        return "Acquire_Opportunity_Filter_Fragment_Type";
    }

    @Override
    protected int getLayout() {
        return R.layout.acquire_opportunity_filter_fragment_type;
    }

}
