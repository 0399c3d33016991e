package app.ui.binding;

import app.presenter.ConnectionViewModel;

public final class TextFieldListener implements androidx.databinding.InverseBindingListener {
	
	public final WifiSetupFormBinding binding;
	public final int qid;
	
	public TextFieldListener( WifiSetupFormBinding binding, int id ) {
		this.qid = id;
		this.binding = binding;
	}
	
	@Override
	public final void onChange() {
		// qid 0 copies the name field into deviceName; every other qid copies the code field into
		// deviceCode. With no ViewModel or LiveData the text is dropped.
		switch( qid ){
			case 0: {
				FeedbackBinding binding1 = this.binding;
				String name = androidx.databinding.adapters.TextViewBindingAdapter.getTextString( binding1.nameEdit );
				ConnectionViewModel viewModels = binding1.viewModel;
				if( viewModels != null ) {
					androidx.lifecycle.LiveData stateViewModels = viewModels.deviceName;
					if( stateViewModels != null ) {
						stateViewModels.setValue( name );
					}
				}
				break;
			}
			default: {
				FeedbackBinding binding2 = this.binding;
				String deviceCode = androidx.databinding.adapters.TextViewBindingAdapter.getTextString( binding2.codeEdit );
				ConnectionViewModel viewModels = binding2.viewModel;
				if( viewModels != null ) {
					androidx.lifecycle.LiveData deviceCodeViewModels = viewModels.deviceCode;
					if( deviceCodeViewModels != null ) {
						deviceCodeViewModels.setValue( deviceCode );
					}
				}
				break;
			}
		}
	}
}
