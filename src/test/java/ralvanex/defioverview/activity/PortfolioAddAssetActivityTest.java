/*
 * Tests adding, editing, removing and moving portfolio transactions on the add-asset screen for
 * bitcoin. open first opens the portfolio drawer item. It then starts the screen with the
 * portfolio id, the asset id and, when editing, a transaction id, and waits until the asset name
 * shows. Portfolios are seeded through PortfolioFragmentTest.seed with strings such as
 * bitcoin:2:30000, read here as asset, amount and price. confirmError presses confirm and reads
 * the message from the latest error dialog. The tests check validation messages, then read
 * PortfolioDao to confirm what was stored or left unchanged.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ralvanex.defioverview.R;
import ralvanex.defioverview.fragments.PortfolioFragment;
import ralvanex.defioverview.fragments.PortfolioFragmentTest;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.model.PortfolioItem;

@RunWith(RobolectricTestRunner.class)
public class PortfolioAddAssetActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        startServers();
    }

    /** Opens the portfolio screen (it publishes the records this screen checks), then this screen for bitcoin. */
    static PortfolioAddAssetActivity open(Portfolio portfolio, PortfolioItem transaction) throws Exception {
        openDrawerItem(R.id.nav_tracker);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortfolioAddAssetActivity.class)
                .putExtra(PortfolioFragment.PORTFOLIO_ID, portfolio.realmGet$uuid())
                .putExtra(PortfolioFragment.PORTFOLIO_ASSET_ID, "bitcoin");
        // Without a transaction id the screen adds a new transaction. With one, it edits that
        // transaction.
        if (transaction != null) intent.putExtra(PortfolioFragment.PORTFOLIO_TRANSACTION_ID, transaction.realmGet$uuid());
        PortfolioAddAssetActivity activity = Robolectric.buildActivity(PortfolioAddAssetActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.portfolio_selected_asset_name);
        // Asset details load asynchronously. The asserted wait fails the caller if the name never
        // reads Bitcoin.
        assertTrue(idleUntil(() -> "Bitcoin".contentEquals(name.getText())));
        return activity;
    }

    static void type(PortfolioAddAssetActivity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    static String confirmError(PortfolioAddAssetActivity activity) {
        activity.findViewById(R.id.portfolio_add_confirm).performClick();
        // Reads the latest dialog, so confirm is expected to have shown an error dialog. After a
        // success there would be an older dialog or none.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.error_dialog_message)).getText().toString();
    }

    /** P9: amount must be positive, only a held coin can be sold, a zero price makes a buy a deposit. */
    @Test
    public void newTransactionRules() throws Exception {
        Portfolio portfolio = PortfolioFragmentTest.seed("Main", "ethereum:1:2000");
        PortfolioAddAssetActivity activity = open(portfolio, null);
        // With no amount typed, confirm is rejected as a non-positive amount.
        assertEquals("Negative or Zero Amount! Enter positive value.", confirmError(activity));

        // An amount above the cap is clamped as it is typed: 5000000000000 becomes 1000000000000.
        type(activity, R.id.portfolio_add_amount, "5000000000000");
        assertEquals("1000000000000", ((TextView) activity.findViewById(R.id.portfolio_add_amount)).getText().toString());
        type(activity, R.id.portfolio_add_amount, "1");
        // Selling 1 BTC is refused because the portfolio holds only ethereum.
        activity.findViewById(R.id.portfolio_add_sell).performClick();
        assertEquals(activity.getString(R.string.portfolio_add_asset_exception_sell_more), confirmError(activity));

        activity.findViewById(R.id.portfolio_add_buy).performClick();
        // A zero price turns the buy into a deposit, which is stored as type 2.
        type(activity, R.id.portfolio_add_price, "0");
        activity.findViewById(R.id.portfolio_add_confirm).performClick();
        assertEquals("Asset was successfully added into your portfolio.", ShadowToast.getTextOfLatestToast());
        // Index 1, because the seeded ethereum item is at index 0 and the new item comes after it.
        PortfolioItem stored = PortfolioDao.findByUuid(portfolio.realmGet$uuid()).realmGet$items().get(1);
        assertEquals("bitcoin", stored.realmGet$id());
        assertEquals(2, stored.realmGet$type()); // DEPOSIT
        assertEquals(0d, stored.realmGet$price(), 0d);
    }

    /** P9: an edit or a removal may not leave a negative holding. */
    @Test
    public void editAndRemoveMayNotLeaveANegativeHolding() throws Exception {
        Portfolio portfolio = PortfolioFragmentTest.seed("Main", "bitcoin:2:30000", "bitcoin:-1:40000");
        PortfolioItem buy = portfolio.realmGet$items().get(0);
        PortfolioItem sell = portfolio.realmGet$items().get(1);

        PortfolioAddAssetActivity editSell = open(portfolio, sell);
        // The sell of -1 is shown as a positive amount with eight decimals.
        assertEquals("1.00000000", ((TextView) editSell.findViewById(R.id.portfolio_add_amount)).getText().toString());
        type(editSell, R.id.portfolio_add_amount, "3");
        // Raising the sell to 3 would exceed the 2 BTC bought, so the edit is refused. The message
        // names the typed amount and the 2 BTC available.
        assertEquals(editSell.getString(R.string.portfolio_add_asset_exception_edit, "3 BTC", "2.000000000000000000 BTC"), confirmError(editSell));
        // Amounts are stored in units of 10^-8 coin, so -1 BTC is -100,000,000. The refused edit
        // leaves it unchanged.
        assertEquals(-100_000_000L, PortfolioDao.findByUuid(portfolio.realmGet$uuid()).realmGet$items().get(1).realmGet$amount());

        PortfolioAddAssetActivity editBuy = open(portfolio, buy);
        // Removing the 2 BTC buy would leave the 1 BTC sell as a negative holding.
        shadowOf(editBuy).clickMenuItem(R.id.menu_portfolio_transaction_remove);
        Dialog remove = ShadowDialog.getLatestDialog();
        remove.findViewById(R.id.portfolio_remove_yes).performClick();
        // The dialog stays open and shows its error instead of removing the item, so both items
        // remain.
        assertEquals(View.VISIBLE, remove.findViewById(R.id.portfolio_remove_error).getVisibility());
        assertEquals(2, PortfolioDao.findByUuid(portfolio.realmGet$uuid()).realmGet$items().size());
    }

    /** P9: a transaction moves to another portfolio; "back" in the move dialog returns to the choice. */
    @Test
    public void moveTransactionToAnotherPortfolio() throws Exception {
        Portfolio main = PortfolioFragmentTest.seed("Main", "bitcoin:1:30000", "bitcoin:1:31000");
        Portfolio other = PortfolioFragmentTest.seed("Other");
        // The second of the two buys is the one moved.
        PortfolioItem moved = main.realmGet$items().get(1);
        PortfolioAddAssetActivity activity = open(main, moved);
        shadowOf(activity).clickMenuItem(R.id.menu_portfolio_transaction_move);
        Dialog move = ShadowDialog.getLatestDialog();
        ListView list = move.findViewById(R.id.portfolio_list);
        // Position 1 selects the other portfolio here, as the final check of its items shows.
        // Choosing it shows the sum step.
        list.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, move.findViewById(R.id.move_sum_layout).getVisibility());
        // Back hides the sum step and shows the portfolio choice again.
        move.findViewById(R.id.move_back).performClick();
        assertEquals(View.VISIBLE, move.findViewById(R.id.move_choose_layout).getVisibility());
        assertEquals(View.GONE, move.findViewById(R.id.move_sum_layout).getVisibility());

        list.performItemClick(null, 1, 1);
        // Confirming moves the item. The main portfolio keeps one item, and the other receives the
        // moved item with the same uuid. The screen then finishes and the dialog closes.
        move.findViewById(R.id.move_yes).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, PortfolioDao.findByUuid(main.realmGet$uuid()).realmGet$items().size());
        assertEquals(moved.realmGet$uuid(), PortfolioDao.findByUuid(other.realmGet$uuid()).realmGet$items().get(0).realmGet$uuid());
        assertFalse(move.isShowing());
    }
}
