// Stand-in for the parts of a phone on Wi-Fi that Robolectric has no working form of, for the start
// command (AppLauncher) and the tests: the Wi-Fi connection (ShadowWifiManager reports none, so
// FindDeviceTask mode 1 would clear the list every 10 s) and the system's binding of a service
// (Robolectric's bindService hands a null binder unless told to bind the real service).
package com.zenrivio.anymiro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

import network.NetworkUtils;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWifiInfo;

public final class WifiStandIn {
    private WifiStandIn() {
    }

    /** Puts the phone on a Wi-Fi network with the given address (network id 1). */
    public static void connect(Application app, InetAddress address) {
        // Sets the address and network id 1 on a fresh WifiInfo and installs it as the connection
        // info of the app's WifiManager.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(address);
        shadowOf(info).setNetworkId(1);
        shadowOf((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Puts the phone on Wi-Fi at its own address; bindService then creates and binds the real
     * service and unbindService destroys it, as the system does; the search animation runs in
     * looper time (else Robolectric runs all its frames at once).
     */
    public static void install(Application app) {
        // Uses the address NetworkUtils reports for the phone, so the Wi-Fi connection and the
        // app's own idea of its address agree.
        connect(app, NetworkUtils.getLocalAddress(app));
        // A JVM-wide property, set here before the screen binds; it stays set for the rest of the
        // JVM.
        System.setProperty("robolectric.bindRealServices", "true");
        // Pausing the choreographer ties frame callbacks to the paused looper's clock, so the
        // animation advances only as looper time does.
        ShadowChoreographer.setPaused(true);
    }
}
