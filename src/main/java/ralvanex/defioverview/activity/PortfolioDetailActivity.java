/*
 * Shows the holdings of one asset inside one portfolio and offers actions on that asset: add a
 * transaction, open coin details or its CoinGecko page, move it to another portfolio, replace it
 * with another coin (rebrand), or delete it. The coin id and portfolio id come in as intent extras
 * and are handed on to the stats and transactions fragments that fill the lower pane. The header
 * is filled by fillData from the locally stored coin and from the shared
 * PortfolioUtils.selectedPortfolioRecords map, first on each resume and again once exchange rates
 * refresh. Each action dialog is kept in a field, rebuilt on every open and closed through its
 * reset method, including on pause.
 */
package ralvanex.defioverview.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.CoinIdAdapter;
import ralvanex.defioverview.adapters.PortfolioMoveAdapter;
import ralvanex.defioverview.fragments.PortfolioDetailStatsFragment;
import ralvanex.defioverview.fragments.PortfolioDetailTransactionsFragment;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.model.PortfolioItemDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoin;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoId;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.type.PortfolioRecord;
import ralvanex.defioverview.utils.ConvertRateUtils;
import ralvanex.defioverview.utils.FormattingUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.LogoProvider;
import ralvanex.defioverview.utils.PortfolioUtils;
import ralvanex.defioverview.utils.RequestUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.ViewUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

/**
 * Header views are bound once in onCreate, and the dialog fields stay null whenever no dialog is
 * open.
 */
public class PortfolioDetailActivity extends AppCompatActivity {

    private ImageView logo;
    private TextView name;
    private TextView code;
    private TextView change;
    private TextView value;
    private ImageView changeFlag;
    private TextView updated;
    private TextView amount;
    private String currency;
    private Context context;
    private BottomNavigationView navigation;
    private Dialog rebrandDialog;
    private Dialog deleteDialog;
    private Dialog moveDialog;

    /**
     * Page number passed to the coin autocomplete query; every search keystroke sets it back to 1.
     */
    private int rebrandPage = 1;

