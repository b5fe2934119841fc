/*
 * Autocomplete adapter for exchanges. Its inner filter looks up matching CoinGeckoExchangeId rows
 * by name and swaps them into the shared resultList. Each row shows the exchange name. Tapping a
 * row opens CoinGeckoExchangeActivity for that exchange itself, so the adapter needs no callback.
 */
package ralvanex.defioverview.acpom;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;

import ralvanex.defioverview.activity.CoinGeckoExchangeActivity;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeId;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeIdDao;

public class AcompExchangeAdapter extends AbstractAcompAdapter<CoinGeckoExchangeId> {

    /**
     * One filter instance is created per adapter and returned on every getFilter call.
     */
    Filter myFilter = new AcompAssetFilter();

    public AcompExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);

        view.setText(getItem(position).realmGet$name());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CoinGeckoExchangeActivity.class);
                // The new-task flag is needed because the stored context may not be an Activity,
                // and Android rejects starting an activity from such a context without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The exchange id is passed under the "defioverview.exchange.id" extra key, so the
                // receiving activity must read that same key.
                intent.putExtra("defioverview.exchange.id", getItem(position).realmGet$id());
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }


    public class AcompAssetFilter extends AbstractAcompFilter<CoinGeckoExchangeId> {

        @Override
        public CharSequence convertResultToString(Object result) {
            // After a pick the input shows the exchange name, or an empty string for a null
            // result.
            return result == null ? "" : ((CoinGeckoExchangeId) result).realmGet$name();
        }

        @Override
        public List<CoinGeckoExchangeId> loadItemsFromDB(CharSequence filter) {
            return CoinGeckoExchangeIdDao.findExchangeByNameAutoComplete(filter.toString());
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches, the previous resultList stays in place and the adapter is
            // invalidated rather than refreshed.
            if (results != null && results.count > 0) {
                resultList = (List<CoinGeckoExchangeId>) results.values;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
