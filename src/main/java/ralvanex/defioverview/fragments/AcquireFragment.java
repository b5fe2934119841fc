/*
 * Hosts a bottom navigation bar that swaps four child fragments (prices, exchanges, services and
 * opportunities) inside acquireFrameContainer, starting with prices. The four instances are
 * created once per onCreateView and reused across tab switches, so a fragment's own fields survive
 * switching away and back. onResume sets the action bar title and highlights the service entry in
 * the main menu.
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
import ralvanex.defioverview.utils.ViewUtils;

public class AcquireFragment extends Fragment {

    private BottomNavigationView navigation;
    private View view;
    private Context context;

    public static final String EXCHANGE_ID = "defioverview.exchange.id";

    public AcquireFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears anything already in the container before the new layout is inflated into it.
        if (container != null) {
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.acquire_fragment, container, false);


        // The array order defines the mapping used in the switch below: 0 prices, 1 exchanges, 2
        // services, 3 opportunities.
        final Fragment[] acquireFragments = new Fragment[]{
                new AcquirePricesFragment(),
                new AcquireExchangeFragment(),
                new AcquireServicesFragment(),
                new AcquireOpportunityFragment()
        };

        navigation = view.findViewById(R.id.acquire_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;

                switch (item.getItemId()) {
                    case R.id.navigation_opportunity:
                        fragment = acquireFragments[3];
                        break;
                    case R.id.navigation_liveprice:
                        fragment = acquireFragments[0];
                        break;
                    case R.id.navigation_exchange:
                        fragment = acquireFragments[1];
                        break;
                    case R.id.navigation_service:
                        fragment = acquireFragments[2];
                        break;
                }
                replaceFragment(fragment);
                // Returning true tells the bar to show the tapped item as selected.
                return (fragment != null);
            }
        });
        replaceFragment(acquireFragments[0]);
        return view;
    }

    /**
     * Uses the child fragment manager, so the tabs are tied to this fragment's lifecycle; replace
     * removes whatever child currently occupies the container.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.acquireFrameContainer, someFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_service));
        ViewUtils.updateMenuHighlight(activity, R.id.nav_service);
    }
}
