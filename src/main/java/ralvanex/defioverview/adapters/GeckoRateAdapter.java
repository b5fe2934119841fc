/*
 * Lists currency rates as rows, each with a logo, a name and one amount converted into that
 * currency. getView builds a row or reuses a recycled one, then shows amount × factor × the rate's
 * value to eight decimals. setItems swaps the rate list, and getCount and getItem read that same
 * field, so the swapped list, not the one handed to the super constructor, drives the rows.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;

public class GeckoRateAdapter extends ArrayAdapter<CoinGeckoRate> {

    private Context context;
    private List<CoinGeckoRate> rates;
    private BigDecimal amount;
    private BigDecimal factor;

    /**
     * Replaces the list that rows, the count and getItem are read from, and redraws the list.
     */
    public void setItems(List<CoinGeckoRate> items) {
        this.rates = items;
        notifyDataSetChanged();
    }

    @Override
    public CoinGeckoRate getItem(int position) {
        return rates.get(position);
    }

    @Override
    public int getCount() {
        return rates.size();
    }

    public GeckoRateAdapter(Context context, List<CoinGeckoRate> items, BigDecimal amount, BigDecimal factor) {
        super(context, R.layout.coin_rate_item, items);
        this.context = context;
        this.rates = items;
        this.amount = amount;
        this.factor = factor;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CoinGeckoRate item = rates.get(position);
        ViewHolder viewHolder;

        // A null view is inflated and its child views are cached in a ViewHolder tag. A recycled
        // view reuses the tagged holder, so findViewById runs once per row view.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.coin_rate_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.logo = view.findViewById(R.id.coin_rate_logo);
            viewHolder.name = view.findViewById(R.id.coin_rate_name);
            viewHolder.value = view.findViewById(R.id.coin_rate_value);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        LogoProvider.setCurrencyLogo(context, viewHolder.logo, item.realmGet$code());

        // Both products are rounded HALF_UP to scale 8. For example, amount 2, factor 0.5 and rate
        // 30000 give 1.00000000 and then 30000.00000000, and toPlainString prints this without an
        // exponent.
        BigDecimal amountVal = this.amount.multiply(this.factor).setScale(8, RoundingMode.HALF_UP);
        // The rate passes through doubleValue and BigDecimal.valueOf, so it carries double
        // precision into the product.
        amountVal = amountVal.multiply(BigDecimal.valueOf(item.realmGet$value().realmGet$value().doubleValue())).setScale(8, RoundingMode.HALF_UP);

        viewHolder.value.setText(FormattingUtils.formatValueUnit(amountVal.toPlainString(), item.realmGet$code().toUpperCase()));
        viewHolder.name.setText(item.realmGet$value().realmGet$name());

        return view;
    }

    public static class ViewHolder {
        public ImageView logo;
        public TextView value;
        public TextView name;
    }
}
