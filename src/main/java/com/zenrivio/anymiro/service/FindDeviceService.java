package com.zenrivio.anymiro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import app.service.FindDeviceTask;
import app.service.ServiceBinder;
import app.ui.DeviceFoundCallback;
import app.wifi.WifiDeviceModel;

import java.io.IOException;
import java.net.Inet4Address;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import network.NetworkUtils;

/**
 * Bound by the Wi-Fi search page. Finds the computers that announce SERVICE_TYPE on the network
 * with JmDNS and hands each resolved one, as a WifiDeviceModel, to hostRef (the page's
 * FindDeviceConnection callback, which posts message 1013). FindDeviceTask mode 0 starts the
 * discovery, mode 1 watches the Wi-Fi address every 10 s, any other mode stops it.
 */
public class FindDeviceService extends Service {
    /** The service type the computers register; their TXT properties are "id" and "name". */
    public static final String SERVICE_TYPE = "_anymiro._tcp.local.";

    /** Null while discovery is stopped; FindDeviceTask mode 1 ends when it finds it null. */
    public volatile JmDNS jmDNS;
    /** The Wi-Fi IPv4 address (WifiInfo form) the current list was found on; 0 until known. */
    public int wifiAddress;
    /** The resolved computers handed to the page, by announced service name. */
    public final Map<String, WifiDeviceModel> services = new ConcurrentHashMap<>();
    /** Set by FindDeviceConnection once bound; its mode 27 takes each found device. */
    public volatile DeviceFoundCallback hostRef;

    public WifiManager.MulticastLock multicastLock;

    public final ServiceListener serviceListener = new ServiceListener() {
        @Override
        public void serviceAdded(ServiceEvent event) {
            // Asks for the address and properties; they arrive in serviceResolved.
            event.getDNS().requestServiceInfo(event.getType(), event.getName());
        }

        @Override
        public void serviceRemoved(ServiceEvent event) {
            services.remove(event.getName());
        }

        @Override
        public void serviceResolved(ServiceEvent event) {
            ServiceInfo info = event.getInfo();
            Inet4Address[] addresses = info.getInet4Addresses();
            // JmDNS may report a service before its TXT record (id, name) has come, and a computer
            // with no IPv4 address can't be connected to from the list.
            if (info.getPropertyString("id") == null || addresses.length == 0) {
                return;
            }
            WifiDeviceModel device = new WifiDeviceModel(info.getPropertyString("id"),
                    info.getPropertyString("name"), addresses[0].getHostAddress());
            Log.v("find device", device.toString());
            // Kept only once the page has it: one found before the page is bound is found again
            // when FindDeviceTask mode 1 restarts the discovery of an empty list.
            DeviceFoundCallback host = hostRef;
            if (host != null) {
                services.put(event.getName(), device);
                host.onDeviceFound(device);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // One thread in order: the discovery starts, then the 10 s watch runs until it is stopped.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new FindDeviceTask(this, 0));
        executor.execute(new FindDeviceTask(this, 1));
        executor.shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // JmDNS.close waits for its goodbye packets, so it runs off the main thread.
        new Thread(new FindDeviceTask(this, 2)).start();
    }

    /**
     * Opens JmDNS on the phone's local address and listens for SERVICE_TYPE. The multicast lock
     * lets the Wi-Fi chip pass the mDNS answers up.
     */
    public static void startDiscovery(FindDeviceService service) {
        try {
            WifiManager wifiManager = (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            service.multicastLock = wifiManager.createMulticastLock("FindDeviceService");
            service.multicastLock.setReferenceCounted(false);
            service.multicastLock.acquire();
            JmDNS jmdns = JmDNS.create(NetworkUtils.getLocalAddress(service));
            jmdns.addServiceListener(SERVICE_TYPE, service.serviceListener);
            service.jmDNS = jmdns;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes JmDNS and releases the multicast lock; jmDNS is null afterwards.
     */
    public static void stopDiscovery(FindDeviceService service) {
        JmDNS jmdns = service.jmDNS;
        service.jmDNS = null;
        if (jmdns != null) {
            jmdns.removeServiceListener(SERVICE_TYPE, service.serviceListener);
            try {
                jmdns.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (service.multicastLock != null) {
            service.multicastLock.release();
        }
    }
}
