/*
 * Renders the exchange tickers of a coin, one row per ticker. Each row shows the exchange logo
 * loaded by Glide and the exchange name, plus the target market shortened to 8 characters. It also
 * shows the last price and volume converted and unit-formatted in the chosen currency, the
 * last-fetch time reformatted for display, and a trust icon. Views are reused through a ViewHolder
 * cached in each row's tag, so inflation, background setup and child lookups happen only for new
 * rows.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTicker;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class CoinTickerAdapter extends ArrayAdapter<CoinGeckoCoinTicker> {
    private Context context;
    private List<CoinGeckoCoinTicker> items;
    private String currency;

    private class ViewHolder {
        ImageView trust;
        ImageView logo;
        TextView exchange;
        TextView market;
        TextView price;
        TextView volume;
        TextView updated;
    }

    public CoinTickerAdapter(Context context, List<CoinGeckoCoinTicker> items, String currency) {
        super(context, R.layout.coin_ticker_item, items);
        this.context = context;
        this.items = items;
        this.currency = currency;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        CoinGeckoCoinTicker item = items.get(position);

        if (convertView == null) {
            // New rows are inflated without attaching to the parent, because the list attaches the
            // returned view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_ticker_item, parent, false);

            holder = new ViewHolder();

            ViewUtils.setItemBackground(context, convertView);

            holder.trust = convertView.findViewById(R.id.ticker_trust);
            holder.logo = convertView.findViewById(R.id.ticker_logo);
            holder.exchange = convertView.findViewById(R.id.ticker_exchange);
            holder.market = convertView.findViewById(R.id.ticker_market);
            holder.price = convertView.findViewById(R.id.ticker_last);
            holder.volume = convertView.findViewById(R.id.ticker_volume);
            holder.updated = convertView.findViewById(R.id.ticker_updated);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide loads the logo from the ticker's logo value into the cached ImageView, scaled to
        // fit its centre.
        Glide.with(context).load(item.getLogo()).fitCenter().into(holder.logo);
        holder.exchange.setText(item.getName());
        // The target is upper-cased and then shortened by ellipsizeString with a limit of 8, so
        // long market names don't push the other columns.
        holder.market.setText(FormattingUtils.ellipsizeString(item.getTarget().toUpperCase(), 8));

        String price = "";
        // Both branches assign the text, so a recycled row never keeps the previous ticker's
        // price. The price is converted from its toString form, and volume is handed over as
        // returned.
        if (item.getLast() == null) {
            price = "";
        } else {
            price = ConvertRateUtils.convertedValueToString(item.getLast().toString(), currency);
            price = FormattingUtils.formatValueUnit(price, currency);
        }
        holder.price.setText(price);

        String volume = "";
        // A null volume leaves the cell empty; otherwise the value is converted to the currency
        // and then given its unit.
        if (item.getVolume() != null) {
            volume = ConvertRateUtils.convertedValueToString(item.getVolume(), currency);
            volume = FormattingUtils.formatValueUnit(volume, currency);
        } else {
            volume = "";
        }
        holder.volume.setText(volume);

        // The parser needs an ISO 8601 timestamp that ends in an offset, such as "Z" or "+00:00",
        // because of the X pattern letter. Text without an offset fails to parse and goes to the
        // catch branch.
        SimpleDateFormat originUpdatedFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
        originUpdatedFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        // The display formatter has no zone set, so it prints the parsed instant in the device's
        // default time zone.
        SimpleDateFormat updatedFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        try {
            Date date = originUpdatedFormatter.parse(item.getLastFetch());
            holder.updated.setText(updatedFormatter.format(date));
        } catch (ParseException e) {
            holder.updated.setText(item.getLastFetch());
        }

        // ResourceUtils maps the ticker's trust value to a drawable id, which is then loaded from
        // the context.
        holder.trust.setImageDrawable(context.getDrawable(ResourceUtils.getTrustDrawableId(item.getTrust())));

        return convertView;
    }
}
