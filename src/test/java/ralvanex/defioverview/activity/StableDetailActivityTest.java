/*
 * A single Robolectric test of the stablecoin detail screen. The screen is reached by opening the
 * stables tab of the main screen, tapping its second row and building the detail from the intent
 * that row fires. The test checks the rank, name, peg and mechanism, the supply change
 * percentages, the list of chains, the star, and the link to the coin screen.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.idleUntil;
import static ralvanex.defioverview.ScreenTestSupport.visibleTexts;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.model.coingecko.CoinGeckoCoinFavoriteDao;

/** S2: a stablecoin's detail, opened from its row in the stables list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StableDetailActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /**
     * Trims the text so values can be compared without surrounding whitespace.
     */
    private static String text(StableDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void showsTheStableWithItsSupplyChangesAndChainsAndLinksToItsCoin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((BottomNavigationView) main.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.navigation_stables);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.stables_list);
        // Row 1 exists only once more than one child has been laid out; the h2000dp qualifier
        // gives the list room for them.
        assertTrue(idleUntil(() -> list.getChildCount() > 1));
        // The second row, so the detail shows rank "2.".
        list.getChildAt(1).performClick();
        Intent row = shadowOf(main).getNextStartedActivity();

        StableDetailActivity activity = Robolectric.buildActivity(StableDetailActivity.class, row).setup().visible().get();
        assertEquals("2.", text(activity, R.id.peg_rank));
        assertEquals("USD Coin", text(activity, R.id.stable_detail_name));
        assertEquals("USD", text(activity, R.id.stable_detail_peg_type));
        assertEquals("fiat backed", text(activity, R.id.stable_detail_peg_mechanism));
        // supply against a day, a week and a month ago (1.002, 1.01 and 0.98 times today's),
        // rounded away from zero
        assertEquals("-0.20%", text(activity, R.id.stable_detail_change_d));
        assertEquals("-1.00%", text(activity, R.id.stable_detail_change_w));
        // Month: 1 / 0.98 - 1 = 2.0408 %, which becomes 2.05 when rounded away from zero at two
        // places; the day gives -0.1996 % and the week -0.990 %.
        assertEquals("2.05%", text(activity, R.id.stable_detail_change_m));
        ViewGroup chains = activity.findViewById(R.id.stable_detail_chains);
        // Five chains are listed, with Ethereum first.
        assertEquals(5, chains.getChildCount());
        assertEquals("Ethereum", visibleTexts(chains.getChildAt(0)).get(0));

        activity.findViewById(R.id.peg_star).performClick();
        assertFalse(CoinGeckoCoinFavoriteDao.isFavorite("usd-coin"));
        activity.findViewById(R.id.stable_detail).performClick();
        Intent coin = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinActivity.class.getName(), coin.getComponent().getClassName());
        // The coin screen receives the coin id under this extra key.
        assertEquals("usd-coin", coin.getStringExtra("defioverview.asset.id"));
    }
}
