package app.ui.binding;

import androidx.lifecycle.b0;

import com.facebook.imagepipeline.nativecode.b_2;

import app.presenter.ConnectionViewModel;

/**
 * Kind 0 copies the name input into nameText; any other kind copies the id input into idText. With
 * no view model or no target live data, the value is dropped.
 */
public final class FormFieldCallback implements androidx.databinding.f_2 {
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
    public final void a() {
        switch (this.kind) {
            case 0: {
                FeedbackBinding binding = this.owner;
                String text = b_2.p(binding.nameInput);
                ConnectionViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    b0 liveData = viewModel.nameText;
                    if (liveData != null) {
                        liveData.h(text);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                FeedbackBinding binding = this.owner;
                String text = b_2.p(binding.idInput);
                ConnectionViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    b0 liveData = viewModel.idText;
                    if (liveData != null) {
                        liveData.h(text);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
