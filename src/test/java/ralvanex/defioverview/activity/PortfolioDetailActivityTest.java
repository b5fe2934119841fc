/*
 * Robolectric tests of the portfolio asset detail screen, each reached the way a user reaches it:
 * a portfolio is seeded, the tracker drawer item is opened in the main screen, the first overview
 * row is tapped, and the detail activity is built from the intent the overview fired.
 * openFromOverview holds that path and can first toggle the overview's value visibility, so a
 * choice made in the overview is carried into the detail. The tests check the holding and its
 * transactions, removal of the asset, an empty update time while a price request is still pending,
 * and a masked amount.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ralvanex.defioverview.R;
import ralvanex.defioverview.fragments.PortfolioFragment;
import ralvanex.defioverview.fragments.PortfolioFragmentTest;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.model.PortfolioItem;

@RunWith(RobolectricTestRunner.class)
public class PortfolioDetailActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once for the whole class, before any test opens a screen that loads data.
        startServers();
    }

    /** Opens the first overview row the way the overview does; hide first taps the overview's eye. */
    static PortfolioDetailActivity openFromOverview(boolean hide) throws Exception {
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_tracker);
        View root = main.get().findViewById(R.id.fragment_layout);
        // Waits until the overview has drawn the seeded coin's row; tapping earlier would find no
        // child at position 0.
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Bitcoin")));
        // The eye is tapped in the overview before the row, so hiddenValuesMaskTheAmount can check
        // that the detail honours a choice made on another screen.
        if (hide) root.findViewById(R.id.portfolio_show_value).performClick();
        ListView list = root.findViewById(R.id.crypto_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and the detail is built from it by hand; setup runs create, start and resume.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(PortfolioDetailActivity.class, intent).setup().get();
    }

    /** P10: the asset detail shows the holding and its transactions; remove drops the asset. */
    @Test
    public void detailShowsHoldingAndTransactionsAndRemovesTheAsset() throws Exception {
        // Two bitcoin transactions, 2 and then -1, so the holding shown is their sum, 1 BTC, and
        // the transactions tab lists 2 rows.
        Portfolio portfolio = PortfolioFragmentTest.seed("Main", "bitcoin:2:30000", "bitcoin:-1:40000");
        PortfolioDetailActivity detail = openFromOverview(false);
        assertEquals("Bitcoin", ((TextView) detail.findViewById(R.id.portfolio_record_name)).getText().toString());
        assertEquals("1 BTC", ((TextView) detail.findViewById(R.id.portfolio_record_amount)).getText().toString());

        ((BottomNavigationView) detail.findViewById(R.id.portfolio_detail_navigation)).setSelectedItemId(R.id.navigation_pd_transactions);
        // The tab's list only exists after the transactions tab has been swapped in, so the looper
        // is idled until the lookup finds it.
        idleUntil(() -> detail.findViewById(R.id.portfolio_transactions_list) != null);
        ListView transactions = detail.findViewById(R.id.portfolio_transactions_list);
        assertEquals(2, transactions.getAdapter().getCount());
        // A null view still reaches the item click listener; position 0 is the first transaction,
        // which opens the add-asset screen with that transaction's id so it can be edited.
        transactions.performItemClick(null, 0, 0);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PortfolioAddAssetActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra(PortfolioFragment.PORTFOLIO_TRANSACTION_ID));

        shadowOf(detail).clickMenuItem(R.id.menu_portfolio_add_remove);
        // Confirming the dialog removes the asset and finishes the detail; the portfolio is then
        // read back by uuid to show that its item list is empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.portfolio_remove_yes).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(0, PortfolioDao.findByUuid(portfolio.realmGet$uuid()).realmGet$items().size());
    }

    /** P10: after a transaction of a new coin, a row tapped before the overview's price refresh answers opens without an update time. */
    @Test
    public void rowTappedBeforeThePriceRefreshOpensWithoutATime() throws Exception {
        Portfolio portfolio = PortfolioFragmentTest.seed("Main", "bitcoin:1:30000");
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_tracker);
        View root = main.get().findViewById(R.id.fragment_layout);
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Bitcoin")));
        // While main is paused, a new solana item is appended to the live portfolio and saved, so
        // on resume the overview meets a coin it has no price for yet.
        main.pause(); // a transaction of solana is added, and the overview asks for its price on return
        portfolio.realmGet$items().add(new PortfolioItem(UUID.randomUUID().toString(), null, "solana", 0, 100_000_000L, 140.0, System.currentTimeMillis()));
        PortfolioDao.updateOrCreate(portfolio);
        // Delays the next markets response, so the overview's price request for the new coin is
        // still pending when the row is tapped.
        slowNext("api.coingecko.com", "/api/v3/coins/markets");
        main.resume();
        ListView list = root.findViewById(R.id.crypto_list);
        // Row 0 is still Bitcoin, as the name assertion below confirms.
        list.performItemClick(list.getChildAt(0), 0, 0);
        PortfolioDetailActivity detail = Robolectric.buildActivity(PortfolioDetailActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        assertEquals("Bitcoin", ((TextView) detail.findViewById(R.id.portfolio_record_name)).getText().toString());
        // With the price refresh still unanswered, the detail has no update time and leaves that
        // field empty.
        assertEquals("", ((TextView) detail.findViewById(R.id.portfolio_record_updated)).getText().toString());
    }

    /** P10: with values hidden in the overview, the detail masks the amount. */
    @Test
    public void hiddenValuesMaskTheAmount() throws Exception {
        PortfolioFragmentTest.seed("Main", "bitcoin:1:30000");
        PortfolioDetailActivity detail = openFromOverview(true);
        // Six asterisks replace the number, while the coin code stays visible.
        assertEquals("****** BTC", ((TextView) detail.findViewById(R.id.portfolio_record_amount)).getText().toString());
    }
}
