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

/**
 * Dirty bits: 1 is wifiState, 2 is title, 4 is the viewModel variable and 8 is the first full
 * pass.
 */
public final class ScanQRCodeBindingImpl extends ScanQRCodeBinding {
    public final AppCompatImageView mToggleView;
    public final Group mOverlayGroup;
    public ScanClickListener clickHandler1;
    public ScanClickListener clickHandler0;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131231265, 5);
        sViewsWithIds.put(2131230997, 6);
        sViewsWithIds.put(2131230822, 7);
        sViewsWithIds.put(2131231296, 8);
        sViewsWithIds.put(2131231126, 9);
        sViewsWithIds.put(2131230919, 10);
        sViewsWithIds.put(2131231304, 11);
    }

    /**
     * The constructor overwrites this with 8.
     */
    public long mDirtyFlags = -1L;

    public ScanQRCodeBindingImpl(View view) {
        // 12 must be greater than the highest index in sViewsWithIds, which is 11.
        this(view, ViewDataBinding.mapBindings(view, 12, sViewsWithIds));
    }

    // bindings holds the layout's views by their binding index
    private ScanQRCodeBindingImpl(View view, Object[] bindings) {
        super(view, (AppCompatTextView) bindings[2], (AppCompatButton) bindings[3], (AppCompatImageView) bindings[9],
                (QRCodeReaderView) bindings[8], (AppCompatImageView) bindings[11]);
        this.mTitleView.setTag(null);
        this.mConnectButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.mToggleView = (AppCompatImageView) bindings[1];
        this.mToggleView.setTag(null);

        this.mOverlayGroup = (Group) bindings[4];
        this.mOverlayGroup.setTag(null);

        setRootTag(view);
        synchronized (this) {
            // Bit 8 falls inside masks 12, 13 and 14, so the first pass sets listeners, title and
            // overlay visibility.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = mDirtyFlags;
            // Flags are read and cleared under the lock, so a change signalled mid-pass gets a
            // later pass.
            mDirtyFlags = 0L;
        }
        StatusPresenter statusPresenter = mViewModel;
        // Stays 0 (visible) unless wifiState reads false. It is applied only under mask 13.
        int visibility = 0;
        ScanClickListener connectListener;
        ScanClickListener backListener;
        String title;
        if ((15 & j) != 0) {
            // Under mask 12, listeners change only for a new viewModel or on the first pass. A
            // null presenter clears both.
            if ((j & 12) != 0 && statusPresenter != null) {
                connectListener = this.clickHandler1;
                if (connectListener == null) {
                    connectListener = new ScanClickListener(1);
                    this.clickHandler1 = connectListener;
                }
                connectListener.viewModel = statusPresenter;
                backListener = this.clickHandler0;
                if (backListener == null) {
                    backListener = new ScanClickListener(0);
                    this.clickHandler0 = backListener;
                }
                backListener.viewModel = statusPresenter;
            } else {
                connectListener = null;
                backListener = null;
            }
            if ((j & 13) != 0) {
                LiveData wifiState = statusPresenter != null ? statusPresenter.wifiState : null;
                // Index 0 pairs with i == 0 in h, which sets bit 1.
                updateLiveDataRegistration(0, wifiState);
                boolean booleanValue = ViewDataBinding.safeUnbox(wifiState != null ? (Boolean) wifiState.getValue() : null);
                if ((j & 13) != 0) {
                    j |= booleanValue ? 32 : 16;
                }
                if (!booleanValue) {
                    visibility = 8;
                }
            }
            if ((j & 14) != 0) {
                LiveData titleData = statusPresenter != null ? statusPresenter.usbState : null;
                // Index 1 pairs with i == 1 in h, which sets bit 2.
                updateLiveDataRegistration(1, titleData);
                // A null presenter or a null field leaves title null.
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            connectListener = null;
            title = null;
            backListener = null;
        }
        if ((14 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, title);
        }
        if ((j & 12) != 0) {
            // Mode 1 on the connect button resets wifiState. Mode 0 on mToggleView finishes the
            // activity.
            this.mConnectButton.setOnClickListener(connectListener);
            this.mToggleView.setOnClickListener(backListener);
        }
        if ((j & 13) != 0) {
            this.mOverlayGroup.setVisibility(visibility);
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
    public final boolean onFieldChange(int i, int i2, Object obj) {
        boolean z = false;
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            LiveData b0Var = (LiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    z = true;
                }
            }
            return z;
        }
        LiveData b0Var2 = (LiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only id 7 is accepted. Bit 4 rereads both fields and rewires both listeners.
        if (7 == i) {
            mViewModel = (StatusPresenter) obj;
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
