// Stand-in for androidx.lifecycle's LifecycleOwner contract (shrunk name u_2), the type
// app.savedstate.SavedStateOwner extends. Not okhttp3.u_2.
package androidx.lifecycle;

public interface u_2 {
}
