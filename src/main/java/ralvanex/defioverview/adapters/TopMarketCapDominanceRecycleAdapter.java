/*
 * Lists top coins as numbered rows showing each coin's symbol and its share of the total market
 * cap as a percentage. The total comes in as a decimal string, is parsed once in the constructor,
 * and every bind divides one coin's market cap by it. Rows are created from the
 * home_coinlist__marketcap_item layout, and each row's single TextView holds the whole label.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinTop;
import ralvanex.defioverview.utils.FormattingUtils;

public class TopMarketCapDominanceRecycleAdapter extends RecyclerView.Adapter<TopMarketCapDominanceRecycleAdapter.CodeViewHolder> {

    private List<CoinGeckoCoinTop> coins;
    private Context context;
    /**
     * Denominator for every dominance calculation; parsed once so binding does no string parsing.
     */
    private BigDecimal totalMarketcap;

    public TopMarketCapDominanceRecycleAdapter(Context context, List<CoinGeckoCoinTop> coins, String totalMarketCap) {
        this.context = context;
        this.coins = coins;
        // A string that is not a decimal number throws NumberFormatException here; a total of zero
        // makes every later divide throw ArithmeticException.
        this.totalMarketcap = new BigDecimal(totalMarketCap);
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_coinlist__marketcap_item, parent, false);
        return new CodeViewHolder(view);
    }

    public void onBindViewHolder(CodeViewHolder holder, int position) {
        CoinGeckoCoinTop coin = coins.get(position);
        String symbol = coin.realmGet$symbol().toUpperCase();
        // Divides to 4 decimal places with half-up rounding, then scales to percent: a cap of
        // 50,000,000,000 over a total of 200,000,000,000 gives 0.2500, times 100 gives 25.0000
        // before formatting.
        BigDecimal dominance = new BigDecimal(coin.realmGet$marketCap().doubleValue())
                .divide(this.totalMarketcap, 4, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(100));
        // position + 1 is added as integers before string concatenation starts, so the first row
        // reads "1.BTC (...%)" rather than "01.BTC".
        holder.value.setText(position + 1 + "." + symbol + " (" + FormattingUtils.formatValue(dominance.toString()) + "%)");
    }

    @Override
    public int getItemCount() {
        return this.coins.size();
    }

    public class CodeViewHolder extends RecyclerView.ViewHolder {
        public TextView value;

        public CodeViewHolder(View view) {
            super(view);
            this.value = view.findViewById(R.id.value);
        }
    }
}
