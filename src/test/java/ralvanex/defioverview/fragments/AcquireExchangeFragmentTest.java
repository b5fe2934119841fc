/*
 * Covers the exchanges tab of the acquire section against the test servers. Rows open either the
 * detail screen for listed exchanges, which gets the lowercase id, or the custom screen, which
 * gets the display name. A search opens an exchange only when the text matches its full name
 * ignoring case; a partial name shows a toast and starts nothing. The row helper waits for the
 * list to contain the wanted row, since it fills in over time.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.activity.CoinGeckoExchangeActivity;
import ralvanex.defioverview.activity.CustomExchangeActivity;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeIdDao;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class AcquireExchangeFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /** The list row whose view nameId shows name, once the list (its ad rows come in later) shows it. */
    static View row(MainActivity activity, int nameId, String name) throws InterruptedException {
        // One-element array because the lambda cannot assign a local variable.
        View[] row = new View[1];
        ScreenTestSupport.idleUntil(() -> {
            ViewGroup list = activity.findViewById(R.id.info_list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(nameId);
                // Later matches overwrite earlier ones, so the last matching row is returned.
                if (text != null && text.getText().toString().equals(name)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        // The result of idleUntil is not checked, so this null test is what fails the test with
        // the missing name.
        if (row[0] == null) throw new AssertionError("no row " + name);
        return row[0];
    }

    /**
     * Takes the next started intent off the queue and checks which screen it targets.
     */
    private static Intent next(MainActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void exchangeRowsOpenTheirDetail() throws Exception {
        MainActivity activity = AcquirePricesFragmentTest.openAcquire(R.id.navigation_exchange);
        row(activity, R.id.exch_name, "Kraken").performClick();
        // This exchange is passed to its detail screen by lowercase id, while the next one below
        // reaches the custom screen with its display name as the id.
        assertEquals("kraken", next(activity, CoinGeckoExchangeActivity.class).getStringExtra("defioverview.exchange.id"));
        row(activity, R.id.exch_name, "Coinmate").performClick();
        assertEquals("Coinmate", next(activity, CustomExchangeActivity.class).getStringExtra("defioverview.exchange.id"));
    }

    @Test
    public void searchOpensAnExchangeOnlyForAFullName() throws Exception {
        MainActivity activity = AcquirePricesFragmentTest.openAcquire(R.id.navigation_exchange);
        // The search only resolves once exchange ids are stored, so it waits until the full name
        // can be looked up.
        assertTrue(ScreenTestSupport.idleUntil(() -> CoinGeckoExchangeIdDao.findCoinByNameFull("Kraken") != null));
        EditText search = activity.findViewById(R.id.actionExchange);
        // Lowercase text still matches the full name, so the search opens the exchange.
        search.setText("kraken");
        activity.findViewById(R.id.searchButton).performClick();
        assertEquals("kraken", next(activity, CoinGeckoExchangeActivity.class).getStringExtra("defioverview.exchange.id"));

        // A prefix alone is refused: a toast names the text and no activity is started.
        search.setText("Krak");
        activity.findViewById(R.id.searchButton).performClick();
        assertEquals(activity.getString(R.string.exchange_search_fail, "Krak"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
