/*
 * Returns an asynchronous Handler on the given looper; Handler.createAsync exists only from API
 * 28, so callers must check the level first.
 */
package app;

import android.os.Handler;
import android.os.Looper;

/**
 * API 28+ way to get a Handler whose messages are not held back by sync barriers.
 */
public final class AsyncHandlerFactory {

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
