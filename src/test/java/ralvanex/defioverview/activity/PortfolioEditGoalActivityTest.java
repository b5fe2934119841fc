/*
 * Robolectric tests of the goal edit screen. seedGoal stores a portfolio holding a single bitcoin
 * goal of 1 out of 4. openFromList reaches that goal through the tracker's goals tab, taps its
 * row, checks that the fired intent carries the goal's uuid, and builds the edit activity from
 * that intent. The tests edit the amount, state and type and save them, reject a zero goal amount,
 * and remove the goal, reading the stored goal back through GoalDao each time.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.realm.RealmList;

import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ralvanex.defioverview.R;
import ralvanex.defioverview.fragments.PortfolioFragmentTest;
import ralvanex.defioverview.fragments.PortfolioGoalsFragment;
import ralvanex.defioverview.model.Goal;
import ralvanex.defioverview.model.GoalDao;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;

@RunWith(RobolectricTestRunner.class)
public class PortfolioEditGoalActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        startServers();
    }

    /**
     * Fills the goal's fields directly and replaces the portfolio's goals with a new RealmList, so
     * the seeded portfolio holds exactly this one goal; the portfolio itself is seeded with no
     * items.
     */
    static Goal seedGoal(String coinId) {
        Portfolio portfolio = PortfolioFragmentTest.seed("Main");
        Goal goal = new Goal();
        goal.uuid = UUID.randomUUID().toString();
        goal.coinId = coinId;
        goal.name = "Bitcoin";
        goal.code = "btc";
        goal.amountNow = 1d;
        goal.amountGoal = 4d;
        goal.originalRate = 30000d;
        goal.timestamp = System.currentTimeMillis();
        portfolio.goals = new RealmList<>();
        portfolio.goals.add(goal);
        // The goal is saved only through its portfolio; the tests later still find it by uuid
        // through GoalDao.
        PortfolioDao.updateOrCreate(portfolio);
        return goal;
    }

    /** Opens the goal the way the goals tab does (it stores the goal's coin first). */
    static PortfolioEditGoalActivity openFromList(Goal goal) throws Exception {
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_tracker);
        View root = main.get().findViewById(R.id.fragment_layout);
        ((BottomNavigationView) root.findViewById(R.id.portfolio_navigation)).setSelectedItemId(R.id.navigation_goals);
        // "1.0/4.0" is amountNow over amountGoal as the row shows it; waiting for that text
        // ensures the goals list has its row before position 0 is tapped.
        assertTrue(idleUntil(() -> visibleTexts(root).contains("1.0/4.0")));
        ListView list = root.findViewById(R.id.portfolio_goals_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Ties the intent to the seeded goal before the edit screen is built from it.
        assertEquals(goal.uuid, intent.getStringExtra(PortfolioGoalsFragment.PORTFOLIO_GOAL_ID));
        return Robolectric.buildActivity(PortfolioEditGoalActivity.class, intent).setup().get();
    }

    /** P8: a goal opened from the goals list is edited (status, amounts) and saved. */
    @Test
    public void editGoalFromTheList() throws Exception {
        Goal goal = seedGoal("bitcoin");
        PortfolioEditGoalActivity activity = openFromList(goal);
        assertEquals("Bitcoin", ((TextView) activity.findViewById(R.id.portfolio_selected_asset_name)).getText().toString());
        // A goal of 1 out of 4 shows as 25 %.
        assertEquals("25 %", ((TextView) activity.findViewById(R.id.portfolio_goal_edit_percent)).getText().toString());
        ((TextView) activity.findViewById(R.id.portfolio_goal_edit_amount)).setText("3");
        // Typing 3 recomputes the percentage at once, with no confirm needed: 3 / 4 = 75 %.
        assertEquals("75 %", ((TextView) activity.findViewById(R.id.portfolio_goal_edit_percent)).getText().toString());
        // The complete and sell taps choose the state and the type; only the confirm below writes
        // them together with the new amount.
        activity.findViewById(R.id.portfolio_goal_edit_complete).performClick();
        activity.findViewById(R.id.portfolio_goal_edit_sell).performClick();
        activity.findViewById(R.id.portfolio_goal_edit_confirm).performClick();
        assertTrue(activity.isFinishing());
        Goal saved = GoalDao.findByUuid(goal.uuid);
        assertEquals(3d, saved.amountNow, 0d);
        assertEquals(3, saved.state); // COMPLETED
        assertEquals(1, saved.type); // SELL
    }

    /** P8: the goal amount must be positive; remove deletes the goal. */
    @Test
    public void goalRulesAndRemoval() throws Exception {
        Goal goal = seedGoal("bitcoin");
        PortfolioEditGoalActivity activity = openFromList(goal);
        ((TextView) activity.findViewById(R.id.portfolio_goal_edit_amount_goal)).setText("0");
        activity.findViewById(R.id.portfolio_goal_edit_confirm).performClick();
        assertEquals("Negative or Zero Amount! Enter positive value for goal.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.error_dialog_message)).getText().toString());
        // After the refused save, the stored goal amount is still the seeded 4.
        assertEquals(4d, GoalDao.findByUuid(goal.uuid).amountGoal, 0d);

        shadowOf(activity).clickMenuItem(R.id.menu_portfolio_goal_remove);
        // Confirming the removal dialog deletes the goal from the store and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.portfolio_remove_yes).performClick();
        assertNull(GoalDao.findByUuid(goal.uuid));
        assertTrue(activity.isFinishing());
    }
}
