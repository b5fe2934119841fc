/*
 * Binds one transaction per row of a list, showing hash, parties, value, fee, date and
 * confirmations, plus a direction icon and a success or failure icon. Rows are reused through a
 * holder kept in each view's tag, so child views are looked up only when a row is inflated. The
 * constructor's address decides whether a row counts as outgoing, and its code labels every fee.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.type.explorer.CryptoEditableTransaction;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerZapperTransactionAdapter extends ArrayAdapter<CryptoEditableTransaction>
{
    private Context context;
    private List<CryptoEditableTransaction> items;
    /**
     * Tracked wallet address, compared with each transaction's sender to choose the direction icon
     * and sign.
     */
    private String address;
    /**
     * Unit label for the fee of every row, whatever symbol the transaction itself carries.
     */
    private String code;

    public TrackerZapperTransactionAdapter(Context context, List<CryptoEditableTransaction> transactions, String address, String code)
    {
        super(context, R.layout.tracker_transaction_item, transactions);
        this.context = context;
        this.items = transactions;
        this.address = address;
        this.code = code;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        CryptoEditableTransaction transaction = items.get(position);
        ViewHolder holder;
        String sign;

        if(view == null)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_transaction_item, parent, false);
            holder = new ViewHolder();

            ViewUtils.setItemBackground(context, view);
            holder.hash = view.findViewById(R.id.tracker_tx_hash);
            holder.from = view.findViewById(R.id.tracker_tx_from);
            holder.to = view.findViewById(R.id.tracker_tx_to);
            holder.value = view.findViewById(R.id.tracker_tx_value);
            holder.fee = view.findViewById(R.id.tracker_tx_fee);
            holder.date = view.findViewById(R.id.tracker_tx_timestamp);
            holder.confirms = view.findViewById(R.id.tracker_tx_confirmation);
            holder.detail = view.findViewById(R.id.tracker_tx_detail);
            holder.brief = view.findViewById(R.id.tracker_tx_brief);
            holder.briefValue = view.findViewById(R.id.tracker_tx_brief_value);
            holder.txIcon = view.findViewById(R.id.tracker_tx_icon);
            holder.txStatus = view.findViewById(R.id.tracker_tx_status);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        // Each bind shows the brief part and hides the detail part, so a reused row never keeps
        // the visibility an earlier row left it with.
        holder.detail.setVisibility(View.GONE);
        holder.brief.setVisibility(View.VISIBLE);

        holder.hash.setText(transaction.getHash());
        holder.from.setText(transaction.getFrom());
        holder.to.setText(transaction.getTo());

        // Commas become dots before formatting, so "1,5" reaches the formatter as "1.5"; both
        // converted strings are reused for the full and brief texts.
        String value = transaction.getValue().replace(',','.');
        String gasValue = transaction.getGasUsed().replace(',', '.');

        holder.value.setText(FormattingUtils.formatValueUnit(value, transaction.getSymbol()));
        holder.fee.setText(FormattingUtils.formatValueUnit(gasValue, code));

        // Both sides are lowercased, so addresses differing only in letter case still mark the row
        // as outgoing; a null sender counts as incoming.
        if(transaction.getFrom() != null && address.toLowerCase().equals(transaction.getFrom().toLowerCase()))
        {
            Glide.with(context)
                    .load(LogoProvider.getDrawableId(context, R.drawable.e_outbox))
                    .fitCenter()
                    .into(holder.txIcon);
            sign = "-";
        }
        else
        {
            Glide.with(context)
                    .load(LogoProvider.getDrawableId(context, R.drawable.e_inbox))
                    .fitCenter()
                    .into(holder.txIcon);
            sign = "";
        }

        // Only an error flag of exactly "0" or "false" gets the check icon; any other text, null
        // included, gets the fail icon.
        if("0".equals(transaction.getIsError()) || "false".equals(transaction.getIsError()))
        {
            Glide.with(context)
                    .load(LogoProvider.getDrawableId(context, R.drawable.check))
                    .fitCenter()
                    .into(holder.txStatus);
        }
        else
        {
            Glide.with(context)
                    .load(LogoProvider.getDrawableId(context, R.drawable.fail))
                    .fitCenter()
                    .into(holder.txStatus);
        }

        // An outgoing row reads "-", then the formatted value, then the formatted fee in
        // parentheses.
        holder.briefValue.setText(sign + FormattingUtils.formatValueUnit(value, transaction.getSymbol()) + " (" + FormattingUtils.formatValueUnit(gasValue, code) + ")");

        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // The timestamp is taken as seconds and scaled to milliseconds for Date, e.g. 60 becomes
        // 60000; the long literal keeps the product in long arithmetic. The pattern uses a 24-hour
        // clock and the device's default time zone.
        holder.date.setText(format.format(new Date(transaction.getTimestamp() * 1000L)));
        holder.confirms.setText(FormattingUtils.formatValue(transaction.getConfirms()));

        return view;
    }

    private class ViewHolder
    {
        TextView hash;
        TextView from;
        TextView to;
        TextView value;
        TextView fee;
        TextView date;
        TextView confirms;
        View detail;
        View brief;
        TextView briefValue;
        ImageView txStatus;
        ImageView txIcon;
    }
}
