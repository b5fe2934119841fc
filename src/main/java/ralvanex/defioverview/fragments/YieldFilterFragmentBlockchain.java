/*
 * Filter step for choosing blockchains. It lists every distinct chain among all stored yields,
 * sorted by name, and marks the chains already in the saved filter. searchItem narrows the list by
 * a case-insensitive name prefix and rebinds it. processFilter clears the network set when "all"
 * is checked, then saves through the base class.
 */
package ralvanex.defioverview.fragments;

import android.text.TextUtils;
import android.widget.CheckBox;

import java.util.List;
import java.util.stream.Collectors;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.YieldNetworkAdapter;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.type.YieldFilterItem;

public class YieldFilterFragmentBlockchain extends YieldFilterFragmentAbstract {

    private YieldNetworkAdapter networkAdapter;
    private List<YieldFilterItem> networks;

    @Override
    protected int getLayout() {
        return R.layout.yield_filter_activity_blockchain;
    }

    @Override
    protected void fillItems() {
        // Networks are the first choice, so every stored yield is considered, with no narrowing by
        // the other filter fields.
        allYields = DefiLlamaDao.findAllYields();

        // Chains repeat across yields, so distinct keeps one item per chain, using
        // YieldFilterItem's equality.
        List<YieldFilterItem> blockchainNetworkResult =
                allYields.stream()
                        .map(yieldEntry -> new YieldFilterItem(
                                yieldEntry.realmGet$chain(),
                                yieldFilter.networks.contains(yieldEntry.realmGet$chain())))
                        .distinct()
                        .collect(Collectors.toList());

        networks = blockchainNetworkResult.stream()
                .sorted((a, b) -> a.name.compareTo(b.name))
                .collect(Collectors.toList());

        networkAdapter = new YieldNetworkAdapter(context, networks, yieldFilter, view.findViewById(R.id.yield_network_check), selected);

        // "All" starts checked when the count of saved networks equals the count of distinct
        // chains, for example 3 saved against 3 listed.
        showListOrAll(R.id.yield_network_check, R.id.yield_network_all, R.id.yield_network_list,
                networkAdapter, yieldFilter.networks.size() == blockchainNetworkResult.size());

        initTextSearch(R.id.yield_search_network, R.id.yield_network_list, networks);

        // Up to three networks are shown joined by commas; four or more show only the count.
        selected.setText(yieldFilter.networks.size() < 4 ? TextUtils.join(",", yieldFilter.networks) : Integer.toString(yieldFilter.networks.size()));
    }

    @Override
    protected void searchItem(String searchKey) {

        List<YieldFilterItem> newNetworks = networks;

        if (!searchKey.isEmpty()) {
            // Filters from the full networks list each time, so a shorter key widens the results
            // again.
            newNetworks = networks.stream()
                    .filter(yieldFilterItem -> yieldFilterItem.name.toUpperCase().startsWith(searchKey.toUpperCase()))
                    .collect(Collectors.toList());
        }
        networkAdapter = new YieldNetworkAdapter(context, newNetworks, yieldFilter, view.findViewById(R.id.yield_network_check), selected);

        // The "all" state compares against the full networks list, not the filtered results.
        showListOrAll(R.id.yield_network_check, R.id.yield_network_all, R.id.yield_network_list,
                networkAdapter, yieldFilter.networks.size() == networks.size());
    }

    protected String getFirebaseEvent() {
        return "Yield_Filter_Activity_Blockchain";
    }

    @Override
    public void processFilter() {
        boolean networksAll = ((CheckBox) view.findViewById(R.id.yield_network_check)).isChecked();
        if (networksAll) {
            yieldFilter.networks.clear();
        }
        super.processFilter();
    }
}
