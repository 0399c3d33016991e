/*
 * Handles a click on the connected screens according to a fixed action code. Code 0 and any code
 * other than 1 call stopAllServices on the presenter's activity, while 1 finishes it. The
 * presenter must be set before a click, and its activity must be a WifiConnectedActivity.
 */
package app.ui.binding;

import android.view.View;

import com.zenrivio.anymiro.activity.WifiConnectedActivity;

import app.presenter.WifiConnectedPresenter;

public final class WifiConnectedClickListener implements View.OnClickListener {
    public final int action;
    public WifiConnectedPresenter viewModel;

    public WifiConnectedClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((WifiConnectedActivity) this.viewModel.activity).stopAllServices();
                return;
            case 1:
                ((WifiConnectedActivity) this.viewModel.activity).finish();
                return;
            default:
                ((WifiConnectedActivity) this.viewModel.activity).stopAllServices();
                return;
        }
    }
}
