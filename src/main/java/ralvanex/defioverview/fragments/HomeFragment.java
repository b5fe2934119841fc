/*
 * Hosts the home screen, where a bottom navigation bar swaps one of four child fragments into
 * homeFrameContainer, starting with HomeWatchlistFragment. Each onCreateView creates fresh
 * instances of the four fragments. The listener reuses those same instances while that view lives,
 * so a child's own fields survive switching away and back. On resume it sets the action bar title
 * and menu highlight through the host activity.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class HomeFragment extends Fragment
{
    private View view;

    private BottomNavigationView navigation;
    private Context context;

    public HomeFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.context = this.getActivity();
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // remove previous views
        if (null != container) {
            // Clears whatever the container already holds before inflating, so the home layout is
            // not drawn over earlier content.
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.home_fragment, container, false);

        // home cards
        final Fragment[] cardFragments = new Fragment[] {
                // default
                new HomeWatchlistFragment(),
                new HomeCoinListFragment(),
                new HomeStablesFragment(),
                new HomeInvestingFragment()
        };

        // navigation
        navigation = view.findViewById(R.id.home_navigation);
        // Menu ids map to array indexes in the order the fragments are listed above, so adding a
        // destination means extending both the array and the switch.
        navigation.setOnNavigationItemSelectedListener(
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    final Fragment selectedFragment;
                    switch (item.getItemId()) {
                        case R.id.navigation_watchlist:
                            selectedFragment = cardFragments[0];
                            break;
                        case R.id.navigation_coinlist:
                            selectedFragment = cardFragments[1];
                            break;
                        case R.id.navigation_stables:
                            selectedFragment = cardFragments[2];
                            break;
                        case R.id.navigation_derivatives:
                            selectedFragment = cardFragments[3];
                            break;
                        default:
                            selectedFragment = null;
                    }
                    replaceFragment(selectedFragment);
                    // Returning false for an unmatched id tells BottomNavigationView not to mark
                    // that item as selected.
                    return selectedFragment != null;
                }
            }
        );
        // default fragment
        replaceFragment(cardFragments[0]);

        return view;
    }

    public void replaceFragment(Fragment someFragment)
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Committing after the state is saved throws IllegalStateException. A tap arriving after
        // onSaveInstanceState is therefore dropped, and the current child stays in place.
        if (!fragmentManager.isStateSaved()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.homeFrameContainer, someFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast below requires the host to be MainActivity; any other host throws
        // ClassCastException.
        final Activity activity = this.getActivity();

        ((MainActivity)activity).setActionBarTitle(
                activity.getString(R.string.menu_home)
        );

        CustomTabsUtils.initChromeTabs(this.context);

        ViewUtils.updateMenuHighlight(activity, R.id.nav_home);
    }
}
