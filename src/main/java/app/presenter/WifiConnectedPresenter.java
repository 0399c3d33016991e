package app.presenter;

import androidx.lifecycle.LiveData;

import base.BasePresenter;
import task.ConnectedNameTask;

import com.zenrivio.anymiro.activity.WifiConnectedActivity;

public final class WifiConnectedPresenter extends BasePresenter {

    public LiveData connectedText;

    public WifiConnectedPresenter(Object host) {
        super(host);
    }

    /**
     * Posts the task on the connected text view's queue, so it runs about 2000 ms after attach.
     */
    @Override
    public void onAttach() {
        ((WifiConnectedActivity) this.activity).binding.connectedTextView.postDelayed(
                new ConnectedNameTask(8, this), 2000);
    }
}
