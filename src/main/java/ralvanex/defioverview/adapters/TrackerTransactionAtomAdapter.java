/*
 * Renders ATOM transactions, read through the realmGet$ accessors of AtomTransaction, as rows
 * showing hash, fee, status, date and memo. getView recycles or inflates a row, caches its
 * children in a ViewHolder tag, and then fills every field on each bind.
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
import ralvanex.defioverview.model.tracker.atom.AtomTransaction;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

/**
 * Transaction adapter
 */
public class TrackerTransactionAtomAdapter extends ArrayAdapter<AtomTransaction> {
    private List<AtomTransaction> items;
    private Context context;

    public TrackerTransactionAtomAdapter(Context context, List<AtomTransaction> data) {
        super(context, R.layout.tracker_transaction_atom_item, data);

        this.context = context;
        this.items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AtomTransaction item = items.get(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.tracker_transaction_atom_item, parent, false);
            viewHolder = new ViewHolder();
            // The background is applied once, when the row is inflated; recycled rows keep it.
            ViewUtils.setItemBackground(context, convertView);
            viewHolder.hash = convertView.findViewById(R.id.tracker_tx_hash);
            viewHolder.fee = convertView.findViewById(R.id.tracker_tx_fee);
            viewHolder.date = convertView.findViewById(R.id.tracker_tx_timestamp);
            viewHolder.memo = convertView.findViewById(R.id.tracker_tx_memo);
            viewHolder.txStatus = convertView.findViewById(R.id.tracker_tx_status);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.hash.setText(item.realmGet$txHash());
        // The fee string is passed to formatting as it is, with ATOM as the unit; no scaling is
        // applied here, unlike the value and fee in the other transaction adapter.
        viewHolder.fee.setText(FormattingUtils.formatValueUnit(item.realmGet$fee(), "ATOM"));

        // Boolean.TRUE.equals treats a null status as a failure instead of throwing while
        // unboxing.
        if (Boolean.TRUE.equals(item.realmGet$status()))
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.check)).fitCenter().into(viewHolder.txStatus);
        else
            Glide.with(context).load(LogoProvider.getDrawableId(context, R.drawable.fail)).fitCenter().into(viewHolder.txStatus);

        // Parses timestamps written in UTC with milliseconds and a literal Z, then reformats them
        // in the device's default zone as day, month, year, hour and minute.
        SimpleDateFormat simpleDateFormatFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormatFrom.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        try {
            Date date = simpleDateFormatFrom.parse(item.realmGet$timestamp());
            viewHolder.date.setText(simpleDateFormat.format(date));
        } catch (ParseException e) {
            // A timestamp that does not match the pattern is shown as the raw string rather than
            // left blank.
            viewHolder.date.setText(item.realmGet$timestamp());
        }

        viewHolder.memo.setText(item.realmGet$memo());

        return convertView;
    }

    private class ViewHolder {
        TextView hash;
        TextView fee;
        TextView date;
        TextView memo;

        ImageView txStatus;
    }
}
