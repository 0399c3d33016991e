/*
 * Holds a host object and a mode number; onClick branches on the mode and casts host to the screen
 * that mode belongs to. A mode without a branch does nothing.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import app.wifi.WifiDeviceModel;

import com.zenrivio.anymiro.activity.WifiConnectActivity;
import com.zenrivio.anymiro.service.SocketService;

import network.NetworkUtils;

/**
 * Mode-numbered click listener of this app.
 * Mode 5: the connect button of a Wi-Fi device row; the button's tag is the row's
 * WifiDeviceModel. It marks the device connecting, lets the search page take the capture request
 * (10026) and starts SocketService for that computer, as the QR and USB paths do.
 */
public final class DeviceConnectListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    public DeviceConnectListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 5:
                WifiConnectActivity activity = (WifiConnectActivity) host;
                WifiDeviceModel device = (WifiDeviceModel) view.getTag();
                // The flag is set before notifyDataSetChanged, so the redrawn row already shows
                // the button as connecting when the service starts.
                device.connecting = true;
                activity.presenter.deviceAdapter.notifyDataSetChanged();
                WifiConnectActivity.projectionAllowed = true;
                // Any running SocketService is stopped first so the new one gets these extras.
                activity.stopService(new Intent(activity, SocketService.class));
                Intent intent = new Intent(activity, SocketService.class);
                // IP is this phone's address from NetworkUtils as a string. PC_IP and PC_NAME come
                // from the tapped device. REMOTE_ID is put as a byte, so the reader must fetch it
                // as a byte extra.
                intent.putExtra("IP", NetworkUtils.getLocalAddress(activity).getHostAddress());
                intent.putExtra("CONTROL", false);
                intent.putExtra("REMOTE_ID", (byte) 0);
                intent.putExtra("PC_IP", device.details);
                intent.putExtra("PC_NAME", device.name);
                intent.putExtra("CONNECT_TYPE", "WIFI_CONNECT");
                activity.startService(intent);
                break;
        }
    }
}
