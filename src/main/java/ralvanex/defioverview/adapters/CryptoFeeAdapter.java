/*
 * Lists protocols ranked by position. Each row shows a logo found by token ticker, the protocol
 * name, the first fee entry converted to the chosen currency, the upper-cased category, and the
 * blockchain. Rows reuse cached child views through a ViewHolder stored in the view's tag, so only
 * new rows are inflated and styled.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.CryptoFeeProtocol;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class CryptoFeeAdapter extends ArrayAdapter<CryptoFeeProtocol> {
    private Context context;
    private List<CryptoFeeProtocol> items;
    private String currency;

    private class ViewHolder {
        TextView rank;
        ImageView logo;
        TextView name;
        TextView fee;
        TextView category;
        TextView chain;
    }

    public CryptoFeeAdapter(Context context, List<CryptoFeeProtocol> items, String currency) {
        super(context, R.layout.home_fee_item, items);
        this.context = context;
        this.items = items;
        this.currency = currency;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {
        ViewHolder holder;

        // The item is read from the list this adapter was built with, the same list handed to
        // ArrayAdapter for the count.
        CryptoFeeProtocol item = items.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fee_item, parent, false);

            holder = new ViewHolder();

            ViewUtils.setItemBackground(context, convertView);

            holder.rank = convertView.findViewById(R.id.fee_project_rank);
            holder.logo = convertView.findViewById(R.id.fee_project_logo);
            holder.name = convertView.findViewById(R.id.fee_project_name);
            holder.fee = convertView.findViewById(R.id.fee_project_fee);
            holder.category = convertView.findViewById(R.id.fee_project_category);
            holder.chain = convertView.findViewById(R.id.fee_project_chain);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The logo is looked up by token ticker, with null passed where the top-list adapter
        // passes an image.
        LogoProvider.setCryptoLogo(context, holder.logo, item.getTokenTicker(), null);

        // The rank comes from the list position, so index 0 shows "1.".
        holder.rank.setText(position + 1  + ".");
        holder.name.setText(item.getName());

        String fee = "";
        // Only the first fee entry is shown. The checks run in order, so get(0) is never reached
        // on a null or empty list. A negative fee, for example -1.0, shows "-", while 0.0 is
        // converted and formatted like any other value.
        if (item.getFees() == null || item.getFees().isEmpty() ||
                item.getFees().get(0).getFee() == null || (item.getFees().get(0).getFee() < 0.0d)) {

            fee = "-";
        } else {
            // The fee is converted from its toString form, then given the currency unit.
            fee = ConvertRateUtils.convertedValueToString(item.getFees().get(0).getFee().toString(), currency);
            fee = FormattingUtils.formatValueUnit(fee, currency);
        }
        holder.fee.setText(fee);

        // getCategory must be non-null, or toUpperCase throws a NullPointerException.
        holder.category.setText(item.getCategory().toUpperCase());
        // A null or empty blockchain falls back to the protocol name, so the chain cell is never
        // left blank when a name is present.
        holder.chain.setText((item.getBlockchain() == null || item.getBlockchain().isEmpty()) ?
                item.getName() : item.getBlockchain());

        return convertView;
    }
}
