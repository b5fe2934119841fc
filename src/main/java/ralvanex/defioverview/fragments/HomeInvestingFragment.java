/*
 * Shows a two-tab screen that swaps HomeDerivativesFragment and HomeIndexFragment into
 * investContainer, plus an info menu entry that opens the investing guide page. The two children
 * are created per onCreateView and reused on every tab switch, so each keeps its own fields, such
 * as a saved scroll position, while the other tab is showing. Tab position picks the child: 0 is
 * derivatives and 1 is indexes, matching the order the tabs are added.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class HomeInvestingFragment extends Fragment
{
    private View view;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.context = this.getActivity();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity());
        CustomTabsUtils.initChromeTabs(this.context);
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.view = inflater.inflate(R.layout.home_invest_fragment, container, false);

        final Fragment[] cardFragments = new Fragment[] {
                // default
                new HomeDerivativesFragment(),
                new HomeIndexFragment(),
        };

        // tabs
        TabLayout tabLayout = this.view.findViewById(R.id.investing_tabs);
        // Adding the first tab to an empty TabLayout selects it before the listener below is
        // attached, so no selection event fires for it. The explicit replaceFragment after the
        // listener is what shows the default child.
        tabLayout.addTab(tabLayout.newTab().setText(this.context.getString(R.string.home_derivatives)));
        tabLayout.addTab(tabLayout.newTab().setText(this.context.getText(R.string.home_indexes)));
        tabLayout.addOnTabSelectedListener(
            new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Positions follow addTab order, and any other position is ignored, leaving
                    // the current child in place.
                    switch (tab.getPosition()) {
                        case 0:
                            HomeInvestingFragment.this.replaceFragment(cardFragments[0]);
                            break;
                        case 1:
                            HomeInvestingFragment.this.replaceFragment(cardFragments[1]);
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                // Tapping the tab already shown does nothing, so the child is neither replaced nor
                // reloaded.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            }
        );

        // default fragment
        replaceFragment(cardFragments[0]);

        return this.view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The cast below requires the host to be MainActivity; any other host throws
        // ClassCastException.
        final Activity activity = this.getActivity();

        ((MainActivity)activity).setActionBarTitle(
            activity.getString(R.string.menu_home)
        );

        this.mFirebaseAnalytics.logEvent("Home__Investing_Fragment", null);
    }

    public void replaceFragment(Fragment someFragment)
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        // replace removes the current child, which runs its onPause, saving scroll state, and its
        // onDestroyView, freeing ads, before the new child appears.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.investContainer, someFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        // This callback runs because setHasOptionsMenu(true) is called in onCreate.
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_guide_info:
                // Opens the guide chapter for this screen, then falls through to super like any
                // other item.
                RequestUtils.websiteVisitRequest(this.context, GuideChapterEnum.HOME_INVESTMENT.url());
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
