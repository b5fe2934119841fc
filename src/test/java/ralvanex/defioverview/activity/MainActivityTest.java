/*
 * Checks MainActivity under Robolectric against the servers StubServerRule runs. The start screen
 * has to list the seeded favourites with their prices, each drawer item has to swap in its
 * fragment or start its activity, and the link, mail and exit items have to start the right
 * intents or finish. The tall qualifier keeps all four watchlist rows laid out at once.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.fragments.AboutFragment;
import ralvanex.defioverview.fragments.AcquireFragment;
import ralvanex.defioverview.fragments.AdoptionFragment;
import ralvanex.defioverview.fragments.DAppsFragment;
import ralvanex.defioverview.fragments.DefiFragment;
import ralvanex.defioverview.fragments.HomeFragment;
import ralvanex.defioverview.fragments.InfoFragment;
import ralvanex.defioverview.fragments.LoanFragment;
import ralvanex.defioverview.fragments.NewsFragment;
import ralvanex.defioverview.fragments.PortfolioFragment;
import ralvanex.defioverview.fragments.WalletFragment;
import ralvanex.defioverview.fragments.YieldFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MainActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    @Test
    public void opensOnTheWatchlistOfTheSeededFavouritesAndEachDrawerItemOpensItsScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Dai is the last favourite checked. The wait's result is not asserted, and the
        // containsAll below prints every text when a row is missing.
        ScreenTestSupport.idleUntil(() -> ScreenTestSupport.visibleTexts(root).contains("Dai"));
        List<String> texts = ScreenTestSupport.visibleTexts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Bitcoin", "67,250 USD", "Ethereum", "3,520 USD",
                "USDC", "0.9999 USD", "Dai", "1.0001 USD")));

        // A LinkedHashMap keeps insertion order, so the items open in this order and nav_home
        // comes last, returning to the start screen. The first item, nav_wallet, differs from the
        // screen shown at start, so every step changes the fragment.
        Map<Integer, Class<? extends Fragment>> sections = new LinkedHashMap<>();
        sections.put(R.id.nav_wallet, WalletFragment.class);
        sections.put(R.id.nav_tracker, PortfolioFragment.class);
        sections.put(R.id.nav_info, InfoFragment.class);
        sections.put(R.id.nav_news, NewsFragment.class);
        sections.put(R.id.nav_dapps, DAppsFragment.class);
        sections.put(R.id.nav_defi, DefiFragment.class);
        sections.put(R.id.nav_yield, YieldFragment.class);
        sections.put(R.id.nav_loan, LoanFragment.class);
        sections.put(R.id.nav_adoption, AdoptionFragment.class);
        sections.put(R.id.nav_service, AcquireFragment.class);
        sections.put(R.id.nav_about, AboutFragment.class);
        sections.put(R.id.nav_home, HomeFragment.class);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        for (Map.Entry<Integer, Class<? extends Fragment>> section : sections.entrySet()) {
            // performIdentifierAction runs the drawer's item handler as a tap would, with flags 0.
            drawer.getMenu().performIdentifierAction(section.getKey(), 0);
            // Waits until the container holds a fragment of exactly the expected class, with no
            // subclasses, that has reached resumed. The asserts repeat the check so that a timeout
            // fails showing the class.
            ScreenTestSupport.idleUntil(() -> {
                Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
                return shown != null && shown.getClass() == section.getValue() && shown.isResumed();
            });
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
            assertEquals(section.getValue(), shown.getClass());
            assertTrue(shown.isResumed());
        }

        // Settings is not a fragment: this item starts SettingsActivity, which is read back from
        // the shadow's started intents.
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void drawerLinksOpenTheirPagesWriteTheMailAndExit() {
        // setup without visible is enough here, since only started intents and finishing are
        // checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.nav_view);

        drawer.getMenu().performIdentifierAction(R.id.nav_twitter, 0);
        // Each link item starts an intent whose data is the page's address.
        assertEquals(Uri.parse("https://twitter.com/SampleApp"), shadowOf(activity).getNextStartedActivity().getData());
        drawer.getMenu().performIdentifierAction(R.id.nav_guide, 0);
        assertEquals(Uri.parse(activity.getString(R.string.crab_guide)), shadowOf(activity).getNextStartedActivity().getData());

        drawer.getMenu().performIdentifierAction(R.id.nav_email, 0);
        // The mail item starts a chooser, and the ACTION_SEND intent it wraps is held in
        // EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The single recipient is the nav_header_subtitle string.
        assertArrayEquals(new String[]{activity.getString(R.string.nav_header_subtitle)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("DeFi Overview", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        drawer.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        // The exit item finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
