/*
 * Binds a list of ICX transactions into list rows for one watched address. getView caches the
 * child views in a ViewHolder tag when a row is first inflated and rewrites every field on each
 * bind. Amount and fee strings go to the formatter as given, with the ICX unit. Direction comes
 * from a case-insensitive sender match and status comes from the state string. The creation date
 * is parsed from a UTC text timestamp, and the confirmation field and its label are hidden for
 * every row.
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
import ralvanex.defioverview.model.tracker.icx.IconTransaction;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerTransactionIconAdapter extends ArrayAdapter<IconTransaction> {

    private List<IconTransaction> items;
    private Context context;
    /**
     * Watched address. It must be non-null, because toLowerCase is called on it for every row that
     * has a sender.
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
        /**
         * Label beside the confirmation count; it is hidden together with the count.
         */
        TextView confirmsLabel;
        TextView briefValue;
        View detail;
        ImageView txIcon;
        ImageView txStatus;
        View brief;
    }

    public TrackerTransactionIconAdapter(Context context, List<IconTransaction> items, String address) {
        super(context, R.layout.tracker_transaction_item, items);
        this.context = context;
        this.items = items;
        this.address = address;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IconTransaction tx = items.get(position);
        ViewHolder viewHolder;
        // Only a new row is inflated and looked up. A recycled row gets its cached holder back
        // from the tag.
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

        // Reset on every bind, because a recycled row may still have its detail panel showing from
        // an earlier transaction.
        viewHolder.detail.setVisibility(View.GONE);
        viewHolder.brief.setVisibility(View.VISIBLE);

        viewHolder.hash.setText(tx.getTxHash());
        viewHolder.from.setText(tx.getFromAddr());
        viewHolder.to.setText(tx.getToAddr());
        // Amount and fee are not converted here; their strings go straight to formatValueUnit.
        viewHolder.value.setText(FormattingUtils.formatValueUnit(tx.getAmount(), "ICX"));
        viewHolder.fee.setText(FormattingUtils.formatValueUnit(tx.getFee(), "ICX"));

        String plusMinus = "";
        // A sender equal to the address, ignoring case, marks the row as outgoing with the outbox
        // icon and a minus sign. A null sender counts as incoming.
        if(tx.getFromAddr() != null && address.toLowerCase().equals(tx.getFromAddr().toLowerCase())) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_outbox)).fitCenter().into(viewHolder.txIcon);
            plusMinus = "-";
        } else {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_inbox)).fitCenter().into(viewHolder.txIcon);
        }

        // A state of "1" shows the check icon and any other value shows the fail icon. The state
        // must be non-null, because equals is called on it.
        if(tx.getState().equals("1")) {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.check)).fitCenter().into(viewHolder.txStatus);
        } else {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.fail)).fitCenter().into(viewHolder.txStatus);
        }

        // The brief line reads sign, amount, then fee in parentheses, both in ICX.
        viewHolder.briefValue.setText(plusMinus + FormattingUtils.formatValueUnit(tx.getAmount(), "ICX") +
                                        " (" + FormattingUtils.formatValueUnit(tx.getFee(), "ICX") + ")");

        // The parser expects milliseconds and literal T and Z characters, and it runs in UTC so
        // that the trailing Z is honoured. The display formatter uses the device's default zone,
        // so shown times are converted to local time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat displayFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        try {
            // Text that does not match the pattern raises ParseException, and the row then shows
            // the raw text instead.
            Date timestamp = formatter.parse(tx.getCreateDate());
            viewHolder.date.setText(displayFormatter.format(timestamp));
        } catch (ParseException e) {
            // fall back to displaying the native format in case of parsing error:
            viewHolder.date.setText(tx.getCreateDate());
        }
        // These are hidden on every bind. Nothing in this adapter makes them visible again, so no
        // row of this adapter shows a confirmation count.
        viewHolder.confirmsLabel.setVisibility(View.GONE);
        viewHolder.confirms.setVisibility(View.GONE);

        return convertView;
    }


}
