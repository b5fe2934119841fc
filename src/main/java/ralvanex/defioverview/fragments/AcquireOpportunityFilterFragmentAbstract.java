/*
 * Base class for the steps of the opportunity filter flow shown inside OpportunityFilterActivity.
 * onCreateView inflates the subclass layout, sets the header and wires the back and next buttons
 * to the activity, then picks up the activity's shared OpportunityFilter before calling fillItems,
 * so subclasses can read filter while filling. Helpers let subclasses add live text search, show a
 * horizontal strip of selected codes and reject null list items with a toast. Subclasses implement
 * processFilter to write their choice back into filter.
 */
package ralvanex.defioverview.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.CommandList;
import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.OpportunityFilterActivity;
import ralvanex.defioverview.adapters.OpportunitySelectedRecycleAdapter;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.utils.ViewUtils;

public abstract class AcquireOpportunityFilterFragmentAbstract extends Fragment {

    protected Context context;

    /**
     * Shared with the hosting activity rather than copied, so changes a step makes are seen by the
     * activity and the other steps.
     */
    protected OpportunityFilter filter;

    protected View view;
    protected TextView header;
    protected View backButton;
    protected View nextButton;

    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Passed as the canDelete argument of setSelectedCodes.
     */
    protected static final boolean FINAL_SELECTED_LIST = true;

    public AcquireOpportunityFilterFragmentAbstract() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // These steps add no entries to the options menu.
        setHasOptionsMenu(false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    protected abstract int getLayout();

    protected abstract void fillItems();

    protected abstract void searchItem(String text);

    protected abstract String getHeader();

    protected abstract String getFirebaseEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run before fillItems, because subclasses read filter while filling their
        // lists.
        view = inflater.inflate(getLayout(), container, false);

        header = view.findViewById(R.id.filter_header);
        header.setText(getHeader());

        backButton = view.findViewById(R.id.opportunity_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (ViewUtils.isSafeContext(activity) && activity instanceof OpportunityFilterActivity) {
                    ((OpportunityFilterActivity) activity).backButtonPressed();
                }
            }
        });

        nextButton = view.findViewById(R.id.opportunity_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (ViewUtils.isSafeContext(activity) && activity instanceof OpportunityFilterActivity) {
                    ((OpportunityFilterActivity) activity).nextButtonPressed();
                }
            }
        });

        init();
        fillItems();
        return view;
    }

    /**
     * When the host is not an OpportunityFilterActivity, filter is left as it was, which is null
     * on a first creation.
     */
    private void init() {
        FragmentActivity activity = getActivity();
        if (ViewUtils.isSafeContext(activity) && activity instanceof OpportunityFilterActivity) {
            filter = ((OpportunityFilterActivity) getActivity()).filter;
        }
    }

    /**
     * Calls searchItem with the whole current text on every edit, including deletions; the search,
     * done and previous keys hide the keyboard and are consumed.
     */
    protected void initTextSearch(final int editTextId) {
        EditText search = view.findViewById(editTextId);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchItem(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // this is for special buttons of keyboard
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                    hideKeyboard(v);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Acts only while hosted by OpportunityFilterActivity; clearing focus after hiding the
     * keyboard stops the field from holding the cursor.
     */
    private void hideKeyboard(View view) {
        FragmentActivity activity = getActivity();
        if (ViewUtils.isSafeContext(activity) && activity instanceof OpportunityFilterActivity) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.logEvent(getFirebaseEvent(), null);
    }

    /**
     * Replaces the strip's layout manager and adapter on each call, so the strip always shows
     * exactly the list passed in; nothing happens while context is not usable.
     */
    protected void setSelectedCodes(List<String> selectedCodes, boolean canDelete, CommandList commandList) {
        if (ViewUtils.isSafeContext(context)) {
            RecyclerView selectedRecyclerView = view.findViewById(R.id.opportunity_dialog_selected_list);
            selectedRecyclerView.setHasFixedSize(true);
            Context context = getActivity() == null ? this.context : getActivity();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            selectedRecyclerView.setLayoutManager(layoutManager);
            selectedRecyclerView.setAdapter(new OpportunitySelectedRecycleAdapter
                    (
                            getActivity(),  // Context for the activity.
                            selectedCodes,
                            canDelete,
                            commandList
                    ));
        }
    }

    public abstract void processFilter();

    /**
     * Returns false and shows a filter_not_found toast for null, letting callers stop early with a
     * single check.
     */
    protected boolean isNotNullItem(Object item) {
        if (item == null) {
            Context context = getActivity() == null ? this.context : getActivity();
            Toast.makeText(context
                    , context.getString(R.string.filter_not_found)
                    , Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
