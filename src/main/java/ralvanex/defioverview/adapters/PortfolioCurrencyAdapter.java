/*
 * Backs a list of CoinGeckoRate currencies, each row showing the currency's logo, its upper-cased
 * name and its upper-cased code. Rows are inflated once with their views cached in a ViewHolder
 * stored as the view's tag; recycled rows get that holder back and are rebound in full.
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
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class PortfolioCurrencyAdapter extends ArrayAdapter<CoinGeckoRate> {

    private Context context;
    private List<CoinGeckoRate> items;

    public PortfolioCurrencyAdapter(@NonNull Context context, @NonNull List<CoinGeckoRate> items) {
        super(context, R.layout.portfolio_currency_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {

        CoinGeckoRate item = items.get(position);
        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.portfolio_currency_item, parent, false);
            holder = new ViewHolder();

            // The background is applied only when the row is inflated.
            ViewUtils.setItemBackground(context, view);
            holder.logo = view.findViewById(R.id.portfolio_currency_logo);
            holder.title = view.findViewById(R.id.portfolio_currency_title);
            holder.code = view.findViewById(R.id.portfolio_currency_code);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The logo lookup gets the code as stored while both texts are upper-cased for display,
        // e.g. code eur shows as EUR.
        LogoProvider.setCurrencyLogo(context, holder.logo, item.realmGet$code());
        // The name comes from the rate's nested value object, so each item needs a non-null value
        // with a non-null name, or this line throws a NullPointerException.
        holder.title.setText(item.realmGet$value().realmGet$name().toUpperCase());
        holder.code.setText(item.realmGet$code().toUpperCase());

        return view;
    }

    private class ViewHolder {

        ImageView logo;
        TextView title;
        TextView code;
    }
}
