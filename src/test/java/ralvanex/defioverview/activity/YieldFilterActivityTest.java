/*
 * Runs the multi-step yield filter launched from the main screen's pools list against test servers
 * started once per class, then checks what the list shows afterwards. Each test builds a fresh
 * main activity, selects the yield drawer item and waits for twelve pools. openFilter follows the
 * intent the filter summary fires, next advances one step, and backToPools pauses and resumes the
 * main screen so it reloads with the saved filter. The tests cover a chain and APY range narrowing
 * the list, an unparsable APY rejected with the list unchanged, and attributes matching nothing
 * showing the failure view.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;

/** The yield filter wizard, started from the pools list, and what the list shows afterwards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // room for the lists above the ad
public class YieldFilterActivityTest {

    /**
     * Kept so backToPools can pause and resume the same main activity.
     */
    private ActivityController<MainActivity> main;
    /**
     * The main window's decor view, searched for the list and the filter summaries.
     */
    private View pools;

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    @Before
    public void openPools() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity activity = main.get();
        activity.selectDrawerItem(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_yield));
        shadowOf(activity.getMainLooper()).idle();
        pools = activity.getWindow().getDecorView();
        // Twelve is the size of the unfiltered list from the test data; the invalid-APY test
        // expects this count again after its filter is refused.
        ScreenTestSupport.idleUntil(() -> poolNames().size() == 12);
    }

    private List<String> poolNames() {
        List<String> names = new ArrayList<>();
        ViewGroup list = pools.findViewById(R.id.yield_list);
        // A missing or hidden list reads as empty, so a failed load yields no names; children
        // without a project name view are skipped.
        for (int i = 0; list != null && list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.yield_project_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Taps the filter summary and starts the activity it asks for. */
    private YieldFilterActivity openFilter() {
        pools.findViewById(R.id.yield_filter_view).performClick();
        // Clicks do not launch activities here, so the started intent is captured and the filter
        // screen built from it by hand.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(YieldFilterActivity.class.getName(), intent.getComponent().getClassName());
        YieldFilterActivity filter = Robolectric.buildActivity(YieldFilterActivity.class, intent).setup().visible().get();
        shadowOf(filter.getMainLooper()).idle();
        return filter;
    }

    private static View step(YieldFilterActivity filter) {
        // Each next replaces the fragment in the container, so callers fetch the current step
        // again after every next.
        return filter.getSupportFragmentManager().findFragmentById(R.id.fragmentCointainer).getView();
    }

    private static void next(YieldFilterActivity filter) {
        step(filter).findViewById(R.id.yield_next_button).performClick();
        // Idling lets the fragment change commit before the next step is looked up.
        shadowOf(filter.getMainLooper()).idle();
    }

    private static List<String> items(View step, int listId) {
        List<String> names = new ArrayList<>();
        ViewGroup list = step.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        return names;
    }

    /** Back on the list: the main screen resumes and reloads it with the saved filter. */
    private void backToPools() {
        // Pause then resume stands in for returning from the filter screen and makes the main
        // screen reload.
        main.pause().resume();
        shadowOf(main.get().getMainLooper()).idle();
    }

    @Test
    public void chainAndApyRangeNarrowThePools() throws Exception {
        YieldFilterActivity filter = openFilter();
        View chains = step(filter);
        // the search keeps the chains whose name starts with the text, in any case
        ((EditText) chains.findViewById(R.id.yield_search_network)).setText("bs");
        shadowOf(filter.getMainLooper()).idle();
        assertEquals(List.of("BSC"), items(chains, R.id.yield_network_list));
        ((EditText) chains.findViewById(R.id.yield_search_network)).setText("");
        shadowOf(filter.getMainLooper()).idle();
        ((ViewGroup) chains.findViewById(R.id.yield_network_list)).getChildAt(items(chains, R.id.yield_network_list).indexOf("BSC")).performClick();
        assertEquals("BSC", ((TextView) chains.findViewById(R.id.filter_selected)).getText().toString());
        next(filter);
        // projects offered are those on the chosen chain
        assertEquals(List.of("pancakeswap-amm", "venus-core-pool"), items(step(filter), R.id.yield_project_list));
        // Two further steps are left unchanged before the parameters step.
        next(filter);
        next(filter);
        View params = step(filter);
        // The all-APY control is tapped before the bounds are typed, as in the invalid-APY test.
        params.findViewById(R.id.yield_apy_all).performClick();
        ((EditText) params.findViewById(R.id.yield_search_min_apy)).setText("7");
        ((EditText) params.findViewById(R.id.yield_search_max_apy)).setText("10");
        // Next on the last step saves the filter and closes the wizard.
        next(filter);
        assertTrue(filter.isFinishing());

        backToPools();
        // Only one pool on the chain lies within 7 to 10, and the summary shows the bounds with
        // two decimals.
        assertEquals(List.of("venus-core-pool | USDT"), poolNames());
        assertEquals("BSC", ((TextView) pools.findViewById(R.id.yield_network)).getText().toString());
        assertEquals("Min 7.00 Max 10.00", ((TextView) pools.findViewById(R.id.yield_apy)).getText().toString());
    }

    @Test
    public void unparsableApyIsReportedAndNotSaved() throws Exception {
        YieldFilterActivity filter = openFilter();
        // Three nexts with defaults reach the parameters step.
        next(filter);
        next(filter);
        next(filter);
        View params = step(filter);
        params.findViewById(R.id.yield_apy_all).performClick();
        ((EditText) params.findViewById(R.id.yield_search_min_apy)).setText("abc");
        ((EditText) params.findViewById(R.id.yield_search_max_apy)).setText("9");
        next(filter);
        // The bad minimum is reported in a dialog; the text is trimmed before comparing.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.yield_filter_dialog_message);
        assertEquals("Enter a valid number for Min APY", message.getText().toString().trim());

        backToPools();
        // The refused filter was not saved: all twelve pools remain and the APY summary still
        // reads All.
        assertEquals(12, poolNames().size());
        assertEquals("All", ((TextView) pools.findViewById(R.id.yield_apy)).getText().toString());
    }

    @Test
    public void attributesMatchingNoPoolShowTheFailure() throws Exception {
        YieldFilterActivity filter = openFilter();
        next(filter);
        next(filter);
        next(filter);
        View params = step(filter);
        ((Spinner) params.findViewById(R.id.yield_impermanent_loss_spinner)).setSelection(1); // yes
        ((Spinner) params.findViewById(R.id.yield_stablecoin_spinner)).setSelection(1); // stablecoin
        // Idling lets the spinners' selection callbacks run before the step is confirmed.
        shadowOf(filter.getMainLooper()).idle();
        next(filter);

        backToPools();
        // No pool has both attributes, and the screen shows its failure view and toast rather than
        // just an empty list.
        assertEquals(View.VISIBLE, pools.findViewById(R.id.yieldListFail).getVisibility());
        assertEquals(List.of(), poolNames());
        assertEquals("Data could not be updated", ShadowToast.getTextOfLatestToast());
    }
}
