/*
 * Lists the wallets of one WalletTypeEnum in a ListView. On a tap it shows a dialog with that
 * wallet's logo, name, description, types and coins, plus buttons that open its store, website and
 * twitter links. The parent pager creates it with a context and a type, and onCreate then swaps in
 * the application context. At most one dialog is held in the dialog field. Cancel, the close
 * button and onPause all go through resetDialog, which dismisses and clears it.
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
import com.google.firebase.analytics.FirebaseAnalytics;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.WalletsOverviewAdapter;
import ralvanex.defioverview.enums.WalletTypeEnum;
import ralvanex.defioverview.enums.WalletsEnum;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletOverviewListFragment extends Fragment {

    private View view;

    private FirebaseAnalytics mFirebaseAnalytics;

    private Dialog dialog;
    private Context context;
    private WalletTypeEnum walletTypeEnum;

    /**
     * Used when the framework re-creates the fragment. On this path walletTypeEnum stays null and
     * context is filled in only by onCreate.
     */
    public WalletOverviewListFragment() {
    }

    public WalletOverviewListFragment(Context context, WalletTypeEnum walletTypeEnum) {
        this.context = context;
        this.walletTypeEnum = walletTypeEnum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Overwrites the constructor's context with the application context, which the link
        // handlers, Glide and the background helper use. The dialog itself prefers the activity.
        this.context = getActivity().getApplicationContext();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wallet_overview_list_fragment, container, false);

        loadWallets();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.logEvent("Wallet__Wallets_Overview_Fragment", null);

        CustomTabsUtils.initChromeTabs(context);
    }

    void loadWallets() {
        // Nothing is bound unless ViewUtils.isSafeContext accepts the current activity, which
        // leaves the list empty.
        if (ViewUtils.isSafeContext(getActivity())) {
            ListView listView = view.findViewById(R.id.wallet_list);
            final WalletsOverviewAdapter listViewAdapter = new WalletsOverviewAdapter(getActivity(), WalletsEnum.getByCategory(this.walletTypeEnum));
            listView.setAdapter(listViewAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                    // The adapter item at the tapped position is cast to WalletsEnum and shown in
                    // a dialog.
                    WalletsEnum item = (WalletsEnum) listViewAdapter.getItem(position);

                    createDialog(item);
                }
            });

        }
    }

    private void createDialog(WalletsEnum item) {
        // Dismisses any dialog still open, so that only one is shown at a time.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        Context dialogContext;
        // Falls back to the stored application context when the fragment is detached and
        // getActivity returns null.
        if (getActivity() == null) {
            dialogContext = this.context;
        } else {
            dialogContext = getActivity();
        }

        this.dialog = new Dialog(dialogContext);
        this.dialog.setTitle(dialogContext.getString(R.string.wallet_overview_dialog));
        this.dialog.setContentView(R.layout.wallet_overview_dialog);
        this.dialog.setCanceledOnTouchOutside(true);

        // Cancelling, by the back key or a touch outside, clears the field through resetDialog.
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });

        ViewUtils.setItemBackgroundForView(this.context, this.dialog.findViewById(R.id.background_layout));

        // Width and height are changed on the window attributes and written back with
        // setAttributes so they apply to the window. This comes after setContentView.
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.dialog.getWindow().setAttributes(lp);

        ImageView iv = this.dialog.findViewById(R.id.wallet_logo);
        TextView name = this.dialog.findViewById(R.id.wallet_name);
        TextView description = this.dialog.findViewById(R.id.wallet_description);
        TextView typeText = this.dialog.findViewById(R.id.wallet_type);
        TextView coinsText = this.dialog.findViewById(R.id.wallet_coins);
        View gplay = this.dialog.findViewById(R.id.wallet_playstore);
        View twitter = this.dialog.findViewById(R.id.wallet_twitter);
        View visit = this.dialog.findViewById(R.id.wallet_visit);

        // The logo id is boxed to Integer so Glide loads it as a drawable resource. The request is
        // tied to the application context rather than to this fragment.
        Glide.with(this.context).load(Integer.valueOf(item.logoId)).fitCenter().into(iv);

        name.setText(item.name);
        description.setText(dialogContext.getString(item.resId));

        //Add click listener for gplay
        if (item.gplay.isEmpty()) {
            // With no store link the button is made INVISIBLE, which keeps its layout space, and
            // it gets no listener.
            gplay.setVisibility(View.INVISIBLE);
        } else {
            gplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RequestUtils.websiteVisitRequest(context, item.gplay);
                }
            });
        }

        visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestUtils.websiteVisitRequest(context, item.link);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestUtils.websiteVisitRequest(context, item.twitter);
            }
        });

        // ResourceUtils turns the wallet's coin and type values into display text, using the
        // dialog context.
        coinsText.setText(ResourceUtils.getWalletCoins(dialogContext, item.walletCoins));
        typeText.setText(ResourceUtils.getWalletTypes(dialogContext, item.walletType));

        //Add click listener for closing the dialog
        this.dialog.findViewById(R.id.wallet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetDialog();
            }
        });

        this.dialog.show();
    }

    @Override
    public void onPause() {
        // Dismissed before pausing so the dialog does not stay on screen after the page is left.
        resetDialog();
        super.onPause();
    }

    private void resetDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            // Clearing the field means repeated calls do nothing, and createDialog never dismisses
            // an already closed dialog.
            this.dialog = null;
        }
    }

}
