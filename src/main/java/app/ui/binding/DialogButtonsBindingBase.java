package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import dialogmodel.DialogViewModel;

public abstract class DialogButtonsBindingBase extends androidx.databinding.n_2 {
	
	public final static int defaultState = 0x0;
	
	public DialogViewModel dialogViewModel;
	
	@NonNull
	public final AppCompatButton positiveButton;
	@NonNull
	public final AppCompatButton negativeButton;
	@NonNull
	public final AppCompatTextView messageView;
	@NonNull
	public final AppCompatTextView subtitleView;
	
	/**
	 * Argument order differs from the field order: the first button is positive, the text is
	 * message, the second button is negative, then the subtitle.
	 */
	public DialogButtonsBindingBase( @NonNull View view, AppCompatButton button, AppCompatTextView text, AppCompatButton button2, AppCompatTextView subtitleView ) {
		super( null, view, 1 );
		
		this.positiveButton = button;
		this.messageView = text;
		this.negativeButton = button2;
		this.subtitleView = subtitleView;
	}
	
}
