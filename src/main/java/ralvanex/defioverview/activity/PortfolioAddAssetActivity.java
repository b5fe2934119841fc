/*
 * Lets the user record one buy, sell, deposit or withdrawal of a coin in a portfolio, either as a
 * new transaction or by editing, moving or deleting an existing one. onCreate reads the portfolio,
 * asset and transaction identifiers from the intent and picks the mode. The coin is then fetched
 * through loadCoin, and only its success callback runs fillForm, which wires the price and amount
 * fields and the confirm button. Saving, deleting and moving write through the DAOs and also
 * adjust the coin's entry in PortfolioUtils.selectedPortfolioRecords, so the portfolio summary
 * matches without a reload. All dialogs except the date picker share one dialog field, so opening
 * one closes the previous one.
 */
package ralvanex.defioverview.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.CommandAcomp;
import ralvanex.defioverview.R;
import ralvanex.defioverview.acpom.AcompCoinAdapter;
import ralvanex.defioverview.adapters.PortfolioCurrencyAdapter;
import ralvanex.defioverview.adapters.PortfolioMoveAdapter;
import ralvanex.defioverview.enums.AssetActionEnum;
import ralvanex.defioverview.enums.AssetTypeEnum;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.model.PortfolioItemDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;
import ralvanex.defioverview.type.PortfolioRecord;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.MathUtils;
import ralvanex.defioverview.utils.PortfolioUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;
import ralvanex.defioverview.view.DelayAutoCompleteTextView;

public class PortfolioAddAssetActivity extends AppCompatActivity {

    private Context context;

    /**
     * currency is the app's main currency from preferences and is used for display. marketCurrency
     * starts equal to it and is the currency the typed price is read in. Only convertDialog
     * changes it.
     */
    private String currency;
    private String marketCurrency;

    private View errorLayout;
    private TextView errorText;

    private TextView totalValue;

    private CoinGeckoCoin coin;
    private Portfolio portfolio;

    private ImageView coinLogo;
    private TextView coinName;
    private TextView coinCode;

    /**
     * Upper limit of 10^12 for both the typed price and the typed amount. The text watchers clamp
     * any larger input to it.
     */
    private final BigDecimal TERA = new BigDecimal("1000000000000");

    private EditText coinPrice;
    private TextView coinPriceCode;
    private View coinPriceLayout;
    /**
     * Parsed value of the price field, kept in step by its watcher and reset to zero by
     * selectAction for deposits and withdrawals. updateTotalValue reads it.
     */
    private BigDecimal coinPriceVal = BigDecimal.ZERO;

    private EditText coinAmount;
    private TextView coinAmountCode;
    private View coinAmountLayout;
    /**
     * Parsed value of the amount field. Empty or unparsable text counts as zero.
     */
    private BigDecimal coinAmountVal = BigDecimal.ZERO;

    private TextView actionDeposit;
    private TextView actionBuy;
    private TextView actionSell;
    private TextView actionWithdrawal;
    /**
     * Action currently highlighted. Confirm may rewrite BUY to DEPOSIT and SELL to WITHDRAWAL when
     * the price is zero.
     */
    private AssetActionEnum actionEnum;

    private TextView date;
    /**
     * Holds the chosen transaction date. The picker writes only year, month and day into it, and
     * its millisecond value becomes the item's timestamp.
     */
    private Calendar calendar;
    /**
     * Single slot for whichever custom dialog is open. generalDialog replaces it, and resetDialog
     * dismisses and clears it.
     */
    private Dialog dialog;
    private Dialog deleteDialog;
    private Dialog errorDialog;
    private DatePickerDialog datePicker;

    private DelayAutoCompleteTextView assetAutoComplete;
    private AcompCoinAdapter acompCoinAdapter;

    private TextView confirm;
    private TextView cancel;

    /**
     * Null while creating a new transaction. It is set to the loaded item when editing, and to the
     * new item once a create is saved. The menu, delete and move all act on it.
     */
    private PortfolioItem transactionItem;

