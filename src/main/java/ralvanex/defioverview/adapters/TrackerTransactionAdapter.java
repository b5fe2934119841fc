/*
 * Renders a list of transactions as rows described from the point of view of one tracked address.
 * Each getView recycles or inflates a row and resets it to its brief form. It then scales the
 * value and the fee by ConstantUtils.DECIMAL_18 and picks an incoming or outgoing icon by
 * comparing the sender with address. Finally it picks a status icon from the error flag and the
 * confirmation count. The code string is used as the unit for every formatted amount.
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.type.explorer.CryptoTransaction;
import ralvanex.defioverview.utils.ConstantUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Transaction adapter
 */
public class TrackerTransactionAdapter extends ArrayAdapter<CryptoTransaction> {
    private List<CryptoTransaction> items;
    private Context context;
    /**
     * Tracked address; it is lower-cased and compared with each sender, so it must not be null.
     */
    private String address;
    /**
     * Unit label passed along with the value and the fee for formatting.
     */
    private String code;

    public TrackerTransactionAdapter(Context context, List<CryptoTransaction> data, String address, String code) {
        super(context, R.layout.tracker_transaction_item, data);

        this.context = context;
        this.items = data;
        this.address = address;
        this.code = code;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CryptoTransaction item = items.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.tracker_transaction_item, parent, false);
            viewHolder = new ViewHolder();
            // The background is set only when a row is inflated; recycled rows keep it.
            ViewUtils.setItemBackground(context, convertView);
            viewHolder.hash = convertView.findViewById(R.id.tracker_tx_hash);
            viewHolder.from = convertView.findViewById(R.id.tracker_tx_from);
            viewHolder.to = convertView.findViewById(R.id.tracker_tx_to);
            viewHolder.value = convertView.findViewById(R.id.tracker_tx_value);
            viewHolder.fee = convertView.findViewById(R.id.tracker_tx_fee);
            viewHolder.date = convertView.findViewById(R.id.tracker_tx_timestamp);
            viewHolder.confirms = convertView.findViewById(R.id.tracker_tx_confirmation);
            viewHolder.detail = convertView.findViewById(R.id.tracker_tx_detail);
            viewHolder.brief = convertView.findViewById(R.id.tracker_tx_brief);
            viewHolder.briefValue = convertView.findViewById(R.id.tracker_tx_brief_value);

            viewHolder.txIcon = convertView.findViewById(R.id.tracker_tx_icon);
            viewHolder.txStatus = convertView.findViewById(R.id.tracker_tx_status);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // Each bind resets the row to its brief form, whatever state a reused view was left in.
        viewHolder.detail.setVisibility(View.GONE);
        viewHolder.brief.setVisibility(View.VISIBLE);

        viewHolder.hash.setText(item.getHash());
        viewHolder.from.setText(item.getFrom());
        viewHolder.to.setText(item.getTo());

        String value, gasused, gasprice;
        // Commas are turned into dots so BigDecimal can parse the strings; for example "1,5"
        // becomes "1.5".
        value = item.getValue().replace(',', '.');
        gasused = item.getGasUsed().replace(',', '.');
        gasprice = item.getGasPrice().replace(',', '.');
        // Divides the raw value by ConstantUtils.DECIMAL_18, keeping 18 fractional digits with
        // half-up rounding; toPlainString then keeps exponent notation out of the text.
        BigDecimal valueN = new BigDecimal(value).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP);
        viewHolder.value.setText(FormattingUtils.formatValueUnit(valueN.toPlainString(), code));
        // The fee is gas used times gas price, scaled the same way as the value; for example,
        // 21000 gas at a price of 2 gives 42000 before dividing.
        BigDecimal feeN = new BigDecimal(gasused).multiply(new BigDecimal(gasprice)).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP);
        viewHolder.fee.setText(FormattingUtils.formatValueUnit(feeN.toPlainString(), code));

        String sign = "";
        // Outgoing when the sender matches the tracked address, ignoring case: this shows the
        // outbox icon and adds a minus sign. A null sender counts as incoming.
        if (item.getFrom() != null && address.toLowerCase().equals(item.getFrom().toLowerCase())) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_outbox)).fitCenter().into(viewHolder.txIcon);
            sign = "-";
        } else
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_inbox)).fitCenter().into(viewHolder.txIcon);

        // Success means an error flag of "0" or "false"; any other value, null included, shows the
        // fail icon.
        if ("0".equals(item.getIsError()) || "false".equals(item.getIsError())) {
            // More than 11 confirmations, so 12 or more, shows the check icon, and fewer shows
            // pending; the count must parse as a long, otherwise NumberFormatException is thrown.
            if (Long.parseLong(item.getConfirms()) > 11)
                Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.check)).fitCenter().into(viewHolder.txStatus);
            else
                Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_pending)).fitCenter().into(viewHolder.txStatus);
        } else
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.fail)).fitCenter().into(viewHolder.txStatus);

        // The brief line is the sign, the formatted value and the formatted fee in parentheses,
        // reusing the figures shown in the detail part.
        viewHolder.briefValue.setText(sign + FormattingUtils.formatValueUnit(valueN.toPlainString(), code) + " (" + FormattingUtils.formatValueUnit(feeN.toPlainString(), code) + ")");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // The timestamp is in seconds, so a value of 60 becomes 60000 milliseconds; the 1000L
        // literal keeps the product in long arithmetic.
        viewHolder.date.setText(simpleDateFormat.format(new Date(1000L * item.getTimestamp())));

        viewHolder.confirms.setText(FormattingUtils.formatValue(item.getConfirms()));

        return convertView;
    }

    private class ViewHolder {
        TextView hash;
        TextView from;
        TextView to;
        TextView value;
        TextView fee;
        TextView date;
        TextView confirms;

        ImageView txIcon;
        ImageView txStatus;

        View detail;
        View brief;
        TextView briefValue;
    }
}
