/*
 * Shows the USB connection page by inflating activity_usb_connect and pairing it with a
 * UrlCopyPresenter built around this activity.
 */
package com.zenrivio.anymiro.activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import base.BasePresenter;
import app.ui.binding.UsbConnectBinding;
import app.presenter.UrlCopyPresenter;

import com.zenrivio.anymiro.R;
import com.zenrivio.mvvm.activity.BaseActivity;

public class USBConnectActivity extends BaseActivity<UsbConnectBinding, UrlCopyPresenter> {

    @Override
    public final ViewDataBinding inflateBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_usb_connect, null, false);
    }

    @Override
    public final BasePresenter createViewModel() {
        return new UrlCopyPresenter(this);
    }

    @Override
    public final int getPageType() {
        return 9;
    }

    /**
     * Left empty: no work is done once the view is ready.
     */
    @Override
    public final void onViewReady() {

    }
}
