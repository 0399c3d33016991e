/*
 * Builds a toast whose view is the app's own layout with the given text; create only builds it,
 * and the caller shows it.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.anymiro.R;

/**
 * A short message shown as a toast in the app's own look: the view_toast_layout layout with the
 * text in its toast_text view.
 */
public final class DialogHelper extends Toast {

    /** The message a page last made and kept here (to reach it later, for example to cancel it). */
    public static DialogHelper currentDialog;

    /**
     * Private, so the custom view and duration are always set through create.
     */
    private DialogHelper(Context context) {
        super(context);
    }

    /**
     * Makes the message; show() puts it on screen.
     *
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     * @param text     the message
     */
    public static DialogHelper create(Context context, int duration, String text) {
        // create never sets currentDialog; a page that needs the message later stores it there
        // itself.
        DialogHelper toast = new DialogHelper(context);
        // Inflated without a parent, so the layout's root keeps no parent layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast_layout, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(text);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }
}
