/*
 * Filter step for choosing assets (token symbols). It only offers symbols that appear among yields
 * matching the networks and projects already chosen in earlier steps. fillItems prunes saved asset
 * choices that no longer occur, builds a sorted, de-duplicated symbol list and binds it.
 * searchItem narrows that list by prefix. processFilter clears the asset set when "all" is checked
 * before saving.
 */
package ralvanex.defioverview.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.YieldAssetAdapter;
import ralvanex.defioverview.enums.YieldSortEnum;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaYield;
import ralvanex.defioverview.type.YieldFilter;
import ralvanex.defioverview.type.YieldFilterItem;

public class YieldFilterFragmentAsset extends YieldFilterFragmentAbstract {

    private YieldAssetAdapter assetAdapter;
    private List<YieldFilterItem> assets;

    @Override
    protected int getLayout() {
        return R.layout.yield_filter_activity_asset;
    }

    @Override
    protected void fillItems() {
        // A temporary filter carrying only networks and projects, so the query is not narrowed by
        // the asset choice this step is editing.
        YieldFilter yieldTempFilter = new YieldFilter();
        yieldTempFilter.networks = yieldFilter.networks;
        yieldTempFilter.projects = yieldFilter.projects;

        allYields = DefiLlamaDao.findYields(yieldTempFilter, YieldSortEnum.SYMBOL, true);

        if (allYields == null || allYields.isEmpty()) {
            // With nothing to choose from, the next button is hidden and no list or search is set
            // up.
            nextButton.setVisibility(View.INVISIBLE);
            return;
        }

        Set<String> selectionArray = new HashSet<>();

        // Keep only the selected assets that still exist for the chosen networks and projects
        for (DefiLlamaYield yield : allYields) {
            // Example: saved assets {DAI, XYZ} with only DAI present among the yields leaves
            // {DAI}. The loop stops early once every saved asset has been found; with an empty
            // saved set it stops on the first yield.
            if (yieldFilter.assets.contains(yield.realmGet$symbol())) {
                selectionArray.add(yield.realmGet$symbol());
            }
            if (selectionArray.size() == yieldFilter.assets.size()) {
                break;
            }
        }
        yieldFilter.assets = selectionArray;

        // Symbols repeat across yields, so distinct collapses them using YieldFilterItem's
        // equality before the list is sorted by name.
        assets = allYields.stream()
                .map(yieldEntry -> new YieldFilterItem(
                        yieldEntry.realmGet$symbol(),
                        yieldFilter.assets.contains(yieldEntry.realmGet$symbol())))
                .distinct()
                .collect(Collectors.toList())
                .stream().sorted((a, b) -> a.name.compareTo(b.name))
                .collect(Collectors.toList());

        assetAdapter = new YieldAssetAdapter(context, assets, yieldFilter, view.findViewById(R.id.yield_asset_check), selected);

        // "All" starts checked when every listed symbol is already selected, for example selected
        // {DAI, ETH} against listed DAI and ETH.
        showListOrAll(R.id.yield_asset_check, R.id.yield_asset_all, R.id.yield_asset_list,
                assetAdapter, yieldFilter.assets.containsAll(assets.stream().map(YieldFilterItem::getName).collect(Collectors.toSet())));

        initTextSearch(R.id.yield_search_asset, R.id.yield_asset_list, assets);

        // Up to three selections are shown joined by commas, such as "DAI,ETH"; four or more show
        // only the count, such as "4".
        selected.setText(yieldFilter.assets.size() < 4 ? TextUtils.join(",", yieldFilter.assets) : Integer.toString(yieldFilter.assets.size()));
    }

    @Override
    protected void searchItem(String searchKey) {

        // Searches always start from the full list, so deleting characters widens the results
        // again.
        List<YieldFilterItem> newAssets = assets;
        // The match is a case-insensitive prefix: "us" matches USDC and USDT but not SUSD.
        String key = searchKey.toUpperCase();

        if (!searchKey.isEmpty()) {
            newAssets = newAssets.stream()
                    .filter(yieldFilterItem -> yieldFilterItem.name.toUpperCase().startsWith(key))
                    .collect(Collectors.toList());
        }

        assetAdapter = new YieldAssetAdapter(context, newAssets, yieldFilter, view.findViewById(R.id.yield_asset_check), selected);

        // The "all" state is still measured against the full asset list, not the filtered one.
        showListOrAll(R.id.yield_asset_check, R.id.yield_asset_all, R.id.yield_asset_list,
                assetAdapter, yieldFilter.assets.containsAll(assets.stream().map(YieldFilterItem::getName).collect(Collectors.toSet())));
    }

    protected String getFirebaseEvent() {
        return "Yield_Filter_Activity_Asset";
    }

    @Override
    public void processFilter() {
        boolean assetsAll = ((CheckBox) view.findViewById(R.id.yield_asset_check)).isChecked();
        if (assetsAll) {
            yieldFilter.assets.clear();
        }
        super.processFilter();
    }
}
