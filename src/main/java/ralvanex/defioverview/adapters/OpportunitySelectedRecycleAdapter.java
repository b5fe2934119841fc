/*
 * Shows a list of selected code strings, one text row each, and reports each tap through
 * CommandList. When finalList is false a tap also removes the code from the list and animates its
 * removal; when it is true the list is left unchanged. codes is the caller's list and is changed
 * in place.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ralvanex.defioverview.CommandList;
import ralvanex.defioverview.R;

public class OpportunitySelectedRecycleAdapter extends RecyclerView.Adapter<OpportunitySelectedRecycleAdapter.CodeViewHolder> {

    private Context context;
    private List<String> codes;
    private boolean finalList;
    /**
     * Receives the tapped code after any removal has already been applied.
     */
    private CommandList command;

    public OpportunitySelectedRecycleAdapter(Context context, List<String> list, boolean finalList, CommandList command) {

        this.context = context;
        this.codes = list;
        this.finalList = finalList;
        this.command = command;
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.opportunity_asset_selected_item, parent, false);
        return new CodeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, int position) {

        String item = codes.get(position);
        holder.code.setText(item);
    }

    @Override
    public int getItemCount() {

        // The count reads codes directly, so removals made in the click handler show up at once.
        return codes.size();
    }

    public class CodeViewHolder extends RecyclerView.ViewHolder {

        public TextView code;

        public CodeViewHolder(View view) {

            super(view);

            code = view.findViewById(R.id.selected_code);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition gives the current position, which can differ from the
                    // bind-time one after earlier removals; NO_POSITION means the holder is no
                    // longer bound, so the tap is ignored.
                    int position = getAdapterPosition();
                    if(position == RecyclerView.NO_POSITION) return;
                    // The code is read before removal, since codes.get(position) would return the
                    // following entry afterwards.
                    final String clickedCode = codes.get(position);

                    if(!finalList) {

                        codes.remove(position);
                        notifyItemRemoved(position);
                        // Rows after the removed one shift up, so they are marked changed; e.g.
                        // removing position 2 of 5 leaves 4 codes and marks 4 items starting at
                        // position 2.
                        notifyItemRangeChanged(position, codes.size());
                    }
                    command.performAction(clickedCode);
                }
            });
        }
    }
}
