/*
 * Holds the error text and its visibility as LiveData; attaching does no setup.
 */
package app.presenter;

import androidx.lifecycle.LiveData;

import base.BasePresenter;

public final class StatusPresenter extends BasePresenter {

    public LiveData errorMessage;
    public LiveData errorShown;

    public StatusPresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }
}
