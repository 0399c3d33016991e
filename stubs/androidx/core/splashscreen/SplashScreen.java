// Stand-in for androidx.core.splashscreen.SplashScreen (core-splashscreen, an AAR). The activity
// starts in its splash theme (the manifest theme: window background = splash; from Android 12 the
// system draws the splash from the theme's windowSplashScreen* attributes); installing switches the
// activity to the theme that theme names in its postSplashScreenTheme attribute (else the
// application's theme), before the content view is set.
package androidx.core.splashscreen;

import android.app.Activity;
import android.util.TypedValue;

public final class SplashScreen {

    private final Activity activity;

    private SplashScreen(Activity activity) {
        this.activity = activity;
    }

    /** Call in onCreate, before super.onCreate: moves the activity to its post-splash theme. */
    public static SplashScreen installSplashScreen(Activity activity) {
        SplashScreen splashScreen = new SplashScreen(activity);
        splashScreen.install();
        return splashScreen;
    }

    /**
     * Applies the post-splash theme the current (splash) theme declares; when it declares none, the
     * application's theme from the manifest.
     */
    private void install() {
        int postSplashTheme = 0;
        int postSplashAttr = activity.getResources().getIdentifier("postSplashScreenTheme", "attr", activity.getPackageName());
        if (postSplashAttr != 0) {
            TypedValue typedValue = new TypedValue();
            if (activity.getTheme().resolveAttribute(postSplashAttr, typedValue, true)) {
                postSplashTheme = typedValue.resourceId;
            }
        }
        // The library leaves the theme unchanged when postSplashScreenTheme is missing; this stub
        // falls back to the application theme instead.
        if (postSplashTheme == 0) {
            postSplashTheme = activity.getApplicationInfo().theme;
        }
        if (postSplashTheme != 0) {
            activity.setTheme(postSplashTheme);
        }
    }
}
