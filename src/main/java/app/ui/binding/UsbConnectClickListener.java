/*
 * The mode picks the action. Modes 0 and 2 ask the UrlCopyPresenter to copy its URL, and mode 1 or
 * any other value finishes the presenter's activity cast as a USBConnectActivity.
 */
package app.ui.binding;

import android.view.View;

import app.presenter.UrlCopyPresenter;

import com.zenrivio.anymiro.activity.USBConnectActivity;

public final class UsbConnectClickListener implements android.view.View.OnClickListener {
    public UrlCopyPresenter viewModel;
    public final int mode;

    public UsbConnectClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // viewModel must be set before any click, because every branch dereferences it.
        switch (mode) {
            case 0: {
                viewModel.copyUrl();
            }
                break;
            case 1: {
                ((USBConnectActivity) viewModel.activity).finish();
            }
                break;
            case 2: {
                viewModel.copyUrl();
            }
                break;
            default: {
                ((USBConnectActivity) viewModel.activity).finish();
            }
                break;
        }
    }
}
