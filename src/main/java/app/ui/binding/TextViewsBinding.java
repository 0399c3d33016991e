/*
 * Abstract base for the two device bindings. It holds the four text views both layouts share and
 * the view model that subclasses store in setVariable() and read at the start of each pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.DeviceViewModel;

public abstract class TextViewsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final androidx.appcompat.widget.AppCompatTextView shareText;

    public final androidx.appcompat.widget.AppCompatTextView feedbackText;

    public final androidx.appcompat.widget.AppCompatTextView updateText;

    public final androidx.appcompat.widget.AppCompatTextView latestVersionText;

    /**
     * Subclasses write this in setVariable() and copy it into a local at the start of
     * executeBindings().
     */
    public DeviceViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextViewsBinding(View root
            , androidx.appcompat.widget.AppCompatTextView shareText, androidx.appcompat.widget.AppCompatTextView feedbackText, androidx.appcompat.widget.AppCompatTextView updateText, androidx.appcompat.widget.AppCompatTextView latestVersionText
      ) {
        // 3 must cover the LiveData slots 0 to 2 that subclasses register and route in onFieldChange().
        super(null, root, 3);
        // Subclasses pick these from fixed slots in their mapped view arrays, so the argument
        // order must match their super calls.
        this.shareText = shareText;
        this.feedbackText = feedbackText;

        this.updateText = updateText;
        this.latestVersionText = latestVersionText;
    }
}
