package app.presenter;

import androidx.lifecycle.LiveData;

import base.BasePresenter;

/**
 * Attaching needs no setup; title is only held here.
 */
public final class HintPresenter extends BasePresenter {

    public LiveData title;

    public HintPresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }
}
