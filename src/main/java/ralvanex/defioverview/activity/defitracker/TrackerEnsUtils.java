/*
 * Fills the container with one row per domain of an ENS record, showing the domain name and its
 * from and to times. It returns whether a record existed, and the caller shows the no-record text
 * when it did not.
 */
package ralvanex.defioverview.activity.defitracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

import ralvanex.defioverview.R;
import ralvanex.defioverview.model.defi.ENSDomain;
import ralvanex.defioverview.model.defi.ENSRecord;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerEnsUtils {

    public static boolean ensFakeList(Context context, LinearLayout fakeListRecords, TextView totalBalance, int SCALE, String currency, ENSRecord data) {
        // Only a null record returns false; a record with no domains returns true and shows an
        // empty list.
        if(data == null) return false;

        fakeListRecords.setVisibility(View.VISIBLE);
        fakeListRecords.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (ENSDomain domain : data.realmGet$domains()) {
            View fakeRecord = layoutInflater.inflate(R.layout.tracker_balance_item, fakeListRecords, false);
            ViewUtils.setItemBackground(context, fakeRecord);

            ImageView logoField = fakeRecord.findViewById(R.id.logo);
            Glide.with(context).load(R.mipmap.ens).fitCenter().into(logoField);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

            ((TextView) fakeRecord.findViewById(R.id.tokenPrice)).setText(dateFormat.format(new Date(domain.realmGet$from() * 1000)));
            ((TextView) fakeRecord.findViewById(R.id.fiatPrice)).setText(dateFormat.format(new Date(domain.realmGet$to() * 1000)));
            TextView changeValue = fakeRecord.findViewById(R.id.changeValue);
            changeValue.setVisibility(View.VISIBLE);
            changeValue.setText(domain.realmGet$name());
            fakeRecord.findViewById(R.id.changeFlag).setVisibility(View.GONE);

            fakeListRecords.addView(fakeRecord);
        }

        // No fiat total is computed for ENS, so a dash is shown before the currency.
        totalBalance.setText("- " + currency);
        return true;
    }
}
