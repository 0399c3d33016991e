package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.presenter.UrlCopyPresenter;

/**
 * Dirty bits: 1 is the viewModel variable and 2 is the first pass. Mask 3 covers both.
 */
public final class UsbConnectBindingImpl extends UsbConnectBinding {
    public final AppCompatImageView mPreviewIcon;
    public UsbConnectClickListener clickHandler1;
    public UsbConnectClickListener clickHandler0;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131231265, 3);
        sViewsWithIds.put(2131230822, 4);
        sViewsWithIds.put(2131231135, 5);
        sViewsWithIds.put(2131230997, 6);
        sViewsWithIds.put(2131231289, 7);
        sViewsWithIds.put(2131231287, 8);
        sViewsWithIds.put(2131231252, 9);
        sViewsWithIds.put(2131231250, 10);
        sViewsWithIds.put(2131231254, 11);
        sViewsWithIds.put(2131231255, 12);
        sViewsWithIds.put(2131231307, 13);
        sViewsWithIds.put(2131231256, 14);
        sViewsWithIds.put(2131231251, 15);
    }

    /**
     * The constructor overwrites this with 2.
     */
    public long mDirtyFlags = -1L;

    public UsbConnectBindingImpl(View view) {
        // 16 must be greater than the highest index in sViewsWithIds, which is 15.
        this(view, ViewDataBinding.mapBindings(view, 16, sViewsWithIds));
    }

    // bindings holds the layout's views by their binding index
    private UsbConnectBindingImpl(View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mPreviewIcon = (AppCompatImageView) bindings[1];
        this.mPreviewIcon.setTag(null);
        this.mIconView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 2 makes the first pass apply mask 3. With no viewModel yet, both listeners are
            // set to null.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        UsbConnectClickListener closeListener;
        UsbConnectClickListener iconListener;
        long flags;

        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UrlCopyPresenter viewModel = this.mViewModel;
        // A null viewModel leaves both listeners null, which removes clicks from both icons.
        if ((flags & 3) != 0 && viewModel != null) {
            closeListener = this.clickHandler1;
            if (closeListener == null) {
                closeListener = new UsbConnectClickListener(1);
                this.clickHandler1 = closeListener;
            }
            closeListener.viewModel = viewModel;
            iconListener = this.clickHandler0;
            if (iconListener == null) {
                iconListener = new UsbConnectClickListener(0);
                this.clickHandler0 = iconListener;
            }
            iconListener.viewModel = viewModel;
        } else {
            closeListener = null;
            iconListener = null;
        }
        if ((flags & 3) != 0) {
            // Mode 1 on mPreviewIcon finishes the activity, and mode 0 on mIconView copies the
            // URL. Mode 2 is never created here.
            this.mPreviewIcon.setOnClickListener(closeListener);
            this.mIconView.setOnClickListener(iconListener);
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 9 is accepted. Any other id returns false.
        if (9 == variableId) {
            mViewModel = (UrlCopyPresenter) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(9);
            requestRebind();
            return true;
        }
        return false;
    }
}
