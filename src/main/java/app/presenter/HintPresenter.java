package app.presenter;

import androidx.lifecycle.b0;

import base.BasePresenter;

/**
 * Attaching needs no setup; hintState is only held here.
 */
public final class HintPresenter extends BasePresenter {

    public b0 hintState;

    public HintPresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }
}
