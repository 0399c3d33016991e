package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.presenter.UrlCopyPresenter;

/**
 * Binding of layout-land/activity_usb_connect: the same views as the portrait layout
 * (UsbConnectBindingImpl), with the listener modes of the landscape variant: 3 on the close icon
 * finishes the activity and 2 on the copy icon copies the URL. Dirty bits: 1 is the viewModel
 * variable and 2 is the first pass.
 */
public final class UsbConnectLandBinding extends UsbConnectBinding {
    public final AppCompatImageView mPreviewIcon;
    public UsbConnectClickListener clickHandler3;
    public UsbConnectClickListener clickHandler2;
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

    public long mDirtyFlags = -1L;

    public UsbConnectLandBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 16, sViewsWithIds));
    }

    // bindings holds the layout's views by their binding index: 0 the root, 1 the close icon, 2 the
    // copy icon, 13 the link text
    private UsbConnectLandBinding(View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mPreviewIcon = (AppCompatImageView) bindings[1];
        this.mPreviewIcon.setTag(null);
        this.mIconView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        UsbConnectClickListener closeListener;
        UsbConnectClickListener copyListener;
        long flags;

        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UrlCopyPresenter viewModel = this.mViewModel;
        // A null viewModel leaves both listeners null, which removes clicks from both icons.
        if ((flags & 3) != 0 && viewModel != null) {
            closeListener = this.clickHandler3;
            if (closeListener == null) {
                closeListener = new UsbConnectClickListener(3);
                this.clickHandler3 = closeListener;
            }
            closeListener.viewModel = viewModel;
            copyListener = this.clickHandler2;
            if (copyListener == null) {
                copyListener = new UsbConnectClickListener(2);
                this.clickHandler2 = copyListener;
            }
            copyListener.viewModel = viewModel;
        } else {
            closeListener = null;
            copyListener = null;
        }
        if ((flags & 3) != 0) {
            this.mPreviewIcon.setOnClickListener(closeListener);
            this.mIconView.setOnClickListener(copyListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The page's presenter variable, id 9 as in the portrait binding.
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
