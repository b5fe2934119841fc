/*
 * Shows posts from one social source at a time, chosen in a spinner and starting with Twitter.
 * Selecting a source, swiping or resuming calls updateSocials, which asks MyOwnAPI for that
 * source. Whatever the answer, fillData then reads the stored posts for the current source from
 * FeedSocialDao and rebuilds the list, or shows the no-data text. The scroll position saved in
 * onPause is restored both on resume and in fillData, unless a source change or swipe cleared it.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.SocialRecycleAdapterWithAds;
import ralvanex.defioverview.adapters.SocialSourceAdapter;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.SocialSourceEnum;
import ralvanex.defioverview.model.social.FeedSocial;
import ralvanex.defioverview.model.social.FeedSocialDao;
import ralvanex.defioverview.rest.exchange.MyOwnAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class NewsSocialFragment extends Fragment {

    private RecyclerView feedRecyclerView;

    private TextView noData;

    private static final String TAG = "NEWS_SOCIAL";

    private FirebaseAnalytics mFirebaseAnalytics;
    private Parcelable listViewState;

    private SwipeRefreshLayout mSwipeLayout;

    private Spinner sourceSpinner;

    private Context context;

    /**
     * Source whose posts are fetched and shown; both callbacks read it when the answer arrives,
     * not when the request is sent.
     */
    private SocialSourceEnum socialSourceEnum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the feed fragment, this keeps the activity context, which the spinner adapter,
        // the failure toast and the guide request all use.
        this.context = getActivity();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        CustomTabsUtils.initChromeTabs(this.context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.news_social_fragment, container, false);

        feedRecyclerView = view.findViewById(R.id.recyclerview);

        noData = view.findViewById(R.id.no_data);

        sourceSpinner = view.findViewById(R.id.social_source_spinner);

        // The spinner lists every SocialSourceEnum value in declaration order.
        final SocialSourceAdapter socialSourceAdapter = new SocialSourceAdapter(context, Arrays.asList(SocialSourceEnum.values()));
        socialSourceAdapter.setDropDownViewResource(R.layout.info_academy_spinner_item);
        sourceSpinner.setAdapter(socialSourceAdapter);
        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                socialSourceEnum = socialSourceAdapter.getItem(position);
                // Changing source drops the saved scroll position, since it belongs to another
                // list.
                listViewState = null;

                updateSocials();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listViewState = null;
                updateSocials();
            }
        });

        listViewState = null;
        // Default source, set before any fetch runs.
        socialSourceEnum = SocialSourceEnum.TWITTER;

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();

        Activity activity = getActivity();

        mFirebaseAnalytics.logEvent("News__Social_Networks_Fragment", null);

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_news));

        updateSocials();

        // The saved position is applied to the current layout manager right away; fillData builds
        // a new one later and applies the same state again.
        if (null != listViewState && null != feedRecyclerView.getLayoutManager()) {
            feedRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        if (null != feedRecyclerView.getLayoutManager()) {
            listViewState = feedRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    private void fillData() {

        // Reads whatever is stored for the current source; after a failed update these are records
        // from earlier fetches.
        List<FeedSocial> feedSocials = FeedSocialDao.getSocials(socialSourceEnum.getName());

        if (null != feedSocials && !feedSocials.isEmpty()) {

            noData.setVisibility(View.GONE);
            feedRecyclerView.setVisibility(View.VISIBLE);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            feedRecyclerView.setLayoutManager(layoutManager);
            // A new layout manager and adapter are built each time; the adapter shares TAG with
            // the ad cleanup in onDestroyView.
            SocialRecycleAdapterWithAds recycleAdapter = new SocialRecycleAdapterWithAds(getActivity(), feedSocials, TAG);
            feedRecyclerView.setAdapter(recycleAdapter);
            recycleAdapter.notifyDataSetChanged();
            // The new layout manager takes over the position saved in onPause, if there is one.
            if (null != listViewState) {
                layoutManager.onRestoreInstanceState(listViewState);
            }

        } else {

            noData.setVisibility(View.VISIBLE);
            feedRecyclerView.setVisibility(View.GONE);
        }

        // Stops the refresh indicator in both branches, so it ends whether or not data exists.
        mSwipeLayout.setRefreshing(false);

    }

    private void updateSocials() {

        mSwipeLayout.setRefreshing(true);

        MyOwnAPI.getInstance().getSocials(this.socialSourceEnum, new Command() {
            @Override
            public void success() {
                // Old records for the source are pruned before the list is read back, so only what
                // the DAO keeps afterwards is shown.
                FeedSocialDao.deleteOldSocials(socialSourceEnum.getName());
                fillData();
            }

            @Override
            public void fail() {
                // A failed update keeps the stored records and still refreshes the list with them.
                Toast.makeText(context, "Update failed, loading old records.", Toast.LENGTH_SHORT).show();
                fillData();
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_guide_info) {
            // Opens the guide page for this screen; the event still goes on to the superclass,
            // whose result is returned.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.NEWS_SOCIAL.url());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Frees the native ads registered under this fragment's TAG once its view is gone.
        AdMob.destroyNativeAds(TAG);
    }
}
