package dialog;

import android.app.Activity;

/**
 * A page that asks for runtime permissions through ConnectDialog. The dialog explains which
 * permissions the page needs; its buttons call back here.
 */
public interface ActivityHost {

    /**
     * The grant button was pressed: returns the activity that asks the system for the permissions
     * (the page tells the user what to do on the system prompt as it does so).
     */
    Activity getHostActivity();

    /** The permission dialog was turned down: the page tells the user it still needs them. */
    void showLoading();

    /** Every permission asked under requestCode is granted: the page goes on with its work. */
    void handlePermissionRequest(int requestCode);
}
