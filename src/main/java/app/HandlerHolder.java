/*
 * Builds a Handler whose messages are asynchronous for a given Looper, and holds one shared
 * handler slot plus its lock for lazy creation by callers. On API 28 and later creation goes to
 * AsyncHandlerFactory. Earlier releases try the three-argument constructor by reflection and fall
 * back to a plain Handler if that fails.
 */
package app;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.base.LogFileList;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

public final class HandlerHolder extends LogFileList {
    /**
     * Written once, under lock, by MainThreadExecutor.post; volatile so that its unlocked null
     * check sees the published handler.
     */
    public volatile Handler handler;
    public final Object lock = new Object();

    public HandlerHolder() {
        Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    public static Handler createHandler(Looper looper) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            return AsyncHandlerFactory.createAsync(looper);
        }
        // Before API 28 the async Handler constructor is only reachable through reflection
        try {
            Class cls = Boolean.TYPE;
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, cls).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException unused) {
            return new Handler(looper);
        }
    }
}
