/*
 * Static helpers: the app's version name from the package manager, a screen-size check that tells
 * a tablet from a phone, and an orientation setup built on that check.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

/**
 * App-wide helpers: this app's version name and the device-form checks the pages use.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** This app's versionName from its package info, e.g. "1.2.3". */
    public static String getVersionName(Context context) {
        try {
            // The package manager may report a null versionName, which isNewer treats as a version
            // with no parts.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * True on a tablet (a large or extra-large screen). There the pages open the next page in a
     * new task beside this one (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_LAUNCH_ADJACENT), so both
     * show in split screen.
     */
    public static boolean shouldLaunchAdjacent(Context context) {
        // The mask keeps only the screen-size bits; LARGE and XLARGE are the sizes at or above
        // LARGE, while UNDEFINED, SMALL and NORMAL fall below it.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Sets up a page as it comes to the front: on a phone it is held in portrait, on a tablet it
     * follows the device's orientation. Changing the orientation may rebuild the page, so callers
     * skip this while the screen-capture prompt is being asked again.
     */
    public static void setup(Activity activity) {
        // UNSPECIFIED leaves the orientation to the system.
        activity.setRequestedOrientation(shouldLaunchAdjacent(activity)
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
