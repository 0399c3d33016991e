package viewmodel;

import android.view.View;

import androidx.lifecycle.LiveData;

/**
 * View model of one row of the Wi-Fi device list (adapter_wifi_device_list, ConnectButtonBinding):
 * the device the row shows, its title, and the listener its connect button hands a tap to.
 */
public final class ConnectButtonViewModel {

    /** The row's WifiDeviceModel; the binding puts it on the connect button as its tag. */
    public LiveData device;

    /** The name shown in the row's title view. */
    public LiveData title;

    /** Told when the row's connect button is tapped. */
    public View.OnClickListener connectListener;
}
