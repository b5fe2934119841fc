/*
 * Hosts the news section: a bottom navigation bar switches a child container between the personal
 * feed and the social feed, starting with the feed. Both child fragments are created once per
 * onCreateView and reused while that view lives. Each switch goes through replaceFragment on the
 * child fragment manager.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class NewsFragment extends Fragment {

    private BottomNavigationView navigation;

    private View view;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity().getApplicationContext();
        CustomTabsUtils.initChromeTabs(context);
        // Has no menu of its own; the child fragments add theirs.
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (null != container) {
            // Clears every view the container already holds, so only this fragment's layout is
            // left in it.
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.news_fragment, container, false);

        final Fragment[] newsFragments = new Fragment[]{new NewsFeedFragment(), new NewsSocialFragment()};

        navigation = view.findViewById(R.id.news_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_feed:
                        Fragment feedFr = newsFragments[0];
                        replaceFragment(feedFr);
                        return true;
                    case R.id.navigation_social:
                        Fragment socialFr = newsFragments[1];
                        replaceFragment(socialFr);
                        return true;
                }
                // Returning false for any other id tells the bar not to show that item as
                // selected.
                return false;
            }
        });

        Fragment firstFragment = newsFragments[0];
        replaceFragment(firstFragment);

        return view;
    }

    public void replaceFragment(Fragment frag) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace removes whatever child fragment sits in the container, so its view is destroyed
        // and its native ads are released; commit only schedules the change.
        fragmentTransaction.replace(R.id.newsFrameContainer, frag);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {

        super.onResume();

        final Activity activity = getActivity();

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_news));
        // The host must be a MainActivity, or the cast above throws.
        ViewUtils.updateMenuHighlight(activity, R.id.nav_news);
    }
}
