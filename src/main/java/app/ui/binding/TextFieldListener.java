/*
 * Inverse-binding callback that copies edited text from a WifiSetupFormBinding back into its
 * ConnectionViewModel. That binding creates one listener with action 0 and one with action 1 and
 * attaches them as text watchers on its email and content fields.
 */
package app.ui.binding;

import app.presenter.ConnectionViewModel;

public final class TextFieldListener implements androidx.databinding.InverseBindingListener {
	
	public final WifiSetupFormBinding binding;
	public final int action;
	
	public TextFieldListener( WifiSetupFormBinding binding, int action ) {
		this.action = action;
		this.binding = binding;
	}
	
	@Override
	public final void onChange() {
		// qid 0 copies the email field into email; every other qid copies the content field into
		// content. With no ViewModel or LiveData the text is dropped.
		switch( action ){
			case 0: {
				FeedbackBinding binding1 = this.binding;
				String email = androidx.databinding.adapters.TextViewBindingAdapter.getTextString( binding1.emailEdit );
				ConnectionViewModel viewModels = binding1.viewModel;
				if( viewModels != null ) {
					androidx.lifecycle.LiveData emailViewModels = viewModels.email;
					if( emailViewModels != null ) {
						// If the binding observes this LiveData, the change sets bit 0x2 and the
						// next pass writes the same string back, which
						// TextViewBindingAdapter.setText skips when the text is unchanged.
						emailViewModels.setValue( email );
					}
				}
				break;
			}
			default: {
				FeedbackBinding binding2 = this.binding;
				String content = androidx.databinding.adapters.TextViewBindingAdapter.getTextString( binding2.contentEdit );
				ConnectionViewModel viewModels = binding2.viewModel;
				if( viewModels != null ) {
					androidx.lifecycle.LiveData contentViewModels = viewModels.content;
					if( contentViewModels != null ) {
						contentViewModels.setValue( content );
					}
				}
				break;
			}
		}
	}
}
