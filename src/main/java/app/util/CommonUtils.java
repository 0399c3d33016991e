package app.util;

import android.os.Trace;

/**
 * Small platform checks.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** True while system tracing is on, so Trace sections are worth writing. */
    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }
}
