/*
 * TextWatcher that acts only after each edit: in mode 1 it sets the feedback page's hint LiveData
 * from the text's length, and every other mode does nothing.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import app.presenter.ConnectionViewModel;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.activity.FeedbackActivity;

/**
 * Mode-numbered TextWatcher; the mode says what it watches.
 * Mode 1: the feedback page's text field, target the FeedbackActivity. Each edit replaces the hint
 * line: feedback_content_longer while the text is over ConnectionViewModel.MAX_CONTENT_LENGTH,
 * empty otherwise.
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public FeedbackTextWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Only the finished edit matters, so the before and during callbacks stay empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 1: {
                FeedbackActivity activity = (FeedbackActivity) this.target;
                ConnectionViewModel model = activity.presenter;
                // setValue rather than postValue works because text-change callbacks run on the
                // main thread. A text exactly MAX_CONTENT_LENGTH characters long still shows no
                // hint; one character more shows it.
                model.hint.setValue(s.length() > ConnectionViewModel.MAX_CONTENT_LENGTH
                        ? activity.getString(R.string.feedback_content_longer) : "");
                return;
            }
            default:
                return;
        }
    }
}
