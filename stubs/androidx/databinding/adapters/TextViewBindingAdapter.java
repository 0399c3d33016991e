// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, an AAR):
// setText (sets only when the text changed), setTextWatcher (two-way binding: tells the
// InverseBindingListener when the text changes) and getTextString (the text read back).
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

public final class TextViewBindingAdapter {

    /** The watcher setTextWatcher last put on each view, so a new one replaces it. */
    private static final Map<TextView, TextWatcher> TEXT_WATCHERS = new WeakHashMap<>();

    private TextViewBindingAdapter() {
    }

    /** Leaves the view alone when it already shows this text (keeps cursor and watchers quiet). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        int length = str1.length();
        if (length != str2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    /** On every text change of the view, calls textAttrChanged.onChange(); null removes it. */
    public static void setTextWatcher(TextView view, final InverseBindingListener textAttrChanged) {
        // Takes only the inverse listener; the library's setTextWatcher also takes before, on and
        // after text-changed callbacks and forwards the changes to them besides calling onChange.
        TextWatcher newValue = null;
        if (textAttrChanged != null) {
            newValue = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Only the change itself is reported.
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textAttrChanged.onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reported in onTextChanged.
                }
            };
        }
        TextWatcher oldValue;
        synchronized (TEXT_WATCHERS) {
            oldValue = newValue == null ? TEXT_WATCHERS.remove(view) : TEXT_WATCHERS.put(view, newValue);
        }
        if (oldValue != null) {
            view.removeTextChangedListener(oldValue);
        }
        if (newValue != null) {
            view.addTextChangedListener(newValue);
        }
    }

    /** The view's text as a String. */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }
}
