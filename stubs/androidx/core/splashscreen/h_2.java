// Stand-in for the Android 12+ splash-screen installer of androidx.core:core-splashscreen
// (SplashScreen.Impl31) under its shrunk name h_2. The system draws the splash from the splash
// theme's windowSplashScreen* attributes; install() (a()) then moves the activity to its
// post-splash theme as i_2 does.
package androidx.core.splashscreen;

import android.app.Activity;

public class h_2 extends i_2 {

    public h_2(Activity activity) {
        super(activity);
    }
}
