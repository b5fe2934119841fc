/*
 * Shows DeFi services as swipeable pages, one list fragment per DefiServiceTypeEnum value, with
 * left and right arrows and a horizontal network picker. The static currentCategoryFragmentIndex
 * holds the selected page; the arrows, swipes and network picker all read or move it. A chosen
 * network is applied to the current page at once, and to other pages when they are selected.
 * onCreate builds the page fragments, then onCreateView sets up the label, arrows, network list
 * and pager.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.DappsCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.DefiServiceNetworkRecycleAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.DefiServiceTypeEnum;
import ralvanex.defioverview.enums.defi.DefiServicesEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class DefiServicesFragment extends Fragment {
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;


    /**
     * The {@link FragmentPagerAdapter} derivative that provides
     * a fragment for each of the sections.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    private View view;
    private List<DefiServicesListFragment> fragmentList;
    /**
     * Static, so a recreated fragment opens on the last page shown. It also indexes
     * DefiServiceTypeEnum.values() for the label, so it must stay within that range.
     */
    public static int currentCategoryFragmentIndex;
    /**
     * Stays null until a network is picked in the list.
     */
    private NetworkEnum network;
    private TextView defiLabel;
    private View defiLeft, defiRight;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept as the context used by the pages, the network adapter and the
        // string lookups.
        context = getActivity();
        network = null;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        fragmentList = new ArrayList<>();
        for (DefiServiceTypeEnum value : DefiServiceTypeEnum.values()) {
            // Pages are created in the enum's declaration order, so page position equals the enum
            // index used for the label.
            fragmentList.add(new DefiServicesListFragment(context,value, DefiServicesEnum.getByCategory(value, null)));
        }
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.defi_service_fragment, container, false);
        defiLabel = view.findViewById(R.id.defi_service_label);
        defiLabel.setText(context.getString(DefiServiceTypeEnum.values()[currentCategoryFragmentIndex].description));
        defiLeft = view.findViewById(R.id.defi_service_left);
        defiRight = view.findViewById(R.id.defi_service_right);

        // The left arrow starts hidden. When a nonzero page is restored, updateCategory(0) from
        // onPageSelected makes it visible.
        defiLeft.setVisibility(View.INVISIBLE);
        defiLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCategory(-1);
            }
        });
        defiRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCategory(1);
            }
        });
        setNetworkList();
        resetPageViewer();
        return view;
    }

    /**
     * change is -1, 0 or +1, and arrow visibility is decided from the target index. For example,
     * moving from 1 by -1 hides the left arrow; with five pages, reaching 4 hides the right one.
     * setCurrentItem then fires onPageSelected, whose updateCategory(0) only refreshes the arrows.
     */
    private void updateCategory(int change){
        if (currentCategoryFragmentIndex+change == 0) {
            defiLeft.setVisibility(View.INVISIBLE);
        } else {
            defiLeft.setVisibility(View.VISIBLE);
        }
        if (currentCategoryFragmentIndex+change == mSectionsPagerAdapter.getCount()-1) {
            defiRight.setVisibility(View.INVISIBLE);
        } else {
            defiRight.setVisibility(View.VISIBLE);
        }
        currentCategoryFragmentIndex += change;
        mViewPager.setCurrentItem(currentCategoryFragmentIndex);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cast requires a MainActivity host. The screen event is logged and the title is set
        // on every resume.
        MainActivity context = (MainActivity) getActivity();
        mFirebaseAnalytics.logEvent("DeFi__Services_Fragment", null);
        context.setActionBarTitle(getString(R.string.menu_defi));
    }

    private void resetPageViewer() {
        // Create the adapter that will return a fragment for each service category.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = view.findViewById(R.id.defi_service_container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (context != null) {
                    // Applies the current network to the page just shown, since a network change
                    // only filters the page that was current at the time.
                    fragmentList.get(position).filterByNetwork(network);
                    currentCategoryFragmentIndex = position;
                    defiLabel.setText(context.getString(DefiServiceTypeEnum.values()[currentCategoryFragmentIndex].description));
                    updateCategory(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the saved page so the label and the pager agree.
        if (fragmentList.size() > 0) {
            mViewPager.setCurrentItem(currentCategoryFragmentIndex);
        }
    }

    class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate rather than creating new ones.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are just the position as text, for example "2".
            return "" + position;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_guide_info){
            // Opens the guide chapter for DeFi services, then lets the superclass handle the item
            // too.
            RequestUtils.websiteVisitRequest(context,GuideChapterEnum.DEFI_SERVICES.url());
        }
        return super.onOptionsItemSelected(item);
    }

    private void setNetworkList(){
        RecyclerView rv = view.findViewById(R.id.defi_service_networks);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The callback stores the picked network and filters only the current page.
        DefiServiceNetworkRecycleAdapter adapter = new DefiServiceNetworkRecycleAdapter(context, NetworkEnum.getSupportedDefiServices(), new DappsCommand() {
            @Override
            public void updateList(NetworkEnum network) {
                DefiServicesFragment.this.network = network;
                fragmentList.get(currentCategoryFragmentIndex).filterByNetwork(DefiServicesFragment.this.network);
            }
        });
        rv.setAdapter(adapter);
    }
}
