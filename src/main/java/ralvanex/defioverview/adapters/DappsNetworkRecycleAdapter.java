/*
 * Shows the network filter for the dapps list as a row of selectable text items, where a null
 * entry is labelled as "all". Tapping an item moves the highlight to it and passes that network
 * (null for "all") to the command's updateList. The selected index lives in a static field, so it
 * is shared by every instance of this class, and each new adapter resets it to the first item.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ralvanex.defioverview.DappsCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;

/**
 * Dapps filter network list
 */
public class DappsNetworkRecycleAdapter extends RecyclerView.Adapter<DappsNetworkRecycleAdapter.PeriodViewHolder> {

    private Context context;
    private List<NetworkEnum> networks;
    private DappsCommand command;

    /**
     * Static, so every instance of this adapter shares one selected index; the constructor resets
     * it to 0.
     */
    static int selectedPos;

    public DappsNetworkRecycleAdapter(Context context, List<NetworkEnum> networks, DappsCommand command) {
        this.context = context;
        this.networks = networks;
        this.command = command;
        selectedPos = 0;
    }

    @NonNull
    @Override
    public PeriodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_graph_period_item, parent, false);
        return new PeriodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeriodViewHolder holder, final int position) {
        NetworkEnum ne = networks.get(position);
        // a null entry stands for "all networks"
        if (ne == null) {
            holder.period.setText(context.getString(R.string.dapps_all));
        } else {
            holder.period.setText(ne.getDisplayCode().toUpperCase());
        }
        // Only the row at selectedPos is marked selected, which lets the item layout's selected
        // state show the highlight.
        holder.itemView.setSelected(selectedPos == position);
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    public class PeriodViewHolder extends RecyclerView.ViewHolder {
        public TextView period;

        public PeriodViewHolder(@NonNull View itemView) {
            super(itemView);
            period = itemView.findViewById(R.id.period);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // A tap that arrives while the holder has no adapter position is ignored, so
                    // no wrong index is read from the list.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The old row and then the new one are rebound, so the first loses its
                    // highlight and the second gains it. For example, with selectedPos 0 and a tap
                    // on row 2, rows 0 and 2 are redrawn.
                    notifyItemChanged(selectedPos);
                    selectedPos = pos;
                    notifyItemChanged(selectedPos);
                    // For the "all" entry this passes null to updateList.
                    command.updateList(networks.get(selectedPos));
                }
            });
        }
    }
}
