/*
 * Pushes text typed into the feedback form's inputs back into the view model's live data, which is
 * the reverse direction of a two-way binding. Each instance is fixed to one input by its kind. It
 * reads the binding's current view model on every change, so a view model swapped in later is
 * picked up without recreating the callback.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.presenter.ConnectionViewModel;

/**
 * Kind 0 copies the email input into email; any other kind copies the content input into content. With
 * no view model or no target live data, the value is dropped.
 */
public final class FormFieldCallback implements androidx.databinding.InverseBindingListener {
    public final int kind;
    public final ConnectFormBinding owner;

    public FormFieldCallback(ConnectFormBinding connectFormBinding, int i) {
        this.kind = i;
        this.owner = connectFormBinding;
    }

    @Override
    public final void onChange() {
        switch (this.kind) {
            case 0: {
                FeedbackBinding binding = this.owner;
                // getTextString turns the input's current text into the String that becomes the
                // new live data value.
                String text = TextViewBindingAdapter.getTextString(binding.emailEdit);
                ConnectionViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    LiveData liveData = viewModel.email;
                    if (liveData != null) {
                        // setValue is LiveData's main-thread setter, so this callback has to run
                        // on the UI thread.
                        liveData.setValue(text);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                FeedbackBinding binding = this.owner;
                String text = TextViewBindingAdapter.getTextString(binding.contentEdit);
                ConnectionViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    LiveData liveData = viewModel.content;
                    if (liveData != null) {
                        liveData.setValue(text);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
