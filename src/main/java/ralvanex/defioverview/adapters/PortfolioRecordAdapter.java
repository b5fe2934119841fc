/*
 * Renders portfolio records as list rows with logo, name, code, value, amount, price change and
 * last-update time. The value and amount shown depend on two stored preferences. When the
 * portfolio is visible, the row shows either the percentage share or the holding's value converted
 * to currency, with the full amount. When it is hidden, the row shows the coin's converted price
 * and masks the amount. Rows are recycled through a ViewHolder kept in each view's tag, so every
 * field is set on each bind.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ralvanex.defioverview.R;
import ralvanex.defioverview.type.PortfolioRecord;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class PortfolioRecordAdapter extends ArrayAdapter<PortfolioRecord> {
    private List<PortfolioRecord> items;
    private Context context;
    private String currency;
    private CustomTabsIntent customTabsIntent;

    public PortfolioRecordAdapter(Context context, List<PortfolioRecord> items, String currency) {
        super(context, R.layout.portfolio_coinlist_item, items);
        this.context = context;
        this.items = items;
        this.currency = currency;
        this.customTabsIntent = CustomTabsUtils.createIntent();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortfolioRecord item = items.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portfolio_coinlist_item, parent, false);
            ViewUtils.setItemBackground(context, convertView);
            viewHolder = new ViewHolder();
            viewHolder.logo = convertView.findViewById(R.id.portfolio_record_logo);
            viewHolder.name = convertView.findViewById(R.id.portfolio_record_name);
            viewHolder.code = convertView.findViewById(R.id.portfolio_record_code);
            viewHolder.change = convertView.findViewById(R.id.portfolio_record_change);
            viewHolder.value = convertView.findViewById(R.id.portfolio_record_price);
            viewHolder.changeFlag = convertView.findViewById(R.id.portfolio_record_change_flag);
            viewHolder.updated = convertView.findViewById(R.id.portfolio_record_updated);
            viewHolder.amount = convertView.findViewById(R.id.portfolio_record_amount);
            //Save views into view holder object
            convertView.setTag(viewHolder);
        } else {
            //Reuse view holder
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LogoProvider.setCryptoLogo(context, viewHolder.logo,item.code, item.image);

        // Falls back to coinId when the name is null or empty; the code falls back to the literal
        // "[-]" and is otherwise shown in lower case.
        String newName = item.name != null && !item.name.isEmpty() ? item.name : item.coinId;
        viewHolder.name.setText(newName);
        String newCode = item.code != null && !item.code.isEmpty() ? item.code.toLowerCase() : "[-]";
        viewHolder.code.setText(newCode);

        String value;
        String amount;
        // isPortfolioVisible decides whether holdings are revealed; isPortfolioPercentage is
        // consulted only in that case.
        if (SharedPreferencesUtils.isPortfolioVisible(context)) {
            if (SharedPreferencesUtils.isPortfolioPercentage(context)) {
                // A null percentage or value yields an empty string rather than a unit with no
                // number.
                value = item.valuePercent != null ? FormattingUtils.formatValueUnit(item.valuePercent.toString(), "%") : "";
            } else {
                value = item.value != null ? FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.value.toString(), currency), currency) : "";
            }
            // The amount is rounded half-up to 8 decimal places, so 1.234567895 becomes 1.23456790
            // and 2 becomes 2.00000000. It is followed by the upper-cased code passed through
            // ellipsizeString with a limit of 5.
            amount = FormattingUtils.formatValueUnit(item.amount.setScale(8, RoundingMode.HALF_UP).toString(), FormattingUtils.ellipsizeString(item.code.toUpperCase(),5));
        } else {
            // With holdings hidden the price is shown instead, or "- " plus the currency code when
            // no price is known, and the amount is replaced by asterisks.
            value = item.price != null ? FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.price.toString(), currency), currency) : "- "+currency;
            amount = "****** "+ FormattingUtils.ellipsizeString(item.code.toUpperCase(),5);
        }

        viewHolder.value.setText(value);
        viewHolder.amount.setText(amount);
        // Visibility is restored here because the else branch below may have left a recycled row's
        // flag invisible.
        viewHolder.changeFlag.setVisibility(View.VISIBLE);

        if (item.change != null) {
            ViewUtils.setValueChangeColor(context, viewHolder.changeFlag, viewHolder.change, item.change);
        } else {
            viewHolder.change.setText("");
            viewHolder.changeFlag.setVisibility(View.INVISIBLE);
        }

        if (item.updated != null) {
            // updated is parsed as a UTC timestamp with milliseconds and a literal Z. It is then
            // printed as day.month.year hours:minutes in the device's default time zone, since
            // sdf2 has no zone set.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            Date d;
            try {
                d = sdf.parse(item.updated);
                viewHolder.updated.setText(sdf2.format(d));
            } catch (ParseException e) {
                viewHolder.updated.setText(item.updated);
            }
        } else {
            viewHolder.updated.setText("-");
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView logo;
        TextView name;
        TextView code;
        TextView value;
        TextView change;
        ImageView changeFlag;
        TextView updated;
        TextView amount;
    }
}
