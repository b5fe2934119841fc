/*
 * Shows the transactions of a single coin as rows with the coin logo, action label, amount,
 * converted value and date. Each row's stored amount goes through MathUtils.satoshiToDecimal and
 * is multiplied by the stored price after conversion into currency. The symbol and image come from
 * the one CoinGeckoCoin given to the constructor, so every row shares them.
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
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.AssetActionEnum;
import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.MathUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class PortfolioTransactionAdapter extends ArrayAdapter<PortfolioItem> {
    private List<PortfolioItem> transactions;
    private Context context;
    private String currency;
    /**
     * May be null; rows then show "-" as the symbol and no image is passed to the logo loader.
     */
    private CoinGeckoCoin coin;

    public PortfolioTransactionAdapter(Context context, List<PortfolioItem> transactions, CoinGeckoCoin coin, String currency) {
        super(context, R.layout.portfolio_transaction_item, transactions);
        this.context = context;
        this.transactions = transactions;
        this.coin = coin;
        this.currency = currency;
    }

    @Override
    public void addAll(Collection<? extends PortfolioItem> collection) {
        this.transactions.addAll(collection);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortfolioItem t = transactions.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.portfolio_transaction_item, parent, false);
            ViewUtils.setItemBackground(context, convertView);
            viewHolder = new ViewHolder();
            viewHolder.logo = convertView.findViewById(R.id.portfolio_transaction_logo);
            viewHolder.action = convertView.findViewById(R.id.portfolio_transaction_action);
            viewHolder.amount = convertView.findViewById(R.id.portfolio_transaction_amount);
            viewHolder.date = convertView.findViewById(R.id.portfolio_transaction_date);
            viewHolder.value = convertView.findViewById(R.id.portfolio_transaction_value);
            //Save views into view holder object
            convertView.setTag(viewHolder);
        } else {
            //Reuse view holder
            viewHolder = (ViewHolder) convertView.getTag();
        }


        BigDecimal amount =  MathUtils.satoshiToDecimal(t.realmGet$amount());
        // The value is the amount times the converted price, rounded half-up to 8 decimal places.
        // With an amount of 0.5 and a converted price of 123.456789015, the product 61.7283945075
        // becomes 61.72839451.
        BigDecimal value = (amount.multiply(ConvertRateUtils.convertedValueToDecimal(Double.valueOf(t.realmGet$price()), currency))).setScale(8, BigDecimal.ROUND_HALF_UP);

        String symbol = coin == null ? "-" : coin.realmGet$symbol().toUpperCase();
        // The symbol is appended directly after the amount, limited to 5 by ellipsizeString.
        viewHolder.amount.setText(amount.toString() + FormattingUtils.ellipsizeString(symbol,5));
        viewHolder.value.setText(FormattingUtils.formatValueUnit(value.toString(), currency));
        // The transaction type code is mapped to an AssetActionEnum whose description is a string
        // resource id.
        viewHolder.action.setText(context.getString(AssetActionEnum.getActionByCode(t.realmGet$type()).description));

        try {
            // The timestamp is read as milliseconds since the epoch and formatted in the device's
            // default time zone.
            Date d = new Date(t.realmGet$timestamp());
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            viewHolder.date.setText(sdf2.format(d));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.date.setText(Long.toString(t.realmGet$timestamp()));
        }

        String image = coin != null ? coin.realmGet$image() : null;
        LogoProvider.setCryptoLogo(context, viewHolder.logo, symbol, image);

        return convertView;
    }

    private class ViewHolder {
        ImageView logo;
        TextView action;
        TextView amount;
        TextView date;
        TextView value;
    }
}
