// Stand-in for the data-binding adapters (androidx.databinding:adapters, TextViewBindingAdapter)
// that the shrunk build merged into this class name: the generated bindings call them as
//   C = setText (sets only when the text changed), D = setTextWatcher (two-way binding: tells the
//   InverseBindingListener when the text changes), p = getTextString (the text read back).
package com.facebook.imagepipeline.nativecode;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.f_2;

import java.util.Map;
import java.util.WeakHashMap;

public final class b_2 {

    /** The watcher D last put on each view, so a new one replaces it. */
    private static final Map<TextView, TextWatcher> TEXT_WATCHERS = new WeakHashMap<>();

    private b_2() {
    }

    /** setText: leaves the view alone when it already shows this text (keeps cursor and watchers quiet). */
    public static void C(TextView view, CharSequence text) {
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

    /** setTextWatcher: on every text change of the view, calls textAttrChanged.a(); null removes it. */
    public static void D(TextView view, final f_2 textAttrChanged) {
        TextWatcher newValue = null;
        if (textAttrChanged != null) {
            newValue = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Only the change itself is reported.
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textAttrChanged.a();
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

    /** getTextString: the view's text as a String. */
    public static String p(TextView view) {
        return view.getText().toString();
    }
}
