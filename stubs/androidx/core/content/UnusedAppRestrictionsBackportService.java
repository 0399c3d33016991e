// Stand-in for androidx.core's UnusedAppRestrictionsBackportService (shrunk build): the service an
// app store extends to answer the unused-app-restrictions query; a() is the query the binder stub
// (app.fragment.UnusedRestrictionsStub) forwards to it.
package androidx.core.content;

import android.app.Service;

public abstract class UnusedAppRestrictionsBackportService extends Service {

    public abstract void a();
}
