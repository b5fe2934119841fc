/*
 * Lists every BuyServiceEnum value in a RecyclerView through BuysRecycleAdapterWithAds. When the
 * adapter calls the createDialog callback for an item, a dialog shows that service's logo, name
 * and description, with buttons opening its website and Twitter link. The list is built once each
 * time the view is created. The open dialog is held in a single field and cleared by resetDialog
 * on cancel, on the cancel button and on pause. TAG is passed to the adapter and is also the key
 * onDestroyView gives AdMob.destroyNativeAds, so both uses must stay the same.
 */
package ralvanex.defioverview.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.adapters.BuysRecycleAdapterWithAds;
import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.BuyServiceEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AcquireServicesFragment extends Fragment {
    private static final String TAG = "EXCHANGE_SERVICES";
    private Context context;
    private View view;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The service dialog currently shown, or null when none is open.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stores the application context, which is used for Glide, custom tabs and link requests;
        // code that builds views or dialogs uses the Activity instead whenever one is attached.
        this.context = getActivity().getApplicationContext();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        //Enable chrome tabs
        CustomTabsUtils.initChromeTabs(context);

        setHasOptionsMenu(true);
    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.acquire_service_fragment, container, false);

        loadBuy();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();

        //LOGGING FOR FIREBASE
        mFirebaseAnalytics.logEvent("Exchange__Services_Fragment", null);

        ((MainActivity) activity).setActionBarTitle(activity.getString(R.string.menu_service));

        // Custom tabs are initialised on every resume as well as in onCreate.
        CustomTabsUtils.initChromeTabs(context);
    }


    /**
     * Builds the adapter over all BuyServiceEnum values and attaches it to the list; a tap on an
     * item reaches createDialog through the method reference.
     */
    void loadBuy() {
        final RecyclerView recyclerView = view.findViewById(R.id.info_list);
        //Use correct context
        final Context localcontext = getActivity() == null ? context : getActivity();
        //Prepare adapter
        BuysRecycleAdapterWithAds adapter = new BuysRecycleAdapterWithAds(localcontext, Arrays.asList(BuyServiceEnum.values()), this::createDialog, TAG);
        //Set setting when all initiated
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        //Reset recycler view items
        adapter.notifyDataSetChanged();

    }

    /**
     * Builds and shows the dialog for one service, filling its views from the enum's logoId, name,
     * resId, link and twitter fields.
     */
    private void createDialog(final BuyServiceEnum item) {
        // An already open dialog is dismissed before the field is replaced, so an earlier dialog
        // never stays on screen underneath the new one.
        if (dialog != null) {
            dialog.dismiss();
        }

        //Use correct context
        final Context localcontext = getActivity() == null ? context : getActivity();
        //Inflate dialog
        dialog = new Dialog(localcontext);
        dialog.setTitle(localcontext.getString(R.string.service_buy_dialog));
        dialog.setContentView(R.layout.service_buy_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Cancelling by back press or an outside touch also goes through resetDialog, so the field
        // does not keep a dismissed dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });
        //Set background
        final View layout = dialog.findViewById(R.id.background_layout);
        ViewUtils.setItemBackgroundForView(context, layout);
        //Set width and height
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        //Getting controls
        final ImageView logo = dialog.findViewById(R.id.buy_logo);
        final TextView name = dialog.findViewById(R.id.buy_name);
        final TextView description = dialog.findViewById(R.id.buy_description);
        final View twitter = dialog.findViewById(R.id.buy_twitter);
        final View visit = dialog.findViewById(R.id.buy_visit);
        //Setting values
        Glide.with(context).load(Integer.valueOf(item.logoId)).fitCenter().into(logo);
        name.setText(item.name);
        description.setText(localcontext.getString(item.resId));
        //Adding listeners
        visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, item.link);
            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, item.twitter);
            }
        });
        dialog.findViewById(R.id.buy_item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });
        dialog.show();
    }

    @Override
    public void onPause() {
        // Closes any open dialog before the fragment pauses.
        resetDialog();

        //CONTINUE WITH STANDARD HANDLING
        super.onPause();
    }


    /**
     * Does nothing when no dialog is open, which lets the cancel listener, the cancel button and
     * onPause all call it without checks.
     */
    private void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.EXCHANGES_SERVICES.url());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the native ads registered under TAG once the view is gone.
        AdMob.destroyNativeAds(TAG);
    }
}
