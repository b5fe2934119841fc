/*
 * Manages the portfolio picker shown inside selectDialog, where the last list entry acts as the
 * create entry and every earlier entry is a stored portfolio. Tapping an ordinary row passes its
 * uuid to command.performAction and dismisses selectDialog. Tapping the last row hides
 * selectDialog and opens a create dialog, and a row's delete icon opens a confirmation dialog.
 * Sub-dialogs are tracked in createDialog and deleteDialog and closed through the reset methods.
 * After cancel or completion, safeShowSelectDialog shows selectDialog again. Changes go through
 * PortfolioDao before the in-memory list and notifications are updated.
 */
package ralvanex.defioverview.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmList;

import java.util.List;
import java.util.UUID;

import ralvanex.defioverview.CommandList;
import ralvanex.defioverview.R;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.utils.ViewUtils;

public class PortfolioRecycleAdapter extends RecyclerView.Adapter<PortfolioRecycleAdapter.PortfolioHolder> {

    private List<Portfolio> portfolios;
    private Context context;
    /**
     * Dialog that hosts this list; set to null once a portfolio is chosen, after which
     * safeShowSelectDialog does nothing.
     */
    private Dialog selectDialog;
    private Dialog deleteDialog;
    private Dialog createDialog;
    /**
     * Receives the uuid of the portfolio that should become active, or null when no stored
     * portfolio remains.
     */
    private CommandList command;

    public PortfolioRecycleAdapter(Context context, List<Portfolio> portfolios, Dialog dialog, CommandList command) {
        this.context = context;
        this.portfolios = portfolios;
        this.selectDialog = dialog;
        this.command = command;
    }
    /**
     * Click callback handed to PortfolioHolder.bind; the adapter supplies the implementation that
     * opens dialogs or selects a portfolio.
     */
    public interface OnItemClickListener {
        void onItemClick(Portfolio item);
    }

    public static class PortfolioHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView delete;

