/*
 * Lets the user set the APY range and the exposure, impermanent-loss and stablecoin options of the
 * yieldFilter inherited from the base fragment. fillItems loads the current filter values into a
 * checkbox, two text fields and three spinners. The spinner listeners write choices straight back
 * into yieldFilter, while the APY text is read only when processFilter runs. processFilter
 * validates the APY fields, then either saves the filter as JSON and navigates back, or shows the
 * errors in a dialog that is dismissed again on pause.
 */
package ralvanex.defioverview.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.YieldExposureAdapter;
import ralvanex.defioverview.adapters.YieldILRiskAdapter;
import ralvanex.defioverview.adapters.YieldStableAdapter;
import ralvanex.defioverview.model.llama.DefiLlamaYieldFilter;
import ralvanex.defioverview.model.llama.DefiLlamaYieldFilterDao;
import ralvanex.defioverview.type.YieldFilter;
import ralvanex.defioverview.utils.ViewUtils;

public class YieldFilterFragmentParams extends YieldFilterFragmentAbstract {
    /**
     * At most one error dialog is held here; createDialog replaces it and resetDialog dismisses
     * and clears it.
     */
    private Dialog dialog;

    @Override
    protected void fillItems() {
        fillApys();
        fillAttributes();
    }

    @Override
    protected int getLayout() {
        return R.layout.yield_filter_activity_params;
    }

    @Override
    protected void searchItem(String query) {
    }

    @Override
    protected String getFirebaseEvent() {
        return "Yield_Filter_Activity_Params";
    }

    /**
     * Leaves this screen through the activity's back handling once the filter is saved, but only
     * when ViewUtils.isSafeContext accepts the activity.
     */
    private void onFilterClick() {
        if (ViewUtils.isSafeContext(getActivity()))
            getActivity().onBackPressed();
    }


    private void fillAttributes() {
        // Each spinner follows the same pattern: an adapter over every enum constant in
        // declaration order, a listener that writes the picked constant into yieldFilter at once
        // (including for the selection made by setSelection), then selection of the saved value.
        final Spinner exposureSpinner = view.findViewById(R.id.yield_exposure_spinner);
        final YieldExposureAdapter exposureAdapter = new YieldExposureAdapter(context, YieldFilter.ExposureEnum.values());
        exposureAdapter.setDropDownViewResource(R.layout.yield_filter_spinner_item);
        exposureSpinner.setAdapter(exposureAdapter);
        exposureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                YieldFilterFragmentParams.this.yieldFilter.exposure = exposureAdapter.getItem(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The spinner position equals the enum ordinal because the adapter holds values() in
        // order, so a saved second constant has ordinal 1 and selects row 1; exposure must be
        // non-null here or ordinal() throws.
        exposureSpinner.setSelection(this.yieldFilter.exposure.ordinal());

        final Spinner ilSpinner = view.findViewById(R.id.yield_impermanent_loss_spinner);
        final YieldILRiskAdapter iLRiskAdapter = new YieldILRiskAdapter(context, YieldFilter.ImpermanentLossEnum.values());
        iLRiskAdapter.setDropDownViewResource(R.layout.yield_filter_spinner_item);
        ilSpinner.setAdapter(iLRiskAdapter);
        ilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                YieldFilterFragmentParams.this.yieldFilter.impermanentLoss = iLRiskAdapter.getItem(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ilSpinner.setSelection(this.yieldFilter.impermanentLoss.ordinal());

        final Spinner stableSpinner = view.findViewById(R.id.yield_stablecoin_spinner);
        final YieldStableAdapter stableAdapter = new YieldStableAdapter(context, YieldFilter.StablecoinEnum.values());
        stableAdapter.setDropDownViewResource(R.layout.yield_filter_spinner_item);
        stableSpinner.setAdapter(stableAdapter);
        stableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                YieldFilterFragmentParams.this.yieldFilter.stablecoin = stableAdapter.getItem(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        stableSpinner.setSelection(this.yieldFilter.stablecoin.ordinal());
    }

    private void fillApys() {
        final CheckBox apyCheckbox = view.findViewById(R.id.yield_apy_check);
        // Checked means no APY bounds, and it starts checked only when both apyMin and apyMax are
        // null.
        apyCheckbox.setChecked(yieldFilter.apyMax == null && yieldFilter.apyMin == null);
        // This local shadows the view field, which is why the lookups below use this.view; it is
        // the tappable row that toggles the checkbox.
        final View view = this.view.findViewById(R.id.yield_apy_all);
        final View apyView = this.view.findViewById(R.id.yield_apy_layout);
        if (yieldFilter.apyMax == null && yieldFilter.apyMin == null) {
            apyView.setVisibility(View.GONE);
        }

        // Tapping the row flips the checkbox, hiding the min/max inputs while it is checked and
        // showing them otherwise; the filter itself changes only in validateInput.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apyCheckbox.setChecked(!apyCheckbox.isChecked());
                if (apyCheckbox.isChecked()) {
                    apyView.setVisibility(View.GONE);
                } else {
                    apyView.setVisibility(View.VISIBLE);
                }
            }
        });

        if (yieldFilter.apyMin != null) {
            final EditText apyMinText = this.view.findViewById(R.id.yield_search_min_apy);
            // toPlainString avoids exponent notation, so a stored value of 1E+3 shows as 1000.
            apyMinText.setText(yieldFilter.apyMin.toPlainString());
        }

        if (yieldFilter.apyMax != null) {
            final EditText apyMaxText = this.view.findViewById(R.id.yield_search_max_apy);
            apyMaxText.setText(yieldFilter.apyMax.toPlainString());
        }
    }

