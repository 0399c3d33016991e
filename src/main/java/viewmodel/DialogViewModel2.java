/*
 * Holds only the service-and-privacy dialog, set once by the constructor, for the binding to
 * reach.
 */
package viewmodel;

import holder.DialogHolder;

/**
 * View model of the service-and-privacy dialog (dialog_service_privacy, ButtonPairBindingImpl): the
 * dialog whose agree and disagree buttons PrivacyClickHandler works on.
 */
public final class DialogViewModel2 {

    /** The dialog this model is shown in. */
    public final DialogHolder dialog;

    public DialogViewModel2(DialogHolder dialog) {
        this.dialog = dialog;
    }
}
