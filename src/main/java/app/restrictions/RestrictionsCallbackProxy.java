/*
 * Turns onResult into a binder transaction on remote: the interface token, then each boolean as an
 * int (1 or 0), sent as transaction 1.
 */
package app.restrictions;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A {@link RestrictionsCallback} living in another process, reached through its binder.
 */
public final class RestrictionsCallbackProxy implements RestrictionsCallback {

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onResult(boolean success, boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(success ? 1 : 0);
            data.writeInt(enabled ? 1 : 0);
            // FLAG_ONEWAY returns without waiting for the other process, so no reply parcel is
            // passed.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the pooled parcel goes back even when transact throws.
            data.recycle();
        }
    }
}
