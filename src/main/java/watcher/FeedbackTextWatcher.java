package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import app.presenter.ConnectionViewModel;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.activity.FeedbackActivity;

/**
 * Mode-numbered TextWatcher; the mode {@code a} says what it watches.
 * Mode 1: the feedback page's text field, b the FeedbackActivity. Each edit replaces the hint
 * line: feedback_content_longer while the text is over ConnectionViewModel.MAX_CONTENT_LENGTH,
 * empty otherwise.
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public final int a;
    public final Object b;

    public FeedbackTextWatcher(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.a) {
            case 1: {
                FeedbackActivity activity = (FeedbackActivity) this.b;
                ConnectionViewModel model = activity.presenter;
                model.title.setValue(s.length() > ConnectionViewModel.MAX_CONTENT_LENGTH
                        ? activity.getString(R.string.feedback_content_longer) : "");
                return;
            }
            default:
                return;
        }
    }
}
