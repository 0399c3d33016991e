package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.presenter.UrlCopyPresenter;

public abstract class UsbConnectBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final AppCompatTextView mLabel;

    public final AppCompatImageView mIconView;
    public UrlCopyPresenter mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Subclasses pass the icon view first, then the label.
     */
    public UsbConnectBinding(View view, AppCompatImageView iconView, AppCompatTextView appCompatTextView) {
        // There are no observed local fields. Subclasses bind only click listeners from
        // mViewModel.
        super(null, view, 0);
        mIconView = iconView;
        mLabel = appCompatTextView;
    }

}
