/*
 * Fills a plain list with numbered FAQ entries, each made of a title and a content text taken from
 * string resources on the enum. Row views are inflated only when no recycled view is offered.
 * Their text views are kept in a holder stored as the view's tag, so reused rows skip the lookups.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.FAQEnum;
import ralvanex.defioverview.utils.ViewUtils;

public class FAQAdapter extends ArrayAdapter<FAQEnum> {

    private Context context;
    private List<FAQEnum> items;

    /**
     * Caches the two text views of one row; it is attached to the row view through setTag.
     */
    private class ViewHolder {
        TextView title;
        TextView content;
    }

    public FAQAdapter(Context context, List<FAQEnum> items) {
        super(context, R.layout.about_faq_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FAQAdapter.ViewHolder viewHolder;
        FAQEnum faqEnum = items.get(position);

        // A new row is inflated and its holder is created and tagged. Otherwise the holder is read
        // back from the recycled view, which must have been built by this same branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_faq_item, parent, false);

            viewHolder = new FAQAdapter.ViewHolder();
            ViewUtils.setItemBackground(context, convertView);
            viewHolder.title = convertView.findViewById(R.id.faq_title);
            viewHolder.content = convertView.findViewById(R.id.faq_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FAQAdapter.ViewHolder) convertView.getTag();
        }

        // The number is position plus one, so the first entry reads "1. " followed by its label.
        viewHolder.title.setText((position + 1) + ". " + context.getString(faqEnum.label));
        viewHolder.content.setText(context.getString(faqEnum.resId));
        viewHolder.content.setFocusable(false);


        return convertView;
    }
}
