/*
 * A button that reads "connect" or "connecting" and is disabled while connecting, so a row cannot
 * start a second connection until the first one is turned off again.
 */
package com.zenrivio.anymiro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.zenrivio.anymiro.R;

/**
 * The connect button of a row in the Wi-Fi device list (layout adapter_wifi_device_list). Its tag
 * holds the row's WifiDeviceModel (set by ConnectButtonBinding). While the device is connecting
 * it reads "connecting" and takes no taps.
 */
public class WifiConnectButton extends AppCompatButton {
    /**
     * Mirrors the last setConnecting call; assigning it directly changes neither the text nor the
     * enabled state.
     */
    public boolean connecting;

    public WifiConnectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
        setEnabled(!connecting);
        setText(connecting ? R.string.connecting : R.string.connect);
    }
}
