/*
 * Callback run with a context when an autocomplete coin is picked.
 */
package ralvanex.defioverview;

import android.content.Context;

import ralvanex.defioverview.model.coingecko.CoinGeckoId;

public interface CommandAcomp {
    void performAction(Context context, CoinGeckoId id);
}
