package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.presenter.AudioPermissionPresenter;

/**
 * Each pass of executeBindings() touches only the views whose dirty bits are set. The masks there are sums of
 * the bits listed on dirtyFlags, e.g. 49 = 32 + 16 + 1 and 56 = 32 + 16 + 8.
 */
public final class MyIdBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final ClickHandler addressWatcher;
    public final ClickHandler idWatcher;
    public app.ui.binding.ViewModelClickListener clickHandler;
    public final AppCompatEditText idInput;
    public final AppCompatTextView idLabel;
    public final Button actionButton;
    public final AppCompatEditText addressInput;
    // Bit 5 marks the first binding, bit 4 a new view model, bits 0-3 its live data.
    public long dirtyFlags;
    public AudioPermissionPresenter viewModel;

    public MyIdBinding(View view) {
        super(null, view, 4);
        Object[] views = ViewDataBinding.mapBindings(view, 5, null);
        AppCompatEditText addressEdit = (AppCompatEditText) views[2];
        AppCompatEditText idEdit = (AppCompatEditText) views[1];
        this.addressInput = addressEdit;
        this.idInput = idEdit;
        this.addressWatcher = new ClickHandler(this, 0);
        this.idWatcher = new ClickHandler(this, 1);
        this.dirtyFlags = -1;
        this.addressInput.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        Button button = (Button) views[3];
        this.actionButton = button;
        button.setTag(null);
        AppCompatTextView label = (AppCompatTextView) views[4];
        this.idLabel = label;
        label.setTag(null);
        this.idInput.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // This replaces the -1 above, so the first pass sees only bit 5. Every mask in executeBindings()
            // (63, 48, 49, 50, 52, 56) contains 32, so that pass refreshes every view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are snapshotted and cleared under the lock. Bits set by onFieldChange() or setVariable() while this
        // pass runs then survive for the next pass instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.ui.binding.ViewModelClickListener listener;
        AudioPermissionPresenter presenter = this.viewModel;
        int inputVisibility;
        int labelVisibility;
        String receiverAddressText;
        String receiverIdText;
        boolean waiting;
        if ((63 & flags) != 0) {
            // One listener instance is reused, and only its presenter reference is replaced. It is
            // set only on a new view model or first binding, and stays null without a presenter,
            // so the button then gets a null listener.
            if ((flags & 48) == 0 || presenter == null) {
                listener = null;
            } else {
                listener = this.clickHandler;
                if (listener == null) {
                    listener = new app.ui.binding.ViewModelClickListener(1);
                    this.clickHandler = listener;
                }
                listener.viewModel = presenter;
            }
            if ((flags & 49) != 0) {
                LiveData controlData = presenter != null ? presenter.control : null;
                updateLiveDataRegistration(0, controlData);
                boolean control = ViewDataBinding.safeUnbox(controlData != null ? (Boolean) controlData.getValue() : null);
                if ((flags & 49) != 0) {
                    flags = control ? flags | 2560 : flags | 1280;
                }
                // Control shows the id input and hides the label; no control does the reverse.
                inputVisibility = control ? View.VISIBLE : View.GONE;
                labelVisibility = control ? View.GONE : View.VISIBLE;
            } else {
                inputVisibility = 0;
                labelVisibility = 0;
            }
            // The receiver address feeds the address input, and the receiver id feeds
            // the id input.
            if ((flags & 50) != 0) {
                LiveData receiverAddress = presenter != null ? presenter.receiverAddress : null;
                updateLiveDataRegistration(1, receiverAddress);
                receiverAddressText = receiverAddress != null ? (String) receiverAddress.getValue() : null;
            } else {
                receiverAddressText = null;
            }
            if ((flags & 52) != 0) {
                LiveData receiverId = presenter != null ? presenter.receiverId : null;
                updateLiveDataRegistration(2, receiverId);
                receiverIdText = receiverId != null ? (String) receiverId.getValue() : null;
            } else {
                receiverIdText = null;
            }
            if ((flags & 56) != 0) {
                LiveData myId = presenter != null ? presenter.myId : null;
                updateLiveDataRegistration(3, myId);
                // Waiting is true when the id value is null, and also when the presenter or
                // its myId is null.
                waiting = (myId != null ? (Byte) myId.getValue() : null) == null;
                if ((flags & 56) != 0) {
                    flags = waiting ? flags | 128 : flags | 64;
                }
            } else {
                waiting = false;
            }
        } else {
            listener = null;
            inputVisibility = 0;
            labelVisibility = 0;
            receiverAddressText = null;
            receiverIdText = null;
            waiting = false;
        }
        // With no id value the label reads "MY ID : Wait Connect".
        String idLabelText = (flags & 56) != 0 ? String.format("MY ID : %s", waiting ? "Wait Connect" : presenter.myId.getValue()) : null;
        if ((50 & flags) != 0) {
            TextViewBindingAdapter.setText(this.addressInput, receiverAddressText);
        }
        // This runs only on the first pass (bit 5), so the two watchers are handed to the inputs
        // once, not on every view-model change.
        if ((32 & flags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.addressInput, this.addressWatcher);
            TextViewBindingAdapter.setTextWatcher(this.idInput, this.idWatcher);
        }
        if ((flags & 48) != 0) {
            this.actionButton.setOnClickListener(listener);
        }
        // When bits 0, 4 and 5 are all clear, the visibilities hold placeholder zeros, and this
        // guard keeps them from being applied.
        if ((49 & flags) != 0) {
            this.idLabel.setVisibility(labelVisibility);
            this.idInput.setVisibility(inputVisibility);
        }
        if ((56 & flags) != 0) {
            TextViewBindingAdapter.setText(this.idLabel, idLabelText);
        }
        if ((flags & 52) != 0) {
            TextViewBindingAdapter.setText(this.idInput, receiverIdText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is pending. It reads under the same lock that executeBindings() uses
        // to clear them.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Local field ids 0 to 3 match the updateLiveDataRegistration(0..3, ...) calls in executeBindings() and set dirty bits 1, 2, 4 and 8.
     * Any other local id, or any fieldId other than 0, returns false and sets nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Only variable id 2 is accepted. It sets bit 4 so the next pass rebuilds every view tied to
     * the presenter; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        this.viewModel = (AudioPermissionPresenter) variable;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }
}
