/*
 * Shows the selected portfolio's goals in a list, lets the user filter them by status and by buy
 * or sell action, and lets the user create new goals through a dialog. On every resume or swipe
 * refresh, updateGoals queries GoalDao with the current states and actions lists. It then asks
 * CoinGeckoAPI to refresh the coins those goals reference, refills coinMap from CoinGeckoDao and
 * rebuilds the adapter in loadGoals. The create and filter dialogs share the single dialog field:
 * each opener dismisses the previous dialog, and resetDialog dismisses and clears it, also on
 * pause. Filter choices are kept in boolean arrays that outlive the dialog and become code lists
 * only when the filter button is pressed.
 */
package ralvanex.defioverview.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.CommandAcomp;
import ralvanex.defioverview.R;
import ralvanex.defioverview.acpom.AcompCoinAdapter;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.PortfolioEditGoalActivity;
import ralvanex.defioverview.adapters.GoalAdapter;
import ralvanex.defioverview.enums.AssetActionEnum;
import ralvanex.defioverview.enums.GoalStatusEnum;
import ralvanex.defioverview.enums.GuideChapterEnum;
import ralvanex.defioverview.model.Goal;
import ralvanex.defioverview.model.GoalDao;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.PortfolioUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.view.DelayAutoCompleteTextView;

public class PortfolioGoalsFragment extends Fragment {

    /**
     * Intent extra key under which the clicked goal's uuid is sent to PortfolioEditGoalActivity.
     */
    public static final String PORTFOLIO_GOAL_ID = "defioverview.portfolio.goal.id";

    private Context context;
    private View view;
    /**
     * The one open dialog, either create or filter; openers dismiss whatever is here before
     * replacing it, and resetDialog sets it back to null.
     */
    private Dialog dialog;

    private ListView goalList;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Goals currently shown; replaced by updateGoals and by the filter button, then rendered by
     * loadGoals.
     */
    private List<Goal> goals;
    private TextView noRecordView;
    private View goalsView;

    private View addGoal;
    private View filter;

    private GoalAdapter goalAdapter;
    private String currency;

    /**
     * Action chosen in the create dialog; reset to BUY each time the dialog opens, switched by the
     * buy and sell buttons, and stored as the new goal's type code.
     */
    private AssetActionEnum createdAction;
    /**
     * Coin resolved from the asset text when confirm is pressed; null until a lookup succeeds.
     */
    private CoinGeckoId createdGoalCoin;

    /**
     * Status codes and action codes passed to GoalDao.findFiltered; they are rebuilt from the
     * boolean arrays below only when the filter button is pressed.
     */
    private List<Integer> states = new ArrayList<>();
    private List<Integer> actions = new ArrayList<>();

    /**
     * Coin data keyed by CoinGecko id and handed to GoalAdapter; cleared and refilled after a
     * successful fetch, left untouched when the fetch fails.
     */
    private Map<String, CoinGeckoCoin> coinMap;

    /**
     * Toggle state of the five status filter buttons, in the same order as statusEnums in
     * filterDialog: NEW, IN_PROCESS, STOPPED, ABANDONED, COMPLETED. Being a field, it keeps the
     * last selection between openings of the filter dialog.
     */
    private final boolean[] statusButtonsState = new boolean[]{false, false, false, false, false};
    /**
     * Toggle state of the buy filter (index 0) and the sell filter (index 1).
     */
    private final boolean[] actionStatus = new boolean[]{false, false};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured once as context and reused by every view, dialog and callback
        // below; the network callbacks in updateGoals check it for null before rendering.
        context = getActivity();
        coinMap = new HashMap<>();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        CustomTabsUtils.initChromeTabs(context);
        // Without this, onCreateOptionsMenu is not called and the info menu item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any views left in the container are removed first; the inflated layout is not attached
        // here (attachToRoot false) and is returned for the fragment manager to add.
        if (container != null) {
            container.removeAllViews();
        }
        view = inflater.inflate(R.layout.portfolio_goals_fragment, container, false);

