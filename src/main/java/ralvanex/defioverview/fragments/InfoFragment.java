/*
 * Hosts a bottom navigation bar that swaps child fragments into infoFrameContainer:
 * InfoBooksFragment for the books item and InfoAcademyFragment for the academy item. Each
 * onCreateView builds both fragments once and shows the books one first, so switching tabs within
 * one view reuses the same two instances. onResume sets the action bar title, initialises custom
 * tabs and highlights the info entry of the navigation menu.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class InfoFragment extends Fragment {

    private BottomNavigationView navigation;
    private ListView infoList;
    private Context context;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Removes views left in the container before the layout is inflated.
        if (container != null) {
            container.removeAllViews();
        }
        view = inflater.inflate(R.layout.info_fragment, container, false);
        infoList = view.findViewById(R.id.info_list);

        // Index 0 is books and index 1 is academy; the listener and the initial replace below rely
        // on this order.
        Fragment[] infoFragments = {new InfoBooksFragment(), new InfoAcademyFragment()};

        navigation = view.findViewById(R.id.info_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment = null;
                // Returning true marks the tapped item as selected in the bottom bar, while false
                // leaves the selection unchanged.
                boolean returnValue = false;
                switch (item.getItemId()) {
                    case R.id.navigation_books:
                        fragment = infoFragments[0];
                        returnValue = true;
                        break;
                    case R.id.navigation_academy:
                        fragment = infoFragments[1];
                        returnValue = true;
                        break;
                }
                replaceFragment(fragment);
                return returnValue;
            }
        });

        // Books is the first tab shown whenever the view is created.
        replaceFragment(infoFragments[0]);
        return view;
    }

    public void replaceFragment(Fragment fragment) {
        // Uses the child fragment manager, so the tab fragments live inside this fragment and go
        // with it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.infoFrameContainer, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_info));
        CustomTabsUtils.initChromeTabs(context);
        ViewUtils.updateMenuHighlight(activity, R.id.nav_info);
    }

}
