/*
 * Declares the one-way callback the backport service calls with its answer. DESCRIPTOR is the
 * interface token written at the start of each transaction parcel.
 */
package app.restrictions;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the callback passed to the unused-app-restrictions backport service.
 */
public interface RestrictionsCallback extends IInterface {

    String DESCRIPTOR = "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback";

    /** The answer (transaction 1): whether it could be found, and whether revocation is enabled. */
    void onResult(boolean success, boolean enabled) throws RemoteException;
}
