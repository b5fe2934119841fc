/*
 * Renders news feed entries as rows with source label, title, publication time and a picture. The
 * source name stored on each entry is looked up in RssFeedEnum for its label. The picture URL is
 * taken from the first src attribute in the entry's description; entries without one get a picture
 * from ResourceUtils chosen by row position. Glide loads either image into the row with a loading
 * placeholder.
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
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.LanguageEnum;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.RssFeedModel;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class RssFeedV2ListAdapter extends ArrayAdapter<RssFeedModel> {

    private List<RssFeedModel> mRssFeedModels;

    private Context context;

    public RssFeedV2ListAdapter(final Context mContext, final List<RssFeedModel> mRssFeedModels) {
        super(mContext, R.layout.news_item_v2, mRssFeedModels);
        this.mRssFeedModels = mRssFeedModels;
        this.context = mContext;
    }

    private class FeedModelViewHolder {
        TextView pubDate;
        TextView title;
        TextView label;
        ImageView picture;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RssFeedModel item = mRssFeedModels.get(position);
        FeedModelViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_v2, parent, false);
            viewHolder = new FeedModelViewHolder();
            ViewUtils.setItemBackground(context, convertView);
            viewHolder.title = convertView.findViewById(R.id.news_title);
            viewHolder.pubDate = convertView.findViewById(R.id.news_published);
            viewHolder.picture = convertView.findViewById(R.id.news_picture);
            viewHolder.label = convertView.findViewById(R.id.news_label);
            convertView.setTag(viewHolder);
        } else {
            //Reuse view holder
            viewHolder = (FeedModelViewHolder) convertView.getTag();
        }

        RssFeedEnum rssFeedEnum = RssFeedEnum.getByName(item.realmGet$source());
        LanguageEnum.findByLocale(rssFeedEnum.locale);

        viewHolder.label.setText(rssFeedEnum.label);

        viewHolder.title.setText(item.realmGet$title());
        // Publication time is printed as two-digit day, month and year with hours and minutes, in
        // the device's default time zone.
        viewHolder.pubDate.setText(new SimpleDateFormat("dd.MM.yy HH:mm ").format(item.realmGet$pubDate()));

        ImageView imageView = viewHolder.picture;
        String imageUrl = getImageSrc(item.realmGet$description());
        // A null or empty URL skips the network load; for a real URL, a failed load or null source
        // shows notfound2 instead.
        if (imageUrl == null || imageUrl.isEmpty()) {
            Glide.with(context).load(ResourceUtils.getRandomPicture(position)).placeholder(R.mipmap.loading).centerCrop().into(imageView);
        } else {
            Glide.with(context).load(imageUrl).placeholder(R.mipmap.loading).fallback(R.mipmap.notfound2).error(R.mipmap.notfound2).centerCrop().into(imageView);
        }

        return convertView;
    }

    /**
     * Finds the first occurrence of src=" and returns the text up to the next double quote; the 5
     * skipped characters are exactly src=". For <img src="a.jpg" alt=""> it returns a.jpg. Null
     * input, no src attribute or a missing closing quote all yield null.
     */
    private String getImageSrc(String imgTag) {
        if (imgTag == null) return null;
        int imgSrcAttrPos = imgTag.indexOf("src=\"");
        if (imgSrcAttrPos < 0) return null;

        String afterSrc = imgTag.substring(imgSrcAttrPos + 5);
        int endPos = afterSrc.indexOf("\"");
        if (endPos < 0) return null;
        return afterSrc.substring(0, endPos);
    }

}
