/*
 * Pages through one dApp list per category with a ViewPager, shows the current category's label
 * and info text, and offers a horizontal strip of networks that filters the visible list. onCreate
 * builds the child list fragments in category enum order, so pager position i matches
 * DAppsCategoryEnum.values()[i]. The static index currentCategoryFragmentIndex ties together the
 * pager, the arrows, the texts and the network filter. Arrow taps move the pager, and each page
 * change updates the texts, the arrows and the filter. The chosen network is kept in a field and
 * applied again to each page when it is selected.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.DappsCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.DefiServiceNetworkRecycleAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.DAppsCategoryEnum;
import ralvanex.defioverview.enums.defi.DAppsEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class DAppsFragment extends Fragment {

    private View view;
    private Context context;
    private ViewPager mViewPager;
    private List<DAppsListFragment> fragmentList;
    private NetworkEnum network;
    /**
     * Static, so the selected category outlives this fragment instance and a new instance opens on
     * the same page. It must stay below the number of categories, because it indexes both the enum
     * values and fragmentList.
     */
    public static int currentCategoryFragmentIndex;
    private TextView dAppInfo;
    private TextView dAppLabel;
    private View dAppLeft;
    private View dAppRight;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // Null means no network has been picked yet; it is passed as is to filterByNetwork.
        network = null;
        fragmentList = new ArrayList<>();
        // One list fragment per category, each given only that category's dApps.
        for (DAppsCategoryEnum category : DAppsCategoryEnum.values()) {
            fragmentList.add(new DAppsListFragment(context, category, DAppsEnum.valuesByCategory(category)));
        }
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dapps_fragment, container, false);

        dAppInfo = view.findViewById(R.id.dapp_info);
        // Texts are set from the saved index before the pager exists, so they match the page that
        // resetPageViewer restores.
        dAppInfo.setText(context.getString(DAppsCategoryEnum.values()[currentCategoryFragmentIndex].info));
        dAppLabel = view.findViewById(R.id.dapp_label);
        dAppLabel.setText(context.getString(DAppsCategoryEnum.values()[currentCategoryFragmentIndex].type));
        dAppLeft = view.findViewById(R.id.dapp_left);
        dAppRight = view.findViewById(R.id.dapp_right);
        // Starts hidden; later page changes reset it through updateCategory.
        dAppLeft.setVisibility(View.INVISIBLE);
        dAppLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCategory(-1);
            }
        });
        dAppRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCategory(1);
            }
        });
        resetPageViewer();
        setNetworkList();

        return view;
    }


    /**
     * Sets arrow visibility from the index before the move, then moves the pager by delta. The
     * arrows pass -1 and 1; onPageSelected passes 0 only to resync the arrows. With delta 0 and
     * five categories, index 0 hides the left arrow and index 4 hides the right one, since 4
     * equals 5 + 0 - 1.
     */
    private void updateCategory(int delta) {
        if (currentCategoryFragmentIndex - delta == 0)
            dAppLeft.setVisibility(View.INVISIBLE);
        else
            dAppLeft.setVisibility(View.VISIBLE);
        if (currentCategoryFragmentIndex == (mSectionsPagerAdapter.getCount() + delta - 1))
            dAppRight.setVisibility(View.INVISIBLE);
        else
            dAppRight.setVisibility(View.VISIBLE);
        currentCategoryFragmentIndex += delta;
        mViewPager.setCurrentItem(currentCategoryFragmentIndex);
    }

    private void setNetworkList() {
        RecyclerView networkView = view.findViewById(R.id.dapps_networks);
        networkView.setHasFixedSize(true);
        // Horizontal, non-reversed layout so the networks scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context.getApplicationContext(),
                RecyclerView.HORIZONTAL, false);
        networkView.setLayoutManager(linearLayoutManager);

        // Each network pick is stored and applied only to the category now shown. Other pages get
        // it when onPageSelected runs for them.
        DefiServiceNetworkRecycleAdapter itemRecycleAdapter = new DefiServiceNetworkRecycleAdapter(context, NetworkEnum.getDApps(), new DappsCommand() {
            @Override
            public void updateList(NetworkEnum pNetworkEnum) {
                network = pNetworkEnum;
                fragmentList.get(currentCategoryFragmentIndex).filterByNetwork(network);
            }
        });

        networkView.setAdapter(itemRecycleAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        ((MainActivity)activity).setActionBarTitle(activity.getString(R.string.menu_dapps));
        ViewUtils.updateMenuHighlight(activity, R.id.nav_dapps);
    }

    private void resetPageViewer() {
        // Uses the child fragment manager because the list pages are nested inside this fragment.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager = view.findViewById(R.id.dapps_container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { //NOOP
            }

            @Override
            public void onPageSelected(int position) {
                // The filter and the index are updated first, because the texts and updateCategory
                // read the index afterwards.
                fragmentList.get(position).filterByNetwork(network);
                currentCategoryFragmentIndex = position;
                dAppInfo.setText(context.getString(DAppsCategoryEnum.values()[currentCategoryFragmentIndex].info));
                dAppLabel.setText(context.getString(DAppsCategoryEnum.values()[currentCategoryFragmentIndex].type));
                updateCategory(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) { //NOOP
            }
        });
        // Restores the saved category page; this step is skipped when there are no categories.
        if (fragmentList.size() > 0)
            mViewPager.setCurrentItem(currentCategoryFragmentIndex);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.DAPPS.url());
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Serves the prebuilt fragments from fragmentList rather than creating new ones for each
     * position.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are just the position as text, such as "2"; the category name shown to the
            // user is set in dAppLabel.
            return "" + position;
        }
    }
}
