/*
 * Finds the phone's IPv4 address by scanning the network interfaces, preferring a private address
 * and falling back to loopback.
 */
package network;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The phone's own address on its network, which the computer and the phone's own socket server
 * are reached by.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * The phone's IPv4 address on its network: the first site-local (private) IPv4 address of an
     * interface that is up and not loopback, else the first other such IPv4 address, else the
     * loopback address 127.0.0.1 when the phone is on no network.
     *
     * @param context the caller's context (the address is read from the network interfaces)
     */
    public static InetAddress getLocalAddress(Context context) {
        // Remembers the first usable IPv4 address that is not private, in case no private one
        // turns up.
        InetAddress other = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when the device has no interfaces, which ends
            // the scan.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped.
                    if (!(address instanceof Inet4Address)) {
                        continue;
                    }
                    if (address.isSiteLocalAddress()) {
                        return address;
                    }
                    if (other == null) {
                        other = address;
                    }
                }
            }
        } catch (SocketException e) {
            // On failure the scan stops; an address found before it still wins over loopback.
            e.printStackTrace();
        }
        return other != null ? other : InetAddress.getLoopbackAddress();
    }
}
