/*
 * Hosts the About section. A bottom navigation bar swaps three child fragments (FAQ, version info
 * and credits) into aboutFrameContainer through the child fragment manager. The FAQ tab loads
 * first. The options menu offers a guide item that opens the About chapter URL. On resume the
 * fragment sets the action bar title and highlights the About entry in the activity's menu.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AboutFragment extends Fragment {

    // =============================================================================================
    // Attributes

    private Context context;
    private BottomNavigationView navigation;
    private View view;

    // =============================================================================================
    // Life Cycle

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        this.context = this.getActivity();

        // Prepares custom tabs before any link is opened from this screen.
        CustomTabsUtils.initChromeTabs(this.context);
        // Without this, onCreateOptionsMenu is not called and the guide item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        if (container != null) {
            // Clears whatever the container already holds before this layout is inflated for it.
            container.removeAllViews();
        }

        this.view = inflater.inflate( R.layout.about_fragment, container, false );

        // The three children are created once per onCreateView and reused on each tab switch. A
        // new view creation builds new instances.
        final Fragment[] aboutFragments = {
                new AboutFAQFragment(),
                new AboutAboutFragment(),
                new AboutCreditsFragment()
        };

        this.navigation = view.findViewById( R.id.about_navigation );
        navigation.setOnNavigationItemSelectedListener( new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;
                boolean ret = true;

                // navigation_info maps to the FAQ, navigation_changelog to the version screen, and
                // navigation_credits to credits.
                switch (item.getItemId()) {
                    case R.id.navigation_info:
                        fragment = aboutFragments[0] ;
                        break;
                    case R.id.navigation_changelog:
                        fragment = aboutFragments[1] ;
                        break;
                    case R.id.navigation_credits:
                        fragment = aboutFragments[2] ;
                        break;
                    default:
                        // Returning false tells the navigation view not to mark an unrecognised
                        // item as selected.
                        ret = false;
                }

                replaceFragment( fragment ) ;

                return ret;
            }
        });

        // load first fragment
        this.replaceFragment( aboutFragments[0] );

        return view;
    }

    @Override
    public void onResume()  {
        super.onResume();

        // The context is the hosting activity saved in onCreate, and it must be a MainActivity for
        // this cast to succeed.
        MainActivity activity = (MainActivity)this.context;
        activity.setActionBarTitle( this.context.getString(R.string.menu_about) );
        ViewUtils.updateMenuHighlight( activity, R.id.nav_about);
    }

    // =============================================================================================
    // Fragment override functions

    public void replaceFragment( Fragment fragment ) {
        // The child manager keeps these transactions scoped to this fragment, so the children are
        // removed together with it.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.aboutFrameContainer, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commit() schedules the replacement to run later, not immediately.
        fragmentTransaction.commit();
    }

    /**
     * Menu configuration
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    /**
     * Handle menu selection
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        switch ( item.getItemId() ) {
            case R.id.menu_guide_info:
                // Opens the guide page for the About chapter.
                RequestUtils.websiteVisitRequest(this.context, GuideChapterEnum.ABOUT.url() );
                break;
        }

        // Returns the superclass result even after the guide item has been handled.
        return super.onOptionsItemSelected(item);
    }


}
