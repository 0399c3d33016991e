/*
 * Runs the home page and starts its background work. On the first time the view is ready it starts
 * SocketServerService if that service is not listed as running, plays the splash GIF and schedules
 * follow-up tasks. Permission results choose between opening the QR scanner and starting a USB
 * mirror session through SocketService. Screen-capture request 10027 is asked again until the user
 * grants it; a grant starts ScreenCastService, opens WifiConnectedActivity and closes this page.
 * EventBus message 10026 starts that capture prompt, and 10028 shows an error and stops
 * SocketService.
 */
package com.zenrivio.anymiro.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.core.splashscreen.SplashScreen;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.ContentBindingBase;

import connection.HostContract;
import dialog.PrivacyDialog;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.service.ScreenCastService;
import com.zenrivio.anymiro.service.SocketServerService;
import com.zenrivio.anymiro.service.SocketService;
import com.zenrivio.mvvm.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

import app.presenter.MainPresenter;

import base.BasePresenter;

import dialog.DialogHelper;

import network.NetworkUtils;

import task.AppTask;
import task.PageTask;

import util.AppUtils;

public class MainActivity extends BaseActivity<ContentBindingBase, MainPresenter> implements HostContract {

    /**
     * Null until this page starts a capture prompt; the USB branch of handlePermissionRequest sets
     * it back to null.
     */
    public MediaProjectionManager projectionManager;
    public PrivacyDialog privacyDialog;
    /**
     * Static, so it outlives page instances; it is set to true on the first 10026 prompt, and
     * nothing in this class sets it back to false, so later 10026 messages return early.
     */
    public static boolean connectingFromUsb = false;
    /**
     * Separates the first onViewReady (service check and splash) from later calls, which hide the
     * splash instead.
     */
    public boolean firstLoad = true;

