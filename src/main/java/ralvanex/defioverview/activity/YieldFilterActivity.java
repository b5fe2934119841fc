/*
 * Runs a four-step yield filter wizard (blockchain, project, asset, params), showing one fragment
 * at a time in a single container. The field step is the index of the visible fragment. The public
 * backButtonPressed and nextButtonPressed move step and swap the fragment. Moving forward first
 * applies the current fragment's processFilter; on the last step it applies it and then closes the
 * screen. Moving back never applies anything. A native ad is shown too, reusing a cached one when
 * AdMob holds one for this screen's tag.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.fragments.YieldFilterFragmentAbstract;
import ralvanex.defioverview.fragments.YieldFilterFragmentAsset;
import ralvanex.defioverview.fragments.YieldFilterFragmentBlockchain;
import ralvanex.defioverview.fragments.YieldFilterFragmentParams;
import ralvanex.defioverview.fragments.YieldFilterFragmentProject;
import ralvanex.defioverview.utils.LanguageUtils;

public class YieldFilterActivity extends AppCompatActivity {

    private static final String TAG = "YIELD_SERVICE_FILTER";
    private static final boolean IS_IMAGE_ONLY = false;

    protected Context context;
    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Created once in onCreate and reused, so a step revisited through back gets the same fragment
     * instance back.
     */
    private YieldFilterFragmentAbstract[] fragments;
    /**
     * Index into fragments; the two button methods keep it between 0 and fragments.length - 1.
     */
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yield_filter_activity);
        context = this;
        step = 0;
        fillAdvertisment();
        fragments = new YieldFilterFragmentAbstract[] {
                new YieldFilterFragmentBlockchain(),
                new YieldFilterFragmentProject(),
                new YieldFilterFragmentAsset(),
                new YieldFilterFragmentParams()
        };
        replaceFragment();
    }

    public void backButtonPressed() {
        // On step 0, back leaves the screen; filters applied by earlier next presses stay applied,
        // because back does not undo processFilter.
        if ((step - 1) >= 0) {
            step--;
            replaceFragment();
        } else {
            onBackPressed();
        }
    }

    public void nextButtonPressed() {
        // processFilter runs before step changes, so the visible fragment's choices are committed.
        // On step 3 it is applied and then the screen closes through onBackPressed.
        if ((step + 1) < fragments.length) {
            fragments[step].processFilter();
            step++;
            replaceFragment();
        } else {
            fragments[step].processFilter();
            onBackPressed();
        }
    }

    private void fillAdvertisment() {
        View adView = findViewById(R.id.yield_detail_ad_view);
        // The ad cached at index 0 under this tag is shown directly; a new request is made only
        // when there is none.
        NativeAd ad = AdMob.getCachedNativeAd(TAG, 0);
        AdMobNativeAdViewHolder adMobNativeAdViewHolder = new AdMobNativeAdViewHolder(adView);

        if (ad == null) {
            AdLoader.Builder builder = AdMob.createNativeAdLoader(context, adMobNativeAdViewHolder, IS_IMAGE_ONLY,
                    (nativeAd, item) -> fillLoadedAd(nativeAd, item),
                    (item) -> fillDefaultAd(item), TAG);
            if (builder == null) {
                AdMob.fillDefaultAd(context, adMobNativeAdViewHolder);
            } else {
                AdLoader adLoader = builder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else {
            AdMob.fillAdMobNativeAdViewHolder(context, ad, adMobNativeAdViewHolder, IS_IMAGE_ONLY);
        }

        adView.setVisibility(View.VISIBLE);
    }

    private void fillLoadedAd(final NativeAd nativeAd, final AdMobNativeAdViewHolder item) {
        AdMob.fillAdMobNativeAdViewHolder(context, nativeAd, item, IS_IMAGE_ONLY);
    }

    private void fillDefaultAd(final AdMobNativeAdViewHolder item) {
        AdMob.fillDefaultAd(context, item);
    }

    private void replaceFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out the previous step and nothing is added to the back stack, so the
        // system back action closes the screen instead of returning to the previous step.
        transaction.replace(R.id.fragmentCointainer, fragments[step]);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(getString(R.string.yield_filter_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ads tracked under this screen's tag.
        AdMob.destroyNativeAds(TAG);
    }
}
