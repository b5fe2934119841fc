/*
 * Hosts a bottom navigation bar that swaps three child fragments (home, TVL and services) in a
 * frame container. Each call to onCreateView creates fresh child instances, shows the first one
 * and keeps them in an array. The navigation listener then reuses those instances whenever an item
 * is selected. onResume sets the title and menu highlight through the hosting MainActivity.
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
import ralvanex.defioverview.utils.ViewUtils;

public class DefiFragment extends Fragment {

    private Context context;
    private BottomNavigationView navigation;
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the application context rather than the activity, so this field does not hold on
        // to the activity.
        this.context = getActivity().getApplicationContext();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            // Removes any views left in the container before the new layout is inflated.
            container.removeAllViews();
        }

        this.view = inflater.inflate(R.layout.defi_fragment, container, false);

        // Create fragments requiring to switch
        final Fragment[] defisFragments = new Fragment[]{
                new DefiHomeFragment(),
                new DefiTvlFragment(),
                new DefiServicesFragment()
        };

        this.navigation = this.view.findViewById(R.id.defi_navigation);
        // Returning true marks the tapped item as selected. An id outside the three cases leaves
        // complete false, so the selection does not change.
        this.navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                boolean complete = false;
                Fragment selectedFragment = null;
                switch (item.getItemId()) {
                    case R.id.navigation_doverview:
                        complete = true;
                        selectedFragment = defisFragments[0];
                        break;
                    case R.id.navigation_dtvl:
                        complete = true;
                        selectedFragment = defisFragments[1];
                        break;
                    case R.id.navigation_dservices:
                        complete = true;
                        selectedFragment = defisFragments[2];
                        break;
                }
                replaceFragment(selectedFragment);
                return complete;
            }
        });

        // Set home fragment
        replaceFragment(defisFragments[0]);

        return this.view;
    }

    /**
     * Uses the child fragment manager, so the swapped fragments belong to this fragment and are
     * placed in its own defiFrameContainer.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.defiFrameContainer, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_defi));
        ViewUtils.updateMenuHighlight(activity, R.id.nav_defi);
    }

}
