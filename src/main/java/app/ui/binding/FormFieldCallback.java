package app.ui.binding;

import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.presenter.ConnectionViewModel;

/**
 * Kind 0 copies the name input into deviceName; any other kind copies the code input into deviceCode. With
 * no view model or no target live data, the value is dropped.
 */
public final class FormFieldCallback implements androidx.databinding.InverseBindingListener {
    public final int kind;
    /**
     * The owner is typed ConnectFormBinding but is read through FeedbackBinding fields, so
     * ConnectFormBinding must extend FeedbackBinding.
     */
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
                String text = TextViewBindingAdapter.getTextString(binding.nameEdit);
                ConnectionViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    LiveData liveData = viewModel.deviceName;
                    if (liveData != null) {
                        liveData.setValue(text);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                FeedbackBinding binding = this.owner;
                String text = TextViewBindingAdapter.getTextString(binding.codeEdit);
                ConnectionViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    LiveData liveData = viewModel.deviceCode;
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
