/*
 * Shows the adoption entries of one service category in a list and, when one is tapped, opens a
 * dialog with that entry's image, name, description, category labels and links. onCreate settles
 * the context and the category, then onCreateView inflates the layout and calls loadServices,
 * which binds the adapter and sends taps to createDialog. The dialog field holds at most one
 * dialog: createDialog dismisses any earlier one, and the cancel listener, the cancel button and
 * onPause all go through resetDialog. getTypes turns a category bit mask into one comma-separated
 * label.
 */
package ralvanex.defioverview.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.AdoptionAdapter;
import ralvanex.defioverview.enums.AdoptionEnum;
import ralvanex.defioverview.enums.AdoptionServiceTypeEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AdoptionServiceListFragment extends Fragment {

    private Context context;
    private View view;
    private Dialog dialog;
    private AdoptionServiceTypeEnum serviceTypeEnum;

    /**
     * The framework rebuilds fragments through a no-argument constructor, so serviceTypeEnum is
     * then null and onCreate falls back to ALL.
     */
    public AdoptionServiceListFragment() {
    }

    /**
     * These values are not saved in the fragment's arguments, so a fragment rebuilt by the
     * framework comes back without them.
     */
    public AdoptionServiceListFragment(Context context, AdoptionServiceTypeEnum serviceTypeEnum) {
        this.context = context;
        this.serviceTypeEnum = serviceTypeEnum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any constructor context with the application context, which is later used for
        // Chrome tabs, Glide and website requests.
        context = getActivity().getApplicationContext();
        this.setHasOptionsMenu(false);
        // A missing category shows every entry, since null becomes ALL.
        this.serviceTypeEnum = (this.serviceTypeEnum == null) ? AdoptionServiceTypeEnum.ALL : this.serviceTypeEnum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.adoption_services_list_fragment, container, false);
        // Must run after view is assigned, because loadServices looks up the list inside view.
        loadServices();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first.
        CustomTabsUtils.initChromeTabs(context);
    }

    void loadServices() {
        ListView adoptionList = view.findViewById(R.id.adoption_list);
        // The activity is preferred, and the stored context is used only while the fragment is
        // detached.
        Context displayContext = (getActivity() == null) ? context : getActivity();
        final AdoptionAdapter adoptionAdapter = new AdoptionAdapter(displayContext, AdoptionEnum.getByCategory(serviceTypeEnum));
        adoptionList.setAdapter(adoptionAdapter);
        adoptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's own list, so the item is the entry that was
                // tapped.
                createDialog((AdoptionEnum) adoptionAdapter.getItem(position));
            }
        });
    }

    private void createDialog(final AdoptionEnum item) {
        // The earlier dialog is dismissed so only one stays on screen at a time.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        Context dialogContext = (getActivity() == null) ? context : getActivity();
        this.dialog = new Dialog(dialogContext);
        this.dialog.setTitle(dialogContext.getString(R.string.adoption_dialog));
        this.dialog.setContentView(R.layout.adoption_services_dialog);
        this.dialog.setCanceledOnTouchOutside(true);
        // Back or a touch outside cancels the dialog, and resetDialog then clears the field.
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });

        ViewUtils.setItemBackgroundForView(context, this.dialog.findViewById(R.id.background_layout));

        // Set dialog width to fill parent horizontally
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        // The width and height take effect only once the changed attributes are written back to
        // the window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().setAttributes(lp);

        this.dialog.findViewById(R.id.adoption_homepage).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RequestUtils.websiteVisitRequest(context, item.home);
            }
        });

        View adoptionViewHelp = this.dialog.findViewById(R.id.adoption_payment_info);
        // An entry with an empty help link gets a dimmed button (0.7 alpha) and no click listener,
        // so tapping it does nothing.
        if (item.help.isEmpty()) {
            adoptionViewHelp.setAlpha(0.7f);
        } else {
            adoptionViewHelp.setAlpha(1.0f);
            adoptionViewHelp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(context, item.help);
                }
            });
        }

        View adoptionViewTwitter = this.dialog.findViewById(R.id.adoption_twitter);
        if (item.twitter.isEmpty()) {
            // INVISIBLE hides the button but keeps its space, so the other views do not shift.
            adoptionViewTwitter.setVisibility(View.INVISIBLE);
        } else {
            adoptionViewTwitter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    RequestUtils.websiteVisitRequest(context, item.twitter);
                }
            });
        }

        // display the item's information
        final ImageView posterImageView = this.dialog.findViewById(R.id.item_poster);
        // The loading placeholder stays until the image loads, and the image is then cropped to
        // fill the view.
        Glide.with(this.context).load(Integer.valueOf(item.image)).placeholder(R.mipmap.loading).centerCrop().into(posterImageView);

        TextView nameTextView = this.dialog.findViewById(R.id.item_name);
        TextView descriptionTextView = this.dialog.findViewById(R.id.item_description);
        TextView typeTextView = this.dialog.findViewById(R.id.item_type);

        nameTextView.setText(item.name);
        // description is a string resource id, and getText keeps any styling in that resource.
        descriptionTextView.setText(dialogContext.getText(item.description));
        // item.type is a bit mask, and every category whose bit is set adds its label.
        typeTextView.setText(getTypes(dialogContext, item.type));

        this.dialog.findViewById(R.id.book_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetDialog();
            }
        });

        this.dialog.show();
    }

    @Override
    public void onPause() {
        // Any open dialog is dismissed before the fragment stops being active.
        resetDialog();
        super.onPause();
    }

    /**
     * Calling this with no dialog does nothing, and clearing the field keeps later calls from
     * dismissing the same dialog twice.
     */
    private void resetDialog() {
        if(this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Labels always come in the order shopping, hotels, travelling, services. For example, a mask
     * with the SHOPPING and SERVICES bits gives the SHOPPING label, then ", ", then the SERVICES
     * label. A mask with none of these bits gives an empty string.
     */
    private String getTypes(Context context, int type) {
        String typeString = "";
        if ((type & AdoptionServiceTypeEnum.SHOPPING.code) > 0) {
            typeString = addText(typeString, context.getString(AdoptionServiceTypeEnum.SHOPPING.description));
        }
        if ((type & AdoptionServiceTypeEnum.HOTELS.code) > 0) {
            typeString = addText(typeString, context.getString(AdoptionServiceTypeEnum.HOTELS.description));
        }
        if ((type & AdoptionServiceTypeEnum.TRAVELLING.code) > 0) {
            typeString = addText(typeString, context.getString(AdoptionServiceTypeEnum.TRAVELLING.description));
        }
        if ((type & AdoptionServiceTypeEnum.SERVICES.code) > 0) {
            typeString = addText(typeString, context.getString(AdoptionServiceTypeEnum.SERVICES.description));
        }
        return typeString;
    }

    private static String addText(String original, String addition) {
        // The separator goes only between labels: "" plus "A" gives "A", and then "A" plus "B"
        // gives "A, B".
        return original.isEmpty() ? addition : (original + ", "  + addition);
    }

}
