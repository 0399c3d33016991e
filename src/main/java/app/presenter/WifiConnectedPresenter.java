package app.presenter;

import androidx.lifecycle.LiveData;

import base.BasePresenter;
import app.ui.binding.SearchPageBindingBase;
import task.ConnectedNameTask;

import com.zenrivio.anymiro.activity.WifiConnectedActivity;
import com.zenrivio.mvvm.activity.BaseActivity;

public final class WifiConnectedPresenter extends BasePresenter {

    public LiveData connectedText;

    public WifiConnectedPresenter(Object host) {
        super(host);
    }

    /**
     * Posts the task on the hint view's queue, so it runs about 2000 ms after attach.
     */
    @Override
    public void onAttach() {
        ((SearchPageBindingBase) ((WifiConnectedActivity) (BaseActivity) this.activity).binding).connectedTextView.postDelayed(
                new ConnectedNameTask(8, this), 2000);
    }
}
