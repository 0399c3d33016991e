/*
 * Makes a dialog in the app's style whose content is an inflated binding; subclasses call bind at
 * the end of their constructors to hand it a view model.
 */
package holder;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.anymiro.R;

/**
 * A dialog whose content is a data-binding layout: it inflates the layout through its binding,
 * shows the binding's root and hands the dialog's view model to the binding.
 */
public abstract class DialogHolder extends Dialog {

    /** The binding of the dialog's layout. */
    public final ViewDataBinding binding;

    /**
     * @param layoutId the dialog's layout
     */
    protected DialogHolder(Context context, int layoutId) {
        super(context, R.style.custom_dialog);
        // Inflated with no parent and not attached, because setContentView below places the root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, null, false);
        setContentView(binding.rootView);
    }

    /** Hands the view model to the layout's variable with this id. */
    protected final void bind(int variableId, Object viewModel) {
        // The variable id must match one declared in the layout for the view model to be applied.
        binding.setVariable(variableId, viewModel);
    }
}