        public PortfolioHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.portfolio_name);
            delete = itemView.findViewById(R.id.portfolio_delete);
        }

        /**
         * Sets the name and replaces any click listener left from a previous binding, since
         * holders are reused for other positions.
         */
        public void bind(final Portfolio item, final OnItemClickListener listener) {
            name.setText(item.realmGet$name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public PortfolioRecycleAdapter.PortfolioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.portfolio_list_item, parent, false);
        return new PortfolioHolder(v);
    }

    /**
     * Deletes from storage first, then from the list, and picks the neighbour above as the new
     * active portfolio, or the first one when the removed row was first. For [A, B, create],
     * removing B at 1 leaves [A, create] and selects A; removing A at 0 leaves [B, create] and
     * selects B. When only the create entry is left, size is 1 and null is passed.
     */
    private void removePortfolio(int position) {
        PortfolioDao.deletePortfolio(portfolios.get(position).realmGet$uuid());
        portfolios.remove(position);
        notifyItemRemoved(position);
        // Positions captured by click listeners at bind time shift after a removal, so the
        // following rows are rebound to refresh them.
        notifyItemRangeChanged(position, getItemCount());
        int activePosition = position == 0 ? 0 : position-1;
        command.performAction(portfolios.size() == 1 ? null : portfolios.get(activePosition).realmGet$uuid());
        safeShowSelectDialog();

    }

    /**
     * New portfolios are inserted just before the create entry: with [A, create], size is 2, so
     * the new one goes to index 1, giving [A, new, create]. It is then made active and
     * selectDialog is shown again.
     */
    private void addPortfolio(Portfolio portfolio) {
        PortfolioDao.updateOrCreate(portfolio);

        int templatePosition = portfolios.size()-1;
        portfolios.add(templatePosition, portfolio);
        notifyItemInserted(templatePosition);
        notifyItemRangeChanged(templatePosition, getItemCount());
        resetCreateDialog();
        command.performAction(portfolio.realmGet$uuid());
        safeShowSelectDialog();

    }

    @Override
    public void onBindViewHolder(PortfolioRecycleAdapter.PortfolioHolder holder, final int position) {
        final Portfolio p = portfolios.get(position);
        ViewUtils.setItemBackground(context, holder.itemView);

        holder.bind(p, new OnItemClickListener() {
            @Override
            public void onItemClick(Portfolio item) {
                // The last position is the create entry rather than a stored portfolio.
                if (position == portfolios.size() - 1) {
                    selectDialog.hide();
                    // Any earlier create dialog is dismissed before a new one replaces the
                    // reference, so only one stays open.
                    if (createDialog != null) createDialog.dismiss();

                    createDialog = new Dialog(context);
                    createDialog.setTitle(context.getString(R.string.portfolio_dialog_create));
                    createDialog.setContentView(R.layout.portfolio_dialog_create);
                    createDialog.setCanceledOnTouchOutside(true);
                    final EditText portfolioName = createDialog.findViewById(R.id.portfolio_create_name);

                    createDialog.findViewById(R.id.portfolio_remove_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Portfolio newPortfolio = new Portfolio();
                            String name = portfolioName.getText().toString();

                            newPortfolio.realmSet$uuid(UUID.randomUUID().toString());
                            // An empty name falls back to the portfolio_default_name string; each
                            // new portfolio gets a random UUID and an empty item list.
                            newPortfolio.realmSet$name(name.isEmpty() ? context.getString(R.string.portfolio_default_name) : name);
                            newPortfolio.realmSet$items(new RealmList<>());

                            addPortfolio(newPortfolio);
                            resetCreateDialog();
                        }
                    });

                    createDialog.findViewById(R.id.portfolio_remove_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)  {
                            resetCreateDialog();
                            safeShowSelectDialog();
                        }
                    });

                    createDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            resetCreateDialog();
                            safeShowSelectDialog();
                        }
                    });

                    // Widens the dialog to the full window width while its height follows its
                    // content.
                    WindowManager.LayoutParams params = createDialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    createDialog.getWindow().setAttributes(params);

                    createDialog.show();
                } else {
                    // Selecting a portfolio closes selectDialog for good by dropping the
                    // reference.
                    command.performAction(p.realmGet$uuid());
                    if (selectDialog != null) {
                        selectDialog.dismiss();
                        selectDialog = null;
                    }
                }

            }
        });

        // The create entry has no delete icon; other rows must set VISIBLE explicitly because
        // holders are recycled.
        if (position == portfolios.size() - 1) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
        }

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.hide();
                if (deleteDialog != null) deleteDialog.dismiss();

                deleteDialog = new Dialog(context);
                deleteDialog.setTitle(context.getString(R.string.portfolio_dialog_remove));
                deleteDialog.setContentView(R.layout.portfolio_dialog_remove);
                deleteDialog.setCanceledOnTouchOutside(true);

                TextView tv = deleteDialog.findViewById(R.id.portfolio_remove_label);
                // The label shows the name of the portfolio at the position captured when this row
                // was bound.
                tv.setText(context.getString(R.string.portfolio_remove_label, portfolios.get(position).realmGet$name()));

                deleteDialog.findViewById(R.id.portfolio_remove_yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removePortfolio(position);
                        resetDeleteDialog();
                    }
                });

                deleteDialog.findViewById(R.id.portfolio_remove_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)  {
                        resetDeleteDialog();
                        safeShowSelectDialog();
                    }
                });

                deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        resetDeleteDialog();
                        safeShowSelectDialog();
                    }
                });

                WindowManager.LayoutParams params = deleteDialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                deleteDialog.getWindow().setAttributes(params);

                deleteDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return portfolios.size();
    }

    /**
     * Dismisses and forgets deleteDialog; calling it when none is open does nothing.
     */
    public void resetDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    /**
     * Like resetDeleteDialog, this does nothing when no dialog is open, so addPortfolio and the
     * confirm handler can both call it in sequence.
     */
    public void resetCreateDialog() {
        if (createDialog != null) {
            createDialog.dismiss();
            createDialog = null;
        }
    }

    private void safeShowSelectDialog() {
        if (selectDialog != null) {
            selectDialog.show();
        }
    }

}
