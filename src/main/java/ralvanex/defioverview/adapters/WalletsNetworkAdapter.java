/*
 * Fills a list with one row per network, showing its logo and display name. Rows reuse a holder
 * stored in the view's tag, so child views are looked up only when a row is first inflated.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletsNetworkAdapter extends ArrayAdapter<NetworkEnum>
{
    private Context context;
    private List<NetworkEnum> items;

    private class ViewHolder
    {
        ImageView logo;
        TextView name;
    }

    public WalletsNetworkAdapter(Context context, List<NetworkEnum> networks)
    {
        super(context, R.layout.wallet_network_item, networks);
        this.context = context;
        this.items = networks;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        NetworkEnum network = items.get(position);
        ViewHolder holder;

        if(view == null)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_network_item, parent, false);
            holder = new ViewHolder();

            // The background is set only on newly inflated rows; reused rows keep the one they
            // already have.
            ViewUtils.setItemBackground(context, view);
            holder.logo = view.findViewById(R.id.network_logo);
            holder.name = view.findViewById(R.id.network_name);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        // Logo and label come from the enum entry and are refilled on every bind, so a reused row
        // never shows the previous network.
        LogoProvider.setCryptoLogo(context, holder.logo, network.getDisplayCode(), null);
        holder.name.setText(network.getDisplayName());

        return view;
    }
}
