package androidx.appcompat.app;

import android.os.Message;

import app.ui.FindDeviceConnection;

/**
 * Mode-numbered holder of this app; the mode says what {@code c} holds.
 * Mode 27: c the Wi-Fi search page's FindDeviceConnection; FindDeviceService keeps it as its
 * hostRef and hands it each computer it finds, which goes to the page's handler as message 1013
 * (DeviceMessageHandler adds or updates the row).
 */
public final class y0_2 {
    public final int mode;
    public final Object c;

    public y0_2(int mode, Object c) {
        this.mode = mode;
        this.c = c;
    }

    /**
     * Takes a found device (a WifiDeviceModel) from the discovery thread.
     */
    public final void a(Object value) {
        switch (this.mode) {
            default: {
                // Mode 27: the page's handler runs on the main looper, so the list is changed there.
                Message message = Message.obtain(((FindDeviceConnection) this.c).activity.uiHandler, 1013, value);
                message.sendToTarget();
                return;
            }
        }
    }
}
