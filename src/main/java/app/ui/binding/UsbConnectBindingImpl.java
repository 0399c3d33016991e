/*
 * Attaches two cached UsbConnectClickListener objects, back and copy, that carry the current
 * UrlCopyPresenter. setVariable marks bit 1 and the constructor marks bit 2. executeBindings takes
 * and clears the flags under the lock, and when either bit is set it re-points or clears both
 * listeners. No LiveData is observed, so onFieldChange never marks anything.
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

public final class UsbConnectBindingImpl extends UsbConnectBinding {
    public final AppCompatImageView mBackIcon;
    public UsbConnectClickListener backHandler;
    public UsbConnectClickListener copyHandler;
    /**
     * Maps layout ids to indices 3 to 15 of the 16-slot array. Index 13, the web link text,
     * becomes mLinkText in the base class.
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

    public long mDirtyFlags = -1L;

    public UsbConnectBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(view, 16, sViewsWithIds));
    }

    // bindings holds the layout's views by their binding index
    private UsbConnectBindingImpl(View view, Object[] bindings) {
        // Index 2 is passed as the copy icon and index 13 as the link text. Index 1 is the back
        // icon, kept here.
        super(view, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mBackIcon = (AppCompatImageView) bindings[1];
        this.mBackIcon.setTag(null);
        this.mCopyIcon.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 2 is inside mask 3, so the first pass runs even before setVariable. With no
            // presenter, both icons get null listeners.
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
            // Reading and clearing under one lock keeps bits set during this pass for the next
            // pass.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UrlCopyPresenter viewModel = this.mViewModel;
        // Listeners are built once and afterward only receive the new presenter. Example: the
        // constructor pass has flags 2 and no presenter, which gives null listeners. After
        // setVariable, flags 1 builds both listeners and attaches them.
        if ((flags & 3) != 0 && viewModel != null) {
            backListener = this.backHandler;
            if (backListener == null) {
                backListener = new UsbConnectClickListener(1);
                this.backHandler = backListener;
            }
            backListener.viewModel = viewModel;
            copyListener = this.copyHandler;
            if (copyListener == null) {
                copyListener = new UsbConnectClickListener(0);
                this.copyHandler = copyListener;
            }
            copyListener.viewModel = viewModel;
        } else {
            backListener = null;
            copyListener = null;
        }
        if ((flags & 3) != 0) {
            // Mode 1 on mBackIcon finishes the activity, and mode 0 on mCopyIcon copies the
            // URL. Mode 2 is never created here.
            this.mBackIcon.setOnClickListener(backListener);
            this.mCopyIcon.setOnClickListener(copyListener);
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
        // Only id 9 is accepted. Other ids return false without touching the flags.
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
