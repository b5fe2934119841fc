/*
 * Shows the articles of one news source, named by an intent extra, using the stored copy first and
 * then refreshing it from the network. onResume calls load(false) to show cached items and
 * updateFeed to fetch new ones. Both fetch callbacks call load(true), which rebuilds the list from
 * RssFeedDao, or from MessariDao for Messari, and restores the saved scroll position. The
 * "nothing" panel appears only after a fetch attempt finds no rows. The options menu toggles the
 * source as a favorite, and onDestroy frees the native ads registered under TAG.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.NewsFeedRecycleAdapterWithAds;
import ralvanex.defioverview.adapters.NewsMessariRecycleAdapterWithAds;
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
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;

public class NewsActivity extends AppCompatActivity {

    /**
     * Tag passed to both adapters and to AdMob.destroyNativeAds, so the ads created for this
     * screen are released together.
     */
    private static final String TAG = "NEWS_DETAIL";

    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    private RssNewsFeedAPI rssNewsFeedAPI;
    private RssFeedEnum rssFeedEnum;
    /**
     * Scroll position saved in onPause and reapplied after each adapter rebuild; null means the
     * list starts at the top.
     */
    private Parcelable listViewState;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.news_activity);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        listViewState = null;
        String rssFeed = null;

        Intent intent = getIntent();
        if (intent != null) {
            rssFeed = intent.getStringExtra("ralvanex.defioverview.newsSource");
        }

        // Without a source the activity stops here, leaving rssFeedEnum, mSwipeLayout and
        // recyclerView null. onResume and the favorite item check rssFeedEnum before using them.
        if (rssFeed == null || rssFeed.isEmpty()) {
            return;
        }

        rssFeedEnum = RssFeedEnum.getByName(rssFeed);
        TextView newsName = findViewById(R.id.news_name);
        newsName.setText(rssFeedEnum.name());

        mSwipeLayout = findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clearing the saved position makes a pulled refresh show the list from
                        // its top.
                        listViewState = null;
                        updateFeed();
                    }
                }
        );

        recyclerView = findViewById(R.id.news_list);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getSupportActionBar().setTitle(getString(R.string.title_news_detail));
        mFirebaseAnalytics.logEvent("News_Activity", null);

        if (rssFeedEnum != null) {
            mSwipeLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.news_nothing).setVisibility(View.GONE);

            // Cached rows are shown at once with empty=false, so an empty cache does not show the
            // nothing panel before the fetch finishes.
            load(false);
            updateFeed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            listViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    private void updateFeed() {
        // The spinner stays on until load stops it in either callback.
        mSwipeLayout.setRefreshing(true);

        if (rssFeedEnum == RssFeedEnum.MESSARI) {
            // Success and failure both reload from storage, so a failed fetch still shows whatever
            // was cached.
            MessariAPI.getInstance().getNews(new Command() {
                @Override
                public void success() {
                    load(true);
                }

                @Override
                public void fail() {
                    load(true);
                }
            });
        } else {
            // A new API object is created on each refresh for the current source.
            rssNewsFeedAPI = new RssNewsFeedAPI(rssFeedEnum);
            rssNewsFeedAPI.getRssFeed(new Command() {
                @Override
                public void success() {
                    load(true);
                }

                @Override
                public void fail() {
                    load(true);
                }
            });
        }
    }

    /**
     * The empty flag tells whether a fetch has already run; only then does an empty result replace
     * the list with the nothing panel.
     */
    private void load(boolean empty) {
        mSwipeLayout.setRefreshing(false);

        if (rssFeedEnum == RssFeedEnum.MESSARI) {
            loadMessariNews();
        } else {
            List<RssFeedModel> rssFeedModelList = RssFeedDao.findBySource(rssFeedEnum);

            if (rssFeedModelList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);
                NewsFeedRecycleAdapterWithAds adapter = new NewsFeedRecycleAdapterWithAds(this, rssFeedModelList, TAG);
                recyclerView.setAdapter(adapter);
                // The adapter and layout manager are replaced on every load, which is why the
                // scroll state has to be restored explicitly below.
                adapter.notifyDataSetChanged();

                if (listViewState != null && recyclerView.getLayoutManager() != null) {
                    recyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
                }
            } else if (empty) {
                mSwipeLayout.setVisibility(View.GONE);
                findViewById(R.id.news_nothing).setVisibility(View.VISIBLE);
                // The listener opens the source's home page.
                findViewById(R.id.nothingVisit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rssFeedEnum != null) {
                            RequestUtils.websiteVisitRequest(context, rssFeedEnum.urlHome);
                        }
                    }
                });
            }
        }
    }

    /**
     * Messari path: when there are no stored items, nothing is shown or hidden, so the list keeps
     * its previous state and the nothing panel never appears for this source.
     */
    void loadMessariNews() {
        List<MessariNews> newsList = MessariDao.findAllNews();

        if (newsList == null || newsList.size() < 1) {
            mSwipeLayout.setRefreshing(false);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        NewsMessariRecycleAdapterWithAds adapter = new NewsMessariRecycleAdapterWithAds(context, newsList, TAG);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        if (listViewState != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
        }

        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.fav_menu, menu);

        // The icon reflects the stored favorite state each time the menu is built.
        if (rssFeedEnum != null && RssFeedFavoriteDao.isFavorite(rssFeedEnum.name())) {
            menu.findItem(R.id.menu_favorite).setIcon(R.drawable.star_enabled);
        } else {
            menu.findItem(R.id.menu_favorite).setIcon(LogoProvider.getDrawableId(this, R.drawable.star));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.menu_favorite: {
                if (rssFeedEnum == null)
                    return true;
                // Toggle: adds a favorite record keyed by the enum name or deletes it, and swaps
                // the icon to match.
                if (!RssFeedFavoriteDao.isFavorite(rssFeedEnum.name())) {
                    RssFeedFavoriteDao.updateOrCreate(new RssFeedFavorite(rssFeedEnum.name()));
                    item.setIcon(R.drawable.star_enabled);
                } else {
                    RssFeedFavoriteDao.deleteById(rssFeedEnum.name());
                    item.setIcon(LogoProvider.getDrawableId(this, R.drawable.star));
                }

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native ads that the adapters loaded under TAG.
        AdMob.destroyNativeAds(TAG);
    }
}
