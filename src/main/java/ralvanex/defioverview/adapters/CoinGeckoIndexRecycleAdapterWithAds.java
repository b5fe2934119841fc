/*
 * Binds CoinGeckoIndex records into a RecyclerView built on AdMobRecycleAdapter, which also
 * provides ad rows from getNativeAdLayoutResourceId. Each row shows the rank, market, index name,
 * the last value converted into the currency given at construction, and whether the index covers
 * one or several assets. CryptoViewHolder looks up the child views once, and bindItemToViewHolder
 * only writes text.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.model.coingecko.CoinGeckoIndex;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class CoinGeckoIndexRecycleAdapterWithAds extends AdMobRecycleAdapter<CoinGeckoIndex, CoinGeckoIndexRecycleAdapterWithAds.CryptoViewHolder> {

    /**
     * Currency code used both to convert the last value and to label its unit.
     */
    private String currency;

    public CoinGeckoIndexRecycleAdapterWithAds(Context context, List<CoinGeckoIndex> items,
                                               String currency,
                                               String tag) {
        super(context, items, R.layout.home_index_item, 9, true, tag);
        this.currency = currency;

    }

    @NonNull
    @Override
    protected CryptoViewHolder createItemViewHolder(View rootView) {
        return new CryptoViewHolder(context, rootView);
    }

    @Override
    public void bindItemToViewHolder(@NonNull CryptoViewHolder cryptoViewHolder, int position) {

        // Get the data item for this position
        final CoinGeckoIndex item = items.get(position);

        // One-based rank taken from the position, so position 0 shows "1.".
        cryptoViewHolder.rank.setText((position + 1) + ".");
        cryptoViewHolder.market.setText(item.realmGet$market());
        cryptoViewHolder.name.setText(item.realmGet$name());

        // A null last value shows an empty cell instead of a formatted amount.
        String price = (item.realmGet$last() == null) ? "" : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$last(), currency), currency);
        cryptoViewHolder.price.setText(price);

        Boolean isMulti = item.realmGet$multi();
        // Three states: null shows "No Data", true shows "Multiple Assets" and false shows "Single
        // Asset". The null test must come first, because unboxing a null Boolean throws.
        String multiText = isMulti == null ? "No Data" : isMulti ? "Multiple Assets" : "Single Asset";
        cryptoViewHolder.multi.setText(multiText);
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_short_item;
    }

    /**
     * Applies the item background and looks up the five text views once, when the holder is
     * created.
     */
    public static class CryptoViewHolder extends RecyclerView.ViewHolder {

        // views
        TextView rank;
        TextView name;
        TextView price;
        TextView market;
        TextView multi;

        public CryptoViewHolder(Context context, View itemView) {
            super(itemView);

            ViewUtils.setItemBackground(context, itemView);

            rank = itemView.findViewById(R.id.index_rank);
            name = itemView.findViewById(R.id.index_name);
            price = itemView.findViewById(R.id.index_price);
            market = itemView.findViewById(R.id.index_market);
            multi = itemView.findViewById(R.id.index_multi);
        }
    }

}
