/*
 * Sets up an events screen with a swipe-to-refresh layout whose pull gesture calls updateEvents.
 * On each resume it logs an analytics event and sets the action bar title. Every onResume runs
 * eventsTab, which calls loadEvents and then updateEvents. onPause dismisses any stored dialog,
 * and the options menu item opens the INFO_EVENTS guide URL.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class InfoEventsFragment extends Fragment {

    private ListView infoList;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView failText;
    private Dialog dialog;

    private Context context;
    private FirebaseAnalytics mFirebaseAnalytics;

    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the books fragment, this stores the activity itself rather than its application
        // context.
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removes views left in the container before the events layout is inflated.
        if (container != null) {
            container.removeAllViews();
        }
        view = inflater.inflate(R.layout.info_fragment_events, container, false);

        failText = view.findViewById(R.id.info_events_fail);

        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A pull on the swipe layout calls updateEvents directly, without loadEvents.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateEvents();
            }
        });
        infoList = view.findViewById(R.id.info_list);

        return view;
    }

    private void eventsTab() {
        // Called from every onResume, so both steps repeat each time the fragment returns to the
        // foreground.
        loadEvents();
        updateEvents();
    }

    private void loadEvents() {
    }

    void updateEvents() {
    }

    public void onResume() {
        super.onResume();
        eventsTab();
        Activity activity = getActivity();
        mFirebaseAnalytics.logEvent("Info__Events_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_info));
    }

    @Override
    public void onPause() {
        resetDialog();
        super.onPause();
    }

    /**
     * Dismisses and nulls the dialog, and does nothing when none is stored.
     */
    private void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only menu_guide_info is handled; the result for every item still comes from super.
        switch (item.getItemId()) {
            case R.id.menu_guide_info:
                RequestUtils.websiteVisitRequest(context, GuideChapterEnum.INFO_EVENTS.url());
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
