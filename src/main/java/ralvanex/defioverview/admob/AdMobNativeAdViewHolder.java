/*
 * Finds the widgets of one native ad row once, when the row view is created, so AdMob's fill
 * methods can set them directly. An id missing from the layout leaves its field null, which most
 * fill helpers skip.
 */
package ralvanex.defioverview.admob;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ralvanex.defioverview.R;

public class AdMobNativeAdViewHolder extends RecyclerView.ViewHolder {
    public ImageView adIcon;
    public TextView adTitle;
    public TextView adDescription;
    public TextView adAdvertiser;
    public TextView adStore;
    public TextView adPrice;
    public TextView adButton;
    public RatingBar adRating;
    public MediaView adMedia;
    public View adApp;
    public NativeAdView nativeAdView;
    public TextView adLoading;


    public AdMobNativeAdViewHolder(View view)
    {
        super(view);
        nativeAdView = view.findViewById(R.id.ad_native_ad_view);
        adIcon = view.findViewById(R.id.ad_icon);
        adTitle = view.findViewById(R.id.ad_title);
        adDescription = view.findViewById(R.id.ad_description);
        adAdvertiser = view.findViewById(R.id.ad_advertiser);
        adStore = view.findViewById(R.id.ad_store);
        adPrice = view.findViewById(R.id.ad_price);
        adButton = view.findViewById(R.id.ad_button);
        adRating = view.findViewById(R.id.ad_rating);
        adMedia = view.findViewById(R.id.ad_media);
        // Registers the media view with the ad view so the SDK draws media there; if the layout
        // lacks ad_native_ad_view, this line throws.
        nativeAdView.setMediaView(adMedia);
        adLoading = view.findViewById(R.id.ad_loading);
    }
}
