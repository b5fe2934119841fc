package ralvanex.defioverview;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.google.android.material.navigation.NavigationView;

import ralvanex.defioverview.activity.MainActivity;

import stubs.server.StubServerRule;

/** Shared by the screen tests: the stand-in servers, waiting on the main looper, what a screen shows. */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    /** Starts the stand-in servers once for the test JVM (they stop when it exits). */
    public static void startServers() throws Exception {
        StubServerRule.ensureRunning();
    }

    /** Runs the main looper (paused mode) until done holds or 15 s have passed; returns done. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Starts MainActivity (visible) and opens a drawer item the way the drawer does. */
    public static ActivityController<MainActivity> openDrawerItem(int itemId) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        NavigationView drawer = controller.get().findViewById(R.id.nav_view);
        controller.get().selectDrawerItem(drawer.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The texts of every shown TextView below root, top to bottom. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Clicks the nearest clickable view holding the shown text (a row, a button); false when none shows it. */
    public static boolean clickText(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Makes the stand-in of host ("own": the app's own server) answer its next request for path with 503. */
    public static void failNext(String host, String path) throws Exception {
        control("fail", host, path);
    }

    /** Makes the stand-in of host answer its next request for path 3 s late. */
    public static void slowNext(String host, String path) throws Exception {
        control("slow", host, path);
    }

    private static void control(String what, String host, String path) throws Exception {
        new java.net.URL(ralvanex.defioverview.rest.RestConstantUtils.OWN_SERVER_URL + "_stub/" + what + "?host=" + host + "&path=" + path).openStream().close();
    }
}
