/*
 * Plain container of public fields for one native ad entry's widgets, with the icon held as a
 * String instead of a view.
 */
package ralvanex.defioverview.admob;

import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;

public class AdMobItemModel {
    public TextView adTitle;
    public TextView adDescription;
    public TextView adAdvertiser;
    public TextView adStore;
    public TextView adPrice;
    public String adIcon;
    public TextView adButton;
    public RatingBar adRating;
    public MediaView adMedia;

    public AdMobItemModel() {}
}
