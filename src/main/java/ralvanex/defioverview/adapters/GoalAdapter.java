/*
 * Lists portfolio goals. Each row shows the coin logo, name, 1-based position, current and target
 * amounts, percent reached with a progress bar, a status icon, an action type and the creation
 * time. The logo URL comes from the CoinGeckoCoin in coinMap keyed by the goal's coin id, falling
 * back to the goal's own image URL. Rows are inflated once, their child views are kept in a
 * ViewHolder tag, and every getView call rebinds all fields.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.AssetActionEnum;
import ralvanex.defioverview.enums.GoalStatusEnum;
import ralvanex.defioverview.model.Goal;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.ViewUtils;

public class GoalAdapter extends ArrayAdapter<Goal> {

    private Context context;
    private List<Goal> items;
    private Map<String, CoinGeckoCoin> coinMap;

    public GoalAdapter(Context context, List<Goal> items, Map<String, CoinGeckoCoin> coinMap) {
        super(context, R.layout.portfolio_goal_item, items);
        this.context = context;
        this.items = items;
        this.coinMap = coinMap;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Goal item = items.get(position);
        ViewHolder viewHolder;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.portfolio_goal_item, parent, false);
            // The background is applied only when the row is first inflated, and recycled rows
            // keep it.
            ViewUtils.setItemBackground(context, view);

            viewHolder = new ViewHolder();
            viewHolder.logo = view.findViewById(R.id.portfolio_goal_logo);
            viewHolder.code = view.findViewById(R.id.portfolio_goal_code);
            viewHolder.name = view.findViewById(R.id.portfolio_goal_name);
            viewHolder.order = view.findViewById(R.id.portfolio_goal_order);
            viewHolder.progressValues = view.findViewById(R.id.portfolio_goal_amount);
            viewHolder.progressPercent = view.findViewById(R.id.portfolio_goal_percent);
            viewHolder.status = view.findViewById(R.id.portfolio_goal_status);
            viewHolder.type = view.findViewById(R.id.portfolio_goal_type);
            viewHolder.progress = view.findViewById(R.id.portfolio_goal_bar);
            viewHolder.created = view.findViewById(R.id.portfolio_goal_date);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // containsKey is checked first, so a coin missing from coinMap falls back to the stored
        // imageUrl instead of reading from a null map value.
        String logoUrl = coinMap.containsKey(item.realmGet$coinId()) ? coinMap.get(item.realmGet$coinId()).realmGet$image() : item.realmGet$imageUrl();
        LogoProvider.setCryptoLogo(context, viewHolder.logo, item.realmGet$code(), logoUrl);

        viewHolder.name.setText(item.realmGet$name());
        // Numbering adds one to the list position, so position 0 shows "1.".
        viewHolder.order.setText((position+1) + ".");
        viewHolder.progressValues.setText(item.realmGet$amountNow() + "/" + item.realmGet$amountGoal());
        viewHolder.code.setText(FormattingUtils.ellipsizeString(item.realmGet$code().toUpperCase(), 5));
        // The percent is computed in double and then wrapped. For example, 25 of 200 gives 12.5,
        // shown as "12.5" with the "%" unit, while the bar gets intValue 12 with the fraction
        // dropped.
        BigDecimal percent = BigDecimal.valueOf(item.realmGet$amountNow().doubleValue() * 100.0 / item.realmGet$amountGoal().doubleValue());
        viewHolder.progressPercent.setText(FormattingUtils.formatValueUnit(percent.toString(), "%"));
        // The stored state code is mapped to a GoalStatusEnum, and its icon name is turned into a
        // drawable id for Glide to load.
        Glide.with(context)
                .load(LogoProvider.getDrawableId(context, GoalStatusEnum.getStatusByCode(item.realmGet$state()).icon))
                .fitCenter().into(viewHolder.status);
        viewHolder.type.setText(AssetActionEnum.getActionByCode(item.realmGet$type()).description);
        // The pattern uses the default locale and time zone, and the timestamp is read as
        // milliseconds since the epoch, as Date(long) expects.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        viewHolder.created.setText(format.format(new Date(item.realmGet$timestamp())));
        viewHolder.progress.setProgress(percent.intValue());

        return view;
    }

    private class ViewHolder {
        ImageView logo;
        TextView name;
        TextView order;
        TextView progressValues;
        TextView progressPercent;
        ImageView status;
        TextView type;
        ProgressBar progress;
        TextView code;
        TextView created;
    }
}
