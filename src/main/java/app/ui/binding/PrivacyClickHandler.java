/*
 * Handles the privacy dialog's two buttons. Action 0 records acceptance in shared preferences and
 * closes the dialog; any other action only closes it.
 */
package app.ui.binding;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import dialog.PrivacyDialog;
import viewmodel.DialogViewModel2;

public final class PrivacyClickHandler implements android.view.View.OnClickListener{
    public final int actionId;
    public DialogViewModel2 viewModel;

    public PrivacyClickHandler(int actionId) {
        this.actionId = actionId;
    }
    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0:
                // 记录隐私确认标记后关闭对话框
                Dialog dialog = (PrivacyDialog) viewModel.dialog;
                SharedPreferences sp = dialog.getContext().getSharedPreferences("common_config", Context.MODE_PRIVATE);
                // apply writes the flag asynchronously, so the dialog closes without waiting for
                // the disk write.
                sp.edit().putBoolean("privacy", true).apply();
                dialog.dismiss();
                break;
            default:
                ((PrivacyDialog) viewModel.dialog).dismiss();
                break;
        }
    }
}
