/*
 * Shows a list of academy articles for the source picked in a spinner, plus a button that opens
 * that source's website and a guide menu item. academySourceEnum holds the picked source, and
 * updateAcademyItems acts on it when the spinner selection changes, on swipe refresh and on each
 * resume. For the one source offered, setBlockGeeks101 builds a new adapter over every
 * BlockGeek101Enum value. The scroll state saved in onPause is restored in onResume once the list
 * has been rebuilt.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.InfoAcademyRecycleAdapterWithAds;
import ralvanex.defioverview.adapters.InfoAcademySourceAdapter;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.AcademySourceEnum;
import ralvanex.defioverview.enums.BlockGeek101Enum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class InfoAcademyFragment extends Fragment {

    /**
     * Key under which the article adapter's native ads are registered; onDestroyView releases them
     * with it.
     */
    private static final String TAG = "INFO_ACADEMY";

    /**
     * Starts as BLOCKGEEKS_101 in onCreate; it decides what updateAcademyItems shows and which
     * link the visit button opens.
     */
    private AcademySourceEnum academySourceEnum;

    private Context context;
    private View view;

    private RecyclerView articlesRecyclerView;

    /**
     * Set in onPause and never cleared, so the list returns to its saved position on every resume.
     */
    private Parcelable listViewState;

    private TextView emptyText;

    private SwipeRefreshLayout mSwipeLayout;

    private Spinner sourceSpinner;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        academySourceEnum = AcademySourceEnum.BLOCKGEEKS_101;
        CustomTabsUtils.initChromeTabs(context);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.info_fragment_academy, container, false);

        sourceSpinner = view.findViewById(R.id.academy_source_spinner);
        // The spinner offers a single source, so the selection listener can only ever pick
        // BLOCKGEEKS_101.
        InfoAcademySourceAdapter sourceAdapter = new InfoAcademySourceAdapter(context,
                Arrays.asList(
                        AcademySourceEnum.BLOCKGEEKS_101
                ));
        sourceAdapter.setDropDownViewResource(R.layout.info_academy_spinner_item);
        sourceSpinner.setAdapter(sourceAdapter);
        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner is turned off again in setBlockGeeks101.
                mSwipeLayout.setRefreshing(true);

                // getItem returns Object, so the cast is needed to store the picked source.
                academySourceEnum = (AcademySourceEnum) sourceAdapter.getItem(i);
                updateAcademyItems();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Rebuilds from the static enum values; setBlockGeeks101 stops the refresh
                        // indicator.
                        updateAcademyItems();
                    }
                }
        );

        view.findViewById(R.id.info_academy_visit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the link of whichever source is currently selected.
                RequestUtils.websiteVisitRequest(context, academySourceEnum.link);
            }
        });

        emptyText = view.findViewById(R.id.info_academy_empty);

        return view;
    }

    /**
     * Muestra el listado de articulos de BlockGeeks 101
     */
    private void setBlockGeeks101() {
        // Stops the indicator started by the spinner listener and shows the list in place of the
        // empty text.
        mSwipeLayout.setRefreshing(false);
        emptyText.setVisibility(View.GONE);
        mSwipeLayout.setVisibility(View.VISIBLE);

        // The list view is looked up here on every rebuild, before being given a new adapter and
        // layout manager.
        articlesRecyclerView = view.findViewById(R.id.info_list);

        // The articles come from the enum values in declaration order, with no network request.
        InfoAcademyRecycleAdapterWithAds articleAdapter = new InfoAcademyRecycleAdapterWithAds(context, Arrays.asList(BlockGeek101Enum.values()), TAG);
        LinearLayoutManager articleLinearLayoutMgr = new LinearLayoutManager(getActivity());
        articlesRecyclerView.setLayoutManager(articleLinearLayoutMgr);
        articlesRecyclerView.setAdapter(articleAdapter);
        articleAdapter.notifyDataSetChanged();
    }

    /**
     * Refresca la lista de items academy, teniendo en cuenta la fuente seleccionada
     */
    private void updateAcademyItems() {
        // Sources without a case here leave the screen unchanged.
        switch (academySourceEnum) {
            case BLOCKGEEKS_101:
                setBlockGeeks101();
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is rebuilt first so that the state restored below applies to the new layout
        // manager.
        updateAcademyItems();

        Activity activity = getActivity();
        mFirebaseAnalytics.logEvent("Info__Academy_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_info));

        if (listViewState != null && articlesRecyclerView.getLayoutManager() != null) {
            articlesRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // articlesRecyclerView is assigned only in setBlockGeeks101, which onResume reaches through
        // updateAcademyItems.
        if (articlesRecyclerView.getLayoutManager() != null) {
            listViewState = articlesRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            // Opens the INFO_ACADEMY guide chapter; the item is still passed to the superclass,
            // whose result is returned.
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.INFO_ACADEMY.url());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the native ads the adapter registered under TAG once the list's view is gone.
        AdMob.destroyNativeAds(TAG);
    }
}
