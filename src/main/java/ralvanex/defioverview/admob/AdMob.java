/*
 * Loads AdMob native ads and renders them into AdMobNativeAdViewHolder rows, with a built-in
 * promotion as the fallback when a real ad cannot be shown. initAdMob must finish before
 * createNativeAdLoader returns a builder; until the SDK callback sets isInitialized, callers get
 * null and must fill the default ad themselves. Each loaded ad is stored in a static map under a
 * caller-chosen key, so adapters can reuse it by index, and destroyNativeAds releases a key's ads.
 * The fill methods pass assets through small setters that skip missing views and hide views whose
 * asset is absent.
 */
package ralvanex.defioverview.admob;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.WebActivity;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AdMob {

    private static final String AD_TAG = "NATIVE_AD";
    /**
     * Shared cache for the whole process, mapping each key to the ads loaded under it; entries
     * leave only through destroyNativeAds, which empties a list but keeps its key.
     */
    private static Map<String, List<NativeAd>> nativeAds = new HashMap<>();

    /**
     * Checked together with isInitialized in createNativeAdLoader; if set to false, every loader
     * request returns null and adapters show the default ad.
     */
    public static final boolean IS_ALLOWED = true;

    /**
     * Set only from the SDK's initialization callback, so it stays false for a while after
     * initAdMob returns; loaders requested before then get null.
     */
    public static boolean isInitialized = false;

    /**
     * Chooses between the two sets of unit IDs in getNativeCode and getNativeImageCode; in test
     * mode, image-only and full rows use the same native test unit.
     */
    private static final boolean IS_TEST = false;

    private static final String AD_MOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    /**
     * Unit used for full rows; the one below is used when isImageOnly is requested.
     */
    private static final String AD_MOB_NATIVE_TYPE_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String AD_MOB_NATIVE_IMAGE_TYPE_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    private static final String AD_MOB_APP_ID_TEST = "ca-app-pub-3940256099942544~3347511713";
    private static final String AD_MOB_NATIVE_TYPE_ID_TEST = "ca-app-pub-3940256099942544/2247696110";

    /**
     * Starts SDK initialization asynchronously and returns before it completes; call it with the
     * application context before any adapter binds an ad row, or those rows show the default ad.
     */
    public static void initAdMob(Context applicationContext) {
        MobileAds.initialize(applicationContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(AD_TAG, "Initialization Complete");
                isInitialized = true;
            }
        });
    }

    /**
     * Registers a fixed device ID list as test devices in the global request configuration, so ad
     * requests from those devices get test ads.
     */
    public static void setAdMobTestDevices(Context applicationContext) {
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("753B8BAF670BB62AD24207CD350B9E5F")).build());
    }

    /**
     * Appends the ad under the key and creates the list on first use, so a list keeps the order in
     * which load callbacks arrived, and two adapters using one key share a single list.
     */
    static void addNativeAd(String nativeAdKey, NativeAd ad) {
        if (nativeAds.get(nativeAdKey) == null) {
            nativeAds.put(nativeAdKey, new ArrayList<>());
        }
        nativeAds.get(nativeAdKey).add(ad);
    }

    /**
     * Returns null if the key is unknown, was cleared, or holds too few ads; the adapter passes
     * position / step, so with step 5, row 9 asks for index 1, which exists only after two ads
     * have loaded under that tag.
     */
    public static NativeAd getCachedNativeAd(String key, int nativeAdId) {
        List<NativeAd> fragmentNativeAds = nativeAds.get(key);
        if (fragmentNativeAds != null && fragmentNativeAds.size() > nativeAdId) {
            return fragmentNativeAds.get(nativeAdId);
        }
        return null;
    }

    /**
     * Destroys each cached ad for the key and empties the list; the key stays mapped to an empty
     * list, so later lookups return null and rows load fresh ads. Views still showing these ads
     * are not reset here.
     */
    public static void destroyNativeAds(String key) {
        if (nativeAds.containsKey(key) && nativeAds.get(key) != null) {
            for (NativeAd ad : nativeAds.get(key)) {
                ad.destroy();
            }
            nativeAds.get(key).clear();
        }
    }

    public static AdLoader.Builder createNativeAdLoader(
            Context context,
            AdMobNativeAdViewHolder holder,
            boolean isImageOnly,
            BiConsumer<NativeAd, AdMobNativeAdViewHolder> fillNativeAd,
            Consumer<AdMobNativeAdViewHolder> fillDefaultAd,
            String nativeAdKey) {
        // Picks the image-only unit or the regular one, then delegates.
        return createNativeAdLoader(context, (isImageOnly ? getNativeImageCode() : getNativeCode()), holder, fillNativeAd, fillDefaultAd, nativeAdKey);
    }

    public static AdLoader.Builder createNativeAdLoader(
            Context context,
            String adUnitId,
            AdMobNativeAdViewHolder holder,
            BiConsumer<NativeAd, AdMobNativeAdViewHolder> nativeAdFiller,
            Consumer<AdMobNativeAdViewHolder> defaultAdFiller,
            String nativeAdKey) {
        // Returns null while ads are disallowed or the SDK is not yet initialized; callers must
        // check for null.
        if (AdMob.IS_ALLOWED && AdMob.isInitialized) {
            return new AdLoader.Builder(context, adUnitId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // The ad is cached under the key before filling, so a later rebind can
                            // reuse it; this happens whether or not the caller reads the cache.
                            AdMob.addNativeAd(nativeAdKey, nativeAd);
                            nativeAdFiller.accept(nativeAd, holder);

                        }
                    }).withAdListener(new AdListener() {
                        // These callbacks only log lifecycle events after the base implementation
                        // runs.
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            Log.d(AD_TAG, "AD CLICKED");
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.d(AD_TAG, "AD CLOSED");
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            Log.d(AD_TAG, "AD IMPRESSION");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.d(AD_TAG, "AD LOADED");
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Log.d(AD_TAG, "AD OPENED");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Log.d("NATIVE AD", adError.getMessage());
                            // On a load failure the same holder gets the built-in ad, so the row
                            // does not stay on its loading text.
                            defaultAdFiller.accept(holder);
                        }
                    });
        } else {
            Log.d(AD_TAG, "createNativeAdLoader: Initialization Not Ready");
            return null;
        }

    }

    /**
     * Does nothing if ViewUtils.isSafeContext rejects the context. Headlines are cut to 60
     * characters; bodies are cut to 99 for image-only rows and 140 otherwise.
     */
    public static void fillAdMobNativeAdViewHolder(Context context, NativeAd nativeAd, AdMobNativeAdViewHolder nativeAdViewHolder, boolean isImageOnly) {
        if (ViewUtils.isSafeContext(context)) {
            // Hide the loading label first; for full rows without media it comes back below as an
            // advertisement label.
            nativeAdViewHolder.adLoading.setVisibility(View.GONE);
            setTextTrimmedView(nativeAdViewHolder.adTitle, nativeAd.getHeadline(), 60);
            setTextView(nativeAdViewHolder.adPrice, nativeAd.getPrice());
            setTextView(nativeAdViewHolder.adStore, nativeAd.getStore());
            setTextView(nativeAdViewHolder.adAdvertiser, nativeAd.getAdvertiser());
            setRankingBar(nativeAdViewHolder.adRating, nativeAd.getStarRating());
            setImageView(nativeAdViewHolder.adIcon, nativeAd.getIcon());
            // When media exists, the media view takes the icon's place, so the icon is hidden
            // after setImageView may have shown it.
            if (nativeAdViewHolder.adMedia != null && nativeAd.getMediaContent() != null) {
                if (nativeAdViewHolder.adIcon != null) {
                    nativeAdViewHolder.adIcon.setVisibility(View.GONE);
                }
                setMediaContent(nativeAdViewHolder.adMedia, nativeAd.getMediaContent());
            }
            // Registers the button as the call-to-action view before setNativeAd is called below,
            // so the ad view has its clickable asset when the ad is attached.
            setCallView(nativeAdViewHolder.adButton, nativeAdViewHolder.nativeAdView, nativeAd.getCallToAction());
            // Assign native ad object to the native view.
            nativeAdViewHolder.nativeAdView.setNativeAd(nativeAd);
            // Image-only rows hide media, advertiser, store and price with GONE, even those just
            // filled above.
            if (isImageOnly) {
                setTextTrimmedView(nativeAdViewHolder.adDescription, nativeAd.getBody(), 99);
                hideExtendedNativeAdWidgets(nativeAdViewHolder);
            } else {
                setTextTrimmedView(nativeAdViewHolder.adDescription, nativeAd.getBody(), 140);
                if (nativeAd.getMediaContent() == null) {
                    if (nativeAdViewHolder.adLoading != null) {
                        nativeAdViewHolder.adLoading.setText(context.getString(R.string.ad_advertisement));
                        nativeAdViewHolder.adLoading.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fills the row from string resources when no real ad is available; no NativeAd is attached to
     * the view, so clicks are handled by the button's own listener.
     */
    public static void fillDefaultAd(Context context, AdMobNativeAdViewHolder nativeAdViewHolder) {
        if (ViewUtils.isSafeContext(context)) {
            nativeAdViewHolder.adLoading.setVisibility(View.GONE);
            setTextView(nativeAdViewHolder.adTitle, context.getString(R.string.ad_witcher));
            setTextView(nativeAdViewHolder.adDescription, context.getString(R.string.ad_witcher_desc));
            setTextView(nativeAdViewHolder.adPrice, context.getString(R.string.ad_witcher_free));
            setTextView(nativeAdViewHolder.adStore, "Google Play");
            setTextView(nativeAdViewHolder.adAdvertiser, "Sample Studio");
            setRankingBar(nativeAdViewHolder.adRating, null);
            if (nativeAdViewHolder.adIcon != null) {
                // Rows without a media view show the round icon; rows with one show the promo
                // image in the icon slot, because the media view is hidden just below.
                Glide.with(context).load(nativeAdViewHolder.adMedia == null ? R.mipmap.witcher_round : R.mipmap.witcher_promo).fitCenter().into(nativeAdViewHolder.adIcon);
                nativeAdViewHolder.adIcon.setVisibility(View.VISIBLE);
            }
            setMediaContent(nativeAdViewHolder.adMedia, null);
            // Registers and shows the button with the store URL as its text, which the next line
            // replaces with the install label.
            setCallView(nativeAdViewHolder.adButton, nativeAdViewHolder.nativeAdView, Uri.parse("https://play.google.com/store/apps/details?id=org.example.witcherapp").toString());
            nativeAdViewHolder.adButton.setText(context.getString(R.string.ad_witcher_install));
            nativeAdViewHolder.adButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A Custom Tab is tried first; any exception falls back to the in-app
                        // WebActivity.
                        CustomTabsUtils.createIntent().launchUrl(context, Uri.parse("https://play.google.com/store/apps/details?id=org.example.witcherapp"));
                    } catch (Exception e) {
                        Intent customWebActivity = new Intent(context, WebActivity.class);
                        // NEW_TASK lets the start succeed when the context is not an activity,
                        // such as an application context.
                        customWebActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The URL is stored as a Uri, which is a Parcelable, not as a String.
                        customWebActivity.putExtra("url", Uri.parse("https://play.google.com/store/apps/details?id=org.example.witcherapp"));
                        context.startActivity(customWebActivity);
                    }
                }
            });
        }
    }

    /**
     * Keeps at most limit characters and always appends an ellipsis: a 150-character body with
     * limit 140 becomes 140 characters plus the ellipsis, and "Hi" becomes "Hi…". Null text makes
     * the view INVISIBLE, so it keeps its space; a null view is ignored.
     */
    static void setTextTrimmedView(TextView textView, String text, int limit) {
        if (textView == null) {
            return;
        }
        if (text != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text.substring(0, Integer.min(text.length(), limit)) + "\u2026");
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null text hides the view with INVISIBLE so the layout keeps its space; null views are
     * skipped because a layout may not contain every field.
     */
    static void setTextView(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Converts the SDK's Double rating to the float that RatingBar takes; a null rating hides the
     * bar with INVISIBLE.
     */
    static void setRankingBar(RatingBar ratingBar, Double starRating) {
        if (ratingBar == null) {
            return;
        }
        if (starRating != null) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(starRating.floatValue());
        } else {
            ratingBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the image's drawable directly, with no loading step; a null image hides the view.
     */
    static void setImageView(ImageView imageView, NativeAd.Image image) {
        if (imageView == null) {
            return;
        }
        if (image != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(image.getDrawable());
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike the text setters, this uses GONE when media is missing, so the media area gives up
     * its space.
     */
    static void setMediaContent(MediaView mediaView, MediaContent mediaContent) {
        if (mediaView == null) {
            return;
        }
        if (mediaContent != null) {
            mediaView.setVisibility(View.VISIBLE);
            mediaView.setMediaContent(mediaContent);
        } else {
            mediaView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs non-null textView and nativeAdView because neither is checked; when text is present,
     * it also registers the view as the ad's call-to-action.
     */
    static void setCallView(TextView textView, NativeAdView nativeAdView, String text) {
        if (text != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            nativeAdView.setCallToActionView(textView);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes these widgets with GONE so image-only layouts collapse; each one is null-checked
     * because a layout may not contain it.
     */
    static void hideExtendedNativeAdWidgets(AdMobNativeAdViewHolder nativeAdViewHolder) {
        if (nativeAdViewHolder.adMedia != null) {
            nativeAdViewHolder.adMedia.setVisibility(View.GONE);
        }
        if (nativeAdViewHolder.adAdvertiser != null) {
            nativeAdViewHolder.adAdvertiser.setVisibility(View.GONE);
        }
        if (nativeAdViewHolder.adStore != null) {
            nativeAdViewHolder.adStore.setVisibility(View.GONE);
        }
        if (nativeAdViewHolder.adPrice != null) {
            nativeAdViewHolder.adPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Both getters return the native test unit when IS_TEST is set.
     */
    private static String getNativeCode() {
        return IS_TEST ? AD_MOB_NATIVE_TYPE_ID_TEST : AD_MOB_NATIVE_TYPE_ID;
    }

    private static String getNativeImageCode() {
        return IS_TEST ? AD_MOB_NATIVE_TYPE_ID_TEST : AD_MOB_NATIVE_IMAGE_TYPE_ID;
    }
}