    @Override
    public void processFilter() {
        // An empty string means every field parsed; any other text is the combined error message.
        String error = validateInput();

        if (error.isEmpty()) {
            // The whole filter, including the spinner choices already written by the listeners, is
            // serialized with Gson and stored through the DAO before leaving.
            String json = new Gson().toJson(this.yieldFilter);
            DefiLlamaYieldFilterDao.updateOrCreate(new DefiLlamaYieldFilter(json));
            onFilterClick();
        } else {
            createDialog(error);
        }
    }

    /**
     * Copies the APY fields into yieldFilter and returns the error text. Parsed values are rounded
     * to two decimals half-up, so 3.455 becomes 3.46 and 2 becomes 2.00. A field that fails to
     * parse leaves its previous filter value in place and adds a message, so two failing fields
     * give two messages, each followed by a blank line.
     */
    private String validateInput() {
        final CheckBox apyCheckbox = view.findViewById(R.id.yield_apy_check);
        final EditText apyMinText = this.view.findViewById(R.id.yield_search_min_apy);
        final EditText apyMaxText = this.view.findViewById(R.id.yield_search_max_apy);

        String validation = "";
        // With the checkbox checked or both fields blank, both bounds are cleared, whatever text
        // the fields still hold.
        if (apyCheckbox.isChecked() || (apyMinText.getText().length() == 0 && apyMaxText.getText().length() == 0)) {
            this.yieldFilter.apyMin = null;
            this.yieldFilter.apyMax = null;
        } else {
            if (apyMinText.getText().length() > 0) {
                try {
                    this.yieldFilter.apyMin = new BigDecimal(apyMinText.getText().toString()).setScale(2, RoundingMode.HALF_UP);
                } catch (Exception e) {
                    // This is assigned rather than appended because it is the first possible
                    // error; the max branch appends to it.
                    validation = getString(R.string.yield_input_error, getString(R.string.yield_min)) + "APY \n\n";
                }
            } else {
                this.yieldFilter.apyMin = null;
            }
            if (apyMaxText.getText().length() > 0) {
                try {
                    this.yieldFilter.apyMax = new BigDecimal(apyMaxText.getText().toString()).setScale(2, RoundingMode.HALF_UP);
                } catch (Exception e) {
                    validation = validation + getString(R.string.yield_input_error, getString(R.string.yield_max)) + "APY \n\n";
                }
            } else {
                this.yieldFilter.apyMax = null;
            }
        }

        return validation;
    }

    /**
     * Shows messageText in a full-width dialog; any dialog already open is dismissed first so that
     * repeated taps do not stack dialogs.
     */
    private void createDialog(String messageText) {
        if (dialog != null)
            dialog.dismiss();

        dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.yield_filter_title));
        dialog.setContentView(R.layout.yield_filter_dialog);
        dialog.setCanceledOnTouchOutside(true);

        // A back press or an outside touch cancels the dialog, and routing that through
        // resetDialog clears the field just as the close button does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });

        // Widens the dialog to the window's full width while its height wraps the message.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        TextView messageView = dialog.findViewById(R.id.yield_filter_dialog_message);
        messageView.setText(messageText);

        View dialogButton = dialog.findViewById(R.id.yield_filter_close);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });

        dialog.show();
    }

    /**
     * Does nothing when no dialog is held, so onPause and both dismiss paths can call it in any
     * order.
     */
    private void resetDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from outliving the fragment's visible state.
        resetDialog();
    }
}
