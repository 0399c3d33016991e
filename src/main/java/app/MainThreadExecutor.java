/*
 * Posts runnables to the Android main thread through one process-wide instance. getInstance uses
 * double-checked locking on the class. post creates the main-looper handler once, under the
 * holder's lock, so callers need no setup step first.
 */
package app;

import android.os.Looper;

import app.base.LogFileList;

public final class MainThreadExecutor extends LogFileList {
    public static volatile MainThreadExecutor instance = null;
    public final HandlerHolder helper = new HandlerHolder();

    public static MainThreadExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public final void post(Runnable runnable) {
        HandlerHolder helper = this.helper;
        // Lazily create the main-thread handler once
        if (helper.handler == null) {
            synchronized (helper.lock) {
                if (helper.handler == null) {
                    helper.handler = HandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        // Returns at once; the runnable runs later on the main thread.
        helper.handler.post(runnable);
    }
}
