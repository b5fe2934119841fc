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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.LanguageEnum;
import ralvanex.defioverview.utils.LogoProvider;

/**
 * Spinner adapter for picking a language. The closed view and the dropdown rows both use
 * settings_language_spinner and show the enum's code next to a flag chosen by its locale.
 */
public class LanguageAdapter extends ArrayAdapter<LanguageEnum> {

    private List<LanguageEnum> items;
    private Context context;

    public LanguageAdapter(@NonNull Context context, LanguageEnum[] items) {
        super(context, R.layout.settings_language_spinner, items);
        
        this.context = context;
        // A resizable copy of the passed array, so addAll can grow it. getView and getDropDownView
        // read this field.
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Replaces the list that rows, the count and getItem are read from, and redraws the list.
     */
    public void setItems(List<LanguageEnum> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LanguageEnum getItem(int position) {
        return items.get(position);
    }

    @Override
    public void addAll(@NonNull Collection<? extends LanguageEnum> coll) {
        items.addAll(coll);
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
        // position must be below items.size(). It indexes this field.
        LanguageEnum item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_language_spinner, parent, false);
            holder = new ViewHolder();
            holder.itemName = convertView.findViewById(R.id.itemName);
            holder.itemFlag = convertView.findViewById(R.id.itemFlag);

            convertView.setTag(holder);
        } else {
            // Every view reaching this branch was inflated by this adapter and tagged with a
            // ViewHolder, so the cast holds.
            holder = (ViewHolder) convertView.getTag();
        }

        // Text and flag are set on every call, so a recycled row never keeps the previous
        // language.
        holder.itemName.setText(item.code);
        LogoProvider.setLanguageLogo(holder.itemFlag, item.locale);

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
        LanguageEnum item = items.get(position);
        // Dropdown rows inflate through the adapter's context. getView inflates through the
        // parent's context instead.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.settings_language_spinner, parent, false);
            holder = new ViewHolder();
            holder.itemName = convertView.findViewById(R.id.itemName);
            holder.itemFlag = convertView.findViewById(R.id.itemFlag);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Keep this in step with getView so the closed spinner and its dropdown show the same row.
        holder.itemName.setText(item.code);
        LogoProvider.setLanguageLogo(holder.itemFlag, item.locale);

        return convertView;
    }

    private class ViewHolder {
        TextView itemName;
        ImageView itemFlag;
    }

}
