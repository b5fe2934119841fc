/*
 * Hosts four child fragments behind a bottom navigation bar and swaps them into
 * adoptionFrameContainer through the child fragment manager. Each time the view is created, it
 * builds a fresh array of the four fragments and shows the first one. Each navigation selection
 * maps its menu id to one index of that array. onResume sets the action bar title and highlights
 * the adoption entry in the activity's menu.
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

public class AdoptionFragment extends Fragment {

    private Context context;
    private View view;
    private BottomNavigationView navigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity().getApplicationContext();

        setHasOptionsMenu(true);
    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }
        view = inflater.inflate(R.layout.adoption_fragment, container, false);

        // The array order is the mapping used by the listener: apay is 0, amap 1, ajob 2 and aearn
        // 3. The listener keeps this array, so selecting the same tab again reuses the same
        // instance until the view is recreated.
        final Fragment[] adoptionFragments = new Fragment[]{
                new AdoptionServiceFragment(),
                new AdoptionMapFragment(),
                new AdoptionJobsFragment(),
                new AdoptionGiveFragment()
        };

        //Bottom navigation bar
        navigation = view.findViewById(R.id.adoption_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;
                // Becomes true only for the four known ids; returning false tells the bottom bar
                // not to mark the tapped item as selected.
                boolean navigationSearched = false;
                switch (item.getItemId()) {
                    case R.id.navigation_apay:
                        fragment = adoptionFragments[0];
                        navigationSearched = true;
                        break;
                    case R.id.navigation_amap:
                        fragment = adoptionFragments[1];
                        navigationSearched = true;
                        break;
                    case R.id.navigation_ajob:
                        fragment = adoptionFragments[2];
                        navigationSearched = true;
                        break;
                    case R.id.navigation_aearn:
                        fragment = adoptionFragments[3];
                        navigationSearched = true;
                        break;
                }

                replaceFragment(fragment);

                //Return result
                return navigationSearched;
            }
        });
        // The first fragment is shown directly, without going through a selection event on the
        // bar.
        replaceFragment(adoptionFragments[0]); // load the first fragment

        return view;
    }

    /**
     * Uses the child fragment manager, so the nested fragments follow this fragment's lifecycle;
     * replace removes whatever the container holds, and commit only schedules the change to run
     * later.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager childFragManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragManager.beginTransaction();
        transaction.replace(R.id.adoptionFrameContainer, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_adoption));

        //Update bottom menu icon color etc
        ViewUtils.updateMenuHighlight(activity, R.id.nav_adoption);
    }
}