    /**
     * Target portfolio chosen in the move dialog. It is null until a portfolio is picked, and
     * again after pressing back.
     */
    private Portfolio moveCache;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portfolio_add_asset);
        context = this;

        currency = SharedPreferencesUtils.getAppMainCurrency(this);
        marketCurrency = currency;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        errorLayout = findViewById(R.id.portfolio_add_error_layout);
        errorText = findViewById(R.id.portfolio_add_error);

        totalValue = findViewById(R.id.portfolio_add_total);

        // Without a portfolio id nothing else is wired. The main form is hidden, the error is
        // shown, and onCreate returns before any further view lookups or listeners.
        String portfolioId = getIntent().getStringExtra("defioverview.portfolio.id");

        if (portfolioId == null) {
            findViewById(R.id.portfolio_add_main_layout).setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(R.string.portfolio_add_error_uuid);
            return;
        }

        portfolio = PortfolioDao.findByUuid(portfolioId);

        coinLogo = findViewById(R.id.portfolio_selected_asset_logo);
        coinName = findViewById(R.id.portfolio_selected_asset_name);
        coinCode = findViewById(R.id.portfolio_selected_asset_code);
        coinPrice = findViewById(R.id.portfolio_add_price);
        coinPriceCode = findViewById(R.id.portfolio_add_price_code);
        coinPriceLayout = findViewById(R.id.portfolio_add_price_layout);

        coinAmount = findViewById(R.id.portfolio_add_amount);
        coinAmountCode = findViewById(R.id.portfolio_add_amount_code);
        coinAmountLayout = findViewById(R.id.portfolio_add_amount_layout);

        actionEnum = AssetActionEnum.BUY;

        actionDeposit = findViewById(R.id.portfolio_add_deposit);
        actionDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAction(AssetActionEnum.DEPOSIT);
            }
        });

        actionBuy = findViewById(R.id.portfolio_add_buy);
        actionBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAction(AssetActionEnum.BUY);
            }
        });

        actionSell = findViewById(R.id.portfolio_add_sell);
        actionSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAction(AssetActionEnum.SELL);
            }
        });

        actionWithdrawal = findViewById(R.id.portfolio_add_withdrawal);
        actionWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAction(AssetActionEnum.WITHDRAWAL);
            }
        });

        // Runs only after all four action views and coinPrice are found, because it recolours each
        // of them and may write to the price field. With no coin loaded yet, it leaves the price
        // disabled for BUY.
        selectAction(actionEnum);

        calendar = Calendar.getInstance();
        date = findViewById(R.id.portfolio_add_date);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only one picker is kept: an open one is dismissed before a new one is built from
                // the calendar's current date.
                if (datePicker != null) {
                    datePicker.dismiss();
                }

                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based like Calendar.MONTH, so it is stored
                        // unchanged.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        setDate();
                    }
                };

                datePicker = new DatePickerDialog(context, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.show();
            }
        });

        confirm = findViewById(R.id.portfolio_add_confirm);
        cancel = findViewById(R.id.portfolio_add_cancel);

        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag on the autocomplete view, when present, is used as the coin id directly.
                // Otherwise the typed text is matched against the stored coin list by full name or
                // code, and no match shows the not-found error.
                if (assetAutoComplete.getTag() != null) {
                    loadCoin(assetAutoComplete.getTag().toString());
                } else {
                    CoinGeckoId findCoinDb = CoinGeckoIdDao.findCoinByNameOrCodeFull(assetAutoComplete.getText().toString());
                    if (findCoinDb != null) {
                        loadCoin(findCoinDb.getId());
                    } else {
                        failSearch();
                    }
                }
            }
        });

        String assetId = getIntent().getStringExtra("defioverview.portfolio.asset.id");

        if (assetId == null) { // new Asset
            prepareAutocomplete();

        } else { //Edit
            // The coin search input is hidden for both edit and create-for-asset. With a
            // transaction id the stored item fills the form; with only an asset id the coin is
            // loaded into an empty form.
            findViewById(R.id.portfolio_add_asset_input).setVisibility(View.GONE);
            String transactionId = getIntent().getStringExtra("defioverview.portfolio.transaction.id");
            if (transactionId != null) { // Edit
                transactionItem = PortfolioItemDao.findByUuid(transactionId);
                if (transactionItem != null) {
                    // fillForm runs only from loadCoin's success callback. It copies the market
                    // price in only when the price field is still empty, so the price set a few
                    // lines below survives.
                    loadCoin(transactionItem.realmGet$id());

                    selectAction(AssetActionEnum.getActionByCode(transactionItem.realmGet$type()));

                    // Amounts are stored as signed longs, negative for sells and withdrawals. abs
                    // shows the magnitude, and confirm restores the sign from the selected action.
                    coinAmountVal = MathUtils.satoshiToDecimal(transactionItem.realmGet$amount()).abs();
                    coinAmount.setText(coinAmountVal == null ? "-" : coinAmountVal.toString());

                    // The stored price is turned back into a decimal for the main currency. The
                    // price label shows marketCurrency, and both start equal.
                    coinPriceVal = ConvertRateUtils.convertedValueToDecimal(transactionItem.realmGet$price(), currency);
                    coinPrice.setText(coinPriceVal != null ? coinPriceVal.toString() : "-");
                    updateTotalValue();

                    // Restores the transaction's date; the setDate call at the end of onCreate
                    // shows it.
                    calendar.setTimeInMillis(transactionItem.realmGet$timestamp());
                }
            } else { // Create
                loadCoin(assetId);
            }
        }

        // Shows the calendar's date on every path: the current date for new transactions, the
        // stored one for edits.
        setDate();
    }

    private void prepareAutocomplete() {
        // Picking a suggestion from the list loads that coin by its id.
        acompCoinAdapter = new AcompCoinAdapter(context, new CommandAcomp() {
            @Override
            public void performAction(Context context, CoinGeckoId data) {
                loadCoin(data.getId());
            }
        });

        assetAutoComplete = findViewById(R.id.actionAsset);

        assetAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Other actions return
                // false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CoinGeckoId findCoinDb = CoinGeckoIdDao.findCoinByNameOrCodeFull(v.getText().toString());
                    if (findCoinDb != null) {
                        loadCoin(findCoinDb.getId());
                    } else {
                        failSearch();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        ViewUtils.prepareAutocomplete(assetAutoComplete, acompCoinAdapter,
                findViewById(R.id.pb_loading_indicator_asset));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.portfolio_transaction_menu, menu);

        // Move and remove make sense only for an existing transaction, so they show only while
        // transactionItem is set when the menu is built.
        menu.findItem(R.id.menu_portfolio_transaction_move).setVisible(transactionItem != null);
        menu.findItem(R.id.menu_portfolio_transaction_remove).setVisible(transactionItem != null);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back and consumes the event. Move and remove open their dialogs and then
        // still pass the item on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.menu_portfolio_transaction_move: {
                moveDialog();
                break;
            }
            case R.id.menu_portfolio_transaction_remove: {
                deleteDialog();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's chosen locale before the activity uses it, so
        // strings and formats follow that language.
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();

        getSupportActionBar().setTitle(getString(R.string.title_portfolio_add));

        mFirebaseAnalytics.logEvent("Portfolio__Add_Asset_Activity", null);

        // Refreshes exchange rates each time the screen resumes. Success does nothing here, and
        // failure only shows a connection toast, skipped when context is null.
        WrappedGeckoAPI.getExchangeRates(() -> {
        }, () -> {
            if (context == null) {
                return;
            }

            Toast.makeText(context, getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
        });
    }

    private void loadCoin(String id) {
        // Fetches the coin by id and, on success, has fillForm read it back from local storage.
        // Failure shows the not-found error instead of filling the form.
        CoinGeckoAPI.getInstance().getCoin(id, new Command() {
            @Override
            public void success() {
                fillForm(id);
            }

            @Override
            public void fail() {
                failSearch();
            }
        });
    }

    private void fillForm(String id) {
        // Stops with the not-found error if the coin is missing locally or the context is no
        // longer usable for views.
        coin = CoinGeckoDao.getCoin(id);

        if (!ViewUtils.isSafeContext(context) || coin == null) {
            failSearch();
            return;
        }

        LogoProvider.setCryptoLogo(context, coinLogo, coin.realmGet$symbol(), coin.realmGet$image());
        coinName.setText(coin.realmGet$name());
        // The symbol is upper-cased, cut to 5 characters by ellipsizeString and shown in brackets.
        coinCode.setText("[" + FormattingUtils.ellipsizeString(coin.realmGet$symbol().toUpperCase(), 5) + "]");

        coinPriceLayout = findViewById(R.id.portfolio_add_price_layout);

        // The market price is copied in only when the field is empty, so a price typed earlier or
        // restored from an edited transaction is kept. Text and coinPriceVal are set together
        // because on the first fill the watcher below is not attached yet.
        if (coinPrice.getText().toString().isEmpty()) {
            coinPrice.setText(ConvertRateUtils.convertedValueToString(coin.realmGet$price(), marketCurrency));
            coinPriceVal = ConvertRateUtils.convertedValueToDecimal(coin.realmGet$price(), marketCurrency);
        }
        coinPriceCode.setText(marketCurrency);

        // Tapping the currency code opens convertDialog, which changes marketCurrency.
        coinPriceCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertDialog();
            }
        });

        coinPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the price moves the cursor to the end and asks for the soft keyboard.
                coinPrice.setSelection(coinPrice.getText().length());

                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(coinPrice, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        coinPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as zero. Text that fails to parse opens the error dialog
                // and also counts as zero. Values above TERA (10^12) are clamped. The clamping
                // setText re-enters this watcher once with a value that is not above the limit, so
                // it does not loop.
                if (s.length() == 0) {
                    coinPriceVal = BigDecimal.ZERO;
                } else {
                    try {
                        coinPriceVal = new BigDecimal(s.toString());
                        if (coinPriceVal.compareTo(TERA) > 0) {
                            coinPriceVal = TERA;
                            coinPrice.setText(TERA.toPlainString());
                            coinPrice.setSelection(coinPrice.getText().length());
                        }
                    } catch (Exception e) {
                        handleError(e.getMessage());
                        coinPriceVal = BigDecimal.ZERO;
                    }
                }
                updateTotalValue();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        coinAmount = findViewById(R.id.portfolio_add_amount);
        coinAmountCode.setText(FormattingUtils.ellipsizeString(coin.realmGet$symbol().toUpperCase(), 5));

        coinAmountLayout = findViewById(R.id.portfolio_add_amount_layout);

        // Touching anywhere on the amount row focuses the field with the cursor at the end and
        // opens the keyboard. Returning false lets the touch continue to normal handling.
        coinAmountLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                coinAmount.requestFocus();
                coinAmount.setSelection(coinAmount.getText().length());

                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(coinAmount, InputMethodManager.SHOW_IMPLICIT);

                return false;
            }
        });

        coinAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rules as the price watcher. Empty text is zero, unparsable text shows the
                // error dialog and counts as zero, and anything above TERA is clamped with one
                // extra watcher pass.
                if (s.length() == 0) {
                    coinAmountVal = BigDecimal.ZERO;
                } else {
                    try {
                        coinAmountVal = new BigDecimal(s.toString());
                        if (coinAmountVal.compareTo(TERA) > 0) {
                            coinAmountVal = TERA;
                            coinAmount.setText(TERA.toPlainString());
                            coinAmount.setSelection(coinAmount.getText().length());
                        }
                    } catch (Exception e) {
                        handleError(e.getMessage());
                        coinAmountVal = BigDecimal.ZERO;
                    }
                }
                updateTotalValue();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        setDate();

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every failed check throws a RuntimeException whose message the catch below shows
                // in the error dialog, so nothing is saved once a check fails.
                try {

                    if (coin == null) {
                        throw new RuntimeException("No coin selected! Select coin which should be tracked in your portfolio.");
                    }

                    // Empty fields are written as "0" before parsing. An empty amount then fails
                    // the positive-amount check, while an empty price counts as a transfer with no
                    // price.
                    if (coinAmount.getText().toString().isEmpty()) {
                        coinAmount.setText("0");
                    }

                    if (coinPrice.getText().toString().isEmpty()) {
                        coinPrice.setText("0");
                    }

                    // new BigDecimal throws on text such as a lone minus sign or dot, which also
                    // ends in the error dialog.
                    BigDecimal amount = new BigDecimal(coinAmount.getText().toString());

                    if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                        throw new RuntimeException("Negative or Zero Amount! Enter positive value.");
                    }

                    BigDecimal price = new BigDecimal(coinPrice.getText().toString());

                    if (price.compareTo(BigDecimal.ZERO) < 0) {
                        throw new RuntimeException("Negative Price! Enter positive value.");
                    }

                    // A negative result from the conversion to the stored long is treated as
                    // overflow. This runs before any negation, so a valid amount is still positive
                    // here.
                    long amountVal = MathUtils.decimalToSatoshiLong(amount);

                    if (amountVal < 0) {
                        throw new RuntimeException("Amount overflow! Enter lower amount number.");
                    }

                    // A zero price turns a buy into a deposit and a sell into a withdrawal, so the
                    // stored type matches a transfer with no trade value.
                    if (price.compareTo(BigDecimal.ZERO) == 0 && actionEnum == AssetActionEnum.BUY) {
                        actionEnum = AssetActionEnum.DEPOSIT;
                    }

                    if (price.compareTo(BigDecimal.ZERO) == 0 && actionEnum == AssetActionEnum.SELL) {
                        actionEnum = AssetActionEnum.WITHDRAWAL;
                    }

                    // Outgoing actions are stored as negative amounts; selling 2 coins stores the
                    // negation of the converted 2.
                    if (actionEnum == AssetActionEnum.SELL || actionEnum == AssetActionEnum.WITHDRAWAL) {
                        amountVal = -amountVal;
                    }

                    // An outgoing transaction needs the coin to already have a record in the
                    // selected portfolio. This check looks only at whether the record exists, not
                    // at the amount held.
                    if (!PortfolioUtils.selectedPortfolioRecords.containsKey(coin.realmGet$id())
                            && (actionEnum == AssetActionEnum.SELL || actionEnum == AssetActionEnum.WITHDRAWAL)) {
                        throw new RuntimeException(getString(R.string.portfolio_add_asset_exception_sell_more));
                    }

                    // When editing an outgoing transaction, the old amount is taken back out and
                    // the new one applied, and the result must stay at zero or above. Example: the
                    // record holds 5, the old item sold 2 (stored -2) and the edit sells 8. Then 5
                    // + (-8) - (-2) = -1, so the edit is refused, and the message offers 5 - (-2)
                    // = 7 as the available amount.
                    if (transactionItem != null && PortfolioUtils.selectedPortfolioRecords.containsKey(coin.realmGet$id())
                            && (actionEnum == AssetActionEnum.SELL || actionEnum == AssetActionEnum.WITHDRAWAL)
                            && PortfolioUtils.selectedPortfolioRecords.get(coin.realmGet$id()).amount.add(MathUtils
                            .satoshiToDecimal(amountVal)).subtract(MathUtils.satoshiToDecimal(
                            transactionItem.realmGet$amount())).setScale(18, BigDecimal.ROUND_HALF_UP)
                            .compareTo(BigDecimal.ZERO) < 0) {
                        throw new RuntimeException(getString(R.string.portfolio_add_asset_exception_edit,
                                amount + " " + coin.realmGet$symbol().toUpperCase(),
                                (PortfolioUtils.selectedPortfolioRecords.get(coin.realmGet$id()).amount
                                        .subtract(MathUtils.satoshiToDecimal(transactionItem.realmGet$amount()))
                                        .setScale(18, BigDecimal.ROUND_HALF_UP)).toPlainString() + " " +
                                        coin.realmGet$symbol().toUpperCase()));
                    }

                    // changeAmount stays null for a new item. For an edit it holds the signed
                    // difference from the old amount.
                    Long changeAmount = null;
                    if (transactionItem != null) {
                        changeAmount = amountVal - transactionItem.realmGet$amount();

                        // The edited item is updated in place and saved. The price is stored after
                        // conversion from marketCurrency with the "USD" argument.
                        transactionItem.realmSet$amount(amountVal);
                        transactionItem.realmSet$price(ConvertRateUtils.convertedValueToDouble(price, marketCurrency, "USD"));
                        transactionItem.realmSet$type(actionEnum.code);
                        transactionItem.realmSet$timestamp(calendar.getTimeInMillis());

                        PortfolioItemDao.updateOrCreate(transactionItem);
                        Toast.makeText(context, "Asset was successfully edited.", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new item gets the coin id, a random UUID and the chosen date. It is
                        // appended to the portfolio's items and saved through the portfolio.
                        transactionItem = new PortfolioItem();

                        transactionItem.realmSet$amount(amountVal);
                        transactionItem.realmSet$price(ConvertRateUtils.convertedValueToDouble(price, marketCurrency, "USD"));

                        transactionItem.realmSet$id(coin.realmGet$id());
                        transactionItem.realmSet$type(actionEnum.code);
                        transactionItem.realmSet$timestamp(calendar.getTimeInMillis());
                        transactionItem.realmSet$uuid(UUID.randomUUID().toString());

                        portfolio.realmGet$items().add(transactionItem);

                        PortfolioDao.updateOrCreate(portfolio);

                        Toast.makeText(context, "Asset was successfully added into your portfolio.", Toast.LENGTH_SHORT).show();
                    }

                    // If the coin has an in-memory record, its amount and value move by the saved
                    // change; a coin with no record is left as is. Example: editing an amount from
                    // 2 to 3 applies a change of 1, and the value rises by 1 times the coin's
                    // current price, rounded to 2 places.
                    PortfolioRecord currentRecord = PortfolioUtils.selectedPortfolioRecords.get(coin.realmGet$id());
                    if (currentRecord != null) {
                        BigDecimal portfolioTotal = currentRecord.value;
                        BigDecimal coinPrice = BigDecimal.valueOf(coin.realmGet$price().doubleValue());

                        // when editing, only the difference to the previous amount is applied
                        if (changeAmount != null) {
                            amountVal = changeAmount;
                        }
                        currentRecord.amount = currentRecord.amount.add(MathUtils.satoshiToDecimal(amountVal));
                        currentRecord.value = portfolioTotal.add(MathUtils.satoshiToDecimal(amountVal)
                                .multiply(coinPrice).setScale(2, RoundingMode.HALF_UP));
                        // The percentage is recomputed by MathUtils.trojclenka from the old total,
                        // the old percentage and the new value.
                        currentRecord.valuePercent = MathUtils.trojclenka(portfolioTotal, currentRecord.valuePercent, currentRecord.value);
                    }

                    // The screen is left only after a successful save; any error keeps the form
                    // open.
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

        // When the search input is showing, the keyboard is hidden and the autocomplete loses
        // focus once a coin has been filled in.
        if (findViewById(R.id.portfolio_add_asset_input).getVisibility() == View.VISIBLE && getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            assetAutoComplete.clearFocus();
        }

        // Reapplied now that coin is set, which enables the price field for BUY and SELL.
        selectAction(actionEnum);
    }

    private void failSearch() {
        // Shows the error text without hiding the form, so the user can search again.
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText("Coin was not found!");
    }

    private void setDate() {
        // Calendar months are zero-based, hence the +1: month index 2 shows as 3 in the
        // day.month.year text.
        date.setText(calendar.get(Calendar.DAY_OF_MONTH)
                + "." + (calendar.get(Calendar.MONTH) + 1)
                + "." + calendar.get(Calendar.YEAR));
    }

    private void updateTotalValue() {
        // Converts coinPriceVal from marketCurrency with the "USD" argument, multiplies it by the
        // amount, rounds to 8 decimals and formats the result in the main currency. If the
        // conversion returns 2 and the amount is 1.5, the value is 3.00000000 before formatting.
        BigDecimal convertedValue = ConvertRateUtils.convertedValueToDecimal(coinPriceVal, marketCurrency, "USD");
        totalValue.setText(FormattingUtils.formatValueUnit(convertedValue.multiply(coinAmountVal).setScale(8, BigDecimal.ROUND_HALF_UP), currency));
    }

    private void selectAction(AssetActionEnum action) {

        // All four buttons are first reset to the unselected colours, then only the chosen one is
        // inverted.
        actionEnum = action;

        actionDeposit.setTextColor(getColor(R.color.colorPrimary));
        actionDeposit.setBackgroundColor(getColor(R.color.chartBackground));

        actionBuy.setTextColor(getColor(R.color.colorPrimary));
        actionBuy.setBackgroundColor(getColor(R.color.chartBackground));

        actionSell.setTextColor(getColor(R.color.colorPrimary));
        actionSell.setBackgroundColor(getColor(R.color.chartBackground));

        actionWithdrawal.setTextColor(getColor(R.color.colorPrimary));
        actionWithdrawal.setBackgroundColor(getColor(R.color.chartBackground));

        switch (action) {
            case DEPOSIT: {
                // Deposits and withdrawals carry no price. The field is forced to "0", which also
                // refreshes the total through the price watcher once it is attached, and price
                // entry is disabled.
                actionDeposit.setTextColor(getColor(R.color.chartBackground));
                actionDeposit.setBackgroundColor(getColor(R.color.colorPrimary));
                coinPrice.setText("0");
                coinPriceVal = BigDecimal.ZERO;
                coinPrice.setEnabled(false);
                coinPrice.setFocusable(false);
                break;
            }
            case BUY: {
                actionBuy.setTextColor(getColor(R.color.chartBackground));
                actionBuy.setBackgroundColor(getColor(R.color.colorPrimary));
                // Buying and selling need a price, but the field stays disabled until a coin is
                // loaded.
                if (coin == null) {
                    coinPrice.setEnabled(false);
                    coinPrice.setFocusable(false);
                } else {
                    coinPrice.setFocusableInTouchMode(true);
                    coinPrice.setEnabled(true);
                }
                break;
            }
            case SELL: {
                actionSell.setTextColor(getColor(R.color.chartBackground));
                actionSell.setBackgroundColor(getColor(R.color.colorPrimary));
                if (coin == null) {
                    coinPrice.setEnabled(false);
                    coinPrice.setFocusable(false);
                } else {
                    coinPrice.setFocusableInTouchMode(true);
                    coinPrice.setEnabled(true);
                }
                break;
            }
            case WITHDRAWAL: {
                actionWithdrawal.setTextColor(getColor(R.color.chartBackground));
                actionWithdrawal.setBackgroundColor(getColor(R.color.colorPrimary));
                coinPrice.setText("0");
                coinPriceVal = BigDecimal.ZERO;
                coinPrice.setEnabled(false);
                coinPrice.setFocusable(false);
                break;
            }
        }
    }

    private void handleError(String message) {

        // Replaces any open dialog with the error dialog showing the message. The watchers call
        // this on every unparsable edit, and its close button only dismisses it.
        generalDialog(R.layout.portfolio_error_dialog, R.string.portfolio_error_dialog);

        TextView msgText = dialog.findViewById(R.id.error_dialog_message);
        msgText.setText(message);

        dialog.findViewById(R.id.portfolio_error_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });
        dialog.show();
    }

    @Override
    protected void onPause() {
        // Dismisses the shared dialog and the date picker before pausing, so neither stays
        // attached to a screen that is no longer shown.
        resetDialog();

        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }

        super.onPause();
    }

    private void generalDialog(int layout, int title) {
        // Every custom dialog is built here. The previous one is dismissed and the new one is
        // stored in dialog, and cancelling it clears the field. Its window fills the width and
        // wraps its height. Callers must still call show.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.setTitle(context.getString(title));
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    private void deleteDialog() {
        generalDialog(R.layout.portfolio_transaction_dialog_remove, R.string.portfolio_transaction_remove_title);

        dialog.findViewById(R.id.portfolio_remove_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deleting needs the coin; without one only the dialog's error line is shown.
                if (coin == null) {
                    dialog.findViewById(R.id.portfolio_remove_error).setVisibility(View.VISIBLE);
                    return;
                }
                // Removal is allowed only if the record exists and taking this item's signed
                // amount out leaves zero or more. Example: a record of 3 and an item that bought 5
                // give 3 - 5 = -2, so the error line is shown. Removing a sell stored as -2 gives
                // 3 + 2 = 5 and is allowed.
                PortfolioRecord changeRecord = PortfolioUtils.selectedPortfolioRecords.get(coin.realmGet$id());
                if (changeRecord != null && changeRecord.amount.subtract(MathUtils.satoshiToDecimal(transactionItem
                        .realmGet$amount())).compareTo(BigDecimal.ZERO) > -1) {

                    // The record is updated before the delete because updateRecord reads the
                    // amount and price from transactionItem.
                    updateRecord(changeRecord);
                    PortfolioItemDao.deletePortfolioItem(transactionItem.realmGet$uuid());

                    resetDialog();
                    onBackPressed();
                } else {
                    dialog.findViewById(R.id.portfolio_remove_error).setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.findViewById(R.id.portfolio_remove_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetDialog();
            }
        });
        dialog.show();
    }

    private void moveDialog() {
        generalDialog(R.layout.portfolio_dialog_move, R.string.portfolio_dialog_select);

        View sumLayout = dialog.findViewById(R.id.move_sum_layout);
        View chooseLayout = dialog.findViewById(R.id.move_choose_layout);

        ListView list = dialog.findViewById(R.id.portfolio_list);

        List<Portfolio> allPortfolio = PortfolioDao.findAll();

        // The adapter gets the current portfolio's uuid. Clicks on the portfolio matching
        // PortfolioUtils.selectedPortfolioUUID are ignored, so an item is never moved onto the
        // selected portfolio.
        PortfolioMoveAdapter dialogAdapter = new PortfolioMoveAdapter(context, allPortfolio, portfolio.realmGet$uuid());

        list.setAdapter(dialogAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Portfolio selectedPortfolio = dialogAdapter.getItem(position);

                // Choosing another portfolio swaps to the confirmation layout and remembers it in
                // moveCache. Back restores the list and forgets it.
                if (!selectedPortfolio.realmGet$uuid().equals(PortfolioUtils.selectedPortfolioUUID)) {

                    sumLayout.setVisibility(View.VISIBLE);
                    chooseLayout.setVisibility(View.GONE);
                    moveCache = selectedPortfolio;
                }
            }
        });

        dialog.findViewById(R.id.move_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumLayout.setVisibility(View.GONE);
                chooseLayout.setVisibility(View.VISIBLE);
                moveCache = null;
            }
        });

        dialog.findViewById(R.id.move_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // moveRecords writes the item into moveCache, then the dialog closes and the
                // screen is left.
                moveRecords();

                resetDialog();
                onBackPressed();
            }
        });

        dialog.findViewById(R.id.portfolio_move_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });

        dialog.show();
    }

    private void convertDialog() {

        generalDialog(R.layout.portfolio_dialog_currency, R.string.portfolio_dialog_currency);

        // All stored exchange rates are offered as currency choices.
        List<CoinGeckoRate> lastRates = CoinGeckoRateDao.findAllRates(AssetTypeEnum.ALL);

        ListView listView = dialog.findViewById(R.id.portfolio_currency_dialog_list);

        PortfolioCurrencyAdapter dialogAdapter = new PortfolioCurrencyAdapter(this, lastRates);

        listView.setAdapter(dialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CoinGeckoRate selectedCurrency = dialogAdapter.getItem(position);

                // Picking a currency changes only the unit the typed price is read in. The number
                // in the field stays, the total is recomputed with the new marketCurrency, and
                // focus returns to the price with the keyboard.
                if (selectedCurrency != null) {
                    marketCurrency = selectedCurrency.realmGet$code().toUpperCase();
                    coinPriceCode.setText(marketCurrency);
                    resetDialog();
                    updateTotalValue();
                    coinPrice.requestFocus();
                    coinPrice.setSelection(coinPrice.getText().length());

                    InputMethodManager imm =
                            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(coinPrice, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        dialog.findViewById(R.id.portfolio_currency_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog();
            }
        });

        dialog.show();
    }

    private void resetDialog() {
        // Does nothing when no dialog is open. Otherwise it dismisses the dialog and clears the
        // field, so the next generalDialog starts fresh.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void moveRecords() {

        // The item is deleted from its current place by uuid. The same object is then added to the
        // target portfolio and saved there.
        PortfolioItemDao.deletePortfolioItem(transactionItem.realmGet$uuid());

        moveCache.realmGet$items().add(transactionItem);
        PortfolioDao.updateOrCreate(moveCache);

        // The selected portfolio's record loses the item. If the remaining amount would be zero or
        // less, the record is removed entirely; otherwise updateRecord subtracts the item.
        // Example: a record of 2 with an item of 2 leaves 0, so the record is dropped.
        PortfolioRecord record = PortfolioUtils.selectedPortfolioRecords.get(coin.realmGet$id());
        if (record != null) {
            if (record.amount.subtract(MathUtils.satoshiToDecimal(transactionItem.realmGet$amount()))
                    .compareTo(BigDecimal.ZERO) < 1) {
                PortfolioUtils.selectedPortfolioRecords.remove(coin.realmGet$id());
            } else {
                updateRecord(record);
            }
        }
    }

    private void updateRecord(PortfolioRecord changeRecord) {
        // Subtracts the item's signed amount from the record, and its amount times the item's
        // stored price, rounded to 2 places, from the value. It then recomputes the percentage
        // from the old value and puts the record back under the coin id. For example, an item of 2
        // at price 10 lowers the value by 20.00.
        BigDecimal pTotal = changeRecord.value;
        changeRecord.amount = changeRecord.amount.subtract(MathUtils.satoshiToDecimal(
                transactionItem.realmGet$amount()));

        changeRecord.value = pTotal.subtract(MathUtils.satoshiToDecimal(transactionItem.realmGet$amount())
                .multiply(BigDecimal.valueOf(transactionItem.realmGet$price()))
                .setScale(2, RoundingMode.HALF_UP));
        changeRecord.valuePercent = MathUtils.trojclenka(pTotal, changeRecord.valuePercent, changeRecord.value);

        PortfolioUtils.selectedPortfolioRecords.put(coin.realmGet$id(), changeRecord);
    }
}
