package app.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import base.BasePresenter;
import dialog.DialogHelper;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.activity.USBConnectActivity;

public final class UrlCopyPresenter extends BasePresenter {

    public UrlCopyPresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() { }

    /**
     * The host must be USBConnectActivity. The label text is copied under the clip label "Url",
     * then a dialog with a string resource is shown. Unlike the Wi-Fi copy, the dialog is not
     * stored in DialogHelper.currentDialog.
     */
    public void copyUrl() {
        USBConnectActivity context = (USBConnectActivity) this.activity;
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Url",
                context.binding.mLinkText.getText().toString());
        clipboard.setPrimaryClip(clipData);
        DialogHelper dialog = DialogHelper.create(context, Toast.LENGTH_SHORT,
                context.getString(R.string.copy_web_link_success));
        dialog.show();
    }
}
