/*
 * Shows a horizontal set of graph periods and reloads the coin graph when one is tapped. A tap
 * moves the highlight to that row and asks CoinGeckoAPI for the graph of the asset in the currency
 * for that period, passing the command along with the request. The selected index lives in a
 * static field: the click handler writes it, and onBindViewHolder reads it to mark the one
 * selected row.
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
import ralvanex.defioverview.rest.CoinGeckoAPI;

public class CoinGraphPeriodRecycleAdapter extends RecyclerView.Adapter<CoinGraphPeriodRecycleAdapter.PeriodViewHolder> {
    private Context context;
    private List<GraphPeriodEnum> periods;
    private String assetId;
    private String currency;
    private GraphCommand command;

    /**
     * The field is static, so every instance of this adapter shares one selection. Each
     * constructor call resets it to 1, so the second period in the list starts highlighted. With a
     * list of one item, no row matches at first.
     */
    static int selectedPos ;

    public CoinGraphPeriodRecycleAdapter(Context context, String assetId, String currency,
                                         List<GraphPeriodEnum> periods, GraphCommand command) {
        this.context = context;
        this.periods = periods;
        this.assetId = assetId;
        this.currency = currency;
        this.command = command;

        selectedPos = 1;
    }

    public class PeriodViewHolder extends RecyclerView.ViewHolder {
        public TextView period;

        public PeriodViewHolder(View view) {
            super(view);
            period  = view.findViewById(R.id.period);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION (-1) while the holder is not tied to
                    // an item, for example during a layout change. Returning early keeps
                    // periods.get from being called with -1.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;

                    // The old row is notified before the index changes, so it rebinds without the
                    // highlight; the new row is notified after. For example, with 1 selected,
                    // tapping 3 rebinds rows 1 and 3, and only row 3 ends up selected.
                    notifyItemChanged(selectedPos);
                    selectedPos = pos;
                    notifyItemChanged(selectedPos);

                    // The graph is requested for the newly selected period; a tap on the row that
                    // is already selected requests the same period again.
                    CoinGeckoAPI.getInstance().getGraph(assetId, currency, periods.get(selectedPos), command);
                }
            });
        }
    }

    @Override
    public PeriodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coin_graph_period_item, parent, false);
        return new PeriodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PeriodViewHolder holder, int position) {
        GraphPeriodEnum gpe = periods.get(position);
        holder.period.setText(gpe.resource);

        // Selection is set on every bind, true or false, so a recycled view never keeps another
        // row's highlighted state.
        holder.itemView.setSelected(selectedPos == position);
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }
}
