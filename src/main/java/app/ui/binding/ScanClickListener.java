package app.ui.binding;

import android.view.View;

import app.presenter.StatusPresenter;

import com.zenrivio.anymiro.activity.ScanQRCodeActivity;

/**
 * Mode 0 finishes the activity. Any other mode sets errorShown to false and resumes the animation.
 * viewModel must be set, and its activity must be a ScanQRCodeActivity.
 */
public final class ScanClickListener implements android.view.View.OnClickListener {
    public StatusPresenter viewModel;
    public final int mode;

    public ScanClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ((ScanQRCodeActivity) viewModel.activity).finish();
                return;
            }
            default: {
                StatusPresenter presenter = viewModel;
                // False errorShown is what ScanQRCodeBindingImpl maps to visibility 8 for its
                // error group.
                presenter.errorShown.postValue(Boolean.FALSE);
                ((ScanQRCodeActivity) presenter.activity).resumeAnimation();
                return;
            }
        }
    }
}
