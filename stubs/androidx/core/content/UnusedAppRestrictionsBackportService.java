// Stand-in for androidx.core's UnusedAppRestrictionsBackportService (shrunk build): the service an
// app store extends to answer the unused-app-restrictions query; a() is the query the binder stub
// (app.fragment.UnusedRestrictionsStub) forwards to it, with the callback that takes the answer.
package androidx.core.content;

import android.app.Service;

import app.restrictions.RestrictionsCallback;

public abstract class UnusedAppRestrictionsBackportService extends Service {

    public abstract void a(RestrictionsCallback callback);
}
