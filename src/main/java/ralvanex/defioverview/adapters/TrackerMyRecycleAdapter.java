/*
 * Lists the user's saved tracker addresses in a RecyclerView and lets each row be opened or
 * deleted. Binding goes through WalletHolder.bind, which fills the row and sends a row tap to a
 * listener that starts TrackerDetailActivity with the address hash, the network name and a saved
 * flag. The delete icon opens a confirmation dialog held in deleteDialog. Confirming calls
 * removeWallet, which deletes through the DAO chosen by the adapter-wide networkEnum, drops the
 * row from the shared list and then runs the command callback. resetDialog closes and forgets the
 * dialog after any answer or cancel.
 */
package ralvanex.defioverview.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ralvanex.defioverview.CommandSingle;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.TrackerDetailActivity;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.tracker.atom.AtomDao;
import ralvanex.defioverview.model.tracker.btc.BitcoinDao;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.model.tracker.trx.TronDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;
import ralvanex.defioverview.type.explorer.CryptoAddress;
import ralvanex.defioverview.utils.ConstantUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerMyRecycleAdapter extends RecyclerView.Adapter<TrackerMyRecycleAdapter.WalletHolder> {

    /**
     * Backing list, stored by reference and changed in place by removeWallet, so the list the
     * caller passed in shrinks too.
     */
    private List<CryptoAddress> addresses;
    private Context context;
    /**
     * Chooses the DAO used for every deletion, whatever network each item itself reports.
     */
    private NetworkEnum networkEnum;
    /**
     * Run once after each successful removal, after both the list and the RecyclerView have been
     * updated.
     */
    private CommandSingle command;
    /**
     * At most one confirmation dialog is referenced at a time; it is null when none is open.
     */
    private Dialog deleteDialog;

    public TrackerMyRecycleAdapter(Context context, List<CryptoAddress> addresses, NetworkEnum networkEnum, CommandSingle command) {
        this.context = context;
        this.addresses = addresses;
        this.networkEnum = networkEnum;
        this.command = command;
    }

    @Override
    public WalletHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_crypto_address_item, parent, false);
        return new WalletHolder(view);
    }

    /**
     * Callback for a row tap; onBindViewHolder supplies a new one on each bind, and that one opens
     * the detail screen.
     */
    public interface OnItemClickListener {
        void onItemClick(CryptoAddress item);
    }

    public class WalletHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView name;
        public TextView address;
        public TextView network;
        public TextView timestamp;
        public ImageView delete;

        public WalletHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.item_icon);
            name = view.findViewById(R.id.item_name);
            address = view.findViewById(R.id.item_hash);
            network = view.findViewById(R.id.item_network);
            delete = view.findViewById(R.id.item_delete);
            timestamp = view.findViewById(R.id.item_timestamp);
        }

        /**
         * Fills the row from the item and replaces the row's click listener, so a recycled view
         * never keeps the previous item's handler.
         */
        public void bind(final CryptoAddress item, final OnItemClickListener listener) {
            LogoProvider.setCryptoLogo(context, logo, item.getNetwork().getDisplayCode(), null);
            name.setText(item.getName());
            address.setText(item.getHash());
            network.setText(item.getNetwork().getDisplayName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
            // The stored timestamp is used directly as epoch milliseconds, unlike the transaction
            // adapter, which multiplies seconds by 1000. Only day, month and year are shown, in
            // the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
            timestamp.setText(simpleDateFormat.format(new Date(item.getTimestamp())));
        }
    }

    /**
     * Deletes the stored address at position, then updates the list, the view and the callback, in
     * that order; position must be a valid index into addresses.
     */
    private void removeWallet(int position) {
        String hash = addresses.get(position).getHash();
        switch (networkEnum) {
            case ETHEREUM:
                BlockScoutDao.deleteAddress(hash);
                break;
            case XDAI:
                XdaiBlockScoutDao.deleteAddress(hash);
                break;
            case TRON:
                TronDao.deleteAddress(hash);
                break;
            case ICON:
                IconDao.deleteAddress(hash);
                break;
            case ETHEREUM_CLASSIC:
                EtcBlockScoutDao.deleteAddress(hash);
                break;
            case BITCOIN:
                BitcoinDao.deleteAddress(hash);
                break;
            case COSMOS:
                AtomDao.deleteAddress(hash);
                break;
            // A network without a case here leaves storage, the list and the callback untouched.
            default:
                return;
        }
        // Reached only after a DAO delete, so the in-memory list and storage stay in step.
        addresses.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position onward so their delete listeners capture their new,
        // shifted positions; without this a later delete could act on the wrong index.
        notifyItemRangeChanged(position, getItemCount());
        command.apply();
    }

    @Override
    public void onBindViewHolder(WalletHolder holder, final int position) {
        final CryptoAddress address = addresses.get(position);
        ViewUtils.setItemBackground(context, holder.itemView);
        holder.bind(address, new OnItemClickListener() {
            @Override
            public void onItemClick(CryptoAddress item) {
                Intent intent = new Intent(TrackerMyRecycleAdapter.this.context, TrackerDetailActivity.class);
                // Needed because the detail screen is started from the adapter's context, which
                // need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(ConstantUtils.TRACKER_ADDRESS, address.getHash());
                intent.putExtra(ConstantUtils.TRACKER_NETWORK, address.getNetwork().getName());
                intent.putExtra(ConstantUtils.TRACKER_SAVED, true);
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any dialog still open from an earlier tap, so only one is shown and
                // referenced.
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
                deleteDialog = new Dialog(context);
                deleteDialog.setTitle(context.getString(R.string.tracker_wallet_remove_title));
                deleteDialog.setContentView(R.layout.wallet_dialog_remove);
                deleteDialog.setCanceledOnTouchOutside(true);

                TextView removeLabel = deleteDialog.findViewById(R.id.wallet_remove_label);
                // Shows the hash of the row being deleted, read at the captured position.
                removeLabel.setText(context.getString(R.string.tracker_wallet_remove_label, addresses.get(position).getHash()));

                View yes = deleteDialog.findViewById(R.id.wallet_remove_yes);
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackerMyRecycleAdapter.this.removeWallet(position);
                        resetDialog();
                    }
                });
                View no = deleteDialog.findViewById(R.id.wallet_remove_no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetDialog();
                    }
                });
                deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        resetDialog();
                    }
                });

                // Stretches the dialog to full width and makes it only as tall as its content; the
                // attributes are written back so the change takes effect.
                WindowManager.LayoutParams lp = deleteDialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                deleteDialog.getWindow().setAttributes(lp);

                deleteDialog.show();
            }
        });
    }

    /**
     * Dismisses and clears the held dialog; it is called after yes, no and cancel, and a second
     * call does nothing because of the null check.
     */
    public void resetDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
