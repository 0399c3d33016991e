/*
 * Handles a button click on the feedback screen according to a fixed action code. Codes 0 and 2
 * finish the activity, while 1 and any other code call submit on the view model. The view model
 * must be set before the first click.
 */
package app.ui.binding;

import android.view.View;

import com.zenrivio.anymiro.activity.FeedbackActivity;

import app.presenter.ConnectionViewModel;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public ConnectionViewModel viewModel;

    public FeedbackClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((FeedbackActivity) this.viewModel.activity).finish();
                return;
            case 1:
                this.viewModel.submit();
                return;
            case 2:
                ((FeedbackActivity) this.viewModel.activity).finish();
                return;
            default:
                this.viewModel.submit();
                return;
        }
    }
}
