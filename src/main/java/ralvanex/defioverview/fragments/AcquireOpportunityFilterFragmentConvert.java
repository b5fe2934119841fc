/*
 * Lets the user pick the single currency that opportunity rates are converted to. Rate items for
 * the filter's current convert code are loaded, sorted by code, and shown as a list. A tap
 * unchecks every row, checks the tapped one, and passes its upper-cased code to setSelectedCodes.
 * The choice stays in convertCode until processFilter copies it into filter and saves the filter
 * to shared preferences.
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
import ralvanex.defioverview.adapters.OpportunityConvertAdapter;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.type.opportunity.OpportunityRateItem;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AcquireOpportunityFilterFragmentConvert extends AcquireOpportunityFilterFragmentAbstract {

    private OpportunityConvertAdapter opportunityRateAdapter;
    private ListView convertList;

    /**
     * Upper-cased code of the current choice. It starts from the filter's code and reaches the
     * filter only through processFilter.
     */
    private String convertCode;
    /**
     * Command handed to setSelectedCodes. It ignores the code it receives and only shows a toast,
     * and only when ViewUtils.isSafeContext accepts the context.
     */
    private CommandList assetCommand = (String code) -> {
        if (ViewUtils.isSafeContext(this.context)) {
            Toast.makeText(this.context, R.string.opportunity_asset_no_delete, Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void fillItems() {
        TextView description = view.findViewById(R.id.opportunity_asset_dialog_description);
        description.setText(R.string.opportunity_convert_description);

        convertCode = filter.convertCode.toUpperCase();
        // The query gets the filter's code as stored, not the upper-cased copy kept in
        // convertCode.
        List<OpportunityRateItem> rateItems = CoinGeckoRateDao.findAllAsRateItem(filter.convertCode);
        // Ascending order that ignores case, so "btc" sorts before "ETH".
        Collections.sort(rateItems, new Comparator<OpportunityRateItem>() {
            @Override
            public int compare(OpportunityRateItem o1, OpportunityRateItem o2) {
                return o1.code.compareToIgnoreCase(o2.code);
            }
        });

        convertList = view.findViewById(R.id.opportunity_asset_dialog_list);
        // Uses the stored context when the fragment has no activity attached.
        Context ctx = getActivity() == null ? this.context : getActivity();
        opportunityRateAdapter = new OpportunityConvertAdapter(ctx, rateItems);
        convertList.setAdapter(opportunityRateAdapter);

        // The list always holds exactly one code, matching the single-choice behaviour of the
        // list.
        setSelectedCodes(Arrays.asList(convertCode), true, assetCommand);

        convertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                // Clears every check first so that at most one row stays checked. If isNotNullItem
                // rejects any row, the handler returns before the tapped row is checked, and rows
                // already passed stay unchecked.
                for (int i = 0; i < convertList.getCount(); i++) {
                    OpportunityRateItem item = (OpportunityRateItem) opportunityRateAdapter.getItem(i);
                    if (!isNotNullItem(item)){
                        return;
                    }
                    item.check = false;
                }

                OpportunityRateItem item = (OpportunityRateItem) opportunityRateAdapter.getItem(pos);
                if (!isNotNullItem(item)){
                    return;
                }
                item.check = true;
                // For example, a tapped "eth" is stored as "ETH".
                convertCode = item.code.toUpperCase();
                setSelectedCodes(Arrays.asList(convertCode), true, assetCommand);
                opportunityRateAdapter.notifyDataSetChanged();
            }
        });



        initTextSearch(R.id.opportunity_search_asset);
    }

    @Override
    protected void searchItem(String text) {
        // An empty query leaves the scroll position unchanged.
        if (text.length() == 0) {
            return;
        }

        // Scrolls to the first row whose code starts with the text, ignoring case. For example,
        // "bt" finds "BTC". Because the rows are sorted, this is the alphabetically first match.
        // With no match, nothing moves.
        for (int i = 0; i < opportunityRateAdapter.getCount(); i++) {
            OpportunityRateItem item = (OpportunityRateItem) opportunityRateAdapter.getItem(i);
            String code = item.code;
            if (code.toUpperCase().startsWith(text.toUpperCase())) {
                convertList.setSelection(i);
                return;
            }
        }
    }

    @Override
    public void processFilter() {
        filter.convertCode = convertCode;
        SharedPreferencesUtils.setOpportunityFilter(context, filter);
    }

    @Override
    protected String getHeader() {
        return getString(R.string.opportunity_convert);
    }

    @Override
    protected String getFirebaseEvent() {
        return "Acquire_Opportunity_Filter_Fragment_Convert";
    }

    @Override
    protected int getLayout() {
        return R.layout.acquire_opportunity_filter_fragment_asset;
    }

}
