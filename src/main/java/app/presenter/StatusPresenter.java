package app.presenter;

import androidx.lifecycle.b0;

import base.BasePresenter;

/**
 * Attaching needs no setup; both state fields are only held here.
 */
public final class StatusPresenter extends BasePresenter {

    public b0 usbState;
    public b0 wifiState;

    public StatusPresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }
}
