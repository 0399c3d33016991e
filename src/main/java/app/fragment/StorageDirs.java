/*
 * Static helper that returns the context's external media directories unchanged.
 */
package app.fragment;

import android.content.Context;

import java.io.File;

public abstract class StorageDirs {
    public static File[] getMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
