package app.presenter;

import androidx.lifecycle.LiveData;

import base.BasePresenter;

/**
 * Attaching needs no setup; statusData is only held here.
 */
public final class IdlePresenter extends BasePresenter {

    public LiveData statusData;

    public IdlePresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }
}
