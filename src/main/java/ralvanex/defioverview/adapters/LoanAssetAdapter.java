package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.YieldData;
import ralvanex.defioverview.utils.LogoProvider;

/**
 * Spinner adapter listing YieldData assets. Each row shows the coin logo and a label built from
 * the asset's name and symbol.
 */
public class LoanAssetAdapter extends ArrayAdapter<YieldData> {

    private List<YieldData> items;
    private Context context;

    public LoanAssetAdapter(@NonNull Context context, List<YieldData> items) {
        super(context, R.layout.loan_asset_spinner, items);
        this.context = context;
        // The same list reference is kept here, and getView and getDropDownView read it.
        this.items = items;
    }

    /**
     * Get a View that displays the data at the specified
     * position in the data set.
     *
     * @param position    The position of the item within the
     *                    adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible.
     *                    Note: You should check that this view is non-null and of an appropriate type before
     *                    using. If it is not possible to convert this view to display the correct data, this
     *                    method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @NonNull
    @Override
    public View getView(int position,
                        @Nullable View convertView,
                        @NonNull ViewGroup parent) {
        // position must be below items.size().
        YieldData item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_asset_spinner, parent, false);
            holder = new ViewHolder();
            holder.logo = convertView.findViewById(R.id.loan_asset_logo);
            holder.name = convertView.findViewById(R.id.loan_asset_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The logo is looked up by symbol and set on every call, so a recycled row is redrawn for
        // the current asset.
        LogoProvider.setCryptoLogo(context, holder.logo, item.realmGet$symbol(), null);

        // Only the first letter of the name is capitalised, and the symbol is upper-cased in the
        // default locale. For example, name "aave" with symbol "aave" gives "Aave [AAVE]". Name
        // and symbol must be non-null, and the name must be non-empty because substring(0, 1)
        // throws on "".
        holder.name.setText(item.realmGet$name().substring(0, 1).toUpperCase() + item.realmGet$name().substring(1) + " [" + item.realmGet$symbol().toUpperCase() + "]");

        return convertView;
    }

    /**
     * <p>Get a {@link View} that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters defined in the layout file.
     * </p>
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible to convert
     *                    this view to display the correct data, this method can create a new view.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Nullable
    @Override
    public View getDropDownView(int position,
                                @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        YieldData item = items.get(position);
        // Dropdown rows inflate through the adapter's context rather than the parent's.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.loan_asset_spinner, parent, false);
            holder = new ViewHolder();
            holder.logo = convertView.findViewById(R.id.loan_asset_logo);
            holder.name = convertView.findViewById(R.id.loan_asset_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LogoProvider.setCryptoLogo(context, holder.logo, item.realmGet$symbol(), null);

        // Same label format as getView. Change both together.
        holder.name.setText(item.realmGet$name().substring(0, 1).toUpperCase() + item.realmGet$name().substring(1) + " [" + item.realmGet$symbol().toUpperCase() + "]");

        return convertView;
    }

    private class ViewHolder {
        ImageView logo;
        TextView name;
    }
}
