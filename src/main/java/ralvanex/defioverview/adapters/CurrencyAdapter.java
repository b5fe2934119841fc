/*
 * Spinner adapter for currency rates, with each entry showing its upper-cased code next to the
 * currency logo. getView draws the closed spinner and getDropDownView draws the open list. Both
 * use the same layout and the same holder stored in the view's tag, so a reused view is refilled
 * without looking its children up again.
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
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.utils.LogoProvider;

public class CurrencyAdapter extends ArrayAdapter<CoinGeckoRate> {

    private Context context;
    /**
     * The same list is handed to ArrayAdapter, so positions from the spinner index it directly.
     */
    private List<CoinGeckoRate> items;

    public CurrencyAdapter(Context act, List<CoinGeckoRate> items) {
        super(act, R.layout.settings_language_spinner, items);
        context = act;
        this.items = items;
    }

    /**
     * Child views cached on a row's tag so they are looked up only once per inflated view.
     */
    private class ViewHolder {
        TextView itemName;
        ImageView itemFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoinGeckoRate item = items.get(position);

        View view = convertView;
        ViewHolder holder;
        // A new view is inflated only when there is none to reuse.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.settings_language_spinner, parent, false);
            holder = new ViewHolder();
            holder.itemName = view.findViewById(R.id.itemName);
            holder.itemFlag = view.findViewById(R.id.itemFlag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The code is upper-cased for display, so "eur" shows "EUR"; a null code would throw a
        // NullPointerException here.
        holder.itemName.setText(item.realmGet$code().toUpperCase());
        LogoProvider.setCurrencyLogo(context, holder.itemFlag, item.realmGet$code());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CoinGeckoRate item = items.get(position);
        // This inflater comes from the stored context, while getView uses the parent's context.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.settings_language_spinner, parent, false);
            holder = new ViewHolder();
            holder.itemName = view.findViewById(R.id.itemName);
            holder.itemFlag = view.findViewById(R.id.itemFlag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Same fill as getView, so the closed and open spinner show an entry identically.
        holder.itemName.setText(item.realmGet$code().toUpperCase());
        LogoProvider.setCurrencyLogo(context, holder.itemFlag, item.realmGet$code());
        return view;
    }
}
