package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.DeviceViewModel;

/**
 * Base for device layouts with four text views, supplied by the subclass from its objects slots,
 * plus the bound DeviceViewModel.
 */
public abstract class TextViewsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final androidx.appcompat.widget.AppCompatTextView firstText;

    public final androidx.appcompat.widget.AppCompatTextView secondText;

    public final androidx.appcompat.widget.AppCompatTextView thirdText;

    public final androidx.appcompat.widget.AppCompatTextView fourthText;

    public DeviceViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextViewsBinding(View root
            , androidx.appcompat.widget.AppCompatTextView firstText, androidx.appcompat.widget.AppCompatTextView secondText, androidx.appcompat.widget.AppCompatTextView thirdText, androidx.appcompat.widget.AppCompatTextView fourthText
      ) {
        // 3 must cover the LiveData slots 0 to 2 that subclasses register and route in onFieldChange().
        super(null, root, 3);
        this.firstText = firstText;
        this.secondText = secondText;

        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
