/*
 * Validates and sends the feedback form. submit reads content and email from LiveData and writes
 * the first failed check into hint; if every check passes, it hides the form, marks sending and
 * enqueues a form POST. The OkHttp callback runs on a background thread and reports back through
 * postValue. sending returns to false after either outcome, and the form comes back only on
 * failure. All five LiveData fields must be assigned by the page before submit runs.
 */
package app.presenter;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.lifecycle.LiveData;

import base.BasePresenter;

import com.zenrivio.anymiro.AnyMiroApplication;
import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.activity.FeedbackActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Feedback page. content is the feedback text (its length shows in the count text), email the
 * email, hint the hint line that shows what is wrong, formShown whether the form shows and takes
 * input (false hides it and shows the pending group, which holds the success view), sending whether
 * a submit is on its way. A failed send brings the form back with feedback_submit_error.
 */
public final class ConnectionViewModel extends BasePresenter {

    /** Longest feedback text that is sent. */
    public static final int MAX_CONTENT_LENGTH = 500;

    public LiveData content;
    public LiveData email;
    public LiveData hint;
    public LiveData formShown;
    public LiveData sending;

    public ConnectionViewModel(Object host) {
        super(host);
    }

    /**
     * Checks the text and the email in order and shows the first fault in the hint line; valid
     * fields are posted to the feedback address with the application's OkHttpClient.
     */
    public void submit() {
        FeedbackActivity activity = (FeedbackActivity) this.activity;
        // A second tap while a request is out does nothing. sending is set true before the enqueue
        // and cleared in both callbacks.
        if (Boolean.TRUE.equals(sending.getValue())) {
            return;
        }
        String contentText = (String) content.getValue();
        String emailText = (String) email.getValue();
        // The checks run in this order and stop at the first that fails: empty text, empty email,
        // malformed email, then length. For example, an empty text with an empty email shows only
        // please_input_feedback_content. A 501-character text with a valid email reaches the last
        // check and shows feedback_content_longer.
        if (TextUtils.isEmpty(contentText)) {
            hint.setValue(activity.getString(R.string.please_input_feedback_content));
            return;
        }
        if (TextUtils.isEmpty(emailText)) {
            hint.setValue(activity.getString(R.string.please_input_email));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            hint.setValue(activity.getString(R.string.please_input_valid_email));
            return;
        }
        if (contentText.length() > MAX_CONTENT_LENGTH) {
            hint.setValue(activity.getString(R.string.feedback_content_longer));
            return;
        }
        // setValue needs the main thread, so submit must be called from the UI. The hint is
        // cleared and the form hidden before the request goes out, so the pending group shows
        // while it runs.
        hint.setValue("");
        formShown.setValue(Boolean.FALSE);
        sending.setValue(Boolean.TRUE);
        FormBody body = new FormBody.Builder()
                .add("content", contentText)
                .add("email", emailText)
                .build();
        // The server base comes from a system property with a built-in default, and the feedback
        // path is appended to it.
        Request request = new Request.Builder()
                .url(System.getProperty("anymiro.server", "https://www.vendor.example") + "/app/feedback")
                .post(body)
                .build();
        AnyMiroApplication.instance.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Called on OkHttp's thread: postValue hands the values to the main thread.
                hint.postValue(activity.getString(R.string.feedback_submit_error));
                formShown.postValue(Boolean.TRUE);
                sending.postValue(Boolean.FALSE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The success flag is read before close, which releases the response's resources;
                // the body is never read.
                boolean sent = response.isSuccessful();
                response.close();
                // A non-2xx status is handled like a network failure, except that no stack trace
                // is printed.
                if (!sent) {
                    hint.postValue(activity.getString(R.string.feedback_submit_error));
                    formShown.postValue(Boolean.TRUE);
                }
                // On success formShown stays false, so the pending group with its success view
                // keeps showing.
                sending.postValue(Boolean.FALSE);
            }
        });
    }
}
