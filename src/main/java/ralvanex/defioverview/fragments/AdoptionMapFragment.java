/*
 * Lists every MapsEnum value in a ListView through MapsAdapter and opens the tapped map's link
 * through RequestUtils. onCreate prepares the application context, the analytics instance and the
 * options menu before any view exists. onCreateView clears the container, inflates the layout and
 * wires the list. onResume logs an analytics event and sets the activity title, and the info menu
 * item opens the maps chapter of the guide.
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
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.MapsAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.enums.MapsEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class AdoptionMapFragment extends Fragment {

    private View view;

    private FirebaseAnalytics mFirebaseAnalytics;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application context, later handed to MapsAdapter and to each link request; getActivity()
        // must be non-null here.
        context = getActivity().getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        // Required so that onCreateOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views already in the container are removed before inflating; a null container is
        // skipped.
        if (container != null) {
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.adoption_map_fragment, container, false);

        final ListView maps = view.findViewById(R.id.adoption_map_list);
        // Rows appear in the declaration order of MapsEnum, since values() returns the constants
        // in that order.
        MapsAdapter mapAdapter = new MapsAdapter(context, Arrays.asList(MapsEnum.values()));
        maps.setAdapter(mapAdapter);

        maps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Casting the item at the tapped position assumes MapsAdapter returns MapsEnum
                // items; any other type would throw ClassCastException.
                MapsEnum map = (MapsEnum) maps.getItemAtPosition(i);
                RequestUtils.websiteVisitRequest(context, map.link);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();
        // Logged on every resume without parameters; the cast below requires the host activity to
        // be a MainActivity.
        mFirebaseAnalytics.logEvent("Adoption__Map_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_adoption));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // Only the guide item opens a page; every selection is still passed on to the
            // superclass.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.ADOPTION_MAPS.url());
        }
        return super.onOptionsItemSelected(item);
    }

}
