/*
 * Walks through the opportunity filter wizard as the main screen's opportunity tab starts it, and
 * checks what each path saves in SharedPreferencesUtils. choose finds the row on the current
 * step's list by matching a type enum, an asset code or an upper-cased rate code. next presses the
 * next button and idles the main looper so the following step is laid out. Steps that a test
 * passes over with next alone keep their defaults, such as the USD market in the first test. The
 * tests cover a full pass, a volume threshold that narrows the exchanges, and an empty market
 * choice that is warned about but not saved.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ralvanex.defioverview.R;
import ralvanex.defioverview.ScreenTestSupport;
import ralvanex.defioverview.enums.OpportunityTypeEnum;
import ralvanex.defioverview.fragments.AcquireOpportunityFragmentTest;
import ralvanex.defioverview.type.opportunity.OpportunityAssetItem;
import ralvanex.defioverview.type.opportunity.OpportunityFilter;
import ralvanex.defioverview.type.opportunity.OpportunityRateItem;
import ralvanex.defioverview.type.opportunity.OpportunityTypeItem;
import ralvanex.defioverview.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OpportunityFilterActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        ScreenTestSupport.startServers();
    }

    /** The wizard as the opportunity tab's filter view opens it, once the tickers have loaded. */
    private static OpportunityFilterActivity open() throws Exception {
        // Opening through MainActivity means the tickers are loaded first. The wizard is built
        // from the very intent the filter view starts.
        MainActivity main = AcquireOpportunityFragmentTest.openOpportunity();
        main.findViewById(R.id.opportunity_filter).performClick();
        return Robolectric.buildActivity(OpportunityFilterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the row of the current step whose type or code is value. */
    private static void choose(OpportunityFilterActivity activity, int list, Object value) {
        ListView rows = activity.findViewById(list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            // Type rows match by enum, asset rows by code as given, and rate rows by code
            // upper-cased. Callers therefore pass rate codes such as EUR in upper case.
            Object key = item instanceof OpportunityTypeItem ? ((OpportunityTypeItem) item).typeEnum
                    : item instanceof OpportunityAssetItem ? ((OpportunityAssetItem) item).code : ((OpportunityRateItem) item).code.toUpperCase();
            if (value.equals(key)) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        // Fails when no row matches, so a skipped choice cannot quietly shift the later steps.
        throw new AssertionError("no row " + value);
    }

    private static void next(OpportunityFilterActivity activity) {
        activity.findViewById(R.id.opportunity_next_button).performClick();
        // Idling lets work posted for the next step run before the test reads its list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesEachStepOfTheWizard() throws Exception {
        OpportunityFilterActivity activity = open();
        choose(activity, R.id.opportunity_type_list, OpportunityTypeEnum.SELL);
        next(activity);
        choose(activity, R.id.opportunity_asset_dialog_list, "BTC");
        next(activity);
        // No choice on this step keeps its default, which is later saved as USD.
        next(activity);
        choose(activity, R.id.opportunity_asset_dialog_list, "EUR");
        next(activity);
        // The last step is passed as is, and this final next finishes the wizard.
        next(activity);
        assertTrue(activity.isFinishing());
        OpportunityFilter filter = SharedPreferencesUtils.getOpportunityFilter(activity);
        assertEquals(OpportunityTypeEnum.SELL, filter.type);
        assertEquals("BTC", filter.assetCode);
        assertEquals("USD", filter.marketCodes);
        assertEquals("EUR", filter.convertCode);
    }

    @Test
    public void aMinimumVolumeNarrowsTheExchangesAndIsSaved() throws Exception {
        OpportunityFilterActivity activity = open();
        next(activity);
        choose(activity, R.id.opportunity_asset_dialog_list, "BTC");
        // Three nexts leave the asset step for the exchange step, which holds the list counted
        // below.
        for (int step = 0; step < 3; step++) next(activity);
        int all = ((ListView) activity.findViewById(R.id.opportunity_exchange_list)).getAdapter().getCount();
        // After this tap and a value typed in, the saved filter has its threshold turned on.
        activity.findViewById(R.id.opportunity_volume_view).performClick();
        // 3000 BTC a day: of the BTC/USD markets only Coinbase trades more
        ((EditText) activity.findViewById(R.id.opportunity_volume_val)).setText("3000");
        // Checked together with the count below, this shows the threshold cut a list of several
        // exchanges down to one.
        assertTrue(all > 1);
        assertEquals(1, ((ListView) activity.findViewById(R.id.opportunity_exchange_list)).getAdapter().getCount());
        next(activity);
        OpportunityFilter filter = SharedPreferencesUtils.getOpportunityFilter(activity);
        assertTrue(filter.threshold);
        assertEquals(3000, filter.thresholdValue, 0);
        // The one exchange left is saved as the whole exchange list.
        assertEquals("coinbase", filter.exchangeIds);
    }

    @Test
    public void anEmptyMarketChoiceIsNotSavedButTheWizardGoesOn() throws Exception {
        OpportunityFilterActivity activity = open();
        next(activity);
        // Tapping the first selected asset's code in the selected list is refused with a toast.
        activity.findViewById(R.id.opportunity_dialog_selected_list).findViewById(R.id.selected_code).performClick();
        assertEquals(activity.getString(R.string.opportunity_asset_no_delete), ShadowToast.getTextOfLatestToast());
        next(activity);
        // The USD tap leaves the market choice empty, as the toast after next shows.
        choose(activity, R.id.opportunity_asset_dialog_list, "USD");
        next(activity);
        // Leaving the market step empty shows a warning. The saved markets stay USD, and the
        // header still moves on to the convert step.
        assertEquals(activity.getString(R.string.opportunity_market_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("USD", SharedPreferencesUtils.getOpportunityFilter(activity).marketCodes);
        assertEquals(activity.getString(R.string.opportunity_convert), ((TextView) activity.findViewById(R.id.filter_header)).getText().toString());
    }
}
