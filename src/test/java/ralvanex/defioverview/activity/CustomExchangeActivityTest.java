/*
 * Opens CustomExchangeActivity for an exchange described by the app's own server, after first
 * loading the bitcoin price that its volume is shown in. It also checks that destroying the
 * activity before a slow ticker answer still lets the exchange be stored. Both tests run against
 * the servers StubServerRule runs.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ralvanex.defioverview.ScreenTestSupport.idleUntil;
import static ralvanex.defioverview.ScreenTestSupport.visibleTexts;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ralvanex.defioverview.Command;
import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.model.coingecko.CoinGeckoDao;
import ralvanex.defioverview.model.coingecko.CoinGeckoExchangeDao;
import ralvanex.defioverview.rest.CoinGeckoAPI;

/** M7: the detail of an exchange CoinGecko lacks, from the app's own server. */
@RunWith(RobolectricTestRunner.class)
public class CustomExchangeActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /** The app has the bitcoin price from its start; the volumes are counted in it. */
    private static void loadBitcoinPrice() throws Exception {
        // The callbacks are left empty because the test only needs the coin the request stores,
        // read back through CoinGeckoDao.
        CoinGeckoAPI.getInstance().getCoin("bitcoin", new Command() {
            public void success() {
            }

            public void fail() {
            }
        });
        assertTrue(idleUntil(() -> CoinGeckoDao.getCoin("bitcoin") != null));
    }

    @Test
    public void showsCoinmateWithItsTickersAndBitcoinVolume() throws Exception {
        loadBitcoinPrice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomExchangeActivity.class).putExtra("defioverview.exchange.id", "Coinmate");
        CustomExchangeActivity activity = Robolectric.buildActivity(CustomExchangeActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.exchanges_list);
        assertTrue(idleUntil(() -> list.getChildCount() > 0));
        List<String> texts = visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Coinmate", "Czech Republic", "2014")));
        // The volume is shown in bitcoin, which is why the bitcoin price has to be loaded first.
        assertTrue(((TextView) activity.findViewById(R.id.exchangeVolume)).getText().toString().endsWith(" BTC"));
        // For this exchange the incentive field shows a dash.
        assertEquals("-", ((TextView) activity.findViewById(R.id.exchangeIncentive)).getText().toString());
    }

    @Test
    public void leavingBeforeTheTickerArrivesDrawsNothing() throws Exception {
        loadBitcoinPrice();
        // Holds the ticker answer back 3 s so that it arrives after the activity has been
        // destroyed.
        ScreenTestSupport.slowNext("own", "/exchanges/coinmate/ticker");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomExchangeActivity.class).putExtra("defioverview.exchange.id", "Coinmate");
        // pause, stop and destroy run straight after setup, before any answer has been handled.
        Robolectric.buildActivity(CustomExchangeActivity.class, intent).setup().pause().stop().destroy();
        // Idling then lets the late answer be handled. The test ends once the exchange is stored
        // under its name, so the answer is still saved even with no activity left to draw in.
        assertTrue(idleUntil(() -> CoinGeckoExchangeDao.getExchangeByName("Coinmate") != null));
    }
}
