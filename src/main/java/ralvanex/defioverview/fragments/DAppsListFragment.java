/*
 * Shows a list of dapps for one category that can be filtered by network, and opens a detail
 * dialog when a row is tapped. The constructor gets the full list and copies it into a working
 * list. filterByNetwork rebuilds that working list and, once a view exists, attaches a new adapter
 * over it. The adapter calls createDialog for a tapped dapp, and the dialog is dismissed on
 * cancel, on its close button or in onPause. The scroll position is saved in onPause and restored
 * in onResume, unless a new filter or a new view has cleared it first.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.DappServiceRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.DAppsCategoryEnum;
import ralvanex.defioverview.enums.defi.DAppsEnum;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class DAppsListFragment extends Fragment {

    private static final String TAG = "DAPPS";

    private DAppsCategoryEnum category;
    /**
     * Full, unfiltered list given to the constructor; filterByNetwork always filters from this
     * list, so earlier filters never reduce it.
     */
    private List<DAppsEnum> dapps;
    /**
     * Working list shown by the adapter. The constructor sets it to a copy of dapps, and
     * filterByNetwork clears and refills it.
     */
    private List<DAppsEnum> filteredDApps;
    private RecyclerView dappRecyclerView;
    private DappServiceRecycleAdapterWithAds dappsAdapter;
    private Context context;
    private Dialog dialog;
    private View view;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Layout manager state saved in onPause and restored in onResume; it is set to null wherever
     * the list contents are rebuilt.
     */
    private Parcelable listViewState;

    public DAppsListFragment() {
    }

    public DAppsListFragment(Context context, DAppsCategoryEnum category, List<DAppsEnum> dapps) {
        this.context = context;
        this.category = category;
        this.dapps = dapps;
        // A separate copy, so that clearing the filtered list in filterByNetwork leaves dapps
        // intact.
        this.filteredDApps = new ArrayList<>(dapps);
    }

    /**
     * A null network shows every dapp. Otherwise a dapp is kept when its networks bit mask shares
     * a bit with network.number, e.g. networks 5 (bits 1 and 4) with number 4 gives 4 > 0 and is
     * kept, while number 2 gives 0 and is dropped.
     */
    public void filterByNetwork(NetworkEnum network) {
        // Returns with the list unchanged when the hosting activity is not usable.
        if (!ViewUtils.isSafeContext(getActivity())) {
            return;
        }
        // Clear to not keep scrolled position
        listViewState = null;
        this.filteredDApps.clear();
        // Populate the list with only filtered items
        if (network != null) {
            for (DAppsEnum dApp : this.dapps) {
                if ((dApp.networks & network.number) > 0) {
                    this.filteredDApps.add(dApp);
                }
            }
        } else {
            // Add all items
            this.filteredDApps.addAll(this.dapps);
        }

        // Before onCreateView has run there is no view, so only the list is updated; onCreateView
        // later builds its adapter from it.
        if (view != null) {
            // View present - need to update the list
            // If empty list then show a note
            if (this.filteredDApps.isEmpty()) {
                // Disable recycle view and show a message
                view.findViewById(R.id.dapp_no_record).setVisibility(View.VISIBLE);
                dappRecyclerView.setVisibility(View.GONE);
            } else {
                // Hide the message - show recycle view
                view.findViewById(R.id.dapp_no_record).setVisibility(View.GONE);
                dappRecyclerView.setVisibility(View.VISIBLE);

                // A new adapter and layout manager are attached rather than reusing the old ones,
                // which also resets scrolling to the top.
                dappsAdapter = new DappServiceRecycleAdapterWithAds(getActivity(),
                        this.filteredDApps == null ? new ArrayList<>() : this.filteredDApps,
                        DAppsListFragment.this::createDialog, DAppsListFragment.TAG);
                LinearLayoutManager eLayoutManager = new LinearLayoutManager(getActivity());
                dappRecyclerView.setLayoutManager(eLayoutManager);
                dappRecyclerView.setAdapter(dappsAdapter);
                dappsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // Needed by onResume, which logs a screen event each time the fragment resumes.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.dapps_fragment_list, container, false);
        this.dappRecyclerView = this.view.findViewById(R.id.dapps_list);
        // The fragment made with the no-argument constructor has no list, so it gets an empty one
        // to avoid passing null to the adapter.
        this.dappsAdapter = new DappServiceRecycleAdapterWithAds(getActivity(), this.filteredDApps == null ? new ArrayList<>() : this.filteredDApps, this::createDialog, TAG);
        LinearLayoutManager eLayoutManager = new LinearLayoutManager(getActivity());
        dappRecyclerView.setLayoutManager(eLayoutManager);
        dappRecyclerView.setAdapter(dappsAdapter);
        dappsAdapter.notifyDataSetChanged();
        this.listViewState = null;
        return this.view;
    }

    /**
     * Called by the adapter with the tapped dapp. Any dialog already open is dismissed first, so
     * only one detail dialog is shown at a time.
     */
    private void createDialog(DAppsEnum dApp) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        // Falls back to the stored context when the fragment is no longer attached to an activity.
        Context localContext = getActivity() == null ? this.context : getActivity();

        this.dialog = new Dialog(localContext);
        this.dialog.setTitle(localContext.getString(R.string.dapps_dialog));
        this.dialog.setContentView(R.layout.dapps_dialog);
        this.dialog.setCanceledOnTouchOutside(true);
        // Tapping outside or pressing back cancels the dialog; resetDialog then clears the field
        // so a later call does not dismiss a stale dialog.
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                resetDialog();
            }
        });

        ViewUtils.setItemBackgroundForView(this.context, this.dialog.findViewById(R.id.background_layout));

        // The window is widened to the full screen width after setContentView; its height follows
        // the content.
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().setAttributes(lp);

        TextView dappName = this.dialog.findViewById(R.id.dapp_name);
        TextView category = this.dialog.findViewById(R.id.dapp_category);
        TextView description = this.dialog.findViewById(R.id.dapp_description);
        ImageView dappLogo = this.dialog.findViewById(R.id.dapp_logo);
        LinearLayout networksLayout = this.dialog.findViewById(R.id.dapp_networks);

        int size = (int) this.context.getResources().getDimension(R.dimen.general_14dp);
        int marginEnd = (int) (this.context.getResources().getDimension(R.dimen.general_4dp));

        // Adds one 14dp logo per network, each with a 4dp end margin. The layout is cleared first
        // so logos from earlier content are not kept.
        List<NetworkEnum> networks = NetworkEnum.getDappsNetworks(dApp.networks);
        // Populate network layout with images
        networksLayout.removeAllViews();
        for (NetworkEnum network : networks) {
            ImageView token = new ImageView(this.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(marginEnd);
            token.setLayoutParams(params);
            LogoProvider.setCryptoLogo(this.context, token, network.displayCode, null);
            networksLayout.addView(token);
        }

        // Urls
        View dappVisit = this.dialog.findViewById(R.id.dapp_visit);
        View dappTwitter = this.dialog.findViewById(R.id.dapp_twitter);
        // Ratings
        View dappDappCom = this.dialog.findViewById(R.id.dapp_dappcom);
        View dappDappRadar = this.dialog.findViewById(R.id.dapp_dappradar);
        View dappDappReview = this.dialog.findViewById(R.id.dapp_dappreview);
        View dappStateOfTheDapp = this.dialog.findViewById(R.id.dapp_stateofdapp);

        // Activate links
        setDappRatingLink(dappDappCom, dApp.dappcom);
        // Each rating site has its own link field on the dapp; setDappRatingLink handles the empty
        // ones.
        setDappRatingLink(dappDappRadar, dApp.dappRadar);
        setDappRatingLink(dappDappReview, dApp.dappReview);
        setDappRatingLink(dappStateOfTheDapp, dApp.stateOfTheDapp);
        // Listeners
        dappVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(DAppsListFragment.this.context, dApp.home);
            }
        });
        dappTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(DAppsListFragment.this.context, dApp.twitter);
            }
        });
        // Logo
        Glide
                .with(this.context)
                .load(dApp.logo)
                .fitCenter()
                .into(dappLogo);

        // Texts
        dappName.setText(dApp.name);
        description.setText(localContext.getString(dApp.description));
        category.setText(localContext.getString(dApp.category.type));

        this.dialog.findViewById(R.id.dapps_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });

        this.dialog.show();

    }

    /**
     * An empty link dims the view to half opacity and attaches no click listener. Any other link
     * shows the view at full opacity and opens the link when tapped.
     */
    private void setDappRatingLink(View view, String link) {
        if (link.isEmpty()) {
            view.setAlpha(0.5f);
        } else {
            view.setAlpha(1.0f);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(DAppsListFragment.this.context, link);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();
        // Requires MainActivity as host, because the cast below fails with any other activity.
        mFirebaseAnalytics.logEvent("Dapps__Overiew_Fragment", null);
        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_dapps));
        // Restores scrolling only when a position was saved in onPause and has not been cleared by
        // a rebuild since then.
        if (this.listViewState != null && dappRecyclerView.getLayoutManager() != null) {
            dappRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
        }
    }

    @Override
    public void onPause() {
        // Dismisses an open dialog so it does not stay on screen after the fragment leaves the
        // foreground.
        resetDialog();
        super.onPause();
        if (dappRecyclerView.getLayoutManager() != null) {
            listViewState = dappRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Dismisses and forgets the current dialog; calling it when no dialog is open does nothing.
     */
    private void resetDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same TAG that was passed to every adapter this fragment created.
        AdMob.destroyNativeAds(TAG);
    }
}
