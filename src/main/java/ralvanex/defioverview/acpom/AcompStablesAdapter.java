/*
 * Autocomplete adapter for stablecoins. Its inner filter looks up matching DefiLlamaStable rows by
 * name or code and swaps them into the shared resultList. Each row shows the name and upper-cased
 * symbol. Tapping a row hands the chosen stablecoin to the supplied Consumer.
 */
package ralvanex.defioverview.acpom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;
import java.util.function.Consumer;

import ralvanex.defioverview.model.llama.DefiLlamaDao;
import ralvanex.defioverview.model.llama.DefiLlamaStable;

public class AcompStablesAdapter extends AbstractAcompAdapter<DefiLlamaStable> {

    Consumer<DefiLlamaStable> command;
    /**
     * One filter instance per adapter, returned on every getFilter call.
     */
    Filter myFilter = new AcompAssetFilter();

    public AcompStablesAdapter(Context context, Consumer<DefiLlamaStable> command) {
        super(context);
        this.command = command;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);

        // A stable named "Dai" with symbol "dai" shows as "Dai [DAI]"; a null symbol would throw
        // here.
        view.setText(getItem(position).realmGet$name() + " [" + getItem(position).realmGet$symbol().toUpperCase() + "]");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen stable is looked up by position at click time and passed to the
                // consumer, with no context argument.
                command.accept(getItem(position));
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    public class AcompAssetFilter extends AbstractAcompFilter<DefiLlamaStable> {

        @Override
        public CharSequence convertResultToString(Object result) {
            // After a pick the input shows the stable's name, or an empty string for a null
            // result.
            return result == null ? "" : ((DefiLlamaStable) result).realmGet$name();
        }

        @Override
        public List<DefiLlamaStable> loadItemsFromDB(CharSequence filter) {
            return DefiLlamaDao.findStablesByNameOrCodeAutoComplete(filter.toString());
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches, the previous resultList is kept and the adapter is invalidated
            // instead of updated.
            if (results != null && results.count > 0) {
                resultList = (List<DefiLlamaStable>) results.values;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
