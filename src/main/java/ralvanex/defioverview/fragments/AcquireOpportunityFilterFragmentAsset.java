/*
 * Asset step of the opportunity filter: lists the assets that OpportunityExchangeDao returns for
 * the filter's current asset code, sorted by code, and lets the user pick exactly one by tapping.
 * The pick is held in assetCode and shown alone in the selected-code strip until processFilter
 * copies it into the shared filter and saves that filter to shared preferences. Typing in the
 * search field scrolls to the first code with a matching prefix.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ralvanex.defioverview.CommandList;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.OpportunityAssetAdapter;
import ralvanex.defioverview.model.OpportunityExchangeDao;
import ralvanex.defioverview.type.opportunity.OpportunityAssetItem;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AcquireOpportunityFilterFragmentAsset extends AcquireOpportunityFilterFragmentAbstract {

    private ListView assetList;

    private OpportunityAssetAdapter opportunityAssetAdapter;
    private String assetCode;

    /**
     * Command handed to the selected-code strip; whatever code it receives, it only shows a toast
     * saying the asset cannot be removed, so one asset always stays selected.
     */
    private CommandList assetCommand = code -> {
        if (ViewUtils.isSafeContext(context)) {
            Toast.makeText(context, R.string.opportunity_asset_no_delete, Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.acquire_opportunity_filter_fragment_asset;
    }

    @Override
    public void processFilter() {
        filter.assetCode = this.assetCode;
        SharedPreferencesUtils.setOpportunityFilter(context, filter);
    }

    @Override
    protected void fillItems() {
        TextView assetDescription = view.findViewById(R.id.opportunity_asset_dialog_description);
        assetDescription.setText(R.string.opportunity_asset_description);

        assetCode = filter.assetCode;

        // The list is sorted in place ignoring case: for example "eth" comes before "USDT", and
        // "btc" and "BTC" compare as equal.
        List<OpportunityAssetItem> assets = OpportunityExchangeDao.getAssetsByAssetCode(assetCode);
        Collections.sort(assets, new Comparator<OpportunityAssetItem>() {
            public int compare(OpportunityAssetItem obj1, OpportunityAssetItem obj2) {
                return obj1.code.compareToIgnoreCase(obj2.code);
            }
        });

        assetList = view.findViewById(R.id.opportunity_asset_dialog_list);

        Context context = getActivity() == null ? this.context : getActivity();
        opportunityAssetAdapter = new OpportunityAssetAdapter(context, assets);

        assetList.setAdapter(opportunityAssetAdapter);

        // Shows the current code in the strip before any tap.
        setSelectedCodes(Arrays.asList(assetCode), FINAL_SELECTED_LIST, assetCommand);
        assetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // clear previous check marks
                for (int x = 0; x < assetList.getCount(); x++) {
                    OpportunityAssetItem item = (OpportunityAssetItem) opportunityAssetAdapter.getItem(x);
                    if (!isNotNullItem(item))
                        return;
                    item.check = false;
                }

                OpportunityAssetItem item = (OpportunityAssetItem) opportunityAssetAdapter.getItem(i);
                if (!isNotNullItem(item))
                    return;
                item.check = true;
                assetCode = item.code;
                // The strip is rebuilt with only the new code, and the adapter is notified so the
                // check marks redraw.
                setSelectedCodes(Arrays.asList(assetCode), FINAL_SELECTED_LIST, assetCommand);
                opportunityAssetAdapter.notifyDataSetChanged();
            }
        });

        initTextSearch(R.id.opportunity_search_asset);
    }

    /**
     * Empty text leaves the list where it is; otherwise the first code that starts with the text,
     * ignoring case (for example "bt" matches "BTC"), is scrolled to, and with no match the
     * position stays unchanged.
     */
    protected void searchItem(String text) {
        if (text.length() == 0) {
            return;
        }

        OpportunityAssetItem item;
        for (int x = 0; x < opportunityAssetAdapter.getCount(); x++) {
            item = (OpportunityAssetItem) opportunityAssetAdapter.getItem(x);
            if (item.code.toUpperCase().startsWith(text.toUpperCase())) {
                assetList.setSelection(x);
                break;
            }
        }
    }

    @Override
    protected String getHeader() {
        return getString(R.string.opportunity_asset);
    }

    @Override
    protected String getFirebaseEvent() {
        return "Acquire_Opportunity_Filter_Fragment_Asset";
    }
}
