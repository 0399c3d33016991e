/*
 * Handles two actions of the Wi-Fi connect screen: launching the QR scanner, and copying the
 * download link with a confirmation dialog. Both cast the host to WifiConnectActivity. The
 * LiveData fields and the device adapter are only held here.
 */
package app.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import adapter.DeviceAdapter;
import base.BasePresenter;
import dialog.DialogHelper;
import util.AppUtils;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.activity.ScanQRCodeActivity;
import com.zenrivio.anymiro.activity.WifiConnectActivity;

public final class WifiConnectPresenter extends BasePresenter {

    public LiveData notFound;
    public LiveData copyEnabled;
    public LiveData searching;
    public LiveData phoneIp;
    public DeviceAdapter deviceAdapter;

    public WifiConnectPresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }

    public void onScanClick() {
        // notFound goes false before the scanner starts. It is set true again as soon as
        // startActivity returns, before the scanner screen has shown.
        notFound.postValue(false);
        WifiConnectActivity activity = (WifiConnectActivity) this.activity;
        // This is a static flag, so clearing it affects every WifiConnectActivity instance, not
        // only this host.
        WifiConnectActivity.projectionAllowed = false;
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        if (AppUtils.shouldLaunchAdjacent(activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        }
        activity.startActivity(intent);
        // postValue defers to the main thread. If both posts arrive before it runs, LiveData
        // delivers only the last one, so observers may see only true.
        activity.presenter.notFound.postValue(true);
    }

    public void onCopyLinkClick() {
        WifiConnectActivity activity = (WifiConnectActivity) this.activity;
        ClipboardManager clipboard = (ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The current text of downloadLinkText is copied under the clip label "Url".
        ClipData clipData = ClipData.newPlainText("Url",
                activity.binding.downloadLinkText.getText().toString());
        clipboard.setPrimaryClip(clipData);
        DialogHelper dialog = DialogHelper.create(activity, Toast.LENGTH_SHORT,
                activity.getString(R.string.copy_web_link_success));
        // Stored in DialogHelper.currentDialog before show(), unlike the USB copy path.
        DialogHelper.currentDialog = dialog;
        dialog.show();
    }
}
