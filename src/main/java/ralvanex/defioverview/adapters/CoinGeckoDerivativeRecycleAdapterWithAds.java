/*
 * Binds CoinGeckoDerivative records into a RecyclerView built on AdMobRecycleAdapter, which also
 * provides ad rows from getNativeAdLayoutResourceId. For each row, bindItemToViewHolder writes the
 * rank, market and symbol; the underlying coin's symbol, found through CoinGeckoDao; the price and
 * volume converted into the chosen currency; the price change with its colour flag; the contract
 * type with a capital first letter; and the time of the last trade. The currency is set at
 * construction and used for every conversion and unit label.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.admob.AdMobRecycleAdapter;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoDerivative;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class CoinGeckoDerivativeRecycleAdapterWithAds extends AdMobRecycleAdapter<CoinGeckoDerivative, CoinGeckoDerivativeRecycleAdapterWithAds.CryptoViewHolder> {

    /**
     * Currency code passed to ConvertRateUtils for conversion and to FormattingUtils for the unit
     * of price and volume.
     */
    private String currency;

    public CoinGeckoDerivativeRecycleAdapterWithAds(Context context, List<CoinGeckoDerivative> items,
                                                    String currency,
                                                    String tag) {
        super(context, items, R.layout.home_derivative_item, 7, true, tag);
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
        final CoinGeckoDerivative item = items.get(position);

        // Rank is the one-based position, so position 0 shows "1.".
        cryptoViewHolder.rank.setText((position + 1) + ".");
        cryptoViewHolder.market.setText(item.realmGet$market());
        cryptoViewHolder.symbol.setText(item.realmGet$symbol());

        // The suffix stays empty unless coinId is set and CoinGeckoDao finds that coin; a coin
        // with symbol "btc" gives " (BTC)".
        String coin = "";
        if (item.realmGet$coinId() != null && !item.realmGet$coinId().isEmpty()) {
            CoinGeckoCoin coinInfo = CoinGeckoDao.getCoin(item.realmGet$coinId());
            if (coinInfo != null) {
                coin = " (" + coinInfo.realmGet$symbol().toUpperCase() + ")";
            }
        }
        cryptoViewHolder.coin.setText(coin);

        // A null price shows an empty cell; otherwise the value is converted into the currency
        // string and formatted with its unit.
        String price = (item.realmGet$price() == null) ? "" : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$price(), currency), currency);
        cryptoViewHolder.price.setText(price);

        // Made visible first because a reused holder may have had the flag hidden by the null
        // branch below.
        cryptoViewHolder.changeFlag.setVisibility(View.VISIBLE);
        if (item.realmGet$priceChange() != null) {
            // The change goes through its double value into a BigDecimal, which ViewUtils uses to
            // colour the flag and the change text.
            BigDecimal change = BigDecimal.valueOf(item.realmGet$priceChange().doubleValue());
            ViewUtils.setValueChangeColor(context, cryptoViewHolder.changeFlag, cryptoViewHolder.priceChange, change);
        } else {
            cryptoViewHolder.priceChange.setText("");
            cryptoViewHolder.changeFlag.setVisibility(View.INVISIBLE);
        }

        // A null volume shows an empty cell, in the same way as price.
        String volume = (item.realmGet$volume() == null) ? "" : FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(item.realmGet$volume(), currency), currency);
        cryptoViewHolder.volume.setText(volume);

        // Only the first letter is upper-cased, so "perpetual" becomes "Perpetual"; an empty type
        // is left as it is, since substring(0, 1) would fail on it.
        String type = item.realmGet$contractType();
        if (!type.isEmpty()) {
            type = type.substring(0, 1).toUpperCase() + type.substring(1, type.length());
        }
        cryptoViewHolder.contractType.setText(type);

        // The pattern is built without a locale or time zone, so the device defaults shape the
        // output. The trade time is converted from seconds to milliseconds for Date, for example
        // 90 becomes 90000, and multiplying by 1000L keeps the arithmetic in long.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // last trade is given in seconds
        Date time = new Date(item.realmGet$lastTrade().longValue() * 1000L);
        String lastTrade = sdf.format(time);
        cryptoViewHolder.lastTrade.setText(lastTrade);
    }

    @Override
    protected int getNativeAdLayoutResourceId() {
        return R.layout.admob_short_item;
    }

    /**
     * Applies the item background and looks up every text and flag view once, when the holder is
     * created.
     */
    public static class CryptoViewHolder extends RecyclerView.ViewHolder {

        // views
        TextView rank;
        TextView symbol;
        ImageView changeFlag;
        TextView priceChange;
        TextView price;
        TextView market;
        TextView coin;
        TextView contractType;
        TextView lastTrade;
        TextView volume;

        public CryptoViewHolder(Context context, View itemView) {
            super(itemView);

            ViewUtils.setItemBackground(context, itemView);

            rank = itemView.findViewById(R.id.derivatives_rank);
            symbol = itemView.findViewById(R.id.derivatives_symbol);
            changeFlag = itemView.findViewById(R.id.derivatives_change_flag);
            priceChange = itemView.findViewById(R.id.derivatives_price_change);
            price = itemView.findViewById(R.id.derivatives_price);
            market = itemView.findViewById(R.id.derivatives_market);
            coin = itemView.findViewById(R.id.derivatives_coin);
            contractType = itemView.findViewById(R.id.derivatives_type);
            lastTrade = itemView.findViewById(R.id.derivatives_trade);
            volume = itemView.findViewById(R.id.derivatives_volume);
        }
    }
}