        // Main currency, read on each view creation; it labels the price field in the create
        // dialog and is the source currency when the entered price is converted to USD.
        currency = SharedPreferencesUtils.getAppMainCurrency(context);

        noRecordView = view.findViewById(R.id.portfolio_goals_no_record);
        goalsView = view.findViewById(R.id.portfolio_goals_layout);
        goalList = view.findViewById(R.id.portfolio_goals_list);
        addGoal = view.findViewById(R.id.portfolio_goals_add);
        addGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog();
            }
        });

        filter = view.findViewById(R.id.portfolio_goals_filter);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterDialog();
            }
        });

        mSwipeLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull to refresh reruns the full query and coin fetch, the same as a resume.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateGoals();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getActivity().getString(R.string.menu_portfolio));
        mFirebaseAnalytics.logEvent("Portfolio__Goals_Fragment", null);
        // Reloading on every resume makes goals changed in PortfolioEditGoalActivity appear when
        // the user returns.
        updateGoals();
    }

    /**
     * Empty state: the message is shown and the list layout is hidden; loadGoals reverses this
     * when goals exist.
     */
    private void noRecord() {
        noRecordView.setVisibility(View.VISIBLE);
        goalsView.setVisibility(View.GONE);
    }

    private void updateGoals() {
        // Spinner goes on here and is turned off in loadGoals, which both network callbacks reach.
        mSwipeLayout.setRefreshing(true);
        // The query runs synchronously before the network call, so goals is already set when
        // either callback renders it.
        goals = GoalDao.findFiltered(
                PortfolioUtils.selectedPortfolioUUID,
                states,
                actions);

        // The set removes duplicate coins: goals on bitcoin, bitcoin and ethereum give the two ids
        // bitcoin and ethereum, joined with a comma in HashSet order.
        Set<String> ids = new HashSet<>();
        for (Goal goal : goals) {
            ids.add(goal.getCoinId());
        }
        String coinIds = TextUtils.join(",", ids);

        // On success the coins are read back from CoinGeckoDao by the same ids rather than from a
        // response object, and coinMap is rebuilt before rendering.
        CoinGeckoAPI.getInstance().getCoin(coinIds, new Command() {
            @Override
            public void success() {
                if (context != null) {
                    coinMap.clear();
                    for (CoinGeckoCoin coin : CoinGeckoDao.getCoins(ids.toArray(new String[ids.size()]))) {
                        coinMap.put(coin.getId(), coin);
                    }
                    loadGoals();
                }
            }

            @Override
            public void fail() {
                if (context != null) {
                    // On failure the goals are still rendered, using whatever coinMap held from
                    // earlier fetches, and a toast reports the failed update.
                    loadGoals();
                    if (context != null) {
                        Toast.makeText(context, "Update of stats was not successful", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void loadGoals() {
        // A new adapter is built on every call and the click listener is registered again; the
        // listener reads positions through the goalAdapter field, which always holds the newest
        // adapter.
        mSwipeLayout.setRefreshing(false);
        if (goals == null || goals.isEmpty()) {
            noRecord();
        } else {
            noRecordView.setVisibility(View.GONE);
            goalsView.setVisibility(View.VISIBLE);

            goalAdapter = new GoalAdapter(context, goals, coinMap);
            goalList.setAdapter(goalAdapter);
            goalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Goal goal = (Goal) goalAdapter.getItem(position);
                    // Both the goal uuid and the selected portfolio uuid are passed to the edit
                    // screen.
                    Intent acIntent = new Intent(context, PortfolioEditGoalActivity.class);
                    acIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    acIntent.putExtra(PORTFOLIO_GOAL_ID, goal.getUuid());
                    acIntent.putExtra("defioverview.portfolio.id", PortfolioUtils.selectedPortfolioUUID);
                    context.startActivity(acIntent);
                }
            });
        }
    }

    private void createDialog() {
        // Dismissing first keeps at most one dialog open and stops the field from losing track of
        // an older one.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.portfolio_goal_create_dialog));
        dialog.setContentView(R.layout.portfolio_goal_create_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Cancelling by back press or outside touch clears the field the same way the cancel
        // button does.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });

        // The dialog window is stretched to full width while its height follows its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        // Cleared so a coin resolved in an earlier dialog cannot leak into this one.
        createdGoalCoin = null;

        final View errorView = dialog.findViewById(R.id.portfolio_goals_error);
        final TextView errorText = dialog.findViewById(R.id.portfolio_goals_error_text);
        final EditText coinAmount = dialog.findViewById(R.id.portfolio_goal_amount);
        // A touch anywhere on the amount row focuses the field, moves the cursor to the end and
        // asks for the soft keyboard; returning false lets the touch continue to other handlers.
        dialog.findViewById(R.id.portfolio_add_amount_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                coinAmount.requestFocus();
                coinAmount.setSelection(coinAmount.getText().length());
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(coinAmount,
                        InputMethodManager.SHOW_IMPLICIT);
                return false;
            }});
        final EditText coinPrice = dialog.findViewById(R.id.portfolio_goal_price);
        // Same touch handling as the amount row, applied to the price field.
        dialog.findViewById(R.id.portfolio_add_price_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                coinPrice.requestFocus();
                coinPrice.setSelection(coinPrice.getText().length());
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(coinPrice,
                        InputMethodManager.SHOW_IMPLICIT);
                return false;
            }});

        final DelayAutoCompleteTextView assetAutoComplete = dialog.findViewById(R.id.actionAsset);

        final TextView priceCode = dialog.findViewById(R.id.portfolio_goal_price_code);
        priceCode.setText(currency);

        final TextView amountCode = dialog.findViewById(R.id.portfolio_goal_amount_code);

        // Picking a suggestion fills the asset text and shows the coin symbol beside the amount
        // field.
        prepareAutocomplete(dialog, assetAutoComplete, amountCode);

        final TextView buyButton = dialog.findViewById(R.id.portfolio_goal_buy);
        final TextView sellButton = dialog.findViewById(R.id.portfolio_goal_sell);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createdAction = AssetActionEnum.BUY;
                buyButton.setBackgroundColor(ViewUtils.getColor(context, R.color.chartForeground));
                buyButton.setTextColor(ViewUtils.getColor(context, R.color.chartBackground));
                sellButton.setTextColor(ViewUtils.getColor(context, R.color.chartForeground));
                sellButton.setBackground(context.getDrawable(R.drawable.rectangle_border_strict));
            }
        });
        sellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createdAction = AssetActionEnum.SELL;
                sellButton.setBackgroundColor(ViewUtils.getColor(context, R.color.chartForeground));
                buyButton.setBackground(context.getDrawable(R.drawable.rectangle_border_strict));
                buyButton.setTextColor(ViewUtils.getColor(context, R.color.chartForeground));
                sellButton.setTextColor(ViewUtils.getColor(context, R.color.chartBackground));
            }
        });

        // Buy is preselected value
        createdAction = AssetActionEnum.BUY;
        // Only the buy button is styled here; the sell button keeps its layout default until one
        // of the buttons is clicked.
        buyButton.setBackgroundColor(ViewUtils.getColor(context, R.color.chartForeground));
        buyButton.setTextColor(ViewUtils.getColor(context, R.color.chartBackground));

        View confirm = dialog.findViewById(R.id.portfolio_goal_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every exception below is caught at the end and its message is shown in the
                // dialog's error area, with the dialog left open. This includes the
                // NumberFormatException that BigDecimal throws for text it cannot parse.
                try {
                    // The coin is resolved again on every press, from the current text.
                    createdGoalCoin = null;
                    if (createdGoalCoin == null) {
                        // The lookup takes the full typed name or code, so a coin can be entered
                        // without picking a suggestion.
                        createdGoalCoin = CoinGeckoIdDao.findCoinByNameOrCodeFull(assetAutoComplete.getText().toString());
                        if (createdGoalCoin == null) {
                            throw new RuntimeException("Inserted coin was not found.");
                        }
                    }

                    // Empty fields are turned into "0": an empty amount then fails the positive
                    // check, while an empty price passes as zero.
                    if (coinAmount.getText().toString().isEmpty()) {
                        coinAmount.setText("0");
                    }
                    if (coinPrice.getText().toString().isEmpty()) {
                        coinPrice.setText("0");
                    }

                    BigDecimal amount = new BigDecimal(coinAmount.getText().toString());
                    // Amount must be strictly greater than zero, while price may be zero. For
                    // example, amount 0.5 with an empty price saves a goal with price 0.
                    if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                        throw new RuntimeException("Negative or Zero Amount! Enter positive value.");
                    } else {
                        BigDecimal price = new BigDecimal(coinPrice.getText().toString());
                        if (price.compareTo(BigDecimal.ZERO) < 0) {
                            throw new RuntimeException("Negative Price! Enter positive value.");
                        } else {
                            Goal goal = new Goal();
                            goal.setUuid(UUID.randomUUID().toString());
                            goal.setName(createdGoalCoin.getName());
                            goal.setCode(createdGoalCoin.getSymbol());
                            goal.setCoinId(createdGoalCoin.getId());
                            // A new goal starts with amountNow 0 and state NEW, and its timestamp
                            // is the current time in milliseconds.
                            goal.setAmountNow(0d);
                            goal.setAmountGoal(amount.doubleValue());
                            // The price is typed in the main currency and stored in USD; with
                            // currency EUR, an entry of 100 is passed as (100, "EUR", "USD").
                            goal.setOriginalRate(ConvertRateUtils.convertedValueToDouble(price, currency, "USD"));
                            goal.setState(GoalStatusEnum.NEW.code);
                            goal.setType(createdAction.code);
                            goal.setTimestamp(new Date().getTime());

                            // The goal is saved by appending it to the selected portfolio's goal
                            // list and writing the whole portfolio back through PortfolioDao.
                            Portfolio portfolio = PortfolioDao.findByUuid(PortfolioUtils.selectedPortfolioUUID);
                            portfolio.getGoals().add(goal);

                            PortfolioDao.updateOrCreate(portfolio);

                            Toast.makeText(context, "Goal was successfully added", Toast.LENGTH_SHORT).show();

                            // The dialog is closed first; the reload then fetches the new goal's
                            // coin data, so the goal appears with its stats.
                            resetDialog();
                            updateGoals();
                        }
                    }
                } catch (Exception e) {
                    errorView.setVisibility(View.VISIBLE);
                    errorText.setText(e.getMessage());
                }
            }
        });

        View cancel = dialog.findViewById(R.id.portfolio_goal_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });
        dialog.show();
    }

    private void prepareAutocomplete(Dialog dialog, final DelayAutoCompleteTextView assetAutoComplete, final TextView amountCode) {
        // Get the context wrapper
        Context wrapper = getActivity() == null ? context : getActivity();
        // The adapter's callback runs when a suggestion is chosen: it writes the coin name, shows
        // the symbol in upper case and removes focus from the field.
        AcompCoinAdapter adapter = new AcompCoinAdapter(wrapper, new CommandAcomp() {
            @Override
            public void performAction(Context context, CoinGeckoId coinGeckoId) {
                assetAutoComplete.setText(coinGeckoId.getName());
                amountCode.setText(coinGeckoId.getSymbol().toUpperCase());
                assetAutoComplete.clearFocus();
            }
        });

        assetAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key runs the same full lookup as confirm; it returns true
                // only for the search action, so other editor actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CoinGeckoId coinFound = CoinGeckoIdDao.findCoinByNameOrCodeFull(v.getText().toString());
                    if (coinFound != null) {
                        assetAutoComplete.setText(coinFound.getName());
                        assetAutoComplete.clearFocus();
                        // This path shows the symbol exactly as stored, without the upper-casing
                        // applied when a suggestion is picked.
                        amountCode.setText(coinFound.getSymbol());
                    } else {
                        Toast.makeText(context, context.getString(R.string.home_search_fail, assetAutoComplete.getText()), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        final ProgressBar mProgressBar = dialog.findViewById(R.id.pb_loading_indicator_asset);
        // ViewUtils connects the adapter and the loading indicator to the field.
        ViewUtils.prepareAutocomplete(assetAutoComplete, adapter, mProgressBar);
    }

    private void filterDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.setTitle(context.getString(R.string.portfolio_goal_create_dialog));
        dialog.setContentView(R.layout.portfolio_goal_filter_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });

        // Same full-width, content-height window as the create dialog.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        final TextView buyView = dialog.findViewById(R.id.portfolio_goal_filter_buy);
        final TextView sellView = dialog.findViewById(R.id.portfolio_goal_filter_sell);
        final TextView[] actionButtons = new TextView[]{buyView, sellView};
        // Each action button flips its flag on click and is restyled; the call after the listener
        // paints the saved state as the dialog opens.
        for (int i = 0; i < actionButtons.length; i++) {
            // The index is copied into a final local so each listener captures its own loop value.
            final int index = i;
            actionButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionStatus[index] = !actionStatus[index];
                    setFilterActions(index, PortfolioGoalsFragment.this.actionStatus, actionButtons);
                }
            });
            setFilterActions(i, actionStatus, actionButtons);
        }

        // These four arrays run in parallel: position i in each refers to the same status and to
        // statusButtonsState[i].
        final View[] statusButtons = new View[]{
                dialog.findViewById(R.id.portfolio_goal_filter_new),
                dialog.findViewById(R.id.portfolio_goal_filter_process),
                dialog.findViewById(R.id.portfolio_goal_filter_stop),
                dialog.findViewById(R.id.portfolio_goal_filter_abandoned),
                dialog.findViewById(R.id.portfolio_goal_filter_complete)};
        final ImageView[] statusImages = new ImageView[]{
                dialog.findViewById(R.id.portfolio_goal_filter_new_logo),
                dialog.findViewById(R.id.portfolio_goal_filter_process_logo),
                dialog.findViewById(R.id.portfolio_goal_filter_stop_logo),
                dialog.findViewById(R.id.portfolio_goal_filter_abandoned_logo),
                dialog.findViewById(R.id.portfolio_goal_filter_complete_logo)
        };
        final TextView[] statusLabels = new TextView[]{
                dialog.findViewById(R.id.portfolio_goal_filter_new_label),
                dialog.findViewById(R.id.portfolio_goal_filter_process_label),
                dialog.findViewById(R.id.portfolio_goal_filter_stop_label),
                dialog.findViewById(R.id.portfolio_goal_filter_abandoned_label),
                dialog.findViewById(R.id.portfolio_goal_filter_complete_label)
        };
        final GoalStatusEnum[] statusEnums = new GoalStatusEnum[]{
                GoalStatusEnum.NEW,
                GoalStatusEnum.IN_PROCESS,
                GoalStatusEnum.STOPPED,
                GoalStatusEnum.ABANDONED,
                GoalStatusEnum.COMPLETED};
        // Status buttons work like the action buttons, toggling their flag and repainting button,
        // label and icon.
        for (int i = 0; i < statusButtons.length; i++) {
            final int index = i;
            statusButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusButtonsState[index] = !statusButtonsState[index];
                    setFilterStatuses(index, statusButtons, statusImages, statusLabels, statusEnums);
                }
            });
            setFilterStatuses(i, statusButtons, statusImages, statusLabels, statusEnums);
        }

        View filter = dialog.findViewById(R.id.portfolio_goal_filter);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are rebuilt from scratch so deselected entries drop out. For example,
                // with only NEW and COMPLETED toggled on and no action selected, states becomes
                // [NEW.code, COMPLETED.code] and actions stays empty.
                states.clear();
                actions.clear();
                for (int i = 0; i < statusButtonsState.length; i++) {
                    if (statusButtonsState[i]) {
                        states.add(statusEnums[i].code);
                    }
                }

                if (actionStatus[0]) {
                    actions.add(AssetActionEnum.BUY.code);
                }
                if (actionStatus[1]) {
                    actions.add(AssetActionEnum.SELL.code);
                }

                // The filter queries the DAO directly and renders without a coin fetch, reusing
                // coinMap from the last refresh; a goal whose coin was never fetched has no entry
                // there.
                goals = GoalDao.findFiltered(
                        PortfolioUtils.selectedPortfolioUUID,
                        states,
                        actions);

                loadGoals();
                // The dialog closes only after the filtered list has been rendered.
                resetDialog();
            }
        });

        View cancel = dialog.findViewById(R.id.portfolio_goal_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });

        dialog.show();
    }

    /**
     * A selected button gets a filled background with contrasting label text; an unselected one
     * gets the border drawable with foreground-coloured text.
     */
    private void setFilterStatuses(int index, View[] statusButtons, ImageView[] statusImages, TextView[] statusLabels, GoalStatusEnum[] goalStatusEnums) {
        if (statusButtonsState[index]) {
            statusButtons[index].setBackgroundColor(ViewUtils.getColor(context, R.color.chartForeground));
            statusLabels[index].setTextColor(ViewUtils.getColor(context, R.color.chartBackground));
        } else {
            statusButtons[index].setBackground(context.getDrawable(R.drawable.rectangle_border_strict));
            statusLabels[index].setTextColor(ViewUtils.getColor(context, R.color.chartForeground));
        }

        boolean isNight = SharedPreferencesUtils.isThemeNight(context);
        // inverted is true for night theme with the button unselected or day theme with it
        // selected, and false otherwise. It picks which icon variant LogoProvider returns for the
        // status.
        boolean inverted = (isNight && !statusButtonsState[index]) || (!isNight && statusButtonsState[index]);
        Glide.with(context)
                .load(LogoProvider.getDrawableId(context, goalStatusEnums[index].icon, inverted))
                .fitCenter()
                .into(statusImages[index]);
    }

    /**
     * Same selected and unselected styling as the status buttons, without an icon; the flag array
     * is passed in rather than read from a field.
     */
    private void setFilterActions(int index, boolean[] actionsArrays, TextView[] actionsViews) {
        if (actionsArrays[index]) {
            actionsViews[index].setBackgroundColor(ViewUtils.getColor(context, R.color.chartForeground));
            actionsViews[index].setTextColor(ViewUtils.getColor(context, R.color.chartBackground));
        } else {
            actionsViews[index].setBackground(context.getDrawable(R.drawable.rectangle_border_strict));
            actionsViews[index].setTextColor(ViewUtils.getColor(context, R.color.chartForeground));
        }
    }

    @Override
    public void onPause() {
        // Any open dialog is closed whenever the fragment pauses, and anything typed into it is
        // discarded.
        resetDialog();
        super.onPause();
    }

    private void resetDialog() {
        // Calling this with no dialog open does nothing, so every close path can call it without
        // checking.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The info item opens the web guide chapter for portfolio goals; every item still goes
        // through the superclass call for its return value.
        if (id == R.id.menu_guide_info) {
            RequestUtils.websiteVisitRequest(context, GuideChapterEnum.PORTFOLIO_GOALS.url());
        }

        return super.onOptionsItemSelected(item);
    }
}
