/*
 * Shows wallets grouped by type as pages of a ViewPager, with one WalletOverviewListFragment per
 * WalletTypeEnum value. These are created once in onCreate and kept in fragmentList, which the
 * inner adapter serves by position. The label between the two arrow views names the current type,
 * and the arrows step the pager through updateCategory. Every page change, from an arrow or a
 * swipe, goes through onPageSelected, which writes typeIndex, relabels and refreshes the arrows,
 * so typeIndex follows the pager. onCreate must run before onCreateView, since the view setup
 * reads fragmentList and typeIndex.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.WalletTypeEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletOverviewFragment extends Fragment {

    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private TextView typeLeft;
    private TextView typeRight;
    private TextView typeLabel;
    /**
     * Position of the shown type in both WalletTypeEnum.values() and fragmentList. It outlives
     * view re-creation, so a rebuilt pager reopens the last type.
     */
    private int typeIndex;
    private List<WalletOverviewListFragment> fragmentList;
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getActivity();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        fragmentList = new ArrayList<>();
        // Page order equals enum declaration order, which is what lets typeIndex index both the
        // enum values and this list.
        for (WalletTypeEnum wallet : WalletTypeEnum.values()) {
            fragmentList.add(new WalletOverviewListFragment(this.context, wallet));
        }
        this.typeIndex = 0;

        CustomTabsUtils.initChromeTabs(context);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wallet_overview_fragment, container, false);

        typeLabel = view.findViewById(R.id.wallet_type_label);
        typeLabel.setText(this.context.getString(WalletTypeEnum.values()[typeIndex].description));

        typeLeft = view.findViewById(R.id.wallet_type_left);
        typeRight = view.findViewById(R.id.wallet_type_right);
        // Hidden for the first page. The refresh from onPageSelected shows it again once a later
        // page is selected.
        typeLeft.setVisibility(View.INVISIBLE);
        typeLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCategory(-1);
            }
        });
        typeRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCategory(1);
            }
        });

        resetPageViewer();

        return view;
    }

    /**
     * delta is a step: -1 or 1 from the arrows, or 0 from onPageSelected to refresh the arrows
     * only. The checks use the index before the step. The final arrow state comes from the 0 call
     * that onPageSelected makes after every page change.
     */
    private void updateCategory(int delta) {

        // For example, stepping left from index 1 gives 1 - (-1) = 2, so the arrow stays visible
        // here. The follow-up call with delta 0 at index 0 then hides it.
        if ((typeIndex - delta) == 0) {
            typeLeft.setVisibility(View.INVISIBLE);
        } else {
            typeLeft.setVisibility(View.VISIBLE);
        }

        // With delta 0 this reads typeIndex == count - 1. For example, with 3 types, index 2
        // hides the right arrow.
        if (typeIndex == (mSectionsPagerAdapter.getCount() + delta) - 1) {
            typeRight.setVisibility(View.INVISIBLE);
        } else {
            typeRight.setVisibility(View.VISIBLE);
        }

        typeIndex = typeIndex + delta;
        // Moving the pager fires onPageSelected, which overwrites typeIndex with the page actually
        // selected and calls back here with delta 0.
        mViewPager.setCurrentItem(typeIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MainActivity, or this cast throws ClassCastException.
        Activity currentActivity = getActivity();
        ((MainActivity) currentActivity).setActionBarTitle(currentActivity.getString(R.string.menu_wallet));
        // Logs a named event with no parameters on every resume.
        mFirebaseAnalytics.logEvent("Wallet__Overview_Fragment", null);
    }

    /**
     * Runs on every onCreateView, so each new view gets a fresh adapter and listener, while the
     * child fragments still come from the same fragmentList.
     */
    private void resetPageViewer() {
        // Create the adapter that will return a fragment for each wallet type.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = view.findViewById(R.id.wallet_overview_container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                typeIndex = i;
                typeLabel.setText(context.getString(WalletTypeEnum.values()[typeIndex].description));
                updateCategory(0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // An empty list means no pages, so nothing is selected. Otherwise this restores the stored
        // typeIndex on the new pager.
        if (fragmentList.size() > 0) {
            mViewPager.setCurrentItem(typeIndex);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == R.id.menu_guide_info) {
            // The item is not marked consumed here: after the page opens, the superclass result is
            // returned.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.WALLET_OVERVIEW.url());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves pages straight from fragmentList. FragmentPagerAdapter asks getItem only for
     * positions whose fragment is not yet attached in the child fragment manager.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
            // Titles are just the position as text, e.g. "2". The visible type name comes from
            // typeLabel instead.
            return "" + position;
        }
    }
}
