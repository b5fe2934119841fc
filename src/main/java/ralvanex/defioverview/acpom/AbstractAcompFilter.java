/*
 * Runs database-backed autocomplete lookups for the dropdown adapters. The Android Filter
 * framework calls performFiltering off the UI thread and hands its results to publishResults on
 * the UI thread.
 */
package ralvanex.defioverview.acpom;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAcompFilter<T> extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence filter) {
        List<T> result = new ArrayList<>();

        // A null constraint skips the database and yields an empty result with count zero.
        if (filter != null) {
            result = loadItemsFromDB(filter);
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        filterResults.count = result.size();
        return filterResults;
    }

    public abstract List<T> loadItemsFromDB(CharSequence filter);

    @Override
    protected abstract void publishResults(CharSequence constraint, FilterResults results);
}
