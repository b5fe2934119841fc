/*
 * Binds a list of Bitcoin transactions into list rows, one per transaction, for a single watched
 * address. getView inflates the row layout only when no recycled view is given, caches the row's
 * child views in a ViewHolder stored as the row's tag, and then overwrites every field from the
 * BtcTx at that position. Satoshi strings for the balance change and the fee become BTC decimals.
 * The inputs text decides the direction icon and the minus sign, and the double-spend flag
 * together with the confirmation count picks the status icon.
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
import ralvanex.defioverview.model.tracker.btc.BtcTx;
import ralvanex.defioverview.utils.ConstantUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerTransactionBtcAdapter extends ArrayAdapter<BtcTx> {

    /**
     * This is the same list reference handed to the ArrayAdapter super constructor. getView
     * indexes into it directly, so every position it receives must be within the list's size.
     */
    private List<BtcTx> items;
    private Context context;
    /**
     * Watched address that is matched against each transaction's inputs text. It must be non-null
     * whenever a transaction has inputs, because it is passed to String.contains.
     */
    private String address;

    /**
     * Holds a row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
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

    public TrackerTransactionBtcAdapter(Context context, List<BtcTx> items, String address) {
        super(context, R.layout.tracker_transaction_btc_item, items);
        this.context = context;
        this.items = items;
        this.address = address;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BtcTx tx = items.get(position);
        ViewHolder viewHolder;
        // Only a fresh row is inflated and looked up. A recycled convertView already carries its
        // ViewHolder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_transaction_btc_item, parent, false);

            viewHolder = new ViewHolder();
            // The background is applied once at inflation, and recycled rows keep it.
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

        // Every bind resets the collapsed state and rewrites each field. Without this, a recycled
        // row would show the detail panel or text left over from another transaction.
        viewHolder.detail.setVisibility(View.GONE);
        viewHolder.brief.setVisibility(View.VISIBLE);

        viewHolder.hash.setText(tx.getHash());

        // Missing inputs or outputs show as a dash instead of empty text.
        String inputs = tx.getInputs() == null ? "-" : tx.getInputs();
        String outputs = tx.getOutputs() == null ? "-" : tx.getOutputs();
        viewHolder.from.setText(inputs);
        viewHolder.to.setText(outputs);

        // amounts come in satoshi
        BigDecimal balance = tx.getBalanceDiff() == null ? BigDecimal.ZERO : new BigDecimal(tx.getBalanceDiff());
        // A null amount counts as zero. A non-numeric string makes the BigDecimal constructor
        // throw NumberFormatException.
        BigDecimal fee = tx.getFee() == null ? BigDecimal.ZERO : new BigDecimal(tx.getFee());
        // The quotient keeps exactly 8 fractional digits, rounding half up, so a quotient of 0.5
        // is held as 0.50000000 before it is formatted.
        BigDecimal btcValue = balance.divide(new BigDecimal(ConstantUtils.DECIMAL_8), 8, RoundingMode.HALF_UP);
        BigDecimal btcFee = fee.divide(new BigDecimal(ConstantUtils.DECIMAL_8), 8, RoundingMode.HALF_UP);
        viewHolder.value.setText(FormattingUtils.formatValueUnit(btcValue, "BTC"));
        viewHolder.fee.setText(FormattingUtils.formatValueUnit(btcFee, "BTC"));

        // The prefix stays empty unless the watched address appears as a substring of the inputs
        // text.
        String plusMinus = "";
        // Null inputs are treated as incoming. Because contains is a substring test, any inputs
        // text that includes the address marks the transaction as outgoing, with the outbox icon
        // and a minus prefix.
        if (tx.getInputs() != null) {
            if (tx.getInputs().contains(address)) {
                Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_outbox)).fitCenter().into(viewHolder.txIcon);
                plusMinus = "-";
            } else {
                Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_inbox)).fitCenter().into(viewHolder.txIcon);
            }
        } else {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_inbox)).fitCenter().into(viewHolder.txIcon);
        }

        // A double spend always shows the fail icon. Otherwise, more than 2 confirmations shows
        // the check: "3" gives the check icon and "2" gives the pending icon. A confirms string
        // that is not a number makes parseLong throw.
        if (!tx.getDoubleSpend()) {
            if (Long.parseLong(tx.getConfirms()) > 2) {
                Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.check)).fitCenter().into(viewHolder.txStatus);
            } else {
                Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.e_pending)).fitCenter().into(viewHolder.txStatus);
            }
        } else {
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.fail)).fitCenter().into(viewHolder.txStatus);
        }

        // The brief line reads sign, value, then fee in parentheses, for example "-<value> BTC
        // (<fee> BTC)" for an outgoing transaction and the same without the dash for an incoming
        // one.
        viewHolder.briefValue.setText(plusMinus + FormattingUtils.formatValueUnit(btcValue, "BTC") +
                " (" + FormattingUtils.formatValueUnit(btcFee, "BTC") + ")");

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // The timestamp is in seconds, so it is multiplied by 1000 to give Date's milliseconds;
        // for example, 60 becomes 60000. The formatter uses the device's default time zone.
        viewHolder.date.setText(formatter.format(new Date(tx.getTimestamp().longValue() * 1000L)));
        // The confirmation field is filled with the block height string exactly as given.
        viewHolder.confirms.setText(tx.getBlockHeight());

        return convertView;
    }


}
