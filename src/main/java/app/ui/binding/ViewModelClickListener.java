package app.ui.binding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.presenter.AudioPermissionPresenter;
import app.presenter.HintPresenter;

import com.zenrivio.anymiro.service.SocketService;

import network.NetworkUtils;

import viewmodel.ConnectButtonViewModel;

/**
 * Mode-numbered click listener of this app, handed out by the bindings; viewModel holds the view
 * model of the view it is set on. Mode 1: the socket page's action button connects SocketService (on
 * this phone's relay) to the receiver at the address typed in its address input (the phone's own
 * address until edited), asking for the receiver id typed in its id input when CONTROL is on.
 * Mode 2: the web page's back image finishes the page. Mode 3: a device row's connect button hands
 * the tap to the row's listener.
 */
public final class ViewModelClickListener implements View.OnClickListener {
    public final int mode;
    public Object viewModel;

    public ViewModelClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1: {
                AudioPermissionPresenter presenter = (AudioPermissionPresenter) this.viewModel;
                Activity activity = (Activity) presenter.activity;
                String id = (String) presenter.receiverId.getValue();
                activity.stopService(new Intent(activity, SocketService.class));
                Intent intent = new Intent(activity, SocketService.class);
                intent.putExtra("IP", NetworkUtils.getLocalAddress(activity).getHostAddress());
                intent.putExtra("PC_IP", (String) presenter.receiverAddress.getValue());
                intent.putExtra("CONTROL", Boolean.TRUE.equals(presenter.control.getValue()));
                intent.putExtra("REMOTE_ID", id == null || id.isEmpty() ? (byte) 0 : Byte.parseByte(id.trim()));
                activity.startService(intent);
                return;
            }
            case 2:
                ((Activity) ((HintPresenter) this.viewModel).activity).finish();
                return;
            default: {
                ConnectButtonViewModel model = (ConnectButtonViewModel) this.viewModel;
                if (model.connectListener != null) {
                    model.connectListener.onClick(view);
                }
            }
        }
    }
}
