/*
 * Pages through one AdoptionServiceListFragment per AdoptionServiceTypeEnum value in a ViewPager,
 * with a label naming the current type and left and right arrows to step between pages. typeIndex
 * is the shared state: the arrows change it through updateCategory, swipes set it in
 * onPageSelected, and both paths set the arrows' visibility. The child fragments are created once
 * in onCreate and served by SectionsPagerAdapter, so onCreate must run before onCreateView.
 * onResume logs an analytics event and sets the title, and the info menu item opens the payments
 * chapter of the guide.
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
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.AdoptionServiceTypeEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class AdoptionServiceFragment extends Fragment {
    /**
     * Holds one page per enum value, in enum order, so a page position is also an index into
     * AdoptionServiceTypeEnum.values().
     */
    private List<AdoptionServiceListFragment> fragmentList;
    private ViewPager mViewPager;
    private View view;

    /**
     * Index of the page currently shown, starting at 0; onPageSelected reassigns it after every
     * page change.
     */
    private int typeIndex;

    private TextView typeLabel;
    private TextView typeLeft;
    private TextView typeRight;

    private FirebaseAnalytics mFirebaseAnalytics;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity context, unlike the sibling fragments, used for getString and passed to each
        // child fragment.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        fragmentList = new ArrayList<>();
        for (AdoptionServiceTypeEnum aste : AdoptionServiceTypeEnum.values()) {
            fragmentList.add(new AdoptionServiceListFragment(context, aste));
        }

        typeIndex = 0;

        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.adoption_services_fragment, container, false);

        typeLabel = view.findViewById(R.id.adoption_type_label);

        // Index 0 requires at least one enum value; otherwise values()[0] throws
        // ArrayIndexOutOfBoundsException.
        typeLabel.setText(context.getString(AdoptionServiceTypeEnum.values()[typeIndex].description));

        typeLeft = view.findViewById(R.id.adoption_type_left);
        typeRight = view.findViewById(R.id.adoption_type_right);
        // The first page is shown first, so there is nothing to the left yet.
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
     * Moves the pager by delta after setting arrow visibility. When the page changes,
     * onPageSelected calls back with delta 0, and that call sets the final arrow state. Example
     * with 3 types: stepping right from index 1 ends with typeIndex 2, and 2 == 3 + 0 - 1 hides
     * the right arrow, while 2 - 0 != 0 keeps the left arrow shown.
     */
    private void updateCategory(int delta) {
        if (typeIndex - delta == 0) {
            typeLeft.setVisibility(View.INVISIBLE);
        } else {
            typeLeft.setVisibility(View.VISIBLE);
        }

        if (typeIndex == mSectionsPagerAdapter.getCount() + delta - 1) {
            typeRight.setVisibility(View.INVISIBLE);
        } else {
            typeRight.setVisibility(View.VISIBLE);
        }

        // The compound assignment updates typeIndex first and passes the new value; with delta 0
        // the page is unchanged and only the arrows are refreshed.
        mViewPager.setCurrentItem(typeIndex += delta);
    }


    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();
        mFirebaseAnalytics.logEvent("Adoption__Service_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_adoption));
    }

    private void resetPageViewer() {
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager = view.findViewById(R.id.adoption_service_container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips the update when no context is stored, since getString would fail.
                if (context != null) {
                    typeIndex = position;
                    typeLabel.setText(context.getString(AdoptionServiceTypeEnum.values()[typeIndex].description));
                    updateCategory(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With no pages there is no item to select, so the pager keeps its default state.
        if (fragmentList.size() > 0) {
            mViewPager.setCurrentItem(typeIndex);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.ADOPTION_PAYMENTS.url());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the fragments built in onCreate instead of creating new ones, so each position
     * always maps to the same instance.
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
            // Titles are just the position as text, e.g. "2" for the third page.
            return position + "";
        }
    }
}
