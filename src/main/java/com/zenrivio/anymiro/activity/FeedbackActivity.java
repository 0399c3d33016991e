/*
 * Sets up the feedback form page: the model starts with empty content, email and hint, the form
 * shown and nothing being sent, and on the first time the view is ready a FeedbackTextWatcher is
 * attached to the content edit box.
 */
package com.zenrivio.anymiro.activity;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.FeedbackBinding;

import com.zenrivio.anymiro.R;
import com.zenrivio.mvvm.activity.BaseActivity;

import base.BasePresenter;

import watcher.FeedbackTextWatcher;

import app.presenter.ConnectionViewModel;

public class FeedbackActivity extends BaseActivity<FeedbackBinding, ConnectionViewModel> {

    /** 默认状态 */
    public static final int DEFAULT_STATE = 0;
    /** 首次加载标志 */
    public boolean firstLoad = true;

    @Override
    public final ViewDataBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_feedback, null, false);
    }

    @Override
    public final BasePresenter createViewModel() {
        // 创建并返回ViewModel
        ConnectionViewModel model = new ConnectionViewModel(this);
        model.content = new MutableLiveData();
        model.email = new MutableLiveData();
        model.hint = new MutableLiveData();
        // The form starts visible and not sending; these are the only two fields given initial
        // values.
        model.formShown = new MutableLiveData(Boolean.TRUE);
        model.sending = new MutableLiveData(Boolean.FALSE);
        return model;
    }

    @Override
    public final void onViewReady() {
        // Without this guard, each further onViewReady would add another watcher, and every edit
        // would then fire all of them.
        if (firstLoad) {
            firstLoad = false;

            // 设置文本变化监听器
            binding.contentEdit.addTextChangedListener(new FeedbackTextWatcher(1, this));
        }
    }

    @Override
    public final int getPageType() {
        return 3; // 反馈页面
    }
}
