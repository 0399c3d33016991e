/*
 * Immutable pair of the permission dialog's holder and its message LiveData, both set once by the
 * constructor.
 */
package viewmodel;

import androidx.lifecycle.LiveData;

import holder.DialogHolder;

/**
 * View model of the permission dialog (dialog_permission, DialogBinding): the names of the
 * permissions asked for, shown in request_permission_description, and the dialog whose buttons
 * DialogClickListener works on.
 */
public final class DialogViewModel {

    /** The permission names, as one text. */
    public final LiveData message;

    /** The dialog this model is shown in. */
    public final DialogHolder holder;

    /**
     * Takes the dialog first and the text second, the reverse of the field order.
     */
    public DialogViewModel(DialogHolder holder, LiveData message) {
        this.holder = holder;
        this.message = message;
    }
}
