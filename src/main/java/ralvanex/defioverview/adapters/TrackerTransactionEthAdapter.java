/*
 * Binds a list of account-style transactions into list rows for one watched address, labelling
 * each amount with the unit code passed in. getView follows the ViewHolder pattern: it inflates
 * and looks up child views only for a new row, then rewrites every field on each call. Direction
 * comes from a case-insensitive match of the sender against the address, and status comes from the
 * error flag. No fee amount is shown, only a dash before the unit.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.type.explorer.CryptoTransaction;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerTransactionEthAdapter extends ArrayAdapter<CryptoTransaction> {

    private List<CryptoTransaction> items;
    private Context context;
    private String address;
    /**
     * Unit label appended to every amount. The fee field shows only "- " followed by this code.
     */
    private String code;

    private class ViewHolder {
        TextView hash;
        TextView from;
        TextView to;
        TextView value;
        TextView fee;
        TextView date;
        TextView confirms;
        TextView briefValue;
        View detail;
        ImageView txIcon;
        ImageView txStatus;
        View brief;
    }

    public TrackerTransactionEthAdapter(Context context, List<CryptoTransaction> items, String address, String code) {
        super(context, R.layout.tracker_transaction_item, items);
        this.context = context;
        this.items = items;
        this.address = address;
        this.code = code;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CryptoTransaction tx = items.get(position);
        ViewHolder viewHolder;
        // A new row is inflated and its views are cached in the tag. A recycled row reuses that
        // cached holder.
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
            viewHolder.detail = convertView.findViewById(R.id.tracker_tx_detail);
            viewHolder.brief = convertView.findViewById(R.id.tracker_tx_brief);
            viewHolder.briefValue = convertView.findViewById(R.id.tracker_tx_brief_value);
            viewHolder.txIcon = convertView.findViewById(R.id.tracker_tx_icon);
            viewHolder.txStatus = convertView.findViewById(R.id.tracker_tx_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reset on every bind so that a recycled row starts collapsed.
        viewHolder.detail.setVisibility(View.GONE);
        viewHolder.brief.setVisibility(View.VISIBLE);

        viewHolder.hash.setText(tx.getHash());
        viewHolder.from.setText(tx.getFrom());
        viewHolder.to.setText(tx.getTo());

        // A comma decimal separator is turned into a dot so BigDecimal can parse it; for example,
        // "1,5" becomes 1.5. A null value, or any text BigDecimal rejects, throws here.
        String valueStr = tx.getValue().replace(',', '.');

        BigDecimal value = new BigDecimal(valueStr);

        // toPlainString avoids exponent notation, so a value of 0.00000001 is passed as that digit
        // string rather than as 1E-8.
        viewHolder.value.setText(FormattingUtils.formatValueUnit(value.toPlainString(), code));
        viewHolder.fee.setText("- " + code);

        String plusMinus = "";
        // A sender equal to the address, ignoring case, marks the row as outgoing with a minus
        // sign. A null sender is treated as incoming. The address must be non-null, because
        // toLowerCase is called on it.
        if(tx.getFrom() != null && address.toLowerCase().equals(tx.getFrom().toLowerCase())) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_outbox)).fitCenter().into(viewHolder.txIcon);
            plusMinus = "-";
        } else {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_inbox)).fitCenter().into(viewHolder.txIcon);
        }

        // Only the exact string "false" gives the check icon. A null value or any other value
        // shows the fail icon.
        if("false".equals(tx.getIsError())) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.check)).fitCenter().into(viewHolder.txStatus);
        } else {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.fail)).fitCenter().into(viewHolder.txStatus);
        }

        // The brief line mirrors the detail fields: sign, then value with its code, then "(-
        // code)" as the fee placeholder.
        viewHolder.briefValue.setText(plusMinus + FormattingUtils.formatValueUnit(value.toPlainString(), code) + " (- " + code + ")");

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // Seconds are multiplied by 1000 to give Date's milliseconds; for example, 60 becomes
        // 60000.
        viewHolder.date.setText(formatter.format(new Date(tx.getTimestamp().longValue() * 1000L)));
        // The confirmation count goes through FormattingUtils.formatValue rather than being shown
        // raw.
        viewHolder.confirms.setText(FormattingUtils.formatValue(tx.getConfirms()));

        return convertView;
    }


}
