/*
 * Holds an int mode and an untyped target. onDeviceFound casts the target according to the mode
 * and turns the device into a Message for the page.
 */
package app.ui;

import android.os.Message;

/**
 * Mode-numbered callback of this app; the mode says what target holds.
 * Mode 27: target the Wi-Fi search page's FindDeviceConnection; FindDeviceService keeps it as its
 * hostRef and hands it each computer it finds, which goes to the page's handler as message 1013
 * (DeviceMessageHandler adds or updates the row).
 */
public final class DeviceFoundCallback {
    public final int mode;
    public final Object target;

    public DeviceFoundCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Takes a found device (a WifiDeviceModel) from the discovery thread.
     */
    public final void onDeviceFound(Object device) {
        switch (this.mode) {
            default: {
                // Mode 27: the page's handler runs on the main looper, so the list is changed there.
                Message message = Message.obtain(((FindDeviceConnection) this.target).activity.uiHandler, 1013, device);
                message.sendToTarget();
                return;
            }
        }
    }
}
