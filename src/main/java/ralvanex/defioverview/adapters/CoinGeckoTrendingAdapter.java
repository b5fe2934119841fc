/*
 * Shows CoinGeckoTrending entries as list rows with an order number, name, symbol and logo,
 * through ArrayAdapter with the home_trending_item layout. getView inflates a row only when no
 * view is being reused, caches its child views in a ViewHolder kept in the view's tag, and rebinds
 * the text and logo on every call. getCount and getItem come from ArrayAdapter and use the list
 * given to the constructor.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.coingecko.CoinGeckoTrending;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class CoinGeckoTrendingAdapter extends ArrayAdapter<CoinGeckoTrending> {

    private Context context;
    private List<CoinGeckoTrending> items;

    public CoinGeckoTrendingAdapter(Context context, List<CoinGeckoTrending> items) {
        super(context, R.layout.home_trending_item, items);
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        // Get the data item for this position
        final CoinGeckoTrending item = items.get(position);

        final ViewHolder holder; // view lookup cache stored in tag
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {

            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.home_trending_item, parent, false);
            holder = new ViewHolder();

            // The background is applied only when a row is first inflated.
            ViewUtils.setItemBackground(context, convertView);

            holder.order = convertView.findViewById(R.id.trending_order);
            holder.name = convertView.findViewById(R.id.trending_name);
            holder.symbol = convertView.findViewById(R.id.trending_symbol);
            holder.logo = convertView.findViewById(R.id.trending_logo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The order comes from the item's score plus one, not from the list position, so a score
        // of 0 shows "1." wherever the row sits.
        holder.order.setText((item.realmGet$score().intValue() + 1) + ".");
        holder.name.setText(item.realmGet$name());
        holder.symbol.setText(item.realmGet$symbol());
        // Both the symbol and the large image value are passed to LogoProvider, which sets the
        // logo on the image view.
        LogoProvider.setCryptoLogo(context, holder.logo, item.realmGet$symbol(), item.realmGet$large());

        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Child views of one row, stored in the view tag so reused rows skip the lookups.
     */
    private class ViewHolder {

        // views
        TextView order;
        TextView name;
        TextView symbol;
        ImageView logo;
    }
}
