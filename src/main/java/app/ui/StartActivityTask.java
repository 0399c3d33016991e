/*
 * Runnable that starts the given intent's activity from the stored main activity. The kind 0
 * branch and the default branch make the same call, so every kind gives the same outcome.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.anymiro.activity.MainActivity;

public final class StartActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Intent intent;

    public StartActivityTask(MainActivity target, Intent intent, int kind) {
        this.kind = kind;
        activity = target;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Context context = activity;
        switch (kind) {
            case 0: {
                context.startActivity(intent);
                break;
            }
            default: {
                context.startActivity(intent);
                break;
            }
        }
    }
}
