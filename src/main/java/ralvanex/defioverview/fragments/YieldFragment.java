/*
 * Hosts the yield section: it inflates a layout with a bottom navigation bar and swaps one of
 * three child fragments into its frame container as tabs are picked. The three fragments are
 * created once per onCreateView and reused on every tab switch, and the first one is shown
 * immediately. onResume marks the yield entry in the activity's menu.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ralvanex.defioverview.R;
import ralvanex.defioverview.utils.ViewUtils;

public class YieldFragment extends Fragment {

    private View view;
    private BottomNavigationView navigation;

    private Context context;

    public YieldFragment() {
    }

    public YieldFragment(Context context) {
        this.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is re-read from the hosting activity here, replacing any value passed to the
        // constructor.
        this.context = getActivity();
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (container != null) {
            // Clears whatever views the container already holds before this layout is inflated for
            // it.
            container.removeAllViews();
        }

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.yield_fragment, container, false);
        // Built once per view creation, so switching back to a tab re-shows the same fragment
        // object rather than a new one.
        final Fragment[] yieldsFragments = {new YieldServiceFragment(), new YieldStoFragment(), new YieldFeesListFragment()};
        this.navigation = view.findViewById(R.id.yield_navigation);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        boolean displayed = true;
                        Fragment fragment = null;
                        switch (item.getItemId()) {
                            case R.id.navigation_y_services:
                                fragment = yieldsFragments[0];
                                break;
                            case R.id.navigation_y_sto:
                                fragment = yieldsFragments[1];
                                break;
                            case R.id.navigation_y_fees:
                                fragment = yieldsFragments[2];
                                break;
                            default:
                                // Unknown items return false, which tells the navigation bar not
                                // to mark them as selected.
                                displayed = false;
                        }

                        replaceFragment(fragment);
                        return displayed;
                    }
                });
        // load first page
        replaceFragment(yieldsFragments[0]);

        return view;
    }

    public void replaceFragment(Fragment fragment) {
        // Uses the child fragment manager, so the tab fragments are nested inside this fragment,
        // and commits with a fade transition.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.yieldFrameContainer, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.updateMenuHighlight(getActivity(), R.id.nav_yield);
    }
}
