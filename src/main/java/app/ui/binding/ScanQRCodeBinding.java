/*
 * Base binding for the QR scan screen. It holds the five views shared with ScanQRCodeBindingImpl,
 * plus the StatusPresenter that the subclass replaces in setVariable and reads in executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.presenter.StatusPresenter;

import com.google.zxing.qrcode.QRCodeReaderView;

public abstract class ScanQRCodeBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final AppCompatImageView mScanLine;
    public final AppCompatButton mRetryButton;
    public final AppCompatImageView mWarningIcon;
    public final QRCodeReaderView mScanner;
    public final AppCompatTextView mErrorText;

    public StatusPresenter mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScanQRCodeBinding(View view, AppCompatTextView errorText, AppCompatButton retryButton, AppCompatImageView scanLine, QRCodeReaderView scanner, AppCompatImageView warningIcon) {
        // 2 is the number of observed local fields, matching the two LiveData indices 0 and 1 that
        // the subclass registers.
        super(null, view, 2);
        mErrorText = errorText;
        mRetryButton = retryButton;
        mScanLine = scanLine;
        mScanner = scanner;
        mWarningIcon = warningIcon;
    }

}
