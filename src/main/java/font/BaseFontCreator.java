/*
 * Reads the default display's full pixel size through the application instance, so no activity is
 * needed but the application must already be created.
 */
package font;

import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.zenrivio.anymiro.AnyMiroApplication;

/**
 * Size of the device's whole screen in pixels, read from the default display, as the player and
 * the screen capture use it.
 */
public final class BaseFontCreator {

    private BaseFontCreator() {
    }

    public static int getScreenWidth() {
        return getRealMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getRealMetrics().heightPixels;
    }

    /**
     * The real metrics include the system bars, so they give the full panel size in the current
     * orientation.
     */
    private static DisplayMetrics getRealMetrics() {
        // The application's context is used, so the answer never depends on a particular window.
        DisplayManager displayManager = AnyMiroApplication.instance.getSystemService(DisplayManager.class);
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics count the system bars, so width and height swap when the screen rotates.
        display.getRealMetrics(metrics);
        return metrics;
    }
}
