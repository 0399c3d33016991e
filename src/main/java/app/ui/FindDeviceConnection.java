/*
 * Service connection that, once the find-device service binds, casts the binder to the app's
 * ServiceBinder. It then sets the service's host reference to a DeviceFoundCallback built from
 * this connection. Disconnection does nothing.
 */
package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.service.ServiceBinder;

import com.zenrivio.anymiro.activity.WifiConnectActivity;
import com.zenrivio.anymiro.service.FindDeviceService;

public final class FindDeviceConnection implements ServiceConnection {
    public final WifiConnectActivity activity;


    public FindDeviceConnection(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        FindDeviceService service = ((ServiceBinder) iBinder).service;
        service.hostRef = new DeviceFoundCallback(27, this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }


}
