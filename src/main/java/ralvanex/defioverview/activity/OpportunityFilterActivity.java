/*
 * Runs a five-step wizard that edits an opportunity filter read from shared preferences, showing
 * one fragment per step in a container with a native ad below it. The field step picks the current
 * fragment, starting at 0. Next asks the current fragment to process the filter before moving
 * forward, and on the last step it processes and then closes the screen. Back moves one step down,
 * or closes the screen at step 0. The ad comes from the AdMob cache when one is stored under this
 * screen's tag; otherwise a loader with load and fallback callbacks fills it. Those ads are
 * released when the activity is destroyed.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.admob.AdMobNativeAdViewHolder;
import ralvanex.defioverview.fragments.AcquireOpportunityFilterFragmentAbstract;
import ralvanex.defioverview.fragments.AcquireOpportunityFilterFragmentAsset;
import ralvanex.defioverview.fragments.AcquireOpportunityFilterFragmentConvert;
import ralvanex.defioverview.fragments.AcquireOpportunityFilterFragmentExchange;
import ralvanex.defioverview.fragments.AcquireOpportunityFilterFragmentMarket;
import ralvanex.defioverview.fragments.AcquireOpportunityFilterFragmentType;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

public class OpportunityFilterActivity extends AppCompatActivity {
    /**
     * Index into fragments; the button handlers keep it between 0 and fragments.length - 1.
     */
    private int step;
    private static final boolean IS_IMAGE_ONLY = false;
    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Read by init() in onCreate before any fragment is shown.
     */
    public OpportunityFilter filter;
    private AcquireOpportunityFilterFragmentAbstract[] fragments;
    protected Context context;
    private static final String TAG = "ACQUIRE_OPPORTUNITY_FILTER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acquire_filter_activity);
        // Set before init() and fillAdvertisment(), since both use context.
        context = this;
        this.step = 0;
        init();
        this.fillAdvertisment();
        // Array order is the step order: step 0 is the type fragment, and step 4, the last, is the
        // exchange fragment.
        fragments = new AcquireOpportunityFilterFragmentAbstract[]{
                new AcquireOpportunityFilterFragmentType(),
                new AcquireOpportunityFilterFragmentAsset(),
                new AcquireOpportunityFilterFragmentMarket(),
                new AcquireOpportunityFilterFragmentConvert(),
                new AcquireOpportunityFilterFragmentExchange()
        };
        // Shows step 0.
        replaceFragment();
    }

    /*****************************
     * On Click listeners
     *****************************/
    public void backButtonPressed() {
        // At step 0 this check fails and the screen closes instead of moving step to -1.
        if (step - 1 >= 0) {
            step--;
            replaceFragment();
        }
        else
            onBackPressed();

    }

    public void nextButtonPressed() {
        // With five fragments, step 3 gives 4 < 5, so the handler advances to step 4; at step 4 it
        // gives 5 < 5, which is false, so the else branch runs.
        if (this.step + 1 < this.fragments.length) {
            // The fragment being left processes its input before step changes, so it works on the
            // step the user just finished.
            fragments[this.step].processFilter();
            this.step++;
            replaceFragment();
        }
        else {
            // The last step still processes its input before the screen closes.
            fragments[this.step].processFilter();
            onBackPressed();
        }
    }

    /*****************************
     * Init methods
     *****************************/
    private void init() {
        filter = SharedPreferencesUtils.getOpportunityFilter(context);
    }

    /*****************************
     * Advertisement methods
     *****************************/
    private void fillAdvertisment() {
        View adPlaceHolder = this.findViewById(R.id.yield_detail_ad_view);
        // Looks up the cached ad at index 0 for this tag; null means none is cached.
        NativeAd nativeAd = AdMob.getCachedNativeAd(TAG, 0);

        AdMobNativeAdViewHolder adMobNativeAdViewHolder = new AdMobNativeAdViewHolder(adPlaceHolder);
        if (nativeAd == null) {
            //No cached ad, load a new one; fall back to the default ad if no loader is available.
            AdLoader.Builder builder = AdMob.createNativeAdLoader(
                    this.context,
                    adMobNativeAdViewHolder,
                    IS_IMAGE_ONLY,
                    (ad, holder) -> fillLoadedAd(ad, holder),
                    (holder) -> fillDefaultAd(holder),
                    TAG);

            // Without a builder there is nothing to load, so the default ad fills the holder at
            // once.
            if (builder == null) {
                AdMob.fillDefaultAd(this.context, adMobNativeAdViewHolder);
            }
            else {
                AdLoader adLoader = builder.build();
                // Loading is asynchronous; fillLoadedAd or fillDefaultAd fills the holder later.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
        else {
            AdMob.fillAdMobNativeAdViewHolder(this.context, nativeAd, adMobNativeAdViewHolder, IS_IMAGE_ONLY);
        }

        // Shown in every branch, even while an asynchronous load is still pending.
        adPlaceHolder.setVisibility(View.VISIBLE);
    }

    private void fillLoadedAd(NativeAd ad, AdMobNativeAdViewHolder holder) {
        AdMob.fillAdMobNativeAdViewHolder(context, ad, holder, IS_IMAGE_ONLY);
    }

    private void fillDefaultAd(AdMobNativeAdViewHolder holder) {
        AdMob.fillDefaultAd(this.context, holder);
    }

    /*****************************
     * Replace fragments
     *****************************/
    private void replaceFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The same fragment instances are reused whenever the user steps back and forth, because
        // the array is created once in onCreate.
        transaction.replace(R.id.fragmentCointainer, fragments[this.step]);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    /*****************************
     * Get language from settings
     *****************************/
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the locale chosen in settings, before any resources are
        // read.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(base));
    }

    /*****************************
     * Back is possible in app bar
     *****************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The app bar's up button behaves like the system back button and closes the screen
            // directly, skipping the wizard's earlier steps.
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*****************************
     * Update title bar on resume
     *****************************/
    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the title is in place each time the screen returns.
        this.getSupportActionBar().setTitle(getString(R.string.opportunity_filter_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ads stored under this screen's tag.
        AdMob.destroyNativeAds(TAG);
    }
}
