/*
 * Lists the user's stored wallets in a RecyclerView and switches between the list and an
 * empty-state message. Each onResume reloads the wallets from MyWalletDao, builds a new adapter
 * and rewires the create and import buttons. Both buttons open MyWalletNetworkActivity with a
 * boolean extra: true for create, false for import. The adapter receives a callback that rechecks
 * its item count and toggles the same two views. A tap on the short description opens a full-width
 * info dialog. onPause closes that dialog and the adapter's own dialog.
 */
package ralvanex.defioverview.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.CommandSingle;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.MyWalletNetworkActivity;
import ralvanex.defioverview.adapters.WalletMyRecycleAdapter;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.RequestUtils;

public class WalletDefiFragment extends Fragment {

    private View view;
    private Dialog infoDialog;

    private WalletMyRecycleAdapter walletAdapter;
    private RecyclerView recyclerView;
    private TextView noRecord;
    private LinearLayoutManager layoutManager;

    private List<MyWallet> wallets;

    /**
     * The context given to the constructor is replaced in onCreate by the activity.
     */
    private Context context;

    private FirebaseAnalytics mFirebaseAnalytics;

    public WalletDefiFragment() {

    }

    public WalletDefiFragment(Context context){
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites any constructor-supplied context, so everything after this uses the activity.
        this.context = getActivity();
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        CustomTabsUtils.initChromeTabs(context);
        //Associate the fragment with the Menu
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Clears the container's existing views before this layout is inflated into it.
        if(container != null) {
            container.removeAllViews();
        }
        this.view = inflater.inflate(R.layout.wallet_defi_fragment, container, false);
        this.noRecord = this.view.findViewById(R.id.walletEmpty);
        this.view.findViewById(R.id.wallet_short_description).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                showInfoDialog();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getActivity();
        ((MainActivity) context).setActionBarTitle(context.getString(R.string.menu_wallet));

        // Reloaded on every resume, so wallets added in the opened activity appear when the user
        // returns.
        this.wallets = MyWalletDao.findAllWallets();
        final TextView noRecord = this.view.findViewById(R.id.walletEmpty);
        this.recyclerView = this.view.findViewById(R.id.wallets_list);
        // For an empty list only the message is shown; the list's own visibility stays as it is.
        if (this.wallets.isEmpty()) {
            noRecord.setVisibility(View.VISIBLE);
        } else {
            noRecord.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }

        this.view.findViewById(R.id.wallet_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                Intent intent = new Intent(getActivity(), MyWalletNetworkActivity.class);
                // Started as a new task; the boolean extra is the only difference between create
                // and import.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ralvanex.defioverview-wallet-detail-create", true);
                startActivity(intent);
            }
        });
        this.view.findViewById(R.id.wallet_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                Intent intent = new Intent(getActivity(), MyWalletNetworkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ralvanex.defioverview-wallet-detail-create", false);
                startActivity(intent);
            }
        });

        this.layoutManager = new LinearLayoutManager(context);
        this.recyclerView.setLayoutManager(layoutManager);
        // A new adapter is created on every resume. The callback rechecks the adapter's item count
        // whenever the adapter invokes it: an empty count shows the message and hides the list,
        // otherwise the reverse.
        this.walletAdapter = new WalletMyRecycleAdapter(context, this.wallets, new CommandSingle() {
            @Override
            public void apply() {
                if (walletAdapter.getItemCount() == 0) {
                    noRecord.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noRecord.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        this.recyclerView.setAdapter(walletAdapter);

        this.mFirebaseAnalytics.logEvent("Wallet__My_Wallet_Fragment", null);

        // The custom-tabs setup from onCreate is repeated here, so it runs again on each resume.
        CustomTabsUtils.initChromeTabs(this.context);
    }

    /**
     * Shows the wallet info dialog
     */
    private void showInfoDialog() {
        // Dismisses any dialog still open before a new one is built, so that two are never shown
        // at once.
        if (this.infoDialog != null) {
            this.infoDialog.dismiss();
        }

        // Falls back to the stored context when the fragment is detached.
        Context context = getActivity() == null ? this.context : getActivity();
        this.infoDialog = new Dialog(context);
        this.infoDialog.setTitle(context.getString(R.string.wallet_dialog_info));
        this.infoDialog.setContentView(R.layout.wallet_dialog_info);
        // With outside touches ignored, only the cancel button or a back press closes the dialog,
        // and both go through resetInfoDialog.
        this.infoDialog.setCanceledOnTouchOutside(false);
        this.infoDialog.findViewById(R.id.wallet_dialog_info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                resetInfoDialog();
            }
        });
        this.infoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetInfoDialog();
            }
        });

        // stretch the dialog to the full width of the window
        WindowManager.LayoutParams lWindowParams = this.infoDialog.getWindow().getAttributes();
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.infoDialog.getWindow().setAttributes(lWindowParams);

        this.infoDialog.show();
    }

    @Override
    public void onPause() {
        // Relies on onResume having created walletAdapter; onPause always follows a resume, so the
        // adapter exists here.
        this.walletAdapter.resetDialog();
        resetInfoDialog();
        super.onPause();
    }

    /**
     * Dismisses the dialog and drops the reference, so repeated calls do nothing and
     * showInfoDialog starts fresh.
     */
    private void resetInfoDialog() {
        if (this.infoDialog != null) {
            this.infoDialog.dismiss();
            this.infoDialog = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The info item opens this screen's guide chapter; the return value still comes from
        // super.
        if (item.getItemId() == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(this.context, GuideChapterEnum.WALLET_MY_WALLET.url());
        }
        return super.onOptionsItemSelected(item);
    }

}
