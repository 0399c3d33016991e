/*
 * Binds a StatusPresenter to the QR scan screen. errorShown toggles the error group, errorMessage
 * fills the error text, and two cached ScanClickListener objects handle retry and back.
 * setVariable and onFieldChange set dirty bits and request a rebind. executeBindings takes and
 * clears those bits under the lock and runs only the blocks whose mask overlaps them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.presenter.StatusPresenter;

import com.google.zxing.qrcode.QRCodeReaderView;

import com.zenrivio.anymiro.R;

/**
 * Dirty bits: 1 is errorShown, 2 is errorMessage, 4 is the viewModel variable and 8 is the first full
 * pass.
 */
public final class ScanQRCodeBindingImpl extends ScanQRCodeBinding {
    public final AppCompatImageView mBackView;
    public final Group mErrorGroup;
    public ScanClickListener retryHandler;
    public ScanClickListener backHandler;
    /**
     * Maps layout ids to indices 5 to 11 of the 12-slot array. Indices 8, 9 and 11 go to the base
     * class as the scanner, the scan line and the warning icon.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_boundary_guide_line, 5);
        sViewsWithIds.put(R.id.left_boundary_guide_line, 6);
        sViewsWithIds.put(R.id.bottom_boundary_guide_line, 7);
        sViewsWithIds.put(R.id.view_qrcode_reader, 8);
        sViewsWithIds.put(R.id.qr_code_anim_view, 9);
        sViewsWithIds.put(R.id.error_bg_view, 10);
        sViewsWithIds.put(R.id.warning_image_view, 11);
    }

    /**
     * The constructor replaces this with 8 before the first rebind.
     */
    public long mDirtyFlags = -1L;

    public ScanQRCodeBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 12, sViewsWithIds));
    }

    // bindings holds the layout's views by their binding index
    private ScanQRCodeBindingImpl(View view, Object[] bindings) {
        // Index 2 is the error text and index 3 the retry button. Index 1 becomes the back view
        // and index 4 the error group below.
        super(view, (AppCompatTextView) bindings[2], (AppCompatButton) bindings[3], (AppCompatImageView) bindings[9],
                (QRCodeReaderView) bindings[8], (AppCompatImageView) bindings[11]);
        this.mErrorText.setTag(null);
        this.mRetryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.mBackView = (AppCompatImageView) bindings[1];
        this.mBackView.setTag(null);

        this.mErrorGroup = (Group) bindings[4];
        this.mErrorGroup.setTag(null);

        setRootTag(view);
        synchronized (this) {
            // Bit 8 is in masks 12 to 15, so the first pass sets the listeners, registers both
            // LiveData and applies the text and visibility.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under one lock keeps bits set during this pass for the next
            // pass.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StatusPresenter statusPresenter = mViewModel;
        // Stays 0 (visible) unless errorShown reads false. It is applied only under mask 13.
        int visibility = 0;
        ScanClickListener retryListener;
        ScanClickListener backListener;
        String errorMessage;
        // Each mask is one field's bit plus 4 and 8: 13 for errorShown, 14 for errorMessage and 12
        // for the listeners only. Example: an errorMessage change alone gives flags 2, so only the
        // text is rewritten.
        if ((15 & flags) != 0) {
            // Listeners are built once and afterward only re-pointed at the current presenter.
            // Without a presenter both stay null, and the clicks are removed.
            if ((flags & 12) != 0 && statusPresenter != null) {
                retryListener = this.retryHandler;
                if (retryListener == null) {
                    retryListener = new ScanClickListener(1);
                    this.retryHandler = retryListener;
                }
                retryListener.viewModel = statusPresenter;
                backListener = this.backHandler;
                if (backListener == null) {
                    backListener = new ScanClickListener(0);
                    this.backHandler = backListener;
                }
                backListener.viewModel = statusPresenter;
            } else {
                retryListener = null;
                backListener = null;
            }
            if ((flags & 13) != 0) {
                LiveData errorShownData = statusPresenter != null ? statusPresenter.errorShown : null;
                // Index 0 pairs with localFieldId == 0 in onFieldChange, which sets bit 1.
                updateLiveDataRegistration(0, errorShownData);
                // A missing presenter or an unset value reads as false, which hides the error
                // group.
                boolean errorShown = ViewDataBinding.safeUnbox(errorShownData != null ? (Boolean) errorShownData.getValue() : null);
                if ((flags & 13) != 0) {
                    // 16 and 32 share no bit with masks 12 to 15, so they do not change which
                    // blocks run.
                    flags |= errorShown ? 32 : 16;
                }
                if (!errorShown) {
                    visibility = View.GONE;
                }
            }
            if ((flags & 14) != 0) {
                LiveData errorMessageData = statusPresenter != null ? statusPresenter.errorMessage : null;
                // Index 1 pairs with localFieldId == 1 in onFieldChange, which sets bit 2.
                updateLiveDataRegistration(1, errorMessageData);
                // With no presenter or LiveData, the text is set from null.
                if (errorMessageData != null) {
                    errorMessage = (String) errorMessageData.getValue();
                } else {
                    errorMessage = null;
                }
            } else {
                errorMessage = null;
            }
        } else {
            // No bit in 15 is set on this path, so none of the view updates below run.
            retryListener = null;
            errorMessage = null;
            backListener = null;
        }
        if ((14 & flags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mErrorText, errorMessage);
        }
        if ((flags & 12) != 0) {
            // Mode 1 on the retry button resets errorShown. Mode 0 on mBackView finishes the
            // activity.
            this.mRetryButton.setOnClickListener(retryListener);
            this.mBackView.setOnClickListener(backListener);
        }
        if ((flags & 13) != 0) {
            this.mErrorGroup.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Index 0 (errorShown) sets bit 1 and index 1 (errorMessage) sets bit 2, in both cases
        // only for fieldId 0. Other indices or field ids return false and leave the flags alone.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 7 is accepted. Bit 4 lies in masks 12 to 15, so a new presenter rebinds the
        // listeners, the registrations, the text and the visibility.
        if (7 == variableId) {
            mViewModel = (StatusPresenter) variable;
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(7);
            requestRebind();
            return true;
        }
        return false;
    }
}
