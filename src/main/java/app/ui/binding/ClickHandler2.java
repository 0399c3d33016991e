/*
 * Routes a click to one MainPresenter action chosen by the fixed actionId, so one listener class
 * serves every clickable view. ContentBinding creates one instance per view and sets viewModel
 * before attaching it. Most ids call a presenter method. Some post true or false to mePageShown to
 * switch between the two pages, and one shows a short loading dialog.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Toast;

import com.zenrivio.mvvm.activity.BaseActivity;

import app.presenter.MainPresenter;
import dialog.DialogHelper;

/**
 * 按 actionId 把点击事件分发给 MainPresenter。
 */
public final class ClickHandler2 implements android.view.View.OnClickListener{
    public final int actionId;
    /**
     * Must be set before the first click, since every branch dereferences it.
     */
    public MainPresenter viewModel;

    public ClickHandler2(int actionId) {
        this.actionId = actionId;
    }
    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0:
                viewModel.openAboutPage();
                break;
            case 1:
                // postValue hands the new value to observers later on the main thread, not during
                // this call.
                viewModel.mePageShown.postValue(true);
                break;
            case 2:
                viewModel.openUsbConnect();
                break;
            case 3:
                // viewModel.activity must be a BaseActivity here, or the cast throws
                // ClassCastException.
                DialogHelper.create((BaseActivity) viewModel.activity, Toast.LENGTH_SHORT, "loading...").show();
                break;
            case 4:
                viewModel.onCameraClick();
                break;
            case 5:
                viewModel.openFaqPage();
                break;
            case 6:
                viewModel.openWifiConnect();
                break;
            case 7:
                viewModel.mePageShown.postValue(false);
                break;
            // Ids 8 to 13 repeat the actions of 0, 1, 2, 4, 5 and 6. Any id outside 0 to 13, and
            // id 7, posts false to mePageShown.
            case 8:
                viewModel.openAboutPage();
                break;
            case 9:
                viewModel.mePageShown.postValue(true);
                break;
            case 10:
                viewModel.openUsbConnect();
                break;
            case 11:
                viewModel.onCameraClick();
                break;
            case 12:
                viewModel.openFaqPage();
                break;
            case 13:
                viewModel.openWifiConnect();
                break;
            default:
                viewModel.mePageShown.postValue(false);
                break;
        }
    }
}
