/*
 * Shows the news feed sources for one language and opens a feed when one is tapped. A spinner
 * holding every LanguageEnum value drives the list: each selection, and each resume, calls
 * loadSources, which rebuilds the adapter from RssFeedEnum.getByLocale for the selected language.
 * The list's scroll state is captured on a tap and reapplied after each later rebuild. The options
 * menu opens a guide page or goes back.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.LanguageAdapter;
import ralvanex.defioverview.adapters.NewsSourceAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.LanguageEnum;
import ralvanex.defioverview.enums.RssFeedEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class NewsFeedSourcesActivity extends AppCompatActivity {

    private Context context;
    private ListView newsList;
    private Spinner languageSpinner;
    private NewsSourceAdapter sourceAdapter;
    /**
     * Set only when a source is tapped and never cleared, so every later loadSources reapplies it,
     * including after a language change.
     */
    private Parcelable listViewState;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.news_sources_activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        newsList = findViewById(R.id.news_sources_list);

        languageSpinner = null;
        languageSpinner = findViewById(R.id.language_spinner);
        LanguageAdapter adap = new LanguageAdapter(context, LanguageEnum.values());
        adap.setDropDownViewResource(R.layout.spinner_rss_lang);
        languageSpinner.setAdapter(adap);

        // Each language selection rebuilds the source list for that language.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadSources();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Preselects English by its code. If no item matches, getIndex returns 0, so the first
        // language is used.
        languageSpinner.setSelection(getIndex(adap, LanguageEnum.ENGLISH.code));

    }

    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.logEvent("News_Source_Feed_Activity", null);
        getSupportActionBar().setTitle(getString(R.string.title_news_sources));
        CustomTabsUtils.initChromeTabs(context);
        // Rebuilding here reapplies the stored scroll state when the screen comes back to the
        // front.
        loadSources();
    }

    void loadSources() {
        // The cast holds because the spinner's adapter was built from LanguageEnum.values(). This
        // needs a selected item, which onCreate sets before any resume.
        LanguageEnum language = (LanguageEnum) languageSpinner.getSelectedItem();

        sourceAdapter = new NewsSourceAdapter(context, Arrays.asList(RssFeedEnum.getByLocale(language.locale)));
        newsList.setAdapter(sourceAdapter);

        // The listener is set again on each load and reads the sourceAdapter field, so a tap maps
        // to the list currently shown.
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                listViewState = newsList.onSaveInstanceState();
                RssFeedEnum source = sourceAdapter.getItem(position);
                Intent i = new Intent(context, NewsActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The feed is passed by its enum constant name under this key.
                i.putExtra("ralvanex.defioverview.newsSource", source.name());
                context.startActivity(i);
            }
        });

        // This runs after setAdapter so the saved position is applied to the newly bound list.
        if (listViewState != null) {
            newsList.onRestoreInstanceState(listViewState);
        }
    }

    /**
     * Linear scan where the first code match wins. For example, if English sits at position 2, the
     * result is 2. An empty adapter or no match gives 0.
     */
    private int getIndex(LanguageAdapter adapter, String code) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).code.equals(code))
                return i;
        }

        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.info_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // The guide item opens the NEWS_ADD chapter and the home item acts as back. Other items go
        // to the superclass.
        if (itemId == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.NEWS_ADD.url());
            return true;
        } else if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before attachment so resources load with the locale LanguageUtils
        // supplies.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }
}