    /**
     * Key used for the CoinGecko lookup, the shared record map, every DAO call and the extras
     * passed to other screens.
     */
    private String coinId;
    private String portfolioUUID;
    /**
     * Adapter for the current rebrand search results; each non-empty query replaces it, so list
     * positions refer to the latest results.
     */
    private CoinIdAdapter rebrandAdapter;
    /**
     * Coin picked in the rebrand list; set before the confirmation layout is shown, which is the
     * only layout holding the confirm button.
     */
    private CoinGeckoId rebrandItem;
    /**
     * Target portfolio chosen in the move dialog; null means no target, and confirming then only
     * shows the error label.
     */
    private Portfolio moveCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portfolio_detail_activity);
        this.context = this;
        this.currency = SharedPreferencesUtils.getAppMainCurrency(this);

        Intent intent = getIntent();
        // Without an intent, or without a coin id below, none of the views, fragments or
        // navigation are set up.
        if (intent == null) {
            return;
        }

        portfolioUUID = intent.getStringExtra("defioverview.portfolio.id");
        coinId = intent.getStringExtra("defioverview.portfolio.asset.id");

        if (coinId == null) {
            return;
        }

        this.logo = findViewById(R.id.portfolio_record_logo);
        this.name = findViewById(R.id.portfolio_record_name);
        this.code = findViewById(R.id.portfolio_record_code);
        this.change = findViewById(R.id.portfolio_record_change);
        this.value = findViewById(R.id.portfolio_record_price);
        this.changeFlag = findViewById(R.id.portfolio_record_change_flag);
        this.updated = findViewById(R.id.portfolio_record_updated);
        this.amount = findViewById(R.id.portfolio_record_amount);

        // Both fragments are built once and reused on every tab switch, so each keeps the same
        // arguments.
        Fragment[] detailFragments = new Fragment[]{
                new PortfolioDetailStatsFragment(),
                new PortfolioDetailTransactionsFragment()
        };

        // One Bundle is shared by both fragments; they receive the same ids under the same keys
        // the intent used.
        Bundle arguments = new Bundle();
        arguments.putString("defioverview.portfolio.asset.id", coinId);
        arguments.putString("defioverview.portfolio.id", portfolioUUID);
        detailFragments[0].setArguments(arguments);
        detailFragments[1].setArguments(arguments);

        this.navigation = findViewById(R.id.portfolio_detail_navigation);
        this.navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;
                // Returning false for an unknown item tells the navigation view not to mark that
                // item as selected.
                boolean flag = false;
                switch (item.getItemId()) {
                    case R.id.navigation_pd_stats:
                        fragment = detailFragments[0];
                        flag = true;
                        break;
                    case R.id.navigation_pd_transactions:
                        fragment = detailFragments[1];
                        flag = true;
                        break;
                }
                replaceFragment(fragment);
                return flag;
            }
        });

        // The stats tab is the first thing shown.
        replaceFragment(detailFragments[0]);
    }

    /**
     * Fills the header from two sources: coin metadata from CoinGeckoDao, and the computed holding
     * from the shared record map keyed by coinId. Each failure path ends in showFail, which shows
     * dash placeholders, hides the change arrow and shows a toast. A missing coin uses the raw id
     * as the placeholder code; a missing map or record uses the coin symbol.
     */
    private void fillData() {

        CoinGeckoCoin coin = CoinGeckoDao.getCoin(coinId);
        if (coin == null) {
            this.showFail(coinId);
            return;
        }

        if (PortfolioUtils.selectedPortfolioRecords == null) {
            this.showFail(coin.realmGet$symbol());
            return;
        }

        // Logo, name and code are set before the record check, so they still show when only the
        // holding data is missing.
        PortfolioRecord record = PortfolioUtils.selectedPortfolioRecords.get(coinId);
        LogoProvider.setCryptoLogo(this.context, logo, coin.realmGet$symbol(), coin.realmGet$image());

        name.setText(coin.realmGet$name());
        code.setText(coin.realmGet$symbol().toUpperCase());

        if (record == null) {
            this.showFail(coin.realmGet$symbol());
            return;
        }

        String mainValue = null;
        String amountValue = null;

        // When the portfolio is visible, the main value is either the share in percent or the
        // holding value in the main currency. When it is hidden, the unit price is shown instead
        // and the amount is masked.
        if (SharedPreferencesUtils.isPortfolioVisible(this.context)) {

            if (SharedPreferencesUtils.isPortfolioPercentage(this.context)) {
                mainValue = "";
                if (record.valuePercent != null) {
                    mainValue = FormattingUtils.formatValueUnit(record.valuePercent.toString(), "%");
                }
            } else {
                mainValue = "";
                if (record.value != null) {
                    mainValue = ConvertRateUtils.convertedValueToString(record.value, this.currency);
                    mainValue = FormattingUtils.formatValueUnit(mainValue, this.currency);
                }
            }

            // The amount is rounded to 8 decimals, half up. For example, 1.234567895 becomes
            // 1.23456790, and 2 becomes 2.00000000.
            amountValue = record.amount.setScale(8, RoundingMode.HALF_UP).toString();
            amountValue = FormattingUtils.formatValueUnit(amountValue, record.code.toUpperCase());
        } else {
            mainValue = "";
            if (record.price != null) {
                mainValue = ConvertRateUtils.convertedValueToString(record.price, this.currency);
                mainValue = FormattingUtils.formatValueUnit(mainValue, this.currency);
            }

            amountValue = "****** " + record.code.toUpperCase();
        }

        this.value.setText(mainValue);
        this.amount.setText(amountValue);

        // The arrow is made visible again here because an earlier showFail may have hidden it.
        changeFlag.setVisibility(View.VISIBLE);
        if (record.change != null) {
            ViewUtils.setValueChangeColor(this.context, changeFlag, change, record.change);
        }

        // The update time is stored as a UTC timestamp; show it in local time, or raw if it can't be parsed,
        // and keep the placeholder until it is set
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The 'Z' in the pattern is quoted literal text and sets no zone, so UTC must be set
        // explicitly. The output format keeps the device default zone.
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");

        if (record.updated != null) {
            try {
                Date date = inputFormat.parse(record.updated);
                updated.setText(outputFormat.format(date));
            } catch (ParseException e) {
                updated.setText(record.updated);
            }
        }

    }

    /**
     * Swaps whatever fragment is in the container for the given one with a fade. commit()
     * schedules the change rather than applying it at once.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.portfolioDetailFrameContainer, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Most cases break and still reach super; only the home button returns true directly.
        switch (item.getItemId()) {
            case R.id.menu_portfolio_add_transaction:
                Intent transactionIntent = new Intent(context, PortfolioAddAssetActivity.class);
                transactionIntent.putExtra("defioverview.portfolio.asset.id", coinId);
                transactionIntent.putExtra("defioverview.portfolio.id", portfolioUUID);
                startActivity(transactionIntent);
                break;
            case R.id.menu_portfolio_add_detail:
                Intent intent = new Intent(context, CoinActivity.class);
                intent.putExtra("defioverview.asset.id", coinId);
                startActivity(intent);
                break;
            case R.id.menu_portfolio_coingeko: {
                // A null or empty id falls back to the CoinGecko home page. The concatenation
                // above does not throw on null; it only yields an unusable path.
                String url = "https://coingecko.com/en/coins/" + coinId;
                if (coinId == null || coinId.isEmpty()) {
                    url = "https://www.coingecko.com/";
                }
                RequestUtils.websiteVisitRequest(this.context, url);
                break;
            }
            case R.id.menu_portfolio_add_move:
                // Move, rebrand and delete each open a dialog. The change is made only on that
                // dialog's confirm button, which then leaves this screen.
                moveDialog();
                break;
            case R.id.menu_portfolio_add_rebrand:
                rebrandDialog();
                break;
            case R.id.menu_portfolio_add_remove:
                deleteDialog();
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.portfolio_detail_menu, menu);
        return true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(base));
    }

    @Override
    public void onResume() {
        super.onResume();
        // fillData runs at once with the rates already cached, then again when the exchange rate
        // request succeeds, so converted values update in place. On failure only a toast appears.
        getSupportActionBar().setTitle(getString(R.string.title_portfolio_detail));

        fillData();

        WrappedGeckoAPI.getExchangeRates(
                () -> {
                    this.fillData();
                },
                () -> {
                    // Skips the toast if the context field was never set.
                    if (this.context == null) {
                        return;
                    }
                    Toast.makeText(this.context, getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
                }
        );
    }

    /**
     * Confirmation dialog for removing this asset from the portfolio. Any open instance is
     * dismissed first, so at most one exists. Yes deletes and leaves the screen, since the asset
     * it shows is gone; No and cancel only close the dialog.
     */
    private void deleteDialog() {

        if (this.deleteDialog != null) {
            this.deleteDialog.dismiss();
        }

        this.deleteDialog = new Dialog(this.context);
        this.deleteDialog.setTitle(this.context.getString(R.string.portfolio_dialog_remove_asset));
        this.deleteDialog.setContentView(R.layout.portfolio_dialog_remove);
        this.deleteDialog.setCanceledOnTouchOutside(true);

        // The label is built from the cached record's name, or the asset id when there is no record.
        PortfolioRecord record = PortfolioUtils.selectedPortfolioRecords == null ? null : PortfolioUtils.selectedPortfolioRecords.get(coinId);

        TextView label = this.deleteDialog.findViewById(R.id.portfolio_remove_label);
        label.setText(this.context.getString(R.string.portfolio_remove_asset_label, record != null ? record.name : coinId));

        this.deleteDialog.findViewById(R.id.portfolio_remove_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PortfolioItemDao.deleteAssetFromPortfolio(portfolioUUID, coinId);
                resetDeleteDialog();
                // Leaves the detail screen after deletion; its header and fragments would
                // otherwise show an asset that no longer exists here.
                onBackPressed();
            }
        });

        this.deleteDialog.findViewById(R.id.portfolio_remove_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDeleteDialog();
            }
        });

        this.deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
               resetDeleteDialog();
            }
        });

        // Stretches the dialog to full screen width while keeping its height to the content.
        android.view.WindowManager.LayoutParams params = this.deleteDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.deleteDialog.getWindow().setAttributes(params);
        this.deleteDialog.show();
    }

    /**
     * Two-step dialog that replaces this asset's coin id with another coin. The choose layout has
     * a search field and results list, and picking a row switches to the summary layout with the
     * chosen logo, name and code. Back returns to the list and keeps the pick, cancel closes the
     * dialog, and yes calls PortfolioItemDao.rebrand with the old and new ids.
     */
    private void rebrandDialog() {

        if (this.rebrandDialog != null) {
            this.rebrandDialog.dismiss();
        }

        this.rebrandDialog = new Dialog(this.context);
        this.rebrandDialog.setTitle(this.context.getString(R.string.portfolio_dialog_remove_asset));
        this.rebrandDialog.setContentView(R.layout.portfolio_dialog_rebrand);
        this.rebrandDialog.setCanceledOnTouchOutside(true);

        // Each new dialog starts on the choose layout.
        this.rebrandDialog.findViewById(R.id.rebrand_choose_layout).setVisibility(View.VISIBLE);
        this.rebrandDialog.findViewById(R.id.rebrand_sum_layout).setVisibility(View.GONE);

        this.rebrandDialog.findViewById(R.id.rebrand_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rebrandDialog.findViewById(R.id.rebrand_choose_layout).setVisibility(View.VISIBLE);
                rebrandDialog.findViewById(R.id.rebrand_sum_layout).setVisibility(View.GONE);
                resetRebrandDialog();
            }
        });

        TextView rebrandName = this.rebrandDialog.findViewById(R.id.rebrand_name);
        TextView rebrandCode = this.rebrandDialog.findViewById(R.id.rebrand_code);
        ListView list = this.rebrandDialog.findViewById(R.id.rebrand_list);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rebrandItem = rebrandAdapter.getItem(position);
                // No image URL is passed, so the logo is looked up by symbol alone.
                LogoProvider.setCryptoLogo(context, rebrandDialog.findViewById(R.id.rebrand_logo), rebrandItem.getSymbol(), null);
                rebrandName.setText(rebrandItem.getName());
                rebrandCode.setText(rebrandItem.getSymbol().toUpperCase());
                rebrandDialog.findViewById(R.id.rebrand_choose_layout).setVisibility(View.GONE);
                rebrandDialog.findViewById(R.id.rebrand_sum_layout).setVisibility(View.VISIBLE);
            }
        });

        EditText search = this.rebrandDialog.findViewById(R.id.rebrand_search_asset);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query leaves the previous results and adapter in place. Any other query
                // reloads the first page and replaces the adapter that later clicks read from.
                if (s.length() != 0) {
                    rebrandPage = 1;
                    List<CoinGeckoId> result = CoinGeckoIdDao.findCoinByCodeAutoComplete(s.toString(), rebrandPage);
                    rebrandAdapter = new CoinIdAdapter(context, result);
                    list.setAdapter(rebrandAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.rebrandDialog.findViewById(R.id.rebrand_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses rebrandItem, which the summary layout only shows after a list row has set
                // it.
                PortfolioItemDao.rebrand(portfolioUUID, coinId, rebrandItem.getId());
                resetRebrandDialog();
                onBackPressed();
            }
        });

        this.rebrandDialog.findViewById(R.id.rebrand_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rebrandDialog.findViewById(R.id.rebrand_choose_layout).setVisibility(View.VISIBLE);
                rebrandDialog.findViewById(R.id.rebrand_sum_layout).setVisibility(View.GONE);
            }
        });

        this.rebrandDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetRebrandDialog();
            }
        });

        android.view.WindowManager.LayoutParams params = this.rebrandDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.rebrandDialog.getWindow().setAttributes(params);
        this.rebrandDialog.show();
    }

    /**
     * Dialog for moving this asset's records into another portfolio. The list shows every
     * portfolio from PortfolioDao.findAll, and the adapter also gets the current portfolio id.
     * Tapping a row stores the target in moveCache and switches to the summary layout; back clears
     * it. Yes calls moveRecords only when a target is set, then leaves the screen.
     */
    private void moveDialog() {

        if (this.moveDialog != null) {
            this.moveDialog.dismiss();
        }

        this.moveDialog = new Dialog(this.context);
        this.moveDialog.setTitle(this.context.getString(R.string.portfolio_dialog_select));
        this.moveDialog.setContentView(R.layout.portfolio_dialog_move);
        this.moveDialog.setCanceledOnTouchOutside(true);

        this.moveDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetMoveDialog();
            }
        });

        android.view.WindowManager.LayoutParams params = this.moveDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.moveDialog.getWindow().setAttributes(params);

        final View sumLayout = this.moveDialog.findViewById(R.id.move_sum_layout);
        final View chooseLayout = this.moveDialog.findViewById(R.id.move_choose_layout);
        final View errorLabel = this.moveDialog.findViewById(R.id.move_error_label);

        ListView list = this.moveDialog.findViewById(R.id.portfolio_list);

        List<Portfolio> portfolios = PortfolioDao.findAll();
        PortfolioMoveAdapter adapter = new PortfolioMoveAdapter(this.context, portfolios, portfolioUUID);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Portfolio selected = adapter.getItem(position);

                // Tapping the currently selected portfolio does nothing, since moving into the
                // same portfolio is not allowed. This compares against
                // PortfolioUtils.selectedPortfolioUUID, not the portfolioUUID field.
                if (selected == null || selected.realmGet$uuid().equals(PortfolioUtils.selectedPortfolioUUID)) {
                    return;
                }

                sumLayout.setVisibility(View.VISIBLE);
                chooseLayout.setVisibility(View.GONE);

                moveCache = selected;
            }
        });

        this.moveDialog.findViewById(R.id.move_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sumLayout.setVisibility(View.GONE);
                chooseLayout.setVisibility(View.VISIBLE);
                moveCache = null;
            }
        });

        this.moveDialog.findViewById(R.id.move_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error label is hidden first, so it shows only for the current press when no
                // target is chosen.
                errorLabel.setVisibility(View.GONE);
                if (moveCache != null) {
                    moveRecords();
                    resetMoveDialog();
                    onBackPressed();
                } else {
                    errorLabel.setVisibility(View.VISIBLE);
                }
            }
        });

        this.moveDialog.findViewById(R.id.portfolio_move_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetMoveDialog();
            }
        });

        this.moveDialog.show();
    }

    /**
     * Closes every dialog when the activity pauses, so none stays open over another screen and the
     * choice state starts empty next time.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resetRebrandDialog();
        resetDeleteDialog();
        resetMoveDialog();
    }

    private void resetRebrandDialog() {
        if (rebrandDialog != null) {
            rebrandDialog.dismiss();
            rebrandDialog = null;
        }
    }

    private void resetDeleteDialog() {
        if (this.deleteDialog != null) {
            this.deleteDialog.dismiss();
            this.deleteDialog = null;
        }
    }

    /**
     * Clears the chosen target along with the dialog, so a later move dialog never reuses a stale
     * target.
     */
    private void resetMoveDialog() {
        if (this.moveDialog != null) {
            this.moveDialog.dismiss();
            this.moveDialog = null;
            this.moveCache = null;
        }
    }

    /**
     * Moves every item of this asset into moveCache. The items are read before the asset is
     * deleted from the source portfolio, so the list is taken while they still belong to it. The
     * entry is also dropped from the shared record map, so cached views no longer list the asset
     * here. The items are then added to the target's list and saved with updateOrCreate. moveCache
     * must be non-null, which the move confirm button checks.
     */
    private void moveRecords() {
        List<PortfolioItem> items = PortfolioItemDao.getPortfolioAssetMaxRange(this.portfolioUUID, this.coinId);
        PortfolioItemDao.deleteAssetFromPortfolio(this.portfolioUUID, this.coinId);

        PortfolioUtils.selectedPortfolioRecords.remove(coinId);

        this.moveCache.realmGet$items().addAll(items);
        PortfolioDao.updateOrCreate(this.moveCache);
    }

    /**
     * Shows dash placeholders in place of the value, amount and change. For example, with currency
     * "EUR" and code "btc", the value reads "- EUR" and the amount reads "- btc".
     */
    private void showFail(String assetCode) {
        this.value.setText("- " + currency);
        this.amount.setText("- " + assetCode);

        changeFlag.setVisibility(View.GONE);
        this.change.setText("- %");

        Toast.makeText(this, R.string.portfolio_detail_fail, Toast.LENGTH_SHORT).show();
    }
}
