/*
 * Fills a list of CoinGecko coin ids with rows that show a logo, the coin name and the upper-cased
 * symbol. It uses the view-holder pattern. A row view is inflated and given its background only
 * once, its child views are cached in the view's tag, and reused views only have their contents
 * rebound. Only getView is overridden, while the constructor hands the same list to ArrayAdapter,
 * which supplies the count and items.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class CoinIdAdapter extends ArrayAdapter<CoinGeckoId> {
    private Context context;
    private List<CoinGeckoId> items;

    private class ViewHolder {
        ImageView logo;
        TextView name;
        TextView code;
    }

    public CoinIdAdapter(Context context, List<CoinGeckoId> items) {
        super(context, R.layout.portfolio_rebrand_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        CoinGeckoId item = items.get(position);

        // A new view is inflated only when the list offers none to recycle. The background is
        // applied here because recycled views already carry it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portfolio_rebrand_item, parent, false);

            ViewUtils.setItemBackground(context, convertView);

            holder = new ViewHolder();
            holder.logo = convertView.findViewById(R.id.rebrand_logo);
            holder.name = convertView.findViewById(R.id.rebrand_name);
            holder.code = convertView.findViewById(R.id.rebrand_code);

            convertView.setTag(holder);
        } else {
            // A recycled view always comes from this branch's sibling above, so its tag is the
            // ViewHolder set there.
            holder = (ViewHolder) convertView.getTag();
        }

        // The logo is looked up by symbol, with null passed where the top-list adapter passes the
        // coin's image.
        LogoProvider.setCryptoLogo(context, holder.logo, item.getSymbol(), null);

        holder.name.setText(item.getName());
        // getSymbol must be non-null here, or toUpperCase throws a NullPointerException.
        holder.code.setText(item.getSymbol().toUpperCase());

        return convertView;
    }
}
