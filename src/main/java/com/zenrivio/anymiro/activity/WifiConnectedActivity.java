/*
 * Shows the page reached after a connection. When the presenter is built, it posts the accessed
 * text, formatted with AnyMiroApplication's connected name. If no name is set when the view
 * becomes ready, it stops SocketService, ScreenCastService, SocketServerService and
 * FindDeviceService and runs StopServiceTask on a separate thread.
 */
package com.zenrivio.anymiro.activity;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import base.BasePresenter;
import app.ui.binding.SearchPageBindingBase;
import app.presenter.WifiConnectedPresenter;
import task.StopServiceTask;

import com.zenrivio.anymiro.AnyMiroApplication;
import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.service.FindDeviceService;
import com.zenrivio.anymiro.service.ScreenCastService;
import com.zenrivio.anymiro.service.SocketServerService;
import com.zenrivio.anymiro.service.SocketService;
import com.zenrivio.mvvm.activity.BaseActivity;

/**
 * Connected page; it shows the connected computer's name from AnyMiroApplication.
 */
public class WifiConnectedActivity extends BaseActivity<SearchPageBindingBase, WifiConnectedPresenter> {

    @Override
    public final ViewDataBinding inflateBinding() {
        return DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_wifi_connected, null, false);
    }

    @Override
    public final BasePresenter createViewModel() {
        WifiConnectedPresenter connectedPresenter = new WifiConnectedPresenter(this);
        // connectedText gets its value at once, so it holds the name read when the presenter is
        // built; a later change to the name is not picked up.
        connectedPresenter.connectedText = new MutableLiveData();
        // If connectedName is null, String.format inserts the text "null".
        connectedPresenter.connectedText.postValue(String.format(getString(R.string.accessed), AnyMiroApplication.instance.connectedName));
        return connectedPresenter;
    }

    @Override
    public final int getPageType() {
        return 12;
    }

    @Override
    public final void onViewReady() {
        // With no connected name, every connection service is stopped at once.
        if (AnyMiroApplication.instance.connectedName == null) {
            stopAllServices();
        }
    }

    /**
     * Each service is stopped with stopService, which does nothing for one that is not running.
     * StopServiceTask with argument 1 then runs on a new thread, off the main thread.
     */
    public final void stopAllServices() {
        stopService(new Intent(this, SocketService.class));
        stopService(new Intent(this, ScreenCastService.class));
        stopService(new Intent(this, SocketServerService.class));
        stopService(new Intent(this, FindDeviceService.class));
        new Thread(new StopServiceTask(1)).start();
    }
}
