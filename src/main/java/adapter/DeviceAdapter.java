/*
 * Shows each WifiDeviceModel of the devices list as a data-binding row that is inflated once and
 * then recycled. The list is kept by reference and not copied, so whoever changes it must call
 * notifyDataSetChanged before the ListView shows the change. getView moves the device, its name
 * and its connecting flag into the row on every bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.ConnectButtonBinding;
import app.wifi.WifiDeviceModel;

import com.zenrivio.anymiro.R;

import java.util.List;

import viewmodel.ConnectButtonViewModel;

/**
 * The Wi-Fi search page's list of found computers. Each row is the adapter_wifi_device_list
 * layout (ConnectButtonBinding): the device's name and its connect button, whose tag is the
 * device and whose tap goes to connectListener. DeviceMessageHandler adds and updates devices,
 * a failed connection clears their connecting marks; both then call notifyDataSetChanged.
 */
public final class DeviceAdapter extends BaseAdapter {
    public final Context context;
    public final List<WifiDeviceModel> devices;
    public final View.OnClickListener connectListener;

    public DeviceAdapter(Context context, List<WifiDeviceModel> devices, View.OnClickListener connectListener) {
        this.context = context;
        this.devices = devices;
        this.connectListener = connectListener;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row slot, not a device; inserting a
        // device shifts the ids of every row after it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConnectButtonBinding binding;
        // A new row gets its binding and a fresh view model holding two MutableLiveData and the
        // shared connectListener. The binding is stored as the root's tag, so a recycled row can
        // be rebound without inflating again.
        if (convertView == null) {
            binding = (ConnectButtonBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.adapter_wifi_device_list, parent, false);
            ConnectButtonViewModel viewModel = new ConnectButtonViewModel();
            viewModel.device = new MutableLiveData();
            viewModel.title = new MutableLiveData();
            viewModel.connectListener = connectListener;
            binding.setVariable(13, viewModel);
            binding.rootView.setTag(binding);
        } else {
            // A recycled row keeps the view model it was created with; only the values pushed
            // below change.
            binding = (ConnectButtonBinding) convertView.getTag();
        }
        WifiDeviceModel device = devices.get(position);
        binding.viewModel.device.setValue(device);
        binding.viewModel.title.setValue(device.name);
        // The connecting flag goes straight to the button, not through the view model, on every
        // bind. For example, once a failed connection clears the flag and notifyDataSetChanged
        // runs, the next bind hands the button false.
        binding.connectButton.setConnecting(device.connecting);
        // Binds now, so the row is measured with its name and the button carries its device.
        binding.executePendingBindings();
        return binding.rootView;
    }
}
