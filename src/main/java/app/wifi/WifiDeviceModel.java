package app.wifi;

/**
 * One computer found on the Wi-Fi network: FindDeviceService builds it from the announced
 * service, DeviceMessageHandler adds it to the list (or updates name and details of a known id),
 * and the list row shows it.
 */
public final class WifiDeviceModel {
    /** The computer's own id from its announcement; rows are matched by it. */
    public String id;
    /** The computer's name, shown as the row title. */
    public String name;
    /** The computer's IPv4 address on the network, the one a connection is made to. */
    public String details;
    /** True from a tap on the row until the connection fails. */
    public boolean connecting;

    public WifiDeviceModel(String id, String name, String details) {
        this.id = id;
        this.name = name;
        this.details = details;
    }

    @Override
    public String toString() {
        return "WifiDeviceModel{id=" + id + ", name=" + name + ", details=" + details
                + ", connecting=" + connecting + "}";
    }
}
