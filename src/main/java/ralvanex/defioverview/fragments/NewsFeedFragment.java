/*
 * Shows one merged, newest-first news list built from every source the user marked as favourite.
 * Each resume or swipe starts a round in updateFeed that asks every favourite source for fresh
 * data. Each answer passes through parseResponse, and when the count of answers reaches the number
 * of favourites, load reads the stored items back from the DAOs, merges and sorts them, and binds
 * them to the RecyclerView. The round counter, the two answer counters and errorList are shared by
 * these methods and describe the latest round only. The scroll position saved in onPause is put
 * back after each reload unless a swipe cleared it.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.NewsFeedSourcesActivity;
import ralvanex.defioverview.adapters.NewsFeedRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.model.MessariDao;
import ralvanex.defioverview.model.MessariNews;
import ralvanex.defioverview.model.RssFeedDao;
import ralvanex.defioverview.model.RssFeedFavorite;
import ralvanex.defioverview.model.RssFeedFavoriteDao;
import ralvanex.defioverview.model.RssFeedModel;
import ralvanex.defioverview.rest.MessariAPI;
import ralvanex.defioverview.rest.RssNewsFeedAPI;
import ralvanex.defioverview.utils.CustomTabsUtils;

public class NewsFeedFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView noRecordView;

    private List<String> errorList;

    private static final String TAG = "NEWS_FEED";

    private FirebaseAnalytics mFirebaseAnalytics;
    private Parcelable listViewState;

    private SwipeRefreshLayout mSwipeLayout;

    private View view;

    /**
     * Number of favourite sources asked in the current round; parseResponse compares processedFeed
     * against it to know when every answer is in.
     */
    int totalFeed;

    /**
     * Answers counted so far in the current round, successes and failures alike; reset to 0 at the
     * start of each round that has favourites.
     */
    int processedFeed;

    /**
     * Incremented once per updateFeed call and captured by that round's callbacks, which drop
     * their answer when it no longer matches.
     */
    int feedRound;

    /**
     * Application context, used where getActivity() may be null and to start the sources screen.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity().getApplicationContext();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
        totalFeed = 0;
        processedFeed = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.news_my_feed_fragment, container, false);

        recyclerView = view.findViewById(R.id.news_list);

        noRecordView = view.findViewById(R.id.my_feed_no_record);

        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual refresh drops the saved scroll position, so the reloaded list starts at
                // the top.
                listViewState = null;
                updateFeed();
            }
        });

        listViewState = null;

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();

        final Activity activity = getActivity();

        mFirebaseAnalytics.logEvent("News__My_News_Fragment", null);

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_news));

        // Runs on every resume, so each time the fragment comes back the favourites are read again
        // and fetched again.
        updateFeed();
    }

    @Override
    public void onPause() {

        super.onPause();

        if (null != recyclerView.getLayoutManager()) {
            // load applies this saved position to the new layout manager it builds after the next
            // reload.
            listViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    private void updateFeed() {

        mSwipeLayout.setRefreshing(true);

        // Favourites are read fresh each round, so changes made on the sources screen take effect
        // here.
        List<RssFeedFavorite> favorites = RssFeedFavoriteDao.findAll();

        errorList = new ArrayList<>();

        // Answers of an earlier round are ignored once a new round has started.
        final int currentRound = ++feedRound;

        if (null != favorites && !favorites.isEmpty()) {

            // Example: three favourites give totalFeed 3; whatever order the answers of this round
            // arrive in, the third one makes processedFeed 3 and triggers load.
            totalFeed = favorites.size();
            processedFeed = 0;

            for (final RssFeedFavorite fav : favorites) {

                // Success and failure both report to parseResponse, so a failed source still
                // counts toward the total and the round can finish.
                final Command command = new Command() {

                    @Override
                    public void success() {
                        if (currentRound == feedRound) {
                            parseResponse(fav.getRssFeedId(), true);
                        }
                    }

                    @Override
                    public void fail() {
                        if (currentRound == feedRound) {
                            parseResponse(fav.getRssFeedId(), false);
                        }
                    }
                };

                // Messari has its own API client; every other favourite id is mapped to an
                // RssFeedEnum and fetched through the RSS client.
                if (fav.getRssFeedId().equals(RssFeedEnum.MESSARI.name())) {
                    MessariAPI.getInstance().getNews(command);
                } else {
                    new RssNewsFeedAPI(RssFeedEnum.getByName(fav.getRssFeedId())).getRssFeed(command);
                }
            }
        } else {

            // With no favourites no request is sent and parseResponse never runs, so the
            // empty-state text replaces the list here.
            noRecordView.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }
    }

    private void parseResponse(String rssFeedId, boolean success) {
        processedFeed++;
        if (!success) {
            // Failed ids are only collected here; load reports them together in one toast.
            errorList.add(rssFeedId);
        }

        // Load the list once every favourite source has answered
        if (processedFeed == totalFeed) {
            load();
        }

    }

    private void load() {

        mSwipeLayout.setRefreshing(false);

        if (!errorList.isEmpty()) {

            // Joins the failed ids with commas, e.g. [A, B] becomes "A,B", for the
            // news_source_fail message.
            String errorString = "";
            for (String error : errorList) {
                errorString += (errorString.isEmpty() ? "" : ",") + error;
            }

            // The fragment may already be detached when the last answer arrives; then
            // getActivity() is null and the toast is skipped.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.news_source_fail, errorString), Toast.LENGTH_SHORT).show();
            }
        }

        // Items are read back from the local DAOs rather than taken from the callbacks, so a
        // failed source still contributes whatever its DAO returns.
        List<RssFeedFavorite> favorites = RssFeedFavoriteDao.findAll();

        if (null != favorites && !favorites.isEmpty()) {

            List<RssFeedModel> all = new ArrayList<>();

            for (RssFeedFavorite favorite : favorites) {

                if (favorite.getRssFeedId().equals(RssFeedEnum.MESSARI.name())) {

                    List<MessariNews> messari = MessariDao.findAllNews();

                    for (MessariNews news : messari) {

                        // Messari items have their own model, so they are copied into RssFeedModel
                        // and tagged with the MESSARI source to share one list and one sort.
                        RssFeedModel rssFeedModel = new RssFeedModel();
                        rssFeedModel.setTitle(news.getTitle());
                        rssFeedModel.setLink(news.getLink());
                        rssFeedModel.setDescription(news.getContent());
                        rssFeedModel.setSource(RssFeedEnum.MESSARI.name());
                        rssFeedModel.setPubDate(news.getPublished());

                        all.add(rssFeedModel);
                    }


                } else {

                    List<RssFeedModel> feedList = RssFeedDao.findBySource(RssFeedEnum.getByName(favorite.getRssFeedId()));

                    if (feedList.size() > 0) {
                        all.addAll(feedList);
                    }
                }

            }

            if (all.isEmpty()) {
                // When no favourite yields any stored item, only a toast is shown; the previous
                // list and visibility states stay as they were.
                Toast.makeText(getActivity() == null ? context : getActivity(), R.string.my_feed_no_article, Toast.LENGTH_SHORT).show();
                return;
            }

            Collections.sort(all, new Comparator<RssFeedModel>() {
                @Override
                public int compare(RssFeedModel o1, RssFeedModel o2) {
                    // Negating compareTo reverses the natural order, so items sort by pubDate in
                    // descending order; every item needs a non-null pubDate, since compareTo is
                    // called on it.
                    return o1.getPubDate().compareTo(o2.getPubDate()) * -1;
                }
            });

            // Prefers the activity context for the adapter and falls back to the application
            // context when detached.
            Context context = getActivity() == null ? this.context : getActivity();

            recyclerView.setVisibility(View.VISIBLE);

            // A fresh layout manager and adapter are built on each load, so the saved scroll state
            // can only be applied after both are set.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            // The adapter gets the same TAG that onDestroyView hands to AdMob.destroyNativeAds.
            NewsFeedRecycleAdapterWithAds newsFeedRecycleAdapterWithAds = new NewsFeedRecycleAdapterWithAds(context, all, TAG);
            recyclerView.setAdapter(newsFeedRecycleAdapterWithAds);
            newsFeedRecycleAdapterWithAds.notifyDataSetChanged();

            if (null != listViewState && null != recyclerView.getLayoutManager()) {
                recyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
            }

            // Undoes any empty state that updateFeed or an earlier load set.
            noRecordView.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);

        } else {

            noRecordView.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.news_source_menu, menu);

        menu.findItem(R.id.news_sources).setIcon(R.drawable.rss);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.news_sources) {

            Intent intent = new Intent(context, NewsFeedSourcesActivity.class);
            // The intent is started from the application context, which is not an activity, so
            // Android requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the native ads registered under this fragment's TAG once its view is gone.
        AdMob.destroyNativeAds(TAG);
    }
}
