/*
 * Runs the Wi-Fi device search page. On first view it requests location and audio permissions,
 * starts a 15-second search animation, binds FindDeviceService through findDeviceConnection and
 * shows the phone's local IP. EventBus Messages drive the connection. A 10026 message opens the
 * screen-capture prompt when projectionAllowed is set and no USB connection is under way, and a
 * 10028 message clears every device's connecting flag and stops SocketService. The capture result
 * under request code 10027 either starts ScreenCastService and moves to WifiConnectedActivity or
 * reopens the prompt, and onDestroy unbinds and stops the search service.
 */
package com.zenrivio.anymiro.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import adapter.DeviceAdapter;
import adapter.DeviceConnectListener;
import base.BasePresenter;
import app.ui.binding.WifiSearchBinding;
import dialog.ActivityHost;
import dialog.ConnectDialog;
import network.NetworkUtils;
import app.presenter.WifiConnectPresenter;
import app.ui.DeviceMessageHandler;
import app.ui.FindDeviceConnection;
import task.PageTask;
import util.AppUtils;
import dialog.DialogHelper;
import widget.PageAnimatorListener;
import widget.SearchUpdateListener;
import app.wifi.WifiDeviceModel;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.service.FindDeviceService;
import com.zenrivio.anymiro.service.ScreenCastService;
import com.zenrivio.anymiro.service.SocketService;
import com.zenrivio.anymiro.widget.WifiSearchView;
import com.zenrivio.mvvm.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiConnectActivity extends BaseActivity<WifiSearchBinding, WifiConnectPresenter>
        implements ActivityHost {
    /**
     * Static, so every instance of this page shares it; onMessage ignores 10026 unless it is true.
     */
    public static boolean projectionAllowed = false;
    public boolean firstLoad = true;
    /**
     * onResume reads this: AppUtils.setup runs only while it is true, and a refused capture prompt
     * sets it false.
     */
    public boolean projectionReady = true;
    public MediaProjectionManager mediaProjectionManager;
    /**
     * Built once per activity. The same instance given to bindService must be passed to
     * unbindService in onDestroy.
     */
    public final FindDeviceConnection findDeviceConnection = new FindDeviceConnection(this);
    /**
     * Uses the looper of the thread that constructs the activity, the main thread, and routes its
     * messages to DeviceMessageHandler.
     */
    public final Handler uiHandler = new Handler(new DeviceMessageHandler(this));

    @Override
    public final int getPageType() {
        return 11;
    }

    @Override
    public final BasePresenter createViewModel() {
        WifiConnectPresenter wifiConnectPresenter = new WifiConnectPresenter(this);
        // Initial state: copying is enabled, the search is in progress, the not-found state is
        // off, and the adapter covers an empty device list. Row clicks go to a
        // DeviceConnectListener built with argument 5.
        wifiConnectPresenter.copyEnabled = new MutableLiveData(Boolean.TRUE);
        wifiConnectPresenter.phoneIp = new MutableLiveData();
        wifiConnectPresenter.searching = new MutableLiveData(Boolean.TRUE);
        wifiConnectPresenter.notFound = new MutableLiveData(Boolean.FALSE);
        wifiConnectPresenter.deviceAdapter = new DeviceAdapter(this, new ArrayList(),
                new DeviceConnectListener(this, 5));
        return wifiConnectPresenter;
    }

    @Override
    public final ViewDataBinding inflateBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_wifi_connect, null, false);
    }

    @Override
    public final void onViewReady() {
        if (firstLoad) {
            firstLoad = false;
            // Request code 10022; onRequestPermissionsResult sends the same request again after
            // every result.
            ConnectDialog.requestPermissions(this,
                    new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO },
                    10022, this);

            startSearchAnimation();

            // BIND_AUTO_CREATE: the service is created if it is not already running.
            bindService(new Intent(this, FindDeviceService.class), findDeviceConnection, Context.BIND_AUTO_CREATE);
            // Posts the phone's address to the presenter; handlePermissionRequest posts it again
            // after permissions are handled.
            presenter.phoneIp.postValue(NetworkUtils.getLocalAddress(this).getHostAddress());
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Unlike the scan page, this asks again without checking whether ConnectDialog's dialog is
        // already showing.
        ConnectDialog.requestPermissions(this,
                new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO },
                10022, this);
    }

    @Override
    public final void showLoading() {
        DialogHelper.currentDialog = DialogHelper.create(this, Toast.LENGTH_SHORT, getString(R.string.wait));
        DialogHelper.currentDialog.show();
    }

    @Override
    public final Activity getHostActivity() {
        // Each call shows a new USB debugging hint dialog, stores it in
        // DialogHelper.currentDialog, then returns this activity.
        DialogHelper.currentDialog = DialogHelper.create(this, Toast.LENGTH_SHORT, getString(R.string.open_usb_debug));
        DialogHelper.currentDialog.show();
        return this;
    }

    @Override
    public final void handlePermissionRequest(int code) {
        presenter.phoneIp.postValue(NetworkUtils.getLocalAddress(this).getHostAddress());
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (projectionReady) {
            AppUtils.setup(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown mirrors setup: first the EventBus registration from onCreate, then the binding
        // and the search service from onViewReady.
        EventBus.getDefault().unregister(this);
        unbindService(findDeviceConnection);
        stopService(new Intent(this, FindDeviceService.class));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10027) {
                projectionReady = true;
                Intent serviceIntent = new Intent(this, ScreenCastService.class);
                serviceIntent.putExtra("code", resultCode);
                serviceIntent.putExtra("data", data);
                startService(serviceIntent);
                // finish() closes the search page after WifiConnectedActivity is opened, so Back
                // does not return to it.
                startActivity(new Intent(this, WifiConnectedActivity.class));
                finish();
            }
        } else if (requestCode == 10027) {
            // Screen capture was refused: show the hint and ask again
            projectionReady = false;
            // Unlike the scan page, the hint shows as a short dialog, not through presenter
            // LiveData.
            DialogHelper.create(this, Toast.LENGTH_SHORT, getString(R.string.connecting)).show();
            // A page recreated while the prompt was open has no manager yet.
            if (mediaProjectionManager == null) {
                mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            }
            // Reuses request code 10027, so a refusal loops back here until the user accepts.
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 10027);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Main-thread EventBus handler; messages other than 10026 and 10028 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        if (message.what == 10026 && projectionAllowed) {
            // While MainActivity.connectingFromUsb is set, the Wi-Fi capture prompt is not opened.
            if (MainActivity.connectingFromUsb) {
                return;
            }
            mediaProjectionManager = (MediaProjectionManager) this.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(this.mediaProjectionManager.createScreenCaptureIntent(), 10027);
        } else if (message.what == 10028) {
            // Connection failed: clear the connecting flag of every listed device
            Iterator iterator = presenter.deviceAdapter.devices.iterator();
            while (iterator.hasNext()) {
                ((WifiDeviceModel) iterator.next()).connecting = false;
            }
            // notifyDataSetChanged redraws every row so the cleared flags show.
            presenter.deviceAdapter.notifyDataSetChanged();
            // message.obj must be a String; any other type throws ClassCastException at this cast.
            DialogHelper.create(this, Toast.LENGTH_SHORT, (String) message.obj).show();
            stopService(new Intent(this, SocketService.class));
        }
    }

    public final void startSearchAnimation() {
        WifiSearchView searchView = binding.searchView;
        // Animates an int from 0 to 15000 over 15000 ms. SearchUpdateListener (argument 0) gets
        // each frame, and PageAnimatorListener (argument 4) gets the lifecycle events for
        // searchView.
        ValueAnimator animator = ValueAnimator.ofInt(new int[] { 0, 15000 });
        animator.setDuration((long) 15000);
        animator.addListener(new PageAnimatorListener(4, searchView));
        animator.addUpdateListener(new SearchUpdateListener(searchView, 0));
        animator.start();
        // PageTask 13 waits the same 15000 ms as the animation, so it runs about when the sweep
        // ends; it is queued on searchView.
        this.binding.searchView.postDelayed(new PageTask(13, this), 15000L);
    }
}
