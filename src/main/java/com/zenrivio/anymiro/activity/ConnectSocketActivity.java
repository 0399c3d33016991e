/*
 * Shows this device's id and local IP on the connect page and starts screen capture when asked.
 * EventBus messages are delivered on the main thread: 10025 updates the shown id, and 10026 asks
 * the user for screen-capture permission unless the page is in control mode. A granted capture
 * result goes to ScreenCastService with its result code and permission intent. The page stays
 * registered with EventBus from onCreate until onDestroy.
 */
package com.zenrivio.anymiro.activity;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.MyIdBinding;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.service.ScreenCastService;
import com.zenrivio.mvvm.activity.BaseActivity;

import base.BasePresenter;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.AudioPermissionPresenter;

public class ConnectSocketActivity extends BaseActivity<MyIdBinding, AudioPermissionPresenter> {

    /**
     * Set on the first capture request and then left non-null, so a later 10026 message does not
     * prompt again, even after the user cancels.
     */
    public MediaProjectionManager projectionManager;

    /**
     * 接收EventBus消息
     *
     * @param message 消息对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        switch (message.what) {
            case 10025:
                // The message object must be a Byte; any other type makes the cast throw
                // ClassCastException.
                presenter.myId.postValue((Byte) message.obj);
                break;
            case 10026:
                // control starts as Boolean.FALSE; a null value here would throw
                // NullPointerException on unboxing.
                boolean hasPermission = (Boolean) presenter.control.getValue();
                if (!hasPermission && projectionManager == null) {
                    // 非控制模式且还没有创建projectionManager时，请求屏幕录制
                    projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    // Request code 10024 is the only one onActivityResult acts on.
                    startActivityForResult(projectionManager.createScreenCaptureIntent(), 10024);
                }
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled prompt or any other request code is ignored here, and no new prompt follows.
        if (requestCode == 10024 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, ScreenCastService.class);
            intent.putExtra("code", resultCode);
            // The service gets the result code under "code" and the permission intent from the
            // system under "data".
            intent.putExtra("data", data);
            startService(intent);
        }
    }

    @Override
    public final ViewDataBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_connect_socket, null, false);
    }

    @Override
    public final BasePresenter createViewModel() {
        AudioPermissionPresenter model = new AudioPermissionPresenter(this);
        // receiverId starts as the string "0", and receiverAddress stays empty until the post
        // below runs.
        model.control = new MutableLiveData(Boolean.FALSE);
        model.receiverId = new MutableLiveData("0");
        model.receiverAddress = new MutableLiveData();
        model.myId = new MutableLiveData();
        // 显示本机IP地址
        model.receiverAddress.postValue(NetworkUtils.getLocalAddress(this).getHostAddress());
        return model;
    }

    @Override
    public final void onViewReady() {
        // 检查是否需要控制权限
        boolean needsControl = getIntent().getBooleanExtra("CONTROL", false);
        // The "CONTROL" extra defaults to false when absent; setValue needs the main thread, which
        // view setup runs on.
        presenter.control.setValue(needsControl);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so EventBus messages reach a page whose presenter and
        // binding are already set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final int getPageType() {
        return 2; // 连接页面
    }
}
