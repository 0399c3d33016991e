package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.widget.WifiSearchView;

import adapter.DeviceAdapter;
import app.presenter.WifiConnectPresenter;

/**
 * Binds the alternate search page layout. Its logic matches SearchPageBinding, but the slot
 * numbers and listener ints differ.
 */
public final class SearchPageAltBinding extends WifiSearchBinding {
    public static final SparseIntArray VIEW_INDEXES;
    public final AppCompatImageView closeButton;
    public final Group emptyGroup;
    public final Group errorGroup;
    public WifiConnectClickListener refreshHandler;
    public WifiConnectClickListener backHandler;
    public WifiConnectClickListener settingsHandler;
    public WifiConnectClickListener retryHandler;
    // Dirty bits: 0-3 the observed LiveData fields, 4 the view model, 5 the initial bind.
    public long dirtyFlags = -1L;

    public SearchPageAltBinding(View view) {
        // The array size 26 must stay above the highest slot in VIEW_INDEXES, which is 25 for
        // error_sub_text.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 26, VIEW_INDEXES));
    }

    private SearchPageAltBinding(View view, Object[] objArr) {
        // empty_group takes slot 13 in this layout, so every later view moves up by one: the
        // WifiSearchView is slot 15 and the error sub-text slot 25.
        super(view, (ListView) objArr[4], (AppCompatImageView) objArr[2], (AppCompatTextView) objArr[3], (AppCompatImageView) objArr[7], (AppCompatTextView) objArr[25], (AppCompatButton) objArr[6], (WifiSearchView) objArr[15]);
        this.listView.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.closeButton = (AppCompatImageView) objArr[1];
        this.closeButton.setTag(null);
        this.emptyGroup = (Group) objArr[5];
        this.emptyGroup.setTag(null);
        this.errorGroup = (Group) objArr[8];
        this.errorGroup.setTag(null);
        this.leftIcon.setTag(null);
        this.titleText.setTag(null);
        this.rightIcon.setTag(null);
        this.actionButton.setTag(null);

        setRootTag(view);
        synchronized (this) {
            // The dirty bits are set to bit 5 alone only after every view field is assigned. Every
            // mask in executeBindings() includes 0x20, so the first pass runs every step.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Holds the same lock as executeBindings() and the change handlers, so a bit set on another thread is
        // seen here.
        synchronized (this) {
            return dirtyFlags != 0x0;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0x0;
        }
        WifiConnectPresenter wifiConnectPresenter = this.viewModel;
        String format = null;
        WifiConnectClickListener refreshListener = null;
        DeviceAdapter qrScanStateGet = null;
        int emptyViewVisibility = 0;
        WifiConnectClickListener backListener = null;
        WifiConnectClickListener settingsListener = null;
        boolean actionButtonEnabled = false;
        WifiConnectClickListener retryListener = null;
        int errorViewVisibility = 0;

        // 0x3f covers bits 0-5. When none of them is set, nothing is read from the view model.
        if ((j & 0x3f) != 0x0) {
            // 0x31 is bits 0, 4 and 5: the scan-state value changed, the view model was replaced,
            // or this is the first bind.
            if ((j & 0x31) != 0x0) {
                androidx.lifecycle.LiveData scanState = wifiConnectPresenter != null ? wifiConnectPresenter.scanState : null;
                updateLiveDataRegistration(0, scanState);

                boolean isScanning = androidx.databinding.ViewDataBinding.safeUnbox(scanState != null ? (Boolean) scanState.getValue() : null);
                if ((j & 0x31) != 0x0) {
                    j |= (isScanning) ? 0x200 : 0x100;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. The empty group shows only while this
                // value is true.
                emptyViewVisibility = (isScanning) ? 0 : 8;
            }

            // With a null view model the listeners and adapter stay null, and the later step
            // clears the click handlers and the list adapter.
            if ((j & 0x30) != 0x0 && wifiConnectPresenter != null) {
                WifiConnectClickListener l = refreshHandler;
                // Each listener is created once and then only repointed at the current view model.
                // This layout uses the ints 4 to 7, where SearchPageBinding uses 0 to 3.
                if (l == null) {
                    l = new WifiConnectClickListener(7);
                    refreshHandler = l;
                }
                refreshListener = l;
                refreshListener.viewModel = wifiConnectPresenter;

                qrScanStateGet = wifiConnectPresenter.deviceAdapter;

                WifiConnectClickListener b = backHandler;
                if (b == null) {
                    b = new WifiConnectClickListener(4);
                    backHandler = b;
                }
                backListener = b;
                backListener.viewModel = wifiConnectPresenter;

                WifiConnectClickListener s = settingsHandler;
                if (s == null) {
                    s = new WifiConnectClickListener(5);
                    settingsHandler = s;
                }
                settingsListener = s;
                settingsListener.viewModel = wifiConnectPresenter;

                WifiConnectClickListener r = retryHandler;
                if (r == null) {
                    r = new WifiConnectClickListener(6);
                    retryHandler = r;
                }
                retryListener = r;
                retryListener.viewModel = wifiConnectPresenter;
            }

            // 0x32 is bit 1 with bits 4 and 5. The value read here sets whether leftIcon is
            // enabled.
            if ((j & 0x32) != 0x0) {
                androidx.lifecycle.LiveData connectingState = wifiConnectPresenter != null ? wifiConnectPresenter.connectingState : null;
                updateLiveDataRegistration(1, connectingState);

                boolean isConnecting = androidx.databinding.ViewDataBinding.safeUnbox(connectingState != null ? (Boolean) connectingState.getValue() : null);
                actionButtonEnabled = isConnecting;
            }

            if ((j & 0x34) != 0x0) {
                androidx.lifecycle.LiveData errorText = wifiConnectPresenter != null ? wifiConnectPresenter.errorState : null;
                updateLiveDataRegistration(2, errorText);

                // The errorState value is read as a String and passed as the only format argument.
                // The result goes to titleText.
                String errorString = errorText != null ? (String) errorText.getValue() : null;
                Resources resources = this.titleText.getResources();
                format = String.format(resources.getString(R.string.common_text_fourteen),
                        new Object[]{errorString});
            }

            // 0x38 is bit 3 with bits 4 and 5. The value read here sets the error group's
            // visibility.
            if ((j & 0x38) != 0x0) {
                androidx.lifecycle.LiveData errorVisibilityData = wifiConnectPresenter != null ? wifiConnectPresenter.hintState : null;
                updateLiveDataRegistration(3, errorVisibilityData);

                boolean hasError = androidx.databinding.ViewDataBinding.safeUnbox(errorVisibilityData != null ? (Boolean) errorVisibilityData.getValue() : null);
                if ((j & 0x38) != 0x0) {
                    j |= (hasError) ? 0x80 : 0x40;
                }
                errorViewVisibility = (hasError) ? 0 : 8;
            }
        }

        // This step runs only when the view model changed or on the first bind. Changes to the
        // LiveData values alone never swap the adapter or the listeners.
        if ((j & 0x30) != 0x0) {
            this.listView.setAdapter(qrScanStateGet);
            this.closeButton.setOnClickListener(settingsListener);
            this.leftIcon.setOnClickListener(refreshListener);
            this.rightIcon.setOnClickListener(backListener);
            this.actionButton.setOnClickListener(retryListener);
        }
        if ((j & 0x31) != 0x0) {
            this.emptyGroup.setVisibility(emptyViewVisibility);
        }
        if ((j & 0x38) != 0x0) {
            this.errorGroup.setVisibility(errorViewVisibility);
        }
        if ((j & 0x32) != 0x0) {
            this.leftIcon.setEnabled(actionButtonEnabled);
        }
        if ((j & 0x34) != 0x0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, format);
        }
    }

    @Override
    public final boolean onFieldChange(int variableId, int viewId, Object obj) {
        // variableId uses the same slot numbers as the fields in executeBindings(): 0 scanState, 1
        // connectingState, 2 errorState, 3 hintState. An unknown slot returns false.
        switch (variableId) {
            case 0:
                return onFieldChangeScanStateValue((androidx.lifecycle.LiveData) obj, viewId);
            case 1:
                return onFieldChangeConnectingStateValue((androidx.lifecycle.LiveData) obj, viewId);
            case 2:
                return onFieldChangeErrorStateValue((androidx.lifecycle.LiveData) obj, viewId);
            case 3:
                return onFieldChangeHintStateValue((androidx.lifecycle.LiveData) obj, viewId);
            default:
                return false;
        }
    }

    /**
     * Only viewId 0 counts. It sets bit 0, so the next executeBindings() redoes the empty-group visibility.
     */
    private boolean onFieldChangeScanStateValue(androidx.lifecycle.LiveData obj, int viewId) {
        boolean changed = false;
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Only viewId 0 counts. It sets bit 1, which reruns the leftIcon enabled step.
     */
    private boolean onFieldChangeConnectingStateValue(androidx.lifecycle.LiveData obj, int viewId) {
        boolean changed = false;
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Only viewId 0 counts. It sets bit 2, which reruns the title text step.
     */
    private boolean onFieldChangeErrorStateValue(androidx.lifecycle.LiveData obj, int viewId) {
        boolean changed = false;
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Only viewId 0 counts. It sets bit 3, which reruns the error-group visibility step.
     */
    private boolean onFieldChangeHintStateValue(androidx.lifecycle.LiveData obj, int viewId) {
        boolean changed = false;
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 0xb is accepted. It stores the view model and sets bit 4, which reruns
        // every step in executeBindings(). Any other id returns false.
        if (0xb == variableId) {
            this.viewModel = (WifiConnectPresenter) value;
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            notifyPropertyChanged(0xb);
            requestRebind();
            return true;
        }
        return false;
    }

    static {
        // Slots 0-8 are not listed here. They are the views the constructor casts and untags.
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.ivLeftIcon, 9);
        VIEW_INDEXES.put(R.id.action_button_bg, 10);
        VIEW_INDEXES.put(R.id.searchlight, 11);
        VIEW_INDEXES.put(R.id.guideline, 12);
        VIEW_INDEXES.put(R.id.empty_group, 13);
        VIEW_INDEXES.put(R.id.ivClose, 14);
        VIEW_INDEXES.put(R.id.wifiSearchCircleView, 15);
        VIEW_INDEXES.put(R.id.wifiSearchingBg, 16);
        VIEW_INDEXES.put(R.id.waiting_cp, 17);
        VIEW_INDEXES.put(R.id.status_icon, 18);
        VIEW_INDEXES.put(R.id.status_text, 19);
        VIEW_INDEXES.put(R.id.bottom_error_container, 20);
        VIEW_INDEXES.put(R.id.error_line_1, 21);
        VIEW_INDEXES.put(R.id.error_line_2, 22);
        VIEW_INDEXES.put(R.id.error_line_3, 23);
        VIEW_INDEXES.put(R.id.error_line_4, 24);
        VIEW_INDEXES.put(R.id.error_sub_text, 25);
    }
}
