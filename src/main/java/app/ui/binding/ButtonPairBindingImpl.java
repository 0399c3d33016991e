/*
 * Attaches click handlers carrying a DialogViewModel2 to the two buttons of a two-button dialog.
 * setVariable stores the model, marks bit 1 dirty and requests a rebind. executeBindings then
 * takes the flags and clears them under the lock, and when bit 1 or 2 is set it gives each button
 * one cached handler. The title and description views are only mapped by id, and no value is bound
 * to them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import viewmodel.DialogViewModel2;

import com.zenrivio.anymiro.R;

public final class ButtonPairBindingImpl extends ButtonsBindingBase {
    /**
     * Maps the title and description view ids to binding indices 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_text_view, 3);
        sViewsWithIds.put(R.id.description_text_view, 4);
    }

    public long mDirtyFlags;
    public PrivacyClickHandler disagreeHandler;
    public PrivacyClickHandler agreeHandler;

    public ButtonPairBindingImpl(View view, AppCompatButton disagreeButton, AppCompatTextView messageText, AppCompatButton agreeButton) {
        super(view, disagreeButton, messageText, agreeButton);
    }

    @Override
    public final void executeBindings() {
        PrivacyClickHandler disagreeListener;
        PrivacyClickHandler agreeListener;
        long flags;
        synchronized (this) {
            // Reading and clearing under one lock keeps any bit that another thread sets during
            // this pass for the next pass.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DialogViewModel2 dialogViewModel = viewModel;
        // Handlers are built once and reused, and each pass only points them at the current model.
        // With no model both stay null, so the buttons lose their listeners.
        if ((flags & 3) != 0 && dialogViewModel != null) {
            disagreeListener = this.disagreeHandler;
            if (disagreeListener == null) {
                disagreeListener = new PrivacyClickHandler(1);
                this.disagreeHandler = disagreeListener;
            }
            disagreeListener.viewModel = dialogViewModel;
            agreeListener = this.agreeHandler;
            if (agreeListener == null) {
                agreeListener = new PrivacyClickHandler(0);
                this.agreeHandler = agreeListener;
            }
            agreeListener.viewModel = dialogViewModel;
        } else {
            disagreeListener = null;
            agreeListener = null;
        }
        if ((flags & 3) != 0) {
            // Handler 1 drives disagreeButton and handler 0 drives agreeButton.
            this.disagreeButton.setOnClickListener(disagreeListener);
            this.agreeButton.setOnClickListener(agreeListener);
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
        // Only variable id 8 is accepted. Other ids return false and change nothing.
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
