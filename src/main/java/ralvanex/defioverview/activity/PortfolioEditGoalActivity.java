/*
 * Edits one stored portfolio goal. The screen loads it by the id passed in the launching intent,
 * looks up its coin, and fills a form with the buy or sell action, the status, the held amount and
 * the goal amount. Both amount watchers and the two rate toggles write shared fields
 * (coinAmountVal, coinAmountGoalVal, isOriginal) and then call updatePriceValuesAndProgress, which
 * recomputes the progress percentage and the remaining value. Confirm validates the fields, writes
 * them back and saves through GoalDao. The menu's remove entry deletes the goal after a
 * confirmation dialog. Views must be bound before fillForm runs, because it reads and wires them.
 */
package ralvanex.defioverview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.AssetActionEnum;
import ralvanex.defioverview.enums.GoalStatusEnum;
import ralvanex.defioverview.model.Goal;
import ralvanex.defioverview.model.GoalDao;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

/**
 * Every input goes through the fields below. The error and delete dialogs are held so that at most
 * one of each is showing at a time.
 */
public class PortfolioEditGoalActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    private Portfolio portfolio;

    private View errorLayout;
    private TextView errorText;

    private Context context;
    private String currency;

    // Asset Info
    private ImageView coinLogo;
    private TextView coinName;
    private TextView coinCode;

    private TextView progressPercent;
    private ProgressBar progressBar;
    private TextView originalPrice;
    private TextView remaininglValue;

    // Asset Amounts
    private TextView originalRate;
    private TextView currentRate;
    private EditText coinAmount;
    private TextView coinAmountCode;
    private View coinAmountLayout;
    private EditText coinAmountGoal;
    private TextView coinAmountGoalCode;
    private View coinAmountGoalLayout;

    private TextView actionBuy;
    private TextView actionSell;

    private View statusNew;
    private View statusProcess;
    private View statusStop;
    private View statusAbandon;
    private View statusComplete;

    private TextView confirm;
    private TextView cancel;

    private CoinGeckoCoin coin;
    private Goal goal;

    private AssetActionEnum actionEnum;
    private GoalStatusEnum statusEnum;
    /**
     * Parsed values of the held and goal amount fields. The text watchers update them, and the
     * price and progress calculation and confirm read them.
     */
    private BigDecimal coinAmountVal = BigDecimal.ZERO;
    private BigDecimal coinAmountGoalVal = BigDecimal.ZERO;
    /**
     * Chooses the rate used to price the remaining amount: true uses the goal's stored original
     * rate, false uses the coin's current price.
     */
    private boolean isOriginal = true;
    private BigDecimal originalRateVal = BigDecimal.ZERO;
    private BigDecimal currentRateVal = BigDecimal.ZERO;

    /**
     * Upper cap (10^12) applied to both amount fields as the user types.
     */
    private final BigDecimal TERA = new BigDecimal("1000000000000");

    /**
     * Each dialog field is set to null by its reset method once dismissed, so a null value means
     * nothing is being shown.
     */
    private Dialog errorDialog;
    private Dialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portfolio_goal_edit_activity);

        context = this;
        currency = SharedPreferencesUtils.getAppMainCurrency(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        errorLayout = findViewById(R.id.portfolio_edit_goal_error_layout);
        errorText = findViewById(R.id.portfolio_edit_goal_error);

        // Without a portfolio id the main layout is hidden and only the error is shown. The method
        // returns before any view is looked up, so fillForm never runs.
        String uuid = getIntent().getStringExtra("defioverview.portfolio.id");
        if (uuid == null) {
            findViewById(R.id.portfolio_goal_edit_main_layout).setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(R.string.portfolio_add_error_uuid);

            return;
        }

        portfolio = PortfolioDao.findByUuid(uuid);

        coinLogo = findViewById(R.id.portfolio_selected_asset_logo);
        coinName = findViewById(R.id.portfolio_selected_asset_name);
        coinCode = findViewById(R.id.portfolio_selected_asset_code);

        progressPercent = findViewById(R.id.portfolio_goal_edit_percent);
        progressBar = findViewById(R.id.portfolio_goal_edit_progressbar);
        originalPrice = findViewById(R.id.portfolio_goal_edit_price);
        remaininglValue = findViewById(R.id.portfolio_goal_edit_remaining_value);

        originalRate = findViewById(R.id.portfolio_goal_edit_original_rate);
        // The two rate labels act as a toggle for isOriginal; each tap immediately recalculates
        // the displayed prices.
        originalRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOriginal = true;
                updatePriceValuesAndProgress();
            }
        });
        currentRate = findViewById(R.id.portfolio_goal_edit_current_rate);
        currentRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOriginal = false;
                updatePriceValuesAndProgress();
            }
        });

        coinAmount = findViewById(R.id.portfolio_goal_edit_amount);
        coinAmountCode = findViewById(R.id.portfolio_goal_edit_amount_code);

        coinAmountLayout = findViewById(R.id.portfolio_goal_edit_amount_layout);

        coinAmountGoal = findViewById(R.id.portfolio_goal_edit_amount_goal);
        coinAmountGoalCode = findViewById(R.id.portfolio_goal_edit_amount_goal_code);
        coinAmountGoalLayout = findViewById(R.id.portfolio_goal_edit_amount_goal_layout);

        actionBuy = findViewById(R.id.portfolio_goal_edit_buy);
        actionBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAction(AssetActionEnum.BUY);
            }
        });
        actionSell = findViewById(R.id.portfolio_goal_edit_sell);
        actionSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAction(AssetActionEnum.SELL);
            }
        });

        statusNew = findViewById(R.id.portfolio_goal_edit_new);
        statusNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus(GoalStatusEnum.NEW);
            }
        });
        statusProcess = findViewById(R.id.portfolio_goal_edit_process);
        statusProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus(GoalStatusEnum.IN_PROCESS);
            }
        });
        statusStop = findViewById(R.id.portfolio_goal_edit_stop);
        statusStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus(GoalStatusEnum.STOPPED);
            }
        });
        statusAbandon = findViewById(R.id.portfolio_goal_edit_abandoned);
        statusAbandon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus(GoalStatusEnum.ABANDONED);
            }
        });
        statusComplete = findViewById(R.id.portfolio_goal_edit_complete);
        statusComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStatus(GoalStatusEnum.COMPLETED);
            }
        });

        confirm = findViewById(R.id.portfolio_goal_edit_confirm);
        cancel = findViewById(R.id.portfolio_goal_edit_cancel);

        // A missing or unknown goal id leaves the form visible but unfilled, with the error text
        // shown. In that case goal stays null, which also hides the remove menu entry.
        String goalId = getIntent().getStringExtra("defioverview.portfolio.goal.id");
        if (goalId == null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText("Goal was not found.");

            return;
        }

        goal = GoalDao.findByUuid(goalId);

        if (goal == null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText("Goal was not found.");

            return;
        }

        // Runs last so that every view and listener above is already bound when the form is
        // populated.
        fillForm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.portfolio_goal_menu, menu);

        // The remove entry is shown only when a goal was loaded, which the delete confirmation
        // relies on when it reads goal.uuid.
        menu.findItem(R.id.menu_portfolio_goal_remove).setVisible(goal != null);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_portfolio_goal_remove: {
                // Opens the confirmation dialog only; the goal is deleted later, from the dialog's
                // yes button.
                deleteDialog();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the app's locale helper before the activity is created, so
        // resources resolve in the chosen language.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(base));
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle(getString(R.string.title_portfolio_goals_add));

        // Logs an analytics event with no parameters each time the screen returns to the
        // foreground.
        mFirebaseAnalytics.logEvent("Portfolio__Add_Goal_Activity", null);
    }

    private void fillForm() {
        // If the goal's coin id has no cached coin, an error is shown and the form stays empty.
        // The rates and listeners below are then never set.
        coin = CoinGeckoDao.getCoin(goal.coinId);

        if (coin == null) {
            failSearch();
            return;
        }

        LogoProvider.setCryptoLogo(context, coinLogo, coin.symbol, coin.image);
        coinName.setText(coin.name);

        coinCode.setText("[" + coin.symbol.toUpperCase() + "]");

        // Both selectors are applied from the stored integer codes through the enums' lookup
        // methods.
        selectAction(AssetActionEnum.getActionByCode(goal.type));
        selectStatus(GoalStatusEnum.getStatusByCode(goal.state));

        // The text is set before the watcher is attached, so it does not trigger a recalculation.
        // That is why the value is copied into coinAmountVal by hand on the next line.
        coinAmount.setText(goal.amountNow.toString());
        coinAmountVal = BigDecimal.valueOf(goal.amountNow);
        coinAmountCode.setText(coin.symbol.toUpperCase());

        // The touch listener returns false, so the layout still handles the touch normally after
        // focus moves to the field and the soft keyboard is requested.
        coinAmountLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                coinAmount.requestFocus();
                coinAmount.setSelection(coinAmount.getText().length());
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(coinAmount, InputMethodManager.SHOW_IMPLICIT);
                return false;
            }
        });
        coinAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as zero. Text that BigDecimal cannot parse opens the error
                // dialog and also resets the value to zero, so the progress display always has a
                // number to work with.
                if (s.length() != 0) {
                    try {
                        coinAmountVal = new BigDecimal(s.toString());

                        // Inputs are capped at TERA. setText re-enters this watcher, but the new
                        // text equals TERA and is not greater, so it does not loop. The cursor is
                        // moved back to the end because setText resets it.
                        if (coinAmountVal.compareTo(TERA) > 0) {
                            coinAmountVal = TERA;
                            coinAmount.setText(TERA.toPlainString());
                            coinAmount.setSelection(coinAmount.getText().length());
                        }

                    } catch (Exception e) {
                        handleError(e.getMessage());
                        coinAmountVal = BigDecimal.ZERO;
                    }
                } else {
                    coinAmountVal = BigDecimal.ZERO;
                }

                updatePriceValuesAndProgress();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Set before its watcher is attached, for the same reason as the held amount above.
        coinAmountGoal.setText(goal.amountGoal.toString());
        try {
            // BigDecimal.valueOf(double) throws NumberFormatException for NaN or infinite values;
            // in that case the goal amount falls back to zero and a toast is shown.
            coinAmountGoalVal = BigDecimal.valueOf(goal.amountGoal);
        } catch (NumberFormatException e) {
            coinAmountGoalVal = BigDecimal.ZERO;
            Toast.makeText(this, R.string.number_format_error, Toast.LENGTH_SHORT).show();
        }
        coinAmountGoalCode.setText(coin.symbol.toUpperCase());

        // Uses a click listener rather than the touch listener used for the held amount, but has
        // the same effect: focus moves to the end of the field and the keyboard is requested.
        coinAmountGoalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coinAmountGoal.requestFocus();
                coinAmountGoal.setSelection(coinAmountGoal.getText().length());
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(coinAmountGoal, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        coinAmountGoal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    try {
                        coinAmountGoalVal = new BigDecimal(s.toString());

                        // The same TERA cap and re-entrant setText behaviour as the held amount
                        // watcher.
                        if (coinAmountGoalVal.compareTo(TERA) > 0) {
                            coinAmountGoalVal = TERA;
                            coinAmountGoal.setText(TERA.toPlainString());
                            coinAmountGoal.setSelection(coinAmountGoal.getText().length());
                        }

                    } catch (Exception e) {
                        handleError(e.getMessage());
                        coinAmountGoalVal = BigDecimal.ZERO;
                    }
                } else {
                    coinAmountGoalVal = BigDecimal.ZERO;
                }

                updatePriceValuesAndProgress();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both rates must be set before the first recalculation on the next line, otherwise the
        // remaining value would be priced at zero.
        originalRateVal = BigDecimal.valueOf(goal.originalRate);
        currentRateVal = BigDecimal.valueOf(coin.price);

        updatePriceValuesAndProgress();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (coin == null)
                        throw new RuntimeException("No coin selected! Select coin which should be tracked in your portfolio.");

                    // Filling an empty field with "0" triggers its watcher, which sets the cached
                    // value to zero before the checks below parse the text.
                    if (coinAmount.getText().toString().isEmpty()) {
                        coinAmount.setText("0");
                    }

                    if (coinAmountGoal.getText().toString().isEmpty()) {
                        coinAmountGoal.setText("0");
                    }

                    // A held amount of zero is allowed, but the goal amount must be strictly
                    // positive. Any thrown message is shown by handleError in the catch block, and
                    // the goal is not saved.
                    if (new BigDecimal(coinAmount.getText().toString()).compareTo(BigDecimal.ZERO) < 0)
                        throw new RuntimeException("Negative Amount! Enter positive value.");

                    if (new BigDecimal(coinAmountGoal.getText().toString()).compareTo(BigDecimal.ZERO) <= 0)
                        throw new RuntimeException("Negative or Zero Amount! Enter positive value for goal.");

                    if (goal == null)
                        throw new RuntimeException("Edit failed. Goal was not edited.");

                    goal.type = actionEnum.code;
                    goal.state = statusEnum.code;
                    // The cached BigDecimal values, which are already capped at TERA, are stored
                    // back as doubles. The goal's original rate is not changed.
                    goal.amountNow = coinAmountVal.doubleValue();
                    goal.amountGoal = coinAmountGoalVal.doubleValue();

                    Toast.makeText(context, "Goal was successfully edited", Toast.LENGTH_SHORT).show();

                    GoalDao.updateOrCreate(goal);
                    onBackPressed();
                } catch (Exception e) {
                    handleError(e.getMessage());
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        selectAction(actionEnum);
    }

    private void updatePriceValuesAndProgress() {
        // The remaining amount goes negative once the held amount exceeds the goal. For example,
        // goal 10 and held 4 at a rate of 2.5 give remaining 6 and a remaining value of 15.
        BigDecimal remaining = coinAmountGoalVal.subtract(coinAmountVal);

        BigDecimal currentPriceVal = remaining.multiply((isOriginal ? originalRateVal : currentRateVal));

        // The shown unit price and the remaining value both pass through the rate conversion
        // helper for the app's main currency and are then formatted with its unit.
        String currentPrice = FormattingUtils.formatValueUnit(
                ConvertRateUtils.convertedValueToString(isOriginal ? originalRateVal : currentRateVal, currency),
                currency);
        originalPrice.setText(currentPrice);

        String currentPriceGoal = FormattingUtils.formatValueUnit(
                ConvertRateUtils.convertedValueToString(currentPriceVal, currency), currency);
        remaininglValue.setText(currentPriceGoal);

        BigDecimal progress;
        // A zero goal amount would make the divide below throw ArithmeticException, so progress is
        // reported as 0 instead.
        if (coinAmountGoalVal.compareTo(BigDecimal.ZERO) == 0) {
            progress = BigDecimal.ZERO;
        } else {
            // Progress is held × 100 / goal, rounded half-up to two decimals. For example, held 1
            // and goal 3 give 100.00000000 / 3 = 33.33, and the bar receives the truncated integer
            // 33.
            progress = coinAmountVal.multiply(BigDecimal.valueOf(100))
                    .setScale(8, RoundingMode.HALF_UP)
                    .divide(coinAmountGoalVal, 2, RoundingMode.HALF_UP);
        }

        progressPercent.setText(FormattingUtils.formatValueUnit(progress.toString(), "%"));
        progressBar.setProgress(progress.intValue());
    }

    /**
     * Shows the error only; the main layout stays visible.
     */
    private void failSearch() {
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText("Coin was not found!");
    }

    /**
     * Both buttons are first reset to the unselected colours, and then the chosen one gets the
     * inverted pair. This way switching from one to the other never leaves both highlighted.
     */
    private void selectAction(AssetActionEnum type) {
        actionEnum = type;

        actionBuy.setTextColor(getColor(R.color.colorPrimary));
        actionBuy.setBackgroundColor(getColor(R.color.chartBackground));

        actionSell.setTextColor(getColor(R.color.colorPrimary));
        actionSell.setBackgroundColor(getColor(R.color.chartBackground));

        switch (type) {
            case BUY:
                actionBuy.setTextColor(getColor(R.color.chartBackground));
                actionBuy.setBackgroundColor(getColor(R.color.colorPrimary));
                break;
            case SELL:
                actionSell.setTextColor(getColor(R.color.chartBackground));
                actionSell.setBackgroundColor(getColor(R.color.colorPrimary));
                break;
        }
    }

    private void selectStatus(GoalStatusEnum status) {
        // Reselecting the current status does nothing. statusEnum starts as null, so the first
        // call from fillForm always styles the buttons.
        if (statusEnum == status) return;

        statusEnum = status;

        // The icons, labels, buttons and statuses arrays are parallel: index i in each refers to
        // the same status. Their orders must stay aligned.
        ImageView[] icons = new ImageView[]{
                findViewById(R.id.portfolio_goal_edit_new_logo),
                findViewById(R.id.portfolio_goal_edit_process_logo),
                findViewById(R.id.portfolio_goal_edit_stop_logo),
                findViewById(R.id.portfolio_goal_edit_abandoned_logo),
                findViewById(R.id.portfolio_goal_edit_complete_logo),
        };

        TextView[] labels = new TextView[]{
                findViewById(R.id.portfolio_goal_edit_new_label),
                findViewById(R.id.portfolio_goal_edit_process_label),
                findViewById(R.id.portfolio_goal_edit_stop_label),
                findViewById(R.id.portfolio_goal_edit_abandoned_label),
                findViewById(R.id.portfolio_goal_edit_complete_label),
        };

        View[] buttons = new View[]{
                statusNew,
                statusProcess,
                statusStop,
                statusAbandon,
                statusComplete,
        };

        GoalStatusEnum[] statuses = new GoalStatusEnum[]{
                GoalStatusEnum.NEW,
                GoalStatusEnum.IN_PROCESS,
                GoalStatusEnum.STOPPED,
                GoalStatusEnum.ABANDONED,
                GoalStatusEnum.COMPLETED,
        };

        for (int i = 0; i < statuses.length; i++) {
            // The selected button gets a solid foreground background and background-coloured text.
            // The others get the bordered drawable and foreground-coloured text.
            boolean stroke = (status == statuses[i]);

            if (stroke) {
                buttons[i].setBackgroundColor(getColor(R.color.chartForeground));
                labels[i].setTextColor(getColor(R.color.chartBackground));
            } else {
                buttons[i].setBackground(context.getDrawable(R.drawable.rectangle_border_strict));
                labels[i].setTextColor(getColor(R.color.chartForeground));
            }

            boolean isNight = SharedPreferencesUtils.isThemeNight(context);

            // selected icons use the opposite variant of the theme
            boolean forceDark = (!isNight || !stroke) && (isNight || stroke);

            int drawableId = LogoProvider.getDrawableId(context, statuses[i].icon, forceDark);

            // Glide loads the resource id of the chosen status icon into the matching ImageView,
            // scaled to fit its centre.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(drawableId)
                    .fitCenter();

            requestBuilder.into(icons[i]);
        }
    }

    private void handleError(String msg) {
        // Any dialog already showing is dismissed first, so repeated errors, such as one per
        // keystroke, replace each other instead of stacking.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        errorDialog = new Dialog(context);

        errorDialog.setTitle(context.getString(R.string.portfolio_error_dialog));
        errorDialog.setContentView(R.layout.portfolio_error_dialog);
        errorDialog.setCanceledOnTouchOutside(true);

        TextView errorMsg = errorDialog.findViewById(R.id.error_dialog_message);
        errorMsg.setText(msg);

        View errorAccept = errorDialog.findViewById(R.id.portfolio_error_dialog_cancel);
        errorAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetErrorDialog();
            }
        });

        // The dialog window is stretched to full width and sized to its content height before it
        // is shown.
        WindowManager.LayoutParams layoutParams = errorDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        errorDialog.getWindow().setAttributes(layoutParams);
        errorDialog.show();
    }

    @Override
    protected void onPause() {
        // Both dialogs are dismissed and cleared whenever the screen is paused, so neither remains
        // showing after the activity leaves the foreground.
        resetDeleteDialog();
        resetErrorDialog();
        super.onPause();
    }

    /**
     * Safe to call repeatedly; the null check makes a second call do nothing.
     */
    private void resetErrorDialog() {
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }

    private void resetDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    private void deleteDialog() {
        // As with the error dialog, any previous delete dialog is dismissed before a new one
        // replaces it.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }

        deleteDialog = new Dialog(context);

        deleteDialog.setTitle(R.string.portfolio_goal_remove_title);
        deleteDialog.setContentView(R.layout.portfolio_goal_dialog_remove);
        deleteDialog.setCanceledOnTouchOutside(true);

        deleteDialog.findViewById(R.id.portfolio_remove_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the loaded goal's uuid, closes the dialog, and then leaves the
                // screen.
                GoalDao.deleteGoal(goal.uuid);
                resetDeleteDialog();
                onBackPressed();
            }
        });

        deleteDialog.findViewById(R.id.portfolio_remove_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDeleteDialog();
            }
        });


        // Cancelling by touching outside or pressing back also clears the field, so the next
        // deleteDialog call starts from null.
        deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDeleteDialog();
            }
        });

        WindowManager.LayoutParams layoutParams = deleteDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        deleteDialog.getWindow().setAttributes(layoutParams);
        deleteDialog.show();
    }
}
