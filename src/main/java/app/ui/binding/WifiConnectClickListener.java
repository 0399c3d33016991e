/*
 * Sends clicks on the Wi-Fi connect screen to a WifiConnectPresenter, using an action code fixed
 * when the listener is built. Codes 0 to 3 and 4 to 7 do the same four things: scan, finish the
 * activity, restart the search and copy the link. The viewModel field must be set before any
 * click.
 */
package app.ui.binding;

import android.view.View;

import com.zenrivio.anymiro.activity.WifiConnectActivity;

import app.presenter.WifiConnectPresenter;

public final class WifiConnectClickListener implements View.OnClickListener {
    public final int action;
    public WifiConnectPresenter viewModel;

    public WifiConnectClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.viewModel.onScanClick();
                break;
            case 1:
                ((WifiConnectActivity) this.viewModel.activity).finish();
                break;
            // TRUE goes to searching and FALSE to notFound before the animation starts; codes 1,
            // 2, 5 and 6 need the activity to be a WifiConnectActivity.
            case 2:
                WifiConnectPresenter viewModel = this.viewModel;
                Boolean bool = Boolean.TRUE;
                // postValue() hands the values to the main thread later, so startSearchAnimation()
                // runs before observers see searching as true.
                viewModel.searching.postValue(bool);
                viewModel.notFound.postValue(Boolean.FALSE);
                ((WifiConnectActivity) viewModel.activity).startSearchAnimation();
                break;
            case 3:
                this.viewModel.onCopyLinkClick();
                break;
            case 4:
                this.viewModel.onScanClick();
                break;
            case 5:
                ((WifiConnectActivity) this.viewModel.activity).finish();
                break;
            case 6:
                WifiConnectPresenter viewModel2 = this.viewModel;
                Boolean bool2 = Boolean.TRUE;
                viewModel2.searching.postValue(bool2);
                viewModel2.notFound.postValue(Boolean.FALSE);
                ((WifiConnectActivity) viewModel2.activity).startSearchAnimation();
                break;
            default:
                // Code 7, any code above 7 and any negative code all copy the link.
                this.viewModel.onCopyLinkClick();
                break;
        }
    }
}
