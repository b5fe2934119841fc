/*
 * Shows a row of graph periods with one marked as selected, and reports a tapped period to the
 * GraphCommand passed in. onBindViewHolder labels each row from the period's resource and sets its
 * selected state by comparing the row position with selectedPos. A tap moves selectedPos, rebinds
 * the old and new rows, and then calls command.success with the new period.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ralvanex.defioverview.GraphCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.GraphPeriodEnum;

public class FnGGraphPeriodRecycleAdapter extends RecyclerView.Adapter<FnGGraphPeriodRecycleAdapter.PeriodViewHolder> {

    private List<GraphPeriodEnum> periods;
    private GraphCommand command;
    /**
     * Static, so every instance shares one value, and each construction resets it to 1, which
     * selects the second period at start.
     */
    static int selectedPos;

    public FnGGraphPeriodRecycleAdapter(Context ctx, List<GraphPeriodEnum> items, GraphCommand command) {
        this.periods = items;
        this.command = command;
        selectedPos = 1;
    }

    @Override
    public PeriodViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coin_graph_period_item, parent, false);
        return new PeriodViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PeriodViewHolder holder, final int position) {
        GraphPeriodEnum gpe = periods.get(position);
        holder.period.setText(gpe.resource);
        holder.itemView.setSelected(selectedPos == position);
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }

    public class PeriodViewHolder extends RecyclerView.ViewHolder {

        public TextView period;

        public PeriodViewHolder(View itemView) {
            super(itemView);
            period = itemView.findViewById(R.id.period);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // NO_POSITION is returned while the holder is being removed or is not yet laid
                    // out, and the tap is then ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Both rows are notified so the old row rebinds as unselected and the new one
                    // as selected. For example, a tap on row 3 while row 1 is selected redraws
                    // only rows 1 and 3.
                    notifyItemChanged(selectedPos);
                    selectedPos = pos;
                    notifyItemChanged(selectedPos);
                    command.success(periods.get(selectedPos));
                }
            });
        }

    }
}
