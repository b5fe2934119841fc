/*
 * Shows the DeFi service network filter as a row of items, each with a logo and a short code. A
 * null entry stands for all networks and shows the general DeFi icon. Other entries show the
 * upper-cased display code, run through ellipsizeString with a limit of 4, and a logo looked up by
 * that code. A tap moves the highlight and passes the chosen network, or null, to the command's
 * updateList. The selected index is a static field of this class, so every instance shares it and
 * each new adapter resets it to 0. It is separate from the one in the dapps network adapter.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ralvanex.defioverview.DappsCommand;
import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;

/**
 * DeFi Service filter network list
 */
public class DefiServiceNetworkRecycleAdapter extends RecyclerView.Adapter<DefiServiceNetworkRecycleAdapter.PeriodViewHolder> {

    private Context context;
    private List<NetworkEnum> networks;
    private DappsCommand command;

    /**
     * Static and shared across instances of this class only; the constructor resets it to the
     * first entry.
     */
    static int selectedPos;

    public DefiServiceNetworkRecycleAdapter(Context context, List<NetworkEnum> networks, DappsCommand command) {
        this.context = context;
        this.networks = networks;
        this.command = command;
        selectedPos = 0;
    }

    @NonNull
    @Override
    public PeriodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.defi_network_item, parent, false);
        return new PeriodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PeriodViewHolder holder, final int position) {
        NetworkEnum ne = networks.get(position);
        // a null entry stands for "all networks"
        if (ne == null) {
            holder.code.setText(context.getString(R.string.dapps_all));
            holder.icon.setImageResource(R.mipmap.defi_round);
        } else {
            // The label is upper-cased, but the logo lookup below uses the display code as it
            // stands.
            holder.code.setText(FormattingUtils.ellipsizeString(ne.getDisplayCode().toUpperCase(), 4));
            LogoProvider.setCryptoLogo(context, holder.icon, ne.getDisplayCode(), null);
        }
        holder.itemView.setSelected(selectedPos == position);
    }

    @Override
    public int getItemCount() {
        return networks.size();
    }

    public class PeriodViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView code;

        public PeriodViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.network_logo);
            code = itemView.findViewById(R.id.network_code);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // A tap on a holder that has no adapter position is ignored.
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Both the old and the new row are rebound so that exactly one row keeps the
                    // selected state. Tapping row 3 while row 0 is selected redraws rows 0 and 3.
                    notifyItemChanged(selectedPos);
                    selectedPos = pos;
                    notifyItemChanged(selectedPos);
                    command.updateList(networks.get(selectedPos));
                }
            });
        }
    }
}
