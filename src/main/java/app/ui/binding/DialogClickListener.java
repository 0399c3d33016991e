package app.ui.binding;

import android.view.View;

import dialog.ConnectDialog;
import dialogmodel.DialogViewModel;
import helper.ConnectionHelper;
import holder.DialogHolder;

public final class DialogClickListener implements View.OnClickListener {
	
	public final int qid;
	
	public DialogViewModel dialogViewModel;
	
	public DialogClickListener( int id ) {
		this.qid = id;
	}
	
	@Override
	public final void onClick( View view ) {
		// dialogViewModel must be set and its holder must be a ConnectDialog. qid 0 connects and
		// then dismisses; any other qid calls onCancel, then dismisses.
		switch( qid ){
			case 0: {
				ConnectDialog dialog = (ConnectDialog)(DialogHolder)dialogViewModel.holder;
				ConnectionHelper.connect( dialog.callback.getTarget(), dialog.deviceInfo, dialog.password );
				dialog.dismiss();
				break;
			}
			default: {
				ConnectDialog dialog = (ConnectDialog)(DialogHolder)dialogViewModel.holder;
				dialog.callback.onCancel();
				dialog.dismiss();
				break;
			}
		}
	}
}
