/*
 * Shows a plain list of account names, one string per row, for both the closed view and the
 * dropdown of a selector. Both getView and getDropDownView inflate tracker_defi_account_item,
 * cache its single TextView in a tagged ViewHolder and set the account string.
 */
package ralvanex.defioverview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ralvanex.defioverview.R;

public class TrackerDeFiAccountAdapter extends ArrayAdapter<String> {

	/**
	 * Same list passed to the ArrayAdapter constructor; rows are read from it by position.
	 */
	private List<String> items;
	private Context context;

	public TrackerDeFiAccountAdapter(Context context, List<String> items) {
		super(context, R.layout.tracker_defi_account_item, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String account = items.get(position);
		ViewHolder holder;
		// Inflates and tags a new row only when no reusable view is given; a reused row gets its
		// holder back from the tag.
		if ( convertView == null ) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_defi_account_item, parent, false);
			holder = new ViewHolder();
			holder.accountName = convertView.findViewById(R.id.accountName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.accountName.setText(account);
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		String account = items.get(position);
		ViewHolder holder;
		if ( convertView == null ) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracker_defi_account_item, parent, false);
			holder = new ViewHolder();
			holder.accountName = convertView.findViewById(R.id.accountName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.accountName.setText(account);
		return convertView;
	}

	/**
	 * Caches the account name view so reused rows skip findViewById.
	 */
	private class ViewHolder {
		TextView accountName;
	}
}
