/*
 * Hosts three wallet screens as child fragments in one container and switches between them with a
 * bottom navigation bar. The three fragments are created once per onCreateView and reused on every
 * tab switch. The first screen is shown as soon as the view is built. On resume, the activity's
 * menu highlight is set to the wallet entry.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ralvanex.defioverview.R;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletFragment extends Fragment {

    private BottomNavigationView navigation;
    private View view;
    private Context context;

    public WalletFragment() {

    }

    /**
     * Keeps the given context; onCreate later replaces it with the activity.
     */
    public WalletFragment(Context context){
        this.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        //Associate the fragment with the Menu
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Clears the container's existing views before this layout is inflated.
        if (container != null) {
            container.removeAllViews();
        }

        this.view = inflater.inflate(R.layout.wallet_fragment, container, false);

        // The array order must match the switch below: index 0 for the generated tab, 1 for
        // contacts, 2 for overview. WalletDefiFragment receives this fragment's context.
        Fragment[] walletsFragments = {
                new WalletDefiFragment(this.context),
                new WalletTrackerListFragment(),
                new WalletOverviewFragment()};

        this.navigation = this.view.findViewById(R.id.wallet_navigation);
        this.navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;
                boolean processed = false;
                switch (item.getItemId()) {
                    case R.id.navigation_wgenerated:
                        fragment = walletsFragments[0];
                        processed = true;
                        break;
                    case R.id.navigation_wcontacts:
                        fragment = walletsFragments[1];
                        processed = true;
                        break;
                    case R.id.navigation_woverview:
                        fragment = walletsFragments[2];
                        processed = true;
                        break;
                }
                replaceFragment(fragment);
                // Returning true for a known item lets the bar mark it as selected.
                return processed;
            }
        });

        // Shows the first screen when the view is created, before any tab is tapped.
        replaceFragment(walletsFragments[0]);

        return view;
    }

    /**
     * Uses the child fragment manager, so the swapped screens belong to this fragment; each
     * replace removes the screen that was shown before.
     */
    public void replaceFragment(Fragment frag) {
        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        ft.replace(R.id.walletsFrameContainer, frag);

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // commit() schedules the change to run later rather than at once.
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        int menuIndex = R.id.nav_wallet;
        // Marks the wallet entry in the activity's navigation menu each time this screen becomes
        // visible.
        ViewUtils.updateMenuHighlight(getActivity(), menuIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
