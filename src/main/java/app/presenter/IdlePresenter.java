package app.presenter;

import androidx.lifecycle.b0;

import base.BasePresenter;

/**
 * Attaching needs no setup; statusData is only held here.
 */
public final class IdlePresenter extends BasePresenter {

    public b0 statusData;

    public IdlePresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }
}
