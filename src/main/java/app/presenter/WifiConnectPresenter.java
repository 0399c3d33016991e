package app.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import adapter.DeviceAdapter;
import base.BasePresenter;
import dialog.DialogHelper;
import app.ui.binding.WifiSearchBinding;
import util.AppUtils;

import com.zenrivio.anymiro.activity.ScanQRCodeActivity;
import com.zenrivio.anymiro.activity.WifiConnectActivity;
import com.zenrivio.mvvm.activity.BaseActivity;

public final class WifiConnectPresenter extends BasePresenter {

    public LiveData hintState;
    public LiveData connectingState;
    public LiveData scanState;
    public LiveData errorState;
    public DeviceAdapter deviceAdapter;

    public WifiConnectPresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }

    public void onPrimaryClick() {
        // hintState goes false before the scanner starts. It is set true again as soon as
        // startActivity returns, before the scanner screen has shown.
        hintState.postValue(false);
        WifiConnectActivity activity = (WifiConnectActivity) (BaseActivity) this.activity;
        // Static flag, shared by every WifiConnectActivity instance.
        WifiConnectActivity.projectionAllowed = false;
        Intent intent = new Intent(activity, ScanQRCodeActivity.class);
        if (AppUtils.shouldLaunchAdjacent(activity)) {
            intent.setFlags(268439552);
        }
        activity.startActivity(intent);
        ((WifiConnectPresenter) activity.presenter).hintState.postValue(true);
    }

    public void onSecondaryClick() {
        WifiConnectActivity activity = (WifiConnectActivity) (BaseActivity) this.activity;
        ClipboardManager clipboard = (ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the subtitle text under the clip label "Url".
        ClipData clipData = ClipData.newPlainText("Url",
                ((WifiSearchBinding) activity.binding).subtitleText.getText().toString());
        clipboard.setPrimaryClip(clipData);
        DialogHelper dialog = DialogHelper.create(activity, 0,
                activity.getString(2131689543));
        // Stored in DialogHelper.currentDialog before show(), unlike the USB copy path.
        DialogHelper.currentDialog = dialog;
        dialog.show();
    }
}
