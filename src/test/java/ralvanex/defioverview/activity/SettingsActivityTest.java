/*
 * Robolectric tests of the settings screen. The first test loads exchange rates through
 * WrappedGeckoAPI, as the main screen does on resume, so the currency spinner has rates to list.
 * It then picks Spanish and euro, presses change, and checks the stored preferences, the restart
 * of the main screen and the choices shown on reopening. The second test checks that the night
 * switch is stored as soon as it is tapped, then restores the app-wide night mode.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.LanguageEnum;
import ralvanex.defioverview.model.coingecko.CoinGeckoRate;
import ralvanex.defioverview.utils.SharedPreferencesUtils;
import ralvanex.defioverview.utils.WrappedGeckoAPI;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        startServers();
    }

    /** ST1: language and main currency are saved by the change button, which restarts the main screen. */
    @Test
    public void changeSavesLanguageAndCurrencyAndRestartsMain() throws Exception {
        // the main screen loads the rates on resume before the user opens the settings
        boolean[] loaded = new boolean[1];
        // The success callback sets the flag and the failure callback does nothing, so a failed
        // load shows only as idleUntil returning false.
        WrappedGeckoAPI.getExchangeRates(() -> loaded[0] = true, () -> { });
        assertTrue(idleUntil(() -> loaded[0]));

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Spinner languages = activity.findViewById(R.id.language_spinner);
        Spinner currencies = activity.findViewById(R.id.currency_spinner);
        assertEquals(LanguageEnum.ENGLISH, languages.getSelectedItem());
        assertEquals(View.GONE, activity.findViewById(R.id.settings_language_note).getVisibility());

        languages.setSelection(3); // SPANISH
        int eur = -1;
        // The euro position is searched for by code, ignoring case, because the list order comes
        // from the loaded rates; if no euro rate exists, eur stays -1.
        for (int i = 0; i < currencies.getCount(); i++) {
            if (((CoinGeckoRate) currencies.getItemAtPosition(i)).realmGet$code().equalsIgnoreCase("eur")) eur = i;
        }
        currencies.setSelection(eur);
        // Spinner selections are delivered through the main looper, so it is idled before checking
        // the language note.
        shadowOf(Looper.getMainLooper()).idle();
        // The note, hidden while English was selected, shows once the selections have changed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_language_note).getVisibility());

        activity.findViewById(R.id.change_language).performClick();
        // The language is stored as its code "es", while the currency is stored in upper case as
        // "EUR" even though the rate's code is "eur".
        assertEquals("es", SharedPreferencesUtils.getSettings(activity));
        assertEquals("EUR", SharedPreferencesUtils.getAppMainCurrency(activity));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // reopened, the screen shows the stored choices
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(LanguageEnum.SPANISH, ((Spinner) again.findViewById(R.id.language_spinner)).getSelectedItem());
        // The reopened screen matches the stored "EUR" to the rate whose code is the lower-case
        // "eur".
        assertEquals("eur", ((CoinGeckoRate) ((Spinner) again.findViewById(R.id.currency_spinner)).getSelectedItem()).realmGet$code());
    }

    /** ST1: the night switch is saved at once (the first run defaults to night). */
    @Test
    public void nightSwitchIsSavedAtOnce() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Switch night = controller.get().findViewById(R.id.switch_toggle);
        assertTrue(night.isChecked());
        night.performClick();
        assertFalse(SharedPreferencesUtils.isThemeNight(controller.get()));
        // The confirmation toast is the string resource day_moe_selected.
        assertEquals(controller.get().getString(R.string.day_moe_selected), ShadowToast.getTextOfLatestToast());
        // the app-wide mode outlives this test: put back the first-run night mode the other screens start with
        controller.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }
}
