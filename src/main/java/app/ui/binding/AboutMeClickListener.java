/*
 * Sends clicks on the about screen to a DeviceViewModel, using an action code fixed when the
 * listener is built. Codes 0 to 3 and 4 to 7 do the same four things: update, finish the activity,
 * share and send feedback. The viewModel field must be set before the first click.
 */
package app.ui.binding;

import android.view.View;

import com.zenrivio.anymiro.activity.AboutMeActivity;

import app.presenter.DeviceViewModel;

public final class AboutMeClickListener implements View.OnClickListener {
    public final int action;
    public DeviceViewModel viewModel;

    public AboutMeClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: viewModel.onUpdateClick(); break;
            case 1: ((AboutMeActivity) viewModel.activity).finish(); break;
            case 2: viewModel.onShareClick(); break;
            case 3: viewModel.onFeedbackClick(); break;
            case 4: viewModel.onUpdateClick(); break;
            case 5: ((AboutMeActivity) viewModel.activity).finish(); break;
            case 6: viewModel.onShareClick(); break;
            // Code 7 lands here, and so does any code above 7 or below 0, so each of them sends
            // feedback.
            default: viewModel.onFeedbackClick(); break;
        }
    }
}
