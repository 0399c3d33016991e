/*
 * Thin static wrappers over the platform's permission check and permission request.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/**
 * Runtime-permission calls: whether this app holds a permission, and asking the user for some.
 */
public final class ConnectionHelper {

    private ConnectionHelper() {
    }

    /**
     * PackageManager.PERMISSION_GRANTED when this process holds the permission, else
     * PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        // Passing this process's own pid and uid makes the check answer for this app itself.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Shows the system prompt for the permissions; the answer reaches the activity's
     * onRequestPermissionsResult under requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Returns at once; the user's choice arrives later through the activity callback.
        activity.requestPermissions(permissions, requestCode);
    }
}
