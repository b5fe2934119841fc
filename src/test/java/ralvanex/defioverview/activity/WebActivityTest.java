/*
 * Checks that the web screen loads the page passed in its "url" extra whether that extra is a
 * String or a Uri, reading the URL last handed to the WebView.
 */
package ralvanex.defioverview.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralvanex.defioverview.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Builds the screen through its lifecycle from the intent and returns the last URL loaded into
     * web_view; if nothing was loaded the result is null and the comparison fails.
     */
    private String shownPage(Intent intent) {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void showsThePageItIsSentAsTextOrAsUri() {
        Intent asText = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        asText.putExtra("url", "https://www.coingecko.com/");   // as RequestUtils and TranslatorUtils send it
        assertEquals("https://www.coingecko.com/", shownPage(asText));

        Intent asUri = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        asUri.putExtra("url", Uri.parse("https://play.google.com/store/apps"));   // as SettingsActivity and AdMob send it
        assertEquals("https://play.google.com/store/apps", shownPage(asUri));
    }
}
