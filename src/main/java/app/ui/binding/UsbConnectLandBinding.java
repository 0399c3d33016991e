/*
 * Wires the landscape USB page's presenter to its close and copy icons. setVariable stores the
 * presenter and marks it dirty; executeBindings, run later by the binding framework, turns the
 * dirty flags into two click listeners that are made lazily. The flags are read and written under
 * the binding's own lock. No observable fields are watched, so only a new presenter or the first
 * pass leads to a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.presenter.UrlCopyPresenter;

import com.zenrivio.anymiro.R;

/**
 * Binding of layout-land/activity_usb_connect: the same views as the portrait layout
 * (UsbConnectBindingImpl), with the listener modes of the landscape variant: 3 on the close icon
 * finishes the activity and 2 on the copy icon copies the URL. Dirty bits: 1 is the viewModel
 * variable and 2 is the first pass.
 */
public final class UsbConnectLandBinding extends UsbConnectBinding {
    public final AppCompatImageView mBackIcon;
    public UsbConnectClickListener backHandler;
    public UsbConnectClickListener copyHandler;
    /**
     * Maps each view id that has no binding expression to slots 3 to 15. With slots 0 to 2 for the
     * root and the two icons, this makes the 16 slots passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_boundary_guide_line, 3);
        sViewsWithIds.put(R.id.bottom_boundary_guide_line, 4);
        sViewsWithIds.put(R.id.right_boundary_guide_line, 5);
        sViewsWithIds.put(R.id.left_boundary_guide_line, 6);
        sViewsWithIds.put(R.id.usb_connect_view, 7);
        sViewsWithIds.put(R.id.usb_connect_image_view, 8);
        sViewsWithIds.put(R.id.tip_1_image_view, 9);
        sViewsWithIds.put(R.id.tip1_text_view, 10);
        sViewsWithIds.put(R.id.tip_2_image_view, 11);
        sViewsWithIds.put(R.id.tip_2_text_view, 12);
        sViewsWithIds.put(R.id.web_link_text_view, 13);
        sViewsWithIds.put(R.id.tip_3_image_view, 14);
        sViewsWithIds.put(R.id.tip3_text_view, 15);
    }

    /**
     * The -1 start value is replaced by 2 in the constructor body, which runs after the field
     * initializers.
     */
    public long mDirtyFlags = -1L;

    public UsbConnectLandBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 16, sViewsWithIds));
    }

    // bindings holds the layout's views by their binding index: 0 the root, 1 the close icon, 2 the
    // copy icon, 13 the link text
    private UsbConnectLandBinding(View view, Object[] bindings) {
        // The copy icon and the link text go to the parent constructor; the close icon exists only
        // in this variant and is kept here.
        super(view, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mBackIcon = (AppCompatImageView) bindings[1];
        this.mBackIcon.setTag(null);
        this.mCopyIcon.setTag(null);
        setRootTag(view);
        // Flag 2 makes the first executeBindings run the listener step even if no presenter is
        // ever set, and requestRebind schedules that pass.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        UsbConnectClickListener backListener;
        UsbConnectClickListener copyListener;
        long flags;

        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a setVariable arriving during
            // the rest of this method sets a fresh bit and causes another pass.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UrlCopyPresenter viewModel = this.mViewModel;
        // A null viewModel leaves both listeners null, which removes clicks from both icons.
        if ((flags & 3) != 0 && viewModel != null) {
            // Each listener is created once, with mode 3 or mode 2. Later passes only point it at
            // the current presenter, so the icons keep the same listener objects.
            backListener = this.backHandler;
            if (backListener == null) {
                backListener = new UsbConnectClickListener(3);
                this.backHandler = backListener;
            }
            backListener.viewModel = viewModel;
            copyListener = this.copyHandler;
            if (copyListener == null) {
                copyListener = new UsbConnectClickListener(2);
                this.copyHandler = copyListener;
            }
            copyListener.viewModel = viewModel;
        } else {
            backListener = null;
            copyListener = null;
        }
        // Listeners are set only when bit 1 or bit 2 is dirty. For example, after the constructor
        // the flags are 2, so the first pass clears both listeners if no presenter is set yet.
        // setVariable then sets them to 1, and the next pass attaches both.
        if ((flags & 3) != 0) {
            this.mBackIcon.setOnClickListener(backListener);
            this.mCopyIcon.setOnClickListener(copyListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writers, so once a running pass has zeroed the
            // flags, nothing is reported as pending.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returns false because the binding observes no fields, so no field change asks for a
        // rebind.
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
            // Tells this binding's property listeners that variable 9 changed; requestRebind then
            // schedules executeBindings.
            notifyPropertyChanged(9);
            requestRebind();
            return true;
        }
        // Any other variable id is not part of this layout; returning false tells the caller the
        // variable was not set.
        return false;
    }
}
