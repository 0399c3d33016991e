/*
 * Runnable posted to re-show the connected page's text: run casts target to the page's
 * WifiConnectedPresenter and posts the accessed string, filled with the name the application
 * instance holds.
 */
package task;

import app.presenter.WifiConnectedPresenter;

import com.zenrivio.anymiro.AnyMiroApplication;
import com.zenrivio.anymiro.R;

/**
 * Mode-numbered task of this app. Mode 8 runs on the connected page's text view after the
 * connection has had time to finish, and shows the connected computer's name that ConnectTask stored.
 */
public final class ConnectedNameTask implements Runnable {
    public final int mode;
    public final Object target;

    public ConnectedNameTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // The switch has only a default, so every mode takes the mode-8 branch and target must
        // always be a WifiConnectedPresenter.
        switch (this.mode) {
            default:
                // Mode 8: the page's text was set when the page was created, which can be before
                // ConnectTask stored the id, so it is set again from the stored id.
                WifiConnectedPresenter presenter = (WifiConnectedPresenter) this.target;
                AnyMiroApplication application = AnyMiroApplication.instance;
                // postValue lets this run from any thread.
                presenter.connectedText.postValue(String.format(application.getString(R.string.accessed), application.connectedName));
                return;
        }
    }
}
