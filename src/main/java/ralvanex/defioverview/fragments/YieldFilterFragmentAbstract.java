/*
 * Base for the steps of a multi-step yield filter, where each step lets the user pick entries of
 * one category from a searchable, checkable list. onCreateView loads the saved YieldFilter from
 * DefiLlamaYieldFilterDao and wires the back and next buttons to the hosting YieldFilterActivity.
 * Each onResume calls the subclass's fillItems, which builds its adapter and uses showListOrAll
 * and initTextSearch. Typed text is passed to searchItem, and processFilter writes the edited
 * filter back as JSON. The yieldFilter object is shared by the step, its adapters and
 * processFilter, so selections made in the list are what gets saved.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.YieldFilterActivity;
import ralvanex.defioverview.adapters.YieldAdapter;
import ralvanex.defioverview.model.llama.DefiLlamaYield;
import ralvanex.defioverview.model.llama.DefiLlamaYieldFilter;
import ralvanex.defioverview.model.llama.DefiLlamaYieldFilterDao;
import ralvanex.defioverview.type.YieldFilter;
import ralvanex.defioverview.type.YieldFilterItem;
import ralvanex.defioverview.utils.ViewUtils;

public abstract class YieldFilterFragmentAbstract extends Fragment {

    protected FirebaseAnalytics mFirebaseAnalytics;
    protected Context context;
    protected View view;
    /**
     * Filled by the subclass's fillItems with the yields its step lists.
     */
    protected List<DefiLlamaYield> allYields;

    /**
     * Label that subclasses fill with a short summary of the current selection.
     */
    protected TextView selected;
    protected View backButton;
    protected View nextButton;
    /**
     * The in-memory filter this step edits. It is loaded once per view in onCreateView, and
     * fillItems on each resume works on this same object.
     */
    protected YieldFilter yieldFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getActivity();
        setHasOptionsMenu(false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayout(), container, false);

        selected = view.findViewById(R.id.filter_selected);

        yieldFilter = getYieldFilter();

        backButton = view.findViewById(R.id.yield_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity yieldFilterActivity = getActivity();
                // Navigation is delegated to the host only when it is a YieldFilterActivity that
                // is still in a usable state; anywhere else the button does nothing.
                if (ViewUtils.isSafeContext(yieldFilterActivity) && yieldFilterActivity instanceof YieldFilterActivity) {
                    ((YieldFilterActivity) yieldFilterActivity).backButtonPressed();
                }
            }
        });

        nextButton = view.findViewById(R.id.yield_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity yieldFilterActivity = getActivity();
                if (ViewUtils.isSafeContext(yieldFilterActivity) && yieldFilterActivity instanceof YieldFilterActivity) {
                    ((YieldFilterActivity) yieldFilterActivity).nextButtonPressed();
                }
            }
        });

        return view;
    }

    /**
     * Returns a fresh YieldFilter when there is no saved row, when its JSON is null, or when the
     * JSON fails to parse, so callers always get an object and never an exception.
     */
    protected YieldFilter getYieldFilter() {
        DefiLlamaYieldFilter defiLlamaYieldFilter = DefiLlamaYieldFilterDao.getFilter();

        if (defiLlamaYieldFilter != null && defiLlamaYieldFilter.realmGet$json() != null) {
            Gson gsonMap = new Gson();
            try {
                return gsonMap.fromJson(defiLlamaYieldFilter.realmGet$json(), YieldFilter.class);
            } catch (JsonSyntaxException e) {
                return new YieldFilter();
            }
        } else {
            return new YieldFilter();
        }
    }

    /**
     * Binds a list to an adapter and an "all" row that toggles the checkbox. The checkbox starts
     * from isCheckboxEnabled. Subclasses call this again on every search with a new adapter, which
     * replaces the layout manager and the click listener on the same views.
     */
    protected void showListOrAll(final int checkboxId, int layoutId, int recyclerViewId, final YieldAdapter yieldAdapter, boolean isCheckboxEnabled) {
        final CheckBox checkbox = view.findViewById(checkboxId);
        checkbox.setChecked(isCheckboxEnabled);

        View layout = view.findViewById(layoutId);
        RecyclerView yieldRecyclerView = view.findViewById(recyclerViewId);

        yieldRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        yieldRecyclerView.setAdapter(yieldAdapter);
        yieldRecyclerView.setHasFixedSize(true);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling "all" clears the adapter's own row selection and redraws it, so
                // individual checks and the all state are not shown together.
                checkbox.setChecked(!checkbox.isChecked());
                yieldAdapter.resetSelection();
                yieldAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Every text change calls searchItem at once with the full current text, so filtering follows
     * each keystroke.
     */
    protected void initTextSearch(int editTextId, int recyclerId, List<YieldFilterItem> list) {
        EditText editText = view.findViewById(editTextId);
        editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchItem(s.toString());
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, done and previous actions close the keyboard
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_PREVIOUS) {

                    // Returning true consumes these actions, so after the keyboard is hidden the
                    // editor does not also run its default action.
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The keyboard is hidden and focus cleared only while the host is a usable
     * YieldFilterActivity; otherwise the call does nothing.
     */
    private void hideKeyboard(View view) {
        FragmentActivity yieldFilterActivity = getActivity();

        if (ViewUtils.isSafeContext(yieldFilterActivity) && yieldFilterActivity instanceof YieldFilterActivity) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /**
     * Layout resource inflated by onCreateView; it must contain every view id this base class
     * looks up.
     */
    protected abstract int getLayout();

    /**
     * Called on each onResume after the view exists, to build the list and sync the checkbox and
     * summary from yieldFilter.
     */
    protected abstract void fillItems();

    protected abstract void searchItem(String searchKey);

    protected abstract String getFirebaseEvent();

    /**
     * Serializes the whole shared yieldFilter to JSON and hands it to
     * DefiLlamaYieldFilterDao.updateOrCreate; getYieldFilter parses the same JSON back on the next
     * step.
     */
    public void processFilter() {
        Gson gson = new Gson();
        String json = gson.toJson(yieldFilter);

        DefiLlamaYieldFilterDao.updateOrCreate(new DefiLlamaYieldFilter(json));
    }

    @Override
    public void onResume() {
        super.onResume();

        fillItems();

        mFirebaseAnalytics.logEvent(getFirebaseEvent(), null);
    }
}
