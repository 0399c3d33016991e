/*
 * Abstract binding base that keeps the dialog's two buttons, its message and subtitle views and a
 * DialogViewModel for a subclass to fill; the super call reserves one observed data slot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import viewmodel.DialogViewModel;

public abstract class DialogButtonsBindingBase extends androidx.databinding.ViewDataBinding {
	
	public final static int defaultState = 0x0;
	
	public DialogViewModel viewModel;
	
	@NonNull
	public final AppCompatButton positiveButton;
	@NonNull
	public final AppCompatButton negativeButton;
	@NonNull
	public final AppCompatTextView messageText;
	@NonNull
	public final AppCompatTextView subtitleText;
	
	/**
	 * Parameters arrive as positive button, message, negative button and subtitle, which is not
	 * the field order.
	 */
	public DialogButtonsBindingBase( @NonNull View view, AppCompatButton button, AppCompatTextView text, AppCompatButton button2, AppCompatTextView subtitleView ) {
		super( null, view, 1 );
		
		this.positiveButton = button;
		this.messageText = text;
		this.negativeButton = button2;
		this.subtitleText = subtitleView;
	}
	
}
