/*
 * Lists the user's saved wallets in a RecyclerView; a row shows network logo, name, address and
 * network, opens a detail screen on tap and offers deletion behind a confirmation dialog. A
 * confirmed delete removes the wallet from storage through MyWalletDao, then from the backing
 * list, notifies the RecyclerView and finally runs the supplied command. At most one dialog is
 * kept in deleteDialog, and resetDialog dismisses and clears it.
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

import java.util.List;

import ralvanex.defioverview.CommandSingle;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.WalletDetailActivity;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.ConstantUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletMyRecycleAdapter extends RecyclerView.Adapter<WalletMyRecycleAdapter.WalletHolder>
{
    private List<MyWallet> wallets;
    private Context context;
    /**
     * Open delete confirmation, or null when none is showing; a new tap on delete dismisses any
     * earlier one first.
     */
    private Dialog deleteDialog;
    /**
     * Runs after each removal so the owner can react to the shorter wallet list.
     */
    private CommandSingle command;

    public WalletMyRecycleAdapter(Context context, List<MyWallet> wallets, CommandSingle command)
    {
        this.context = context;
        this.wallets = wallets;
        this.command = command;
    }

    /**
     * Non-static inner class, so the constructor and bind can reach the adapter's context.
     */
    public class WalletHolder extends RecyclerView.ViewHolder
    {
        public ImageView logo;
        public TextView name;
        public TextView address;
        public TextView network;
        public ImageView delete;

        public WalletHolder(View view)
        {
            super(view);
            ViewUtils.setItemBackground(context, view);
            logo = view.findViewById(R.id.wallet_network_logo);
            name = view.findViewById(R.id.wallet_name);
            address = view.findViewById(R.id.wallet_address);
            network = view.findViewById(R.id.wallet_network);
            delete = view.findViewById(R.id.wallet_delete);
        }

        public void bind(final MyWallet item, final OnItemClickListener listener)
        {
            // The stored network name is mapped to its enum entry, which supplies both the logo
            // code and the shown network name.
            NetworkEnum networkEnum = NetworkEnum.getByName(item.network);
            LogoProvider.setCryptoLogo(context, logo, networkEnum.getDisplayCode(), null);

            name.setText(item.name);
            address.setText(item.address);
            network.setText(networkEnum.getDisplayName());

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public WalletHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallet_my_item, parent, false);
        return new WalletHolder(view);
    }

    private void removeWallet(int pos)
    {
        // Storage is keyed by address, so the row is deleted there while the wallet is still at
        // pos in the list.
        MyWalletDao.deleteWallet(wallets.get(pos).address);
        wallets.remove(pos);

        notifyItemRemoved(pos);
        // Rebinding rows from pos onward refreshes the position each of their delete listeners
        // captured, since every later wallet has moved up by one.
        notifyItemRangeChanged(pos, getItemCount());
        command.apply();
    }

    @Override
    public void onBindViewHolder(final WalletHolder holder, final int pos)
    {
        MyWallet wallet = wallets.get(pos);

        holder.bind(wallet, new OnItemClickListener()
        {
            @Override
            public void onItemClick(MyWallet item)
            {
                // Passes address and network as extras so the detail screen can tell which wallet
                // to show.
                Intent intent = new Intent(context, WalletDetailActivity.class);
                intent.putExtra(ConstantUtils.WALLET_DETAIL_ADDRESS, wallet.address);
                intent.putExtra(ConstantUtils.WALLET_DETAIL_NETWORK, wallet.network);
                context.startActivity(intent);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(deleteDialog != null)
                {
                    deleteDialog.dismiss();
                }

                // Built fresh on each delete tap; yes removes the wallet at pos, while no, back or
                // a touch outside all end in resetDialog.
                deleteDialog = new Dialog(context);
                deleteDialog.setTitle(context.getString(R.string.wallet_remove_title));
                deleteDialog.setContentView(R.layout.wallet_dialog_remove);
                deleteDialog.setCanceledOnTouchOutside(true);

                TextView label = deleteDialog.findViewById(R.id.wallet_remove_label);
                label.setText(context.getString(R.string.wallet_remove_label, wallets.get(pos).name));

                View yes = deleteDialog.findViewById(R.id.wallet_remove_yes);
                yes.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        removeWallet(pos);
                        resetDialog();
                    }
                });

                View no = deleteDialog.findViewById(R.id.wallet_remove_no);
                no.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        resetDialog();
                    }
                });

                deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        resetDialog();
                    }
                });

                // The window is stretched to full parent width after the content is set and before
                // show.
                WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                deleteDialog.getWindow().setAttributes(params);
                deleteDialog.show();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return wallets.size();
    }

    /**
     * Does nothing when no dialog is open; otherwise dismisses it and drops the reference so the
     * next delete tap builds a new one.
     */
    public void resetDialog()
    {
        if(deleteDialog != null)
        {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(MyWallet item);
    }
}
