/*
 * Lists every project that has yields on the networks already chosen in the shared filter, and
 * lets the user tick which ones to keep. fillItems queries the yields, drops saved projects that
 * no longer appear, and builds a sorted, de-duplicated item list for the inherited list, search
 * and summary helpers. searchItem rebuilds the adapter for a prefix match. processFilter saves an
 * empty project set when the all box is ticked, then lets the base class finish.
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
import ralvanex.defioverview.adapters.YieldProjectAdapter;
import ralvanex.defioverview.enums.YieldSortEnum;
import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaYield;
import ralvanex.defioverview.type.YieldFilter;
import ralvanex.defioverview.type.YieldFilterItem;

public class YieldFilterFragmentProject extends YieldFilterFragmentAbstract {
    private YieldProjectAdapter projectAdapter;
    private List<YieldFilterItem> projects;

    @Override
    protected void fillItems() {
        // A fresh filter with only the networks copied, so the query is not narrowed by the
        // projects being edited.
        YieldFilter filter = new YieldFilter();
        filter.networks = this.yieldFilter.networks;
        this.allYields = DefiLlamaDao.findYields(filter, YieldSortEnum.PROJECT, true);
        // With no yields there is nothing to choose, so the next button is hidden.
        if (this.allYields == null || this.allYields.isEmpty()) {
            this.nextButton.setVisibility(View.INVISIBLE);
        } else {
            // Keeps only saved projects that still occur: saved {A, B, Z} with yields for A and B
            // gives {A, B}. The loop stops as soon as every saved name has been found.
            Set<String> yields = new HashSet<>();
            for (DefiLlamaYield defiLlamaYield : this.allYields) {
                if (this.yieldFilter.projects.contains(defiLlamaYield.realmGet$project())) {
                    yields.add(defiLlamaYield.realmGet$project());
                }
                if (yields.size() == this.yieldFilter.projects.size()) {
                    break;
                }
            }

            this.yieldFilter.projects = yields;
            // One item per yield, marked selected if its project is in the pruned set; distinct()
            // then collapses duplicates using YieldFilterItem equality.
            this.projects = allYields.stream().map(x -> new YieldFilterItem(x.realmGet$project(), this.yieldFilter.projects.contains(x.realmGet$project()))).distinct().collect(Collectors.toList());
            // Orders by name case-sensitively, so uppercase names sort before lowercase ones.
            projects = projects.stream().sorted((o1, o2) -> o1.name.compareTo(o2.name)).collect(Collectors.toList());
            this.projectAdapter = new YieldProjectAdapter(context, this.projects, this.yieldFilter, view.findViewById(R.id.yield_project_check), this.selected);
            showListOrAll(R.id.yield_project_check, R.id.yield_project_all, R.id.yield_project_list, this.projectAdapter,
                    yieldFilter.projects.containsAll(this.projects.stream().map(YieldFilterItem::getName).collect(Collectors.toSet())));
            this.initTextSearch(R.id.yield_search_project, R.id.yield_project_list, this.projects);
            // Three or fewer projects are listed by name, e.g. "A,B,C"; four or more show only the
            // count, e.g. "4".
            this.selected.setText(this.yieldFilter.projects.size() < 4 ? TextUtils.join(",", this.yieldFilter.projects) : Integer.toString(this.yieldFilter.projects.size()));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.yield_filter_activity_project;
    }

    @Override
    protected void searchItem(String query) {
        List<YieldFilterItem> items = this.projects;
        if (!query.isEmpty()) {
            // Case-sensitive prefix match; the all-box state below is still judged against the
            // full list, not the filtered one.
            items = this.projects.stream().filter(x -> x.name.startsWith(query)).collect(Collectors.toList());
        }
        this.projectAdapter = new YieldProjectAdapter(context, items, this.yieldFilter, view.findViewById(R.id.yield_project_check), this.selected);
        showListOrAll(R.id.yield_project_check, R.id.yield_project_all, R.id.yield_project_list, this.projectAdapter,
                yieldFilter.projects.containsAll(this.projects.stream().map(YieldFilterItem::getName).collect(Collectors.toSet())));
    }

    @Override
    public void processFilter() {
        CheckBox all = view.findViewById(R.id.yield_project_check);
        if (all.isChecked()) {
            // With the all box ticked, the selection is saved as an empty set instead of every
            // project name.
            this.yieldFilter.projects.clear();
        }
        super.processFilter();
    }

    @Override
    protected String getFirebaseEvent() {
        return "Yield_Filter_Activity_Project";
    }
}
