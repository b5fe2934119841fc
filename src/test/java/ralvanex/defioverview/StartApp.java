/*
 * Launches MainActivity under Robolectric with the servers StubServerRule runs, waits until the
 * watchlist shows Bitcoin, then draws the decor view into a bitmap, saves it as a PNG and prints
 * every visible text. Native graphics mode makes the drawing produce real pixels, and the
 * qualifiers fix the screen at 411 × 891 dp.
 */
package ralvanex.defioverview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import ralvanex.defioverview.activity.MainActivity;
import stubs.server.StubServerRule;

/**
 * Starts the app in its host (the README's start command, not part of the test run): App and
 * MainActivity under Robolectric, the stand-in servers running; writes target/screen/main.png and
 * prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @ClassRule
    public static StubServerRule servers = new StubServerRule();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // The wait's result is ignored, so a timeout after 15 s still writes and prints whatever
        // the screen shows at that point.
        ScreenTestSupport.idleUntil(() -> ScreenTestSupport.visibleTexts(root).contains("Bitcoin"));

        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/screen/main.png");
        // Creates target/screen when it is absent, since FileOutputStream cannot create the
        // missing folder itself.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath() + "; it shows:");
        for (String text : ScreenTestSupport.visibleTexts(root)) System.out.println("  " + text);
    }
}
