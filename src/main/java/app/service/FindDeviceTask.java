/*
 * Runs one of three discovery jobs on a worker thread, chosen by mode: 0 starts discovery, 1 runs
 * a watchdog loop, and any other value stops discovery. The watchdog wakes every ten seconds and
 * ends once the service's jmDNS is null. While the Wi-Fi address is nonzero and unchanged, it
 * restarts discovery if nothing has been found on a configured network. When the address changes
 * or drops to zero, it clears the found services and has the UI thread refresh through PageTask,
 * then records the new address for the next pass.
 */
package app.service;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.ui.DeviceFoundCallback;
import app.ui.FindDeviceConnection;

import com.zenrivio.anymiro.service.FindDeviceService;

import task.PageTask;

public final class FindDeviceTask implements Runnable {
    public final int mode;
    public final FindDeviceService service;

    public FindDeviceTask(FindDeviceService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                FindDeviceService.startDiscovery(this.service);
                return;
            case 1:
                FindDeviceService findDeviceService = this.service;
                // Every 10 seconds, restart discovery or clear the list when the Wi-Fi address changes
                while (true) {
                    try {
                        // An interrupt is printed and the loop goes on; only a null jmDNS ends it.
                        Thread.sleep(10000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (findDeviceService.jmDNS == null) {
                        return;
                    }
                    WifiInfo connectionInfo = ((WifiManager) findDeviceService.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    // Zero means no address is recorded yet, so the first pass adopts the current
                    // one and counts it as unchanged.
                    if (findDeviceService.wifiAddress == 0) {
                        findDeviceService.wifiAddress = connectionInfo.getIpAddress();
                    }
                    if (connectionInfo != null && connectionInfo.getIpAddress() != 0 && findDeviceService.wifiAddress == connectionInfo.getIpAddress()) {
                        // A network id of -1 means no configured network, and then no restart is
                        // tried.
                        if (connectionInfo.getNetworkId() != -1 && findDeviceService.services.size() == 0) {
                            FindDeviceService.stopDiscovery(findDeviceService);
                            FindDeviceService.startDiscovery(findDeviceService);
                        }
                    } else {
                        findDeviceService.services.clear();
                        DeviceFoundCallback holder = findDeviceService.hostRef;
                        ((FindDeviceConnection) holder.target).activity.runOnUiThread(new PageTask(14, holder));
                    }
                    if (connectionInfo != null && connectionInfo.getIpAddress() != findDeviceService.wifiAddress) {
                        findDeviceService.wifiAddress = connectionInfo.getIpAddress();
                    }
                }
            default:
                FindDeviceService.stopDiscovery(this.service);
                return;
        }
    }
}
