// Stand-in for androidx.core's UnusedAppRestrictionsBackportService (core, an AAR): the service an
// app store extends to answer the unused-app-restrictions query; isPermissionRevocationEnabled is
// the query the binder stub (app.fragment.UnusedRestrictionsStub) forwards to it, with the callback
// that takes the answer.
package androidx.core.content;

import android.app.Service;

import app.restrictions.RestrictionsCallback;

/**
 * Leaves onBind to subclasses; the library class implements it itself.
 */
public abstract class UnusedAppRestrictionsBackportService extends Service {

    public abstract void isPermissionRevocationEnabled(RestrictionsCallback callback);
}
