package app.ui.binding;

import android.view.View;

import dialog.ConnectDialog;
import viewmodel.DialogViewModel;
import util.ConnectionHelper;

public final class DialogClickListener implements View.OnClickListener {
	
	public final int action;
	
	public DialogViewModel dialogViewModel;
	
	public DialogClickListener( int action ) {
		this.action = action;
	}
	
	@Override
	public final void onClick( View view ) {
		// dialogViewModel must be set and its holder must be a ConnectDialog. qid 0 has the page ask
		// the system for the permissions and then dismisses; any other qid calls showLoading, then dismisses.
		switch( action ){
			case 0: {
				ConnectDialog dialog = (ConnectDialog)dialogViewModel.holder;
				ConnectionHelper.requestPermissions( dialog.callback.getHostActivity(), dialog.permissions, dialog.requestCode );
				dialog.dismiss();
				break;
			}
			default: {
				ConnectDialog dialog = (ConnectDialog)dialogViewModel.holder;
				dialog.callback.showLoading();
				dialog.dismiss();
				break;
			}
		}
	}
}
