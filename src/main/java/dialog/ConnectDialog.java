/*
 * Checks a page's permissions and, when any are missing, shows a dialog listing their readable
 * names. The dialog keeps the page, the missing permissions and the request code for its buttons.
 * When nothing is missing, no dialog is made and the page's handler runs straight away. The dialog
 * last shown stays reachable through the static field.
 */
package dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;

import com.zenrivio.anymiro.R;

import holder.DialogHolder;
import util.ConnectionHelper;
import viewmodel.DialogViewModel;

import java.util.ArrayList;

/**
 * The permission dialog (dialog_permission): names the runtime permissions a page still lacks and,
 * on its grant button, has the page ask the system for them (DialogClickListener).
 */
public final class ConnectDialog extends DialogHolder {

    /** Id of the view-model variable in dialog_permission (DialogBinding). */
    private static final int VIEW_MODEL_VARIABLE = 5;

    /** The permission dialog last shown, or null before the first one. */
    public static ConnectDialog dialog;

    /** The page that asked; told when the dialog's buttons are pressed. */
    public final ActivityHost callback;

    /** The permissions still to grant. */
    public final String[] permissions;

    /** The request code the permissions are asked under. */
    public final int requestCode;

    /**
     * The permissions passed here are only the missing ones, so the grant button asks the system
     * for just those.
     */
    public ConnectDialog(Activity activity, String[] permissions, int requestCode, ActivityHost host) {
        super(activity, R.layout.dialog_permission);
        this.callback = host;
        this.permissions = permissions;
        this.requestCode = requestCode;
        // Names are joined with ", ". For CAMERA and RECORD_AUDIO the text is the camera name, a
        // comma, then the record-audio name; one permission gives no comma.
        StringBuilder names = new StringBuilder();
        for (String permission : permissions) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(permissionName(activity, permission));
        }
        // The joined names reach the layout through the view model's LiveData.
        bind(VIEW_MODEL_VARIABLE, new DialogViewModel(this, new MutableLiveData<>(names.toString())));
    }

    /**
     * Checks the permissions: when all are granted, host.handlePermissionRequest(requestCode) runs
     * at once; otherwise the permission dialog is shown for the ones still lacking.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, ActivityHost host) {
        // Keeps the order of the given array. An empty array leaves this list empty, so the
        // handler runs at once.
        ArrayList<String> lacking = new ArrayList<>();
        for (String permission : permissions) {
            if (ConnectionHelper.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                lacking.add(permission);
            }
        }
        if (lacking.isEmpty()) {
            host.handlePermissionRequest(requestCode);
            return;
        }
        // Replaces the static reference; an earlier dialog is not dismissed here.
        dialog = new ConnectDialog(activity, lacking.toArray(new String[0]), requestCode, host);
        dialog.show();
    }

    /** The name the user reads for a permission. */
    private static String permissionName(Activity activity, String permission) {
        // Permissions outside these three are shown as their raw permission string.
        switch (permission) {
            case Manifest.permission.CAMERA:
                return activity.getString(R.string.camera_permission);
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return activity.getString(R.string.find_location_permission);
            case Manifest.permission.RECORD_AUDIO:
                return activity.getString(R.string.record_audio_permission);
            default:
                return permission;
        }
    }
}
