/*
 * Robolectric tests of the portfolio file screen for export and import. Export is reached from the
 * overview's export button and writes to the path the screen shows. Import goes through pick,
 * which taps load, checks that a document picker was requested, and feeds back a result with the
 * file's URI. The tests check the export toast and the file name, the refusal of an import whose
 * portfolio name already exists, a restore after deletion, and the error text for no file, a
 * cancelled picker and unreadable content.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ralvanex.defioverview.R;
import ralvanex.defioverview.fragments.PortfolioFragmentTest;
import ralvanex.defioverview.model.Portfolio;
import ralvanex.defioverview.model.PortfolioDao;

@RunWith(RobolectricTestRunner.class)
public class PortfolioFileActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        startServers();
    }

    /**
     * Reads the screen's error line as plain text, which is where each refusal below is reported.
     */
    static String error(Activity activity) {
        return ((TextView) activity.findViewById(R.id.portfolio_file_error)).getText().toString();
    }

    /** Taps "load", then answers the document picker with the given result. */
    static void pick(PortfolioFileActivity activity, int resultCode, File file) {
        activity.findViewById(R.id.portfolio_file_load_layout).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // A null file sends back no data intent, as a cancelled picker does.
        shadowOf(activity).receiveResult(picker, resultCode, file == null ? null : new Intent().setData(Uri.fromFile(file)));
    }

    /** P11: the overview's export writes the portfolio to a file; import restores it, once. */
    @Test
    public void exportThenImportRestoresThePortfolio() throws Exception {
        // Both storage permissions are granted up front, because this test writes the file and
        // then reads it back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Portfolio portfolio = PortfolioFragmentTest.seed("Main", "bitcoin:1:30000");
        ActivityController<MainActivity> main = openDrawerItem(R.id.nav_tracker);
        View root = main.get().findViewById(R.id.fragment_layout);
        // idleUntil runs the looper until the export button turns visible, and the assertion fails
        // the test if it never does.
        assertTrue(idleUntil(() -> root.findViewById(R.id.portfolio_export).getVisibility() == View.VISIBLE));
        root.findViewById(R.id.portfolio_export).performClick();
        PortfolioFileActivity export = Robolectric.buildActivity(PortfolioFileActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The export screen shows the target path before anything is written, so the test takes
        // the file from that text.
        File file = new File(((TextView) export.findViewById(R.id.portfolio_file_text)).getText().toString());
        export.findViewById(R.id.portfolio_export_confirm).performClick();
        // The success toast is the ok string followed directly by the file path.
        assertEquals(export.getString(R.string.portfolio_export_ok) + file.getPath(), ShadowToast.getTextOfLatestToast());
        // The file name starts with a fixed prefix, then the portfolio name "Main", then "_v".
        assertTrue(file.getName().startsWith("defi-portfolio_Main_v") && file.exists());

        PortfolioFileActivity again = Robolectric.buildActivity(PortfolioFileActivity.class).setup().get();
        pick(again, Activity.RESULT_OK, file);
        again.findViewById(R.id.portfolio_import_confirm).performClick();
        // Importing while a portfolio named Main still exists is refused, with the name appended
        // to the failure text, so no second copy is stored.
        assertEquals(again.getString(R.string.portfolio_import_exist_fail) + "Main", error(again));

        // Once the original portfolio is deleted, the same file is accepted.
        PortfolioDao.deletePortfolio(portfolio.realmGet$uuid());
        PortfolioFileActivity restore = Robolectric.buildActivity(PortfolioFileActivity.class).setup().get();
        pick(restore, Activity.RESULT_OK, file);
        restore.findViewById(R.id.portfolio_import_confirm).performClick();
        assertEquals(restore.getString(R.string.portfolio_import_ok), ShadowToast.getTextOfLatestToast());
        // The restored portfolio keeps its uuid, and its one seeded bitcoin reads back as a stored
        // amount of 100_000_000.
        assertEquals(100_000_000L, PortfolioDao.findByUuid(portfolio.realmGet$uuid()).realmGet$items().get(0).realmGet$amount());
    }

    /** P11: import needs a picked, readable portfolio file. */
    @Test
    public void importRefusesMissingCancelledAndBrokenFiles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PortfolioFileActivity activity = Robolectric.buildActivity(PortfolioFileActivity.class).setup().get();
        // Pressing confirm before any file is picked reports the path error.
        activity.findViewById(R.id.portfolio_import_confirm).performClick();
        assertEquals(activity.getString(R.string.portfolio_path_error), error(activity));

        pick(activity, Activity.RESULT_CANCELED, null);
        // A cancelled picker reports the file error string.
        assertEquals(activity.getString(R.string.wallet_file_error), error(activity));

        File broken = File.createTempFile("portfolio", ".json");
        // Content that is not JSON, so reading the portfolio from it fails.
        Files.writeString(broken.toPath(), "{not json");
        pick(activity, Activity.RESULT_OK, broken);
        activity.findViewById(R.id.portfolio_import_confirm).performClick();
        assertTrue(error(activity).startsWith(activity.getString(R.string.portfolio_import_fail)));
        // After a failed read, the confirm button is hidden and no portfolio has been stored.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.portfolio_import_confirm).getVisibility());
        assertTrue(PortfolioDao.findAll().isEmpty());
    }
}
