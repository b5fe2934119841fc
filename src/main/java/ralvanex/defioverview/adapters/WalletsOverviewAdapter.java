/*
 * Lists wallet apps, one row per WalletsEnum entry, with logo, name, description, supported coins,
 * wallet type and buttons for Twitter, a home page and Google Play. getView reuses rows through a
 * holder in the view's tag, then refills every field; setTwitter, setHome and setGooglePlay each
 * load their icon and wire a click that opens the entry's link through RequestUtils. The Twitter
 * and Google Play buttons hide when the entry has no link, while the home button stays visible.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.WalletsEnum;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ResourceUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class WalletsOverviewAdapter extends ArrayAdapter<WalletsEnum>
{
    private Context context;
    private List<WalletsEnum> items;

    private class ViewHolder
    {
        ImageView logo;
        TextView title;
        TextView description;
        TextView type;
        TextView coins;
        ImageView gplay;
        ImageView twitter;
        ImageView visit;
    }

    public WalletsOverviewAdapter(Context context, List<WalletsEnum> wallets)
    {
        super(context, R.layout.wallet_item, wallets);
        this.context = context;
        this.items = wallets;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        WalletsEnum wallet = items.get(position);
        ViewHolder holder;

        if(view == null)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item, parent, false);
            holder = new ViewHolder();

            holder.logo = view.findViewById(R.id.wallet_logo);
            holder.title = view.findViewById(R.id.wallet_name);
            holder.description = view.findViewById(R.id.wallet_description);
            holder.type = view.findViewById(R.id.wallet_type);
            holder.coins = view.findViewById(R.id.wallet_coins);
            holder.gplay = view.findViewById(R.id.wallet_playstore);
            holder.twitter = view.findViewById(R.id.wallet_twitter);
            holder.visit = view.findViewById(R.id.wallet_visit);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        // Unlike the child view lookups, the background is applied on every bind, reused rows
        // included.
        ViewUtils.setItemBackground(context, view);

        Glide.with(context)
                .load(wallet.logoId)
                .fitCenter()
                .into(holder.logo);

        holder.title.setText(wallet.name);
        // The description is a string resource id kept in the enum, resolved here so it follows
        // the app's current locale.
        holder.description.setText(context.getString(wallet.resId));

        setTwitter(holder, wallet);
        setHome(holder, wallet);
        setGooglePlay(holder, wallet);

        // ResourceUtils builds the shown text from the entry's walletCoins and walletType values.
        holder.coins.setText(ResourceUtils.getWalletCoins(context, wallet.walletCoins));
        holder.type.setText(ResourceUtils.getWalletTypes(context, wallet.walletType));

        return view;
    }

    /**
     * The icon is loaded on each bind, and visibility is set in both branches because a reused row
     * may come from an entry whose Twitter state differs.
     */
    void setTwitter(ViewHolder holder, final WalletsEnum item)
    {
        Glide.with(context)
                .load(R.mipmap.twitter)
                .fitCenter()
                .into(holder.twitter);

        // A null or empty link hides the button; only a non-empty one makes it visible and
        // clickable.
        if(item.twitter != null && !item.twitter.isEmpty())
        {
            holder.twitter.setVisibility(View.VISIBLE);

            View.OnClickListener listener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    RequestUtils.websiteVisitRequest(context, item.twitter);
                }
            };

            holder.twitter.setOnClickListener(listener);
        }
        else
        {
            holder.twitter.setVisibility(View.GONE);
        }
    }

    /**
     * The home button is shown for every entry; the link is checked only when tapped, so a tap on
     * an entry without a link does nothing.
     */
    void setHome(ViewHolder holder, final WalletsEnum item)
    {
        Glide.with(context)
                .load(LogoProvider.getDrawableId(context, R.drawable.e_webpage))
                .fitCenter()
                .into(holder.visit);

        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(item.link != null && !item.link.isEmpty())
                {
                    RequestUtils.websiteVisitRequest(context, item.link);
                }
            }
        };

        holder.visit.setOnClickListener(listener);
    }

    /**
     * Same rule as setTwitter, applied to the Google Play link and icon.
     */
    void setGooglePlay(ViewHolder holder, final WalletsEnum item)
    {
        Glide.with(context)
                .load(R.mipmap.googleplay)
                .fitCenter()
                .into(holder.gplay);

        if(item.gplay != null && !item.gplay.isEmpty())
        {
            holder.gplay.setVisibility(View.VISIBLE);

            View.OnClickListener listener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    RequestUtils.websiteVisitRequest(context, item.gplay);
                }
            };

            holder.gplay.setOnClickListener(listener);
        }
        else
        {
            holder.gplay.setVisibility(View.GONE);
        }
    }
}
