// Stand-in for the splash-screen installer of androidx.core:core-splashscreen (SplashScreen.Impl,
// the pre-Android-12 path) under its shrunk name i_2; a() is install(). The activity starts in its
// splash theme (the manifest theme: window background = splash); install() switches the activity
// to the theme that theme names in its postSplashScreenTheme attribute (else the application's
// theme), before the content view is set.
package androidx.core.splashscreen;

import android.app.Activity;
import android.util.TypedValue;

public class i_2 {

    public final Activity activity;

    public i_2(Activity activity) {
        this.activity = activity;
    }

    /**
     * install: applies the post-splash theme the current (splash) theme declares; when it declares
     * none, the application's theme from the manifest.
     */
    public void a() {
        int postSplashTheme = 0;
        int postSplashAttr = activity.getResources().getIdentifier("postSplashScreenTheme", "attr", activity.getPackageName());
        if (postSplashAttr != 0) {
            TypedValue typedValue = new TypedValue();
            if (activity.getTheme().resolveAttribute(postSplashAttr, typedValue, true)) {
                postSplashTheme = typedValue.resourceId;
            }
        }
        if (postSplashTheme == 0) {
            postSplashTheme = activity.getApplicationInfo().theme;
        }
        if (postSplashTheme != 0) {
            activity.setTheme(postSplashTheme);
        }
    }
}
