/*
 * Robolectric tests for the Info drawer section: the books tab, where a book opens a dialog of
 * links, and the academy tab, which lists articles. Both open the section through openDrawerItem
 * and take the expected names and links from the book, article and academy source enums rather
 * than from literals. Started intents are read from the application's shadow, where Robolectric
 * records them.
 */
package ralvanex.defioverview.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralvanex.defioverview.ScreenTestSupport.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ralvanex.defioverview.R;
import ralvanex.defioverview.enums.AcademySourceEnum;
import ralvanex.defioverview.enums.BlockGeek101Enum;
import ralvanex.defioverview.enums.CryptoBookEnum;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    /**
     * Runs once for the class so both tests share the servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        startServers();
    }

    /** I1: a book opens a dialog whose links go to the shop; a book with no free copy offers none. */
    @Test
    public void bookDialogOffersItsLinks() throws Exception {
        // openDrawerItem returns the activity controller; the fragment's views sit under
        // fragment_layout.
        View root = openDrawerItem(R.id.nav_info).get().findViewById(R.id.fragment_layout);
        CryptoBookEnum book = CryptoBookEnum.HOW_TO_DEFI;
        assertTrue(idleUntil(() -> visibleTexts(root).contains(book.name)));
        // clickText reports whether a view showing the text was found and clicked.
        assertTrue(clickText(root, book.name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(book.authors, ((TextView) dialog.findViewById(R.id.book_author)).getText().toString());
        // HOW_TO_DEFI has no free copy, so its free button starts nothing and the queue stays
        // empty.
        dialog.findViewById(R.id.book_free).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        dialog.findViewById(R.id.book_amazon).performClick();
        // The shop button opens the book's linkAmazon value.
        assertEquals(book.linkAmazon, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** I2: the academy tab lists the articles of its source, each a link. */
    @Test
    public void academyListsArticleLinks() throws Exception {
        View root = openDrawerItem(R.id.nav_info).get().findViewById(R.id.fragment_layout);
        ((BottomNavigationView) root.findViewById(R.id.info_navigation)).setSelectedItemId(R.id.navigation_academy);
        BlockGeek101Enum article = BlockGeek101Enum.BITCOIN_101;
        assertTrue(idleUntil(() -> visibleTexts(root).contains(article.name)));
        assertTrue(clickText(root, article.name));
        assertEquals(article.link, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The visit button opens the link of the academy source, not of an article.
        root.findViewById(R.id.info_academy_visit).performClick();
        assertEquals(AcademySourceEnum.BLOCKGEEKS_101.link, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
