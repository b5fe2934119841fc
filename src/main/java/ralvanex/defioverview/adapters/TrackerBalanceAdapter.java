/*
 * Renders wallet token balances as list rows showing a logo, the token amount, its value in the
 * chosen fiat currency and, when known, the 24h price change. For each token it resolves market
 * data from CoinGeckoDao, first by contract address through TrackerUtils.TOKEN_MAP, then by token
 * code. With market data it uses the coin's image and change; without it falls back to a
 * BlockScout token image or a default logo and hides the change views. Row views are cached in a
 * tagged ViewHolder and every visual state is reset on each bind.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutToken;
import ralvanex.defioverview.type.explorer.CryptoToken;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.TrackerUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerBalanceAdapter extends ArrayAdapter<CryptoToken> {

	private List<CryptoToken> items;
	private Context context;
	/**
	 * Currency code used both to convert the token's value and as the unit label beside the fiat
	 * amount.
	 */
	private String currency;

	public TrackerBalanceAdapter(Context context, List<CryptoToken> items, String currency) {
		super(context, R.layout.tracker_balance_item, items);
		this.context = context;
		this.items = items;
		this.currency = currency;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CryptoToken token = items.get(position);
		CoinGeckoCoin coin = null;
		ViewHolder holder;
		if ( convertView == null ) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_balance_item, parent, false);
			holder = new ViewHolder();
			// Background styling is applied only when a row is first inflated, since a reused view
			// already carries it.
			ViewUtils.setItemBackground(context, convertView);
			holder.logo = convertView.findViewById(R.id.logo);
			holder.tokenPrice = convertView.findViewById(R.id.tokenPrice);
			holder.fiatPrice = convertView.findViewById(R.id.fiatPrice);
			holder.changeFlag = convertView.findViewById(R.id.changeFlag);
			holder.changeVal = convertView.findViewById(R.id.changeValue);
			holder.name = convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Contracts are lowercased before lookup, so the map is matched regardless of address
		// letter case; tokens with no contract or an unmapped contract skip straight to the lookup
		// by code.
		if (token.getContract() != null && TrackerUtils.TOKEN_MAP.containsKey(token.getContract().toLowerCase()))
			coin = CoinGeckoDao.getCoin(TrackerUtils.TOKEN_MAP.get(token.getContract().toLowerCase()));
		if (coin == null)
			coin = CoinGeckoDao.getCoinByCode(token.getCode());

		// Long token codes are shortened to 9 characters before being used as the unit label,
		// keeping the amount text from overflowing.
		String tokenCode = FormattingUtils.ellipsizeString(token.getCode(), 9);
		holder.tokenPrice.setText(FormattingUtils.formatValueUnit(token.getBalance(), tokenCode));
		holder.fiatPrice.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(token.getValue(), this.currency), this.currency));

		// The name is hidden and the logo made fully opaque first, because a reused row may still
		// carry the dimmed, named state from another token.
		holder.name.setVisibility(View.GONE);
		holder.logo.setAlpha(1.0f);
		if (coin != null) {
			LogoProvider.setCryptoLogo(context, holder.logo, token.getCode(), coin.realmGet$image());
			// Change views start hidden and are only handed to setValueChangeColor when the coin
			// has a price change, so coins without one show no stale change.
			holder.changeFlag.setVisibility(View.INVISIBLE);
			holder.changeVal.setVisibility(View.INVISIBLE);
			if (coin.realmGet$priceChange() != null)
				ViewUtils.setValueChangeColor(context, holder.changeFlag, holder.changeVal, BigDecimal.valueOf(coin.realmGet$priceChange().doubleValue()));
			// For these three coin ids the token name is shown under the logo and the logo is
			// drawn at 75% opacity.
			if (coin.realmGet$id().equals("cosmos") || coin.realmGet$id().equals("icon") || coin.realmGet$id().equals("tron")) {
				holder.name.setText(token.getName());
				holder.name.setVisibility(View.VISIBLE);
				holder.logo.setAlpha(0.75f);
			}
		} else {
			// A BlockScout token with a non-empty image path gets that path appended to a fixed
			// host to form a full logo URL; any other token without market data gets the default
			// coin logo.
			if (token instanceof BlockScoutToken && ((BlockScoutToken)token).realmGet$image() != null && !( (BlockScoutToken)token ).realmGet$image().isEmpty()) {
				LogoProvider.setCryptoLogo(context, holder.logo, token.getCode(), "https://ethplorer.io" + ( (BlockScoutToken) token ).realmGet$image());
			} else {
				LogoProvider.setCryptoLogo(context, holder.logo, token.getCode(), R.mipmap.default_coin);
			}
			holder.changeFlag.setVisibility(View.INVISIBLE);
			holder.changeVal.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView logo;
		ImageView changeFlag;
		TextView tokenPrice;
		TextView fiatPrice;
		TextView changeVal;
		TextView name;
	}
}
