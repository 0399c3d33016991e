/*
 * Shows the terms text with two tappable spans, located by searching the description for each
 * link's text, and hands the dialog's view model to the layout. Each span opens its URL in
 * WebActivity from the dialog's context.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.binding.ButtonsBindingBase;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.activity.WebActivity;

import holder.DialogHolder;
import viewmodel.DialogViewModel2;

/**
 * The service-and-privacy dialog (dialog_service_privacy) the home page shows before the first
 * scan. Its text links to the terms of service and the privacy policy, each opened in WebActivity;
 * agreeing stores the "privacy" flag in the "common_config" preferences (PrivacyClickHandler).
 */
public final class PrivacyDialog extends DialogHolder {

    /** Id of the view-model variable in dialog_service_privacy (ButtonPairBindingImpl). */
    private static final int VIEW_MODEL_VARIABLE = 8;

    public PrivacyDialog(Activity activity) {
        super(activity, R.layout.dialog_service_privacy);
        // Service_And_Privacy_Description contains the two link texts; each becomes a link.
        String serviceLink = activity.getString(R.string.Service_And_Privacy_URL_Service);
        String privacyLink = activity.getString(R.string.Service_And_Privacy_URL_Privacy);
        String description = activity.getString(R.string.Service_And_Privacy_Description);
        SpannableString text = new SpannableString(description);
        // indexOf gives -1 when a link text is missing from the description, and a negative start
        // is rejected by setSpan, so the strings must stay in step.
        addLink(text, description.indexOf(serviceLink), serviceLink.length(), activity.getString(R.string.URL_Terms));
        addLink(text, description.indexOf(privacyLink), privacyLink.length(), activity.getString(R.string.URL_Privacy));
        // The layout's generated binding must be ButtonsBindingBase for this cast and the
        // messageText view.
        ButtonsBindingBase buttons = (ButtonsBindingBase) binding;
        buttons.messageText.setText(text);
        // Without a LinkMovementMethod, taps on the text never reach the ClickableSpans.
        buttons.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        bind(VIEW_MODEL_VARIABLE, new DialogViewModel2(this));
    }

    /** Makes the text from start on a link that opens url in WebActivity. */
    private void addLink(SpannableString text, int start, int length, final String url) {
        // Exclusive at both ends, so text inserted next to a link does not join it.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The page is given the URL as the intent's data.
                intent.setData(Uri.parse(url));
                getContext().startActivity(intent);
            }
        }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
