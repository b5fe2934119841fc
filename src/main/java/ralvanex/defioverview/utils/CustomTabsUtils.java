/*
 * Prepares and builds Custom Tabs for opening web pages. initChromeTabs connects to the default
 * browser's Custom Tabs service in advance, and createIntent builds a tab intent with black
 * toolbars for launching a page.
 */
package ralvanex.defioverview.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Helper class for Chrome Tabs initialization and creation of custom tabs.
 */
public class CustomTabsUtils {

    public static void initChromeTabs(Context context) {
        // A bare http URI is enough for the package manager to report which app handles web links
        // by default.
        final Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        final ResolveInfo defaultBrowserInfo = context.getPackageManager()
                .resolveActivity(activityIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (defaultBrowserInfo != null
                && defaultBrowserInfo.activityInfo.packageName != null
                && !defaultBrowserInfo.activityInfo.packageName.isEmpty()) {
            final String packageName = defaultBrowserInfo.activityInfo.packageName;
            // Skipped when no default activity resolves or it has no package name; otherwise this
            // connects to that package's Custom Tabs service and initializes the browser.
            CustomTabsClient
                    .connectAndInitialize(context, packageName);
        }
    }

    public static CustomTabsIntent createIntent() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.BLACK);
        builder.setSecondaryToolbarColor(Color.BLACK);
        CustomTabsIntent customTabsIntent = builder.build();
        // setFlags replaces the intent's flags with NEW_TASK, which lets the tab start from a
        // context that is not an activity.
        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return customTabsIntent;
    }

}
