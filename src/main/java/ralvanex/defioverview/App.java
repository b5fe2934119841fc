/*
 * Starts the app and keeps its language applied. onCreate opens the default Realm database before
 * anything touches stored data. It then seeds favourites on first run, runs each pending one-time
 * database cleanup, and applies the saved theme. It starts coin and exchange list downloads,
 * settles a supported language in preferences, and initialises ads. onConfigurationChanged
 * re-applies the saved language whenever the system configuration changes.
 */
package ralvanex.defioverview;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ralvanex.defioverview.admob.AdMob;
import ralvanex.defioverview.enums.LanguageEnum;
import ralvanex.defioverview.model.ModelCleanUp;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavorite;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;
import ralvanex.defioverview.model.migration.DeFiMigration;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

public class App extends Application {

    /**
     * Holds the locale last applied from the saved setting; it stays null while that setting is
     * empty.
     */
    private Locale locale;

    /**
     * A system configuration change can bring back the device locale, so the saved language is
     * pushed back into the base context's resources each time.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String lng = SharedPreferencesUtils.getSettings(this);
        // An empty saved language gives a null locale, and the system configuration is then left
        // untouched.
        locale = lng.isEmpty() ? null : new Locale(lng);
        if (locale != null) {
            Locale.setDefault(locale);
            Configuration config = new Configuration(newConfig);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();

        // Realm must be initialised and given a default configuration before the first-run seeding
        // and the cleanups below, since both use the database.
        Realm.init(getApplicationContext());
        // The schema version follows the build's version code, so each new release raises it and
        // runs DeFiMigration on existing data.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("defi.realm")
                .schemaVersion(BuildConfig.VERSION_CODE)
                .compactOnLaunch()
                .migration(new DeFiMigration())
                .build();
        Realm.setDefaultConfiguration(config);

        // On first run four coins are seeded as favourites and night theme is chosen. The
        // first-run flag is cleared only after both steps.
        if (SharedPreferencesUtils.isAppFirstRun(context)) {
            setFirstRun(context);
            SharedPreferencesUtils.setAppThemeNight(context, true);
            SharedPreferencesUtils.setAppFirstRun(context, false);
        }

        // Each cleanup runs once, guarded by its own flag. The flag is set only after the cleanup
        // returns, so one that throws is tried again on the next launch. The blocks run in release
        // order.
        if (!SharedPreferencesUtils.isCleanedDB61(context)) {
            ModelCleanUp.cleanupDB();
            SharedPreferencesUtils.setCleanedDB61(context);
        }
        if (!SharedPreferencesUtils.isCleanedDB70(context)) {
            ModelCleanUp.cleanupDB_0_3_12();
            SharedPreferencesUtils.setCleanedDB70(context);
        }
        if (!SharedPreferencesUtils.isCleanedDB81(context)) {
            ModelCleanUp.cleanupDB_0_3_16();
            SharedPreferencesUtils.setCleanedDB81(context);
        }
        if (!SharedPreferencesUtils.isCleanedDB95(context)) {
            ModelCleanUp.cleanupDB_0_3_20();
            SharedPreferencesUtils.setCleanedDB95(context);
        }
        if (!SharedPreferencesUtils.isCleanedDB112(context)) {
            ModelCleanUp.cleanupDB_1_1_1();
            SharedPreferencesUtils.setCleanedDB112(context);
        }
        if (!SharedPreferencesUtils.isCleanedDB120(context)) {
            ModelCleanUp.cleanupDB_1_2_0();
            SharedPreferencesUtils.setCleanedDB120(context);
        }
        if (!SharedPreferencesUtils.isCleanedDB150(context)) {
            ModelCleanUp.cleanupDB_1_5_0();
            SharedPreferencesUtils.setCleanedDB150(context);
        }
        if (!SharedPreferencesUtils.isCleanedDB154(context)) {
            ModelCleanUp.cleanupDB_1_5_4();
            SharedPreferencesUtils.setCleanedDB154(context);
        }

        // The theme is applied after the first-run block so a fresh install already starts in
        // night mode.
        AppCompatDelegate.setDefaultNightMode(SharedPreferencesUtils.isThemeNight(context) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        // The coin list fetch ignores success but shows a connection toast on failure; the
        // exchange list fetch passes only a success callback.
        WrappedGeckoAPI.getCoinList(() -> {
        }, () -> Toast.makeText(context, R.string.check_connection, Toast.LENGTH_SHORT).show());
        WrappedGeckoAPI.getExchangeList(() -> {
        });

        String run_lng = SharedPreferencesUtils.getSettings(context);
        List<LanguageEnum> supported = Arrays.asList(LanguageEnum.getSupportedLanguages());
        // With no saved language, English is the default unless the device language matches a
        // supported locale. A device language of "fr" is kept only if a supported entry has locale
        // "fr".
        if (run_lng.isEmpty()) {

            run_lng = LanguageEnum.ENGLISH.locale;
            Locale def = Locale.getDefault();
            for (LanguageEnum lang : supported)
                if (lang.locale.equals(def.getLanguage())) {
                    run_lng = lang.locale;
                    break;
                }
            SharedPreferencesUtils.setSettings(context, run_lng);
        }
        // A saved locale that maps to no supported language is replaced with English.
        if (!supported.contains(LanguageEnum.findByLocale(run_lng)))
            SharedPreferencesUtils.setSettings(context, LanguageEnum.ENGLISH.locale);

        /* init google adMob */
        AdMob.initAdMob(context);
    }

    /**
     * Marks bitcoin, ethereum, dai and usd-coin as favourites through the DAO's update-or-create
     * call.
     */
    private void setFirstRun(Context context) {
        CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite("bitcoin"));
        CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite("ethereum"));
        CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite("dai"));
        CoinGeckoCoinFavoriteDao.updateOrCreate(new CoinGeckoCoinFavorite("usd-coin"));
    }
}
