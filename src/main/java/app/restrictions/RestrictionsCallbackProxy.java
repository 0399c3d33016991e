package app.restrictions;

import android.os.IBinder;

/**
 * A {@link RestrictionsCallback} living in another process, reached through its binder.
 */
public final class RestrictionsCallbackProxy implements RestrictionsCallback {

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
