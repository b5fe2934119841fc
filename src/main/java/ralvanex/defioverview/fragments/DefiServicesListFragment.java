/*
 * Shows a list of DeFi services in a RecyclerView, through an adapter that also carries native
 * ads, and lets the caller narrow it to one network. filterByNetwork rebuilds filteredServices
 * from the full services list and swaps in a fresh adapter. Tapping a row opens a details dialog,
 * with at most one dialog open at a time. The scroll position is saved in onPause and restored in
 * onResume. The native ads, keyed by TAG, are destroyed when the view goes away.
 */
package ralvanex.defioverview.fragments;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.DefiServiceRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.enums.defi.DefiServiceTypeEnum;
import ralvanex.defioverview.enums.defi.DefiServicesEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class DefiServicesListFragment extends Fragment {

    /**
     * Passed to the adapter and to AdMob.destroyNativeAds, so the ads created for this list and
     * the ones destroyed share this key.
     */
    private final static String TAG = "DEFI_SERVICES";

    private List<DefiServicesEnum> services;

    private List<DefiServicesEnum> filteredServices;

    private DefiServiceTypeEnum serviceTypeEnum;

    private RecyclerView defiRecyclerView;

    private Parcelable listViewState;

    private Context context;

    private NetworkEnum networkEnum;

    private Dialog dialog;

    private View view;

    private DefiServiceRecycleAdapterWithAds defisAdapter;

    public DefiServicesListFragment() {
    }

    /**
     * filteredServices starts as a copy of services, so clearing it during filtering never empties
     * the source list.
     */
    public DefiServicesListFragment(Context context, DefiServiceTypeEnum serviceTypeEnum, List<DefiServicesEnum> services) {
        this.context = context;
        this.serviceTypeEnum = serviceTypeEnum;
        this.services = services;
        this.filteredServices = new ArrayList<>(services);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces any context given to the constructor with the hosting activity.
        this.context = getActivity();
        this.setHasOptionsMenu(false);
        this.networkEnum = null;
        // A missing type falls back to ALL.
        this.serviceTypeEnum = serviceTypeEnum == null ? DefiServiceTypeEnum.ALL : serviceTypeEnum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.defi_service_list_fragment, container, false);

        defiRecyclerView = view.findViewById(R.id.defi_list);
        defiRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the filteredServices list itself, or an empty list when there is none,
        // and opens the details dialog on each click.
        defisAdapter = new DefiServiceRecycleAdapterWithAds(context, filteredServices == null ? new ArrayList<>() : filteredServices, dse -> createDialog(dse), TAG);
        defiRecyclerView.setAdapter(defisAdapter);
        defisAdapter.notifyDataSetChanged();

        // A new view starts at the top; a saved position exists again only after the next onPause.
        listViewState = null;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        CustomTabsUtils.initChromeTabs(context);

        // Restores the position captured in onPause, if any.
        if (listViewState != null && defiRecyclerView.getLayoutManager() != null) {
            defiRecyclerView.getLayoutManager().onRestoreInstanceState(listViewState);
        }
    }

    /**
     * A null network shows every service; otherwise a service stays when its networks mask shares
     * a bit with the network's number.
     */
    public void filterByNetwork(NetworkEnum networkEnum) {
        if (ViewUtils.isSafeContext(getActivity())) {
            filteredServices.clear();
            // Drops the saved scroll position, since it belongs to the previous contents.
            listViewState = null;

            if (networkEnum != null) {
                for (DefiServicesEnum dse : services) {
                    // networks is a bit mask of the networks a service supports
                    if ((dse.networks & networkEnum.number) > 0) {
                        filteredServices.add(dse);
                    }
                }
            } else {
                filteredServices.addAll(services);
            }

            // Before onCreateView the view is null, so only the list is updated here; onCreateView
            // later builds its adapter from it.
            if (view != null) {
                // With no match, the empty-state view replaces the list.
                if (filteredServices.isEmpty()) {
                    view.findViewById(R.id.defi_no_record).setVisibility(View.VISIBLE);
                    defiRecyclerView.setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.defi_no_record).setVisibility(View.GONE);
                    defiRecyclerView.setVisibility(View.VISIBLE);
                    defiRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // A fresh layout manager and adapter are attached instead of only notifying
                    // the old adapter.
                    defisAdapter = new DefiServiceRecycleAdapterWithAds(context, filteredServices, dse -> createDialog(dse), TAG);
                    defiRecyclerView.setAdapter(defisAdapter);
                    defisAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void createDialog(final DefiServicesEnum item) {
        if (ViewUtils.isSafeContext(context)) {
            // Dismisses an earlier dialog so taps never stack dialogs.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new Dialog(context);
            dialog.setTitle(context.getString(R.string.defi_item_dialog));
            dialog.setContentView(R.layout.defi_item_dialog);
            dialog.setCanceledOnTouchOutside(true);
            // Tapping outside cancels the dialog, and this also clears the field.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    resetDialog();
                }
            });
            ViewUtils.setItemBackgroundForView(context, dialog.findViewById(R.id.background_layout));
            // Widens the dialog to the full screen width and fits its height to the content.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
            ImageView logoImage = dialog.findViewById(R.id.defi_logo);
            TextView nameText = dialog.findViewById(R.id.defi_name);
            TextView descriptionText = dialog.findViewById(R.id.defi_description);
            TextView categoryText = dialog.findViewById(R.id.defi_category);
            View twitterLayout = dialog.findViewById(R.id.defi_twitter);
            View visitLayout = dialog.findViewById(R.id.defi_visit);

            // logoId is loaded as a resource id and scaled to fit the image view.
            Glide.with(context)
                    .load(Integer.valueOf(item.logoId))
                    .fitCenter()
                    .into(logoImage);
            nameText.setText(item.name);
            descriptionText.setText(context.getString(item.resId));
            // The category value is turned into display text by ResourceUtils.
            categoryText.setText(ResourceUtils.getDeFiCategories(context, item.category));

            visitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestUtils.websiteVisitRequest(context, item.link);
                }
            });

            // The Twitter row appears only when the service has a non-empty handle or link.
            if (item.twitter != null && !item.twitter.isEmpty()) {
                twitterLayout.setVisibility(View.VISIBLE);
                twitterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RequestUtils.websiteVisitRequest(context, item.twitter);
                    }
                });
            } else {
                twitterLayout.setVisibility(View.GONE);
            }

            dialog.findViewById(R.id.defi_item_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetDialog();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // Closes any open dialog before the fragment pauses.
        resetDialog();

        super.onPause();

        // Saves the scroll position that onResume restores.
        if (defiRecyclerView.getLayoutManager() != null) {
            listViewState = defiRecyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Setting the field to null makes a second call, or one with no dialog, do nothing.
     */
    private void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the native ads that the adapter created under TAG.
        AdMob.destroyNativeAds(TAG);
    }
}
