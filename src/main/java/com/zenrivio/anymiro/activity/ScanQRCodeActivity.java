/*
 * Drives the QR-scan page that starts a screen-cast session. On first view it asks for camera,
 * location and audio permissions, and it asks again after each result while the permission dialog
 * is not on screen. A QR code that differs from the last one read is logged and handed to a
 * QrScanTask on the UI thread. An EventBus Message with what 10026 opens the system screen-capture
 * prompt; an accepted prompt starts ScreenCastService and moves to WifiConnectedActivity. A
 * refused prompt sets projectionReady to false, which keeps onResume from calling AppUtils.setup,
 * posts the error text to the presenter and opens the prompt again.
 */
package com.zenrivio.anymiro.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import base.BasePresenter;
import app.ui.binding.ScanQRCodeBinding;
import dialog.ActivityHost;
import dialog.ConnectDialog;
import app.presenter.StatusPresenter;
import app.ui.QrScanTask;
import util.AppUtils;
import dialog.DialogHelper;

import com.google.zxing.qrcode.QRCodeReaderView;
import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.service.ScreenCastService;
import com.zenrivio.anymiro.service.SocketService;
import com.zenrivio.mvvm.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanQRCodeActivity extends BaseActivity<ScanQRCodeBinding, StatusPresenter>
        implements ActivityHost, QRCodeReaderView.OnQRCodeReadListener {
    public static final int SCAN_IDLE_STATE = 0;
    /**
     * Guards onViewReady so the permission request is sent only on the first call, not each time
     * the view becomes ready again.
     */
    public boolean firstLoad = true;
    /**
     * Starts true. It is set false when the capture prompt is refused and back to true when it
     * succeeds, and onResume reads it to decide whether AppUtils.setup runs.
     */
    public boolean projectionReady = true;
    /**
     * Last QR text acted on; onQRCodeRead compares against it to drop repeats of the same code.
     */
    public String lastQrCode;
    /**
     * Filled when a 10026 message arrives, and reused when the prompt must be shown again.
     */
    public MediaProjectionManager mediaProjectionManager;
    public ObjectAnimator scanAnimator;

    @Override
    public final ViewDataBinding inflateBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_scan_qr_code, null, false);
    }

    @Override
    public final BasePresenter createViewModel() {
        StatusPresenter statusPresenter = new StatusPresenter(this);
        // errorShown starts false, so no error shows until a refused capture prompt posts true.
        statusPresenter.errorMessage = new MutableLiveData();
        statusPresenter.errorShown = new MutableLiveData(Boolean.FALSE);
        return statusPresenter;
    }

    @Override
    public final int getPageType() {
        return 7;
    }

    @Override
    public final void onViewReady() {
        if (firstLoad) {
            firstLoad = false;
            // Request code 20011, with this activity as host, goes to ConnectDialog;
            // onRequestPermissionsResult sends the same set again.
            ConnectDialog.requestPermissions(this,
                    new String[] { Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.RECORD_AUDIO },
                    20011, this);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Ask again unless the permission dialog is already on screen
        if (ConnectDialog.dialog == null || !ConnectDialog.dialog.isShowing()) {
            ConnectDialog.requestPermissions(this,
                    new String[] { Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.RECORD_AUDIO },
                    20011, this);
        }
    }

    @Override
    public final void showLoading() {
        DialogHelper.currentDialog = DialogHelper.create(this, Toast.LENGTH_SHORT, getString(R.string.wait));
        DialogHelper.currentDialog.show();
    }

    @Override
    public final Activity getHostActivity() {
        // Every call replaces DialogHelper.currentDialog with a new dialog showing the USB
        // debugging hint, then returns this activity.
        DialogHelper.currentDialog = DialogHelper.create(this, Toast.LENGTH_SHORT, getString(R.string.open_usb_debug));
        DialogHelper.currentDialog.show();
        return this;
    }

    @Override
    public final void handlePermissionRequest(int code) {
        // Whatever code is passed, the task with argument 0 runs on the UI thread.
        runOnUiThread(new QrScanTask(this, 0));
    }

    @Override
    public final void onQRCodeRead(String text, PointF[] points) {
        // Only react to a code that differs from the last one read
        if (this.lastQrCode == null || !this.lastQrCode.equals(text)) {
            // Only consecutive repeats are dropped. Reading A, A, B, A runs the task three times,
            // for A, B, then A.
            this.lastQrCode = text;
            Log.v("scan qrcode", text);
            runOnUiThread(new QrScanTask(this, 2));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10027) {
                projectionReady = true;
                Intent serviceIntent = new Intent(this, ScreenCastService.class);
                // The result code passed here is always RESULT_OK, since only that reaches this branch.
                serviceIntent.putExtra("code", resultCode);
                serviceIntent.putExtra("data", data);
                startService(serviceIntent);
                // The capture result reaches the service before this page closes, and finish()
                // removes the page so Back does not return to scanning.
                startActivity(new Intent(this, WifiConnectedActivity.class));
                finish();
            }
        } else if (requestCode == 10027) {
            // Screen capture was refused: show the hint and ask again
            projectionReady = false;
            // postValue lets this be called from any thread; the presenter's observers get the
            // value on the main thread.
            this.presenter.errorMessage.postValue(getString(R.string.connecting));
            this.presenter.errorShown.postValue(Boolean.TRUE);
            // A page recreated while the prompt was open has no manager yet.
            if (mediaProjectionManager == null) {
                mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            }
            // Uses the same request code 10027, so the next answer comes back to this method, and
            // a refusal loops until the user accepts.
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 10027);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's lifetime so onMessage receives posted Message objects;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.projectionReady) {
            AppUtils.setup(this);
        }
    }

    /**
     * Delivered on the main thread. 10026 opens the screen-capture prompt under request code
     * 10027. 10028 shows message.obj, which must be a String, in a short dialog and stops
     * SocketService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        if (message.what == 10026) {
            mediaProjectionManager = (MediaProjectionManager) this.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(this.mediaProjectionManager.createScreenCaptureIntent(), 10027);
        } else if (message.what == 10028) {
            DialogHelper.create(this, Toast.LENGTH_SHORT, (String) message.obj).show();
            stopService(new Intent(this, SocketService.class));
        }
    }

    public final void resumeAnimation() {
        // Resumes the scan animator only if it was paused.
        if (this.scanAnimator.isPaused()) {
            this.scanAnimator.resume();
        }

        // Delays the task with argument 1 by 25 seconds (25000 ms), queued on mWarningIcon's
        // message queue.
        this.binding.mWarningIcon.postDelayed(new QrScanTask(this, 1),
                25000L);
    }
}
