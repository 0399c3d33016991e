// Part of the computer stand-in (stubs/computer): it announces the stand-in computer on the local
// network with JmDNS, the way the app's FindDeviceService looks for computers.
package computer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

/**
 * Registers the service type FindDeviceService listens for ("_anymiro._tcp.local."), under the
 * computer's name, at the given address and port (the handshake port), with the TXT properties
 * the app reads: "id" (stays the same for this machine and port, so a new announcement updates
 * the listed row) and "name" (shown as the row title).
 */
public final class Announcer {
    public static final String SERVICE_TYPE = "_anymiro._tcp.local.";

    private static JmDNS jmdns;

    private Announcer() {
    }

    public static synchronized void start(String name, InetAddress address, int port) {
        stop();
        try {
            String id = UUID.nameUUIDFromBytes((InetAddress.getLocalHost().getHostName() + ":" + port)
                    .getBytes(StandardCharsets.UTF_8)).toString();
            Map<String, String> properties = new HashMap<>();
            properties.put("id", id);
            properties.put("name", name);
            jmdns = JmDNS.create(address);
            jmdns.registerService(ServiceInfo.create(SERVICE_TYPE, name, port, 0, 0, properties));
            System.out.println("announced " + name + " (" + id + ") as " + SERVICE_TYPE + " on "
                    + address.getHostAddress() + ":" + port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (jmdns == null) {
            return;
        }
        jmdns.unregisterAllServices();
        try {
            jmdns.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        jmdns = null;
    }
}
