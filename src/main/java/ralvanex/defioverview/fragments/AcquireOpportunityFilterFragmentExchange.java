/*
 * Edits two parts of the opportunity filter: an optional minimum volume and the set of exchanges
 * that match it. Toggling the volume row or typing a value updates filter, saves it to preferences
 * and calls loadExchanges. loadExchanges queries OpportunityExchangeDao with the current filter
 * and shows either the sorted exchange list or an empty-result view. createList collects the ids
 * of every returned exchange into exchangeIds and gives the same set to the adapter. processFilter
 * joins that set into filter.exchangeIds and saves.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.OpportunityExchangeAdapter;
import ralvanex.defioverview.model.OpportunityExchangeDao;
import ralvanex.defioverview.type.opportunity.OpportunityExchangeDTO;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;

public class AcquireOpportunityFilterFragmentExchange extends AcquireOpportunityFilterFragmentAbstract {

    /**
     * Ids from the latest query result. The same set instance goes to the adapter and is later
     * joined by processFilter. It stays null until createList runs.
     */
    private Set<String> exchangeIds;

    private Switch volumeSwitch;
    private View volumeView;
    private EditText volumeEdit;
    private TextView volumeUnit;
    private View volumeValView;

    @Override
    protected void fillItems() {
        fillVolume();
        loadExchanges();
    }

    private void fillVolume() {
        volumeSwitch = view.findViewById(R.id.opportunity_volume);
        volumeView = view.findViewById(R.id.opportunity_volume_view);
        volumeEdit = view.findViewById(R.id.opportunity_volume_val);
        volumeUnit = view.findViewById(R.id.opportunity_volume_val_unit);
        volumeValView = view.findViewById(R.id.opportunity_volume_val_view);

        // The whole row acts as the toggle: it flips the switch and shows or hides the value input
        // to match.
        volumeView.setOnClickListener(v -> {

            volumeSwitch.setChecked(!volumeSwitch.isChecked());
            if (volumeSwitch.isChecked()) {
                volumeValView.setVisibility(View.VISIBLE);
                filter.threshold = true;
            } else {
                volumeValView.setVisibility(View.GONE);
                filter.threshold = false;
            }

            // Setting the text fires the watcher below, which also stores 0 and reloads the list
            // before the lines that follow run.
            volumeEdit.setText("");
            filter.thresholdValue = (double) 0;
            SharedPreferencesUtils.setOpportunityFilter(context, filter);

            loadExchanges();
        });


        volumeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Double value;
                // Empty text counts as 0. Unparseable text such as a lone "." or "-" is replaced
                // by "0", and that setText re-enters this watcher with "0".
                if (s.length() > 0) {
                    try {
                        value = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        volumeEdit.setText("0");
                        value = 0D;
                    }

                } else {
                    value = 0D;
                }

                // Each keystroke writes the value into this.filter, which the list query and
                // processFilter use, and into the stored filter read from preferences.
                filter.thresholdValue = value;
                // Changes only thresholdValue in the stored copy, so its other fields keep their
                // saved values even when this.filter holds unsaved edits, such as the cleared
                // exchangeIds.
                OpportunityFilter unSavedFilter = SharedPreferencesUtils.getOpportunityFilter(context);
                unSavedFilter.thresholdValue = value;
                SharedPreferencesUtils.setOpportunityFilter(context, unSavedFilter);

                loadExchanges();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void loadExchanges() {

        // All work, including the view updates below, is skipped when isSafeContext rejects the
        // context.
        if (ViewUtils.isSafeContext(this.context)) {
            // The query runs with an empty exchangeIds string rather than any earlier selection.
            filter.exchangeIds = "";

            List<OpportunityExchangeDTO> exchanges = OpportunityExchangeDao.getExchangeByFilter(filter);

            View exchangeList = view.findViewById(R.id.opportunity_exchange_list);
            exchangeList.setVisibility(View.GONE);
            View noExchange = view.findViewById(R.id.opportunity_exchange_no_result);
            noExchange.setVisibility(View.GONE);

            // A null or empty result shows the no-result view and makes the next button invisible.
            // INVISIBLE keeps the button's layout space.
            if (exchanges == null || exchanges.isEmpty()) {
                noExchange.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                // Sorts by id, ignoring case.
                Collections.sort(exchanges, (OpportunityExchangeDTO o1, OpportunityExchangeDTO o2) -> o1.id.compareToIgnoreCase(o2.id));
                createList(exchanges);
                exchangeList.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }

            // Each reload resets the unit label to the asset code and the switch and input
            // visibility to filter.threshold.
            volumeUnit.setText(filter.assetCode);
            volumeSwitch.setChecked(filter.threshold);
            if (volumeSwitch.isChecked()) {
                volumeValView.setVisibility(View.VISIBLE);
            } else {
                volumeValView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds a new set on each call, so ids from earlier queries are dropped and duplicate ids
     * collapse into one.
     */
    void createList(List<OpportunityExchangeDTO> exchanges) {
        Context ctx = getActivity() == null ? this.context : getActivity();

        exchangeIds = new HashSet<>();
        for (OpportunityExchangeDTO item : exchanges) {
            exchangeIds.add(item.id);
        }

        ListView listView = view.findViewById(R.id.opportunity_exchange_list);
        OpportunityExchangeAdapter adapter = new OpportunityExchangeAdapter(ctx, exchanges, exchangeIds, nextButton);
        listView.setAdapter(adapter);
    }

    @Override
    protected void searchItem(String text) {
        //no search for exchanges
    }

    @Override
    public void processFilter() {
        // HashSet order is unspecified, so {"a","b"} may join as "a,b" or "b,a".
        filter.exchangeIds = TextUtils.join(",", exchangeIds);
        // Threshold is saved as on only for a positive value. For example, the switch on with a
        // value of 0 saves false.
        filter.threshold = filter.thresholdValue != null && filter.thresholdValue > 0;
        SharedPreferencesUtils.setOpportunityFilter(context, filter);
    }

    @Override
    protected String getHeader() {
        return getString(R.string.opportunity_exchange_label);
    }

    @Override
    protected String getFirebaseEvent() {
        return "Acquire_Opportunity_Filter_Fragment_Exchange";
    }

    @Override
    protected int getLayout() {
        return R.layout.acquire_opportunity_filter_fragment_exchange;
    }
}
