/*
 * Handles messages whose what is 1013 and which carry a discovered Wi-Fi device, merging that
 * device into the activity's adapter list. If the id is already listed, the first matching entry
 * takes the new name and details; otherwise the device is appended. Either way the adapter is told
 * to refresh. Every message gets false back, so the Handler still runs its own handleMessage.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.wifi.WifiDeviceModel;

import com.zenrivio.anymiro.activity.WifiConnectActivity;

import java.util.Iterator;

public final class DeviceMessageHandler implements Handler.Callback {
    public final WifiConnectActivity activity;

    public DeviceMessageHandler(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1013) {
            WifiDeviceModel wifiDeviceModel = (WifiDeviceModel) msg.obj;
            Iterator it = activity.presenter.deviceAdapter.devices.iterator();
            boolean found = false;
            // This scan only decides whether the id is present; the update itself happens in the
            // second loop.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (((WifiDeviceModel) it.next()).id.equals(wifiDeviceModel.id)) {
                    Log.v("contain ignore", wifiDeviceModel.toString());
                    found = true;
                    break;
                }
            }
            if (found) {
                // Only the first known entry with this id is updated
                for (WifiDeviceModel deviceModel : activity.presenter.deviceAdapter.devices) {
                    if (deviceModel.id.equals(wifiDeviceModel.id)) {
                        deviceModel.name = wifiDeviceModel.name;
                        deviceModel.details = wifiDeviceModel.details;
                        // The refresh is issued once, and the loop stops at the first entry with a
                        // matching id.
                        activity.presenter.deviceAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                Log.v("add device", wifiDeviceModel.toString());
                activity.presenter.deviceAdapter.devices.add(wifiDeviceModel);
                activity.presenter.deviceAdapter.notifyDataSetChanged();
            }
            return false;
        } else {
            return false;
        }
    }
}
