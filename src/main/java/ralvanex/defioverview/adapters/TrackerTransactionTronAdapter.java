/*
 * Binds a list of TRX transactions into list rows for one watched address. getView inflates a row
 * and caches its child views in a ViewHolder tag once, then rewrites every field on each bind.
 * Amount and fee strings are divided by ConstantUtils.DECIMAL_18 to 18 decimal places. Direction
 * comes from a case-insensitive owner-address match, and the confirmed flag picks the check or
 * fail icon. Times are seconds since the epoch, and the confirmation field and its label are
 * hidden.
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
import ralvanex.defioverview.model.tracker.trx.TronTransaction;
import ralvanex.defioverview.utils.ConstantUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerTransactionTronAdapter extends ArrayAdapter<TronTransaction> {

    private List<TronTransaction> items;
    private Context context;
    /**
     * Watched address. It must be non-null, because toLowerCase is called on it for every row that
     * has an owner address.
     */
    private String address;

    private class ViewHolder {
        TextView hash;
        TextView from;
        TextView to;
        TextView value;
        TextView fee;
        TextView date;
        TextView confirms;
        TextView confirmsLabel;
        TextView briefValue;
        View detail;
        ImageView txIcon;
        ImageView txStatus;
        View brief;
    }

    public TrackerTransactionTronAdapter(Context context, List<TronTransaction> items, String address) {
        super(context, R.layout.tracker_transaction_item, items);
        this.context = context;
        this.items = items;
        this.address = address;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TronTransaction tx = items.get(position);
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a fresh row. A recycled row's holder is read
        // back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_transaction_item, parent, false);

            viewHolder = new ViewHolder();
            ViewUtils.setItemBackground(context, convertView);

            viewHolder.hash = convertView.findViewById(R.id.tracker_tx_hash);
            viewHolder.from = convertView.findViewById(R.id.tracker_tx_from);
            viewHolder.to = convertView.findViewById(R.id.tracker_tx_to);
            viewHolder.value = convertView.findViewById(R.id.tracker_tx_value);
            viewHolder.fee = convertView.findViewById(R.id.tracker_tx_fee);
            viewHolder.date = convertView.findViewById(R.id.tracker_tx_timestamp);
            viewHolder.confirms = convertView.findViewById(R.id.tracker_tx_confirmation);
            viewHolder.confirmsLabel = convertView.findViewById(R.id.tracker_tx_confirmation_label);
            viewHolder.detail = convertView.findViewById(R.id.tracker_tx_detail);
            viewHolder.brief = convertView.findViewById(R.id.tracker_tx_brief);
            viewHolder.briefValue = convertView.findViewById(R.id.tracker_tx_brief_value);
            viewHolder.txIcon = convertView.findViewById(R.id.tracker_tx_icon);
            viewHolder.txStatus = convertView.findViewById(R.id.tracker_tx_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reset on every bind so that a recycled row does not keep an expanded detail panel.
        viewHolder.detail.setVisibility(View.GONE);
        viewHolder.brief.setVisibility(View.VISIBLE);

        // The amount must be a parseable number string. It is divided by ConstantUtils.DECIMAL_18
        // and kept to exactly 18 fractional digits, rounding half up, so a quotient of 0.5 is held
        // as 0.5 followed by 17 zeros.
        BigDecimal value = new BigDecimal(tx.getAmount()).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP);
        // toPlainString keeps the 18-digit scale without exponent notation before formatting.
        viewHolder.value.setText(FormattingUtils.formatValueUnit(value.toPlainString(), "TRX"));

        BigDecimal fee;
        // A missing or empty fee shows as zero. Any other fee string is scaled the same way as the
        // amount and must also be numeric.
        if(tx.getFee() == null || tx.getFee().isEmpty()) {
            fee = BigDecimal.ZERO;
        } else {
            fee = new BigDecimal(tx.getFee()).divide(new BigDecimal(ConstantUtils.DECIMAL_18), 18, RoundingMode.HALF_UP);
        }

        viewHolder.fee.setText(FormattingUtils.formatValueUnit(fee.toPlainString(), "TRX"));

        viewHolder.hash.setText(tx.getHash());
        viewHolder.from.setText(tx.getOwnerAddress());
        viewHolder.to.setText(tx.getToAddress());

        String plusMinus = "";
        // An owner address equal to the watched address, ignoring case, marks the row as outgoing
        // with a minus sign. A null owner counts as incoming.
        if(tx.getOwnerAddress() != null && address.toLowerCase().equals(tx.getOwnerAddress().toLowerCase())) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_outbox)).fitCenter().into(viewHolder.txIcon);
            plusMinus = "-";
        } else {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_inbox)).fitCenter().into(viewHolder.txIcon);
        }

        // Boolean.TRUE.equals treats a null confirmed flag as not confirmed, so both false and
        // null show the fail icon.
        if(Boolean.TRUE.equals(tx.getConfirmed())) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.check)).fitCenter().into(viewHolder.txStatus);
        } else {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.fail)).fitCenter().into(viewHolder.txStatus);
        }

        // The brief line reads sign, value, then fee in parentheses, both as plain strings with
        // the TRX unit.
        viewHolder.briefValue.setText(plusMinus + FormattingUtils.formatValueUnit(value.toPlainString(), "TRX") + " (" + FormattingUtils.formatValueUnit(fee.toPlainString(), "TRX") + ")");

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // Seconds are multiplied by 1000 for Date's milliseconds; for example, 60 becomes 60000.
        // The result is shown in the device's default time zone.
        viewHolder.date.setText(formatter.format(new Date(tx.getTimestamp().longValue() * 1000L)));
        // These are hidden on every bind and never shown again, so no row of this adapter shows a
        // confirmation count.
        viewHolder.confirmsLabel.setVisibility(View.GONE);
        viewHolder.confirms.setVisibility(View.GONE);

        return convertView;
    }


}
