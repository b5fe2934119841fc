/*
 * Renders a list of RealT token holdings into a caller-supplied LinearLayout and opens a detail
 * dialog when a row is tapped. realTFakeList sorts the list and inflates a header container, then
 * one row per holding. It sums each row's fiat value into the header and footer texts and reports
 * whether that sum is non-zero. Each row's click listener captures its item, scale, token decimals
 * and currency, so a later tap calls createRealTDialog with the same numbers. The static dialog
 * field is shared by all three methods: realTFakeList seeds it, createRealTDialog dismisses and
 * replaces it, and resetDialog dismisses and clears it.
 */
package ralvanex.defioverview.activity.defitracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.defi.DefiServiceTypeEnum;
import ralvanex.defioverview.type.RealTData;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class TrackerRealTUtils {
    /**
     * Static, so one dialog reference serves every call: a dialog opened from any list replaces
     * the one from earlier calls, and the dialog handed to realTFakeList is dismissed by the next
     * row tap.
     */
    private static Dialog dialog;

    private TrackerRealTUtils(){
    }

    /**
     * Returns false without touching any view when the list is null or empty, the context is null,
     * or the activity is destroyed; the context must be an Activity because of the cast. Otherwise
     * it rebuilds mainViewLayout, and the caller's list is left reordered.
     */
    public static boolean realTFakeList(final Context context, final LinearLayout mainViewLayout, final TextView footerView,
                                        final int scale, String currency, List<RealTData> realTDataList, final Dialog dialog, int tokenDecimal){
        if((realTDataList == null || realTDataList.isEmpty()) || context == null || ((Activity) context).isDestroyed()){
            return false;
        }

        BigDecimal valueTotal = BigDecimal.ZERO;

        final String currencyFinal = currency;
        // Sorts the caller's list in place, largest holding first, by raw balance times token
        // value. All rows share one tokenDecimal, so this order matches the displayed fiat order.
        realTDataList.sort(new Comparator<RealTData>() {
            @Override
            public int compare(RealTData o1, RealTData o2) {
                // Each product is rounded to scale before comparing, so two holdings equal at that
                // scale compare as 0 and keep their previous relative order, since List.sort is
                // stable.
                BigDecimal bal1 = o1.balance.multiply(BigDecimal.valueOf(o1.realTAsset.realmGet$valueToken())).setScale(scale, RoundingMode.HALF_UP);
                BigDecimal bal2 = o2.balance.multiply(BigDecimal.valueOf(o2.realTAsset.realmGet$valueToken())).setScale(scale, RoundingMode.HALF_UP);
                return bal2.compareTo(bal1);
            }
        });

        final int tokenDecimalFinal = tokenDecimal;
        final int scaleFinal = scale;
        TrackerRealTUtils.dialog = dialog;
        // Clearing first keeps repeated calls from stacking rows on top of an earlier render.
        mainViewLayout.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header container is added before the loop, so it stays the first child, and the rows
        // follow it as siblings in mainViewLayout rather than inside it.
        @SuppressLint("InflateParams") final View mainContainer = layoutInflater.inflate(R.layout.tracker_defi_detail_container, mainViewLayout, false);
        mainViewLayout.addView(mainContainer);

        for (final RealTData item : realTDataList) {
            @SuppressLint("InflateParams") final View realTGlobalContainer = layoutInflater.inflate(R.layout.tracker_realt_balance_item, mainViewLayout, false);
            ViewUtils.setItemBackground(context, realTGlobalContainer);

            ImageView logo = realTGlobalContainer.findViewById(R.id.logo);

            // The placeholder shows while the image loads, and the fallback shows when the URL is
            // null.
            Glide.with(context).load(item.realTAsset.realmGet$imageUrl()).placeholder(R.mipmap.realit).fallback(R.mipmap.realit).centerCrop().into(logo);

            ((TextView) realTGlobalContainer.findViewById(R.id.tokenName)).setText(item.realTAsset.realmGet$name());

            // Converts the raw integer balance to whole tokens by dividing by 10^tokenDecimal at
            // scaleFinal places. For example, balance 2500000000000000000 with tokenDecimal 18 and
            // scale 2 gives 2.50. Despite the variable's name, this is a token count, shown with
            // the REALT unit.
            BigDecimal tokenPriceBD = item.balance.divide(new BigDecimal(10).pow(tokenDecimalFinal), scaleFinal, RoundingMode.HALF_UP);
            ((TextView) realTGlobalContainer.findViewById(R.id.tokenPrice)).setText(FormattingUtils.formatValueUnit(tokenPriceBD.toString(), "REALT"));

            TextView txtFiatPrice = realTGlobalContainer.findViewById(R.id.fiatPrice);
            // Multiplies the token count by the per-token value. For example, 2.50 tokens × 50.0 =
            // 125.00.
            BigDecimal fiatPrice = (tokenPriceBD).multiply(BigDecimal.valueOf(item.realTAsset.realmGet$valueToken())).setScale(scaleFinal, RoundingMode.HALF_UP);

            // The interest texts after this line show the yield percentage, and a yearly amount of
            // fiatPrice × interest/100. The percentage is first cut to four decimals: 10.5 gives
            // 0.1050, and 125.00 × 0.1050 = 13.125, which rounds HALF_UP to 13.13 at scale 2.
            txtFiatPrice.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(fiatPrice, currencyFinal), currencyFinal));

            ((TextView) realTGlobalContainer.findViewById(R.id.tokenInterestRate)).setText(FormattingUtils.formatValueUnit(Double.toString(item.realTAsset.realmGet$interest()), "%"));
            ((TextView) realTGlobalContainer.findViewById(R.id.tokenInterest)).setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(fiatPrice.multiply(BigDecimal.valueOf(item.realTAsset.realmGet$interest()).divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP)).setScale(scaleFinal, RoundingMode.HALF_UP), currencyFinal), currencyFinal));

            realTGlobalContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs on each tap of this row and opens the dialog for this row's own
                    // holding.
                    createRealTDialog(context, currencyFinal, scaleFinal, tokenDecimalFinal, item);
                }
            });

            // Adds the unconverted fiatPrice, the same value each row passes to ConvertRateUtils,
            // so the header and footer show the sum of the row inputs.
            valueTotal = valueTotal.add(fiatPrice);

            mainViewLayout.addView(realTGlobalContainer);
        }

        TextView labelPoolValue = mainContainer.findViewById(R.id.header_label);
        TextView earnedValue = mainContainer.findViewById(R.id.header_value);

        labelPoolValue.setText(DefiServiceTypeEnum.INVESTMENT.description);
        // The header converts the total with convertedValueToDecimal, while the footer below uses
        // convertedValueToString on the same total.
        earnedValue.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToDecimal(valueTotal, currencyFinal), currencyFinal));

        footerView.setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(valueTotal, currencyFinal), currencyFinal));
        // True only when the sum is non-zero, so holdings whose values all round to 0 at this
        // scale still get rows built but return false.
        return valueTotal.compareTo(BigDecimal.ZERO) != 0;
    }

    /**
     * Takes the caller's scale and tokenDecimal, so the balance shown here matches the row that
     * was tapped.
     */
    private static void createRealTDialog(final Context context, final String currency, final int scale, int tokenDecimal, RealTData realTData) {
        // Dismisses whatever dialog the field holds before building a new one, so at most one
        // dialog from this class is showing.
        if (TrackerRealTUtils.dialog != null) {
            TrackerRealTUtils.dialog.dismiss();
        }

        TrackerRealTUtils.dialog = new Dialog(context);
        TrackerRealTUtils.dialog.setTitle(realTData.realTAsset.realmGet$name());
        // Must run before the findViewById calls below, which look up views inside this layout.
        TrackerRealTUtils.dialog.setContentView(R.layout.tracker_realt_dialog);
        TrackerRealTUtils.dialog.setCanceledOnTouchOutside(true);
        // Tapping outside cancels the dialog; routing cancel through resetDialog clears the field
        // instead of leaving it holding a dismissed dialog.
        TrackerRealTUtils.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });

        // Uses the same whole-token conversion as the row. The balance then feeds two products,
        // each rounded HALF_UP to scale: token value = valueToken × balance, and yearly rent =
        // rentToken × balance. For example, 2.50 tokens with rentToken 5.2 gives 13.00.
        BigDecimal tokenPriceBD = realTData.balance.divide(new BigDecimal(10).pow(tokenDecimal), scale, RoundingMode.HALF_UP);

        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_name)).setText(realTData.realTAsset.realmGet$name());
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_street)).setText(realTData.realTAsset.realmGet$address());
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_postal)).setText(realTData.realTAsset.realmGet$postal());
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_city)).setText(realTData.realTAsset.realmGet$city());
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_country)).setText(realTData.realTAsset.realmGet$country());
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_asset_price)).setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(realTData.realTAsset.realmGet$valueTotal(), currency), currency));
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_token_price)).setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(realTData.realTAsset.realmGet$valueToken(), currency), currency));
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_yield)).setText(FormattingUtils.formatValueUnit(Double.toString(realTData.realTAsset.realmGet$interest()), "%"));
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_rent_year)).setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(realTData.realTAsset.realmGet$rentYear(), currency), currency));
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_rent_token)).setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(realTData.realTAsset.realmGet$rentToken(), currency), currency));

        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_token_balance)).setText(FormattingUtils.formatValue(tokenPriceBD.toString()));
        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_token_value)).setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(BigDecimal.valueOf(realTData.realTAsset.realmGet$valueToken()).multiply(tokenPriceBD).setScale(scale, RoundingMode.HALF_UP), currency), currency));

        ((TextView) TrackerRealTUtils.dialog.findViewById(R.id.realt_yield_value)).setText(FormattingUtils.formatValueUnit(ConvertRateUtils.convertedValueToString(BigDecimal.valueOf(realTData.realTAsset.realmGet$rentToken()).multiply(tokenPriceBD).setScale(scale, RoundingMode.HALF_UP), currency), currency));

        ImageView logo = TrackerRealTUtils.dialog.findViewById(R.id.item_image);
        Glide.with(context).load(realTData.realTAsset.realmGet$imageUrl()).centerCrop().into(logo);

        TrackerRealTUtils.dialog.findViewById(R.id.realt_visit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the asset's link to RequestUtils when the visit button is tapped.
                RequestUtils.websiteVisitRequest(context, realTData.realTAsset.realmGet$link());
            }
        });

        TrackerRealTUtils.dialog.findViewById(R.id.realt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });

        // Set after setContentView and before show, so the dialog spans the full width and takes
        // its height from its content.
        WindowManager.LayoutParams layoutParams = TrackerRealTUtils.dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TrackerRealTUtils.dialog.getWindow().setAttributes(layoutParams);

        TrackerRealTUtils.dialog.show();
    }

    /**
     * Dismisses and clears the shared dialog; because of the null check, a second call, or a call
     * with no dialog open, does nothing.
     */
    public static void resetDialog() {
        if (TrackerRealTUtils.dialog != null) {
            TrackerRealTUtils.dialog.dismiss();
            TrackerRealTUtils.dialog = null;
        }
    }
}
