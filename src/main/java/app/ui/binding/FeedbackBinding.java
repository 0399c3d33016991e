/*
 * Holds the views of a feedback form (two text inputs, two labels and two buttons) together with
 * the view model bound to them. FeedbackClickListener and FormFieldCallback reach that view model
 * and those inputs through this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.presenter.ConnectionViewModel;

public abstract class FeedbackBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final AppCompatEditText contentEdit;
    public final AppCompatTextView countView;
    public final AppCompatButton cancelButton;
    public final AppCompatEditText emailEdit;
    public final AppCompatButton confirmButton;
    public final AppCompatTextView hintView;
    public ConnectionViewModel viewModel;

    public FeedbackBinding(View view, AppCompatEditText emailInput, AppCompatEditText contentInput, AppCompatTextView hintLabel, AppCompatButton submitButton, AppCompatButton cancelButton, AppCompatTextView countLabel) {
        // The 5 is the number of local observable slots that ViewDataBinding keeps for this
        // binding.
        super(null, view, 5);
        this.emailEdit = emailInput;
        this.contentEdit = contentInput;
        this.hintView = hintLabel;
        this.confirmButton = submitButton;
        this.cancelButton = cancelButton;
        this.countView = countLabel;
    }
}
