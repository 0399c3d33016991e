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
 * Feedback page. deviceCode is the feedback text (its length shows in the count text), deviceName
 * the email, title the hint line that shows what is wrong, working whether the form shows and takes
 * input (false hides it and shows the pending group, which holds the success view), result whether
 * a submit is on its way. A failed send brings the form back with feedback_submit_error.
 */
public final class ConnectionViewModel extends BasePresenter {

    /** Longest feedback text that is sent. */
    public static final int MAX_CONTENT_LENGTH = 500;

    public LiveData deviceCode;
    public LiveData deviceName;
    public LiveData title;
    public LiveData working;
    public LiveData result;

    public ConnectionViewModel(Object host) {
        super(host);
    }

    /**
     * Checks the text and the email in order and shows the first fault in the hint line; valid
     * fields are posted to the feedback address with the application's OkHttpClient.
     */
    public void submit() {
        FeedbackActivity activity = (FeedbackActivity) this.activity;
        if (Boolean.TRUE.equals(result.getValue())) {
            return;
        }
        String content = (String) deviceCode.getValue();
        String email = (String) deviceName.getValue();
        if (TextUtils.isEmpty(content)) {
            title.setValue(activity.getString(R.string.please_input_feedback_content));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            title.setValue(activity.getString(R.string.please_input_email));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            title.setValue(activity.getString(R.string.please_input_valid_email));
            return;
        }
        if (content.length() > MAX_CONTENT_LENGTH) {
            title.setValue(activity.getString(R.string.feedback_content_longer));
            return;
        }
        title.setValue("");
        working.setValue(Boolean.FALSE);
        result.setValue(Boolean.TRUE);
        FormBody body = new FormBody.Builder()
                .add("content", content)
                .add("email", email)
                .build();
        Request request = new Request.Builder()
                .url(System.getProperty("anymiro.server", "https://www.vendor.example") + "/app/feedback")
                .post(body)
                .build();
        AnyMiroApplication.instance.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Called on OkHttp's thread: postValue hands the values to the main thread.
                title.postValue(activity.getString(R.string.feedback_submit_error));
                working.postValue(Boolean.TRUE);
                result.postValue(Boolean.FALSE);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean sent = response.isSuccessful();
                response.close();
                if (!sent) {
                    title.postValue(activity.getString(R.string.feedback_submit_error));
                    working.postValue(Boolean.TRUE);
                }
                result.postValue(Boolean.FALSE);
            }
        });
    }
}
