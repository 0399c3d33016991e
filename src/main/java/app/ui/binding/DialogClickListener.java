package app.ui.binding;

import android.view.View;

import dialog.ConnectDialog;
import viewmodel.DialogViewModel;
import util.ConnectionHelper;
import holder.DialogHolder;

public final class DialogClickListener implements View.OnClickListener {
	
	public final int qid;
	
	public DialogViewModel dialogViewModel;
	
	public DialogClickListener( int id ) {
		this.qid = id;
	}
	
	@Override
	public final void onClick( View view ) {
		// dialogViewModel must be set and its holder must be a ConnectDialog. qid 0 has the page ask
		// the system for the permissions and then dismisses; any other qid calls showLoading, then dismisses.
		switch( qid ){
			case 0: {
				ConnectDialog dialog = (ConnectDialog)(DialogHolder)dialogViewModel.holder;
				ConnectionHelper.requestPermissions( dialog.callback.getHostActivity(), dialog.deviceInfo, dialog.password );
				dialog.dismiss();
				break;
			}
			default: {
				ConnectDialog dialog = (ConnectDialog)(DialogHolder)dialogViewModel.holder;
				dialog.callback.showLoading();
				dialog.dismiss();
				break;
			}
		}
	}
}
