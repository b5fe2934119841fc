/*
 * Base RecyclerView adapter that puts native ad rows between the data rows of a subclass. Position
 * step-1 and every step-th position after it are ad rows; other positions are mapped back to item
 * indexes before bindItemToViewHolder is called, and subclasses supply only the data holder and
 * its binding. Ad rows reuse ads cached in AdMob under the tag when caching is on; otherwise they
 * request a new ad, and they fall back to AdMob.fillDefaultAd when the SDK is not ready or loading
 * fails.
 */
package ralvanex.defioverview.admob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import ralvanex.defioverview.R;

public abstract class AdMobRecycleAdapter<ITEM, ITEM_VIEW_HOLDER extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by the short constructor, which also turns caching and image-only mode off.
     */
    private static final int DEFAULT_STEP_FOR_NATIVE_AD = 5;
    protected Context context;
    protected List<ITEM> items;
    private final int itemLayoutResourceId;
    private final int nativeAdStep;
    /**
     * Key into AdMob's shared ad cache; adapters with the same tag share cached ads.
     */
    private String tag;
    private int adIncrement;
    private boolean isImageOnly = false;
    private boolean isCacheAd = false;


    public AdMobRecycleAdapter(Context context,
                               List<ITEM> items,
                               int itemLayoutResourceId,
                               String tag) {
        this(context, items, itemLayoutResourceId, DEFAULT_STEP_FOR_NATIVE_AD, false, false, tag);
    }

    public AdMobRecycleAdapter(Context context,
                               List<ITEM> items,
                               int itemLayoutResourceId,
                               int nativeAdStep,
                               boolean isImageOnly,
                               String tag) {
        // This form always turns ad caching on.
        this(context, items, itemLayoutResourceId, nativeAdStep, isImageOnly, true, tag);
    }

    public AdMobRecycleAdapter(Context context,
                               List<ITEM> items,
                               int itemLayoutResourceId,
                               int nativeAdStep,
                               boolean isImageOnly,
                               boolean isCacheAd,
                               String tag) {
        super();
        this.context = context;
        this.items = items;
        this.itemLayoutResourceId = itemLayoutResourceId;
        this.nativeAdStep = nativeAdStep;
        this.isImageOnly = isImageOnly;
        this.isCacheAd = isCacheAd;
        // Ad row count, computed once from the list size; later changes to items do not update it.
        // Step must be greater than one. For step 5 and 12 items, 11 / 4 = 2 gives 2 ad rows and
        // 14 rows in total. With 9 items, 8 / 4 = 2 ads, at positions 4 and 9.
        this.adIncrement = items.isEmpty() ? 0 : (items.size() - 1) / (nativeAdStep - 1);
        this.tag = tag;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types are the enum ordinals that getItemViewType returns.
        if (viewType == AdMobRecycleAdapterItemTypeEnum.DATA_ITEM.ordinal()) {
            return createItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutResourceId, parent, false));
        } else {
            View adFrameView = LayoutInflater.from(parent.getContext()).inflate(getNativeAdLayoutResourceId(), parent, false);
            return new AdMobNativeAdViewHolder(adFrameView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (AdMobRecycleAdapterItemTypeEnum.NATIVE_AD_ITEM.ordinal() == getItemViewType(position)) {
            // Ad rows are counted as position / step: with step 5, position 4 asks for index 0 and
            // position 9 for index 1.
            NativeAd cachedNativeAd = isCacheAd ? AdMob.getCachedNativeAd(this.tag, position / nativeAdStep) : null;
            AdMobNativeAdViewHolder adMobNativeAdViewHolder = (AdMobNativeAdViewHolder) holder;
            if (cachedNativeAd != null) {
                fillAdMobNativeAdViewHolder(cachedNativeAd, adMobNativeAdViewHolder);
            } else {
                if (adMobNativeAdViewHolder.adLoading != null) {
                    // Only the text is set here, so visibility stays as the layout or an earlier
                    // bind left it until the row is filled.
                    adMobNativeAdViewHolder.adLoading.setText(context.getString(R.string.loading));
                }
                AdLoader.Builder adLoaderBuilder = AdMob.createNativeAdLoader(
                        context,
                        adMobNativeAdViewHolder,
                        isImageOnly,
                        this::fillAdMobNativeAdViewHolder,
                        this::fillDefaultAd,
                        this.tag
                );
                // Null means ads are disallowed or the SDK has not finished initializing.
                if (adLoaderBuilder == null) {
                    fillDefaultAd(adMobNativeAdViewHolder);
                } else {
                    // Loading is asynchronous; AdMob's callbacks fill this holder later and cache
                    // the ad under the tag.
                    adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
                }
            }
        } else {
            // Subtracts the ad rows above this position: with step 5, position 6 has one ad above
            // it and binds item 5. The cast relies on createItemViewHolder having created the data
            // holders.
            bindItemToViewHolder((ITEM_VIEW_HOLDER) holder, position - position / nativeAdStep);
        }
    }

    @Override
    public int getItemCount() {
        // Uses the ad count fixed in the constructor.
        return items.isEmpty() ? items.size() : items.size() + adIncrement;
    }

    @Override
    public int getItemViewType(int position) {
        // With step 5, positions 4, 9 and 14 are ads and all others are data.
        if (position % nativeAdStep == nativeAdStep - 1) {
            return AdMobRecycleAdapterItemTypeEnum.NATIVE_AD_ITEM.ordinal();
        }
        return AdMobRecycleAdapterItemTypeEnum.DATA_ITEM.ordinal();
    }

    /**
     * Subclasses may override this to inflate another ad layout, which must contain at least
     * ad_native_ad_view for AdMobNativeAdViewHolder.
     */
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_item;
    }

    /**
     * Also serves as the loader's success callback, so overriding it changes how both cached and
     * newly loaded ads are shown.
     */
    protected void fillAdMobNativeAdViewHolder(NativeAd nativeAd, AdMobNativeAdViewHolder nativeAdViewHolder) {
        AdMob.fillAdMobNativeAdViewHolder(this.context, nativeAd, nativeAdViewHolder, this.isImageOnly);
    }

    private void fillDefaultAd(AdMobNativeAdViewHolder nativeAdViewHolder) {
        AdMob.fillDefaultAd(this.context, nativeAdViewHolder);
    }

    protected abstract ITEM_VIEW_HOLDER createItemViewHolder(View itemView);

    protected abstract void bindItemToViewHolder(ITEM_VIEW_HOLDER holder, int position);

}
