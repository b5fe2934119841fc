/*
 * Drives the portfolio tracker screen of MainActivity under Robolectric, using the test servers
 * that servers() starts once for the class. It covers creating, renaming and deleting portfolios,
 * adding a coin through PortfolioAddAssetActivity, the overview total, goals, stats and the split
 * view. seed() writes portfolios through PortfolioDao before a test opens the drawer item, so the
 * screen finds them on its first load. Each test opens the screen with openDrawerItem and waits
 * with idleUntil for loaded data. row() lays out a dialog's list so that its rows can be clicked.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.realm.RealmList;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ralvanex.defioverview.R;
import ralvanex.defioverview.activity.MainActivity;
import ralvanex.defioverview.activity.PortfolioAddAssetActivity;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;
import ralvanex.defioverview.model.PortfolioItem;
import ralvanex.defioverview.model.coingecko.CoinGeckoIdDao;
import ralvanex.defioverview.utils.MathUtils;

@RunWith(RobolectricTestRunner.class)
public class PortfolioFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once, before the first test. The waits on coin data and the current prices checked
        // below depend on what these servers return.
        startServers();
    }

    /** Stores a portfolio; each item is "coin:amount:usdPrice" (negative amount = sell, price 0 = transfer). */
    public static Portfolio seed(String name, String... items) {
        Portfolio portfolio = new Portfolio();
        // Each call gets a fresh random uuid, which keeps portfolios seeded in one test apart.
        // Tests later look them up by this uuid.
        portfolio.realmSet$uuid(UUID.randomUUID().toString());
        portfolio.realmSet$name(name);
        portfolio.realmSet$items(new RealmList<>());
        for (String item : items) {
            // The fields are coin id, amount and USD price, split on ':'. An item with fewer than
            // three fields throws ArrayIndexOutOfBoundsException here.
            String[] f = item.split(":");
            BigDecimal amount = new BigDecimal(f[1]);
            double price = Double.parseDouble(f[2]);
            // The type code adds 2 for a zero price and 1 for a negative amount. So
            // "bitcoin:1:30000" gives 0, "ethereum:-2:2500" gives 1 and "ethereum:2:0" gives 2.
            // The amount goes in with its sign, and the timestamp is 86,400,000 ms, one day,
            // before now.
            PortfolioItem row = new PortfolioItem(UUID.randomUUID().toString(), null, f[0],
                    (price == 0 ? 2 : 0) + (amount.signum() < 0 ? 1 : 0), MathUtils.decimalToSatoshiLong(amount), price,
                    System.currentTimeMillis() - 86_400_000L);
            portfolio.realmGet$items().add(row);
        }
        // The portfolio is stored before any screen opens, so the fragment reads it on its first
        // load.
        PortfolioDao.updateOrCreate(portfolio);
        return portfolio;
    }

    static View root(ActivityController<MainActivity> main) {
        return main.get().findViewById(R.id.fragment_layout);
    }

    /** The laid-out row of a dialog's list. */
    static View row(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.portfolio_list);
        // Measuring and laying out the list at a fixed 1000 by 2000 pixels makes it bind its rows.
        // A position with no bound holder would make itemView throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** P1, P2, P9, P4: create a portfolio (unnamed: the default name), add a coin, see it in the overview. */
    @Test
    public void createPortfolioAddCoinAndSeeItInTheOverview() throws Exception {
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_tracker);
        View root = root(main);
        // With no portfolio stored, the empty notice shows, and the add action only raises the
        // failure toast.
        assertEquals(View.VISIBLE, root.findViewById(R.id.portfolio_no_portfolio).getVisibility());
        shadowOf(main.get()).clickMenuItem(R.id.portfolio_add);
        assertEquals(main.get().getString(R.string.portolio_add_asset_fail), ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.portfolio_select).performClick();
        row(ShadowDialog.getLatestDialog(), 0).performClick(); // the "add new" row
        // Confirming with no name typed still creates the portfolio under the default name and
        // selects it.
        ShadowDialog.getLatestDialog().findViewById(R.id.portfolio_remove_confirm).performClick(); // no name typed
        assertEquals(main.get().getString(R.string.portfolio_default_name),
                ((TextView) root.findViewById(R.id.portfolio_selected_active)).getText().toString());
        // This is the only portfolio stored, so index 0 is the one just created.
        String uuid = PortfolioDao.findAll().get(0).realmGet$uuid();

        shadowOf(main.get()).clickMenuItem(R.id.portfolio_add);
        Intent addIntent = shadowOf(main.get()).getNextStartedActivity();
        // The add screen receives the selected portfolio's uuid under PORTFOLIO_ID.
        assertEquals(uuid, addIntent.getStringExtra(PortfolioFragment.PORTFOLIO_ID));
        // MainActivity is paused while the add screen runs, and resumed at the end, as returning
        // from it would, before the overview is checked.
        main.pause();
        PortfolioAddAssetActivity add = Robolectric.buildActivity(PortfolioAddAssetActivity.class, addIntent).setup().get();
        // The search can find Bitcoin only once the coin list from the test servers is stored, so
        // the test waits for that first.
        idleUntil(() -> CoinGeckoIdDao.findCoinByNameOrCodeFull("Bitcoin") != null);
        ((TextView) add.findViewById(R.id.actionAsset)).setText("Bitcoin");
        add.findViewById(R.id.searchButton).performClick();
        TextView coinName = add.findViewById(R.id.portfolio_selected_asset_name);
        assertTrue(idleUntil(() -> "Bitcoin".contentEquals(coinName.getText())));
        ((TextView) add.findViewById(R.id.portfolio_add_amount)).setText("0.5");
        add.findViewById(R.id.portfolio_add_confirm).performClick();
        assertEquals("Asset was successfully added into your portfolio.", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // 0.5 coin is stored as 50,000,000 units, that is 10^8 units per coin.
        assertEquals(50_000_000L, PortfolioDao.findByUuid(uuid).realmGet$items().get(0).realmGet$amount());

        main.resume();
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Bitcoin")));
    }

    /** P4: zero holdings are shown until hidden; the total cycles currency, BTC, ETH. */
    @Test
    public void overviewHidesZeroHoldingsAndCyclesTheTotalUnit() throws Exception {
        // Ethereum is bought 2 and sold 2, so its holding is zero, while Bitcoin holds 1.
        seed("Main", "bitcoin:1:30000", "ethereum:2:2000", "ethereum:-2:2500");
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_tracker);
        View root = root(main);
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Ethereum")));
        // The toggle hides zero holdings: Ethereum goes and Bitcoin stays.
        root.findViewById(R.id.enable_zero_record).performClick();
        assertTrue(idleUntil(() -> !visibleTexts(root).contains("Ethereum")));
        assertTrue(visibleTexts(root).contains("Bitcoin"));

        TextView total = root.findViewById(R.id.portfolio_total_value);
        assertTrue(total.getText().toString().endsWith("USD"));
        // Each click moves the total to the next unit: USD, then BTC, then ETH, then back to USD.
        // In BTC it reads exactly "1 BTC", because Bitcoin's single coin is the only nonzero
        // holding.
        root.findViewById(R.id.portfolio_value_layout).performClick();
        assertEquals("1 BTC", total.getText().toString());
        root.findViewById(R.id.portfolio_value_layout).performClick();
        assertTrue(total.getText().toString().endsWith(" ETH"));
        root.findViewById(R.id.portfolio_value_layout).performClick();
        assertTrue(total.getText().toString().endsWith("USD"));
    }

    /** P3, P2: an empty rename is refused; deleting the selected portfolio selects the one before it. */
    @Test
    public void emptyRenameIsRefusedAndDeleteFallsBackToThePreviousPortfolio() throws Exception {
        Portfolio first = seed("First");
        seed("Second");
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_tracker);
        View root = root(main);
        TextView selected = root.findViewById(R.id.portfolio_selected_active);
        // First is selected on open even though Second is also stored.
        assertEquals("First", selected.getText().toString());

        root.findViewById(R.id.portfolio_selected_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.portfolio_edit_name)).setText("");
        edit.findViewById(R.id.portfolio_edit_confirm).performClick();
        // An empty name leaves the edit dialog open and the stored name unchanged.
        assertTrue(edit.isShowing());
        assertEquals("First", PortfolioDao.findByUuid(first.realmGet$uuid()).realmGet$name());
        ((TextView) edit.findViewById(R.id.portfolio_edit_name)).setText("Renamed");
        edit.findViewById(R.id.portfolio_edit_confirm).performClick();
        assertEquals("Renamed", PortfolioDao.findByUuid(first.realmGet$uuid()).realmGet$name());

        root.findViewById(R.id.portfolio_select).performClick();
        row(ShadowDialog.getLatestDialog(), 1).performClick(); // the second portfolio
        assertEquals("Second", selected.getText().toString());
        root.findViewById(R.id.portfolio_select).performClick();
        // Row 1 is Second, the selected portfolio, and the deletion needs the yes click in the
        // confirm dialog. The selection then falls back to the portfolio before it, now named
        // Renamed.
        row(ShadowDialog.getLatestDialog(), 1).findViewById(R.id.portfolio_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.portfolio_remove_yes).performClick();
        assertEquals(1, PortfolioDao.findAll().size());
        assertEquals("Renamed", selected.getText().toString());
    }

    /** P7: creating a goal checks coin, amount and price; the filter narrows the list by type. */
    @Test
    public void createGoalValidatesAndFilterNarrowsTheList() throws Exception {
        seed("Main", "bitcoin:1:30000");
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_tracker);
        View root = root(main);
        ((BottomNavigationView) root.findViewById(R.id.portfolio_navigation)).setSelectedItemId(R.id.navigation_goals);
        // Goal validation looks the typed coin up in the stored coin list, so the test waits until
        // Ethereum is there.
        idleUntil(() -> CoinGeckoIdDao.findCoinByNameOrCodeFull("Ethereum") != null);
        assertTrue(idleUntil(() -> root.findViewById(R.id.portfolio_goals_no_record).getVisibility() == View.VISIBLE));

        root.findViewById(R.id.portfolio_goals_add).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        TextView error = create.findViewById(R.id.portfolio_goals_error_text);
        TextView coin = create.findViewById(R.id.actionAsset);
        TextView amount = create.findViewById(R.id.portfolio_goal_amount);
        TextView price = create.findViewById(R.id.portfolio_goal_price);
        // Each confirm reports the first failed check, in the order coin, amount, price. Here that
        // is an unknown coin, then an empty amount (reported as zero or less), then a price of -1.
        coin.setText("Nocoin");
        create.findViewById(R.id.portfolio_goal_confirm).performClick();
        assertEquals("Inserted coin was not found.", error.getText().toString());
        coin.setText("Ethereum");
        create.findViewById(R.id.portfolio_goal_confirm).performClick();
        assertEquals("Negative or Zero Amount! Enter positive value.", error.getText().toString());
        amount.setText("2");
        price.setText("-1");
        create.findViewById(R.id.portfolio_goal_confirm).performClick();
        assertEquals("Negative Price! Enter positive value.", error.getText().toString());
        price.setText("3000");
        // The goal is saved as a sell goal.
        create.findViewById(R.id.portfolio_goal_sell).performClick();
        create.findViewById(R.id.portfolio_goal_confirm).performClick();
        assertEquals("Goal was successfully added", ShadowToast.getTextOfLatestToast());
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Ethereum")));

        root.findViewById(R.id.portfolio_goals_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Filtering to buy goals leaves nothing, because the only goal is a sell goal, so the
        // no-record notice shows again.
        filter.findViewById(R.id.portfolio_goal_filter_buy).performClick();
        filter.findViewById(R.id.portfolio_goal_filter).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.portfolio_goals_no_record).getVisibility());
    }

    /** P6, P5: stats value deposits and buys at current prices; the split ranks holdings by share. */
    @Test
    public void statsAndSplitUseCurrentPrices() throws Exception {
        // Bitcoin is bought at 30,000. Ethereum has price 0, which makes it a transfer in (type 2)
        // that the stats count as a deposit.
        seed("Main", "bitcoin:1:30000", "ethereum:2:0");
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_tracker);
        View root = root(main);
        assertTrue(idleUntil(() -> visibleTexts(root).contains("Bitcoin")));
        ((BottomNavigationView) root.findViewById(R.id.portfolio_navigation)).setSelectedItemId(R.id.navigation_stats);
        idleUntil(() -> root.findViewById(R.id.stats_buy_value) != null);
        // Both values use current prices from the test servers, not the seeded ones. 2 ETH give
        // 7,040 USD (3,520 each), and 1 BTC gives 67,250 USD rather than 30,000.
        assertEquals("7,040 USD", ((TextView) root.findViewById(R.id.stats_deposit_value)).getText().toString());
        assertEquals("67,250 USD", ((TextView) root.findViewById(R.id.stats_buy_value)).getText().toString());
        assertEquals("Bitcoin", ((TextView) root.findViewById(R.id.best_value_name_label)).getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.best_value_value)).getText().toString().endsWith(" USD"));
        assertTrue(((TextView) root.findViewById(R.id.best_percentage_value)).getText().toString().endsWith("%"));
        assertTrue(((TextView) root.findViewById(R.id.worst_percentage_value)).getText().toString().endsWith("%"));
        TextView profit = root.findViewById(R.id.profit_theo_last_value);
        String withDeposits = profit.getText().toString();
        // Toggling deposits changes the theoretical profit, so its text must differ from the one
        // read before.
        root.findViewById(R.id.enable_deposit).performClick();
        assertFalse(withDeposits.equals(profit.getText().toString()));

        ((BottomNavigationView) root.findViewById(R.id.portfolio_navigation)).setSelectedItemId(R.id.navigation_split);
        assertTrue(idleUntil(() -> visibleTexts(root).contains("2. Ethereum")));
        List<String> texts = visibleTexts(root);
        // The split ranks holdings by share of current value: 67,250 / (67,250 + 7,040) = 67,250 /
        // 74,290 ≈ 0.9052, shown as 90.52 %. The share is the text right after the rank label.
        assertEquals("90.52 %", texts.get(texts.indexOf("1. Bitcoin") + 1));
    }
}
