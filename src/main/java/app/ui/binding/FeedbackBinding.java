package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.presenter.ConnectionViewModel;

/**
 * Holds the form's views and its view model. FormFieldCallback reads viewModel from here and skips
 * its update while viewModel is null.
 */
public abstract class FeedbackBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final AppCompatEditText codeEdit;
    public final AppCompatTextView codeLengthView;
    public final AppCompatButton cancelButton;
    public final AppCompatEditText nameEdit;
    public final AppCompatButton confirmButton;
    public final AppCompatTextView titleView;
    public ConnectionViewModel viewModel;

    public FeedbackBinding(View view, AppCompatEditText nameInput, AppCompatEditText idInput, AppCompatTextView titleLabel, AppCompatButton submitButton, AppCompatButton cancelButton, AppCompatTextView messageLabel) {
        super(null, view, 5);
        this.nameEdit = nameInput;
        this.codeEdit = idInput;
        this.titleView = titleLabel;
        this.confirmButton = submitButton;
        this.cancelButton = cancelButton;
        this.codeLengthView = messageLabel;
    }
}
