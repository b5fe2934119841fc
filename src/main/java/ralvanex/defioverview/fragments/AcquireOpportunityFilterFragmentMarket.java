/*
 * Lets the user choose several markets for the opportunity filter. The current choice is parsed
 * from the comma-separated filter.marketCodes into marketCodes, which, with the filter, selects
 * and sorts the items from OpportunityExchangeDao. Tapping a row toggles its check and adds or
 * removes its code from the set. After each change the whole set is passed to setSelectedCodes
 * together with marketCommand, which can remove a code again. processFilter saves the joined codes
 * only when at least one is selected.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ralvanex.defioverview.CommandList;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.OpportunityAssetAdapter;
import ralvanex.defioverview.model.OpportunityExchangeDao;
import ralvanex.defioverview.type.opportunity.OpportunityAssetItem;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AcquireOpportunityFilterFragmentMarket extends AcquireOpportunityFilterFragmentAbstract {

    private OpportunityAssetAdapter opportunityMarketAdapter;
    private ListView marketList;

    /**
     * Codes currently selected. Seeded from the filter, then edited by row taps and by
     * marketCommand.
     */
    private Set<String> marketCodes;

    /**
     * Flips the check of the first row whose code equals the given one exactly, case included, and
     * drops that code from marketCodes. If no row matches, the set is unchanged. It does nothing
     * while the adapter is null or the context is rejected.
     */
    private CommandList marketCommand = new CommandList() {
        @Override
        public void performAction(String code) {
            if (ViewUtils.isSafeContext(context)) {
                if (opportunityMarketAdapter == null) {
                    return;
                }

                for (int i = 0; i < opportunityMarketAdapter.getCount(); i++) {
                    OpportunityAssetItem item = (OpportunityAssetItem) opportunityMarketAdapter.getItem(i);
                    if (item.code.equals(code)) {
                        ((OpportunityAssetItem) opportunityMarketAdapter.getItem(i)).check = !((OpportunityAssetItem) opportunityMarketAdapter.getItem(i)).check;
                        opportunityMarketAdapter.notifyDataSetChanged();
                        marketCodes.remove(code);
                        return;
                    }
                }
            }
        }
    };

    @Override
    protected void fillItems() {
        TextView description = view.findViewById(R.id.opportunity_asset_dialog_description);
        description.setText(R.string.opportunity_market_description);

        marketCodes = new HashSet<>();
        marketCodes.clear();
        if (!TextUtils.isEmpty(filter.marketCodes)) {
            // Whitespace around each comma is removed, so "BTC , ETH" gives "BTC" and "ETH".
            // Spaces at the very start or end of the string are kept.
            marketCodes.addAll(Arrays.asList(filter.marketCodes.split("\\s*,\\s*")));
        }
        List<OpportunityAssetItem> marketItems = OpportunityExchangeDao.getMarketsByFilter(filter, marketCodes);

        Collections.sort(marketItems, new Comparator<OpportunityAssetItem>() {
            @Override
            public int compare(OpportunityAssetItem o1, OpportunityAssetItem o2) {
                return o1.code.compareToIgnoreCase(o2.code);
            }
        });

        marketList = view.findViewById(R.id.opportunity_asset_dialog_list);

        Context ctx = getActivity() == null ? this.context : getActivity();

        opportunityMarketAdapter = new OpportunityAssetAdapter(ctx, marketItems);
        // Gets a copy of the set as a list. This call comes before the adapter is attached to the
        // list view.
        setSelectedCodes(new ArrayList<>(marketCodes), false, marketCommand );
        marketList.setAdapter(opportunityMarketAdapter);
        marketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                OpportunityAssetItem item = (OpportunityAssetItem) opportunityMarketAdapter.getItem(pos);
                // A missing item shows a toast and changes nothing.
                if (item == null) {
                    Toast.makeText(ctx, R.string.opportunity_filter_no_market, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The set follows the new check state, so checked rows and marketCodes stay in
                // step through taps.
                item.check = !item.check;
                if (item.check) {
                    marketCodes.add(item.code);
                } else {
                    marketCodes.remove(item.code);
                }
                setSelectedCodes(new ArrayList<>(marketCodes), false, marketCommand);
                opportunityMarketAdapter.notifyDataSetChanged();
            }
        });

        initTextSearch(R.id.opportunity_search_asset);
    }

    @Override
    protected void searchItem(String text) {
        if (text.length() == 0) {
            return;
        }

        // Scrolls to the first sorted row whose code starts with the text, ignoring case. With no
        // match, nothing moves.
        for (int i = 0; i < opportunityMarketAdapter.getCount(); i++) {
            OpportunityAssetItem item = (OpportunityAssetItem) opportunityMarketAdapter.getItem(i);
            String code = item.code;
            if (code.toUpperCase().startsWith(text.toUpperCase())) {
                marketList.setSelection(i);
                return;
            }
        }
    }

    @Override
    public void processFilter() {
        // An empty selection is not saved. The filter keeps its previous marketCodes and a toast
        // is shown instead.
        if (!marketCodes.isEmpty()) {
            filter.marketCodes = TextUtils.join(",", marketCodes);
            SharedPreferencesUtils.setOpportunityFilter(context, filter);
        } else {
            Context ctx = getActivity() == null ? this.context : getActivity();
            Toast.makeText(ctx, R.string.opportunity_market_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String getHeader() {
        return getString(R.string.opportunity_market);
    }

    @Override
    protected String getFirebaseEvent() {
        return "Acquire_Opportunity_Filter_Fragment_Market";
    }

    @Override
    protected int getLayout() {
        return R.layout.acquire_opportunity_filter_fragment_asset;
    }
}
