/*
 * Copies text typed into one of two inputs of a binding back into view-model LiveData. onChange
 * picks the input by the index fixed at construction, reads its text, and sets it on the matching
 * LiveData of the binding's current view model.
 */
package app.ui.binding;

import app.presenter.AudioPermissionPresenter;

// Writes the edited text of an input back into the matching LiveData of the view model.
public final class ClickHandler implements androidx.databinding.InverseBindingListener {
    /**
     * Final, so a handler serves the same input for its whole life.
     */
    public final int index;
    public final MyIdBinding target;

    public ClickHandler(MyIdBinding myIdBinding, int i) {
        this.index = i;
        this.target = myIdBinding;
    }

    @Override
    public final void onChange() {
        // Index 0 writes addressInput into receiverAddress. Every other index writes idInput into
        // receiverId.
        switch (this.index) {
            case 0: {
                // The text is read before the null checks, so it is fetched even when it is then
                // dropped.
                String input = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.target.addressInput);
                AudioPermissionPresenter viewModel = this.target.viewModel;
                // Without a view model or target LiveData the edit is discarded, and this handler
                // keeps no copy to write later.
                if (viewModel == null) {
                    return;
                }
                androidx.lifecycle.LiveData receiverAddress = viewModel.receiverAddress;
                if (receiverAddress == null) {
                    return;
                }
                receiverAddress.setValue(input);
                return;
            }
            default: {
                String input2 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.target.idInput);
                AudioPermissionPresenter viewModel = this.target.viewModel;
                if (viewModel == null) {
                    return;
                }
                androidx.lifecycle.LiveData receiverId = viewModel.receiverId;
                if (receiverId == null) {
                    return;
                }
                receiverId.setValue(input2);
                return;
            }
        }
    }
}
