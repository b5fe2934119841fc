/*
 * Shows the choice of time periods for the DeFi TVL graph as a row of selectable labels. Each
 * period's text comes from a string resource on the enum. A tap moves the highlight and sends the
 * chosen period to the command's success method. The selection is a static index shared by all
 * instances, and each construction sets it to 1, so the second period starts out highlighted.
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

import ralvanex.defioverview.GraphCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.GraphPeriodEnum;

/**
 * DeFi Services TVL graph period list
 */
public class DefiTvlGraphPeriodRecycleAdapter extends RecyclerView.Adapter<DefiTvlGraphPeriodRecycleAdapter.PeriodViewHolder> {

    private List<GraphPeriodEnum> periods;
    private GraphCommand command;

    /**
     * Static, so every instance shares it; it starts at 1 after construction, which assumes the
     * list holds at least two periods for the default highlight to appear.
     */
    static int selectedPos;

    public DefiTvlGraphPeriodRecycleAdapter(Context context, List<GraphPeriodEnum> periods, GraphCommand command) {
        this.periods = periods;
        this.command = command;
        selectedPos = 1;
    }

    @NonNull
    @Override
    public PeriodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_graph_period_item, parent, false);
        return new PeriodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeriodViewHolder holder, final int position) {
        GraphPeriodEnum gpe = periods.get(position);
        // The resource value is passed to setText, so it is treated as a string resource id.
        holder.period.setText(gpe.resource);
        holder.itemView.setSelected(selectedPos == position);
    }

    @Override
    public int getItemCount() {
        return periods.size();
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
                    // A tap without a valid adapter position is ignored.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Rebinding the old row and then the new one moves the highlight. Going from
                    // period 1 to period 3 redraws both rows.
                    notifyItemChanged(selectedPos);
                    selectedPos = pos;
                    notifyItemChanged(selectedPos);
                    command.success(periods.get(selectedPos));
                }
            });
        }
    }
}
