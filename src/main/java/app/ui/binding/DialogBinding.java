/*
 * Binds a permission-request dialog to a DialogViewModel. The message LiveData is observed in slot
 * 0 and formatted into messageText, the positive and negative buttons get one DialogClickListener
 * each, and subtitleText is filled from a string resource. Bit 0x1 marks a message change and 0x2
 * a new view model. executeBindings takes and clears the bits under the lock and updates only the
 * affected views. The constructor sets no bits, so the first update follows a setVariable call or
 * a message change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import viewmodel.DialogViewModel;

import com.zenrivio.anymiro.R;

public final class DialogBinding extends DialogButtonsBindingBase  {

  public static final SparseIntArray VIEW_ID_INDEX;
  static {
    VIEW_ID_INDEX = new SparseIntArray();
    VIEW_ID_INDEX.put(R.id.permission_image_view, 5);
  }
  // fields
  public DialogClickListener cancelClickHandler;
  public DialogClickListener confirmClickHandler;
  /**
   * Starts at 0, so hasPendingBindings reports false until a change or setVariable sets a bit.
   */
  public long pendingFlags;

  public DialogBinding(View root, AppCompatButton confirmButton, AppCompatTextView messageText,
      AppCompatButton cancelButton, AppCompatTextView subtitleText) {
    super(root, confirmButton, messageText, cancelButton, subtitleText);
  }

  @Override
  public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMessage((androidx.lifecycle.LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData viewModelMessage, int fieldId) {
    // fieldId 为 0 表示整个对象发生变化
    if (fieldId == 0) {
      synchronized(this) {
          pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    java.lang.String viewModelMessageString = null;
    java.lang.String viewModelMessageGetValue = null;
    DialogViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData viewModelMessage = null;
    DialogClickListener viewModelConfirmClickListener = null;
    DialogClickListener viewModelCancelClickListener = null;

    // 0x7 covers the message, the view model and bit 0x4, so the message text is recomputed when
    // any of them is set.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
            // read viewModel.message
            viewModelMessage = viewModel.message;
        }
        updateLiveDataRegistration(0, viewModelMessage);


        if (viewModelMessage != null) {
            // read viewModel.message.getValue()
            viewModelMessageGetValue = (java.lang.String) viewModelMessage.getValue();
        }


        // The raw value is passed as the format argument of request_permission_description, so the
        // resource decides how it appears. A missing view model or a null value passes null.
        viewModelMessageString = messageText.getResources().getString(R.string.request_permission_description, viewModelMessageGetValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {

            // With no view model the listener locals stay null, and the next block detaches both
            // buttons' listeners. Listeners are created once and reused, with action 0 for confirm
            // and 1 for cancel.
            if (viewModel != null) {
                if (confirmClickHandler == null) {
                    confirmClickHandler = new DialogClickListener(0);
                }
                confirmClickHandler.dialogViewModel = viewModel;
                viewModelConfirmClickListener = confirmClickHandler;
                if (cancelClickHandler == null) {
                    cancelClickHandler = new DialogClickListener(1);
                }
                cancelClickHandler.dialogViewModel = viewModel;
                viewModelCancelClickListener = cancelClickHandler;
            }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.positiveButton.setOnClickListener(viewModelConfirmClickListener);
        this.negativeButton.setOnClickListener(viewModelCancelClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessageString);
    }
    // The subtitle comes only from resources with an empty argument, so it is set only when bit
    // 0x4 is among the dirty flags.
    if ((dirtyFlags & 0x4L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleText.getResources().getString(R.string.grant_permission, ""));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 5 is accepted. The value must be a DialogViewModel, or the cast throws
    // ClassCastException.
    if (5 == variableId) {
      viewModel = (DialogViewModel) variable;
      synchronized(this) {
          pendingFlags |= 0x2L;
      }
      notifyPropertyChanged(5);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
