/*
 * Converts sizes using the system-wide display metrics from Resources.getSystem() rather than an
 * app Context, so it needs no Context.
 */
package app.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes in pixels, read from the system display metrics.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** Converts a length in dp to pixels on this screen. */
    public static float toPixels(float dp) {
        // A DIP value is multiplied by the metrics' density; for example, 16 dp at density 2.0
        // gives 32 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    /** The screen height in pixels. */
    public static int screenHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
