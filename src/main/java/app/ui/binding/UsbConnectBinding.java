/*
 * Base binding for the USB connect screen. It holds the link text, the copy icon and the
 * UrlCopyPresenter that UsbConnectBindingImpl sets in setVariable and hands to its click
 * listeners.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.presenter.UrlCopyPresenter;

public abstract class UsbConnectBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final AppCompatTextView mLinkText;

    public final AppCompatImageView mCopyIcon;
    public UrlCopyPresenter mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Subclasses pass the copy icon first, then the link text.
     */
    public UsbConnectBinding(View view, AppCompatImageView copyIcon, AppCompatTextView linkText) {
        // 0 observed local fields, because the subclass registers no LiveData.
        super(null, view, 0);
        mCopyIcon = copyIcon;
        mLinkText = linkText;
    }

}
