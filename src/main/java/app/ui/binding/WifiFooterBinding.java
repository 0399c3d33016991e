/*
 * Binds a screen with an icon, a text view and a button to a WifiConnectedPresenter. The text
 * shows connectedText; the icon finishes the activity and the button stops all services, through
 * WifiConnectedClickListener actions 1 and 2. setVariable and onFieldChange record changes as bits
 * in dirtyFlags. executeBindings then reads and clears those bits under the lock and applies them
 * in one pass. The view model and connectedTextView are inherited from SearchPageBindingBase.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.presenter.WifiConnectedPresenter;

import com.zenrivio.anymiro.R;

public final class WifiFooterBinding extends SearchPageBindingBase {
    /**
     * Gives slots 4 to 10 of the mapped-view array to layout ids that need no bindings; this class
     * reads only slots 0 to 3.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * firstClickListener (action 2) serves the button and secondClickListener (action 1) the icon;
     * each is created once and then reused.
     */
    public WifiConnectedClickListener firstClickListener;
    public final AppCompatImageView iconView;
    public WifiConnectedClickListener secondClickListener;
    // Bit 2 marks the first binding, bit 1 a new view model, bit 0 its live data.
    public long dirtyFlags = -1;
    public final AppCompatButton actionButton;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.top_boundary_guide_line, 4);
        sparseIntArray.put(R.id.bottom_boundary_guide_line, 5);
        sparseIntArray.put(R.id.right_boundary_guide_line, 6);
        sparseIntArray.put(R.id.left_boundary_guide_line, 7);
        sparseIntArray.put(R.id.center_vertical_guide_line, 8);
        sparseIntArray.put(R.id.wifi_connect_bg_view, 9);
        sparseIntArray.put(R.id.mirror_success_image_view, 10);
    }

    public WifiFooterBinding(View view) {
        // The 11-slot array holds the layout at 0, the icon at 1, the text view at 2, the button
        // at 3, and the VIEW_ID_MAP views after them.
        this(view, ViewDataBinding.mapBindings(view, 11, VIEW_ID_MAP));
    }

    private WifiFooterBinding(View view, Object[] views) {
        super(view, (AppCompatTextView) views[2]);
        ((ConstraintLayout) views[0]).setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) views[1];
        this.iconView = appCompatImageView;
        appCompatImageView.setTag(null);
        AppCompatButton appCompatButton = (AppCompatButton) views[3];
        this.actionButton = appCompatButton;
        appCompatButton.setTag(null);
        this.connectedTextView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Replaces the -1 from the field initializer, so the first pass sees only bit 2. Both
            // masks, 7 and 6, contain that bit, so every view gets set once.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        WifiConnectedClickListener iconListener;
        WifiConnectedClickListener buttonListener;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WifiConnectedPresenter presenter = this.viewModel;
        String text = null;
        // A new presenter (flags 2) re-registers the live data at slot 0 and rereads it, and 2 & 6
        // rebinds both listeners. A plain text change (flags 1) rereads the text but skips the
        // listeners.
        if ((7 & flags) != 0) {
            LiveData connectedData = presenter != null ? presenter.connectedText : null;
            updateLiveDataRegistration(0, connectedData);
            if (connectedData != null) {
                text = (String) connectedData.getValue();
            }
            // When the presenter is null both listeners stay null, so the calls below clear the
            // icon's and button's click handlers.
            if ((flags & 6) == 0 || presenter == null) {
                iconListener = null;
                buttonListener = null;
            } else {
                buttonListener = this.firstClickListener;
                if (buttonListener == null) {
                    buttonListener = new WifiConnectedClickListener(2);
                    this.firstClickListener = buttonListener;
                }
                buttonListener.viewModel = presenter;
                WifiConnectedClickListener existing = this.secondClickListener;
                if (existing == null) {
                    iconListener = new WifiConnectedClickListener(1);
                    this.secondClickListener = iconListener;
                } else {
                    iconListener = existing;
                }
                iconListener.viewModel = presenter;
            }
        } else {
            iconListener = null;
            buttonListener = null;
        }
        if ((flags & 6) != 0) {
            this.iconView.setOnClickListener(iconListener);
            this.actionButton.setOnClickListener(buttonListener);
        }
        if ((flags & 7) != 0) {
            TextViewBindingAdapter.setText(this.connectedTextView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only slot 0, the connectedText registration, is observed; any other slot or field id
        // returns false.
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
    public boolean setVariable(int variableId, Object variable) {
        if (12 != variableId) {
            return false;
        }
        // Setting the view model only marks bit 1 and requests a rebind, so the views change later
        // in executeBindings rather than here.
        this.viewModel = (WifiConnectedPresenter) variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        requestRebind();
        return true;
    }
}
