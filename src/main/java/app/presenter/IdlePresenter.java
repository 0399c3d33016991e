package app.presenter;

import androidx.lifecycle.LiveData;

import base.BasePresenter;

/**
 * Attaching needs no setup; myId is only held here.
 */
public final class IdlePresenter extends BasePresenter {

    public LiveData myId;

    public IdlePresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }
}
