/*
 * Binds a screen of one text view and one button to a WifiConnectedPresenter. The text shows the
 * presenter's connectedText live data, and the button's listener (action 0) calls stopAllServices
 * on the activity. setVariable and onFieldChange only mark bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates just the
 * views they touch. The view model and connectedTextView come from SearchPageBindingBase.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.presenter.WifiConnectedPresenter;

import com.zenrivio.anymiro.R;

public final class WifiConnectedBinding extends SearchPageBindingBase {
    /**
     * Maps layout view ids that carry no binding expressions to their slots in the mapped-view
     * array; this class reads only slots 0 to 2.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Created on first need and then reused, with its view model replaced on each rebind.
     */
    public WifiConnectedClickListener clickListener;
    // Bit 2 marks the first binding, bit 1 a new view model, bit 0 its live data.
    public long dirtyFlags;
    public final AppCompatButton endMirrorButton;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.top_boundary_guide_line, 3);
        sparseIntArray.put(R.id.bottom_boundary_guide_line, 4);
        sparseIntArray.put(R.id.right_boundary_guide_line, 5);
        sparseIntArray.put(R.id.left_boundary_guide_line, 6);
        sparseIntArray.put(R.id.wifi_connect_bg_view, 7);
        sparseIntArray.put(R.id.mirror_success_image_view, 8);
    }

    public WifiConnectedBinding(View view) {
        // mapBindings fills a 9-slot array: 0 is the layout, 1 the text view, 2 the button, and 3
        // to 8 the ids listed in VIEW_ID_MAP.
        this(view, ViewDataBinding.mapBindings(view, 9, VIEW_ID_MAP));
    }

    private WifiConnectedBinding(View view, Object[] views) {
        super(view, (AppCompatTextView) views[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        AppCompatButton endMirrorButton = (AppCompatButton) views[2];
        this.endMirrorButton = endMirrorButton;
        endMirrorButton.setTag(null);
        this.connectedTextView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Only bit 2 is left for the first pass, and both masks in executeBindings() include it: 4 & 7 and 4
            // & 6 are nonzero.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WifiConnectedPresenter presenter = this.viewModel;
        // Bits 0, 1 and 2 all affect the text. For example, a live data change leaves flags at 1,
        // so 1 & 7 is nonzero and the text is reread. But 1 & 6 is zero, so the button keeps its
        // current listener untouched.
        long textFlags = 7 & flags;
        WifiConnectedClickListener listener = null;
        String text;
        if (textFlags != 0) {
            LiveData connectedData = presenter != null ? presenter.connectedText : null;
            // Registering at slot 0 makes a change to this live data call onFieldChange(0, ...).
            // Passing null drops the old registration once the presenter is gone.
            updateLiveDataRegistration(0, connectedData);
            text = connectedData != null ? (String) connectedData.getValue() : null;
            // With no presenter the listener stays null, so the setOnClickListener call below
            // removes any earlier one.
            if ((flags & 6) != 0 && presenter != null) {
                listener = this.clickListener;
                if (listener == null) {
                    listener = new WifiConnectedClickListener(0);
                    this.clickListener = listener;
                }
                listener.viewModel = presenter;
            }
        } else {
            text = null;
        }
        if ((flags & 6) != 0) {
            this.endMirrorButton.setOnClickListener(listener);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.connectedTextView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (12 != variableId) {
            return false;
        }
        this.viewModel = (WifiConnectedPresenter) variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        requestRebind();
        return true;
    }
}
