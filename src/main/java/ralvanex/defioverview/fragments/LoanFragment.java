/*
 * Hosts the two loan screens, per service and per asset, in a frame and switches between them with
 * a bottom navigation bar. Both child fragments are created once in onCreateView and reused on
 * each switch, and replaceFragment swaps them in through the child fragment manager. The service
 * screen is shown first.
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

public class LoanFragment extends Fragment {

    private Context context;
    private View view;
    private BottomNavigationView navigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept so the field outlives the activity.
        context = getActivity().getApplicationContext();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears any views still in the container before the new layout is inflated into it.
        if (container != null) {
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.loan_fragment, container, false);
        Fragment serviceFragment = new LoanServiceFragment();
        Fragment coinFragment = new LoanCoinFragment();

        // A one-element array, because the anonymous listener below can only write to a captured
        // final variable through such a holder.
        final Fragment[] selectedFragment = {null};

        navigation = view.findViewById(R.id.loan_navigation);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        boolean result = true;
                        int itemId = item.getItemId();

                        if (itemId == R.id.navigation_lservice) {
                            selectedFragment[0] = serviceFragment;
                        } else if (itemId == R.id.navigation_lasset) {
                            selectedFragment[0] = coinFragment;
                        } else {
                            selectedFragment[0] = null;
                            // Returning false tells the navigation bar not to mark the unknown
                            // item as selected.
                            result = false;
                        }

                        replaceFragment(selectedFragment[0]);

                        return result;
                    }
                });

        // Shows the service screen first, whatever item the bar starts on.
        replaceFragment(serviceFragment);

        return view;
    }

    /**
     * Swaps the child shown in the frame with a fade, using the child manager so the loan screens
     * live and die with this fragment.
     */
    public void replaceFragment(Fragment someFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.loanFrameContainer, someFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    public void onResume(){
        super.onResume();
        Activity activity = getActivity();

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_loan));
        // Marks the loan entry as current in the activity's navigation menu.
        ViewUtils.updateMenuHighlight(activity, R.id.nav_loan);
    }

}