    @Override
    public final ViewDataBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false);
    }

    @Override
    public final BasePresenter createViewModel() {
        // 创建并返回ViewModel
        MainPresenter model = new MainPresenter(this);
        model.scanEnabled = new MutableLiveData(Boolean.TRUE);
        model.splashShown = new MutableLiveData(Boolean.TRUE);
        model.mePageShown = new MutableLiveData(Boolean.TRUE);
        return model;
    }

    @Override
    public final void onViewReady() {
        if (firstLoad) {
            firstLoad = false;
            // 初始化隐私权限对话框
            privacyDialog = new PrivacyDialog(this);
            // 检查服务是否运行，如果没有则启动
            boolean isServiceRunning = false;
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // getRunningServices(5) lists at most five services, so a running SocketServerService
            // that is not among them is started again; services are matched by full class name.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(5)) {
                if (service.service.getClassName().equals("com.zenrivio.anymiro.service.SocketServerService")) {
                    isServiceRunning = true;
                    break;
                }
            }

            if (!isServiceRunning) {
                startService(new Intent(this, SocketServerService.class));
            }

            // 播放启动动画
            GifDrawable gifDrawable = (GifDrawable) binding.splashGif.getDrawable();
            gifDrawable.start();
            // After 4000 ms, AppTask 9 runs with the GIF drawable, which gives the animation four
            // seconds before that task acts on it.
            binding.rootView.postDelayed(new AppTask(9, this, gifDrawable), 4000);
        } else {
            // Later calls, such as on returning to this page, set splashShown to false; it
            // starts as true.
            presenter.splashShown.postValue(Boolean.FALSE);
        }
        // 显示主内容
        binding.rootView.postDelayed(new PageTask(11, this), 1000);
    }

    @Override
    public final int getPageType() {
        return 4; // 首页
    }

    @Override
    public final void showLoading() {
        // Each call replaces the shared DialogHelper.currentDialog reference with a new short
        // dialog before showing it.
        DialogHelper.currentDialog = DialogHelper.create(this, Toast.LENGTH_SHORT, getString(R.string.please_allow_permission));
        DialogHelper.currentDialog.show();
    }

    @Override
    public final Activity getHostActivity() {
        // Beyond returning this activity, each call shows a short dialog and stores it as the
        // current dialog.
        DialogHelper.currentDialog = DialogHelper.create(this, Toast.LENGTH_SHORT, getString(R.string.please_click_allow_permission));
        DialogHelper.currentDialog.show();
        return this;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so the step for the request code runs whether or not the
        // permission was granted.
        handlePermissionRequest(requestCode);
    }

    @Override
    public final void handlePermissionRequest(int requestCode) {
        if (requestCode == 20011) {
            // 扫码权限处理
            Intent intent = new Intent(this, ScanQRCodeActivity.class);
            if (AppUtils.shouldLaunchAdjacent(this)) {
                // FLAG_ACTIVITY_LAUNCH_ADJACENT takes effect only together with
                // FLAG_ACTIVITY_NEW_TASK, so the two are set together for split-screen launch.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
            }
            startActivity(intent);
        } else if (requestCode == 20012) {
            // 通过USB显示数据
            String[] params = getIntent().getStringExtra("params").split(":");
            Intent intent = new Intent();
            intent.putExtra("TYPE", "mirror");
            intent.putExtra("IP", params[0]);
            intent.putExtra("PC_NAME", params[1]);
            String myIp = NetworkUtils.getLocalAddress(this).getHostAddress();
            // These two values are read back from the intent built just above, so they equal
            // params[0] and params[1].
            String pcIp = intent.getStringExtra("IP");
            String pcName = intent.getStringExtra("PC_NAME");
            projectionManager = null;
            // Any running SocketService is stopped before it is started again with the USB extras:
            // not in control mode, remote id 0 and connect type "USB_CONNECT".
            stopService(new Intent(this, SocketService.class));
            Intent i = new Intent(this, SocketService.class);
            i.putExtra("IP", myIp);
            i.putExtra("CONTROL", false);
            i.putExtra("REMOTE_ID", (byte) 0);
            i.putExtra("PC_IP", pcIp);
            i.putExtra("PC_NAME", pcName);
            i.putExtra("CONNECT_TYPE", "USB_CONNECT");
            startService(i);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a granted 10027 the cast service starts and this page hands over to
        // WifiConnectedActivity; a refused 10027 shows a hint and asks again, so the prompt
        // repeats until the user grants it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10027) {
                Intent intent = new Intent(this, ScreenCastService.class);
                intent.putExtra("code", resultCode);
                intent.putExtra("data", data);
                startService(intent);
                startActivity(new Intent(this, WifiConnectedActivity.class));
                finish();
            }
        } else if (requestCode == 10027) {
            DialogHelper.create(this, Toast.LENGTH_SHORT, getString(R.string.please_allow_mirror)).show();
            // A page recreated while the prompt was open has no manager yet.
            if (projectionManager == null) {
                projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            }
            startActivityForResult(projectionManager.createScreenCaptureIntent(), 10027);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // installSplashScreen is called before super.onCreate, as the splash screen library
        // requires.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        switch (message.what) {
            case 10026: // 请求屏幕录制
                // WifiConnectActivity.projectionAllowed is a static flag read across pages; if it
                // is set, or a USB prompt has already started, no prompt is shown.
                if (WifiConnectActivity.projectionAllowed || connectingFromUsb) {
                    // 如果已经有屏幕投影权限或从USB连接，不再显示对话框
                    return;
                }
                if (projectionManager == null) {
                    connectingFromUsb = true;
                    Log.v("connect from usb", "来了几次？");
                    projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    startActivityForResult(projectionManager.createScreenCaptureIntent(), 10027);
                }
                break;
            case 10028: // 错误提示
                DialogHelper dialog = DialogHelper.create(this, Toast.LENGTH_SHORT, (String) message.obj);
                dialog.show();
                // The message object must be a String; after the dialog is shown, SocketService is
                // stopped.
                stopService(new Intent(this, SocketService.class));
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
