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

import com.bumptech.glide.Glide;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.defi.LoanServicesEnum;

/**
 * Spinner adapter for LoanServicesEnum. Each row shows the service logo, fitted and then cropped
 * to a circle, and the service name.
 */
public class LoanServiceAdapter extends ArrayAdapter<LoanServicesEnum> {

    private List<LoanServicesEnum> items;
    private Context context;

    public LoanServiceAdapter(@NonNull Context context, List<LoanServicesEnum> items) {
        // getView and getDropDownView inflate loan_asset_spinner and look up its loan_asset_logo
        // and loan_asset_name ids, so that layout must keep both views.
        super(context, R.layout.loan_service_spinner, items);
        this.context = context;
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
        LoanServicesEnum item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_asset_spinner, parent, false);
            holder = new ViewHolder();
            holder.logo = convertView.findViewById(R.id.loan_asset_logo);
            holder.name = convertView.findViewById(R.id.loan_asset_name);

            convertView.setTag(holder);
        } else {
            // Rows created by this adapter always carry a ViewHolder tag, so the cast holds for
            // recycled views.
            holder = (ViewHolder) convertView.getTag();
        }

        // Glide replaces any earlier request on the same ImageView. A recycled row therefore ends
        // with this service's logo, not the previous one's.
        Glide.with(context)
                .load(item.logoId)
                .fitCenter()
                .circleCrop()
                .into(holder.logo);

        holder.name.setText(item.name);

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
        LoanServicesEnum item = items.get(position);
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

        // Same image treatment as getView, so both views of the spinner look alike.
        Glide.with(context)
                .load(item.logoId)
                .fitCenter()
                .circleCrop()
                .into(holder.logo);

        holder.name.setText(item.name);

        return convertView;
    }

    private class ViewHolder {
        ImageView logo;
        TextView name;
    }
}
