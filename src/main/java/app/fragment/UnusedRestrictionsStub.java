/*
 * Receives binder calls for the unused-app-restrictions interface and passes them to the backport
 * service it wraps. A transaction with code 1 reads a callback binder from the parcel. It turns
 * that binder into a local callback or a proxy, then calls isPermissionRevocationEnabled on the
 * service with it. The descriptor query is answered directly, and every other code goes to the
 * Binder base class.
 */
package app.fragment;

import android.os.Binder;
import android.os.Parcel;

import androidx.core.content.UnusedAppRestrictionsBackportService;

import app.restrictions.RestrictionsCallback;
import app.restrictions.RestrictionsCallbackProxy;
import app.restrictions.UnusedRestrictionsInterface;

public final class UnusedRestrictionsStub extends Binder implements UnusedRestrictionsInterface {

    public final UnusedAppRestrictionsBackportService service;

    public UnusedRestrictionsStub(UnusedAppRestrictionsBackportService unusedAppRestrictionsBackportService) {
        this.service = unusedAppRestrictionsBackportService;
        // Registering under the descriptor lets queryLocalInterface in the same process return
        // this object instead of a proxy.
        attachInterface(this, UnusedRestrictionsInterface.DESCRIPTOR);
    }

    @Override
    public final android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
        RestrictionsCallback callback = null;
        String descriptor = UnusedRestrictionsInterface.DESCRIPTOR;
        // Only user transaction codes are checked against the interface token, so the descriptor
        // query below skips the check.
        if (code >= 1 && code <= 0xffffff) {
            data.enforceInterface(descriptor);
        }
        if (code == 0x5f4e5446) {
            reply.writeString(descriptor);
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            final android.os.IBinder binder = data.readStrongBinder();
            if (binder == null) {
                callback = null;
            } else {
                android.os.IInterface iInterface = binder.queryLocalInterface(RestrictionsCallback.DESCRIPTOR);
                // A callback living in this process is used directly; otherwise the binder is
                // wrapped in a proxy that holds it as its remote.
                if (iInterface != null && iInterface instanceof RestrictionsCallback) {
                    callback = (RestrictionsCallback) iInterface;
                } else {
                    RestrictionsCallbackProxy restrictionsCallbackProxy = new RestrictionsCallbackProxy();
                    restrictionsCallbackProxy.remote = binder;
                    callback = restrictionsCallbackProxy;
                }
            }
            // A null binder leaves no callback, so the service is not called, yet the transaction
            // is still reported as handled.
            if (callback != null) {
                service.isPermissionRevocationEnabled(callback);
            }
            return true;
        }
    }
}
