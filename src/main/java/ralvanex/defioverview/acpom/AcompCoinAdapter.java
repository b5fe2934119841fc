/*
 * Autocomplete adapter for coins. Its inner filter looks up matching CoinGeckoId rows by name or
 * code and swaps them into the shared resultList. Each row shows the name and upper-cased symbol.
 * Tapping a row passes the context and chosen coin to the supplied CommandAcomp.
 */
package ralvanex.defioverview.acpom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;

import ralvanex.defioverview.CommandAcomp;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;

public class AcompCoinAdapter extends AbstractAcompAdapter<CoinGeckoId> {

    CommandAcomp command;
    /**
     * A single filter instance is kept so every getFilter call returns the same one.
     */
    Filter myFilter = new AcompAssetFilter();


    public AcompCoinAdapter(Context context, CommandAcomp command) {
        super(context);
        this.command = command;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);

        // A coin named "Bitcoin" with symbol "btc" shows as "Bitcoin [BTC]"; a null symbol would
        // throw here.
        view.setText(getItem(position).getName() + " [" + getItem(position).getSymbol().toUpperCase() + "]");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again by position at click time, so it reflects the list
                // current when the tap happens.
                command.performAction(context, getItem(position));
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    public class AcompAssetFilter extends AbstractAcompFilter<CoinGeckoId> {

        @Override
        public CharSequence convertResultToString(Object result) {
            // The text placed in the input after a pick is the item's name, read through the
            // IAcomp interface.
            return result == null ? "" : ((IAcomp) result).getName();
        }

        @Override
        public List<CoinGeckoId> loadItemsFromDB(CharSequence filter) {
            return CoinGeckoIdDao.findCoinByNameOrCodeAutoComplete(filter.toString());
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches, the previous resultList is left as it is and the adapter is
            // invalidated instead of updated.
            if (results != null && results.count > 0) {
                resultList = (List<CoinGeckoId>) results.values;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
