/*
 * Builds the about page: it inflates the page layout and creates a DeviceViewModel whose version
 * text comes from the installed app version. While the model is being created, it also queues an
 * asynchronous GET for the update configuration. An UpdateCheckCallback receives the response
 * together with that same model and this activity, so the model's fields must exist before the
 * request is queued.
 */
package com.zenrivio.anymiro.activity;

import android.view.LayoutInflater;

import okhttp3.Request;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.TextViewsBinding;

import com.zenrivio.anymiro.AnyMiroApplication;
import com.zenrivio.anymiro.R;
import com.zenrivio.mvvm.activity.BaseActivity;


import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealCall;

import app.presenter.DeviceViewModel;

import base.BasePresenter;

import task.UpdateCheckCallback;

import util.AppUtils;

public class AboutMeActivity extends BaseActivity<TextViewsBinding, DeviceViewModel> {

    /** 下载地址 */
    public final String downloadUrl = "https://www.vendor.example/app/download-android-win-apk.htm";


    @Override
    public final ViewDataBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_about_me, null, false);
    }

    @Override
    public final BasePresenter createViewModel() {
        DeviceViewModel model = new DeviceViewModel(this);
        // All three LiveData fields are created here, before anything posts to them; the postValue
        // just below and the queued callback both need non-null holders.
        model.versionText = new MutableLiveData();
        model.latestVersion = new MutableLiveData();
        model.updateAvailable = new MutableLiveData();
        //设置版本名称
        model.versionText.postValue("v" + AppUtils.getVersionName(this));
        //检查更新
        Request.Builder builder = new Request.Builder();
        // The base host comes from the "anymiro.server" system property when it is set, otherwise
        // from the fixed default, and the JSON path is appended as is. A property ending in "/"
        // therefore yields a double slash, such as "host/" + "/config/androidinfo.json".
        builder.url(System.getProperty("anymiro.server", "https://dl.vendor.example") + "/config/androidinfo.json");
        builder.method("GET", null);
        Request request = builder.build();
        OkHttpClient client = AnyMiroApplication.instance.okHttpClient;
        // The call is built on the shared client held by the application instance; enqueue runs it
        // off the main thread, and the callback is given id 12, the model and this activity.
        new RealCall(client, request, false).enqueue(new UpdateCheckCallback(12, model, this));
        return model;
    }

    @Override
    public final void onViewReady() {
        //无需处理，初始化完成
    }

    @Override
    public final int getPageType() {
        return 1; // 关于页面
    }
}
