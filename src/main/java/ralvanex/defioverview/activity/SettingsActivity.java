/*
 * Settings screen where a switch applies the day or night theme at once, while the language and
 * main-currency choices are saved only when the change-language button is pressed. That button
 * then restarts MainActivity and finishes this screen. Languages come from LanguageEnum and
 * currencies from the rates held by CoinGeckoRateDao, and SharedPreferencesUtils supplies both
 * starting selections. Each resume also requests fresh exchange rates and shows a toast if that
 * fails.
 */
package ralvanex.defioverview.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.adapters.CurrencyAdapter;
import ralvanex.defioverview.adapters.LanguageAdapter;
import ralvanex.defioverview.enums.AssetTypeEnum;
import ralvanex.defioverview.enums.LanguageEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.model.coingecko.CoinGeckoRateDao;
import ralvanex.defioverview.utils.CustomTabsUtils;
import ralvanex.defioverview.utils.LanguageUtils;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class SettingsActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;
    private Spinner languageSpinner;
    private Spinner currencySpinner;
    private TextView changeLanguage;
    private Switch aSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.settings_activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        aSwitch = findViewById(R.id.switch_toggle);
        // The saved state is applied before the listener is attached, so restoring it does not
        // show the toast or rewrite the preference.
        aSwitch.setChecked(SharedPreferencesUtils.isThemeNight(context));
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(context, R.string.night_mode_selected, Toast.LENGTH_SHORT)
                            .show();
                    // The local mode updates this activity right away, the default mode covers
                    // activities created later, and the preference keeps the choice across
                    // launches.
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    SharedPreferencesUtils.setAppThemeNight(context, true);
                } else {
                    Toast.makeText(context, R.string.day_moe_selected, Toast.LENGTH_SHORT)
                            .show();
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    SharedPreferencesUtils.setAppThemeNight(context, false);
                }
            }
        });

        // Position of the saved locale in the supported-language list, used as the spinner's
        // starting selection.
        int languageSpinnerIndex = LanguageEnum.findIndexForByLocale(SharedPreferencesUtils.getSettings(context));
        languageSpinner = findViewById(R.id.language_spinner);
        final LanguageAdapter languageArrayAdapter = new LanguageAdapter(context, LanguageEnum.getSupportedLanguages());

        languageArrayAdapter.setDropDownViewResource(R.layout.settings_language_spinner);
        languageSpinner.setAdapter(languageArrayAdapter);
        // The listener is attached before setSelection, so the language note also matches the
        // saved language when the screen first appears.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LanguageEnum item = languageArrayAdapter.getItem(position);
                displayLanguageNote(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        languageSpinner.setSelection(languageSpinnerIndex);

        currencySpinner = findViewById(R.id.currency_spinner);
        // Lists every stored rate; findCurrencyIndex queries with the same filter so that its
        // index refers to this adapter's order.
        final CurrencyAdapter currencyArrayAdapter = new CurrencyAdapter(context, CoinGeckoRateDao.findAllRates(AssetTypeEnum.ALL));
        currencyArrayAdapter.setDropDownViewResource(R.layout.settings_language_spinner);
        currencySpinner.setAdapter(currencyArrayAdapter);
        currencySpinner.setSelection(findCurrencyIndex());

        changeLanguage = findViewById(R.id.change_language);
        changeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageEnum selectedLanguage = (LanguageEnum) languageSpinner.getSelectedItem();
                SharedPreferencesUtils.setSettings(context, selectedLanguage.locale);
                CoinGeckoRate coinGeckoRate = (CoinGeckoRate) currencySpinner.getSelectedItem();
                // With no rates stored nothing is selected, and the saved currency is left
                // unchanged. A code such as usd is saved as USD, the form findCurrencyIndex
                // compares against.
                if (coinGeckoRate != null) {
                    SharedPreferencesUtils.setAppMainCurrency(context, coinGeckoRate.realmGet$code().toUpperCase());
                }
                LanguageUtils.updateBaseContextLocale(context);
                // MainActivity is started with reloadLocale so it picks up the new settings, and
                // finishing removes this screen from the back stack.
                Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
                mainIntent.putExtra("reloadLocale", true);
                SettingsActivity.this.startActivity(mainIntent);
                SettingsActivity.this.finish();
            }
        });

        // Custom tabs are prepared here so they are ready before the link below is clicked.
        CustomTabsUtils.initChromeTabs(context);
        findViewById(R.id.about_witcher_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CustomTabsUtils.createIntent().launchUrl(context,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.witcherapp"));
                } catch (Exception e) {
                    // If launching the custom tab throws, the same address opens in WebActivity
                    // under the url extra; the new-task flag is set on the intent.
                    Intent webActivity = new Intent(context, WebActivity.class);
                    webActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    webActivity.putExtra("url",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.witcherapp"));
                    context.startActivity(webActivity);
                }
            }
        });
    }

    /**
     * The note is shown for three languages and hidden for every other one.
     */
    private void displayLanguageNote(LanguageEnum languageEnum) {
        switch (languageEnum) {
            case RUSSIAN:
            case SPANISH:
            case TURKISH:
                findViewById(R.id.settings_language_note).setVisibility(View.VISIBLE);
                break;
            default:
                findViewById(R.id.settings_language_note).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.updateBaseContextLocale(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setTitle(getString(R.string.menu_settings));
        mFirebaseAnalytics.logEvent("Settings_Activity", null);

        // The success callback does nothing here. The failure callback shows a connection toast
        // only while the context is still set.
        WrappedGeckoAPI.getExchangeRates(() -> {
        }, () -> {
            if (context == null) return;
            Toast toast = Toast.makeText(context, getString(R.string.check_connection), Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    /**
     * Returns the position of the saved currency among the stored rates, comparing against
     * upper-cased codes, and falls back to 0 when nothing matches or the list is empty. For
     * example, a saved USD with codes eur and usd gives 1.
     */
    private int findCurrencyIndex() {
        String selectedCurrency = SharedPreferencesUtils.getAppMainCurrency(context);
        List<CoinGeckoRate> rates = CoinGeckoRateDao.findAllRates(AssetTypeEnum.ALL);
        for (int i = 0; i < rates.size(); i++) {
            if (selectedCurrency.equals(rates.get(i).realmGet$code().toUpperCase())) {
                return i;
            }
        }
        return 0;
    }

}
