package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import viewmodel.DialogViewModel2;

import com.zenrivio.anymiro.R;

/**
 * Binds DialogViewModel2 to a confirm and cancel button pair. Bit 1 marks a new viewModel.
 */
public final class ButtonPairBindingImpl extends ButtonsBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text_view, 3);
        sViewsWithIds.put(R.id.description_text_view, 4);
    }

    /**
     * Starts at 0, and the constructor sets no bit, so nothing is pending until setVariable runs.
     */
    public long mDirtyFlags;
    public PrivacyClickHandler clickHandler1;
    public PrivacyClickHandler clickHandler0;

    public ButtonPairBindingImpl(View view, AppCompatButton confirmButton, AppCompatTextView messageText, AppCompatButton cancelButton) {
        super(view, confirmButton, messageText, cancelButton);
    }

    @Override
    public final void executeBindings() {
        PrivacyClickHandler privacyClickHandler;
        PrivacyClickHandler privacyClickHandler2;
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DialogViewModel2 dialogViewModel = viewModel;
        // With a null viewModel both listeners become null, which removes clicks from both
        // buttons.
        if ((flags & 3) != 0 && dialogViewModel != null) {
            privacyClickHandler = this.clickHandler1;
            if (privacyClickHandler == null) {
                privacyClickHandler = new PrivacyClickHandler(1);
                this.clickHandler1 = privacyClickHandler;
            }
            privacyClickHandler.viewModel = dialogViewModel;
            privacyClickHandler2 = this.clickHandler0;
            if (privacyClickHandler2 == null) {
                privacyClickHandler2 = new PrivacyClickHandler(0);
                this.clickHandler0 = privacyClickHandler2;
            }
            privacyClickHandler2.viewModel = dialogViewModel;
        } else {
            privacyClickHandler = null;
            privacyClickHandler2 = null;
        }
        if ((flags & 3) != 0) {
            // Handler 1 drives confirmButton and handler 0 drives cancelButton.
            this.confirmButton.setOnClickListener(privacyClickHandler);
            this.cancelButton.setOnClickListener(privacyClickHandler2);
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
        // Only variable id 8 is accepted. Any other id returns false.
        if (8 == variableId) {
            viewModel = (DialogViewModel2) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(8);
            requestRebind();
            return true;
        }
        return false;
    }
}
